/*
 * Shows a stream of camera-style bitmaps inside a circular window on a SurfaceView and hands out
 * rotated, circle-cropped copies of the current frame. Each bitmap passed to SetBitmap is stored;
 * if its size changed, init recomputes the square source and destination rectangles, and
 * showBitmap then draws it synchronously on the calling thread. The surface callbacks record the
 * surface size and toggle mDrawFlag. showBitmap and these callbacks synchronize on the view, so a
 * frame is never drawn while the rectangles are being resized. Rotation, mirroring, zoom and pause
 * state are set through separate setters and read on the next frame.
 */
package com.ralvator.john.hummingbird.views;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import com.ralvator.library.utils.HawkUtil;

import java.math.BigDecimal;

public class SurfaceView extends com.welnonia.devicelibrary.views.SurfaceView implements SurfaceHolder.Callback {
    public FpsCallback fpsCallback;

    public interface FpsCallback {
        void fpsCallback(String s, String pid);
    }

    public interface CallBackBitmap {
        public void callBackBitmap(Bitmap bitmap);
    }

    public interface CallBackData {
        public void callBackData();
    }

    private static final float MIN_ZOOM_SCALE = 1f;
    private static final float FLOAT_TYPE = 1f;
    private String TAG = "SurfaceView";
    private Bitmap mBitmap;
    Bitmap outBitmap;
    private float mCurrentScale = MIN_ZOOM_SCALE;
    /**
     * Zoom factor for non-square images; init resets it to 1.0 for square images.
     */
    private float SCALL = 1.3178453f;

    private Rect mRectSrc = null;
    private Rect mRectDes = null;

    private PointF mStartPoint = new PointF();
    private float mStartDistance = 0;

    private SurfaceHolder mSurHolder = null;

    private Canvas m_canvas = null;

    private float mDegree = 0;
    private Paint m_paint = null;

    private int mCenterX;
    private int mCenterY;
    /**
     * Cleared when the surface is destroyed or drawing throws IllegalStateException, and set again
     * only by surfaceCreated; while false, frames are stored but not drawn.
     */
    private boolean mDrawFlag = true;
    private boolean isMirror = false;
    private boolean isAcnMode = false;
    private boolean isRotate180 = false;
    private Context mContext;
    public float showPercent = 1f;
    /**
     * Chooses the clip radius in showBitmap: half the view height when true, 90 % of that when
     * false.
     */
    private boolean toWide = true;
    private boolean isRotating = false;
    private float gestureAngle = 0;
    private boolean isSensorLocked = false;
    private String fps = "";
    private int frameCounter = 0;
    private long start = 0;

    public boolean isRecording = false;
    private boolean isFocusDistanceUseful = false;
    public void setRotateAngle(float angle)
    {
        this.gestureAngle=angle;
    }

    public void clearGestureAngle() {
        this.gestureAngle = 0;
    }

    /**
     * Wide view shows the whole circle of the picture; focus view shows its inner 90 %.
     */
    public void setShowPercent(boolean isWide) {
        this.toWide = isWide;
        this.showPercent = isWide ? 1f : 0.9f;
    }
    public void setMirror(boolean enable) {
        this.isMirror = enable;

    }

    public void setAcnMode(boolean enable) {
        isAcnMode = enable;

    }

    /**
     * A null or non-numeric id is caught and passed on as -1, which clears the 180-degree flag.
     */
    public void setCurrent_board_id(String board_id, int sub_board_id) {
        try {
            setCurrent_board_id(Integer.parseInt(board_id.trim()), sub_board_id);
        } catch (Exception e) {
            setCurrent_board_id(-1, sub_board_id);
        }
    }

    public void setCurrent_board_id(int board_id, int sub_board_id) {
        // Only board 13 with sub-board 0x102 sets the flag; setRotate then adds 180 degrees to
        // every angle it receives.
        if (board_id == new BigDecimal("13").intValue() && sub_board_id == 0x102) {
            isRotate180 = true;
        } else {
            isRotate180 = false;
        }
    }

    public void refreshFocusUsefull() {
        try {
            // On an exception the previous value is kept; it decides whether calcRect adds the
            // stored zoom steps to the scale.
            isFocusDistanceUseful = HawkUtil.getFocusDistanceUsefull();
        } catch (Exception e) {

        }
    }

