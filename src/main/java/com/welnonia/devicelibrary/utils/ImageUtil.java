package com.welnonia.devicelibrary.utils;

import android.graphics.BitmapFactory;

/**
 * Reads image sizes without decoding the pixels.
 */
public class ImageUtil {

    /**
     * {width, height} of the image file at path; {0, 0} when it cannot be read.
     */
    public static int[] getWidthHeight(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        if (path != null) {
            BitmapFactory.decodeFile(path, options);
        }
        return new int[]{Math.max(options.outWidth, 0), Math.max(options.outHeight, 0)};
    }
}
