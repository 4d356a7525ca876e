/*
 * Holds app-wide constants: keys naming device and setting values, media folder names, camera and
 * backlight levels, integer codes and web page addresses. Most addresses join a base from
 * Httpbuild2 with a hash route. They are therefore fixed when the class is first initialized, and
 * later changes to that base do not reach them. Several fields are static but not final, so
 * reassigning one changes it for every reader in the process.
 */
package com.ralvator.library.base;

import android.os.Environment;

import com.ralvator.library.http2.Httpbuild2;

public class BaseConfig {

    /**
     * Both welcome image addresses take the picture base from Httpbuild2 at class initialization
     * and differ only in the file name.
     */
    public static final String wellcom_pic_url_forgin = Httpbuild2.getPictureUrl() + "/advert/poweron.png";
    public static final String wellcom_pic_url_inland = Httpbuild2.getPictureUrl() + "/advert/poweron_inland.png";


    /**
     * In this block the non-final keys can be replaced at run time, while the final ones cannot.
     */
    public final static String factory_device = "r1";
    public static String BOARD_BRAND = "brand";
    public final static String BOARD_FACTORY_KEY = "manufacturer";
    public static String MODEL_KEY = "model";
    public static String RANDOM_NUM_KEY = "random_num";
    public final static String BOARD_MADE_FACTORY = "LingmouZhizao";
    public final static String BOARD_NUM_BB = "1.0.46";
    public final static String RELIABILITY_KEY = "reliability";
    public static final String hostAddress = "addressMy";

    public static final String MICROPHONE = "microphone";
    public static final String BAT_CAPACITY = "bat_capacity";
    public static final String RLB_TIME = "rlb_time";
    public static final String CAMERA = "camera";
    public static final String FIRM_WARE = "firmware";
    public static final String WARE_HARE_ML = "hardware";
    public static final String IMID = "imId";
    public static final String WIFI_CHANNEL = "wifi_channel";
    public static final String SUSPENSION = "suspension";
    public static final String VIDEO_TIME = "videotime";
    public static final String FILE = "file";
    public static final String UUID = "uuid";
    public static String CAM_BRIGHTNESS = "cam_brightness";
    public static final String rotate_angle = "rotate_angle";
    public static final String TEST_LOG = "testLog";

    /**
     * Unlike videoFolder, pictureFolder is placed under the standard DCIM directory name taken
     * from Environment.
     */
    public static String videoFolder = "/bebirVids/";

    public static String pictureFolder = "/" + Environment.DIRECTORY_DCIM + "/bebirdPic/";

    public static final int WORK_MODE_TOP_HEIGHT = 56;
    /**
     * Camera light levels descend as 1.0, 0.7 and 0.5; the per-mode defaults reuse 0.7, except the
     * oral default, which starts at the high level.
     */
    public static final float CAMERA_LIGHT_HIGH = 1.0f;
    public static final float CAMERA_LIGHT_STAND = 0.7f;
    public static final float CAMERA_LIGHT_ACEN = 0.5f;
    public static final float CAMERA_LIGHT_ACNE_DEFAULT = 0.7f;
    public static final float CAMERA_LIGHT_TWEEZER_DEFAULT = 0.7f;
    public static final float CAMERA_LIGHT_EARSPOON_DEFAULT = 0.7f;
    public static final float CAMERA_LIGHT_ORAL_DEFAULT = 1f;

    /**
     * Backlight levels follow the same descending pattern, but the middle level is 0.75 rather
     * than 0.7.
     */
    public static final float BACK_LIGHT_HIGH = 1f;
    public static final float BACK_LIGHT_STAND = 0.75f;
    public static final float BACK_LIGHT_ACEN = 0.5f;

    public static final int MARGIN_ACNE_MODE = 70;

    /**
     * Each integer code below is distinct, including ones declared out of numeric order such as
     * 257 after 259 and 321 after 322. A new code must not reuse any of these values, or two
     * callers could not be told apart by code.
     */
    public static final int FACTORY_TEST_CODE = 258;
    public static final int FACTORY_TEST_RESULT_CODE = 259;
    public static final int WORKACTIVITY_CODE = 257;
    public static final int REGISTER_ACTIVITY_CODE = 260;
    public static final int LOGIN_ACTIVITY_CODE = 261;
    public static final int SET_ACTIVITY_CODE = 262;
    public static final int SETTING_PERSONAL_CODE = 263;
    public static final int MAIN_ACTIVITY_CODE = 264;
    public static final int WORK_COVER_SELECT_TAKE_PHOTO = 265;
    public static final int CONNECT_INTERNET_MODE_ACTIVITY = 272;
    public static final int SELECT_WIFI_ACTIVITY = 273;
    public static final int MAIN_ACTIVITY = 274;
    public static final int WORK_ACTIVITY_CODE = 275;
    public static final int WORK_ADVERT_ACTIVITY_CODE = 276;
    public static final int CLOSE_ACCOUNT_KNOWN_CODE = 277;
    public static final int APPLY_CLOSE_ACCOUNT_CODE = 278;
    public static final int MYMUSIC_ACTIVITY_CODE = 279;
    /**
     * Values jump here from 279 to 288, and later from 297 to 304 and from 313 to 320; the skipped
     * numbers are unused in this class.
     */
    public static final int AFTER_SALE_ACTIVITY_CODE = 288;

