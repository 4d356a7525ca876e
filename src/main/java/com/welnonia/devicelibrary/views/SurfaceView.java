package com.welnonia.devicelibrary.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.welnonia.devicelibrary.utils.BitmapCombinedUtils;

/**
 * Live picture of the device: each frame handed to SetBitmap is drawn inside a circle, zoomed,
 * rotated by the sensor angle and mirrored for the left ear. Until the surface exists (or where
 * none is made) the frame is drawn in onDraw instead. Copies of the current frame are cut with
 * BitmapCombinedUtils.cropBitmap, and while recording every frame goes to CallBackBitmap.
 */
public class SurfaceView extends android.view.SurfaceView implements SurfaceHolder.Callback {

    public interface CallBackBitmap {
        void callBackBitmap(Bitmap bitmap, Float angle, Boolean isMirror, int cropWidth);
    }

    public interface ClickInterface {
        boolean clickCallback();
    }

    /** Pixels trimmed from each dimension on boards whose picture has a dark rim. */
    private static final int CROP_PIXEL = 40;
    private static final float SCALL = 1.3178453f;

    private final SurfaceHolder mSurHolder;
    private volatile Bitmap mBitmap;
    private final Rect mRectSrc = new Rect();
    private final Rect mRectDes = new Rect();
    private boolean surfaceReady = false;
    private boolean onPause = false;

    private float mDegree = 0;
    private float degreeSdk = 0;
    private float rotate_angle_correct = 0f;
    private float rotate_angle_tw100 = 0;
    private boolean isRotate180 = false;
    private boolean isTw100Device = false;
    private boolean isMirror = false;
    private boolean isSensorLocked = false;
    private boolean isNeedCropBit = false;
    private int scallTimes = 0;

    private long startComeBitmap = System.currentTimeMillis();
    private int bitmapFps = 0;
    private long lastClickTime = 0;

    private CallBackBitmap callBackBitmap;
    private ClickInterface clickInterface;

