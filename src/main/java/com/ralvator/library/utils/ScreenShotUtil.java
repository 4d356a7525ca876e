/*
 * Captures the current activity window as a Base64 JPEG string with the status bar cropped off.
 * screenShotWithoutStatusBar hides the status bar and renders the decor view into its drawing
 * cache. It then crops the image, restores the bar and hands the bitmap to bitmapToBase64. Each
 * call also ensures a shot.jpg entry exists under the app's external files directory and keeps it
 * in the static file field.
 */
package com.ralvator.library.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Base64;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class ScreenShotUtil {

    static File file ;

    /**
     * 裁去状态栏截图
     */
    public static String  screenShotWithoutStatusBar(Activity activity , int imgWidth, int imgHeight, Callback callback) {
        View dView = activity.getWindow().getDecorView();  // 获取根视图  包含标题栏
        // The fullscreen flag is set before the cache is built and reset to visible at the end, so
        // the status bar reappears after the capture.
        dView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        //允许当前界面生成快照
        dView.setDrawingCacheEnabled(true);
        dView.buildDrawingCache();
        // The crop below starts below the status bar and must end inside this bitmap, or
        // Bitmap.createBitmap throws.
        Bitmap bitmapA = dView.getDrawingCache();
        // 获取状态栏高度
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // The top of the visible display frame serves as the status bar height; with imgHeight
        // 1920 and a 72-pixel bar the crop starts at y 72 and is 1848 tall.
        int statusBarHeight = frame.top;
        Bitmap bmp = null ;
        try {
            // Directory and file creation errors are swallowed so the capture still goes ahead.
            String path = activity.getApplication().getExternalFilesDir(null).getAbsolutePath() + "/creenShot";
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            file = new File(dir, "shot.jpg");
            if (!file.exists()) {
                file.createNewFile();
            }
        }catch (Exception e){
        }
        //按指定宽高裁剪快照
        bmp = Bitmap.createBitmap(bitmapA, 0, statusBarHeight, imgWidth, imgHeight - statusBarHeight);
        //销毁缓存信息
        dView.destroyDrawingCache();
        dView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        return bitmapToBase64(bmp);
    }

    public interface Callback{
        public void callback(String imgBase64);
    }

    /**
     * Compresses at JPEG quality 60 and encodes with Base64.DEFAULT, which wraps the output into
     * lines; a null bitmap or any exception yields null.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, baos);
                baos.flush();
                baos.close();
                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (Exception e) {

        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (Exception e) {

            }
        }
        return result;
    }

}