    public static final int BIGPICTURE_ACTIVITY_CODE = 289;

    public static final int PRODUCT_PHOTOS_ACTIVITY_CODE = 290;

    public static final int BIG_VIDEOS_ACTIVITY_CODE = 291;

    public static final int CHANGE_PRODUCT_ACTIVITY_CODE = 292;

    public static final int BASE_WEB_ACTIVITY_CODE = 293;

    public static final int FIGURE_MAIN_ACTIVITY_CODE = 294;

    public static final int FIGURE_AGREEMENT_ACTIVITY_CODE = 295;

    public static final int EYE_HANDLE_SUCCESS_ACTIVITY_CODE = 296;

    public static final int BIG_GROUP_ACTIVITY_CODE = 297;

    public static final int GROUP_PHOTO_VIDEO_EX_SHOW_ACTIVITY_CODE = 304;

    public static final int PHOTO_MAKE_GROUP_ACTIVITY_CODE = 305;

    public static final int YADANG_RIGHTS_ACTIVITY_CODE = 306;

    public static final int AUTOCONNECT_ACTIVITY_CODE = 307;

    public static final int AUTOCONNECT_REQUEST_BLUTOOTH_CODE = 308;

    public static final int AUTOCONNECT_REQUEST_OPEN_WIFI_CODE = 309;

    public static final int AUTOCONNECT_ACTIVITY_RESULT_CODE = 310;

    public static final int AUTOCONNECT_REQUEST_OPEN_LOCATION_SERVICE = 311;

    /**
     * Unlike videoFolder and pictureFolder, these have no trailing slash, so callers appending a
     * file name must add the separator.
     */
    public static String PHOTO_PATH_NEW = "/bebirdPics";
    public static String VIDEO_PATH_NEW = "/bebirdVideos";

    /**
     * The permission codes continue the same numbering and do not clash with the activity codes
     * above.
     */
    public static final int WORK_AUDIO_PERMISSION_CODE = 312;

    public static final int WORK_CAMERA_PERMISSION_CODE = 313;

    public static final int MAIN_CAMERA_PERMISSION_CODE = 320;

    public static String PIC_PATH_WEB = "/bebirdWeb/";

    /**
     * Has no leading or trailing slash, unlike the other folder names here.
     */
    public static String PHOTO_WORK_PATH_40 = "bebirdWorkPic";

    public static String MUSIC_PATH = "/musics/";

    public static final int ACCOUNT_AND_QULITY_ACTIVITY_CODE = 322;
    public static final int MINE_SET_ACTIVITY_CODE = 321;

    /**
     * A mutable result code, far below the range of 257 and up used by the codes above.
     */
    public static int WORK_RESULT_CODE = 2;

    /**
     * A shared mutable alpha; a change made by one screen is seen by every later reader.
     */
    public static float navigationbar_alpha = .2f;

    /**
     * Each web address below is Httpbuild2.getWebBaseUrl plus a hash route, evaluated once at
     * class initialization.
     */
    public static final String shop_home = Httpbuild2.getWebBaseUrl() + "#/";

    public static final String mine = Httpbuild2.getWebBaseUrl() + "#/pages/mine/index";

    public static final String message_center = Httpbuild2.getWebBaseUrl() + "#/pages/message/index";

    /**
     * Ends with an open query value, so callers append the product id; common_questions,
     * shop_goods and rule_explain work the same way.
     */
    public static final String product_course = Httpbuild2.getWebBaseUrl() + "#/pages/course/index?productId=";

    public static final String common_questions = Httpbuild2.getWebBaseUrl() + "#/pages/answer/index?productId=";

    public static final String feed_back = Httpbuild2.getWebBaseUrl() + "#/pages/feedback/index";

    public static final String record_addresses = Httpbuild2.getWebBaseUrl() + "#/pages/address/index";

    public static final String policy = Httpbuild2.getWebBaseUrl() + "#/pages/login/agree";

    /**
     * Uses the same route as policy with query flags added; user_agreement_hide_title does the
     * same for user_agreement.
     */
    public static final String policyHideTile = Httpbuild2.getWebBaseUrl() + "#/pages/login/agree?brand=bebird&hideNav=1";

    public static final String policy_set = Httpbuild2.getWebBaseUrl() + "#/pages/rule/index";

    public static final String apply_close_account = Httpbuild2.getWebBaseUrl() + "#/pages/cancellation/index";

    public static final String estimate = Httpbuild2.getWebBaseUrl() + "#/pages/feeling/index";

    public static final String serviceOnLine = Httpbuild2.getWebBaseUrl() + "#/pages/customer/index";

    public static final String shop_mall = Httpbuild2.getWebBaseUrl() + "#/pages/mall/index";

    public static final String shop_goods = Httpbuild2.getWebBaseUrl() + "#/pages/goods/index?id=";

