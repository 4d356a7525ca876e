/*
 * Binds the ZXingView with id zxingview into ZxinScanCodeActivity.mZXingView, and clears it in
 * unbind. The lookup is required and type-checked, so construction throws if the view is missing
 * or of another type. unbind may be called only once.
 */
package com.ralvator.john.hummingbird.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.ralvator.john.hummingbird.R;

public class ZxinScanCodeActivity_ViewBinding implements Unbinder {
  private ZxinScanCodeActivity target;

  public ZxinScanCodeActivity_ViewBinding(ZxinScanCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZxinScanCodeActivity_ViewBinding(ZxinScanCodeActivity target, View source) {
    this.target = target;

    target.mZXingView = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'mZXingView'", ZXingView.class);
  }

  @Override
  public void unbind() {
    ZxinScanCodeActivity target = this.target;
    // target is cleared after this check, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mZXingView = null;
  }
}
