/*
 * A mutable holder for one YUV byte array, null until it is assigned.
 */
package com.welnonia.devicelibrary.mjpegviews.mediautils;

public class DataInfoBean {

    public byte[] yuv = null;
}
