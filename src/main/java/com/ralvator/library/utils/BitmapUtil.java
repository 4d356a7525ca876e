/*
 * Re-encodes an image from a content Uri as a JPEG at the given quality in the app's external
 * Pictures dir. It returns a FileProvider Uri for the new file. Any exception is printed and
 * reported as a null return.
 */
package com.ralvator.library.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.ralvator.library.activitys.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class BitmapUtil {


    // 图片压缩
    static public Uri compressImageQuality(BaseActivity activity, Uri uri, int quality) {
        try {
            // 加载原始图片
            Bitmap originalBitmap;
            try (InputStream input = activity.getContentResolver().openInputStream(uri)) {
                // If the data cannot be decoded, decodeStream returns null, compress then throws,
                // and the catch turns that into a null return.
                originalBitmap = BitmapFactory.decodeStream(input);
                input.close();
            }

            // 创建一个输出流来保存压缩后的图片
            File outputFile = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "compressed_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream outputStream = new FileOutputStream(outputFile)) {

                // 压缩图片并将其保存为JPEG格式
                originalBitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);

                // 刷新并关闭输出流
                outputStream.flush();
                outputStream.close();
            }

            // 获取压缩后图片的Uri
            return FileProvider.getUriForFile(activity.getBaseContext(), activity.getPackageName() + ".fileprovider", outputFile);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }




}
