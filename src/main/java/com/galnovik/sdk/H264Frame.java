package com.galnovik.sdk;

/**
 * A frame the native stream library hands out through Galnovik.getH264Frame; nothing in this version reads it.
 */
public class H264Frame {
}
