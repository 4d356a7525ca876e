/*
 * Shows the front-camera preview inside a rounded, bordered frame and crops it by scaling the
 * TextureView 2x around its center. initFragment styles flTop and installs a one-shot layout
 * listener that applies the clip outline and the zoom transform once the view has a size. Opening
 * and releasing the camera through mCamera follow the same cycle as CameraZFragment, including its
 * size filtering and ratio matching, and the front camera id comes from
 * CameraZFragment.frontCameraId.
 */
package com.ralvator.john.hummingbird.fragments;

import android.graphics.Color;
import android.graphics.Matrix;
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
import com.ralvator.library.activitys.BaseFragment;
import com.ralvator.library.utils.DrawableUtils;
import com.ralvator.library.utils.StringUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the front-facing camera preview in a TextureView with rounded corners, zoomed 2x. The
 * camera is opened when the surface becomes available or the fragment resumes, and released when
 * the surface is destroyed or the fragment pauses.
 */
public class CameraZFragment40 extends BaseFragment implements TextureView.SurfaceTextureListener {
    private String TAG="CameraZFragment40";
    private FrameLayout flTop;
    public TextureView texture_view;
    @Override
    public int getLayoutResId() {
        return R.layout.fragment_cameraz40;
    }
    boolean autoRotate=false;
    @Override
    public void initFragment(Bundle savedInstanceState) {
        texture_view=findViewById(R.id.texture_view);
        texture_view.setSurfaceTextureListener(this);
        // ACCELEROMETER_ROTATION reads as 1 when system auto-rotate is on; if the setting is
        // missing, the default is 0.
        int value= Settings.System.getInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION,0);
         autoRotate=value==1;
         // The shape drawable built by DrawableUtils from these colours and numbers becomes the
         // background of flTop, which frames the preview.
         Drawable drawable=DrawableUtils.getShapeDrawable(Color.parseColor("#000000") , Color.parseColor("#ffffff") ,2,16);
        flTop=findViewById(R.id.flTop);
        flTop.setBackground(drawable);
        // The outline and the transform both depend on the view's width and height, which are only
        // known after layout, so the work waits for the first global layout.
        texture_view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Round the preview corners and zoom it 2x around its center
                texture_view.setClipToOutline(true);
                texture_view.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        int radius= StringUtil.dp2px(16);
                        // The outline covers the whole view with corners from dp2px(16); with
                        // clipToOutline set, the preview is cut to this rounded rectangle.
                        outline.setRoundRect(0,0,view.getWidth(),view.getHeight(),radius);
                    }
                });
                // The listener removes itself, so the outline and the matrix are set only once;
                // later layouts, such as a size change, do not update the zoom pivot.
                texture_view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                Matrix matrix=new Matrix();
                // The pivot is the view center: on a 600x800 view it is (300, 400), so the middle
                // 300x400 region of the frame fills the view and the rest is cropped.
                matrix.setScale(2,2, texture_view.getWidth()/2f, texture_view.getHeight()/2f);
                texture_view.setTransform(matrix);

            }
        });
    }

    SurfaceTexture surface=null;
    @Override
    public void onSurfaceTextureAvailable(final SurfaceTexture surface, int width, int height) {
        this.surface=surface;
        openCamera(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // The camera may already be null after onPause, so the surface can be destroyed without a
        // second release.
        if (mCamera != null) {
            // Call stopPreview() to stop updating the preview surface.
            mCamera.stopPreview();
            // Call release() to release the camera for use by other applications.
            mCamera.release();
            mCamera = null;
        }
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
    private Camera mCamera;
    @Override
    public void onResume() {
        super.onResume();
        // When the surface is still available after a pause, no availability callback arrives, so
        // the camera is reopened here; the null check avoids a second open if the callback already
        // ran.
        if (mCamera == null && texture_view != null && texture_view.isAvailable()) {
            openCamera(texture_view.getSurfaceTexture());
        }
    }
    @Override
    public void onPause() {
        // Releasing before super.onPause frees the camera for other apps, and the null value lets
        // onResume reopen it.
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
        super.onPause();
    }
    /**
     * Any exception from opening or configuring is logged and the camera released, so a failure
     * leaves the fragment without a preview.
     */
    private void openCamera(SurfaceTexture surface){
        try {
            // A runtime exception from resetParameters is caught below, which prints it and
            // releases the camera that was just opened.
            mCamera = Camera.open(CameraZFragment.frontCameraId());
            resetParameters(surface);
        } catch (Exception e) {
            e.printStackTrace();
            if (mCamera != null) {
                mCamera.release();
                mCamera = null;
            }
        }

    }
    private void resetParameters(SurfaceTexture surface) {
        if(mCamera!=null) {
            Camera.Parameters parameters = mCamera.getParameters();
            // The unscaled view size is used as the match target, because the 2x transform does
            // not change getWidth or getHeight.
            int width= texture_view.getWidth();
            int height=texture_view.getHeight();


                List<Size> sizes= Size.fromList(mCamera.getParameters().getSupportedPreviewSizes());

            // Sizes whose longer side is below 500 px are dropped, unless that would drop all of them
            List<Size> removeSizes=new ArrayList<>();



            try {
                if (sizes!=null && sizes.size()>0){

                    // The longer side of each size is tested: 352x288 (longer side 352) is
                    // dropped, while 720x480 stays.
                    for(Size size:sizes){
                        if (size.getWidth()>size.getHeight()){
                            if(size.getWidth()<500){
                                removeSizes.add(size);
                            }
                        }else {
                            if(size.getHeight()<500){
                                removeSizes.add(size);
                            }
                        }
                    }
                }

                // Nothing is removed when all sizes are small, because the removal count would
                // then equal the list size.
                if (removeSizes.size()>0 && removeSizes.size()<sizes.size()){
                    for (Size size:removeSizes){
                        if(sizes.contains(size)){
                            sizes.remove(size);
                        }
                    }
                }
            }catch (Exception e){}
            Size size=getSizeWithClosestRatio(sizes,width,height);
            try {
                // The size goes into the parameters before setParameters, and the texture is
                // attached before startPreview; the 90-degree display orientation makes the
                // landscape frames upright.
                parameters.setPreviewSize(size.getWidth(), size.getHeight());
                mCamera.setParameters(parameters);
                mCamera.setDisplayOrientation(90);
                mCamera.setPreviewTexture(surface);
                mCamera.startPreview();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * An exact width and height match is returned immediately; otherwise the size with the
     * smallest ratio difference under 100 wins. The loop at the end picks the size with the
     * nearest height only when nothing qualified.
     */
    public Size getSizeWithClosestRatio(List<Size> sizes, int width, int height) {
        if (sizes == null)
            return null;
        Size bestSize = null;
        double targetRatio = (double)height / width;
        double minDiff = 100;
        for (Size size : sizes) {
            if (size.getWidth()==width&& size.getHeight()==height){
                return size;
            }
            // The size's width/height is compared with the view's height/width to allow for the
            // 90-degree rotation: for a 720x1280 view the target is 1.778, so 1280x720 scores 0
            // and 640x480 scores 0.444.
            double ratio = (double) size.getWidth()  / size.getHeight()-targetRatio;
            if (Math.abs(ratio) < minDiff) {
                bestSize = size;
                minDiff = Math.abs(ratio);
            }
        }

        // This branch runs only for an empty list or when every ratio is off by 100 or more; for
        // an empty list it still returns null.
        if (bestSize == null) {
            minDiff = Double.MAX_VALUE;
            for (Size size : sizes) {
                if (Math.abs(size.getHeight() - height) < minDiff) {
                    bestSize = size;
                    minDiff = Math.abs(size.getHeight() - height);
                }
            }
        }
        return bestSize;
    }

}
