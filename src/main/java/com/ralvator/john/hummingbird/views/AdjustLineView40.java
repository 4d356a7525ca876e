/*
 * A horizontal slider drawn on a canvas: a dark track across the full width, a white filled
 * segment from the left edge to the thumb, and a bitmap thumb centred at centerX. Touches move
 * centerX, and every redraw goes through myHandler, which invalidates the view and can turn
 * centerX into a 0 to 1 fraction for AdjustScrollCallback. onDraw records the view's width and
 * height, so calculatePort and setPosition rely on at least one draw having happened. The starting
 * point comes from GetDefaultPositionInterface on the first draw that finds the thumb left of its
 * radius.
 */
package com.ralvator.john.hummingbird.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.ralvator.john.hummingbird.R;

import java.math.BigDecimal;

public class AdjustLineView40 extends View implements View.OnTouchListener {

    private String TAG = "AdjustLineView40";

    Context context;

    float height;
    float width;
    float centerX;
    float centerY;
    /**
     * Fallback sizes from dp; initView replaces radius and radiusSmall with half of each decoded
     * bitmap's width when the bitmap decodes.
     */
    private int radius = dp2px(16) / 2;
    private int radiusSmall = dp2px(4)/2;
    Canvas canvas;
    /**
     * Thumb centre at the last requested redraw; ACTION_DOWN resets it to radius, which
     * ACTION_MOVE uses to tell the first refresh of a gesture from later ones.
     */
    float lastX = radius;
    float pointerX = radius;
    Bitmap bitmapMove = null;
    Bitmap bitmapSmall = null;
    /**
     * Offset from the finger to the thumb centre, fixed at ACTION_DOWN so the thumb keeps that
     * offset while dragging instead of jumping under the finger.
     */
    float distance = 0.0f;
    float moveDistance = 0;
    float startX = 0;
    /**
     * Set once a gesture has caused more than one move refresh; ACTION_UP treats the touch as a
     * tap only while it is false.
     */
    boolean haveRefreshUI = false;

