/*
 * Answers capability and model questions about the connected board, mostly from a fastjson
 * board-info object whose "firmware", "wifi_mode", "soc", "model" and "nickname" keys drive the
 * decisions, and sometimes from the AppStore connection info or the HawkUtil-stored board info.
 * Most checks are static predicates that compare model names or firmware versions and fall back to
 * false or an empty value when anything throws. Two methods push JSON updates to the device
 * through a BebirdTube. The version helpers feed one another: getCanAdjustLightByProduct calls the
 * R1 and firmware-4.0 checks and the exact "1.0.25" check, and getCanChangeWifiChannel uses
 * compareVersion.
 */
package com.welnonia.devicelibrary.utils;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.welnonia.devicelibrary.base.AppStore;
import com.tornelio.libbb.BebirdTube;
import com.tornelio.libbb.JSONHelper;
import com.tornelio.libbb.WiFiBandDetector;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.http2.Httpbuild2;
import com.ralvator.library.utils.DateUtil;
import com.ralvator.library.utils.HawkUtil;
import com.ralvator.library.utils.StringUtil;

public class BoardUtils {
    private static String TAG = "BoardUtils";
    /**
     * Process-wide flag set by getIsShowChangeWifi once it has returned true, so the 2.4G switch
     * tip is offered at most once until the class is reloaded.
     */
    private static boolean haveShowChangeWifiTip = false;

    public static boolean getIsConfigedDevice(JSONObject jsBoard) {
        try {
            try {
                // The log call sits in its own try because jsBoard may be null here and
                // toJSONString would throw before the null check below.
                if (Httpbuild2.isLog) {
                    Log.e(TAG, "getIsConfigedDevice:" + jsBoard.toJSONString());
                }
            } catch (Exception e) {
            }
            String wifi_mode = "";
            if (jsBoard != null) {
                wifi_mode = jsBoard.getString("wifi_mode");
            }
            if ("1".equals(wifi_mode) || "1.0".equals(wifi_mode)) {
                String host = AppStore.getInstance().getDeviceConnectInfo().getHostAddressBB();
                if (!TextUtils.isEmpty(host) && (host.contains("/192.168.5.1") || host.contains("192.168.10.1"))) {
                    if (Httpbuild2.isLog) {
                        Log.e(TAG, "ip:" + host);
                    }
                    return false;
                }
                return true;
            }
            // Mode 2 uses exactly the same host test as mode 1.
            if ("2".equals(wifi_mode) || "2.0".equals(wifi_mode)) {
                String host = AppStore.getInstance().getDeviceConnectInfo().getHostAddressBB();
                if (!TextUtils.isEmpty(host) && (host.contains("/192.168.5.1") || host.contains("192.168.10.1"))) {
                    if (Httpbuild2.isLog) {
                        Log.e(TAG, "ip:" + host);
                    }
                    return false;
                }
                return true;

            }
        } catch (Exception e) {
        }
        return false;
    }

    public static boolean getCanConfigeInternet(JSONObject jsBoard) {
        try {
            if (Httpbuild2.isLog) {
                Log.e(TAG, "getCanConfigeInternet:" + jsBoard.toJSONString());
            }
        } catch (Exception e) {
        }
        if (jsBoard != null) {
            try {
                jsBoard.getString("firmware");
            } catch (Exception e) {
            }
        }
        return false;
    }

    /**
     * Case-insensitive match against a fixed product list; an empty or null product returns false
     * before any comparison.
     */
    public static boolean getCanShareVideoByProduct(String product) {
        try {
            if (TextUtils.isEmpty(product)) {
                return false;
            }
            if ("R1".equalsIgnoreCase(product) || "Note5".equalsIgnoreCase(product)
                    || "Home 30S".equalsIgnoreCase(product) || "D39R".equalsIgnoreCase(product) ||
                    "R37R".equalsIgnoreCase(product) ||
                    "I35R".equalsIgnoreCase(product) ||
                    "B31R".equalsIgnoreCase(product) ||
                    "E33R".equalsIgnoreCase(product) ||
                    "ES".equalsIgnoreCase(product)) {
                return true;
            }
        } catch (Exception e) {

        }
        return false;
    }

