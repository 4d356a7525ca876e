/*
 * Public static String keys whose values equal their own field names. The fields are not final, so
 * code can reassign them at runtime.
 */
package com.ralvator.sciencemirror.base;

public class BaseConfigEyeHandle {

    public static String bbHostAddress = "bbHostAddress";

    public static String needOffset = "needOffset";

    public static String rightEar = "rightEar";
    public static String offset_yaw = "offset_yaw";



    public static String showEarTip = "showEarTip";


    public static String difficulty = "difficulty";


    public static String comeFromThirdAc = "comeFromThirdAc";

    public static String goToEyeHandle = "goToEyeHandle";
}