    public SurfaceView(Context context, AttributeSet attr) {
        super(context, attr);
        mSurHolder = this.getHolder();
        mSurHolder.addCallback(this);
        mSurHolder.setFormat(PixelFormat.TRANSPARENT);


        // The view has no size yet in the constructor, so these start empty and are filled in by
        // calcRect.
        mRectSrc = new Rect(0, 0, this.getWidth(), this.getHeight());
        mRectDes = new Rect(0, 0, this.getWidth(), this.getHeight());

        mSurHolder.addCallback(this);

        m_paint = new Paint();
        m_paint.setColor(Color.BLUE);
        m_paint.setAntiAlias(true);
        setFocusable(true);
        this.mContext = context;
        refreshFocusUsefull();
        scallTimes= HawkUtil.getScallTimes();
    }


    public CallBackBitmap callBackBitmap;

    int disconnect_times = 0;

    /**
     * Adds to a running count that SetBitmap resets to zero on every frame, so true means three or
     * more disconnects were reported with no frame arriving in between.
     */
    public boolean getNeedFinishWork(int add_disconnecttimes) {
        disconnect_times = disconnect_times + add_disconnecttimes;
        if (disconnect_times >= 3) {//连接断开达到3次时
            return true;
        }
        return false;
    }

    int mImageHeight;
    int mImageWidth;
    int mSurfaceHeight;
    int mSurfaceWidth;

    /**
     * Needs both the image size (from SetBitmap) and the surface size (from surfaceChanged); each
     * of them calls this so the rectangles follow whichever changed last.
     */
    private void init() {
        SCALL = mImageWidth == mImageHeight ? 1.0f : 1.3178453f;
        mCenterX = mImageWidth / 2;
        mCenterY = mImageHeight / 2;
        calcRect();
    }

    /**
     * Computes a centered square destination on the surface and a centered square source region of
     * the image, scaled by mCurrentScale. Example on the first call with a 1080x1920 surface, a
     * 1280x720 image and the focus option off: the fit gives 1080x607, so the destination is the
     * square 0,420 to 1080,1500; with scale 1.3178453 the source height is 546, giving the square
     * 367,87 to 913,633 around the image center.
     */
    private void calcRect() {
        // 1. resize  Surface
        float bitmapRatio = mImageWidth * FLOAT_TYPE / mImageHeight;
        float surfaceRatio = mSurfaceWidth * FLOAT_TYPE / mSurfaceHeight;
        int tempWidth;
        int tempHeight;
        int orientation = this.getResources().getConfiguration().orientation;

        if (bitmapRatio < surfaceRatio) {
            tempHeight = mSurfaceHeight;
            tempWidth = (int) (tempHeight * bitmapRatio);
        } else {
            tempWidth = mSurfaceWidth;
            tempHeight = (int) (tempWidth / bitmapRatio);
        }
        // This reads the scale left by the previous call, and showBitmap calls this on every
        // frame, so later calls start from the zoomed fit and are capped at the surface size.
        if (mCurrentScale > MIN_ZOOM_SCALE) {
            tempWidth = Math.min(mSurfaceWidth, (int) (tempWidth * mCurrentScale));
            tempHeight = Math.min(mSurfaceHeight, (int) (tempHeight * mCurrentScale));
        } else {
            mCurrentScale = MIN_ZOOM_SCALE;
        }
        // With the focus option on, each stored zoom step adds 0.05 to the base factor.
        mCurrentScale = isFocusDistanceUseful ? SCALL + scallTimes * 0.05f : SCALL;
        mRectDes.left = (mSurfaceWidth - tempWidth) / 2;
        mRectDes.top = (mSurfaceHeight - tempWidth) / 2;
        mRectDes.right = mRectDes.left + tempWidth;
        mRectDes.bottom = mRectDes.top + tempWidth;

        // 2. resize src.
        float surfaceRatio1 = tempWidth * 1.f / tempHeight;
        // The source keeps the destination's aspect, then is cut to a square of the shorter side.
        if (surfaceRatio1 > bitmapRatio) {
            tempHeight = (int) (mImageHeight / mCurrentScale);
            tempWidth = (int) (tempHeight * surfaceRatio1);
        } else {
            tempWidth = (int) (mImageWidth / mCurrentScale);
            tempHeight = (int) (tempWidth / surfaceRatio1);
        }
        tempWidth = Math.min(tempWidth, tempHeight);
        mRectSrc.left = mCenterX - tempWidth / 2;
        mRectSrc.top = mCenterY - tempWidth / 2;
        mRectSrc.right = mRectSrc.left + tempWidth;
        mRectSrc.bottom = mRectSrc.top + tempWidth;
    }

