/*
 * Static helpers for window styling and dp-to-pixel conversion, plus two layout id constants. The
 * private constructor throws, so the class is never instantiated, even through reflection.
 */
package com.ralvator.john.hummingbird.activity40;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class ScreenUtils {
   private ScreenUtils() {
      throw new UnsupportedOperationException("can't create instance");
   }

   public static final int ID_LAYOUT_LB_PROTOCOL_PRIVACY_CHECK_DIALOG = 2002;
   public static final int ID_LAYOUT_BT_LOGIN_PRIVACY_CHECK_DIALOG = 2003;

   /**
    * 设置全透明状态栏
    */

   public static void setStatusBarTransparent(Window window) {
      // The translucent flag is cleared and the layout is extended under the status bar. The
      // window then draws the bar background itself in transparent, so content shows through the
      // bar.
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      window.getDecorView().setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                  | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      window.setStatusBarColor(Color.TRANSPARENT);
   }

   /**
    * 根据手机的分辨率从 dp(像素) 的单位转换成为 px(像素)
    */

   public static int dp2Pix(Context context, float dp) {
      // WRAP_CONTENT (-2) and MATCH_PARENT (-1) are layout sentinels, not sizes, so they are
      // returned unscaled.
      if (dp == ViewGroup.LayoutParams.WRAP_CONTENT || dp == ViewGroup.LayoutParams.MATCH_PARENT) {
         return (int) dp;
      }
      float scale = 1;
      try {
         scale = context.getResources().getDisplayMetrics().density;
      } catch (Exception e) {
         // If the density lookup throws, the dp value is returned as-is, as if the density were 1.
         return (int) dp;
      }
      // Adding 0.5 before truncating rounds positive results to the nearest pixel. For example,
      // 10dp at density 2.75 gives 27.5 + 0.5 = 28.
      return (int) (dp * scale + 0.5f);
   }

}
