// Stand-in for the JPush SDK (cn.jpush.android, not served by any registry): result of a token registration.
package cn.jpush.android.ups;

public interface UPSRegisterCallBack {
    void onResult(TokenResult result);
}
