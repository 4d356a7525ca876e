/*
 * Wraps the Hawk key-value store in static getters and setters for app settings, one-time tip
 * flags, counters, login fields and cached device or product data, each tied to a key constant
 * declared below. Most accessors run inside a try block that swallows exceptions and returns a
 * fixed fallback, so callers get a default value instead of an error. Several values are saved as
 * fastjson strings and parsed again on read. List and map entries are read whole, changed in
 * memory and written back whole. Some methods work together: setLastConnectedDevice feeds a
 * bounded recent-device list, the checked-UUID map gates setNeedCheckedUuId, and setLoginOut
 * resets sign-in fields by calling other setters.
 */
package com.ralvator.library.utils;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralvator.library.db.ClearLensesDb;
import com.ralvator.library.db.DiscoveryDeviceDb;
import com.ralvator.library.db.EyeHandleTipData;
import com.ralvator.library.db.PhotoGroupItem;
import com.ralvator.library.db.UserLoginInfo;
import com.ralvator.library.db.WashModeDb;
import com.ralvator.library.db.WashPersonDbJa;
import com.ralvator.library.db.YaDangDb;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every member is static and all persisted state lives in Hawk under the key strings below, so
 * renaming a key string orphans any value already saved under the old one.
 */
public class HawkUtil {

    private static String TAG = "HawkUtil";
    /**
     * Public key, written in this class only by setCurrentConnectWifi.
     */
    public static final String currentConnectWifi = "current_connect_wifi";
    /**
     * Not final, so reassigning it at runtime changes the key that both setToken2 and getToken2
     * use.
     */
    public static String TOKEN2 = "token2";
    public static String LINPHONE_ACCOUNT = "linphoneAccount";
    public static String IMID = "imId";
    /**
     * Flag values for setHave_send_board_mac; getHave_send_board_mac falls back to
     * HAVE_NOT_SEND_BOARD_MAC when nothing is stored.
     */
    public final static String HAVE_SEND_BOARD_MAC = "1";
    public final static String HAVE_NOT_SEND_BOARD_MAC = "0";
    public final static String whatChildVideoTimes = "whatChildVideoTimes";
    public final static String whatLoveVideoTimes = "whatLoveVideoTimes";
    /**
     * Not final; setWashPersonDbJa and getWashPersonDbsJa both resolve their key through this
     * field at call time.
     */
    private static String washPersonInfos = "washPersonInfos";
    /**
     * 会员国家
     */
    private static final String member_country = "memberCountry";
    private static final String has_show_config_course = "hasShowConfigCourse";
    private static final String haveShowWifiSafetyTip = "haveShowWifiSafetyTip";
    private static final String personal_adid = "personalAdid";
    private static final String share_sale = "shareSale";
    private static final String service_push = "servicePush";
    private static final String have_send_board_mac = "haveSendBdMac";
    private static final String boardActiveDate = "boardActiveDate";
    private static final String mac_for_phone = "macForPhone";
    private static final String connectedWifiName = "connectedWifiName";
    private static final String old_man_mode = "oldManMode";
    /**
     * Key of the counter kept by setTestClick and getTestClick.
     */
    private static final String clicNumber = "clickNumber";
    private static final String loginType = "loginType";
    private static final String userLoginInfo = "userLoginInfo";
    private static final String discoveryDeviceStr = "discoveryDeviceDb";
    private static final String showClearLensesTip = "showClearLensTip";
    private static final String haveShowFigureRightTip = "haveShowFigureRightTip";
    private static final String hf_boardinfo = "hfboardInfo";
    private static final String selectedWashMode = "selectedWashMode";
    private static final String lastConnectedDevice = "lastConnecedDevice";
    private static final String lastConnectedAllDevices = "lastConnectedAllDevices";
    private static final String lastUpdatePrd = "lastupdateproduct";
    private static final String current_date = "currentDate";
    private static final String current_date_window = "currentDateWindow";
    private static final String tweer_record_tip_times = "tweerRecordTipTimes";
    private static final String go_to_tip_num = "gototipnum";
    private static final String ad_foreign_on = "adForeignOn";
    private static final String watchExercise = "watchExercise";
    private static final String yaDangProducts = "yaDangProducts";
    private static final String yaDangProductLast = "yaDangProductLast";
    private static final String yaDangProducts50 = "yaDangProducts50";
    private static final String showCtdCourseTimes = "";
    private static final String old_man_mode40 = "oldManMode40";
    /**
     * Holds a list of file names kept by refreshAssetFirms, getAssetFirms and clearAssetFirms.
     */
    private static final String local_firmware_info_asset = "localFirmwareInfoAsset";
    /**
     * Holds one JSON array string of firmware entries, each matched by its fileName field in
     * refreshLocalFirmwareInfo.
     */
    private static final String local_firmware_info = "localFirmwareInfo2";
    private static final String local_firmware_download_time = "localFirmwareDownloadTime";
    private static final String isFirstUseAutoConnect = "isFirstUseAutoConnect";
    private static final String current_mode_home30s = "currentModeHome30S";
    private static final String haveConnectHome30S = "haveConnectHome30S";
    private static final String needEstimate = "needEstimate";
    private static final String mainEstimateStr = "mainEstimate";
    private static final String haveShowEyeHandleCheckAngle = "haveShowEyeHandleCheckAngle";
    private static final String show_tw100_times_date = "showTw100TimesDate";
    private static final String focus_distance_useable = "focusDistanceUseable";
    private static final String sensor_useable = "sensorUsable";
    private static final String wellcome_picture_url = "wellcomPictureUrl";
    private static final String version_web_old = "versionWebOld";
    private static final String version_web_new = "versionWebNew";
    private static final String mac_by_flake = "macFlake";
    private static final String videoSearch = "videoSearch";
    private static final String music_search = "musicSearch";
    private static final String forien_service_online = "forienServiceOnLine";
    private static final String agreen_policy = "agreenPolicy";
    private static final String scall_times = "scalltimes";
    private static final String wifi_password = "wifiPassword";
    private static final String show_figure_doctor_time = "showFigureDoctorTime";
    private static final String show_figure_doctor_adjust_light = "showFigureDoctorAdjustLight";
    private static final String ipFromService = "ipFromService";
    private static final String acceptFigureAgreement = "acceptFigureAgreement";
    private static final String haveShowUltraxRightTip = "haveShowUltraxRightTip";
    /**
     * Public and not final; the current-product getters and setters read it at each call, so
     * changing it moves where they look.
     */
    public static String currentProduct = "currentProduct";

    private static final String show_days = "showDays";

    private static final String invitationAvatar = "invitationAvatar";
    private static final String nickName = "nickNameInviter";
    private static final String haveCheckedUUids = "haveCheckedUUids";
    private static final String needCheckUuId = "needCheckUuId";
    private static final String isBaseStyle = "isBaseStyleLocal";
    private static final String back_light = "backLight";
    private static final String group_photo_video = "groupPhotoVideo";
    private static final String showEyeHandleTipTime = "";
    private static final String musics_local_song_bean = "musicLocalSongBean";
    private static final String show_usehelp_dialog = "showUseHelpDialog";
    private static final String invitedAccount = "invitedAccount";
    private static final String inviteCodeSendBySelf = "inviteCodeSendBySelf";
    private static final String inviterAccount = "inviterAccount";
    private static final String inviteCode = "inviteCode";
    private static final String showWorkCover = "showWorkCover";
    private static final String appUseTime = "appUseTime";
    private static final String healthStatus = "healthStatus";
    private static final String language_set = "languageSet";
    private static final String haveAddNote3 = "haveAddNote3";
    private static final String shouldShowShareVideo = "shouldShowShareVideo";
    private static final String haveShowWashTip = "haveShowWashTip";
    private static final String haveShowSwitch5Gto24G = "showSwitch5Gto24G";
    private static final String haveShowDisinfectTip = "haveShowDisinfectTip";
    private static final String haveShowMoreConnectWays = "haveShowMoreConnectWays";
    private static final String haveShowAdjustDevice = "haveShowAdjustDevice";
    private static final String haveShowRecordTip = "haveShowRecordTip";
    private static final String haveShowEyeHandleCoverTip = "haveShowEyeHandleCoverTip";
    private static final String show_acen_tip_times = "showAcenTipTimes";
    private static final String sale_information = "saleInformation";
    private static final String show_open_notification = "showOpenNotification";
    private static final String haveShowYaDangNorseBuyTipTime = "haveShowYaDangNorseBuyTipTime";
    private static final String haveShowYaDangOrialTipTime = "haveShowYaDangOrialTipTime";
    private static final String address_local = "addressLocal";
    private static final String board_macrd = "boardMc";
    /**
     * Used as a prefix: the work-mode number is appended to form one key per mode in
     * getCameraLight and setCameraLight.
     */
    private static final String camera_light_tweezer = "cameraLighttweezer";
    private static final String currentSelectedOpen = "currentSelectedOpen";
    private static final String token = "token";
    private static final String category = "category";
    /**
     * Used as a prefix: setProductList appends the category id to form one key per category.
     */
    private static final String product_list = "productList";
    private static final String feed_back = "feedBack";
    private static final String is_classic_ui = "isClassicUi";
    private static final String have_show_introduce_page = "haveShowIntroducePage";

