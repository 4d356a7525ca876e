/*
 * An empty PopupWindow subclass whose constructor ignores the context and sets nothing up.
 */
package com.ralvator.john.hummingbird.dialog;

import android.content.Context;
import android.widget.PopupWindow;

public class HealthFragmentGuidePop40 extends PopupWindow {

  public HealthFragmentGuidePop40(Context context) {
  }
}
