// Stand-in for the JVerification one-tap login SDK (cn.jiguang.verifysdk, not served by any registry): init succeeds, but
// one-tap login needs a SIM and the carrier's gateway, which this machine does not have, so pre-login and login fail,
// unless a test's own call (setCarrierLoginToken) puts a carrier here that hands out that login token.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;

public class JVerificationInterface {
    private static final String TAG = "JVerification";
    private static final int CODE_INIT_SUCCESS = 8000;
    private static final int CODE_PRELOGIN_OK = 7000;
    private static final int CODE_PRELOGIN_FAILED = 7001;
    private static final int CODE_LOGIN_OK = 6000;
    private static final int CODE_LOGIN_FAILED = 6001;
    private static final String NO_CARRIER = "no SIM card or carrier network on this device";

    private static boolean debugMode;
    private static boolean initSuccess;
    private static JVerifyUIConfig uiConfig;
    private static String carrierLoginToken;

    /** For tests: a carrier that vouches for this phone with the given login token; null takes it away. */
    public static void setCarrierLoginToken(String loginToken) {
        carrierLoginToken = loginToken;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context, int timeout, RequestCallback<String> callback) {
        initSuccess = true;
        log("init");
        if (callback != null) post(() -> callback.onResult(CODE_INIT_SUCCESS, "init success"));
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    /** Whether the network and carrier allow one-tap login: only with a carrier. */
    public static boolean checkVerifyEnable(Context context) {
        return carrierLoginToken != null;
    }

    /** Pre-login is not cached: each call asks the carrier again. */
    public static boolean isValidePreloginCache(Context context) {
        return false;
    }

    public static void preLogin(Context context, int timeout, PreLoginListener listener) {
        boolean ok = carrierLoginToken != null;
        log("preLogin: " + (ok ? "ok" : NO_CARRIER));
        if (listener != null) post(() -> listener.onResult(ok ? CODE_PRELOGIN_OK : CODE_PRELOGIN_FAILED, ok ? "success" : NO_CARRIER, new JSONObject()));
    }

    /** No auth page is drawn: with a carrier the user is taken to confirm at once and the token is handed out. */
    public static void loginAuth(Context context, LoginSettings settings, VerifyListener listener) {
        String token = carrierLoginToken;
        log("loginAuth: " + (token != null ? "ok" : NO_CARRIER));
        if (listener != null) post(() -> {
            if (token != null) listener.onResult(CODE_LOGIN_OK, token, "CM", new JSONObject());
            else listener.onResult(CODE_LOGIN_FAILED, NO_CARRIER, "", new JSONObject());
        });
    }

    /** Closes the auth page; none is ever open here. */
    public static void dismissLoginAuthActivity() {
        log("dismissLoginAuthActivity");
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
        uiConfig = config;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static void log(String msg) {
        if (debugMode) Log.d(TAG, msg);
    }
}
