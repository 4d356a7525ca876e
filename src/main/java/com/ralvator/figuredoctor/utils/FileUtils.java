/*
 * Converts image files to Base64 text and Base64 text back to a Bitmap. imageFileToEcode decodes
 * the image and re-encodes it as JPEG at the given quality, while imageFileToEcode2 encodes the
 * file's raw bytes unchanged. On failure the first returns an empty string and the second returns
 * null.
 */
package com.ralvator.figuredoctor.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;

public class FileUtils {
    /**
     * bitmap转为base64
     * @param filePath 图片的路径
     * @param quality JPEG压缩质量
     * @return
     */
    public static String imageFileToEcode(String filePath,int quality) {
        Bitmap bitmap  = BitmapFactory.decodeFile(filePath);
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // Quality runs from 0 to 100, and the output is a recompressed JPEG, so its bytes and size
        // differ from the source file.
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
        byte[] bytes = outputStream.toByteArray();
        String base64Str = "";
        try {
            // DEFAULT inserts line breaks every 76 characters, which the DEFAULT decoding in
            // stringtoBitmap accepts.
            base64Str = android.util.Base64.encodeToString(bytes, android.util.Base64.DEFAULT);
            Log.e("TAG", base64Str.length() + "");
        }catch (Exception e){
            e.printStackTrace();
        }
        return base64Str;
    }
    /**
     * 图片文件内容转为base64
     * @param filePath 图片的路径
     * @return
     */
    public static String imageFileToEcode2(String filePath,int quality) {
        if(TextUtils.isEmpty(filePath)) {
            return null;
        }
        byte[] bytes = null;
        FileInputStream is = null;
        String base64Str = null;
        try {
            is = new FileInputStream(filePath );
            // The buffer is sized by available() and filled with a single read call.
            bytes = new byte[is.available()];
            is.read(bytes);
            base64Str = android.util.Base64.encodeToString(bytes, android.util.Base64.NO_CLOSE);
        }catch (Exception e){
            e.printStackTrace();
        } finally {
            if(is != null) {
                try {
                    is.close();
                }  catch (IOException e){
                    e.printStackTrace();
                }
            }
        }
        return base64Str;
    }

    public static Bitmap stringtoBitmap(String string){
        //将字符串转换成Bitmap类型
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray;
            // Malformed Base64 throws and is caught, and bytes that are not an image make
            // decodeByteArray return null, so both cases yield null.
            bitmapArray = Base64.decode(string, Base64.DEFAULT);
            Log.e("FileUtils",string);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0,
                    bitmapArray.length);
        }catch (Exception e){
            e.printStackTrace();
        }
        return bitmap;
    }
}
