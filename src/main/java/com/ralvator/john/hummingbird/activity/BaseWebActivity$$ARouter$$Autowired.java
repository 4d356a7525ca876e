/*
 * Copies the "url2" string extra from the target activity's launching Intent into its url2 field,
 * where BaseWebActivity.onGetBundle lets a non-empty value override the bundle URL.
 */
package com.ralvator.john.hummingbird.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BaseWebActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // The cast requires the target to be a BaseWebActivity; any other object throws
        // ClassCastException here.
        BaseWebActivity substitute = (BaseWebActivity)target;
        substitute.url2 = substitute.getIntent().getStringExtra("url2");
    }
}