    //R1单独处理
    public static boolean getCanAdjustLightForR1(JSONObject jsBoard) {
        try {
            try {
                if (Httpbuild2.isLog) {
                    Log.e(TAG, "getCanAdjustLightForR1:" + jsBoard.toJSONString());
                }
            } catch (Exception e) {
            }
            String firmware = "";
            if (jsBoard != null) {
                firmware = jsBoard.getString("firmware");
            }
            // Needs a non-empty firmware that StringUtil.compareAppVersion ranks at or above
            // "2.0.0"; a null board leaves firmware empty and gives false.
            if (!TextUtils.isEmpty(firmware) && StringUtil.compareAppVersion(firmware, "2.0.0") >= 0) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Same rule as the R1 check with the threshold raised to "4.0.0"; the logging block does
     * nothing.
     */
    public static boolean getIsFirm40(JSONObject jsBoard) {
        try {
            try {
                if (Httpbuild2.isLog) {
                }
            } catch (Exception e) {
            }
            String firmware = "";

            if (jsBoard != null) {
                firmware = jsBoard.getString("firmware");
            }
            if (!TextUtils.isEmpty(firmware) && StringUtil.compareAppVersion(firmware, "4.0.0") >= 0) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Returns the raw firmware string, or "" for a null board or a failed read;
     * getCanAdjustLightByProduct compares it with "1.0.25".
     */
    public static String getCanAdjustLightBy1025(JSONObject jsBoard) {
        String firmware = "";
        if (jsBoard != null) {
            try {
                firmware = jsBoard.getString("firmware");
            } catch (Exception e) {
            }
        }
        return firmware;
    }

    //是否能调节亮度
    public static boolean getCanAdjustLightByProduct(int device_type, String product, boolean isOrientationFowlled, int faceCount) {
        try {
            // Only device types 0x0102 and 0x0104 can return true; every other type falls through
            // to false.
            switch (device_type) {
                case 0x0102:
                    // For 0x0102 a face count of zero or less disables adjustment before the
                    // product is looked at.
                    if (faceCount <= 0) {
                        return false;
                    }
                    if ("R1".equalsIgnoreCase(product)) {
                        return false;
                    }
                    // Excludes W3, E3, Note3, n3 and Note5 ignoring case; any other product,
                    // including a null one, returns true for 0x0102.
                    if (!TextUtils.isEmpty(product) && ("W3".equalsIgnoreCase(product)
                            || "E3".equalsIgnoreCase(product) || "Note3".equalsIgnoreCase(product)
                            || product.toLowerCase().equals("n3") || "Note5".equalsIgnoreCase(product))
                    ) {
                        return false;
                    }
                    return true;
                // For 0x0104 adjustment starts enabled and each product branch can only narrow it,
                // then the firmware "1.0.25" and Note5 rules below may still force false.
                case 0x0104:
                    boolean canAdjust = true;
                    try {
                        // An empty product returns true at once and skips the later firmware
                        // checks.
                        if (TextUtils.isEmpty(product)) {
                            return true;
                        }
                        // r3 follows the caller's orientation flag, R1 needs firmware 2.0.0 or
                        // higher, and products outside every branch keep true.
                        if (product.equalsIgnoreCase("r3")) {
                            canAdjust = isOrientationFowlled;
                        } else if (product.equalsIgnoreCase("r1")) {
                            //R1单独处理   固件在2.0以上
                            JSONObject jsBoard = AppStore.getInstance().getDeviceConnectInfo().getBoardInfoBB();
                            canAdjust = getCanAdjustLightForR1(jsBoard);
                        } else if ("W3".equalsIgnoreCase(product) || "E3".equalsIgnoreCase(product)) {
                            // W3 and E3 need firmware 4.0.0 or higher; an error here gives false,
                            // unlike the outer catch, which gives true.
                            try {
                                JSONObject jsBoard = AppStore.getInstance().getDeviceConnectInfo().getBoardInfoBB();
                                canAdjust = jsBoard != null && getIsFirm40(jsBoard);
                            } catch (Exception e) {
                                return false;
                            }
                        } else if ("Note3".equalsIgnoreCase(product) || product.toLowerCase().equals("n3")) {
                            canAdjust = false;
                        } else if ("B31R".equalsIgnoreCase(product) ||// B31R
                                "E33R".equalsIgnoreCase(product) ||  //  E33R
                                "D39R".equalsIgnoreCase(product) ||  // D39R
                                "R37R".equalsIgnoreCase(product) ||  //  R37R
                                "I35R".equalsIgnoreCase(product) ||  //  I35R
                                "ES".equalsIgnoreCase(product) ||  //  ES
                                getIsElite14(product) ||  //  Elite14
                                "Max22".equalsIgnoreCase(product) ||  //  Max22
                                getIsElite14W(product) ||
                                getIsUltraXYaDang(product)
                        ) {
                            //  B31R单独处理
                            JSONObject jsBoard = AppStore.getInstance().getDeviceConnectInfo().getBoardInfoBB();
                            // The listed models and the Elite14, Elite14W and UltraX families also
                            // need firmware 4.0.0; getIsElite14 is safe to call here because
                            // product is non-empty.
                            canAdjust = jsBoard != null && getIsFirm40(jsBoard);
                        }
                    } catch (Exception e) {
                        return true;
                    }
                    // Applied after the product rules: firmware exactly "1.0.25" disables
                    // adjustment for every product. Example: R1 on "1.0.25" fails the 2.0.0 test
                    // and stays false.
                    try {
                        JSONObject jsBoard = AppStore.getInstance().getDeviceConnectInfo().getBoardInfoBB();
                        String pp = getCanAdjustLightBy1025(jsBoard);
                        if ("1.0.25".equals(pp)) {
                            canAdjust = false;
                        }
                        // Note5 is always refused for 0x0104, whatever its firmware.
                        if ("Note5".equalsIgnoreCase(product)) {
                            return false;
                        }
                    } catch (Exception e) {
                    }
                    return canAdjust;
            }
        } catch (Exception e) {
        }
        return false;
    }

    public static int getImageWidth() {
        // 3162 is the width for any product id not listed below, including an empty one.
        int w = 3162;
        String productId = HawkUtil.getCurrentProductId();
        switch (TextUtils.isEmpty(productId) ? "" : productId) {
            case "1":
            case "2":
            case "3":
            case "5":
            case "7":
            case "29":
                w = 1732;
                break;
            case "6":
            case "18":
            case "21":
            case "28":
                w = 2236;
                break;

            case "8":
                w = 1414;
                break;
            case "10":
            case "11":
            case "23":
                w = 2828;
                break;
            case "44":
            case "46":
                w = 4472;
                break;
        }
        // Caps the width by Android API level: up to 28 at most 2236, 29 to 30 at most 2828, 31 to
        // 32 at most 3162, and newer levels are not capped. Example: product "44" gives 4472,
        // returned as 2828 on API 30 and as 4472 on API 34.
        if (Build.VERSION.SDK_INT <= 28) {
            if (w > 2236) {
                return 2236;
            }
        } else if (Build.VERSION.SDK_INT <= 30) {
            if (w > 2828) {
                return 2828;
            }
        } else if (Build.VERSION.SDK_INT <= 32) {
            if (w > 3162) {
                return 3162;
            }
        }
        return w;
    }

    //是否能显示体验卡
    public static boolean getCanShowExperience(String product) {
        // Case-insensitive match on Note5, R1 or "Home 30S"; empty gives false.
        if (!TextUtils.isEmpty(product) && ("Note5".equalsIgnoreCase(product) || "R1".equalsIgnoreCase(product)
                || "Home 30S".equalsIgnoreCase(product))) {
            return true;
        }
        return false;
    }


    public static String getHostAddress() {
        try {
            JSONObject jsBoard = HawkUtil.getHfBoardInfo();
            if (jsBoard != null) {
                if (jsBoard.containsKey("")) {

                }
            }
        } catch (Exception e) {

        }
        return "";
    }


    /**
     * Matches exactly "n3" ignoring case, or any name containing "note3" ignoring case, so
     * "Note3_W3" is true.
     */
    public static boolean getIsNote3(String modelName) {
        if (TextUtils.isEmpty(modelName)) {
            return false;
        }
        //"Note3":"n3"
        if (modelName.toLowerCase().equals("n3") ||
                modelName.toLowerCase().contains("note3")
        ) {
            return true;
        }
        return false;
    }


    /**
     * Substring match ignoring case, so "MyNote5X" is also true.
     */
    public static boolean getIsNote5(String modelName) {
        if (TextUtils.isEmpty(modelName)) {
            return false;
        }
        if (modelName.toLowerCase().contains("note5")) {
            return true;
        }
        return false;
    }

    /**
     * True only when the board's firmware is at least 2.1.82 and below 3.0.0; a missing board, key
     * or value gives false.
     */
    public static boolean getCanChangeWifiChannel() {
        try {
            JSONObject board = AppStore.getInstance().getDeviceConnectInfo().getBoardInfoBB();
            if (board == null) {
                return false;
            }
            if (!board.containsKey("firmware")) {
                return false;
            }
            String version = board.getString("firmware");
            if (TextUtils.isEmpty(version)) {
                return false;
            }
            // With compareVersion, 0 or 1 means the firmware is equal to or above the first
            // argument and -1 means it is below. Example "2.5.3": against 2.1.82 gives 1, against
            // 3.0.0 gives -1, so true; "3.0.0" gives 0 at the end check and false.
            int resultBegin = compareVersion("2.1.82", version);
            int resultEnd = compareVersion("3.0.0", version);
            // An unparsable segment makes compareVersion return 2, which fails both tests.
            if ((resultBegin == 0 || resultBegin == 1) && resultEnd == -1) {
                return true;
            }
        } catch (Exception e) {

        }
        return false;
    }


    //机型雅当系列
    public static boolean getIsYaDang(String model) {
        // Exact, case-sensitive match on six model names; null gives false.
        if ("ES".equals(model) ||
                "D39R".equals(model) ||
                "R37R".equals(model) ||
                "I35R".equals(model) ||
                "E33R".equals(model) ||
                "B31R".equals(model)
        ) {
            return true;
        }
        return false;
    }

    //机型雅当系列
    public static boolean getIsUltraYaDang(String model) {
        // Only "ESU", ignoring case.
        if ("ESU".equalsIgnoreCase(model)
        ) {
            return true;
        }
        return false;
    }

    //机型雅当系列
    public static boolean getIsUltraXYaDang(String model) {
        // Only "UltraX", ignoring case; getCanAdjustLightByProduct uses it to apply the 4.0.0
        // firmware rule.
        if ("UltraX".equalsIgnoreCase(model)
        ) {
            return true;
        }
        return false;
    }

    //是30S机型组合
    public static boolean getIsHome30(String model) {
        // Case-sensitive substring test, so "Home 30S" followed by a suffix also matches.
        if (!TextUtils.isEmpty(model) && model.contains("Home 30S")) {
            return true;
        }
        return false;
    }

    //是否是固件从assets拷贝出来的
    public static boolean getIsUpdateFromAsset(String model) {
        // Exact, case-sensitive match on R1 or Note5.
        if ("R1".equals(model) ||  //  R1
                "Note5".equals(model) //  Note5
        ) {
            return true;
        }
        return false;
    }

    //获取机型名字
    public static String getModelNameByJson(JSONObject jsBoard) {
        // Prefers a non-empty "nickname" and otherwise reads "model", which fastjson returns as
        // null when that key is absent, so callers must tolerate null.
        if (jsBoard == null) {
            return "";
        }
        try {
            String nickName = "";
            if (jsBoard.containsKey("nickname")) {
                nickName = jsBoard.getString("nickname");
            }
            if (TextUtils.isEmpty(nickName)) {
                nickName = jsBoard.getString("model");
            }
            return nickName;
        } catch (Exception e) {

        }
        return "";
    }

    //判断 是不是Elite14
    public static boolean getIsElite14(String model) {
        // Spaces are removed before a case-insensitive compare, so "Elite 14" matches; model must
        // be non-null or replaceAll throws.
        if ("Elite14".equalsIgnoreCase(model.replaceAll(" ", ""))

        ) {
            return true;
        }
        return false;
    }

    //判断 是不是Elite14W
    public static boolean getIsElite14W(String model) {
        // Unlike getIsElite14, spaces are kept here, so "Elite 14W" does not match.
        if ("Elite14W".equalsIgnoreCase(model)
        ) {
            return true;
        }
        return false;
    }


    //更新最后连接时间
    public static void updateLastConnData(BebirdTube bbTube, boolean isConnBB, JSONObject jsBoard) {
        // Writes only when there is a tube and the device is connected; jsBoard does not affect
        // the result.
        if (bbTube == null) {
            return;
        }
        if (!isConnBB) {
            return;
        }
        // Sends a one-key JSON with the current date-time under "last_conn_date"; an empty string
        // from the helper sends nothing.
        String json = JSONHelper.setKeyValueJson("last_conn_date", DateUtil.getCurrentDateYMDHMS());
        if (!TextUtils.isEmpty(json)) {
            bbTube.UpdateBoardInfo(json);
        }
    }


    //更新发射功率
    public static void updateSendPower(BebirdTube bbTube, JSONObject jsBoard) {
        // Any failure, including a non-Integer entry hitting the casts below, is swallowed and
        // nothing is sent.
        try {
            if (bbTube == null) {
                return;
            }

            if (jsBoard == null) {
                return;
            }
            String version = jsBoard.getString("firmware");
            if (TextUtils.isEmpty(version)) {
                return;
            }
            // Acts only on firmware strings beginning "4.0.24" whose board info has a "wifi_power"
            // key.
            if (!version.startsWith("4.0.24")) {
                return;
            }
            if (!jsBoard.containsKey("wifi_power")) {
                return;
            }
            JSONArray wifi_power = jsBoard.getJSONArray("wifi_power");
            if (wifi_power != null) {
                if (wifi_power.size() == 4) {
                    // Only a four-element array is compared; any other length, or a null value
                    // under the key, goes on to send the update.
                    Integer r0 = (Integer) wifi_power.get(0);
                    Integer r1 = (Integer) wifi_power.get(1);
                    Integer r2 = (Integer) wifi_power.get(2);
                    Integer r3 = (Integer) wifi_power.get(3);
                    // When the stored values are exactly 17, 15, 14, 6 in this order, the method
                    // returns without sending.
                    if (r0.intValue() == 17 &&
                            r1.intValue() == 15 &&
                            r2.intValue() == 14 &&
                            r3.intValue() == 6
                    ) {
                        return;
                    }
                }
            }
            // Otherwise the JSON built by JSONHelper.setKeyValueWifiPower is pushed to the board.
            String json = JSONHelper.setKeyValueWifiPower();
            if (!TextUtils.isEmpty(json)) {
                bbTube.UpdateBoardInfo(json);
            }
        } catch (Exception e) {

        }
    }


    //显示 切换为2.4G
    public static boolean getIsShowChangeWifi(BaseActivity context, JSONObject board) {
        // True at most once per process: the phone must support 5 GHz, the board must report soc
        // "xrc8m4" with "wifi_5g" false, and the flag must not yet be set.
        try {
            if (board == null) {
                return false;
            }
            if (haveShowChangeWifiTip) {
                return false;
            }
            boolean isSystem5G = WiFiBandDetector.is5GHzBandSupported(context);
            if (!isSystem5G) {
                return false;
            }
            String soc = "";
            boolean wifi_5g = false;

            // Both keys must be present; if either is missing soc stays "" and the result is
            // false.
            if (board.containsKey("soc") && board.containsKey("wifi_5g")) {
                soc = board.getString("soc");
                wifi_5g = board.getBoolean("wifi_5g");
            }
            if ("xrc8m4".equals(soc)) {
                if (wifi_5g) {
                    return false;
                }
                // Set before returning true so later calls return false even when the board is
                // unchanged.
                haveShowChangeWifiTip = true;
                return true;
            }
        } catch (Exception e) {

        }
        return false;
    }


    //  0 相等  1 小于 -1 大于
    public static int compareVersion(String LeftV, String RightV) {
        // Compares RightV against LeftV numerically segment by segment: 1 when RightV is higher,
        // -1 when lower, 0 when equal or when either string is empty, and 2 when a segment is not
        // an integer. Example ("2.1.82", "2.2.0"): segment 1 gives 2 minus 1, so 1.
        try {
            // 取值
            if (TextUtils.isEmpty(LeftV) || TextUtils.isEmpty(RightV)) {
                return 0;
            }
            if (RightV.equals(LeftV)) {
                return 0;
            }
            String[] thisParts = RightV.split("\\.");
            String[] thatParts = LeftV.split("\\.");
            // Only the common prefix is compared first; extra segments then decide.
            int length = Math.min(thisParts.length, thatParts.length);
            int diff = 0;
            int i = 0;
            for (; i < length; i++) {
                diff = Integer.parseInt(thisParts[i])
                        - Integer.parseInt(thatParts[i]);
                if (diff != 0) {
                    break;
                }
            }
            if (diff == 0) {
                for (int j = i; j < thisParts.length; j++) {
                    if (Integer.parseInt(thisParts[j]) > 0) {
                        return 1;
                    }
                }
                for (int k = i; k < thatParts.length; k++) {
                    if (Integer.parseInt(thatParts[k]) > 0) {
                        return -1;
                    }
                }
                return 0;

            } else {
                // Only the sign of the first differing segment counts, so "2.10" beats "2.9".
                return diff > 0 ? 1 : -1;
            }
        } catch (Exception e) {

        }
        // Reached only when parsing throws; 2 matches none of the other results.
        return 2;
    }

    //获取是否是被裁减的图片
    public static boolean getIsCropBitmap() {
        // ESP and ES models are decided here from soc and cam_chipid; every other model goes to
        // the name check in the two-argument overload.
        try {
            JSONObject jsBoard = AppStore.getInstance().getDeviceConnectInfo().getBoardInfoBB();
            if (jsBoard == null) {
                return false;
            }
            String version = AppStore.getInstance().getDeviceConnectInfo().getFirmware();
            String modelName = BoardUtils.getModelNameByJson(jsBoard);
            //是雅当
            if ("ESP".equals(modelName) || //
                    "ES".equals(modelName) // ES
            ) {
                // Cropped only when soc is "HF616CL" and cam_chipid is anything except "929",
                // including a missing one.
                String soc = jsBoard.getString("soc");
                String cam_chipid = jsBoard.getString("cam_chipid");
                if("HF616CL".equals(soc)&& !"929".equals(cam_chipid)){
                        return true;
                }
                return false;
            }
            return getIsCropBitmap(version, modelName);
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Case-sensitive: only ESU and UltraX count as cropped.
     */
    public static boolean getIsCropBitmap(String ver, String modelName) {
        if (("ESU".equals(modelName) || //ESU
                "UltraX".equals(modelName) //UltraX
        )) {
            return true;
        }
        return false;
    }

    //获取 被裁减的图片加宽
    public static int getCropAddWidth() {
        // Extra width is non-zero only for the ESP model; a missing board or an error gives 0.
        try {
            JSONObject jsBoard = AppStore.getInstance().getDeviceConnectInfo().getBoardInfoBB();
            if (jsBoard == null) {
                return 0;
            }
            String modelName = getModelNameByJson(jsBoard);
            String soc = jsBoard.getString("soc");
            //是雅当
            if ("ESP".equals(modelName)) {
                // Six dp converted to pixels for the current screen density.
                return StringUtil.dp2px(6);
            }
            return 0;
        } catch (Exception e) {
        }
        return 0;
    }

    //Wi-Fi名称是否是加密过的
    public static boolean getIsEncryptByWifiName(String wifi_name) {
        // Pulls a product name out of the Wi-Fi name and tests it against W3, E3, SE, Max22 and
        // the Elite14 and Elite14W families.
        if (TextUtils.isEmpty(wifi_name)) {
            return false;
        }
        try {
            String productName = "";
            // With a dash the segment after the first dash is used. Example "X-Elite 14-ab" gives
            // "Elite 14", which becomes "Elite14" and returns true.
            if (wifi_name.contains("-")) {
                String[] split = wifi_name.split("-");
                if (!(split == null || split.length < 2)) {
                    productName = split[1];
                }
                // If no usable segment follows the dash, the name is split on underscores instead.
                if (TextUtils.isEmpty(productName)) {
                    // Note3_W3-d280
                    String[] split1 = wifi_name.split("_");
                    if (!(split1 == null || split1.length < 2)) {
                        productName = split1[1];
                    }
                }
            } else {
                // Note3_W3-d280
                String[] split1 = wifi_name.split("_");
                // Without a dash the second underscore segment is used. Example "Note3_W3" gives
                // "W3" and returns true.
                if (!(split1 == null || split1.length < 2)) {
                    productName = split1[1];
                }
            }
            if (TextUtils.isEmpty(productName)) {
                return false;
            }
            // Spaces are dropped so spaced names match the space-free list.
            productName = productName.replaceAll(" ", "");
            if ("W3".equalsIgnoreCase(productName) || "E3".equalsIgnoreCase(productName) ||
                    "SE".equalsIgnoreCase(productName) ||
                    getIsElite14(productName) ||
                    getIsElite14W(productName) ||
                    "Max22".equalsIgnoreCase(productName)
            ) {
                return true;
            }
            return false;
        } catch (Exception e) {

        }
        return false;
    }

    //硬件UUID
    public static String getLocalUUid() {
        // Reads "uuid" from the board info stored through HawkUtil, not from the live connection;
        // a missing object or key gives "".
        try {
            JSONObject jsBoard = HawkUtil.getHfBoardInfo();
            if (jsBoard == null) {
                return "";
            }
            if (jsBoard.containsKey("uuid")) {
                return jsBoard.getString("uuid");
            }
        } catch (Exception e) {

        }
        return "";
    }
}
