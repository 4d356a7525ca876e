/*
 * Shows incoming bitmaps on a square TextureView, clipped to a circle, rotated by a combined angle
 * and optionally mirrored. SetBitmap stores each frame, optionally with a circle drawable laid
 * over it, and recomputes the source and destination rectangles when the frame size changes.
 * showBitmap then locks the canvas, clips, rotates, draws, counts the frame and hands cropped
 * copies to two optional callbacks. The surface callbacks supply the surface size and the draw
 * flag, which showBitmap reads under the same lock. The display angle mDegree is rebuilt from the
 * sensor angle, a correction and a board-specific mode, while gesture and orientation angles are
 * only added at draw time.
 */
package com.welnonia.devicelibrary.views;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.TextureView;

import com.welnonia.devicelibrary.R;
import com.welnonia.devicelibrary.utils.BitmapCombinedUtils;
import com.ralvator.library.http2.Httpbuild2;
import com.ralvator.library.utils.LogCook;

import java.util.Calendar;

/**
 * Registers itself as its own SurfaceTextureListener in the constructor, so the surface callbacks
 * below drive sizing and the draw flag.
 */
public class TextureSurfaceView extends TextureView implements TextureView.SurfaceTextureListener {

    private String TAG = "TextureView";
    //当前视图大小表示的缩放比例
    private float mCurrentScale = 1.0f;
    /**
     * Base zoom used by calcRect; init resets it to this value for non-square frames and to 1 for
     * square ones.
     */
    private float SCALL = 1.3178453f;

    //绘制
    private Rect mRectSrc = null;//图片显示区域
    /**
     * Source region of the frame and destination region on the view; calcRect rebuilds both before
     * every draw.
     */
    private Rect mRectDes = null;//View显示区域

    int mSurfaceWidth; //view的宽
    int mSurfaceHeight; //view的高
    int mImageWidth;   //图片的宽
    int mImageHeight;  //图片的高
    /**
     * Set to the image middle by init and changed nowhere else, so the source crop always stays
     * centred on the frame.
     */
    private int mCenterX;     //图片缩放中心点X
    private int mCenterY;     //图片缩放中心点Y

    //横竖屏
    private int ori;

    private PointF mStartPoint = new PointF();
    private float mStartDistance = 0;
    private static final float MIN_ZOOM_SCALE = 1.0f;
    private static final float FLOAT_TYPE = 1.0f;

    /**
     * Valid only between lockCanvas and unlockCanvasAndPost inside showBitmap.
     */
    private Canvas m_canvas = null;            //画布
    /**
     * Rebuilt by updateDegree or written directly by setRotateAngleFowTw100; gesture and
     * orientation angles are added at draw time and never stored here.
     */
    private float mDegree = 0;                  //用于显示的偏移角度
    private Paint m_paint = null;               //画笔
    private Bitmap mBitmap;                     //要显示的图像

    /**
     * Cleared when the surface is destroyed and set again when it becomes available; showBitmap
     * reads it inside the same monitor that onSurfaceTextureDestroyed holds.
     */
    private boolean mDrawFlag = true;

    private boolean isMirror = false; //摄像头翻转
    private boolean isAcnMode = false; //ACN模式
    private boolean isRotate180 = false;  //需要旋转180度
    public float showPercent = 1.0f;

    /**
     * When true, the clip circle's radius is half the view height; otherwise it is 90% of that.
     */
    private boolean toWide = true;


    private boolean isRotating = false;
    private float gestureAngle = 0;

    private boolean isSensorLocked = false;

    private int frameCounterForFactory = 0;

    private Context mContext;
    private long startComeBitmap = System.currentTimeMillis();
    public boolean isRecording = false; //是否录像中


    private boolean isFocusDistanceUseful = true;  //focus帧是否可用

    private boolean isStation = false;

    private boolean isCalculateFps = false; //是否计算fps

    private boolean isTw100Device = false;
    private int rotate_angle_tw100 = 0;


