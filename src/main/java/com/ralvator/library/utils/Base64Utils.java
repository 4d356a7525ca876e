package com.ralvator.library.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;

public class Base64Utils {

    /**
     * Decodes base64 image data (without the "data:...," prefix); null when it is not an image.
     */
    public static Bitmap base64ToBitmap(String base64Data) {
        try {
            byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Writes the bitmap as a JPEG into the app's cache and returns the file path, "" on failure.
     */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            return file.getAbsolutePath();
        } catch (Exception e) {
            LogCook.e("Base64Utils", "saveBitmap: " + e.getMessage());
            return "";
        }
    }
}