    /**
     * A fixed absolute address that does not depend on Httpbuild2.
     */
    public static final String migu_app_download = "http://wm.10086.cn/m/0140142";

    public static final String after_sale_service = Httpbuild2.getWebBaseUrl() + "#/pages/repair/index";

    public static final String login_register = Httpbuild2.getWebBaseUrl() + "#/pages/login/index";

    public static final String login_by_other_phone = Httpbuild2.getWebBaseUrl() + "#/pages/login/other?type=mobile";

    public static final String login_by_email = Httpbuild2.getWebBaseUrl() + "#/pages/login/other?type=email";

    public static final String user_info_set = Httpbuild2.getWebBaseUrl() + "#/pages/setup/index";

    public static final String user_info_reset = Httpbuild2.getWebBaseUrl() + "#/pages/setup/modify";

    /**
     * order_list and address_manager are built from fields declared earlier, so order_all and
     * record_addresses must stay above them; otherwise the reference is an illegal forward
     * reference and will not compile.
     */
    public static final String order_all = Httpbuild2.getWebBaseUrl() + "#/pages/order/index";

    /**
     * The order list of one state: append "1" unpaid, "2" unsent or "3" unreceived.
     */
    public static final String order_list = order_all + "?status=";

    public static final String aftersales = Httpbuild2.getWebBaseUrl() + "#/pages/order/aftersales";

    /**
     * An alias of record_addresses; both hold the same string.
     */
    public static final String address_manager = record_addresses;

    /**
     * Customer service telephone numbers shown on the feedback page (placeholders).
     */
    public static final String service_tell_china = "400-000-0000";
    public static final String service_tell_forien = "+1-000-000-0000";

    public static final String bind_phone = Httpbuild2.getWebBaseUrl() + "#/pages/setup/modify?type=phone&model=bind";

    /**
     * A fixed absolute store address, unlike its neighbor shop_for_amerrica, which is built from
     * the web base.
     */
    public static final String shop_for_amera_mark = "https://www.amazon.com";

    public static final String shop_for_amerrica = Httpbuild2.getWebBaseUrl() + "#/pages/parts/index2";

    public static final String user_agreement = Httpbuild2.getWebBaseUrl() + "#/pages/rule/treaty";

    public static final String user_agreement_hide_title = Httpbuild2.getWebBaseUrl() + "#/pages/rule/treaty?brand=bebird&hideNav=1";

    public static final String third_common_list = Httpbuild2.getWebBaseUrl() + "#/pages/rule/list";

    public static final String third_person_info_list = Httpbuild2.getWebBaseUrl() + "#/pages/rule/list?mark=bebird-person-infolist";

    public static final String rule_explain = Httpbuild2.getWebBaseUrl() + "#/pages/rule/explain?type=";

    public static final String inviteFriends = Httpbuild2.getWebBaseUrl() + "#/pages/activity/invite-friends";

    public static final String selectGift = Httpbuild2.getWebBaseUrl() + "#/pages/activity/select-gift";

    /**
     * Holds the same value as shop_home.
     */
    public static final String shareSaleJump = Httpbuild2.getWebBaseUrl() + "#/";

    public static final String notifications = Httpbuild2.getWebBaseUrl() + "#/pages/rule/matter";

    public static final String earEstimate = Httpbuild2.getWebBaseUrl() + "#/pages/doctor/index";

    public static final String consultDoctor = Httpbuild2.getWebBaseUrl() + "#/pages/consult/index";

    public static final String earEstimateResult = Httpbuild2.getWebBaseUrl() + "#/pages/doctor/estimate-info";

    public static final String earEstimateTip = Httpbuild2.getWebBaseUrl() + "#/pages/doctor/estimate-info?type=bell";

    public static final String createPersonalRecord = Httpbuild2.getWebBaseUrl() + "#/pages/doctor/create";

    public static final String lookPersonalRecord = Httpbuild2.getWebBaseUrl() + "#/pages/doctor/records?type=list";

    public static final String selectExperiencer = Httpbuild2.getWebBaseUrl() + "#/pages/doctor/home";

    public static final String shareVideoCourse = Httpbuild2.getWebBaseUrl() + "#/pages/call/index";

    /**
     * Unlike the others, this is built from getWebBaseUrl2 with a plain page name and no hash
     * route; the invite code is appended after code=.
     */
    public static final String shareInviteCode = Httpbuild2.getWebBaseUrl2() + "video-call.html?code=";

    public static final String useVideosForHome30s = Httpbuild2.getWebBaseUrl() + "#/pages/video-using/home";

    public static final String useVideosForOther = Httpbuild2.getWebBaseUrl() + "#/pages/video-using/index";

    public static final String useVideosForUpgrateYaDang = Httpbuild2.getWebBaseUrl() + "#/pages/video-using/bebird";

    public static final String mingMyCollection = Httpbuild2.getWebBaseUrl() + "#/pages/knowledge/collection";

    /**
     * These last three are plain name strings, not built from any base address.
     */
    public static final String baseWebBundle = "baseWebBundle";

    public static final String bundleEyeHandle = "bundleEyeHandle";

    public static final String washToFigureBundle = "washToFigureBundle";


}
