/*
 * A horizontal slider with a thin track line, a fill line up to centerX and a bitmap thumb whose
 * width sets the radius. Dragging keeps the offset between finger and thumb. Moves are posted to a
 * Handler that recalculates the 0..1 ratio and redraws, and release reports it with the second
 * argument true. Fill colour depends on the SkinManager theme style read at construction. The
 * starting position comes once from GetDefaultPositionInterface on the first draw.
 */
package com.ralvator.library.views;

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
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.ralvator.library.R;
import com.ralvator.library.skins.SkinManager;

import java.math.BigDecimal;

public class AdjustLineView2 extends View implements View.OnTouchListener {


    public interface GetDefaultPositionInterface {
        public float getDefaultPosition();

    }

    public interface AdjustScrollCallback {
        public void scrollCallBack(float itemf, boolean isCallBakc);

    }

    private String TAG = "AdjustLineView2";
    /**
     * Starting value from 25dp; initView replaces it with half the thumb bitmap's width.
     */
    private int radius = dp2px(25) / 2;
    float width;
    float height;
    Canvas canvas;
    float centerX;
    float centerY;
    float lastX;
    float pointerX;
    /**
     * Finger-to-thumb offset captured on ACTION_DOWN and used on every move.
     */
    float distance = 0;
    Bitmap bitmapMove = null;
    /**
     * Selects the old-mode thumb bitmap and a 5dp stroke instead of 2dp.
     */
    boolean isOldMode = false;
    /**
     * Read once at construction and baked into the cached fill paint, so a later theme change does
     * not recolour an existing view.
     */
    boolean isBaseStyle = SkinManager.getInstance().currentTheme.get().styleType == 1;


    public AdjustScrollCallback adjustScrollCallback;
    public GetDefaultPositionInterface getDefaultPositionInterface;
    float lastScrollItem = -1;
    int itemWidth = -1;
    Paint paintLine = null;
    Paint paintBackLine = null;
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

    public static int Sp2Px(Context context, int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    public AdjustLineView2(Context context) {
        super(context);
        // lastX and pointerX take the dp-based radius, because initView runs after these lines.
        lastX = radius;
        pointerX = radius;
        this.context = context;
        setOnTouchListener(this);
        initView();
    }

    public AdjustLineView2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        lastX = radius;
        pointerX = radius;
        this.context = context;
        setOnTouchListener(this);
        initView();
    }

