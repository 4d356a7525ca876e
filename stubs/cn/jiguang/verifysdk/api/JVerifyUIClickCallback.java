// Stand-in for the JVerification one-tap login SDK (cn.jiguang.verifysdk, not served by any registry): click on a custom view.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.view.View;

public interface JVerifyUIClickCallback {
    void onClicked(Context context, View view);
}