    /**
     * 本地固件下载时间，写入时最大为10
     *
     * @return
     */
    public static final int getLocalFirmwareDownloadTime() {
        // Returns 0 both when nothing is stored and when the read throws, so callers cannot tell
        // those two cases apart.
        try {
            return Hawk.get(local_firmware_download_time, 0);
        } catch (Exception ex) {

        }
        return 0;
    }

    public static final void setLocalFirmwareDownloadTime(int time) {
        try {
            // Values are capped on write. For example, 15 is saved as 10 and 7 as 7, while values
            // below zero pass through unchanged.
            if (time > 10) {
                Hawk.put(local_firmware_download_time, 10);
            } else {
                Hawk.put(local_firmware_download_time, time);
            }
        } catch (Exception ex) {

        }
    }

    public static final void refreshAssetFirms(String fileName) {
        try {
            // Reads the stored name list as a raw list; a fresh empty list is the default when the
            // key is absent.
            List infos = Hawk.get(local_firmware_info_asset, new ArrayList());
            // Appends only names not already present, so refreshing the same name twice leaves one
            // entry; the size check just lets the first name into an empty list.
            if (infos.size() == 0 || !infos.contains(fileName)) {
                infos.add(fileName);
            }
            // Written back even when nothing was added, which keeps the stored list equal to the
            // in-memory one.
            Hawk.put(local_firmware_info_asset, infos);
        } catch (Exception ex) {

        }
    }

    public static List<String> getAssetFirms() {
        // Unlike most getters here there is no try block, so a Hawk read failure reaches the
        // caller.
        List infos = Hawk.get(local_firmware_info_asset, new ArrayList());
        return infos;
    }

    public static void clearAssetFirms() {
        // Stores an empty list rather than removing the key, so getAssetFirms afterwards returns
        // an empty list.
        List list = new ArrayList();
        Hawk.put(local_firmware_info_asset, list);
    }

    public static final JSONArray getLocalFirmwareInfos() {
        try {
            // The array is kept as a JSON string. An empty or absent string yields null, not an
            // empty array, and a parse failure also yields null.
            String unitJson = Hawk.get(local_firmware_info, "");
            if (TextUtils.isEmpty(unitJson)) {
                return null;
            }
            return JSONArray.parseArray(unitJson);
        } catch (Exception ex) {

        }
        return null;
    }

    /**
     * Merges one firmware entry into the stored array by its fileName, updating the matching entry
     * in place or appending the entry when no match exists.
     */
    public static void refreshLocalFirmwareInfo(JSONObject unit) {
        try {
            JSONArray originUnits = getLocalFirmwareInfos();
            if (originUnits != null) {
                // An entry without fileName makes this null. The equals call below then throws,
                // and the catch leaves the stored array unchanged.
                String fileName = unit.getString("fileName");
                boolean replace = false;
                for (int i = 0; i < originUnits.size(); i++) {
                    JSONObject originUnit = originUnits.getJSONObject(i);
                    if (fileName.equals(originUnit.getString("fileName"))) {
                        // Only keys the stored entry already has are overwritten, and each is
                        // taken as a string. For example, stored {fileName:x, ver:1, size:5}
                        // merged with {fileName:x, ver:2, md5:m} becomes {fileName:x, ver:"2",
                        // size:null}, and md5 is dropped.
                        for (String key : originUnit.keySet()) {
                            originUnit.put(key, unit.getString(key));
                        }
                        replace = true;
                        break;
                    }

                }
                // With no matching fileName, the whole incoming entry is appended unchanged.
                if (!replace) {
                    originUnits.add(unit);
                }

            } else {
                // Nothing stored, or the stored string failed to parse, so a new array containing
                // only this entry replaces whatever string was there.
                originUnits = new JSONArray();
                originUnits.add(unit);
            }
            // Saved as a JSON string so getLocalFirmwareInfos can parse it back with fastjson.
            Hawk.put(local_firmware_info, originUnits.toJSONString());
        } catch (Exception ex) {

        }
    }

    public static void clearFirmwareInfo() {
        // An empty string makes getLocalFirmwareInfos return null. There is no try block, so
        // failures propagate.
        Hawk.put(local_firmware_info, "");
    }

    public static JSONObject getHfBoardInfo() {
        try {
            // Board info is kept as a JSON string; absent or empty gives null, as does a parse
            // failure.
            String boardJson = Hawk.get(hf_boardinfo, "");
            if (TextUtils.isEmpty(boardJson)) {
                return null;
            }
            return JSONObject.parseObject(boardJson);
        } catch (Exception ex) {

        }
        return null;
    }