    public AdjustLineView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        lastX = radius;
        pointerX = radius;
        this.context = context;
        setOnTouchListener(this);
        initView();
    }

    private void initView(){
        // Decoded before the try, so a failure loading the old-mode image keeps the normal thumb.
        bitmapMove = BitmapFactory.decodeResource(getResources(), R.drawable.set_scroll_circle);
        try {
            if (isOldMode) {
                bitmapMove = BitmapFactory.decodeResource(getResources(), R.drawable.set_scroll_circle_old);
            }
        } catch (Exception e) {

        }
        // The thumb bitmap defines the radius
        if (bitmapMove != null) {
            radius = bitmapMove.getWidth() / 2;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                Log.e(TAG, "ACTION_DOWN");
                pointerX = event.getX();
                // Keep the offset between finger and thumb so the thumb doesn't jump
                distance = pointerX - centerX;
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                centerY = event.getY();
                pointerX = event.getX();
                // Example: thumb at 100, finger down at 110 gives distance 10; moving the finger
                // to 150 puts the thumb at 140.
                centerX = pointerX - distance;
                if (centerX >= width - radius) {
                    centerX = width - radius;
                    // Recomputing the offset at the right edge makes the thumb follow at once when
                    // the finger turns back, instead of waiting for the finger to return to the
                    // old offset.
                    distance = pointerX - centerX;
                }

                if (java.lang.Math.abs(lastX - centerX) >= 3) {
                    refreshUI(1);
                    lastX = centerX;
                }

                break;
            }
            case MotionEvent.ACTION_UP:
                calculatePort(true, true);
                break;
        }
        return true;
    }


    // Converts the current position into a 0..1 ratio rounded to two decimals
    private void calculatePort(boolean isRefreshUi, boolean isCallBack) {
        try {
            // With a 60px thumb (radius 30) and width 360 the track is 300, so centerX 180 gives
            // 0.5.
            float port = (centerX - radius) / (width - radius - radius);
            BigDecimal b = new BigDecimal(port + "");
            float itemf = b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
            if (itemf <= 0.03) {
                itemf = 0;
            }

            // Unchanged ratios are not reported again during a drag; release always reports.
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

        // Still at the initial 0, so the supplied default or the left end is applied.
        if (centerX < radius) {
            if (getDefaultPositionInterface != null) {
                centerX = radius + (width - radius - radius) * getDefaultPositionInterface.getDefaultPosition();
                // Dropped after one use so later draws keep the user's position.
                getDefaultPositionInterface = null;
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
        // Drawn last so the thumb covers both lines.
        drawCircle();
    }


    /**
     * The fill runs from x = 0 at mid-height, under the thumb, to its centre.
     */
    private void drawLine() {
        float startX = 0;
        float startY = height / 2;
        float endX = centerX;
        float endY = startY;

        if (paintLine == null) {
            paintLine = new Paint();
            paintLine.setAntiAlias(true);
            paintLine.setStrokeWidth(dp2px(isOldMode ? 5 : 2));
            paintLine.setStrokeCap(Paint.Cap.ROUND);
            if (isBaseStyle) {
                paintLine.setColor(ActivityCompat.getColor(getContext(), R.color.tv_text_color));
            } else {
                paintLine.setColor(ActivityCompat.getColor(getContext(), R.color.bg_color_ultrax));
            }
        }

        canvas.drawLine(startX, startY, endX, endY, paintLine);
    }

    private void drawBackLine() {
        float startX = 0;
        float startY = height / 2;
        // Unlike the fill, the track spans the full width.
        float endX = width;
        float endY = startY;

        if (paintBackLine == null) {
            paintBackLine = new Paint();
            paintBackLine.setAntiAlias(true);
            paintBackLine.setStrokeWidth(dp2px(isOldMode ? 5 : 2));
            paintBackLine.setStrokeCap(Paint.Cap.ROUND);
            paintBackLine.setColor(Color.parseColor("#313438"));
        }

        canvas.drawLine(startX, startY, endX, endY, paintBackLine);
    }

    private void drawCircle() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#ffffff"));
        // The bitmap is scaled into a 2 * radius square centred on (centerX, height / 2); since
        // radius is half the bitmap width, the width is drawn at close to its natural size.
        RectF r = new RectF(centerX - radius, height / 2 - radius
                , centerX + radius, height / 2 + radius);
        Rect src = new Rect(0, 0, bitmapMove.getWidth(), bitmapMove.getHeight());


        canvas.drawBitmap(bitmapMove, src, r, paint);
    }

    private int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    private int dp2px(int dp) {
        // Multiplies first, then truncates: at 2.75, dp2px(25) is (int) 68.75 = 68.
        return (int) (getContext().getResources().getDisplayMetrics().density * dp);
    }

    public void setAdjustScrollCallback(AdjustScrollCallback adjustScrollCallback) {
        this.adjustScrollCallback = adjustScrollCallback;
    }

    public void setGetUsefullDevice(GetDefaultPositionInterface getDefaultPositionInterface) {
        this.getDefaultPositionInterface = getDefaultPositionInterface;
    }

    public void setPosition(float itemf) {
        // Maps against the track between the thumb's end positions, then clamps. width stays 0
        // until the first onDraw, so an earlier call is replaced there by the default.
        centerX = radius + itemf * (width - radius - radius);
        if (centerX > width - radius) {
            centerX = width - radius;
        } else if (centerX < radius) {
            centerX = radius;
        }

        // Message type 0 updates lastScrollItem and redraws without calling the callback.
        refreshUI(0);
    }
}
