package com.ralvator.library.activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Activity that gets a picture from the camera or the album: initTakePhoto sets it up, getImage
 * starts it, and onImagePathCallBack receives the picture's file path (in the external cache).
 */
public abstract class BasePhotoActivity extends BaseActivity {

    private static final String TAG = "BasePhotoActivity";
    private static final int REQUEST_TAKE_PHOTO = 0x5101;
    private static final int REQUEST_PICK_PHOTO = 0x5102;
    private static final String KEY_PHOTO_PATH = "basePhotoPath";

    private int maxSize;
    private boolean fromAlbum;
    private boolean compress;
    /** Where the camera writes, or where the chosen album picture is copied. */
    private String photoPath;
    /** The side the last getImage call asked for, for subclasses that take two-sided pictures. */
    protected boolean isBackImage;

    /**
     * @param savedInstanceState restores a picture still being taken when the activity was recreated
     * @param maxSize            largest picture file in bytes when compress is on
     * @param fromAlbum          pick from the album instead of taking a photo with the camera
     * @param compress           re-encode a larger picture as JPEG until it is at most maxSize
     */
    protected void initTakePhoto(Bundle savedInstanceState, int maxSize, boolean fromAlbum, boolean compress) {
        this.maxSize = maxSize;
        this.fromAlbum = fromAlbum;
        this.compress = compress;
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString(KEY_PHOTO_PATH);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_PHOTO_PATH, photoPath);
    }

    /**
     * Opens the camera (or the album, see initTakePhoto); the camera needs its permission first.
     */
    protected void getImage(boolean isBackImage) {
        this.isBackImage = isBackImage;
        File file = new File(getExternalCacheDir(), System.currentTimeMillis() + imageType);
        photoPath = file.getAbsolutePath();
        try {
            if (fromAlbum) {
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICK_PHOTO);
            } else {
                Uri uri = FileProvider.getUriForFile(getBaseContext(), getPackageName() + ".fileprovider", file);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(intent, REQUEST_TAKE_PHOTO);
            }
        } catch (Exception e) {
            Log.e(TAG, "getImage:" + e.getMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode != REQUEST_TAKE_PHOTO && requestCode != REQUEST_PICK_PHOTO)
                || resultCode != RESULT_OK || photoPath == null) {
            return;
        }
        try {
            File file = new File(photoPath);
            if (requestCode == REQUEST_PICK_PHOTO) {
                try (InputStream in = getContentResolver().openInputStream(data.getData());
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            }
            if (compress && maxSize > 0 && file.length() > maxSize) {
                compressTo(file);
            }
            onImagePathCallBack(photoPath);
        } catch (Exception e) {
            Log.e(TAG, "onActivityResult:" + e.getMessage());
        }
    }

    private void compressTo(File file) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        if (bitmap == null) {
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        do {
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            quality -= 10;
        } while (out.size() > maxSize && quality > 0);
        try (FileOutputStream fos = new FileOutputStream(file)) {
            out.writeTo(fos);
        }
    }

    /**
     * The picture at filePath as Base64 text of a JPEG with the given quality ("" if it cannot be read).
     */
    public String imageFileToEcode(String filePath, int quality) {
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    /** Receives the file path of the picture that getImage obtained. */
    public abstract void onImagePathCallBack(String imagePath);
}