    /**
     * Frames are dropped while paused or when null; receiving one also clears the disconnect
     * count.
     */
    public void SetBitmap(Bitmap bmp) {
        if (null == bmp) {
            return;
        }
        if (onPause) {
            return;
        }
        mBitmap = bmp;
        if (mImageHeight != mBitmap.getHeight() || mImageWidth != mBitmap.getWidth()) {
            mImageHeight = mBitmap.getHeight();
            mImageWidth = mBitmap.getWidth();
            init();
        }
        disconnect_times = 0;
        showBitmap();

    }

    private int ori;

    private void showBitmap() {
        synchronized (this) {
            try {
                if (null != mBitmap) {
                    if (mDrawFlag) {
                        // Drawing needs a valid surface and a locked canvas; if either is missing
                        // the frame is skipped.
                        if (mSurHolder.getSurface().isValid() && (m_canvas = mSurHolder.lockCanvas()) != null) {
                            Path path = new Path();
                            ori = this.getResources().getConfiguration().orientation;
                            if (ori == Configuration.ORIENTATION_LANDSCAPE) {
                                //横屏
                                float centerX = this.getWidth() / 2;
                                float centerY = this.getHeight() / 2;
                                if (toWide) {
                                    // The circle is centered in the view and its radius is half
                                    // the height in both orientations, so the clip fits whenever
                                    // the view is wider than it is tall.
                                    path.addCircle(centerX, centerY, (float) (this.getHeight() / 2), Path.Direction.CCW);
                                } else {
                                    float raduis = (float) ((this.getHeight() / 2) * 0.9);
                                    path.addCircle(centerX, centerY, (int) raduis, Path.Direction.CCW);
                                }
                            } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
                                //竖屏
                                float centerX = this.getWidth() / 2;
                                float centerY = this.getHeight() / 2;
                                if (toWide) {
                                    path.addCircle(centerX, centerY, (float) (this.getHeight() / 2), Path.Direction.CCW);
                                } else {
                                    float raduis = (float) ((this.getHeight() / 2) * 0.9);
                                    path.addCircle(centerX, centerY, (int) raduis, Path.Direction.CCW);
                                }
                            }
                            // Fills the whole surface before clipping, so everything outside the
                            // circle stays black.
                            m_canvas.drawColor(Color.BLACK);
                            calcRect();
                            // From API 26 the single-argument overload intersects the clip; older
                            // versions are given REPLACE explicitly.
                            if (Build.VERSION.SDK_INT >= 26) {
                                m_canvas.clipPath(path);
                            } else {
                                m_canvas.clipPath(path,
                                        Region.Op.REPLACE);
                            }
                            // The flip is around the view's horizontal center. After it, on-screen
                            // rotation runs the other way, so the gesture angle is subtracted here
                            // and added in the unmirrored branch.
                            if (isMirror || isAcnMode) {
                                if (ori == Configuration.ORIENTATION_LANDSCAPE) {
                                    m_canvas.scale(-1, 1, this.getWidth() / 2, 0);
                                } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
                                    m_canvas.scale(-1, 1, this.getWidth() / 2, 0);
                                }
                                m_canvas.rotate(mDegree - gestureAngle + orientationAngle, mRectDes.centerX(), mRectDes.centerY());
                                m_canvas.drawBitmap(mBitmap, mRectSrc, mRectDes, null);
                            } else {
                                if (isRotating) {
                                    m_canvas.rotate(mDegree + gestureAngle + orientationAngle, mRectDes.centerX(), mRectDes.centerY());

                                } else {
                                    m_canvas.rotate(mDegree + gestureAngle + orientationAngle, mRectDes.centerX(), mRectDes.centerY());

                                }

                                m_canvas.drawBitmap(mBitmap, mRectSrc, mRectDes, null);
                            }

                            if (mBitmap != null && callBackBitmap != null) {
                                // The listener gets a new circle-cropped copy on every drawn
                                // frame.
                                callBackBitmap.callBackBitmap(cropBitmap(mBitmap, mDegree, isMirror || isAcnMode));
                            }

                            if (null != mSurHolder) {
                                if (mSurHolder.getSurface().isValid()) {

                                }
                            }
                        }
                        if (m_canvas != null) {
                            // Posting the canvas releases the surface lock; it is done only if a
                            // canvas was locked.
                            mSurHolder.unlockCanvasAndPost(m_canvas);
                        }

                    }

                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
                mDrawFlag = false;


            }

        }
    }

    /**
     * Returns a new bitmap each time with the current rotation and mirroring applied, or null
     * before the first frame.
     */
    public Bitmap getPhoto() {
        if (mBitmap != null) {
            return cropBitmap(mBitmap, mDegree, isMirror || isAcnMode);
        }
        return null;
    }

    int orientationAngle = 0;

    public void setOrientationAngle(int angle) {
        orientationAngle = angle;

    }

    /**
     * A locked sensor forces the angle to 0, and the board flag then still adds 180.
     */
    public void setRotate(float degree) {
        if (isSensorLocked) {
            degree = 0;
        }
        if (isRotate180) {
            mDegree = degree + 180f;
        } else {
            mDegree = degree;
        }

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Drawing resumes when a new surface exists, even after an earlier draw failure.
        mDrawFlag = true;
        start = System.currentTimeMillis();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        synchronized (this) {
            // Fills the destination with the whole surface until init recalculates it from the
            // image size.
            mRectDes.set(0, 0, width, height);
            mSurfaceHeight = height;
            mSurfaceWidth = width;
            init();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        synchronized (this) {
            mDrawFlag = false;
        }
    }

    public void setCallBackBitmap(CallBackBitmap callBackBitmap) {
        this.callBackBitmap = callBackBitmap;
    }

    public CallBackData callBackData;

    public void setCallBackData(CallBackData callBackData) {
        this.callBackData = callBackData;
    }

    public void setFpsCallback(FpsCallback fpsCallback) {
        this.fpsCallback = fpsCallback;
    }

    public Bitmap getBitmap() {
        if (mBitmap != null) {
            // Same result as getPhoto.
            return cropBitmap(mBitmap, mDegree, isMirror || isAcnMode);
        }
        return null;
    }

    int scallTimes=0;
    /**
     * Stored zoom steps, applied by calcRect only when the focus option is on.
     */
    public void setScall(int value) {
        scallTimes = value;
    }

    public void setSensorLocked(boolean isLocked) {
        isSensorLocked = isLocked;
    }

    boolean onPause = false;

    /**
     * Also reloads the focus option, since it may have changed while paused.
     */
    public void setResume() {
        synchronized (new Object()) {
            onPause = false;
        }
        refreshFocusUsefull();
    }

    public void setPause() {
        onPause = true;
    }

    /**
     * Center-crops the source to a square of its shorter side, then keeps only a centered circle
     * of it. Example: a 1280x720 source gives a 720x720 crop starting at x = 280. Mirroring and
     * rotation are applied to the canvas before drawing, so both the mask and the image are turned
     * together.
     */
    private Bitmap cropBitmap(Bitmap source, Float degree, Boolean needMirror) {
        if (source == null) return null;
        int w = source.getWidth();
        int h = source.getHeight();
        Bitmap temp = null;
        int edge = w >= h ? h : w;
        if (w >= h) {
            temp = Bitmap.createBitmap(source, (w - h) / 2, 0, h, h);
        } else {
            temp = Bitmap.createBitmap(source, 0, (h - w) / 2, w, w);
        }

        Bitmap output = Bitmap.createBitmap(edge, edge, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, edge, edge);
        final Rect midRect = new Rect(0, 0, edge, edge);
        final RectF rectF = new RectF(midRect);

        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        // Starts fully transparent, so the corners outside the circle stay transparent.
        canvas.drawARGB(0, 0, 0, 0);
        if (needMirror) {//需要镜像
            canvas.scale(-1, 1, edge / 2, 0);
        }

        paint.setColor(Color.BLACK);

        canvas.rotate(degree, edge / 2, edge / 2);
        // A round rect whose corner radius is half the edge is a full circle; it is the mask that
        // SRC_IN keeps.
        canvas.drawRoundRect(rectF, edge / 2, edge / 2, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // With SRC_IN, only the image pixels that land on the black circle are kept.
        if (temp != null) canvas.drawBitmap(temp, rect, midRect, paint);

        return output;
    }
}
