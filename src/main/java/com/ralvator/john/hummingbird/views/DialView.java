/*
 * Draws a rotatable dial of degree ticks and turns drags around its center into rotation.
 * onMeasure makes the view square and stores half its width in center, which is the pivot for
 * drawing and for getAngle. onDraw rotates the canvas by currentAngle, then draws a labelled white
 * tick every 15 degrees with four grey ticks between each pair. onTouchEvent adds each move's
 * signed angle change to currentAngle. Once the dial is more than 2 degrees from the last reported
 * angle, it redraws and reports to DialAngleCallback.
 */
package com.ralvator.john.hummingbird.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class DialView extends View {


    /**
     * Half the measured width. It stays 0 until the first measure pass, so any drawing or touch
     * handling before then pivots on the top-left corner.
     */
    private float center;
    private Paint textPaint;
    private Paint linePaint;

    // 定义常量
    private static final float ANGLE_RANGE = 360f;
    private static final float MIN_ANGLE = 0f;
    private static final float MAX_ANGLE = 360f;

    private String TAG = "DialView";
    private Handler handler;
    private Rect textBounds = new Rect();
    /**
     * Dial rotation in degrees, clockwise positive. Drags add to it without wrapping, so it can
     * pass 360 or go negative.
     */
    private float currentAngle = 0f;

    private static final int MAJOR_TICK_INTERVAL = 15; // 主刻度间隔为15度
    private static final int MINOR_TICKS_PER_MAJOR = 4; // 每个间隔内部的小刻度数量

    public DialAngleCallback dialAngleCallback;

    /**
     * The value -1 marks that nothing has been reported yet, so the first applied move reports
     * without the distance check.
     */
    float lastAngle = -1;

    Context context;

    public DialView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public DialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public DialView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(dp2sp(13, context));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 初始化线条画笔
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStrokeWidth(3f);
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 设置视图的尺寸
        int eventX = MeasureSpec.getSize(widthMeasureSpec);
        int eventY = MeasureSpec.getSize(heightMeasureSpec);
        // 取最大值作为宽度和高度
        int maxValue = Math.max(eventX, eventY);
        // Both sides take the larger offered size: specs of 1080 by 600 measure as 1080 by 1080.
        setMeasuredDimension(maxValue, maxValue);
        int width = getMeasuredWidth();
        // Rounded to two decimals with HALF_DOWN: a width of 1081 gives 540.5.
        center = new BigDecimal(width).divide(new BigDecimal(2), 2, RoundingMode.HALF_DOWN).floatValue();
        Log.e(TAG, "center:" + center);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float radius = center;

        canvas.save();
        canvas.rotate(currentAngle, center, center);


        for (float i = 0; i <= 360; i += MAJOR_TICK_INTERVAL) {
            float i1 = i % 360f;
            drawMajorTick(canvas, i1, radius); // 绘制主刻度
            for (int k = 1; k <= MINOR_TICKS_PER_MAJOR; k++) {
                // Each 15-degree gap is split into five equal steps, so after the major tick at 15
                // the minor ticks fall at 18, 21, 24 and 27.
                float i2 = i1 + (MAJOR_TICK_INTERVAL * k) / (MINOR_TICKS_PER_MAJOR + 1.0f);
                i2 = i2 % 360f;
                drawMinorTick(canvas, i2, radius); // 绘制小刻度
            }
        }


        canvas.restore(); // 恢复画布状态
    }


    private void drawMajorTick(Canvas canvas, float angle, float radius) {
        canvas.save();
        canvas.rotate(angle, center, center);

        // 绘制最长的分割线
        linePaint.setStrokeWidth(3f);
        linePaint.setColor(Color.WHITE);
        // Ticks run from the top edge inward and are rotated about center, so their outer ends lie
        // on a circle whose radius is center.
        canvas.drawLine(center, 0, center, dp2px(18f), linePaint);
        if (angle % 15 == 0) {
            // 绘制刻度文字
            canvas.drawText(String.format("%d°", (int) angle), center, dp2px(35f), textPaint);
        }

        canvas.restore();
    }

    private void drawMinorTick(Canvas canvas, float angle, float radius) {
        canvas.save();
        canvas.rotate(angle, center, center);
        // 绘制小刻度线

        linePaint.setStrokeWidth(dp2px(1f));
        linePaint.setColor(Color.parseColor("#5D5E61"));
        canvas.drawLine(center, 0, center, dp2px(12f), linePaint);
        canvas.restore();
    }


    private float lastTouchAngle;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only the start angle is stored, so the dial does not jump to the finger; it
                // moves by the change from here.
                lastTouchAngle = getAngle(x, y);
                return true;
            case MotionEvent.ACTION_MOVE:
                float newTouchAngle = getAngle(x, y);
                // The difference is wrapped into (-180, 180]. From 350 to 10 gives 20; from 10 to
                // 350 gives 340, which is turned into -20 below.
                float angleDelta = (newTouchAngle - lastTouchAngle + 360) % 360;
                if (angleDelta > 180) {
                    angleDelta = angleDelta - 360; // 将角度差限制在-180到180度之间
                }
                float rotatedAngle = currentAngle + angleDelta;
                if (isAngleValid(rotatedAngle)) {
                    currentAngle = rotatedAngle;
                    lastTouchAngle = newTouchAngle;
                    // Redraw and callback only advance once the angle is more than
                    // 2 degrees from the last reported value. The callback gets the negated angle
                    // truncated to int: 30.7 reports -30.
                    if (lastAngle == -1 || Math.abs(rotatedAngle - lastAngle) > 2) {
                        lastAngle = currentAngle;
                        if (dialAngleCallback != null) {
                            dialAngleCallback.angleCallback((int) -lastAngle);
                        }
                        invalidate(); // 重新绘制指示线和文字
                        lastTouchAngle = newTouchAngle;
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }


    private float getAngle(float x, float y) {
        // Screen y grows downward, so 0 degrees points right and angles grow clockwise, the same
        // way Canvas.rotate turns the dial. A touch straight above center gives -90, which is
        // stored as 270.
        double degree = Math.toDegrees(Math.atan2(y - center, x - center));
        return (float) ((degree + 360) % 360); // 确保角度在0到360度之间
    }


    public float getCurrentAngle() {
        // Java's % keeps the sign: -30 stays -30, and 390 gives 30.
        return currentAngle % 360f;
    }


    public void setCurrentAngle(float angle) {
        // Normalized into [0, 360), so -30 becomes 330. lastAngle and the callback are left
        // untouched.
        this.currentAngle = (angle % 360f + 360f) % 360f;
        invalidate();
    }


    public void setDialAngleCallback(DialAngleCallback dialAngleCallback) {
        this.dialAngleCallback = dialAngleCallback;
    }


    public interface DialAngleCallback {
        void angleCallback(int angle);
    }


    public int dp2px(float dpValue) {
        // Uses the system density and truncates: 18dp at density 2.75 gives 49 px.
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale);
    }

    /**
     * sp转px
     *
     * @param sp      sp
     * @param context context
     * @return px
     */
    public int dp2sp(int sp, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }


    private boolean isAngleValid(float angle) {
        float normalizedAngle = (angle % 360f + 360f) % 360f;
        if ((normalizedAngle >= 0f && normalizedAngle <= ANGLE_RANGE) || (normalizedAngle >= MIN_ANGLE && normalizedAngle <= MAX_ANGLE)) {
            return true;
        } else {
            return false;
        }
    }


}
