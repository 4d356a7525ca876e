// Stand-in for the JVerification one-tap login SDK (cn.jiguang.verifysdk, not served by any registry): auth page events.
package cn.jiguang.verifysdk.api;

public interface AuthPageEventListener {
    void onEvent(int cmd, String msg);
}