    public SurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSurHolder = getHolder();
        mSurHolder.addCallback(this);
        mSurHolder.setFormat(PixelFormat.TRANSPARENT);
        setWillNotDraw(false);
        setClickable(true);
    }

    public void SetBitmap(Bitmap bitmap) {
        if (bitmap == null || onPause) return;
        mBitmap = bitmap;
        startComeBitmap = System.currentTimeMillis();
        if (bitmapFps < 50) bitmapFps++;
        CallBackBitmap callBack = callBackBitmap;
        if (callBack != null) {
            callBack.callBackBitmap(bitmap, mDegree, isMirror, getCropWidth());
        }
        Surface surface = mSurHolder.getSurface();
        if (surfaceReady && surface != null && surface.isValid()) {
            synchronized (this) {
                Canvas canvas = null;
                try {
                    canvas = mSurHolder.lockCanvas();
                    if (canvas != null) {
                        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                        drawFrame(canvas, bitmap);
                    }
                } catch (Exception e) {
                } finally {
                    if (canvas != null) mSurHolder.unlockCanvasAndPost(canvas);
                }
            }
        } else {
            postInvalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap bitmap = mBitmap;
        if (!surfaceReady && bitmap != null) drawFrame(canvas, bitmap);
    }

    /**
     * Draws the square centre of the frame, zoomed by SCALL plus 0.15 per zoom step, into the
     * square centred in the view, clipped to a circle and turned by the current angle.
     */
    private void drawFrame(Canvas canvas, Bitmap bitmap) {
        int w = getWidth(), h = getHeight();
        if (w == 0 || h == 0) return;
        int side = Math.min(w, h);
        mRectDes.set((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2);
        int crop = getCropWidth();
        int imageSide = Math.min(bitmap.getWidth(), bitmap.getHeight()) - crop;
        float scale = bitmap.getWidth() == bitmap.getHeight() ? 1f : SCALL;
        int srcSide = (int) (imageSide / (scale + 0.15f * scallTimes));
        int cx = bitmap.getWidth() / 2, cy = bitmap.getHeight() / 2;
        mRectSrc.set(cx - srcSide / 2, cy - srcSide / 2, cx + srcSide / 2, cy + srcSide / 2);

        canvas.save();
        Path path = new Path();
        path.addCircle(mRectDes.centerX(), mRectDes.centerY(), side / 2f, Path.Direction.CCW);
        canvas.clipPath(path);
        canvas.drawColor(Color.BLACK);
        if (isMirror) {
            canvas.scale(-1, 1, mRectDes.centerX(), 0);
        }
        canvas.rotate(mDegree, mRectDes.centerX(), mRectDes.centerY());
        canvas.drawBitmap(bitmap, mRectSrc, mRectDes, null);
        canvas.restore();
    }

    private int getCropWidth() {
        return isNeedCropBit ? CROP_PIXEL : 0;
    }

    private Bitmap cropCurrent() {
        Bitmap bitmap = mBitmap;
        if (bitmap == null || bitmap.isRecycled()) return null;
        return BitmapCombinedUtils.cropBitmap(bitmap, mDegree, isMirror, getCropWidth());
    }

    /** Circular, turned and mirrored copy of the current frame, for a photo. */
    public Bitmap getPhoto() {
        return cropCurrent();
    }

    /** The same copy, for the photo's flight to the album button. */
    public Bitmap getPhotoForTakePhotoMove() {
        return cropCurrent();
    }

    public Bitmap getBitmap() {
        return cropCurrent();
    }

    /** Time of the last frame, in milliseconds. */
    public long getStartComeBitmap() {
        return startComeBitmap;
    }

    /** Frames since the last call (at most 50), then starts counting again. */
    public int getBitmapFps() {
        int result = bitmapFps;
        bitmapFps = 0;
        return result;
    }

    public void setCallBackBitmap(CallBackBitmap callBackBitmap) {
        this.callBackBitmap = callBackBitmap;
    }

    public void setOnClickInterface(ClickInterface clickInterface) {
        this.clickInterface = clickInterface;
    }

    /** Board "13" on device 258 shows a half turn; board "30" is the TW100, turned by its own angle. */
    public void setCurrent_board_id(String boardId, int productId) {
        isRotate180 = "13".equals(boardId) && productId == 258;
        isTw100Device = "30".equalsIgnoreCase(boardId);
        updateDegree();
    }

    public boolean getIsTw100Device() {
        return isTw100Device;
    }

    public void setRotateAngleFowTw100(float angle) {
        rotate_angle_tw100 += angle;
        updateDegree();
    }

    /** The sensor angle; ignored while the sensor is locked. */
    public void setRotate(float degree) {
        degreeSdk = isSensorLocked ? 0 : degree;
        updateDegree();
    }

    public void setRotateAngleCorrect(float rotate_angle_correct) {
        this.rotate_angle_correct = rotate_angle_correct;
        updateDegree();
    }

    public float getRotateAngleCorrect() {
        return rotate_angle_correct;
    }

    private void updateDegree() {
        if (isRotate180) {
            mDegree = degreeSdk + 180 + rotate_angle_correct;
        } else if (isTw100Device) {
            mDegree = rotate_angle_tw100 + rotate_angle_correct;
        } else {
            mDegree = degreeSdk + rotate_angle_correct;
        }
        postInvalidate();
    }

    public void setMirror(boolean mirror) {
        isMirror = mirror;
        postInvalidate();
    }

    public void setSensorLocked(boolean locked) {
        isSensorLocked = locked;
    }

    public void setIsNeedCropBit(boolean isNeedCropBit) {
        this.isNeedCropBit = isNeedCropBit;
    }

    /** Zoom step: 1 is no extra zoom, each step above adds 0.15. */
    public void setScallTimes(int scallTimes) {
        this.scallTimes = Math.max(0, scallTimes - 1);
        postInvalidate();
    }

    public void setPause() {
        onPause = true;
    }

    public void setResume() {
        onPause = false;
    }

    /** Drops the frame and the listeners, so nothing is drawn or handed on after the page goes. */
    public void release() {
        synchronized (this) {
            onPause = true;
            callBackBitmap = null;
            clickInterface = null;
            mBitmap = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            long now = System.currentTimeMillis();
            if (now - lastClickTime <= 1500) return false;
            lastClickTime = now;
            if (clickInterface != null) return clickInterface.clickCallback();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        synchronized (this) {
            surfaceReady = true;
        }
        postInvalidate();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        synchronized (this) {
            surfaceReady = false;
        }
    }
}