    public static void setHfBoardInfo(JSONObject boardInfo) {
        // A null argument is ignored, so this setter cannot clear stored board info.
        if (boardInfo == null) {
            return;
        }
        try {
            Hawk.put(hf_boardinfo, boardInfo.toJSONString());
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage());
        }
    }

    public static boolean getAcceptFigureAgreement() {
        try {
            // Defaults to false until setAcceptFigureAgreement stores a value.
            return Hawk.get(acceptFigureAgreement, false);
        } catch (Exception ex) {

        }
        return false;
    }

    public static void setAcceptFigureAgreement(boolean accept) {
        try {
            Hawk.put(acceptFigureAgreement, accept);
        } catch (Exception ex) {

        }
    }

    public static final String getYaDangproductLast() {
        try {
            // Returns whatever string the setter stored, or "" when absent or unreadable.
            return Hawk.get(yaDangProductLast, "");
        } catch (Exception ex) {

        }
        return "";
    }

    public static final void setYaDangProductLast(String macAddress) {
        try {
            Hawk.put(yaDangProductLast, macAddress);
        } catch (Exception ex) {

        }
    }

    public static boolean getHaveShowSwitch5Gto24G() {
        try {
            // The flag is only ever set to true. An absent key reads as false, but a failed read
            // falls through to return true, so a tip guarded by this is treated as already shown.
            return Hawk.get(haveShowSwitch5Gto24G, false);
        } catch (Exception ex) {

        }
        return true;
    }

    public static void setHaveShowSwitch5Gto24G() {
        try {
            Hawk.put(haveShowSwitch5Gto24G, true);
        } catch (Exception ex) {

        }
    }

    /**
     * 显示购买英诺斯的时间
     *
     * @return
     */
    public static int getHaveShowYaDangNorseBuyTipTimes() {
        try {
            // A plain count; the setter stores the number given, so any incrementing is left to
            // the caller.
            return Hawk.get(haveShowYaDangNorseBuyTipTime, 0);
        } catch (Exception ex) {

        }
        return 0;
    }

    public static void setHaveShowYaDangNorseBuyTipTimes(int times) {
        try {
            Hawk.put(haveShowYaDangNorseBuyTipTime, times);
        } catch (Exception ex) {

        }
    }

    public static int getHaveShowYaDangOrialTipTime() {
        // Count defaults to 0; setHaveShowYaDangOrialTipTime stores the value given without any
        // increment or cap.
        try {
            return Hawk.get(haveShowYaDangOrialTipTime, 0);
        } catch (Exception ex) {

        }
        return 0;
    }

    public static void setHaveShowYaDangOrialTipTime(int times) {
        try {
            Hawk.put(haveShowYaDangOrialTipTime, times);
        } catch (Exception ex) {

        }
    }

    public static ClearLensesDb getClearLensesDb() {
        try {
            // Reads the object stored by setClearLensesTip under the same key. It is null when
            // absent, and a failed cast is caught and also gives null.
            return (ClearLensesDb) Hawk.get(showClearLensesTip, null);
        } catch (Exception ex) {

        }
        return null;
    }

    public static void setClearLensesTip(ClearLensesDb clearLensesDb) {
        try {
            // Stores the object as given, including null; getClearLensesDb reads the same key.
            Hawk.put(showClearLensesTip, clearLensesDb);
        } catch (Exception ex) {

        }
    }

    public static int getHaveShowFigureRightTip() {
        try {
            // A 0/1 flag: 0 when absent, and setHaveShowFigureRightTip only ever writes 1.
            return Hawk.get(haveShowFigureRightTip, 0);
        } catch (Exception ex) {

        }
        return 0;
    }

    public static void setHaveShowFigureRightTip() {
        try {
            Hawk.put(haveShowFigureRightTip, 1);
        } catch (Exception ex) {

        }
    }

    public static DiscoveryDeviceDb getDiscoveryDevice() {
        try {
            // Null when no discovery device has been stored or the stored value cannot be cast.
            return (DiscoveryDeviceDb) Hawk.get(discoveryDeviceStr, null);
        } catch (Exception ex) {

        }
        return null;
    }

    public static void setDiscoveryDeviceDb(DiscoveryDeviceDb discoveryDeviceDb) {
        try {
            Hawk.put(discoveryDeviceStr, discoveryDeviceDb);
        } catch (Exception ex) {

        }
    }

    public static UserLoginInfo getUserLoginInfo() {
        try {
            // Null when nothing is stored; setLoginOut does not clear this entry.
            return (UserLoginInfo) Hawk.get(userLoginInfo, null);
        } catch (Exception ex) {

        }
        return null;
    }

    public static void setUserLoginInfo(UserLoginInfo info) {
        try {
            Hawk.put(userLoginInfo, info);
        } catch (Exception ex) {

        }
    }

    public static boolean getIsFirstUseAutoConnect() {
        try {
            // Defaults to false, so a fresh install reads false until setIsFirstUseAutoConnect
            // writes a value.
            return Hawk.get(isFirstUseAutoConnect, false);
        } catch (Exception ex) {

        }
        return false;
    }


    public static void setIsFirstUseAutoConnect(boolean firstUse) {
        try {
            Hawk.put(isFirstUseAutoConnect, firstUse);
        } catch (Exception ex) {

        }
    }

    public static YaDangDb getYaDangProducts50() {
        try {
            // Hawk.get without a default returns null when the key is absent, and that null is
            // passed straight through.
            YaDangDb result = (YaDangDb) Hawk.get(yaDangProducts50);
            return result;
        } catch (Exception ex) {

        }
        return null;
    }

    public static void setYaDangProducts50(YaDangDb yaDangDb50) {
        try {
            Hawk.put(yaDangProducts50, yaDangDb50);
        } catch (Exception ex) {

        }
    }

    public static List<YaDangDb> getYaDangProducts() {
        try {
            // Returns the stored list, or an empty list when absent or on a read failure.
            List<YaDangDb> result = Hawk.get(yaDangProducts, new ArrayList());
            return result;
        } catch (Exception ex) {

        }
        return new ArrayList<>();
    }


    public static void setYaDangProduct(YaDangDb product) {
        try {
            // Reads the current cache so the new product can be checked against it by uuid before
            // saving.
            List<YaDangDb> caches = Hawk.get(yaDangProducts, new ArrayList());
            boolean needSave = true;
            for (YaDangDb cache : caches) {
                // Matching is by uuid only. A product whose uuid is already cached is not saved,
                // so newer data for that uuid is dropped. A cached entry with a null uuid throws
                // here, the catch swallows it, and nothing is saved.
                if (cache.getUuid().equals(product.getUuid())) {
                    needSave = false;
                    break;
                }
            }
            // The list is written back only when something was appended.
            if (needSave) {
                caches.add(product);
                Hawk.put(yaDangProducts, caches);
            }
        } catch (Exception ex) {

        }
    }


    public static void refreshYaDangProduct50() {
        try {
            // With nothing stored this is a no-op; otherwise the stored object is marked as sent
            // and written back.
            YaDangDb yaDangDb50 = getYaDangProducts50();
            if (yaDangDb50 == null) {
                return;
            }
            yaDangDb50.setHaveSendService(true);
            Hawk.put(yaDangProducts50, yaDangDb50);
        } catch (Exception ex) {

        }
    }

    //消毒提示是否已经显示过
    public static int getHaveShowDinsinfectTip() {
        try {
            // A 0/1 flag: 0 until setHaveShowDinsinfectTip writes 1.
            return Hawk.get(haveShowDisinfectTip, 0);
        } catch (Exception ex) {

        }
        return 0;
    }

    public static void setHaveShowDinsinfectTip() {
        try {
            Hawk.put(haveShowDisinfectTip, 1);
        } catch (Exception ex) {

        }
    }

    //是否已经提示过更多连接方式
    public static int getHaveShowMoreConnectWays() {
        try {
            // A 0/1 flag: 0 until setHaveShowMoreConnectWays writes 1.
            return Hawk.get(haveShowMoreConnectWays, 0);
        } catch (Exception ex) {

        }
        return 0;
    }

    public static void setHaveShowMoreConnectWays() {
        try {
            Hawk.put(haveShowMoreConnectWays, 1);
        } catch (Exception ex) {

        }
    }

    //是否已经提示过调整设备
    public static int getHaveShowAdjustDevice() {
        try {
            // A 0/1 flag: 0 until setHaveShowAdjustDevice writes 1.
            return Hawk.get(haveShowAdjustDevice, 0);
        } catch (Exception ex) {

        }
        return 0;
    }

    public static void setHaveShowAdjustDevice() {
        try {
            Hawk.put(haveShowAdjustDevice, 1);
        } catch (Exception ex) {

        }
    }

    //是否已经显示过录制提示
    public static int getHaveShowRecordTip() {
        try {
            // A 0/1 flag: 0 until setHaveShowRecordTip writes 1.
            return Hawk.get(haveShowRecordTip, 0);
        } catch (Exception ex) {

        }
        return 0;
    }

    public static void setHaveShowRecordTip() {
        try {
            Hawk.put(haveShowRecordTip, 1);
        } catch (Exception ex) {

        }
    }

    /**
     * 获取最近一次连接的设备
     *
     * @return
     */
    public static final String getLastConnectedDevice() {
        try {
            // Holds only the single latest device; the ordered history is kept by
            // addLastConnectedDevice.
            return Hawk.get(lastConnectedDevice, "");
        } catch (Exception ex) {

        }
        return "";
    }

    public static final void setLastConnectedDevice(String device) {
        try {
            // Writes the single latest value first. addLastConnectedDevice catches its own errors,
            // so a failed history update still leaves this value saved.
            Hawk.put(lastConnectedDevice, device);
            //加入到通过一个数组里面来存储
            addLastConnectedDevice(device);
        } catch (Exception ex) {

        }
    }

    /**
     * 加入到集合里面，最新的放在最前，最多保留10个
     */
    public static final void addLastConnectedDevice(String device) {
        try {
            // Works on the stored history list, or on a new empty list when none exists.
            ArrayList<String> connectedDevices = getLastConnectedAllDevices();
            // Removing an existing copy first keeps each device in the list only once, so it moves
            // to the front instead of appearing twice.
            if (connectedDevices.contains(device)) {
                connectedDevices.remove(device);
            }
            // Example: [A, B, C] with B added becomes [B, A, C]. With ten entries, a new K goes
            // first and the eleventh, oldest entry is removed below.
            connectedDevices.add(0, device);
            if (connectedDevices.size() > 10) {
                connectedDevices.remove(connectedDevices.size() - 1);
            }
            // The whole list is written back after every call, even when the order did not change.
            Hawk.put(lastConnectedAllDevices, connectedDevices);
        } catch (Exception ex) {

        }
    }

    public static final ArrayList<String> getLastConnectedAllDevices() {
        try {
            // Returns the stored list newest-first, or an empty list when none exists or the read
            // fails.
            return Hawk.get(lastConnectedAllDevices, new ArrayList());
        } catch (Exception ex) {

        }
        return new ArrayList<>();
    }

    public static void setHaveCheckedUUids(String uuid, String isCheckedpath) {
        try {
            // Maps uuid to a check value; getHaveCheckedByUUid and setNeedCheckedUuId read the
            // same map.
            Map<String, String> checkedMap = Hawk.get(haveCheckedUUids, new HashMap());
            if (checkedMap == null) {
                return;
            }
            //如果里面的size大于30了，就将之前的全部删除
            if (!checkedMap.isEmpty() && checkedMap.size() > 30) {
                checkedMap.clear();
            }
            // Putting an existing uuid replaces its value without changing the map size.
            checkedMap.put(uuid, isCheckedpath);
            // Each entry is passed to LogCook.e before saving.
            for (String key : checkedMap.keySet()) {
                LogCook.e(TAG, "map对应值：" + key + ":" + checkedMap.get(key));
            }
            LogCook.e(TAG, "---------");
            // Saves the whole map after the put, including a cleared-then-refilled one.
            Hawk.put(haveCheckedUUids, checkedMap);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * 根据UUID获取验证状态，没有记录时返回"1"
     */
    public static String getHaveCheckedByUUid(String uuid) {
        try {
            // Returns "1" on a read failure as well as for an unknown uuid. A uuid stored with a
            // null value returns null, since containsKey is still true.
            Map<String, String> checkedMap = Hawk.get(haveCheckedUUids, new HashMap());
            if (checkedMap != null && checkedMap.containsKey(uuid)) {
                return checkedMap.get(uuid);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return "1";
    }

    /**
     * 设置需要验证的UUID
     */
    public static void setNeedCheckedUuId(String uuid) {
        try {
            // An empty or null uuid clears the pending value to "" instead of leaving the old one.
            if (TextUtils.isEmpty(uuid)) {
                Hawk.put(needCheckUuId, "");
                return;
            }
            Map<String, String> checkedMap = Hawk.get(haveCheckedUUids, new HashMap());
            if (checkedMap != null) {
                // A uuid already in the checked map is skipped, so any previously pending uuid
                // stays in place.
                if (!checkedMap.containsKey(uuid)) {
                    Hawk.put(needCheckUuId, uuid);
                    return;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * 获取需要验证的UUID
     */
    public static String getNeedCheckUuId() {
        try {
            // "" means no uuid is pending, whether it was cleared or never set.
            return Hawk.get(needCheckUuId, "");
        } catch (Exception e) {

        }
        return "";
    }

    public static void setBoardActiveDate(String date) {
        try {
            // Stores the date string exactly as given; no format is checked.
            Hawk.put(boardActiveDate, date);
        } catch (Exception e) {

        }
    }

    public static String getBoardActiveDate() {
        try {
            // "" when no date is stored or the read fails.
            return Hawk.get(boardActiveDate, "");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 是否已经显示了清洗提示
     */
    public static void setHaveShowWashTip() {
        // No try block, unlike most setters here, so storage errors reach the caller.
        Hawk.put(haveShowWashTip, true);
    }

    public static boolean getHaveShowWashTip() {
        // Defaults to false. Exceptions propagate because there is no try block.
        return Hawk.get(haveShowWashTip, false);
    }


    /**
     * 当前选中的清洗模式
     *
     * @param washModeDb
     */
    public static void setSelectedWashMode(WashModeDb washModeDb) {
        try {
            // Stores the whole mode object; getSelectedWashMode returns it, or null when absent or
            // on failure.
            Hawk.put(selectedWashMode, washModeDb);
        } catch (Exception e) {

        }
    }

    public static WashModeDb getSelectedWashMode() {
        try {
            return Hawk.get(selectedWashMode, null);
        } catch (Exception e) {
            return null;
        }
    }


    public static void setShouldShowShareVideo() {
        try {
            // One-way flag: only true is ever written, and getShouldShareVideo reads false until
            // then.
            Hawk.put(shouldShowShareVideo, true);
        } catch (Exception e) {

        }
    }

    public static boolean getShouldShareVideo() {
        try {
            return Hawk.get(shouldShowShareVideo, false);

        } catch (Exception ex) {

        }
        return false;
    }

    public static void setHaveAddNote3() {
        try {
            // One-way flag: false until this stores true.
            Hawk.put(haveAddNote3, true);
        } catch (Exception e) {

        }
    }

    public static boolean getHaveAddNote3() {
        try {
            return Hawk.get(haveAddNote3, false);
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * 之前连接的WiFi名字
     *
     * @param wifiName
     */
    public static void setConnectedWifiName(String wifiName) {
        try {
            // Stores the name as given, including empty or null.
            Hawk.put(connectedWifiName, wifiName);
        } catch (Exception ex) {

        }
    }

    public static String getConnectedWifiName() {
        try {
            return Hawk.get(connectedWifiName, "");
        } catch (Exception ex) {
            return "";
        }
    }

    //是否曾经连接过Home30S
    public static void setHaveConnectHome30S() {
        try {
            // One-way flag: once true it is never reset by this class.
            Hawk.put(haveConnectHome30S, true);
        } catch (Exception ex) {

        }
    }

    public static boolean getHaveConnectHome30S() {
        try {
            return Hawk.get(haveConnectHome30S, false);
        } catch (Exception ex) {

        }
        return false;
    }

    //是否已经显示过请检查图片角度，只显示一次
    public static void setHaveShowEyeHandleCheckAngle() {
        try {
            // Only ever writes true, which keeps the check-angle notice to a single showing.
            Hawk.put(haveShowEyeHandleCheckAngle, true);
        } catch (Exception ex) {

        }
    }

    public static boolean getHaveShowEyeHandleCheckAngle() {
        // No try block, so a read failure propagates instead of returning false.
        return Hawk.get(haveShowEyeHandleCheckAngle, false);
    }


    public static void setShowEyeHandleTipTime(List<EyeHandleTipData> eyeHandleTipDatas) {
        // Stores the whole list as given, and there is no try block, so storage errors reach the
        // caller.
        Hawk.put(showEyeHandleTipTime, eyeHandleTipDatas);
    }

    public static List<EyeHandleTipData> getShowEyeHandleTipTime() {
        return Hawk.get(showEyeHandleTipTime, new ArrayList<>());
    }

    public static void setWashPersonDbJa(List<WashPersonDbJa> washPersonDbs) {
        // The whole list replaces any stored one; no merge with earlier entries.
        Hawk.put(washPersonInfos, washPersonDbs);
    }

    public static List<WashPersonDbJa> getWashPersonDbsJa() {
        // Returns an empty list when nothing is stored; no try block.
        return Hawk.get(washPersonInfos, new ArrayList<>());
    }


    public static void setIpFromService(String ip) {
        // The setter has no try block, while getIpFromService swallows read errors and returns "".
        Hawk.put(ipFromService, ip);
    }

    public static String getIpFromService() {
        try {
            return Hawk.get(ipFromService, "");
        } catch (Exception e) {

        }
        return "";
    }

    public static void setHaveShowEyeHandleCoverTip() {
        try {
            // One-way flag: only true is ever written.
            Hawk.put(haveShowEyeHandleCoverTip, true);
        } catch (Exception ex) {

        }
    }

    public static boolean getHaveShowEyeHandleCoverTip() {
        try {
            return Hawk.get(haveShowEyeHandleCoverTip, false);
        } catch (Exception ex) {

        }
        return false;
    }

    public static void setWatchExerciseTimes() {
        try {
            // Always writes 1, so getWatchExerciseTimes can only return 0 or 1.
            Hawk.put(watchExercise, 1);
        } catch (Exception ex) {

        }
    }

    public static int getWatchExerciseTimes() {
        try {
            return Hawk.get(watchExercise, 0);
        } catch (Exception ex) {

        }
        return 0;
    }

    /**
     * The type argument is used directly as the Hawk key, so each type keeps its own state.
     */
    public static void setWhatchVideoTimes(String type, String times) {
        try {
            // "2" is always written, overriding any earlier value.
            if ("2".equalsIgnoreCase(times)) {
                Hawk.put(type, times);
                return;
            }
            // "1" is written only while the stored value is still "0". The sequence is "0" to "1"
            // to "2", and "2" never falls back to "1". Any other string is ignored.
            if ("1".equalsIgnoreCase(times)) {
                String result = getWhatchVideoTimes(type);
                if ("0".equalsIgnoreCase(result)) {
                    Hawk.put(type, times);
                }
            }

        } catch (Exception ex) {

        }
    }

    public static String getWhatchVideoTimes(String type) {
        try {
            // "0" is the starting state for an unseen key and is also returned when the read
            // fails.
            return Hawk.get(type, "0");
        } catch (Exception ex) {

        }

        return "0";
    }

    public static void setCurrentModeHome30S(int mode) {
        try {
            // getCurrentModeHome30S returns -1 when no mode is stored.
            Hawk.put(current_mode_home30s, mode);
        } catch (Exception ex) {

        }
    }

    public static int getCurrentModeHome30S() {
        try {
            return Hawk.get(current_mode_home30s, -1);
        } catch (Exception ex) {

        }
        return -1;
    }

    public static void setOldManMode40(float mode) {
        try {
            // Any float is stored; getOldManMode40 falls back to 1.0f when nothing is stored or
            // the read fails.
            Hawk.put(old_man_mode40, mode);
        } catch (Exception ex) {

        }
    }

    public static float getOldManMode40() {
        try {
            return Hawk.get(old_man_mode40, 1.0f);
        } catch (Exception ex) {

        }
        return 1.0f;
    }

    public static void setOldManMode(float mode) {
        try {
            Hawk.put(old_man_mode, mode);
        } catch (Exception ex) {

        }
    }

    public static float getOldManMode() {
        return 1.0f;
    }

    public static final void setMacForPhone(String mac) {
        try {
            // An empty or null mac is ignored, so the previously saved value stays in place.
            if (!TextUtils.isEmpty(mac)) {
                Hawk.put(mac_for_phone, mac);
            }
        } catch (Exception ex) {

        }
    }

    public static String getMacForPhone() {
        try {
            return Hawk.get(mac_for_phone, "");
        } catch (Exception ex) {

        }
        return "";
    }


    public static void setShowFigureDoctorAdjustLight(boolean is) {
        // No try block on this setter or its getter, which defaults to true.
        Hawk.put(show_figure_doctor_adjust_light, is);
    }

    public static boolean getShowFigureDoctorAdjustLight() {
        return Hawk.get(show_figure_doctor_adjust_light, true);
    }

    public static int getShowFigureDoctorTime() {
        // 0 when nothing is stored or the read fails; the setter stores the value given.
        try {
            return Hawk.get(show_figure_doctor_time, 0);
        } catch (Exception ex) {

        }
        return 0;
    }

    public static void setShowFigureDoctorTime(int time) {
        try {
            Hawk.put(show_figure_doctor_time, time);
        } catch (Exception e) {

        }
    }

    public static void setGroupPhotoVideo(List<PhotoGroupItem> groupPhotoVideos) {
        try {
            // A null or empty list is stored as "", which getGroupPhotoVideo turns back into an
            // empty list.
            if (groupPhotoVideos == null || groupPhotoVideos.size() <= 0) {
                Hawk.put(group_photo_video, "");
            } else {
                // Serialized with fastjson so the getter can parse it into PhotoGroupItem objects.
                Hawk.put(group_photo_video, JSON.toJSONString(groupPhotoVideos));
            }
        } catch (Exception ex) {

        }
    }

    public static List<PhotoGroupItem> getGroupPhotoVideo() {
        try {
            // Always returns a list, never null: empty for "" and also empty after a parse
            // failure, which is logged.
            String result = Hawk.get(group_photo_video, "");
            List<PhotoGroupItem> groupItems = new ArrayList<>();
            if (TextUtils.isEmpty(result)) {
                return groupItems;
            }
            groupItems = JSONArray.parseArray(result, PhotoGroupItem.class);
            return groupItems;
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage());
        }
        return new ArrayList<>();
    }

    public static void setShowCtdCourseTimes(String times) {
        try {
            // Hawk.get without a default gives null when the key is absent, which is handled just
            // below.
            List<String> days = Hawk.get(showCtdCourseTimes);
            if (days == null) {
                days = new ArrayList<>();
            }
            // Appends while the list has at most 7 entries, so it stops at 8. Duplicates are not
            // checked, and the list is written back even when nothing was added.
            if (days.size() <= 7) {
                days.add(times);
            }
            Hawk.put(showCtdCourseTimes, days);
        } catch (Exception ex) {

        }
    }

    public static boolean getNeedShowCtdCourseTimes(String time) {
        try {
            // An empty time always answers false without reading the list.
            if (TextUtils.isEmpty(time)) return false;
            List<String> allTimes = Hawk.get(showCtdCourseTimes);
            if (allTimes == null) {
                return true;
            }
            // Five or more recorded times answer false. Otherwise the answer is true unless this
            // time is already in the list. Example: [d1, d2] with d3 is true, and with d1 is
            // false. Read errors answer false.
            if (allTimes.size() >= 5) {
                return false;
            }
            for (String date : allTimes) {
                if (time.equals(date)) {
                    return false;
                }
            }
        } catch (Exception ex) {
            return false;
        }
        return true;
    }

    public static final void setInviteCodeSendBySelf(String myInviteCode) {
        try {
            // Stores the code as given; the getter returns "" when absent.
            Hawk.put(inviteCodeSendBySelf, myInviteCode);
        } catch (Exception ex) {

        }
    }

    public static String getInviteCodeSendBySelf() {
        try {
            return Hawk.get(inviteCodeSendBySelf, "");
        } catch (Exception ex) {

        }
        return "";
    }

    public static void setNickNameInviter(String nickNameInviter) {
        // The inviter and invite setters and getters below have no try blocks, and each getter
        // defaults to "".
        Hawk.put(nickName, nickNameInviter);
    }

    public static String getNickNameInviter() {
        return Hawk.get(nickName, "");
    }


    public static void setInvitationAvatar(String avatar) {
        Hawk.put(invitationAvatar, avatar);
    }

    public static String getInvitationAvatar() {
        return Hawk.get(invitationAvatar, "");
    }

    public static void setInviterAccount(String inviterAccount1) {
        Hawk.put(inviterAccount, inviterAccount1);
    }

    public static String getInviterAccount() {
        return Hawk.get(inviterAccount, "");

    }

    public static void setInvitedAccount(String invitedAccount1) {
        Hawk.put(invitedAccount, invitedAccount1);
    }

    public static String getInvitedAccount() {
        return Hawk.get(invitedAccount, "");

    }


    public static void setInviteCode(String inviteCode1) {
        Hawk.put(inviteCode, inviteCode1);
    }


    public static String getInviteCode() {
        return Hawk.get(inviteCode, "");
    }


    /**
     * Returns whether to show. An empty date returns true without recording anything.
     */
    public static boolean setShowTw100TimesDate(String date) {
        try {
            if (TextUtils.isEmpty(date)) return true;
            List<String> stringList = Hawk.get(show_tw100_times_date, new ArrayList<>());
            if (stringList != null) {
                // Stops once three distinct dates are stored, so the answer is true on at most
                // three different days.
                if (stringList.size() >= 3) {
                    return false;
                }
                // A date already recorded returns false, so repeated calls on the same day answer
                // true only once. Example: [] with d1 records it and returns true; d1 again
                // returns false.
                if (stringList.contains(date)) {
                    return false;
                }
                stringList.add(date);
                Hawk.put(show_tw100_times_date, stringList);
            }
        } catch (Exception ex) {
            // A failure is logged and then the method falls through to return true.
            Log.e("HawkUtil", ex.getMessage());
        }
        return true;
    }

    public static void setAdForeign(boolean on) {
        try {
            Hawk.put(ad_foreign_on, on);
        } catch (Exception ex) {

        }
    }

    public static boolean getAdForeign() {
        try {
            // Defaults to false when never set or when the read fails.
            return Hawk.get(ad_foreign_on, false);
        } catch (Exception ex) {

        }
        return false;
    }

    public static void setWifiPassword(String productNameType, String password) {

        try {
            // One map holds a password per product name type. Putting an existing type overwrites
            // its password.
            Map<String, String> passwordDbMap = (Map<String, String>) Hawk.get(wifi_password, new HashMap<String, String>());
            passwordDbMap.put(productNameType, password);
            Hawk.put(wifi_password, passwordDbMap);
        } catch (Exception ex) {

        }
    }

    public static String getWifiPassword(String productNameType) {
        try {
            Map<String, String> passwordDbMap = (Map<String, String>) Hawk.get(wifi_password, new HashMap<String, String>());
            // An unknown type returns null, not ""; "" comes back only when the read fails.
            return passwordDbMap.get(productNameType);
        } catch (Exception ex) {

        }
        return "";
    }

    public static boolean getHasShowConfigCourse() {
        try {
            // Defaults to false; setHasShowConfigCourse only ever writes true.
            return (boolean) Hawk.get(has_show_config_course, false);
        } catch (Exception ex) {

        }
        return false;
    }

    public static void setHasShowConfigCourse() {
        try {
            Hawk.put(has_show_config_course, true);
        } catch (Exception ex) {

        }
    }

    public static void setCurrentDateWindow(String value) {
        try {
            // Empty or null values are ignored, so the previous window value stays stored.
            if (TextUtils.isEmpty(value)) {
                return;
            }
            Hawk.put(current_date_window, value);
        } catch (Exception ex) {

        }
    }

    public static String getCurrentDateWindow() {
        try {
            return Hawk.get(current_date_window, "");
        } catch (Exception ex) {

        }
        return "";
    }

    public static void setShowUsehelpDialog(String date) {
        try {
            // Appends with no cap and no duplicate check. An empty date is ignored.
            List<String> usehepDialogs = getShowUseHelpDialogTimes();
            if (TextUtils.isEmpty(date) || usehepDialogs == null) return;
            usehepDialogs.add(date);
            Hawk.put(show_usehelp_dialog, usehepDialogs);
        } catch (Exception ex) {

        }
    }

    public static List<String> getShowUseHelpDialogTimes() {
        try {
            // Returns an empty list when nothing is stored or the read fails.
            return (List) Hawk.get(show_usehelp_dialog, new ArrayList<>());
        } catch (Exception ex) {

        }
        return new ArrayList<>();
    }

    public static void setCurrentDate(String currDate) {
        try {
            // Stores the date string as given, including empty.
            Hawk.put(current_date, currDate);
        } catch (Exception ex) {

        }
    }

    public static String getCurrentDate() {
        try {
            return Hawk.get(current_date, "");
        } catch (Exception ex) {

        }
        return "";
    }

    public static void setShareSale(JSONObject saleObj) {
        try {
            // Null is stored as "", which getShareSale turns into an empty JSONObject.
            if (saleObj == null) {
                Hawk.put(share_sale, "");
            } else {
                Hawk.put(share_sale, saleObj.toJSONString());
            }
        } catch (Exception ex) {

        }
    }

    public static JSONObject getShareSale() {
        // Never returns null: an empty object comes back for "" and also when parsing throws,
        // since result keeps its initial value.
        JSONObject result = new JSONObject();
        try {
            String saleString = Hawk.get(share_sale, "");
            if (TextUtils.isEmpty(saleString)) return result;
            result = JSON.parseObject(saleString);
        } catch (Exception ex) {

        }
        return result;
    }

    public static void setPersonal_adid(boolean personal) {
        try {
            Hawk.put(personal_adid, personal);
        } catch (Exception ex) {

        }
    }

    public static boolean getPersonal_adid() {
        try {
            // Hawk.get without a default returns null when never set. Unboxing that null throws,
            // the catch swallows it, and the method returns true, so true is the effective
            // default.
            return (boolean) Hawk.get(personal_adid);
        } catch (Exception ex) {

        }
        return true;
    }

    public static void setService_push(boolean service_push1) {
        try {
            Hawk.put(service_push, service_push1);
        } catch (Exception ex) {

        }
    }

    public static boolean getService_push() {
        try {
            // Same path as getPersonal_adid: a never-set value fails unboxing and falls through to
            // true.
            return (boolean) Hawk.get(service_push);
        } catch (Exception ex) {

        }
        return true;
    }

    public static void setShowAcenTipTimes(int showAcenTipTimes) {
        try {
            // Stores the count as given; no increment happens here.
            Hawk.put(show_acen_tip_times, showAcenTipTimes);
        } catch (Exception ex) {

        }
    }

    public static int getShowAcenTipTimes() {
        try {
            return Hawk.get(show_acen_tip_times, 0);
        } catch (Exception ex) {

        }
        return 0;
    }

    public static void setSaleInformation(List<JSONObject> saleInformation) {
        try {
            // A null list is ignored and leaves the stored one in place; an empty list is stored.
            if (saleInformation == null) return;
            Hawk.put(sale_information, saleInformation);
        } catch (Exception ex) {

        }
    }

    public static List<JSONObject> getSaleInformation() {
        try {
            // Returns an empty list when nothing is stored or the read fails.
            return Hawk.get(sale_information, new ArrayList<>());
        } catch (Exception ex) {

        }
        return new ArrayList<>();
    }

    public static void setHave_send_board_mac(String have_send_bdmac) {
        try {
            // Expected to receive HAVE_SEND_BOARD_MAC or HAVE_NOT_SEND_BOARD_MAC, though any
            // string is stored.
            Hawk.put(have_send_board_mac, have_send_bdmac);
        } catch (Exception ex) {

        }
    }

    public static String getHave_send_board_mac() {
        try {
            return Hawk.get(have_send_board_mac, HAVE_NOT_SEND_BOARD_MAC);
        } catch (Exception ex) {

        }
        return HAVE_NOT_SEND_BOARD_MAC;
    }

    public static void setBoard_macrd(String macd) {
        try {
            // Stores the value as given; the getter returns "" when absent.
            Hawk.put(board_macrd, macd);
        } catch (Exception ex) {

        }
    }

    public static String getBoard_macrd() {
        try {
            return Hawk.get(board_macrd, "");
        } catch (Exception ex) {

        }
        return "";
    }

    public static void setMemberCountry(String countryCode) {
        try {
            // Stores the code as given; getMember_country returns "" when absent.
            Hawk.put(member_country, countryCode);
        } catch (Exception ex) {

        }
    }

    public static String getMember_country() {
        try {
            return Hawk.get(member_country, "");
        } catch (Exception ex) {

        }
        return "";
    }

    public static void setForienServiceOnLine(boolean is) {
        try {
            // Defaults to false when never set or when the read fails.
            Hawk.put(forien_service_online, is);
        } catch (Exception ex) {

        }
    }

    public static boolean getForienServiceOnLine() {
        try {
            return Hawk.get(forien_service_online, false);
        } catch (Exception ex) {

        }
        return false;
    }

    public static void setRecordTipTimes() {
        try {
            // Reads, adds one and writes in a single expression. For example, an absent count
            // becomes 1.
            Hawk.put(tweer_record_tip_times, Hawk.get(tweer_record_tip_times, 0) + 1);
        } catch (Exception ex) {

        }
    }

    public static int getRecordTipTimes() {
        try {
            // 0 until setRecordTipTimes has run at least once.
            return Hawk.get(tweer_record_tip_times, 0);
        } catch (Exception ex) {

        }
        return 0;
    }

    public static void setAppUseTime(List<Integer> times) {
        try {
            // Stores the list as given, including null.
            Hawk.put(appUseTime, times);
        } catch (Exception ex) {

        }
    }

    public static List<Integer> getAppUseTime() {
        List<Integer> time = new ArrayList<>();
        try {
            // Hawk.get without a default returns null when never set, replacing the empty list, so
            // callers can receive null here.
            time = (List) Hawk.get(appUseTime);
        } catch (Exception ex) {

        }
        return time;
    }

    public static boolean getNeedNotification() {
        try {
            // True until setNeedNotification stores false; this is a one-way switch.
            return Hawk.get(show_open_notification, true);
        } catch (Exception ex) {

        }
        return true;
    }

    public static void setNeedNotification() {
        try {
            Hawk.put(show_open_notification, false);
        } catch (Exception ex) {

        }
    }

    public static List<String> getVideoSearch() {
        List<String> video = new ArrayList<>();
        try {
            // Returns null when never set, because the read without a default overwrites the empty
            // list.
            video = (List) Hawk.get(videoSearch);
        } catch (Exception ex) {

        }
        return video;
    }

    public static void setVideoSearch(List<String> video) {
        try {
            // Stores the list as given, replacing any earlier search history.
            Hawk.put(videoSearch, video);
        } catch (Exception ex) {

        }
    }

    public static List<String> getMusic_search() {
        List<String> music = new ArrayList<>();
        try {
            // Returns null when never set, for the same reason as getVideoSearch.
            music = (List) Hawk.get(music_search);
        } catch (Exception ex) {

        }
        return music;
    }

    public static void setMusic_search(List<String> music) {
        try {
            Hawk.put(music_search, music);
        } catch (Exception ex) {

        }
    }

    public static void setGoToTipNum() {
        try {
            // Counts through getGoToTipNum, so a failed read restarts the count from 0.
            Hawk.put(go_to_tip_num, getGoToTipNum() + 1);
        } catch (Exception ex) {

        }
    }

    public static int getGoToTipNum() {
        try {
            return Hawk.get(go_to_tip_num, 0);
        } catch (Exception ex) {

        }

        return 0;
    }

    public static boolean getNeedGoToTip() {
        // True while the count is 4 or less, that is for the first five counts (0 to 4). After the
        // fifth setGoToTipNum the count is 5 and this returns false.
        return getGoToTipNum() > 4 ? false : true;
    }

    public static void setMacByFlake(String s) {
        try {
            // Stores the value as given; getMacByFlake returns "" when absent.
            Hawk.put(mac_by_flake, s);
        } catch (Exception e) {

        }
    }

    public static String getMacByFlake() {
        try {
            return Hawk.get(mac_by_flake, "");
        } catch (Exception ex) {

        }
        return "";
    }

    public static boolean getNeedShowOnLineDialog(String dateday) {
        try {
            // An empty day answers true, as do a missing list and any read failure.
            if (TextUtils.isEmpty(dateday)) return true;
            List<String> dates = Hawk.get(show_days);
            if (dates == null) {
                return true;
            }
            // Exactly ten recorded days answer false; otherwise a day already in the list answers
            // false.
            if (dates.size() == 10) return false;
            for (String date : dates) {
                if (dateday.equals(date)) {
                    return false;
                }
            }
        } catch (Exception ex) {

        }
        return true;
    }

    public static void setShowDays(String dateday) {
        try {
            // Appends the day with no cap and no duplicate check, starting a new list when none is
            // stored.
            List<String> days = Hawk.get(show_days);
            if (days == null) {
                days = new ArrayList<>();
            }
            days.add(dateday);
            Hawk.put(show_days, days);
        } catch (Exception ex) {

        }
    }

    public static boolean getAgreenPolicy() {
        try {
            // Defaults to false, so an absent or unreadable value counts as not agreed.
            return Hawk.get(agreen_policy, false);
        } catch (Exception ex) {

        }

        return false;
    }

    public static void setAgreenPolicy(boolean agree) {
        try {
            // Stores the choice as given, so it can be reset to false.
            Hawk.put(agreen_policy, agree);
        } catch (Exception ex) {

        }
    }

    public static void setWellComePictureUrl(String pictureUrl) {
        try {
            // Stores the url as given; the getter returns "" when absent.
            Hawk.put(wellcome_picture_url, pictureUrl);
        } catch (Exception ex) {

        }
    }

    public static String getWellComePictureUrl() {
        try {
            return Hawk.get(wellcome_picture_url, "");
        } catch (Exception ex) {

        }
        return "";
    }

    public static void setVersionWebOld(String version) {
        try {
            // The old and new web versions are kept under separate keys, each defaulting to "".
            Hawk.put(version_web_old, version);
        } catch (Exception ex) {

        }
    }

    public static String getVersionWebOld() {
        try {
            return Hawk.get(version_web_old, "");
        } catch (Exception ex) {

        }
        return "";
    }

    public static void setVersionWebNew(String version) {
        try {
            Hawk.put(version_web_new, version);
        } catch (Exception ex) {

        }
    }

    public static String getVersionWebNew() {
        try {
            return Hawk.get(version_web_new, "");
        } catch (Exception ex) {

        }
        return "";
    }

    public static void setHealthStatus(boolean isHealthOnline) {
        try {
            // Defaults to false when never set or when the read fails.
            Hawk.put(healthStatus, isHealthOnline);
        } catch (Exception ex) {

        }
    }

    public static boolean getHealthStatus() {
        try {
            return Hawk.get(healthStatus, false);
        } catch (Exception ex) {

        }
        return false;
    }

    public static final void setHaveShowUltraxRightTip() {
        try {
            // A 0/1 flag: getHaveShowUltraxRightTip reads 0 until this writes 1.
            Hawk.put(haveShowUltraxRightTip, 1);
        } catch (Exception ex) {

        }
    }

    public static int getHaveShowUltraxRightTip() {
        try {
            return Hawk.get(haveShowUltraxRightTip, 0);
        } catch (Exception ex) {

        }
        return 0;
    }

    public static final void setHaveShowWifiSafetyTip() {
        try {
            // One-way flag: only true is ever written.
            Hawk.put(haveShowWifiSafetyTip, true);
        } catch (Exception ex) {

        }
    }

    public static final boolean getHaveShowWifiSafetyTip() {
        try {
            return Hawk.get(haveShowWifiSafetyTip, false);
        } catch (Exception ex) {

        }
        return false;
    }

    public static final void setIsBaseStyle(int style) {
        try {
            // getIsBaseStyle falls back to 1 when nothing is stored.
            Hawk.put(isBaseStyle, style);
        } catch (Exception ex) {

        }
    }

    public static final int getIsBaseStyle() {
        try {
            return Hawk.get(isBaseStyle, 1);
        } catch (Exception ex) {

        }
        return 1;
    }


    public static void setLoginOut() {
        try {
            // Resets token2, login type and IMID to "" and share sale to "". After this,
            // getLoginMacOrNone returns true because the login type is empty. The token key and
            // the stored user login info are left untouched.
            setToken2("");
            setLoginType("");
            setIMID("");
            setShareSale(null);
        } catch (Exception ex) {

        }
    }


    public static boolean getSensorLocked() {
        try {
            // Reads the sensor_useable key; false when never set or when the read fails.
            return Hawk.get(sensor_useable, false);
        } catch (Exception ex) {

        }

        return false;
    }

    public static void setSensorLocked(boolean useable) {
        try {
            Hawk.put(sensor_useable, useable);
        } catch (Exception ex) {

        }
    }

    public static String getLoginType() {
        try {
            // Defaults to "0" when nothing is stored or the read fails.
            return Hawk.get(loginType, "0");
        } catch (Exception ex) {

        }
        return "0";
    }

    /**
     * 登录类型为"2"、"0"或为空时返回true
     */
    public static boolean getLoginMacOrNone() {
        // A fresh install also returns true, because getLoginType falls back to "0".
        String result = getLoginType();
        return "2".equals(result) || "0".equals(result) || TextUtils.isEmpty(result);
    }

    public static void setLoginType(String loginType1) {
        try {
            Hawk.put(loginType, loginType1);
        } catch (Exception ex) {

        }
    }

    public static int getScallTimes() {
        // Stores and returns a plain count with default 0; nothing here increments it.
        try {
            return Hawk.get(scall_times, 0);
        } catch (Exception ex) {

        }
        return 0;
    }

    public static void setScallTimes(int times) {
        try {
            Hawk.put(scall_times, times);
        } catch (Exception ex) {

        }
    }

    public static boolean getByProductId(String vipService) {
        // The argument is used directly as the Hawk key, with default false; there is no try
        // block.
        return Hawk.get(vipService, false);
    }

    public static void setClickNumByName(String productName) {
        try {
            // The product name itself is the Hawk key, so each product has its own counter.
            int clicNumber = getClickNumberByName(productName);
            // The counter stops at 50. For example, 49 becomes 50, and later calls write nothing.
            if (clicNumber < 50) {
                clicNumber += 1;
                Hawk.put(productName, clicNumber);
            }
        } catch (Exception ex) {

        }
    }

    public static int getClickNumberByName(String productName) {
        try {
            return Hawk.get(productName, 0);
        } catch (Exception ex) {

        }
        return 0;
    }

    public static boolean getIsNeedShowHelp(String productName) {
        // True while the product's count is 5 or less; a count of 6 returns false.
        return getClickNumberByName(productName) > 5 ? false : true;
    }

    /**
     * 设置当前产品
     *
     * @param productJson
     */
    public static void setCurrentProduct(JSONObject productJson) {
        // Saved as a JSON string; null is stored as "", which makes the current-product getters
        // return "" or null.
        try {
            if (productJson != null) {
                Hawk.put(currentProduct, productJson.toJSONString());
            } else {
                Hawk.put(currentProduct, "");
            }
        } catch (Exception ex) {

        }
    }

    public static String getCurrentProductId() {
        try {
            // An absent key gives null and an empty value gives "". Both return "", as does a
            // product object without productid.
            String curProduct = (String) Hawk.get(currentProduct);
            if (TextUtils.isEmpty(curProduct)) return "";
            JSONObject object = JSONObject.parseObject(curProduct, JSONObject.class);
            if (object == null) return "";
            if (object.containsKey("productid")) return object.getString("productid");
        } catch (Exception ex) {

        }

        return "";
    }

    public static String getCurrentProductName() {
        try {
            // Same parsing path as getCurrentProductId but returns the name field, or "".
            String curProduct = (String) Hawk.get(currentProduct);
            if (TextUtils.isEmpty(curProduct)) return "";
            JSONObject object = JSONObject.parseObject(curProduct, JSONObject.class);
            if (object == null) return "";
            if (object.containsKey("name")) return object.getString("name");
        } catch (Exception ex) {

        }

        return "";
    }

    public static JSONObject getCurrentProduct() {
        JSONObject curPrd = new JSONObject();
        try {
            String curProduct = (String) Hawk.get(currentProduct);
            // Empty or absent returns null, but a parse failure returns the empty curPrd object,
            // so callers can see either.
            if (TextUtils.isEmpty(curProduct)) return null;
            return JSONObject.parseObject(curProduct, JSONObject.class);
        } catch (Exception ex) {
            return curPrd;
        }

    }


    public static void setToken2(String token2) {
        try {
            // Stores the token as given; setLoginOut clears it by passing "".
            Hawk.put(TOKEN2, token2);
        } catch (Exception ex) {

        }
    }

    public static String getToken2() {
        try {
            // Returns "" when absent or unreadable.
            return Hawk.get(TOKEN2, "");
        } catch (Exception ex) {

        }
        return "";
    }

    public static void setIMID(String imId) {
        try {
            // Stores the id as given; setLoginOut clears it by passing "".
            Hawk.put(IMID, imId);
        } catch (Exception ex) {

        }
    }

    public static String getIMID() {
        try {
            return Hawk.get(IMID, "");
        } catch (Exception ex) {

        }
        return "";
    }

    public static void setTestClick() {
        // No try block and no cap; each call adds one to the clickNumber counter.
        int clicknum = getTestClick();
        int nextClickNum = clicknum + 1;
        Hawk.put(clicNumber, nextClickNum);
    }

    public static int getTestClick() {
        int clickNum = 0;
        clickNum = Hawk.get(clicNumber, 0);
        return clickNum;
    }

    /**
     * The camera light of one work mode, 0 to 1; 0.7 (standard) until set.
     */
    public static float getCameraLight(int mode) {
        try {
            // Each mode has its own key formed by appending the mode number; for example, mode 3
            // reads cameraLighttweezer3.
            return Hawk.get(camera_light_tweezer + mode, 0.7f);
        } catch (Exception ex) {

        }
        return 0.7f;
    }

    public static void setCameraLight(int mode, float light) {
        try {
            // Writes the value without any range check, under the same per-mode key the getter
            // reads.
            Hawk.put(camera_light_tweezer + mode, light);
        } catch (Exception ex) {

        }
    }

    /**
     * The screen brightness of the work screen, 0 to 1; 0.75 (standard) until set.
     */
    public static float getBackLight() {
        try {
            // The 0.75f default is used both when unset and when the read fails.
            return Hawk.get(back_light, 0.75f);
        } catch (Exception ex) {

        }
        return 0.75f;
    }

    public static void setBackLight(float light) {
        try {
            // Writes the value without clamping.
            Hawk.put(back_light, light);
        } catch (Exception ex) {

        }
    }

    public static boolean getFocusDistanceUsefull() {
        try {
            // Defaults to false; setFocusDistanceUseable stores the value given.
            return Hawk.get(focus_distance_useable, false);
        } catch (Exception ex) {

        }
        return false;
    }

    public static void setFocusDistanceUseable(boolean useable) {
        try {
            Hawk.put(focus_distance_useable, useable);
        } catch (Exception ex) {

        }
    }

    /**
     * The language code the user chose, "" for the system language.
     */
    public static String getCurrentSelectLanguage() {
        try {
            // Returns "" when nothing is stored or the read fails.
            return Hawk.get(language_set, "");
        } catch (Exception ex) {

        }
        return "";
    }

    public static void setCurrentLanguage(String language) {
        try {
            Hawk.put(language_set, language);
        } catch (Exception ex) {

        }
    }

    /**
     * True until setShowWorkCover records that the work cover was shown once.
     */
    public static boolean getShowWorkCover() {
        try {
            // An absent key reads as true, but a failed read returns false, so the cover is then
            // skipped.
            return Hawk.get(showWorkCover, true);
        } catch (Exception ex) {

        }
        return false;
    }

    public static void setShowWorkCover() {
        try {
            // Writes false, which makes getShowWorkCover return false from then on.
            Hawk.put(showWorkCover, false);
        } catch (Exception ex) {

        }
    }

    public static int getCurrentSelectedOpen() {
        try {
            // Defaults to 0 when nothing is stored or the read fails.
            return Hawk.get(currentSelectedOpen, 0);
        } catch (Exception ex) {

        }
        return 0;
    }

    public static void setCurrentSelectedOpen(int open) {
        try {
            Hawk.put(currentSelectedOpen, open);
        } catch (Exception ex) {

        }
    }

    /**
     * The unsent feedback draft, null when none is stored.
     */
    public static JSONObject getFeedBack() {
        try {
            // Kept as a JSON string; "" or an absent value gives null, and a parse failure also
            // gives null.
            String feedBack = Hawk.get(feed_back, "");
            if (TextUtils.isEmpty(feedBack)) {
                return null;
            }
            return JSONObject.parseObject(feedBack);
        } catch (Exception ex) {

        }
        return null;
    }

    public static void setFeedBack(JSONObject feedBack) {
        try {
            // Null is stored as "", so getFeedBack then returns null.
            Hawk.put(feed_back, feedBack == null ? "" : feedBack.toJSONString());
        } catch (Exception ex) {

        }
    }

    /**
     * The token of the first API version (see getToken2 for the current one).
     */
    public static String getToken() {
        try {
            // Returns "" when nothing is stored or the read fails.
            return Hawk.get(token, "");
        } catch (Exception ex) {

        }
        return "";
    }

    public static void setToken(String tokenValue) {
        try {
            Hawk.put(token, tokenValue);
        } catch (Exception ex) {

        }
    }

    public static void setCateGory(String categoryJson) {
        try {
            // Stores the category JSON string exactly as given, without parsing.
            Hawk.put(category, categoryJson);
        } catch (Exception ex) {

        }
    }

    /**
     * The product list of one category, stored per category id.
     */
    public static void setProductList(String productJson, String categoryId) {
        try {
            // The category id is appended to the key. For example, id 7 writes under productList7,
            // and a null id writes under productListnull.
            Hawk.put(product_list + categoryId, productJson);
        } catch (Exception ex) {

        }
    }

    public static void setCurrentConnectWifi(String wifiName) {
        try {
            // Writes under the public currentConnectWifi key, apart from the connectedWifiName
            // entry.
            Hawk.put(currentConnectWifi, wifiName);
        } catch (Exception ex) {

        }
    }

    public static void setIsClassicUi(boolean classicUi) {
        try {
            // Stores the choice under the isClassicUi key.
            Hawk.put(is_classic_ui, classicUi);
        } catch (Exception ex) {

        }
    }

    public static void setHaveShowIntroducePage() {
        try {
            // One-way flag: only true is ever written.
            Hawk.put(have_show_introduce_page, true);
        } catch (Exception ex) {

        }
    }

}
