// Stand-in for the JVerification one-tap login SDK (cn.jiguang.verifysdk, not served by any registry): result callback.
package cn.jiguang.verifysdk.api;

public interface RequestCallback<T> {
    void onResult(int code, T result);
}
