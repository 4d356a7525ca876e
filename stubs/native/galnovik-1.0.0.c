/* Stand-in for the native stream SDK libgalnovik-1.0.0 (com.galnovik.sdk.Galnovik): no such device is ever there, so
 * the stream does not start (-1), there is no frame and no reading (-1), and the LED and reboot commands reach nothing. */
#include <jni.h>

#define FN(type, name) JNIEXPORT type JNICALL Java_com_galnovik_sdk_Galnovik_##name

FN(jint, nativeInitStream)(JNIEnv *env, jclass c, jobject callback, jint resolution) { return -1; }
FN(void, nativeDeInitStream)(JNIEnv *env, jclass c) {}
FN(jobject, nativeGetMJPEGFrame)(JNIEnv *env, jclass c) { return NULL; }
FN(jint, getGyro)(JNIEnv *env, jclass c) { return -1; }
FN(jint, getAdcSta)(JNIEnv *env, jclass c) { return -1; }
FN(void, nativeLedON)(JNIEnv *env, jclass c) {}
FN(void, nativeLedOFF)(JNIEnv *env, jclass c) {}
FN(void, nativeReBoot)(JNIEnv *env, jclass c) {}
