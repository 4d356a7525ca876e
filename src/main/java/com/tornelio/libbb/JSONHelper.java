/*
 * Converts between JSON text and Java objects with org.json, Gson and fastjson, and builds small
 * fixed-key JSON strings for keys such as rotate_angle, wifi_power, wifi_channel, video_hdq, model
 * and cam_initex. Replies arrive as maps from address to reply text and are read through their
 * first value. The date helpers parse registration times and measure whole-day distances, and the
 * Wi-Fi helpers turn a level and a count into a channel number. Most methods catch their own
 * failures and return null, "", "null", 0 or -1 instead of throwing.
 */
package com.tornelio.libbb;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.ralvator.library.utils.DateUtil;

import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONHelper {

    private static Gson gson = new Gson();
    private static String TAG = "JSONHelper";

    public static JSONObject ToJSONObject(String s) {
        try {
            // Invalid JSON text yields null, so callers such as getAngle must check the result.
            return new JSONObject(s);
        } catch (JSONException e) {
        }
        return null;
    }

    public static String getJsongString(JSONObject data, String key) {
        // On a missing key the result is the four-letter text "null", not a null reference.
        String value = "null";
        try {
            value = data.get(key).toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return value;
    }

    public static <T> T ToObject(String p_szJSON, Class<T> p_class) {
        try {
            // Any parse or mapping error, including malformed JSON, returns null instead of
            // throwing.
            return gson.fromJson(p_szJSON, p_class);
        } catch (Exception e) {
            return null;
        }
    }

    public static String ToJSONString(Object p_object) {
        try {
            return gson.toJson(p_object);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Uses the first non-null reply and returns its rotate_angle as text, or "null" when there is
     * no reply, the reply is not JSON or that key is absent.
     */
    public static String getAngle(Map<InetAddress, String> response) {
        String firstReply = getFirstOrNull(response);
        JSONObject responseJson = firstReply == null ? null : ToJSONObject(firstReply);
        String iAngle = "null";
        if (responseJson == null) {
            return iAngle;
        }
        try {
            // getString also returns a numeric angle as its text, so a reply holding 90 becomes
            // "90".
            iAngle = responseJson.getString("rotate_angle");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return iAngle;
    }

    public static String setAngle(String rotate_angle) {
        Map<String, Object> map = new HashMap<>();

        try {
            // Text that is not an integer, including null, falls back to 0: "90" gives
            // {"rotate_angle":90}, "abc" gives {"rotate_angle":0}.
            int iAngle = Integer.valueOf(rotate_angle);
            map.put("rotate_angle", iAngle);
        } catch (Exception ex) {
            map.put("rotate_angle", 0);
        }

        return new JSONObject(map).toString();

    }

    public static String setKeyValueJson(String strKey, String strValue) {
        String strJsonStr = "";
        try {
            // An empty key or value produces "" rather than a JSON object.
            if (TextUtils.isEmpty(strKey) || TextUtils.isEmpty(strValue)) {
                return strJsonStr;
            }

            Map<String, Object> map = new HashMap<>();
            try {
                map.put(strKey, strValue);
            } catch (Exception ex) {
                map.put(strKey, "");
            }

            return new JSONObject(map).toString();
        } catch (Exception ex) {

        }
        return strJsonStr;
    }

    public static String setKeyValueWifiPower() {
        try{
            com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();

            JSONArray jsonArray = new JSONArray();

            // Gives {"wifi_power":[17,15,14,6]}, keeping this element order.
            jsonArray.add(17);
            jsonArray.add(15);
            jsonArray.add(14);
            jsonArray.add(6);

            jsonObject.put("wifi_power", jsonArray);
            return jsonObject.toJSONString();
        } catch (Exception e) {

        }
        return "";
    }

    public static String getKeyValueJsonForInforChannel(int n) {

        try {
            Map<String, Object> map = new HashMap<>();

            map.put("wifi_channel", n);

            return new JSONObject(map).toString();
        } catch (Exception ex) {

        }

        return "";

    }


    public static String getKeyValueJsonForHdq() {

        try {
            Map<String, Object> map = new HashMap<>();
            try {
                map.put("video_hdq", false);
            } catch (Exception ex) {
                map.put("video_hdq", false);
            }

            return new JSONObject(map).toString();
        } catch (Exception ex) {

        }

        return "";

    }

    public static String setKeyValueJsonForBC(String strVendor) {

        try {
            if (TextUtils.isEmpty(strVendor)) {
                return "";
            }
            Map<String, Object> map = new HashMap<>();
            try {
                // Key order in the output follows HashMap iteration, not the order of these puts.
                map.put("model", strVendor);
                map.put("reliability", false);
                map.put("rotate_angle", -90);
            } catch (Exception ex) {
                map.put(strVendor, "");
            }

            return new JSONObject(map).toString();
        } catch (Exception ex) {

        }

        return "";

    }

    public static String set20A6() {

        try {

            Map<String, Object> map = new HashMap<>();
            // Both values exceed Integer.MAX_VALUE, so they need long literals.
            long[] iCam_initex = {2718016265L, 2753406244L};
            map.put("cam_initex", iCam_initex);

            return new JSONObject(map).toString();
        } catch (Exception ex) {

        }

        return "";

    }


    /**
     * Returns null when the map has no non-null value. "First" follows the map's own iteration
     * order.
     */
    private static String getFirstOrNull(
            Map<InetAddress, String> map) {
        String result = null;
        // 返回第一个非空应答
        for (Map.Entry<InetAddress, String> entry : map.entrySet()) {
            // Null values are skipped; an empty map or one holding only nulls returns null.
            result = entry.getValue();
            if (result != null) {
                break;
            }
        }
        return result;
    }

    public static org.json.JSONObject mapToJSON(Map<InetAddress, String> map) {
        org.json.JSONObject response = null;
        // Unlike getFirstOrNull, only the first value is read: if it is null, empty or not valid
        // JSON, the result is null even when later values would parse.
        if (map == null || map.isEmpty()) {
            return null;
        }
        Iterator<InetAddress> keyIterator = map.keySet().iterator();
        if (keyIterator.hasNext()  ) {
            InetAddress address = keyIterator.next();
            String sValue = map.values().iterator().next();

            if (!TextUtils.isEmpty(sValue)) {
                try {
                    response = new org.json.JSONObject(sValue);
                } catch (Exception ex){

                }
            }

        }
        return response;
    }

    public static java.util.Date parsetIimeStrDate(String strDate) {
        java.util.Date dataTime = null;
        try {
            if (!TextUtils.isEmpty(strDate)) {
                // A new formatter per call means no SimpleDateFormat is shared between threads; it
                // parses in the default time zone.
                SimpleDateFormat pyFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                dataTime = pyFormat.parse(strDate);
            }
        } catch (Exception ex) {

        }

        return dataTime;
    }

    /**
     * Truncates toward zero: dates 36 hours apart give 1, and an end 36 hours before the start
     * gives -1. A null date throws inside the try, so the result stays 0.
     */
    public static long getTimeDistance(java.util.Date timeSta, java.util.Date timeEnd) {
        long lDays = 0;
        try {
            java.util.Calendar c1 = java.util.Calendar.getInstance();
            c1.setTime(timeSta);
            java.util.Calendar c2 =java.util.Calendar.getInstance();
            c2.setTime(timeEnd);
            //这一天的毫秒数
            long millisecOneDay = 1000 * 60 * 60 * 24 ;
            //两个时间的毫秒数相减再整除一天的毫秒数得到相差天数
            lDays = (c2.getTimeInMillis() - c1.getTimeInMillis()) / millisecOneDay;
        } catch (Exception ex) {

        }


        return lDays;
    }

    public static void updateFactory(com.alibaba.fastjson.JSONObject jsonObject, BebirdTube tube) {
        if (jsonObject == null) {
            return;
        }
        if (tube == null) {
            return;
        }

        try {
            // If "factory" is absent, getBoolean gives null and unboxing it throws, which the
            // outer catch absorbs so nothing is sent.
            String productionDate = jsonObject.getString("production_date");
            boolean isFactory = jsonObject.getBoolean("factory");

            Map<String, Object> mapTemp = new HashMap<>();
            // Only a board marked factory is updated: factory becomes false, and production_date
            // is replaced by DateUtil.getDate(15) only when the stored date equals this one
            // literal value.
            if (isFactory) {
                try {
                    mapTemp.put("factory", false);
                    if ("2020-08-18 17:56:18".equals(productionDate)) {
                        String dataTMI = DateUtil.getDate(15);
                        if (!TextUtils.isEmpty(dataTMI)) {
                            mapTemp.put("production_date", dataTMI);
                        }

                    }
                } catch (Exception e) {

                }
            }

            // The board info is written only when there is at least one change.
            if (!mapTemp.isEmpty()) {
                tube.UpdateBoardInfo(new JSONObject(mapTemp).toString());
            }
        } catch (Exception e) {

        }
    }


    public static boolean getAddNumByChangeWifiTimes(int iChannel){
        boolean bAddNum = false;
        // True for exactly the multiples of 3 from 3 to 12, the same group that gets no offset in
        // getWifiChannelByChannel.
        if(iChannel == 3 || iChannel == 6|| iChannel == 9|| iChannel == 12){
            bAddNum = true;
        }

        return bAddNum;
    }

    // 根据切换次数计算WiFi信道：次数按3分组分别偏移+5、+10、+0，再加iAddSetNum，超过12时减12，无效时返回-1
    public static int getWifiChannelByChannel(int iLevel, int iChannel, int iAddSetNum) {
        int iWifiChannelResult = -1;

        // A level outside 1..12 returns -1 before iChannel is looked at.
        if (iLevel <= 0 || iLevel > 12) {
            return iWifiChannelResult;
        }

        // Example: level 10, iChannel 2, add 0 gives 20, which wraps to 8; level 3, iChannel 1,
        // add 1 gives 9.
        if (iChannel == 1 || iChannel == 4 || iChannel == 7|| iChannel == 10) {
            iLevel += 5;
            iWifiChannelResult = iLevel + iAddSetNum;
        } else if (iChannel == 2 || iChannel == 5 || iChannel == 8|| iChannel == 11) {
            iLevel += 10;
            iWifiChannelResult = iLevel + iAddSetNum;
        } else if (iChannel == 3 || iChannel == 6 || iChannel == 9|| iChannel == 12) {
            iWifiChannelResult = iLevel + iAddSetNum;
        } else {
            // An iChannel outside 1..12 sets 0, which the range check below turns into -1.
            iWifiChannelResult = 0;
        }

        // A sum of 0 or below, as with level 5, iChannel 3, add -5, returns -1.
        if (iWifiChannelResult > 12 || iWifiChannelResult <= 0) {
            if (iWifiChannelResult > 12) {
                return iWifiChannelResult - 12;
            } else {
                return -1;
            }

        }

        return iWifiChannelResult;
    }
}