    private boolean haveBitmap = false;

    private float rotate_angle_correct = 0f;

    private boolean isOverLayStrokeCircle = false;

    /**
     * Number of frames drawn since the last getBitmapFps call, capped at 50.
     */
    private int bitmapFps = 0;

    /**
     * Returns the count and resets it, so polling once a second after 25 draws returns 25 and
     * starts again from 0.
     */
    public int getBitmapFps(){
        int result = bitmapFps;
        bitmapFps = 0;
        return result;
    }

    public void setOverLayStrokeCircle(boolean overLayStrokeCircle) {
        this.isOverLayStrokeCircle = overLayStrokeCircle;
    }

    public boolean getHaveBitmap() {
        return haveBitmap;
    }

    public void setHaveNoBitmap() {
        haveBitmap = false;
    }

    /**
     * Accumulates, so two calls with 90 give 180, and writes mDegree directly without
     * rotate_angle_correct until updateDegree runs again.
     */
    public void setRotateAngleFowTw100(int angle){
        rotate_angle_tw100 += angle;
        mDegree = rotate_angle_tw100;
    }




    /**
     * Stores the correction and rebuilds mDegree at once, so the next frame uses it.
     */
    public void setRotateAngleCorrect(float rotate_angle_correct) {
        this.rotate_angle_correct = rotate_angle_correct;
        updateDegree();
    }

    public float getRotateAngleCorrect() {
        return rotate_angle_correct;
    }

    public boolean getIsTw100Device(){
        return isTw100Device;
    }


    public void setIsStation(boolean station) {
        isStation = station;
    }

    public void setIsCalculateFps(boolean isCalculateFps) {
        this.isCalculateFps = isCalculateFps;
    }

    /**
     * Accumulates; showBitmap adds this angle normally and subtracts it while mirrored.
     */
    public void setRotateAngle(float rotateAngle) {
        this.gestureAngle += rotateAngle;
    }

    public void setMirror(boolean mirror) {
        this.isMirror = mirror;
    }

    public void setAcnMode(boolean acnMode) {
        this.isAcnMode = acnMode;
    }

    /**
     * Sets isRotate180 only for board "13" together with product 258, and the other mode flag for
     * board "30" in any case; mDegree is not recomputed here but on the next setRotate or
     * setRotateAngleCorrect.
     */
    public void setCurrent_board_id(String boardId, int productId) {
        if ("13".equals(boardId) && productId == 258) {
            this.isRotate180 = true;
        } else {
            this.isRotate180 = false;
        }
        //TW100旋转因子
        if("30".equalsIgnoreCase(boardId)){
            isTw100Device = true;
        }else {
            isTw100Device = false;
        }

    }

    /**
     * Passing true makes the view non-opaque, so whatever lies beneath shows outside the drawn
     * circle.
     */
    public void setTransformat(boolean isClarity) {
        setOpaque(!isClarity);
    }


    public void refreshFocusUsefull() {
        //不做校验了，都有效
    }

    /**
     * getWidth and getHeight are still 0 before layout, so these rectangles are placeholders until
     * the surface callbacks supply real sizes.
     */
    public TextureSurfaceView(Context context, AttributeSet attr) {
        super(context, attr);
        setSurfaceTextureListener(this);
        setOpaque(true);
        mRectSrc = new Rect(0, 0, getWidth(), getHeight());
        mRectDes = new Rect(0, 0, getWidth(), getHeight());
        m_paint = new Paint();
        m_paint.setColor(Color.BLUE);
        m_paint.setAntiAlias(true);

        setFocusable(true);
        this.mContext = context;
        setFocusableInTouchMode(true);
        refreshFocusUsefull();

        setClickable(true);
    }

    /**
     * Reset to 0 by every SetBitmap and raised by getNeedFinishWork.
     */
    int disconnect_times = 0;

