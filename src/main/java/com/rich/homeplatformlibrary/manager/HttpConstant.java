/*
 * Holds the string result codes compared against the "code" field of server replies, the debug
 * levels read by MiguHomeInit.setDebugMode, and the service base URLs. DEBUG_MODE is the only
 * mutable member; setDebugMode writes it and the HTTP setup reads it.
 */
package com.rich.homeplatformlibrary.manager;

public class HttpConstant {

    /**
     * MiguHomeInit.setDebugMode sets this, and miguHttpInit reads it only once, so it must be set
     * before init to add the logging interceptor.
     */
    public static boolean DEBUG_MODE = false;

    public static final String VERSION_CODE = "1.0";
    public static final String HTTP_SERVICE_NOT_AVAILABLE = "10000"; // 服务器不可用

    public static final String HTTP_SERVICE_PERMISSION_DENIED = "20000"; // 权限拒绝

    public static final String HTTP_SERVICE_LACK_NECESSARY_ARGUMENT = "30000"; // 缺少必要参数

    public static final String HTTP_SERVICE_ILLEGALITY_ARGUMENT = "40000"; // 参数不合法

    public static final String HTTP_SERVICE_BUSINESS_PROCESS_FAILED = "50000"; // 业务处理失败

    public static final String HTTP_SERVICE_API_NOT_COMPATIBILITY = "60000"; // 接口不兼容

    public static final String HTTP_SERVICE_RESPONSE_ERROR = "70000"; // 响应错误

    public static final String HTTP_SERVICE_UNKNOW_ERROR = "90000"; // 未知错误

    public static final String HTTP_SUCCESS = "000000"; // 响应OK

    public static final String HTTP_AMBER_SUCCESS = "200"; // 响应OK

    public static final String DEBUG_MODE_LEVEL_NO_DEBUG = "1"; // 不调试

    public static final String DEBUG_MODE_LEVEL_2 = "2"; // 调试,开启日志

    public static final String DEBUG_MODE_LEVEL_3 = "3";
    /**
     * Read once when the class loads, with "/homeplatform" appended; AnalyticResultByPost matches
     * request URLs against this prefix.
     */
    public static final String url = System.getProperty("hummingbird.music.url", "https://home.example:8444") + "/homeplatform";
    /**
     * Reads the same system property as url, so setting that property changes both base addresses.
     */
    public static final String url_amber = System.getProperty("hummingbird.music.url", "https://uem.example:18088") + "/udcc/server.html";

}
