// Stand-in for the JVerification one-tap login SDK (cn.jiguang.verifysdk, not served by any registry): pre-login result.
package cn.jiguang.verifysdk.api;

import org.json.JSONObject;

public interface PreLoginListener {
    void onResult(int code, String content, JSONObject extras);
}