    //初始化画面位置参数
    private void init() {

        SCALL = mImageWidth != mImageHeight ? 1.3178453f : 1f;

        // Must run after the image or surface size changes, because calcRect depends on both.
        mCenterX = mImageWidth / 2;
        mCenterY = mImageHeight / 2;
        calcRect();
    }

    /**
     * Fits the image aspect into the surface, then derives a square destination of side drawW and
     * a square centred source crop. With a 480x480 frame (SCALL 1) on a 1000x1000 surface and
     * scallTimes 2, mCurrentScale is 1.3, so srcWidth=(int)(480/1.3)=369 and the source becomes
     * (56,56,425,425) drawn into (0,0,1000,1000).
     */
    private void calcRect() {
        float scaleX = (float) mImageWidth / mImageHeight;
        float scaleV = (float) mSurfaceWidth / mSurfaceHeight;
        int drawW;
        int drawH;

        // A zero surface height, before the surface exists, leaves both rectangles unchanged.
        if (mSurfaceHeight == 0) return;

        Configuration mConfiguration = getResources().getConfiguration(); //获取设置的配置信息

        if (scaleX < scaleV) //以缩放到垂直方向为初始结果
        {
            drawH = mSurfaceHeight;
            drawW = (int) (drawH * scaleX);
        } else {
            drawW = mSurfaceWidth;
            drawH = (int) (drawW / scaleX);
        }
        // mCurrentScale still holds the value from the previous call here, because it is
        // reassigned just below; when it is above 1 the draw size is enlarged but capped at the
        // surface size.
        if (mCurrentScale > 1) //放大状态下允许自由移动
        {
            drawW = (drawW * mCurrentScale) > mSurfaceWidth ? mSurfaceWidth : (int) (drawW * mCurrentScale);
            drawH = (drawH * mCurrentScale) > mSurfaceHeight ? mSurfaceHeight : (int) (drawH * mCurrentScale);
        } else //自动居中
        {
            mCurrentScale = MIN_ZOOM_SCALE;
        }

        //镜头调焦
        mCurrentScale = isFocusDistanceUseful ? SCALL + 0.15f * scallTimes : SCALL;

        // Destination is a square of side drawW centred in the surface; top also uses drawW.
        mRectDes.left = (mSurfaceWidth - drawW) / 2;
        mRectDes.top = (mSurfaceHeight - drawW) / 2;
        mRectDes.right = mRectDes.left + drawW;
        mRectDes.bottom = mRectDes.top + drawW;

        int srcWidth, srcHeight;
        // Derives the source size from the zoom, keeping the destination aspect, so a larger
        // mCurrentScale takes a smaller area of the frame.
        if ((float) drawW / drawH > scaleX) //试用于区域过宽
        {
            srcHeight = (int) (mImageHeight / mCurrentScale);
            srcWidth = (int) (srcHeight * ((float) drawW / drawH));
        } else //试用于区域过窄
        {
            srcWidth = (int) (mImageWidth / mCurrentScale);
            srcHeight = (int) (srcWidth / ((float) drawW / drawH));
        }

        // Uses the smaller side so the source is square like the destination and the pixels are
        // not stretched.
        int width = Math.min(srcWidth, srcHeight);
        mRectSrc.left = mCenterX - (width / 2);
        mRectSrc.top = mCenterY - (width / 2);
        mRectSrc.right = mRectSrc.left + width;
        mRectSrc.bottom = mRectSrc.top + width;

    }


