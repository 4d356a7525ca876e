/*
 * Int codes that identify events, one public static final per event, most with a comment giving
 * its purpose. The codes are grouped by feature rather than by value. Login, payment and camera
 * codes sit in 0x100 to 0x119, one cancel code sits alone at 0x137, and all the rest fill 0x201 to
 * 0x296. Each constant holds a distinct value, so a new event must take an unused number or it
 * cannot be told apart from an existing one.
 */
package com.ralvator.library.constant;

/**
 * Holds only compile-time int constants, which Java copies into the classes that use them, so
 * changing a value here needs those users recompiled too.
 */
public class EventBusConst {
    /**
     * The list is not in numeric order: 0x241 is followed by 0x247, 0x248, 0x249 and then 0x246,
     * so reading down the file will not show which numbers are still free.
     */
    public static final int WIFI_CHANGED = 0x241;
    public static final int CONFIG_INTERNET_SUCCESS = 0x247;
    public static final int CONFIG_INTERNET_FAILED = 0x248;
    public static final int INVITER_WAITTING_VISIBLE = 0x249;
    public static final int SHOW_VIDEO_SHARE_END = 0x246;
    public static final int SERVICE_ON_LINE_OPEN = 0x245;
    public static final int NOTIFICATION_CALL_REJECTED = 0x242;
    public static final int ACCEPT_SHARE_VIDEO_TEST = 0x243;
    public static final int CHANGE_HOSTADDRESS = 0x244;
    public static final int SHARE_INVITE_SUCCESS = 0x257;
    public static final int NOTIFICATION_GO_SHARING = 0x260;
    public static final int CHANGE_HOST_ADDRESS_BY_SERVICE_IP = 0x261;
    public static final int POWER_CHANGE = 0x250;
    public static final int VIDEO_PLAY_STATUS = 0x254;
    public static final int SHOW_DIRECT_COVER = 0x255;
    public static final int CLOSE_ALL_ACTIVITY = 0x253;
    public static final int GET_INTERNET_STATUS = 0x251;
    public static final int CHANGE_MODE_30 = 0x252;
    public static final int CHANGE_MODE_30_EXPERIENCE = 0x256;//修改模式，体验模式
    public static final int COLSE_WORK_ACTIVITY = 0x259;//关闭工作界面
    public static final int TO_FIGURE_MAIN_ACTIVITY = 0x262;//跳转到拍图答疑主界面
    public static final int SHARE_VIDEO_OVER = 0x236;//分享视频结束
    public static final int NOTIFICATION_MESSAGE = 0x237;//收到推送消息
    public static final int NOTIFICATION_SET_CAMERA = 0x238;//设置相机
    public static final int PUSH_UPLOAD_EVENT = 0x239;//传递上报数据
    public static final int START_VIDEO_FOR_INVITER = 0x234;//为邀请者开启视频通话
    public static final int CLOSE_CONFIG_INTERNET = 0x225;//关闭配网
    public static final int START_VICE_CALL_FOR_INVITER = 0x235;//为邀请者开启语音通话
    public static final int BIND_MUSIC_SERVICE = 0x204;//绑定音乐服务
    public static final int SWITCH_TAB = 0x203;//跳转到tab
    public static final int ADJUST_BACK_LIGHT = 0x103;//调整背光
    public static final int ADJUST_CAMERA_LIGHT = 0x104;//调整相机光照
    public static final int REMAIN_POWER_CHANGE = 0x108;//剩余电量改变
    public static final int CHANGE_CRUDE_TYPE = 0x109;//改变锐度等级
    public static final int ADJUST_BEAUTIFY_PROGRESS = 0x107;//调整美白进度
    public static final int ALBUM_DELETE_ALL = 0x106;//本地相册全部删除
    public static final int ADJUST_SOFT_LIGHT_CHILD = 0x111;//调整子女柔光
    public static final int ADJUST_BEAUTIFY_LOVER = 0x112;//调整女友美白
    public static final int ADJUST_SOFT_LIGHT_LOVER = 0x113;//调整女友柔光
    /**
     * 0x110 follows 0x109 in the list, but in hex that is 272 after 265, so the values 0x10A to
     * 0x10F lie unused between them.
     */
    public static final int CHANGE_FILTER_TYPE = 0x110;//改变滤镜模式
    public static final int CHANGE_LLANGUAGE = 0x105;//改变语言
    public static final int PAY_PRODUCT_SUCCESS = 0x101;//支付成功
    public static final int PAY_PRODUCT_FAILED = 0x102;//支付流程中失败
    public static final int LOGIN_SUCCESS = 0x114;//登录成功
    public static final int LOGIN_FAILED = 0x115;//登录失败
    public static final int LOGIN_OUT = 0x116;//登出
    public static final int LOGIN_SUCCESS_WX = 0x117;//微信登录成功
    public static final int LOGIN_FAILED_WX = 0x118;//微信登录失败
    public static final int CHANGE_PRODUCT = 0x119;//切换产品
    /**
     * The lowest code in the class; together with 0x101 to 0x119 it forms the only block below
     * 0x137.
     */
    public static final int FINISH_WORK_ACTIVITY_FACTORY = 0x100;//关闭工作模式Activity
    public static final int ACTIVITYS_NUM_CHANG = 0x214;//当前存在多少个Activity了
    public static final int POWER_CHANGE_FOR_WORK = 0x215;//工作时电量改变
    public static final int LOGIN_INFO_REFRESH = 0x216;//登录信息刷新
    public static final int VIBRATOR_EVENT = 0x217;//振动事件
    public static final int GET_SHARE_RIGHT = 0x218;//获得分享权限
    public static final int GET_SHARE_NO_RIGHT = 0x219;//没有分享权限
    public static final int CONNECT_AP = 0x201;//连接到自定义名称的wifi
    public static final int GOTO_MALL_FOR_MAINACTIVITY = 0x202;//从个人中心跳到商城
    public static final int CLOSE_ACCOUNT = 0x206;//关闭个人中心
    /**
     * An upper-case 0X prefix means the same as 0x, so 0X283 equals 0x283, which is 643 in
     * decimal.
     */
    public static final int AUTOCONNECT_START_GET_CONFIGERED_NETWORK = 0X283;//启动获取已配置的网络
    /**
     * At 0x137 this code lies between the 0x100 block and the 0x200 block and belongs to neither
     * run.
     */
    public static final int AUTOCONNECT_CANCEL_CONNECT = 0X137;//取消连接
    public static final int SHOW_MESSAGE_FRAGMENT = 0X226;//显示消息中心
    public static final int FIGURE_DOCTOR_ADD_PIC = 0X227;//添加图片
    public static final int FIGURE_DOCTOR_SELECT_ONE_PIC = 0X228;//选择单张图片
    public static final int FIGURE_DOCTOR_TO_WORK_AC = 0X229;//跳转到工作界面
    public static final int GOTO_CHANGE_PRODUCT_AC = 0X221;//跳转到切换产品界面
    public static final int GO_TO_SALE_AC_FOR_CONFIG = 0X220;//跳转到商城界面配网
    public static final int GO_TO_SALE_AC_FOR_SALE = 0X223;//跳转到商城界面购买
    public static final int WORK_FINISH_REMAIN_POWER = 0X207;//工作结束时的剩余电量
    public static final int CLOSE_EYE_HANDLE_EXPERIENCE_ACTIVITY = 0X263;//关闭体验模式界面
    public static final int LOGIN_WX_AFTER_CLOSE = 0x208;//微信回退关闭
    public static final int MUSIC_CHANGE_SONG = 0x205;//音乐歌曲改变
    public static final int MUSIC_CHANGE_AUTO = 0x209;//音乐自动切换
    public static final int DEVICE_DISCONNECT = 0x212;//设备断开连接
    public static final int ORIENTATION_CHANGE = 0x210;//手机方向改变
    public static final int PUSH_EVENT = 0x211;//推送事件
    public static final int MIGU_AVABLE = 0x213;//咪咕可用，可以连接
    public static final int ACTIVITY_ON_TO_FRANT = 0X284;//后台切换到前台
    public static final int ACTIVITY_ON_TO_BACKGROUND = 0X285;//App切换到后台，
    /**
     * 0x292 falls between SKIN_SWITCH at 0x291 and DEVICEA_EXCHANGE at 0x293, which are declared
     * much further down.
     */
    public static final int CHECK_INTERNET = 0x292;//检查设备是否联网
    /**
     * 新工作流程
     **/
    public static final int BASE_WEB_FINISH = 0X222;//界面结束
    /**
     * This code and BASE_WEB_FINISH take 0x224 and 0x222, on either side of GO_TO_SALE_AC_FOR_SALE
     * at 0x223, which is declared further up.
     */
    public static final int CHANGE_DEVICE_CONFIG = 0X224;//更改配置通讯
    /**
     * 拍图答疑
     */
    public static final int FIGURE_DOCTOR_ADD_ONE_PIC = 0X230;//拍图答疑，添加图片到UI
    /**
     * Together with FIGURE_DOCTOR_ADD_ONE_PIC this extends the picture codes 0x227 to 0x229 with
     * 0x230 and 0x231; 0x232 and 0x233 are left unused.
     */
    public static final int FIGURE_DOCTOR_FIRST_AC = 0X231;//首次进入拍图索答应
    //更换底部娱乐，工作，学生模式
    public static final int CHANGE_BOARD_HDQ = 0x268;
    //娱乐模式，配置Wifi，获取网络状态，超时计数器，连接Wifi
    public static final int AUTOCONNECT_TIMER_COUNT_DOWN = 0X282;//计数器
    /**
     * 0x258 sits inside the 0x241 to 0x262 block at the top, not near the other Wi-Fi connection
     * codes in the 0x270s and 0x280s.
     */
    public static final int CONNECT_WIFI_BY_PASSWORD = 0x258;//通过密码连接wifi
    //修正工作
    public static final int CORRECT_ALENS = 0x264;
    //关闭工作sdk
    public static final int CLOSE_WORK_SDK = 0x265;
    //添加功能事件
    public static final int EVENT_ADD_FUNCTION = 0x266;
    //更新固件事件
    public static final int EVENT_FIRMWARE_UPDATE_SUCCESS = 0x267;
    //每次wifi变化
    public static final int WIFI_CHANGE_EVERY_TIME = 0x269;
    //通过wifi自动连接
    public static final int AUTO_CONNECT_BY_WIFIBEAN_WIFI = 0X281;
    //视频播放状态变化
    public static final int VIDEO_PLAY_STATUS_CHANGE = 0X280;
    //自动连接初始化
    public static final int AUTO_CONNECT_INIT = 0X271;
    //自动连接开始发现设备
    public static final int AUTO_CONNECT_DISCOVERY= 0X274;
    //通过p2p开始连接或等待连接
    public static final int AUTO_CONNECT_ACTION_BY_WIFIBEAN_P2P= 0X272;
    //通过p2p发现设备
    public static final int AUTO_CONNECT_DISCOVERY_DEVICES_BY_P2P= 0X270;
    //蓝牙开关改变时
    public static final int AUTO_CONNECT_BLUETOOTH_ENABLE_CHANGE= 0X279;
    //通过wifi发现设备
    public static final int AUTO_CONNECT_DISCOVERY_DEVICES_BY_WIFI= 0X273;
    //自动连接完成
    public static final int AUTO_CONNECT_FINISH= 0X275;
    //通过wifi完成发现设备
    public static final int AUTO_CONNECT_DISCOVERY_FINISHY_BY_WIFI= 0X278;
    //通过蓝牙发现设备
    public static final int AUTO_CONNECT_DISCOVERY_DEVICE_BY_BLUETOTH= 0X276;
    //通过蓝牙完成发现设备
    public static final int AUTO_CONNECT_DISCOVERY_FINISH_BY_BLUETOTH= 0X277;
    //本地改变
    public static final int LOCAL_CHANGED= 0X289;
    //已经连接设备
    public static final int CONNECTED_DEVICE= 0X288;

    /**
     * Has no comment; its value 0x287 fills one slot in the 0x280 to 0x296 run that the codes
     * around it complete.
     */
    public static final int ACTIVITY_MINE_SET_CODE= 0X287;
    //设备再次开始工作
    public static final int DEVICE_START_WORK_AGAIN= 0X286;


    //更换主题
    public static final int SKIN_SWITCH = 0x291;
    //设备切换
    public static final int DEVICEA_EXCHANGE = 0X293;
    //监控网络状态变化
    public static final int INTERNET_STATUS_CHANGE = 0X295;
    //主界面跳转
    public static final int CHANGE_TAB_MAIN = 0X294;

    //隐藏导航栏
    public static final int HIDE_NAVIGATION_BAR = 0x296;
    /**
     * Declared last but numbered 0x290, between LOCAL_CHANGED at 0x289 and SKIN_SWITCH at 0x291;
     * the largest code in the class is HIDE_NAVIGATION_BAR at 0x296.
     */
    public static final int YADANG_RIGHT= 0X290;
}
