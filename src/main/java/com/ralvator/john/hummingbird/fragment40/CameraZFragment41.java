/*
 * Shows a live front-camera preview inside a TextureView with rounded corners. initFragment
 * registers this fragment as the texture's listener and rounds the view once it is laid out. When
 * the surface becomes available, openCamera opens the camera and resetParameters drops small
 * preview sizes, picks the one whose shape best fits the view through getSizeWithClosestRatio, and
 * starts the preview on that surface. The camera handle belongs to this fragment and is released
 * when the surface is destroyed or when opening fails.
 */
package com.ralvator.john.hummingbird.fragment40;

import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.Bundle;
import android.provider.Settings;
import android.view.TextureView;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.github.florent37.camerafragment.internal.utils.Size;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.fragments.CameraZFragment;
import com.ralvator.library.activitys.BaseFragment;
import com.ralvator.library.utils.DrawableUtils;
import com.ralvator.library.utils.StringUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CameraZFragment41 extends BaseFragment implements TextureView.SurfaceTextureListener {
    private String TAG = "CameraZFragment41";
    public TextureView texture_view;
    private Camera mCamera;
    /**
     * True when the system auto-rotate setting reads 1; a missing setting reads as 0, so it counts
     * as off.
     */
    boolean autoRotate=false;


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_cameraz41;
    }

    private FrameLayout flTop;

    @Override
    public void initFragment(Bundle savedInstanceState) {
        texture_view = findViewById(R.id.texture_view);
        texture_view.setSurfaceTextureListener(this);
        int rotation = Settings.System.getInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
        autoRotate = (rotation == 1);

        Drawable drawable = DrawableUtils.getShapeDrawable(Color.parseColor("#000000"), Color.parseColor("#ffffff"), 2, 16);
        flTop = findViewById(R.id.flTop);
        flTop.setBackground(drawable);
        // The outline needs the view's real size, so it is applied after the first layout pass;
        // the listener removes itself at the end so this runs only once.
        texture_view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Clipping to the outline rounds the preview's corners with a 16dp radius, using
                // the view's width and height at the time the outline is asked for.
                texture_view.setClipToOutline(true);
                texture_view.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        int corner = StringUtil.dp2px(16);
                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), corner);
                    }
                });
                texture_view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    SurfaceTexture surface = null;

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        this.surface = surface;
        openCamera(surface);
    }

    /**
     * Any failure to open or configure the front camera is logged and the camera released, so the
     * screen just shows no preview.
     */
    private void openCamera(SurfaceTexture surface) {
        try {
            mCamera = Camera.open(CameraZFragment.frontCameraId());
            // resetParameters sizes the preview from texture_view's current width and height, not
            // from the width and height passed to the callback.
            resetParameters(surface);
        }catch (Exception e){
            e.printStackTrace();
            if (mCamera != null) {
                mCamera.release();
                mCamera = null;
            }
        }
    }

    private void resetParameters(SurfaceTexture surface) {
        if (mCamera != null) {
            Camera.Parameters params = mCamera.getParameters();
            int CameraWidth = texture_view.getWidth();
            int CameraHeight = texture_view.getHeight();
            List<Size> mSupportedPreviewSizes = Size.fromList(mCamera.getParameters().getSupportedPreviewSizes());
            List<Size> mRemoveSupportedPreviewSizes = new ArrayList<>();
            try {
                if (mSupportedPreviewSizes != null && mSupportedPreviewSizes.size() > 0) {
                    for (Size size : mSupportedPreviewSizes) {
                        // A size is marked when its longer side is under 500 px, with height
                        // checked when the sides are equal; for example 320x240 is marked and
                        // 1280x720 is kept.
                        if(size.getWidth()>size.getHeight()){
                            if(size.getWidth()<500){
                                mRemoveSupportedPreviewSizes.add(size);
                            }
                        }else{
                            if(size.getHeight()<500){
                                mRemoveSupportedPreviewSizes.add(size);
                            }
                        }
                    }
                }
                // Marked sizes are removed only when some but not all were marked, so this step
                // never empties the list; if every size is under 500 they all stay.
                if(mRemoveSupportedPreviewSizes.size()>0&&mRemoveSupportedPreviewSizes.size()<mSupportedPreviewSizes.size()){
                    for(Size removeSize:mRemoveSupportedPreviewSizes){
                        if(mSupportedPreviewSizes.contains(removeSize)){
                            mSupportedPreviewSizes.remove(removeSize);
                        }
                    }
                }
            }catch (Exception e){
            }

            Size previewSize = getSizeWithClosestRatio(mSupportedPreviewSizes, CameraWidth, CameraHeight);
            try {
                params.setPreviewSize(previewSize.getWidth(), previewSize.getHeight());

                // Parameters are applied before the texture is attached and the preview started,
                // since the preview size has to be set while the preview is stopped.
                mCamera.setParameters(params);
                // The displayed preview is turned 90 degrees whatever the device's rotation.
                mCamera.setDisplayOrientation(90);

                mCamera.setPreviewTexture(surface);
                mCamera.startPreview();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
        // Returning true tells TextureView to release the SurfaceTexture itself; the camera
        // is stopped and released here either way.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * An exact width and height match is returned at once. Otherwise each size's width/height is
     * compared with the target's height/width, matching the 90-degree display turn: for a 720x1280
     * view the target is 1.778, so 1920x1080 (1.778, diff 0) beats 640x480 (1.333, diff 0.444). A
     * null list gives null.
     */
    public Size getSizeWithClosestRatio(List<Size> sizes, int width, int height) {
        if (sizes == null) return null;
        Size bestSize = null;
        double minRatioDiff = 100;
        double targetRatio = (double) height / width;
        double minHeightDiff = Double.MAX_VALUE;
        for (Size size : sizes) {
            if (size.getWidth() == width && size.getHeight() == height) {
                return size;
            }
            double ratio = (double) size.getWidth() / size.getHeight();
            double ratioDiff = ratio - targetRatio;
            if (Math.abs(ratioDiff) < minRatioDiff) {
                minRatioDiff = Math.abs(ratioDiff);
                // minHeightDiff is not lowered in this loop, so it stays at Double.MAX_VALUE and
                // this check always passes; the pick rests on ratio alone, and a later size wins
                // only with a strictly smaller ratio difference.
                if (Math.abs(size.getHeight() - height) < minHeightDiff) {
                    bestSize = size;
                }
            }
        }
        // Reached only when the list is empty or every ratio differs by 100 or more; this pass
        // takes the size whose height is closest to the target, keeping the first one on ties.
        if (bestSize == null) {
            for (Size size : sizes) {
                if (Math.abs(size.getHeight() - height) < minHeightDiff) {
                    bestSize = size;
                    minHeightDiff = Math.abs(size.getHeight() - height);
                }
            }
        }
        return bestSize;
    }

}