    /**
     * Draws synchronously on the calling thread; a null frame is ignored. If the overlay is
     * enabled but combining throws, the raw frame is shown instead.
     */
    public void SetBitmap(Bitmap bitmap) {
        if (bitmap == null) return;
        try {

            startComeBitmap = System.currentTimeMillis();

        } catch (Exception e) {
            Log.e(TAG, "图传：" + e.getMessage());
        }

        try {

            if (isOverLayStrokeCircle) {
                try{
                    mBitmap = BitmapCombinedUtils.combineBitmapsForChild(bitmap, getResources().getDrawable(R.drawable.black_circle_for_surfaceview));
                }catch (Exception e){
                    mBitmap = bitmap;
                }
            } else {
                mBitmap = bitmap;
            }

        }catch(Exception e){

        }



        // For example, a switch from 640x480 frames to 480x480 frames re-runs init, which sets
        // SCALL to 1 and re-centres the crop.
        if (mImageHeight != mBitmap.getHeight() || mImageWidth != mBitmap.getWidth()) {
            mImageHeight = mBitmap.getHeight();
            mImageWidth = mBitmap.getWidth();
            init();
        }
        // A frame arriving clears the count that getNeedFinishWork builds up.
        disconnect_times = 0;
        showBitmap();
    }

    Bitmap outBitmap;

