package com.tornelio.libbb;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.Map;
import java.util.Vector;

/**
 * Runs the blocking BebirdTube and NativeLibs calls off the main thread and hands each result to
 * the caller's callback on the activity's main thread.
 */
public class BebirdTubeHelpter {
    private static final String TAG = "BebirdTubeHelpter";
    private static final int BEBIRD_CMD_PORT_OUT = 58090;

    private Activity activity;

    public BebirdTubeHelpter(Activity activity) {
        this.activity = activity;
    }

    public interface CallBackReTurnInt {
        void callBackInt(int value);
    }

    public interface CallBackReturnJson {
        void callBackJson(JSONObject jsonObject);
    }

    /**
     * Board info of the ML device from the native library: JSON text ended by a 0 byte. Null when
     * the library has none or the text is not JSON.
     */
    public static JSONObject readMlBoardInfo() {
        byte[] destBuff = NativeLibs.libBBCmdGetBoardInfo();
        if (destBuff == null) {
            return null;
        }
        String boardInfo = new String(destBuff);
        int index = boardInfo.indexOf(0x00);
        if (index >= 0) {
            boardInfo = boardInfo.substring(0, index);
        }
        if (TextUtils.isEmpty(boardInfo)) {
            return null;
        }
        try {
            return JSONObject.parseObject(boardInfo);
        } catch (Exception e) {
            Log.e(TAG, "readMlBoardInfo: " + e.getMessage());
            return null;
        }
    }

    /**
     * The lens rotation the board stores ("rotate_angle"), 0 when unknown.
     */
    public static int getAngle(JSONObject boardInfo) {
        if (boardInfo == null || !boardInfo.containsKey("rotate_angle")) {
            return 0;
        }
        try {
            return boardInfo.getIntValue("rotate_angle");
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * The network among networks that has an IPv4 address in the same subnet as ip, or null.
     */
    public static Network getInetAddressByIp(ConnectivityManager connectivityManager, Vector<Network> networks, String ip) {
        if (connectivityManager == null || networks == null || TextUtils.isEmpty(ip)) {
            return null;
        }
        try {
            byte[] target = InetAddress.getByName(ip).getAddress();
            for (Network network : networks) {
                LinkProperties linkProperties = connectivityManager.getLinkProperties(network);
                if (linkProperties == null) {
                    continue;
                }
                for (LinkAddress linkAddress : linkProperties.getLinkAddresses()) {
                    InetAddress address = linkAddress.getAddress();
                    if (address instanceof Inet4Address
                            && sameSubnet(address.getAddress(), target, linkAddress.getPrefixLength())) {
                        return network;
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "getInetAddressByIp: " + e.getMessage());
        }
        return null;
    }

    private static boolean sameSubnet(byte[] a, byte[] b, int prefixLength) {
        if (a.length != b.length) {
            return false;
        }
        for (int bit = 0; bit < prefixLength && bit < a.length * 8; bit++) {
            int mask = 0x80 >> (bit % 8);
            if ((a[bit / 8] & mask) != (b[bit / 8] & mask)) {
                return false;
            }
        }
        return true;
    }

    public void startScanAp(CallBackReturnJson callBackReturnJson) {
        startScanAp(callBackReturnJson, activity.getApplicationContext());
    }

    /**
     * Scans for BB devices and passes the board info of the first one that answered, or null when
     * none did.
     */
    public void startScanAp(final CallBackReturnJson callBackReturnJson, final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject boardInfo = null;
                try {
                    Map<InetAddress, String> bebirdList = BebirdTube.StartScan(BEBIRD_CMD_PORT_OUT, false, context, true);
                    if (bebirdList != null && !bebirdList.isEmpty()) {
                        boardInfo = JSONObject.parseObject(bebirdList.values().iterator().next());
                    }
                } catch (Exception e) {
                    Log.e(TAG, "startScanAp: " + e.getMessage());
                }
                final JSONObject result = boardInfo;
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        callBackReturnJson.callBackJson(result);
                    }
                });
            }
        }).start();
    }

    /**
     * Asks the device for its camera brightness; -1 when there is no tube or no answer.
     */
    public void getBbBrightValue(final BebirdTube bebirdTube, final CallBackReTurnInt callBackReTurnInt) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int value = -1;
                if (bebirdTube != null) {
                    value = bebirdTube.SetCameraBrightness((byte) 0xFE);
                }
                postInt(callBackReTurnInt, value);
            }
        }).start();
    }

    /**
     * Sends the reliability (fry) level; the callback gets the level sent, or -1 on failure.
     */
    public void TriggerReliability(final BebirdTube bebirdTube, final byte level, final CallBackReTurnInt callBackReTurnInt) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int value = -1;
                if (bebirdTube != null) {
                    value = bebirdTube.TriggerReliability(level);
                }
                postInt(callBackReTurnInt, value);
            }
        }).start();
    }

    private void postInt(final CallBackReTurnInt callBackReTurnInt, final int value) {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                callBackReTurnInt.callBackInt(value);
            }
        });
    }

    private void runOnUi(Runnable runnable) {
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(runnable);
        }
    }
}
