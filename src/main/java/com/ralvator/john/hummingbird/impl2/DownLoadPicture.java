/*
 * Downloads one picture by URL on a new thread into the activity's external cache folder
 * bebirdPicture, then passes the saved path to HawkUtil.setWellComePictureUrl. URLs ending in
 * ".gif" are fetched by Glide as a raw file and byte-copied to wellcome.gif. Other URLs are
 * decoded to a bitmap and written as JPEG to wellcome.jpg. If saving fails, the partial file is
 * deleted and the stored path is set to an empty string.
 */
package com.ralvator.john.hummingbird.impl2;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.ralvator.john.hummingbird.base.AppApplication;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.utils.HawkUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class DownLoadPicture {

    /**
     * Used only to find the external cache directory the pictures are written to.
     */
    private BaseActivity activity;
    private String        TAG = "DownLoadPicture";

    public DownLoadPicture(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns at once, because FutureTarget.get blocks until Glide finishes; the caller sees the
     * result only through HawkUtil.
     */
    public void downLoadStart(final String url){
        Thread myThread = new Thread(new Runnable() {//创建子线程
            @Override
            public void run() {
               loadBitmap(url);
            }
        });
        myThread.start();
    }


    /**
     * Blocks until the ping process ends and returns true only on exit status 0; any other status,
     * an IOException or an interrupt gives false, and the logged label is null on success.
     */
    public  boolean ping() {

        String result = null;
        Process p = null;
        try {
            String ip = "www.baidu.com";// ping 的地址，可以换成任何一种可靠的外网
            p = Runtime.getRuntime().exec("ping -c 3 -w 100 " + ip);// ping网址3次
            // ping的状态
            int status = p.waitFor();
            if (status == 0) {
                return true;
            } else {
                result = "failed";
            }
        } catch (IOException e) {
            result = "IOException";
        } catch (InterruptedException e) {
            result = "InterruptedException";
        } finally {
            Log.d("----result---", "result = " + result);
            if (p != null) {
                p.destroy();
            }
        }
        return false;
    }

    private void loadBitmap(final String url){
        try {
            if(TextUtils.isEmpty(url))return;
            // Only the exact lowercase suffix ".gif" takes this branch; "a.GIF" or "a.gif?x=1"
            // falls through to the bitmap path.
            if(url.endsWith(".gif")){
                FutureTarget<File> futureTarget =
                        Glide.with(AppApplication.getInstance())
                                .asFile()
                                .load(url)
                                .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                // get blocks until the download ends; a failure throws to the catch below, which
                // only logs and leaves any earlier saved picture and path in place.
                File file = futureTarget.get();
                if (file != null && file.exists()) {
                    File wellcomFile = new File(activity.getExternalCacheDir().getAbsolutePath(), "/bebirdPicture/wellcome.gif");
                    if (!wellcomFile.getParentFile().exists()) {
                        wellcomFile.getParentFile().mkdirs();
                    }
                    if (wellcomFile.exists()) {
                        try {
                            if (wellcomFile.exists()) {
                                wellcomFile.delete();
                            }
                            wellcomFile.createNewFile();
                        } catch (Exception e) {
                        }
                    }
                    // A copy reporting false means the byte count fell short, so the partial file
                    // is removed and the stored path cleared.
                    boolean copy = copy(file, wellcomFile);
                    if(copy){
                        if(wellcomFile.exists()){
                            HawkUtil.setWellComePictureUrl(wellcomFile.getPath());
                        }
                    }else{
                        //delete
                        deleteWellcomFile(wellcomFile);
                    }
                }
                // GIF URLs stop here even when no file came back, so they never reach the bitmap
                // branch.
                return;
            }

        }catch (Exception e){
            Log.e(TAG, "" + e.getMessage());
            return;
        }

        // Declared outside the try so the catch can delete a partly written JPEG; it stays null if
        // the failure comes before the path is chosen.
        File wellcomFile = null;
        try{
            FutureTarget<Bitmap> futureTarget =
                    Glide.with(AppApplication.getInstance())
                            .asBitmap()
                            .load(url)
                            .apply(new RequestOptions().centerCrop())
                            .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
            Bitmap bitmap = futureTarget.get();
            if (bitmap != null) {
                wellcomFile = new File(activity.getExternalCacheDir().getAbsolutePath(), "/bebirdPicture/wellcome.jpg");
                if (!wellcomFile.getParentFile().exists()) {
                    wellcomFile.getParentFile().mkdirs();
                }
                if (wellcomFile.exists()) {
                    wellcomFile.delete();
                }
                if (!wellcomFile.exists()) {
                    wellcomFile.createNewFile();
                }
                FileOutputStream fos = new FileOutputStream(wellcomFile);
                try {
                    // The stream is closed in finally even if compress throws, before the catch
                    // deletes the file.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                } finally {
                    fos.close();
                }
                if(wellcomFile.exists()){
                    HawkUtil.setWellComePictureUrl(wellcomFile.getPath());
                }
            }
        }catch (Exception e){
            Log.e(TAG, "下载图片异常:" + e.getMessage());
            deleteWellcomFile(wellcomFile);
        }
    }

    /**
     * 复制文件
     *
     * @param filePathSource
     * @param filePathGoal
     * @return boolean 是否复制成功
     */
    public boolean copy(File filePathSource, File filePathGoal) {
        try {
            long total = filePathSource.length();
            long currentTotal = 0;
            FileInputStream fi = null;
            FileOutputStream fo = null;
            try {
                fi = new FileInputStream(filePathSource);
                fo = new FileOutputStream(filePathGoal);
                int len;
                byte[] buffer = new byte[1024];
                while ((len = fi.read(buffer)) > 0) {
                    fo.write(buffer, 0, len);
                    currentTotal += len;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (fi != null) {
                        fi.close();
                    }
                    if (fo != null) {
                        fo.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    return false;
                }
            }
            return total == currentTotal;
        } catch (Exception e) {
            Log.e(TAG, "下载图片异常:" + e.getMessage());
        }
        return false;
    }

    /**
     * Exceptions are swallowed so cleanup never breaks the caller's own error handling.
     */
    private void deleteWellcomFile(File wellcomFile){
        try{
            if(wellcomFile != null && wellcomFile.exists()){
                wellcomFile.delete();
                HawkUtil.setWellComePictureUrl("");
            }
        }catch (Exception e){

        }
    }
}