    /**
     * Synchronized with onSurfaceTextureDestroyed. It returns early when there is no frame, the
     * surface is destroyed or the surface is not available, and it marks haveBitmap before locking
     * the canvas.
     */
    private void showBitmap() {
        synchronized (this) {
            try {


                if (mBitmap == null || !mDrawFlag || !isAvailable()) return;

                haveBitmap = true;

                m_canvas = lockCanvas();


                if (m_canvas != null) {
                    try {


                        // Both orientation branches build the same circle centred on the view; for
                        // any other orientation value the path stays empty.
                        m_canvas.clipRect(0, 0, getWidth(), getHeight());
                        Path path = new Path();
                        ori = getResources().getConfiguration().orientation;     //获取屏幕方向
                        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
                            //横屏
                            //裁剪成圆形
                            int width = getWidth() / 2;
                            int height = getHeight() / 2;

                            if (toWide) {
                                path.addCircle(width, height, height, Path.Direction.CCW);
                            } else {
                                path.addCircle(width, height, (int) (height * 0.9), Path.Direction.CCW);
                            }

                        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
                            //竖屏
                            //裁剪成圆形
                            int width = getWidth() / 2;
                            int height = getHeight() / 2;

                            if (toWide) {
                                path.addCircle(width, height, height, Path.Direction.CCW);
                            } else {
                                path.addCircle(width, height, (int) (height * 0.9), Path.Direction.CCW);
                            }


                        }


                        // Clears the whole canvas before the circle clip is applied, so the area
                        // outside the circle is emptied on every frame.
                        m_canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                        // Runs on every frame, so a zoom level set through setScallTimes applies
                        // to the next frame.
                        calcRect();


                        // On API 28 and later, clip operations other than intersect and difference
                        // throw, so newer releases use the plain intersecting clipPath.
                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            m_canvas.clipPath(path);

                        } else {
                            m_canvas.clipPath(path, Region.Op.REPLACE);
                        }

                        // Rotates about the destination centre by the stored angle plus the
                        // gesture and orientation angles, then maps the source crop onto the
                        // destination.
                        if (!isMirror && !isAcnMode) {
                            m_canvas.rotate(mDegree + gestureAngle + orientationAngle, mRectDes.centerX(), mRectDes.centerY()); //设置画布旋转角度
                            m_canvas.drawBitmap(mBitmap, mRectSrc, mRectDes, null);
                        } else {
                            //镜像时角度方向反过来
                            if(ori == Configuration.ORIENTATION_LANDSCAPE){
                                // Flips horizontally; after the flip a positive rotate turns the
                                // other way on screen, so gestureAngle is subtracted to keep
                                // gestures turning the same visible way.
                                m_canvas.scale(-1, 1, getHeight() / 2, 0f);
                            }else if(ori == Configuration.ORIENTATION_PORTRAIT){
                                m_canvas.scale(-1, 1, getWidth() / 2, 0f);
                            }
                            m_canvas.rotate(mDegree - gestureAngle + orientationAngle, mRectDes.centerX(), mRectDes.centerY()); //设置画布旋转角度
                            m_canvas.drawBitmap(mBitmap, mRectSrc, mRectDes, null);
                        }
                        // The cap keeps the counter at 50 if getBitmapFps is not polled.
                        if(bitmapFps < 50){
                            bitmapFps++;
                        }

                        // Both callbacks run on the drawing thread while the lock is held and
                        // before the canvas is posted, each receiving a newly built crop on every
                        // frame.
                        if (mBitmap!=null){
                            if(callBackBitmap!=null){
                                callBackBitmap.callBackBitmap(cropBitmap(mBitmap, mDegree, isMirror||isAcnMode, true));
                            }
                            if(callBackBitmapShare!=null){
                                callBackBitmapShare.callBackBitmap(cropBitmapForShare(mBitmap, mDegree, isMirror||isAcnMode));
                            }

                        }


                    } finally {

                        // In finally, so the canvas is posted and released even when a draw step
                        // throws; the outer catch then only prints the trace.
                        unlockCanvasAndPost(m_canvas);

                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Receive per-frame crops: the first with the border overlay, the share one without it.
     */
    public CallBackBitmap callBackBitmap;
    public CallBackBitmap callBackBitmapShare;
    public interface CallBackBitmap {
        void callBackBitmap(Bitmap bitmap);
    }
    public void setCallBackBitmap(CallBackBitmap callBackBitmap) {
        this.callBackBitmap = callBackBitmap;
    }
    public void setCallBackBitmapShare(CallBackBitmap callBackBitmap) {
        this.callBackBitmapShare = callBackBitmap;
    }

    /**
     * Uses only mDegree, not the gesture or orientation angles, and adds the border;
     * getPhotoForTakePhotoMove below is the same without the border.
     */
    public Bitmap getPhoto() {
        if (mBitmap != null) {
            return cropBitmap(mBitmap, mDegree, isMirror || isAcnMode, true);
        } else {
            return null;
        }
    }

    public Bitmap getPhotoForTakePhotoMove() {
        if (mBitmap != null) {
            return cropBitmap(mBitmap, mDegree, isMirror || isAcnMode, false);
        } else {
            return null;
        }
    }

    /**
     * Returns the circular cropped photo instead of the TextureView's rendered content.
     */
    @Override
    public Bitmap getBitmap() {
        return getPhoto();
    }


    /**
     * Returns true once the total since the last frame reaches 3, for example after three calls
     * with 1 and no frame in between.
     */
    public boolean getNeedFinishWork(int times) {
        disconnect_times += times;
        if (disconnect_times >= 3) {
            return true;
        }
        return false;
    }

    public Bitmap getOriginalBitmap() {
        return mBitmap;
    }


    /**
     * Stored minus one, so level 1 adds no zoom in calcRect and level 3 adds 0.30; getScallTimes
     * reverses the offset.
     */
    public void setScallTimes(int scallTimes) {
        this.scallTimes = scallTimes - 1;
    }

    public int getScallTimes() {
        return this.scallTimes + 1;
    }

    public int scallTimes = 0;

    boolean onPause = false;

    public void setSensorLocked(boolean locked) {
        isSensorLocked = locked;
    }


    public void setResume() {
        onPause = false;

        refreshFocusUsefull();

    }

    public void setPause() {
        onPause = true;
    }


    /**
     * Forces a square of the smaller side minus 6dp, e.g. a 1080x1920 spec at density 3 gives
     * 1062x1062.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int size = Math.min(MeasureSpec.getSize(widthMeasureSpec),
                MeasureSpec.getSize(heightMeasureSpec));
        size = size - dp2px(6);
        setMeasuredDimension(size, size);
    }

    /**
     * Re-enables drawing and records the size; init then recomputes the rectangles for the new
     * surface.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        mDrawFlag = true;
        mSurfaceWidth = width;
        mSurfaceHeight = height;
        mRectDes.set(0, 0, width, height);
        init();

        LogCook.e(TAG, "TextureView available");


    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        mSurfaceWidth = width;
        mSurfaceHeight = height;
        mRectDes.set(0, 0, width, height);

        init();

    }

    int orientationAngle = 0;

    public void setOrientationAngle(int orientationAngle) {
        this.orientationAngle = orientationAngle;
    }

    /**
     * While the sensor is locked, the incoming angle is replaced by 0.
     */
    public void setRotate(float floor) {
        this.degreeSdk = isSensorLocked ? 0 : floor;
        updateDegree();
    }


    //传感器角度
    float degreeSdk = 0;

    /**
     * isRotate180 is checked first, then the board mode, which ignores degreeSdk; for example,
     * sensor 30 and correction 5 give 215 with isRotate180 and 35 otherwise.
     */
    private void updateDegree() {
            if (isRotate180) {
                mDegree = degreeSdk + 180 + rotate_angle_correct;
            } else if(isTw100Device){
                //TW100 单独处理
                mDegree = rotate_angle_tw100 + rotate_angle_correct;
            }else {
                mDegree = degreeSdk + rotate_angle_correct;
            }
    }


    /**
     * Returning true tells TextureView to release the SurfaceTexture itself; the flag stops
     * showBitmap from drawing afterwards.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        synchronized (this) {
            mDrawFlag = false;
            if(Httpbuild2.isLogCook) LogCook.e(TAG, "TextureView destroyed");
            return true;
        }
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }


    boolean isXiaoMi = false;

    /**
     * Frames narrower than 480 are first scaled to 480x480 whatever their aspect; the result is
     * then centre-cropped to a square, clipped to a circle, optionally flipped and rotated. For
     * example, a 640x480 frame is cropped from x=80 to 480x480.
     */
    private Bitmap cropBitmap(Bitmap originBitmap, Float mDegree, Boolean formerCamera, boolean isDrawABorder) {

        if (originBitmap == null || originBitmap.isRecycled()) {
            return null;
        }
        if (originBitmap.getWidth() < 480) {
            originBitmap = Bitmap.createScaledBitmap(originBitmap,
                    480, 480, true);
        }
        int w = originBitmap.getWidth();
        int h = originBitmap.getHeight();
        Bitmap originBitmapCrop;
        if (w >= h) {
            originBitmapCrop = Bitmap.createBitmap(originBitmap, (w - h) / 2, 0, h,
                    h);
            // From here on w is the square side in both branches.
            w = h;
        } else {
            originBitmapCrop = Bitmap.createBitmap(originBitmap, 0, (h - w) / 2, w,
                    w);
        }
        Bitmap bitmap = Bitmap.createBitmap(w, w, Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.setDrawFilter(new
                PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

        canvas.drawColor(Color.BLACK, PorterDuff.Mode.CLEAR);
        Path path = new Path();
        path.addCircle(w / 2, w / 2, w / 2, Path.Direction.CCW);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            canvas.clipPath(path);

        } else {
            canvas.clipPath(path, Region.Op.REPLACE);
        }


        // The flip is applied before the rotation, so the angle appears reversed in the mirrored
        // output.
        if (formerCamera) {
            canvas.scale(-1, 1, w / 2, 0f);
        }

        Rect src = new Rect(0, 0, w, w);
        Rect dst = new Rect(0, 0, w, w);

        try {
            canvas.rotate(mDegree, w / 2, w / 2); //设置画布旋转角度

            if (originBitmapCrop != null) {
                canvas.drawBitmap(originBitmapCrop, src, dst, null);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }

        // The border bitmap is built once at the side w of that call and reused while it is not
        // recycled.
        if (isDrawABorder) {
            if (cropBitmapCover == null || cropBitmapCover.isRecycled()) {
                cropBitmapCover = BitmapCombinedUtils.drawableToBitmap(getResources().getDrawable(R.drawable.black_circle_for_surfaceview), w, w);
            }

            if (cropBitmapCover != null && !cropBitmapCover.isRecycled()) {
                return BitmapCombinedUtils.combineBitmaps(bitmap, cropBitmapCover);

            }

        }

        return bitmap;

    }


    public void setIsXiaoMi(boolean isXiaoMi) {

        this.isXiaoMi = isXiaoMi;
    }

    Bitmap cropBitmapCover = null;

    /**
     * When the flag set through the setter above is false, returns the borderless crop scaled to
     * 480x480; otherwise it returns the 640x480 variant.
     */
    public Bitmap cropBitmapForShare(Bitmap originBitmap, Float mDegree, Boolean
            formerCamera) {

        if (originBitmap == null) {
            return null;
        }

        if (!isXiaoMi) {
            return Bitmap.createScaledBitmap(cropBitmap(originBitmap, mDegree, formerCamera, false), 480, 480, true);
        } else {
            return cropBitmapForXiaoMi(originBitmap, mDegree, formerCamera);
        }
    }

    /**
     * 将图像居中绘制到640*480的圆形区域内
     */
    private Bitmap cropBitmapForXiaoMi(Bitmap originBitmap, Float mDegree, Boolean
            formerCamera) {
        if (originBitmap == null) {
            return null;
        }

        // Only square frames under 480 are scaled up; any other frame is drawn at its own size
        // centred in the 640x480 canvas, so a 480x480 frame lands at left 80, top 0 inside a
        // circle of radius 240.
        Bitmap originBitmapCrop = null;
        if (originBitmap.getWidth() == originBitmap.getHeight() && originBitmap.getWidth() < 480) {
            originBitmapCrop = Bitmap.createScaledBitmap(originBitmap, 480, 480, false);
        }

        if (originBitmapCrop == null) {
            originBitmapCrop = originBitmap;
        }
        int w = originBitmapCrop.getWidth();
        int h = originBitmapCrop.getHeight();

        int left = (640 - w) / 2;
        int top = (480 - h) / 2;
        Bitmap bitmap = Bitmap.createBitmap(640, 480, Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.setDrawFilter(new
                PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        Path path = new Path();
        path.addCircle(640 / 2f, 480 / 2f, 480 / 2f, Path.Direction.CCW);

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            canvas.clipPath(path);

        } else {
            canvas.clipPath(path, Region.Op.REPLACE);
        }
        Rect src = new Rect(0, 0, w, h);
        Rect dst = new Rect(left, top, left + w, top + h);
        canvas.drawARGB(0, 0, 0, 0);
        // Flips around the canvas centre x=320 before rotating about the destination centre.
        if (formerCamera) {
            canvas.scale(-1, 1, 640 / 2f, 0f);
        }
        canvas.rotate(mDegree, dst.centerX(), dst.centerY()); //设置画布旋转角度

        if (originBitmapCrop != null) {
            canvas.drawBitmap(originBitmapCrop, src, dst, null);
        }
        return bitmap;
    }


    /**
     * Uses the system display density and truncates, e.g. 6dp at density 2.75 gives 16.
     */
    public int dp2px(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int)(dp * density);
    }



    private long lastClickTime = 0;

    public interface ClickInterface {
        boolean clickCallback();
    }

    public ClickInterface clickInterface;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Logs every touch action before normal dispatch.
        Log.d(TAG, "dispatchTouchEvent: "+ev.getAction());
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Debounces ACTION_DOWN to one per 1500 ms. Inside the window it returns false, so the view
     * does not receive the rest of that gesture. Otherwise the time is stored and, if a callback
     * is set, its result is returned without calling super.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            long currentTime = Calendar.getInstance().getTimeInMillis();
            if (currentTime - lastClickTime > 1500) {
                lastClickTime = currentTime;
                if (clickInterface != null) {
                    return clickInterface.clickCallback();
                }
            } else {
                return false;
            }
        }

        return super.onTouchEvent(event);
    }

    public void setOnClickInterface(ClickInterface clickInterface) {
        this.clickInterface = clickInterface;
    }
}
