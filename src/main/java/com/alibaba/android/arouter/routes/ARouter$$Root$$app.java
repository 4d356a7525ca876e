package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * ARouter's root route table: the route groups of this app. Written by hand in the form ARouter's annotation processor
 * generates, because the processor does not run in this build; AppApplication registers it before ARouter.init.
 */
public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("app", ARouter$$Group$$app.class);
    routes.put("figuredoctor", ARouter$$Group$$figuredoctor.class);
  }
}
