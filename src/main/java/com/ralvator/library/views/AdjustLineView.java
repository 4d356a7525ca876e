/*
 * A horizontal slider drawn as two thick round-capped lines: a dark track and a coloured fill from
 * the left end to centerX. Dragging moves centerX. Redraws go through a Handler message that also
 * turns the position into a 0..1 ratio and reports it through AdjustScrollCallback. Lifting the
 * finger reports the ratio again, this time with the second argument true. onDraw reads the view
 * size and chooses the starting position from the adjustType attribute. setPosition moves the fill
 * in code without a callback.
 */
package com.ralvator.library.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.ralvator.library.R;

import java.math.BigDecimal;

public class AdjustLineView extends View implements View.OnTouchListener {


    /**
     * Supplies the starting ratio (0..1) for the cameraLight type; onDraw asks once and then drops
     * the reference.
     */
    public interface GetDefaultPositionInterface {
        public float getDefaultPosition();

    }

    /**
     * Receives the rounded ratio; the boolean is true only for the report sent on finger release.
     */
    public interface AdjustScrollCallback {
        public void scrollCallBack(float itemf, boolean isCallBakc);

    }

    private String TAG = "AdjustLineView";
    private final int BOTTOM_MARGIN = dp2px(10);
    /**
     * Half the 21dp stroke, so the fill's end moves between radius and width - radius and its
     * round cap stays inside the view.
     */
    private final int radius = dp2px(21) / 2;
    private String type = "";
    private String TYPE_BACK_LIGHT = "backLight";
    private String TYPE_CAMERA_LIGHT = "cameraLight";
    float width;
    float height;
    Canvas canvas;
    float centerX;
    float centerY;
    /**
     * x at which a redraw was last queued, used for the 3px threshold.
     */
    float lastX = radius;
    public AdjustScrollCallback adjustScrollCallback;
    public GetDefaultPositionInterface getDefaultPositionInterface;
    /**
     * Last reported ratio; -1 makes the first calculated ratio always count as a change.
     */
    float lastScrollItem = -1;
    /**
     * Lets the backLight default of 0.75 apply on the first draw only.
     */
    boolean isCreated = true;
    int itemWidth = -1;
    Paint paintLine = null;
    Paint paintBackLine = null;
    /**
     * arg1 0 comes from setPosition and recalculates without a callback; any other value comes
     * from dragging and reports the ratio. Both cases then redraw.
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.arg1 == 0) {
                calculatePort(false, false);
            } else {
                calculatePort(false, true);
            }

            invalidate();
            super.handleMessage(msg);
        }
    };
    Context context;

    private int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    public static int Sp2Px(Context context, int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    public AdjustLineView(Context context) {
        super(context);
        this.context = context;
        setOnTouchListener(this);
    }

    public AdjustLineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AdjustLineView2);
        // Null when the attribute is absent, which matches neither type and starts the fill at the
        // left end. The one-argument constructor leaves type "".
        type = a.getString(R.styleable.AdjustLineView2_adjustType);
        a.recycle();
        setOnTouchListener(this);
    }

    public AdjustLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AdjustLineView2, defStyleAttr, 0);
        type = a.getString(R.styleable.AdjustLineView2_adjustType);
        a.recycle();
        setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                Log.e(TAG, "ACTION_DOWN");
                break;
            }

            case MotionEvent.ACTION_MOVE: {

                centerX = event.getX();
                centerY = event.getY();
                // Only the right edge is clamped while dragging; positions left of radius are
                // clamped in onDraw.
                if (centerX >= width - radius) {
                    centerX = width - radius;
                }

                // Only redraw once the finger has moved at least 3px
                if (java.lang.Math.abs(lastX - centerX) >= 3) {
                    refreshUI(1);
                    lastX = centerX;
                }

                break;
            }
            case MotionEvent.ACTION_UP:
                // Release always reports, even when the ratio did not change since the last move.
                calculatePort(true, true);
                break;
        }
        return true;
    }


    // Converts the current position into a 0..1 ratio rounded to two decimals
    private void calculatePort(boolean isRefreshUi, boolean isCallBack) {
        try {
            // Maps the fill end onto the track: width 300 and radius 28 give a 244px track, and
            // centerX 150 gives 122 / 244 = 0.5.
            float port = (centerX - radius) / (width - radius - radius);
            // Built from the float's string so rounding works on the printed digits; a NaN or
            // infinite ratio makes this throw, and nothing is reported.
            BigDecimal b = new BigDecimal(port + "");
            float itemf = b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
            // Ratios up to 0.03 snap to 0, so the bottom end is reachable despite the rounded cap.
            if (itemf <= 0.03) {
                itemf = 0;
            }
            Log.e(TAG, "itemf" + itemf);

            // Reports only when the rounded ratio changed, or on release.
            if (lastScrollItem != itemf || isRefreshUi) {
                if (adjustScrollCallback != null) {
                    if (isCallBack) {
                        adjustScrollCallback.scrollCallBack(itemf, isRefreshUi);
                    }
                }
                lastScrollItem = itemf;
            }
        } catch (Exception e) {

        }
    }

    private void refreshUI(int type) {
        // Posting the message makes the recalculation and invalidate() run later on the handler's
        // thread, not inside the touch callback.
        Message message = new Message();
        message.arg1 = type;
        myHandler.sendMessage(message);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.canvas = canvas;
        width = getWidth();
        height = getHeight();

        // centerX below radius means no position has been set yet, since it starts at 0.
        if (centerX < radius) {
            if (TYPE_BACK_LIGHT.equals(type)) {
                if (isCreated) {
                    // With width 300 and radius 28 the default is 28 + 244 * 0.75 = 211.
                    centerX = radius + (width - radius - radius) * 0.75f;
                    isCreated = false;
                }
            } else if (TYPE_CAMERA_LIGHT.equals(type)) {
                if (getDefaultPositionInterface != null) {
                    centerX = radius + (width - radius - radius) * getDefaultPositionInterface.getDefaultPosition();
                    // Cleared so the supplied default is used only once and later draws keep the
                    // dragged position.
                    getDefaultPositionInterface = null;
                } else {
                    centerX = radius;
                }
            } else {
                centerX = radius;
            }

        }

        if (centerX > width - radius) {
            centerX = width - radius;
        } else if (centerX < radius) {
            centerX = radius;
        }

        drawBackLine();
        drawLine();
    }


    private void drawLine() {
        // Starts at the same x as the track, half the stroke width in.
        float startX = dp2px(21) / 2;
        float startY = height - dp2px(21) / 2 - BOTTOM_MARGIN;
        float endX = centerX;
        float endY = startY;

        if (paintLine == null) {
            paintLine = new Paint();
            paintLine.setAntiAlias(true);
            paintLine.setStrokeWidth(dp2px(21));
            paintLine.setStrokeCap(Paint.Cap.ROUND);
            paintLine.setColor(Color.parseColor("#3EC4B3"));
        }

        canvas.drawLine(startX, startY, endX, endY, paintLine);
    }

    private void drawBackLine() {
        float startX = dp2px(21) / 2;
        // Both lines share this y: one radius plus the bottom margin above the bottom edge.
        float startY = height - radius - BOTTOM_MARGIN;
        float endX = width - radius;
        float endY = startY;

        if (paintBackLine == null) {
            paintBackLine = new Paint();
            paintBackLine.setAntiAlias(true);
            paintBackLine.setStrokeWidth(dp2px(21));
            paintBackLine.setStrokeCap(Paint.Cap.ROUND);
            paintBackLine.setColor(Color.parseColor("#2B2B32"));
        }

        canvas.drawLine(startX, startY, endX, endY, paintBackLine);
    }

    private int dp2px(int dp) {
        // The cast applies to the product: at density 2.75, dp2px(21) is (int) 57.75 = 57.
        return (int) (getContext().getResources().getDisplayMetrics().density * dp);
    }

    public void setAdjustScrollCallback(AdjustScrollCallback adjustScrollCallback) {
        this.adjustScrollCallback = adjustScrollCallback;
    }

    public void setGetUsefullDevice(GetDefaultPositionInterface getDefaultPositionInterface){
        this.getDefaultPositionInterface = getDefaultPositionInterface;
    }

    public void setPosition(float itemf) {
        centerX = radius + (width - radius - radius) * itemf;
        if (centerX > width - radius) {
            centerX = width - radius;
        } else if (centerX < radius) {
            centerX = radius;
        }

        // Uses message type 0, so lastScrollItem follows the new position but the callback is not
        // invoked.
        refreshUI(0);
    }
}