    public interface AdjustScrollCallback {
        /**
         * item is the rounded fraction from calculatePort; scrollOver is true only for the forced
         * report sent on ACTION_UP.
         */
        void scrollCallBack(float item, boolean scrollOver);
    }
    public AdjustScrollCallback adjustScrollCallback;
    /**
     * Last reported fraction; calculatePort never yields a negative result, so -1 makes the first
     * computed fraction count as a change.
     */
    float lastScrollItem = -1;
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // arg1 0 comes from setPosition and only updates lastScrollItem; any other value, as
            // sent by touch handling, also reports to the listener.
            if (msg.arg1 == 0) {
                calculatePort(false, false);
            } else {
                calculatePort(false, true);
            }
            AdjustLineView40.this.invalidate();
            super.handleMessage(msg);
        }
    };

    public interface GetDefaultPositionInterface {
        float getDefaultPosition();
    }

    public GetDefaultPositionInterface getDefaultPositionInterface;


    /**
     * 获取默认位置
     * @param iGetUsefullDevice
     */
    public void setGetUsefullDevice(GetDefaultPositionInterface iGetUsefullDevice) {
        this.getDefaultPositionInterface = iGetUsefullDevice;
    }
    public AdjustLineView40(Context context) {
        super(context);
        this.context = context;
        setOnTouchListener(this);
        initView();
    }

    public AdjustLineView40(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        setOnTouchListener(this);
        initView();
    }

    private void initView() {
        //拖动的view
        bitmapMove = BitmapFactory.decodeResource(getResources(), R.drawable.work40_adjust_camera_big_circle);
        bitmapSmall = BitmapFactory.decodeResource(getResources(), R.drawable.work40_adjust_camera_small_circle);
        if(bitmapMove != null){
            radius = bitmapMove.getWidth() / 2;
        }
        if(bitmapSmall != null){
            radiusSmall = bitmapSmall.getWidth() / 2;
        }
    }

    public AdjustLineView40(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setOnTouchListener(this);
        initView();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()){
            //手指按下的事件
            case MotionEvent.ACTION_DOWN:

                haveRefreshUI = false;
                Log.e(TAG, "ACTION_DOWN");
                pointerX = motionEvent.getX();
                // Positive when the finger lands right of the thumb centre; ACTION_MOVE subtracts
                // it from each finger position.
                distance = pointerX - centerX;
                moveDistance = 0;
                startX = motionEvent.getX();
                // Resetting to radius marks the next move refresh as the first of this gesture.
                lastX = radius;
                break;
            //手指移动的事件
            case MotionEvent.ACTION_MOVE:
                pointerX = motionEvent.getX();
                centerY = motionEvent.getY();


                // Only the right edge is clamped here; positions left of radius are pulled back by
                // onDraw.
                centerX = pointerX - distance;
                Log.e(TAG, "");
                //根据条件设置当移动到某一个位置停止移动
                if(centerX >= width - radius ){
                    centerX = width - radius;
                    // Recomputing the offset at the edge makes a drag back to the left move the
                    // thumb at once, not only after the finger regains its old offset.
                    distance = pointerX - centerX;
                }

                //move 距离不小于3 refresh UI
                if(Math.abs(lastX - centerX) >=3){
                    refreshUI(1);

                    // The first redraw of a gesture still finds lastX at radius and leaves the tap
                    // flag clear; from the second on the touch counts as a drag.
                    if(lastX == radius){
                        haveRefreshUI = false;
                    }else{
                        haveRefreshUI = true;
                    }
                    lastX = centerX;
                }

                break;
            //离开屏幕的事件
            case MotionEvent.ACTION_UP:

                //点击事件
                if(Math.abs(motionEvent.getX()-startX)<= 4 && !haveRefreshUI){
                    Log.e(TAG, "点击事件 ACTION_UP");
                    centerX = motionEvent.getX();
                    if(centerX >= width - radius ){
                        centerX = width - radius;
                    }
                    if(centerX < radius){
                        // Zero puts the thumb left of radius, so calculatePort gives a negative
                        // fraction that falls into the zero band.
                        centerX = 0;
                    }
                    refreshUI(1);
                }
                // Runs on every release, tap or drag, forcing one report with scrollOver true even
                // if the fraction is unchanged; it runs before the messages posted above are
                // handled.
                calculatePort(true,true);
                break;
        }
        //如果返回false，只会让当前值执行一次。
        return true;
    }

    /**
     * 计算百比
     * @param whetherForce
     */
    private void calculatePort(boolean whetherForce, boolean whetherScrollCallBack) {
        try{
            // Maps the thumb centre from radius..width - radius onto 0..1: width 200, radius 20,
            // centerX 100 gives 80 / 160 = 0.5.
            float port = (centerX - radius) / (width - 2 * radius);
            // The BigDecimal is built from the float's printed form, so 0.125 rounds HALF_UP to
            // 0.13; a NaN ratio, from width equal to 2 * radius, makes the constructor throw and
            // the catch skips the update.
            BigDecimal bigDecimal = new BigDecimal("" + port);
            float position = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
            // Fractions up to 0.03, including negative ones from a thumb left of radius, snap to
            // 0.
            if(position <= 0.03){
                position = 0;
            }
            // Unforced calls report only changes, so repeated move messages with the same rounded
            // fraction stay silent.
            if (lastScrollItem != position || whetherForce) {
                if (adjustScrollCallback != null && whetherScrollCallBack) {
                    adjustScrollCallback.scrollCallBack(position, whetherForce);
                }
                lastScrollItem = position;
            }
        }catch (Exception e){}
    }


    /**
     * Posts instead of redrawing directly, so calculatePort and invalidate run later on the looper
     * of the thread that created the view, after the current touch handling returns.
     */
    private void refreshUI(int whetherCallBack) {
        Message message = new Message();
        message.arg1 = whetherCallBack;
        myHandler.sendMessage(message);
    }

    /**
     * Default thumb centre kept radiusSmall inside the view's edges; set only when a default
     * position is applied.
     */
    private float originPositionX = 0;

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        this.canvas = canvas;
        width = getWidth();
        height = getHeight();
        // centerX starts at 0, so the first draw enters here; the interface is cleared after use,
        // so a default is applied once and later passes fall back to the left end.
        if (centerX < radius) {
            if (getDefaultPositionInterface != null) {
                // Same mapping as setPosition: default 0.25 with width 200 and radius 20 gives 20
                // + 160 * 0.25 = 60.
                centerX = radius + (width - radius - radius) * getDefaultPositionInterface.getDefaultPosition();
                originPositionX = centerX;
                if (centerX <radiusSmall){
                    originPositionX = radiusSmall;
                }else if(centerX>width-radiusSmall){
                    originPositionX = width-radiusSmall;
                }else{
                    originPositionX = centerX;
                }
                getDefaultPositionInterface = null;
            } else {
                centerX = radius;
            }
        }

        // Keeps the whole thumb inside the view, whatever a touch, setPosition or the default
        // produced.
        if (centerX > width - radius) {
            centerX = width - radius;
        } else if (centerX < radius) {
            centerX = radius;
        }
        // Order matters: the white segment covers the dark track, and the thumb is drawn last so
        // it sits on both.
        drawBackLine();
        drawLine();
        drawCircle();
    }

    Paint paintLine = null;

    private void drawLine() {
        float y = height / 2;
        if (paintLine == null) {
            paintLine = new Paint();
            paintLine.setAntiAlias(true);
            paintLine.setStrokeWidth(dp2px(2));
            paintLine.setStrokeCap(Paint.Cap.ROUND);         // 线头始终是圆形
            paintLine.setColor(Color.parseColor("#FFFFFF"));
        }
        // The filled part ends at the thumb centre, under the thumb bitmap.
        canvas.drawLine(0, y, centerX, y, paintLine);
    }

    Paint paintBackLine = null;

    private void drawBackLine() {
        float y = height / 2;
        float x = width;

        if (paintBackLine == null) {
            paintBackLine = new Paint();
            paintBackLine.setAntiAlias(true);
            paintBackLine.setStrokeWidth(dp2px(2));
            paintBackLine.setStrokeCap(Paint.Cap.ROUND);         // 线头始终是圆形
            paintBackLine.setColor(Color.parseColor("#313438"));
        }
        canvas.drawLine(0, y, x, y, paintBackLine);
    }


    private void drawCircle() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#ffffff"));
        // Takes the top-left radius * 2 square of the bitmap, which is the whole image when radius
        // came from its width and the image is square, and scales it onto the thumb's square at
        // mid height.
        Rect src = new Rect(0, 0, radius * 2, radius * 2);
        RectF rf = new RectF(centerX - radius, height / 2 - radius, centerX + radius, height / 2 + radius);
        canvas.drawBitmap(bitmapMove, src, rf, paint);
    }

    private void drawSmallWhiteCircle(){
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#ffffff"));
        Rect src = new Rect(0, 0, radiusSmall * 2, radiusSmall * 2);
        RectF rf = new RectF(originPositionX - radiusSmall, height / 2 - radiusSmall, originPositionX + radiusSmall, height / 2 + radiusSmall);
        canvas.drawBitmap(bitmapSmall, src, rf, paint);
    }

    /**
     * 功能描述：dp转化像素
     */
    private int dp2px(int dp) {
        // The product is truncated: density 2.625 and 16 dp give 42 px.
        return (int) (getContext().getResources().getDisplayMetrics().density * dp);
    }

    /**
     * 设置滑动监听器
     *
     * @param adjustScrollCallback
     */
    public void setAdjustScrollCallback(AdjustScrollCallback adjustScrollCallback) {
        this.adjustScrollCallback = adjustScrollCallback;
    }

    /**
     * position is a fraction of the track from radius to width - radius, as calculatePort reads it back;
     * refreshUI(0) redraws without calling the listener.
     */
    public void setPosition(float position){
        // width is the value recorded by the last onDraw; before the first draw it is 0 and the
        // result lands at or below radius instead of on the requested point.
        centerX = radius + (width - radius - radius) * position;
        if(centerX>width - radius){
            centerX = width - radius;
        }else if(centerX< radius){
            centerX = radius;
        }
        refreshUI(0);
    }
}
