/* Stand-in for the native device SDK libBBCameraLibs (com.tornelio.libbb.NativeLibs): no such device is ever
 * there, so each call reports that (no handle, no frame, no data, -1), and the app's BebirdTube path runs. */
#include <jni.h>

#define FN(type, name) JNIEXPORT type JNICALL Java_com_tornelio_libbb_NativeLibs_##name

FN(jlong, libBBCreateCamera)(JNIEnv *env, jclass c) { return 0; }
FN(void, libBBDestroyCamera)(JNIEnv *env, jclass c, jlong ptr) {}
FN(jboolean, libBBStartPreview)(JNIEnv *env, jclass c, jlong ptr) { return JNI_FALSE; }
FN(void, libBBStopPreview)(JNIEnv *env, jclass c, jlong ptr) {}
FN(jbyteArray, libBBGetFrameBuffer)(JNIEnv *env, jclass c, jlong ptr) { return NULL; }
FN(jfloat, libBBGetFrameDegree)(JNIEnv *env, jclass c, jlong ptr) { return 0; }
FN(jint, libBBGetVideoFormat)(JNIEnv *env, jclass c, jlong ptr) { return -1; }
FN(jstring, libBBGetVersion)(JNIEnv *env, jclass c) { return NULL; }
FN(void, libBBSetDeviceIpAddress)(JNIEnv *env, jclass c, jstring ip) {}

FN(jboolean, libBBAVIOpen)(JNIEnv *env, jclass c, jstring file) { return JNI_FALSE; }
FN(void, libBBAVIClose)(JNIEnv *env, jclass c) {}
FN(jdouble, libBBAVIGetTotalTime)(JNIEnv *env, jclass c) { return -1; }
FN(jint, libBBAVIGetTotalFrame)(JNIEnv *env, jclass c) { return -1; }
FN(jbyteArray, libBBAVIGetFrameAtTime)(JNIEnv *env, jclass c, jdouble t) { return NULL; }
FN(jbyteArray, libBBAVIGetFrameAtIndex)(JNIEnv *env, jclass c, jint i) { return NULL; }
FN(jbyteArray, libBBAVIGetVoiceAtTime)(JNIEnv *env, jclass c, jdouble t) { return NULL; }
FN(void, libBBAVIRecSetParams)(JNIEnv *env, jclass c, jint fps, jint w, jint h) {}
FN(void, libBBAVIRecSetAudioParams)(JNIEnv *env, jclass c, jint samples, jint channel, jint bits) {}
FN(jboolean, libBBAVIRecStart)(JNIEnv *env, jclass c, jstring file) { return JNI_FALSE; }
FN(void, libBBAVIRecAddData)(JNIEnv *env, jclass c, jbyteArray data, jint len) {}
FN(void, libBBAVIRecAddWav)(JNIEnv *env, jclass c, jbyteArray data, jint len) {}
FN(void, libBBAVIRecStop)(JNIEnv *env, jclass c) {}
FN(jint, libBBAVIRecGetTimestamp)(JNIEnv *env, jclass c) { return -1; }

FN(jint, libBBCmdSetUTLevel)(JNIEnv *env, jclass c, jint level) { return -1; }
FN(jint, libBBCmdGetUTLevel)(JNIEnv *env, jclass c) { return -1; }
FN(jint, libBBCmdGetRemoteBattery)(JNIEnv *env, jclass c) { return -1; }
FN(jintArray, libBBCmdGetRemoteBattery2)(JNIEnv *env, jclass c) { return NULL; }
FN(jlong, libBBCmdGetRemoteVersion)(JNIEnv *env, jclass c) { return -1; }
FN(jint, libBBCmdGetRemoteKey)(JNIEnv *env, jclass c) { return -1; }
FN(jint, libBBCmdGetCameraPwm)(JNIEnv *env, jclass c) { return -1; }
FN(jint, libBBCmdSetCameraPwm)(JNIEnv *env, jclass c, jint pwm) { return -1; }
FN(jint, libBBCmdGetAging)(JNIEnv *env, jclass c) { return -1; }
FN(jint, libBBCmdSetAging)(JNIEnv *env, jclass c, jint aging) { return -1; }
FN(jint, libBBCmdSetDevicePowerOff)(JNIEnv *env, jclass c) { return -1; }
FN(jbyteArray, libBBCmdGetBoardInfo)(JNIEnv *env, jclass c) { return NULL; }
FN(jint, libBBCmdSetBoardInfo)(JNIEnv *env, jclass c, jbyteArray str, jint update) { return -1; }
FN(jint, libBBCmdSetTweezerStatus)(JNIEnv *env, jclass c, jint status) { return -1; }
FN(jobject, libBBCmdGetToothCleanLed)(JNIEnv *env, jclass c) { return NULL; }
FN(jint, libBBCmdSetToothCleanLed)(JNIEnv *env, jclass c, jint mode, jint led1, jint led2, jint led3) { return -1; }
FN(jstring, libBBCmdSendGetWiFiState)(JNIEnv *env, jclass c) { return NULL; }
FN(jbyteArray, libBBCmdSendGetSSIDList)(JNIEnv *env, jclass c, jint start, jint len) { return NULL; }
FN(jint, libBBCmdSetApParams)(JNIEnv *env, jclass c, jint cfgaddr, jstring ssid, jstring pass) { return -1; }
FN(jint, libBBCmdClearApParams)(JNIEnv *env, jclass c) { return -1; }
FN(jint, libBBCmdSendUpdateFirmware)(JNIEnv *env, jclass c, jint index, jint type, jstring srcpath) { return -1; }
