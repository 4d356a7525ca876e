/*
 * Decides whether a connected board can be upgraded from a firmware package stored on this device,
 * with getFirmCanUpdate driving the whole check. It first filters the device JSON through
 * isHfBoradAndUpable, then looks for a stored package whose file name is built from a shortened
 * manufacturer name and the model. The package version comes either from the stored record or from
 * a fixed span of the package file's first line, and is compared with the board's version. The
 * firmware list and board info come from HawkUtil, the connected board's version and model from
 * AppStore, and the caller receives one of the integer codes 1, 2, 3, 6 or 7.
 */
package com.ralvator.john.hummingbird.firmupserver;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.welnonia.devicelibrary.base.AppStore;
import com.welnonia.devicelibrary.utils.BoardUtils;
import com.ralvator.library.http2.Httpbuild2;
import com.ralvator.library.utils.HawkUtil;
import com.ralvator.library.utils.StringUtil;
import com.ralvator.library.utils.ToastUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.Charset;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LocalFirmwareData {


    private static String TAG = "LocalFirmwareData";
    /**
     * Gates the Log output in getExitRirmwareByModel only; getFirmCanUpdate gates its toasts and
     * logs on Httpbuild2.isLog instead.
     */
    private static boolean isDebug = true;

    /**
     * 获取本地升级固件包
     */
    public static JSONObject getExitRirmwareByModel(String model) {
        // Any exception falls through to the final null return, including a ClassCastException
        // when a stored list element is not a JSONObject.
        try {
            JSONArray localFirmwareInfos = HawkUtil.getLocalFirmwareInfos();
            if (localFirmwareInfos == null) {
                return null;
            }

            // The manufacturer comes from the stored board info, not from the caller, so the match
            // depends on whichever board info was last saved.
            JSONObject hfBoardInfo = HawkUtil.getHfBoardInfo();
            if (hfBoardInfo == null) {
                return null;
            }
            String manufacturer = hfBoardInfo.getString("manufacturer");
            if (TextUtils.isEmpty(manufacturer)) {
                return null;
            }
            // Only three model families are searched, and any other model returns null. The
            // expected name is the shortened manufacturer, an underscore, the model as passed, and
            // ".bin" for Home 30S or ".rbl" otherwise. For example, manufacturer "Tai xin.Co" with
            // model "Note5" gives "Taixin_Note5.rbl", matched case-sensitively.
            if("Home 30S".equalsIgnoreCase(model))
            {
                String mfStr = getManufacturerName(manufacturer);
                for (JSONObject localFirmwareInfo : (Iterable<JSONObject>) (Iterable) localFirmwareInfos) {
                    if(isDebug){
                        Log.e(TAG,localFirmwareInfo.toJSONString());
                    }
                    // The first matching entry wins, so a duplicate file name later in the list is
                    // never returned.
                    if ((mfStr+"_"+model+".bin").equals(localFirmwareInfo.getString("fileName"))) {
                        if(isDebug){
                            Log.e("LocalFirmwareData","包含该产品");
                        }
                        return localFirmwareInfo;
                    }
                }
            }
            else if("Note5".equalsIgnoreCase(model))
            {
                String mfStr = getManufacturerName(manufacturer);
                for (JSONObject localFirmwareInfo : (Iterable<JSONObject>) (Iterable) localFirmwareInfos) {
                    if(isDebug){
                        Log.e(TAG,localFirmwareInfo.toJSONString());
                    }
                    if ((mfStr+"_"+model+".rbl").equals(localFirmwareInfo.getString("fileName"))) {
                        if(isDebug){
                            Log.e("LocalFirmwareData","包含该产品");
                        }
                        return localFirmwareInfo;
                    }
                }
            }
            else if(BoardUtils.getIsYaDang(model))
            {
                String mfStr = getManufacturerName(manufacturer);
                for (JSONObject localFirmwareInfo : (Iterable<JSONObject>) (Iterable) localFirmwareInfos) {
                    if(isDebug){
                        Log.e(TAG,localFirmwareInfo.toJSONString());
                    }
                    if ((mfStr+"_"+model+".rbl").equals(localFirmwareInfo.getString("fileName"))) {
                        if(isDebug){
                            Log.e("LocalFirmwareData","包含该产品");
                        }
                        return localFirmwareInfo;
                    }
                }
            }


        } catch (Exception e) {
        }
        if(isDebug){
            Log.e("LocalFirmwareData","不包含该产品");
        }

        return null;
    }

    /**
     * 替换制造商名称
     *
     * @param manufacturer 原始名称
     * @return 替换后的名称
     */
    public static String getManufacturerName(String manufacturer) {
        // Null or empty input is returned unchanged. Otherwise every dot and then every space is
        // removed, and at most 6 characters are kept. For example, "Tai xin.Co" becomes
        // "TaixinCo", which is cut to "Taixin".
        String mf = "";
        try {
            if(TextUtils.isEmpty(manufacturer)){
                return manufacturer;
            }
            mf = manufacturer.replaceAll("\\.", "");
            mf = mf.replaceAll(" ", "");
            if(mf.length() > 6){
                mf = mf.substring(0,6);
            }
        } catch (Exception e) {
        }
        return mf;
    }

    /**
     * 判定本地是否有该固件
     *
     * @param id 固件id
     * @return false 不存在
     */
    public static boolean getExitFirmwareById(String id) {
        // Both ids are parsed as decimals and truncated toward zero, so "12.9" matches "12". A
        // non-numeric id throws, which ends the whole search with false.
        try {
            if (TextUtils.isEmpty(id)) {
                return false;
            }
            JSONArray localFirmwareInfos = HawkUtil.getLocalFirmwareInfos();
            if (localFirmwareInfos == null) {
                return false;
            }

            for (JSONObject localFirmwareInfo : (Iterable<JSONObject>) (Iterable) localFirmwareInfos) {
                String firId = localFirmwareInfo.getString("id");
                // Entries without an id are skipped rather than compared.
                if(TextUtils.isEmpty(firId)){
                    continue;
                }
                if(new BigDecimal(id).setScale(0, RoundingMode.DOWN).intValue() ==
                        new BigDecimal(firId).setScale(0, RoundingMode.DOWN).intValue()){
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }
    /**
     * 根据设备的固件版本和本地的固件版本判断是否需要升级
     *
     * @param localFirmVersion 本地固件版本
     * @return 是否需要升级
     */
    public static boolean getNeedUpByFirmwareVersion(String localFirmVersion) {

        // The version is lowercased and split on "-v" if present, else on "_v". The first piece is
        // the prefix and the last is the version. For example, "Note5_V2.1.70" gives prefix
        // "note5" and version "2.1.70". With no separator, both are the whole string.
        if (TextUtils.isEmpty(localFirmVersion)) {
            return false;
        }
        String mark = "";
        if (localFirmVersion.toLowerCase().contains("-v")){
            mark = "-v";
        }else {
            mark = "_v";
        }
        String[] array = localFirmVersion.toLowerCase().split(mark);
        if (array == null) {
            return false;
        }
        String localV = array[array.length - 1];
        // The board version is read from the current connection info at call time, so it reflects
        // whichever device is connected now.
        String boardV = AppStore.getInstance().getDeviceConnectInfo().getBordNum();
        String perifx = array[0];
        if (TextUtils.isEmpty(localV) || TextUtils.isEmpty(boardV) || TextUtils.isEmpty(perifx)) {
            return false;
        }

        String model = AppStore.getInstance().getDeviceConnectInfo().getModel();

        // True needs both conditions: the local version must be strictly newer by
        // StringUtil.compareAppVersion, and the prefix must equal the connected model or "HC" or
        // "BC", ignoring case.
        if (StringUtil.compareAppVersion(localV, boardV) > 0) {

            if (perifx.equalsIgnoreCase(model) || perifx.equalsIgnoreCase("HC") || perifx.equalsIgnoreCase("BC")) {
                return true;
            }

        }
        return false;
    }
    /**
     * 解析Rbl固件包
     */
    public static String parseFile(String firmPath) {
        // Only the first line of the file, decoded as US-ASCII, is examined. An empty path, an
        // empty file or a first line shorter than 20 characters yields "". An IOException such as
        // a missing file is printed and also yields "", and the stream is closed in finally either
        // way.
        InputStream is = null;
        String value = "";
        try {
            if (TextUtils.isEmpty(firmPath)) {
                return value;
            }
            File file = new File(firmPath);
            System.out.println(file.exists());
            is = new FileInputStream(file);
            // 按行读取
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, Charset.forName("US-ASCII")));
            String line = null;
            while ((line = reader.readLine()) != null) {
                if (line.length() >= 20) {
                    // Every character here is one byte, so the running totals in substringByte
                    // keep the characters at indices 19 through 49 of the line, which are then
                    // trimmed.
                    String sub = substringByte(line, 20, 30);
                    value = sub == null ? "" : sub.trim();
                    return value;
                } else {
                    return value;
                }
            }
            if (reader.readLine() == null) {
                return value;
            }
            return value;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }
        return value;
    }

    /**
     * 判斷是否合法版本
     */
    public static boolean getIsRightVersion(String deviceVersion) {
        // Accepts any string containing digits, a dot and digits anywhere, with at least one dot.
        // "V2.1.70" and "x1.2" pass, while "2" and "v2" fail. An empty or failing string also
        // clears the stored firmware info as a side effect.
        try {
            if (TextUtils.isEmpty(deviceVersion)) {
                deleteFirmInfo();
            } else {
                Pattern pattern = Pattern.compile("\\d+(\\.\\d+)+");
                Matcher matcher = pattern.matcher(deviceVersion);
                if (matcher.find()) {
                    return true;
                } else {
                    deleteFirmInfo();
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Errors from clearing are swallowed, so callers cannot tell whether the stored info was
     * actually removed.
     */
    public static void deleteFirmInfo() {
        try {
            Log.e(TAG, "固件包异常，删除固件信息");
            HawkUtil.clearFirmwareInfo();
        } catch (Exception e) {
        }
    }

    /**
     * Each character is weighed by its GBK byte length, ASCII 1 and Chinese 2, into a running
     * total. With startP 0, leading characters are kept while the total stays at most endP.
     * Otherwise a character is kept when the total after it lies between startP and startP+endP,
     * so endP acts as a length. The method returns null when startP is at least the whole GBK
     * length.
     */
    public static String substringByte(String str, int startP, int endP) {
        if (str == null || "".equals(str)) {
            return str;
        }
        if (endP <= 0) {
            return str;
        }
        if (startP < 0) {
            startP = 0;
        }
        StringBuffer resultStr = new StringBuffer();
        try {
            if (startP >= getStringByteLenths(str)) {
                return null;
            }
            char[] chars = str.toCharArray();
            int index = 0;
            int tmpLen = 0;
            for (int i = index; i < chars.length; i++) {
                char c = str.charAt(i);
                if (startP == 0) {
                    tmpLen += String.valueOf(c).getBytes("GBK").length;
                    if (tmpLen > endP)
                        break;
                    resultStr.append(c);
                } else {
                    tmpLen += String.valueOf(c).getBytes("GBK").length;
                    if (tmpLen >= startP && tmpLen <= startP + endP)
                        resultStr.append(c);
                    if (tmpLen > startP + endP)
                        break;
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return new String(resultStr);
    }

    /**
     * Gives the total GBK byte length that substringByte uses to reject a start past the end of
     * the string.
     */
    private static int getStringByteLenths(String str) throws UnsupportedEncodingException {
        if (str == null || str == "") {
            return 0;
        }
        byte[] bt = str.getBytes("GBK");
        return bt.length;
    }

    /**
     * 检测是否属于合峰板并判定是否支持当前设备的升级
     *
     * @param jo 设备信息
     * @return false 表示不支持
     */
    public static boolean isHfBoradAndUpable(JSONObject jo) {
        // Firmware "2.0.21" is rejected before anything else. Only two cases pass: Home 30S whose
        // manufacturer contains "Taixin", and getIsYaDang models whose manufacturer contains
        // "Lingmou" with firmware between 2.1.66 and 2.1.88 inclusive. Both contains checks are
        // case-sensitive.
        if (jo == null) {

            return false;
        }

        try {

            String firmwareVersion = jo.getString("firmware");
            String mdoel = BoardUtils.getModelNameByJson(jo);
            String manufacturer = jo.getString("manufacturer");
            if ("2.0.21".equals(firmwareVersion)) {
                return false;
            }
            if (TextUtils.isEmpty(firmwareVersion) || TextUtils.isEmpty(mdoel) || TextUtils.isEmpty(manufacturer)) {

                return false;
            }
            if ("Home 30S".equalsIgnoreCase(mdoel)) {
                if(manufacturer.contains("Taixin")){
                    return true;
                }
            } else if (BoardUtils.getIsYaDang(mdoel)) {
                if(manufacturer.contains("Lingmou")){
                    int compare = StringUtil.compareAppVersion(firmwareVersion, "2.1.66");
                    int compare1 = StringUtil.compareAppVersion(firmwareVersion, "2.1.88");
                    if (compare >= 0 && compare1 <= 0){
                        return true;
                    }
                }
            }
        } catch (Exception e) {
        }

        return false;
    }




    /**
     * Returns 1 when the local package is newer, 2 when there is no upgrade or the device is not
     * eligible, and 7 when the package version string is malformed, which also clears the stored
     * info. An eligible device with no local package gets 6 if BoardUtils.getIsConfigedDevice(jo)
     * is true, otherwise 3.
     */
    public static int getFirmCanUpdate(JSONObject jo) {
        if (!isHfBoradAndUpable(jo)) {
            if (Httpbuild2.isLog) {
                ToastUtils.showMessageWhiteBg("黑蜂固件不满足升级要求");
                Log.e("testLog", "黑蜂固件不满足升级要求");
            }
            return 2;
        }

        String model = BoardUtils.getModelNameByJson(jo);
        if (TextUtils.isEmpty(model)) {
            if (Httpbuild2.isLog) {
                ToastUtils.showMessageWhiteBg("黑蜂固件不满足升级要求");
                Log.e("testLog", "黑蜂固件不满足升级要求");
            }
            return 2;
        }
        JSONObject localFir = getExitRirmwareByModel(model);

        if (localFir == null) {
            if (BoardUtils.getIsConfigedDevice(jo)) {
                if (Httpbuild2.isLog) {
                    ToastUtils.showMessageWhiteBg("符合升级规则，本地不知是否需要升级，本地没有可升级的固件已配网");
                    Log.e("testLog", "符合升级规则本地，不知是否需要升级，本地没有可升级的固件已配网");
                }
                return 6;
            }
            if (Httpbuild2.isLog) {
                ToastUtils.showMessageWhiteBg("符合升级规则,本地不知是否需要升级，没有可升级的固件");
                Log.e("testLog", "符合升级规则,本地不知是否需要升级，本地没有可升级的固件");
            }

            return 3;
        }

        String localPath = localFir.getString("localPath");
        String version = "";
        // Home 30S trusts the stored record's "firmwareVersionService" field, while the other
        // families read the version out of the package file at localPath.
        if ("Home 30S".equalsIgnoreCase(model)) {
            version = localFir.getString("firmwareVersionService");
        } else if ("Note5".equalsIgnoreCase(model)) {
            version = parseFile(localPath);
        } else if (BoardUtils.getIsYaDang(model)) {
            version = parseFile(localPath);
        }

        if (Httpbuild2.isLog) {
            Log.e("testLog", "version:" + version);
        }


        if ("Home 30S".equalsIgnoreCase(model)) {
            // A negative result means the local package is higher. For example, local "2.1.5"
            // against board "2.1.3" gives -1, so the method returns 1.
            int compareVerison = LocalFirmwareData.compareVersion(version, jo.getString("firmware"));
            if (compareVerison < 0) {
                if (Httpbuild2.isLog) {
                    Log.e("testLog", "Home30S去升级");
                    ToastUtils.showMessageWhiteBg("Home30S去升级");
                }
                return 1;
            }
            if (Httpbuild2.isLog) {
                Log.e("testLog", "Home30S不用升级");
                ToastUtils.showMessageWhiteBg("Home30S不用升级");
            }

            return 2;
        } else if ("Note5".equalsIgnoreCase(model)) {
            // An empty version skips the validity check, but getNeedUpByFirmwareVersion then
            // returns false, so the result is 2.
            if (!TextUtils.isEmpty(version)) {
                if (!LocalFirmwareData.getIsRightVersion(version)) {
                    if (Httpbuild2.isLog) {
                        Log.e("testLog", "固件版本号不正常" + version);
                        ToastUtils.showMessageWhiteBg("固件不正常" + version);
                    }
                    return 7;
                } else {
                    if (Httpbuild2.isLog) {
                        ToastUtils.showMessageWhiteBg("固件正常");
                        Log.e("testLog", "固件正常");
                    }
                }
            }
            if (LocalFirmwareData.getNeedUpByFirmwareVersion(version)) {
                if (Httpbuild2.isLog) {
                    ToastUtils.showMessageWhiteBg("本地有可以升级的固件");
                    Log.e("testLog", "本地有可以升级的固件");
                }

                return 1;
            }
            if (Httpbuild2.isLog) {
                ToastUtils.showMessageWhiteBg("板子固件大于或等于本地固件,无需升级");
                Log.e("testLog", "板子固件大于或等于本地固件,无需升级");
            }
            return 2;
        } else if (BoardUtils.getIsYaDang(model) && !TextUtils.isEmpty(version)) {
            if (!LocalFirmwareData.getIsRightVersion(version)) {
                if (Httpbuild2.isLog) {
                    Log.e("testLog", "固件版本号不正常" + version);
                    ToastUtils.showMessageWhiteBg("固件不正常" + version);
                }
                return 7;
            } else {

                if (Httpbuild2.isLog) {
                    ToastUtils.showMessageWhiteBg("固件正常");
                    Log.e("testLog", "固件正常");
                }
            }
            if (LocalFirmwareData.getNeedUpByFirmwareVersion(version)) {
                if (Httpbuild2.isLog) {
                    ToastUtils.showMessageWhiteBg("本地有可以升级的固件");
                    Log.e("testLog", "本地有可以升级的固件");
                }

                return 1;
            }
            if (Httpbuild2.isLog) {
                ToastUtils.showMessageWhiteBg("板子固件大于或等于本地固件,无需升级");
                Log.e("testLog", "板子固件大于或等于本地固件,无需升级");
            }
            return 2;

        }

        if (Httpbuild2.isLog) {
            ToastUtils.showMessageWhiteBg("黑蜂固件不满足升级要求");
            Log.e("testLog", "黑蜂固件不满足升级要求");
        }
        return 2;

    }

    /**
     * Returns 1 when the second argument is the higher version, -1 when the first is, and 0 when
     * they are equal or either is empty. Components are compared numerically from the left. After
     * an equal common prefix, any nonzero extra component makes that version higher, so "2.1"
     * equals "2.1.0" and "2.1.1" beats "2.1". A non-numeric component throws NumberFormatException
     * to the caller.
     */
    public static int compareVersion(String one, String tow) {

        if (TextUtils.isEmpty(one) || TextUtils.isEmpty(tow)) {
            return 0;
        }

        if (tow.equals(one)) {
            return 0;
        }

        String[] tows = tow.split("\\.");

        String[] ones = one.split("\\.");


        int minLength = Math.min(tows.length, ones.length);
        int diff = 0;
        int i = 0;

        for (; i < minLength; i++) {
            diff = Integer.parseInt(tows[i]) - Integer.parseInt(ones[i]);
            if (diff != 0) {
                break;
            }
        }
        if (diff == 0) {

            for (int k = i; k < tows.length; k++)
                if (Integer.parseInt(tows[k]) > 0) {
                    return 1;
                }
            for (; i < ones.length; i++) {
                if (Integer.parseInt(ones[i]) > 0) {
                    return -1;
                }
            }

            return 0;

        } else return diff > 0 ? 1 : -1;

    }

}
