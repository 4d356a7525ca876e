/*
 * A RecyclerView that doubles as a touch slider: while the listener reports adjust mode, each move
 * stores the touch point and shows an index label and marker image there, and on release it
 * reports which of eleven equal slots was touched. Touch moves post a message to a handler that
 * turns the stored coordinate into the label text and invalidates, and onDraw paints the overlay
 * only while a drag is in progress. Portrait uses the x coordinate across the width, landscape
 * uses the y coordinate down the height, and the ear side mirrors the landscape overlay. The
 * width, height, centerX, centerY and textContent fields are shared by the touch, handler and draw
 * paths.
 */
package com.ralvator.sciencemirror.works.ui;

import android.content.Context;
import android.content.res.Configuration;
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
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvator.sciencemirror.R;
import com.ralvator.sciencemirror.works.controller.BaseVideoControl;

/**
 * Acts as its own touch listener and gesture listener, and takes orientation and ear changes
 * through the BaseVideoControl callbacks at the end of the class.
 */
public class ScrollRecyclerView extends RecyclerView implements View.OnTouchListener, GestureDetector.OnGestureListener, BaseVideoControl {

    private String TAG = ScrollRecyclerView.class.getSimpleName();

    private boolean isScrolling = false;

    /**
     * Chooses the axis and layout for slot math and drawing; only the single-Context constructor
     * reads it from the configuration, the others keep portrait until orientationChangeListenner
     * sets it.
     */
    public int orientation = Configuration.ORIENTATION_PORTRAIT;

    private final int LL_IMAGE_HEIGHT = 22;
    private final int LL_IMAGE_BOTTOM = 9;
    /**
     * Number of equal slots the touched axis is split into, so a touch inside the view gives slot
     * indexes 0 to 10.
     */
    private final int ITEM_NUMBER = 11;

    public ScrollRecyclerView(Context context) {
        super(context);
        this.context = context;
        setOnTouchListener(this);
        orientation = getContext().getResources().getConfiguration().orientation;
        init();
    }

    public ScrollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOnTouchListener(this);
        init();
    }

    public ScrollRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setOnTouchListener(this);
        init();
    }

    private boolean isLeftEar = false;

    public void setLeftEar(boolean leftEar) {
        isLeftEar = leftEar;
    }

    private void init() {

        // Decodes the marker once; its pixel size is also the size it is drawn at in printBitmap,
        // without scaling.
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.work_adjust_on);
        bitmapWidth = bitmap.getWidth();
        bitmapHeight = bitmap.getHeight();
    }

    private ScrollRecyclerListenner scrollRecyclerListenner;

    /**
     * The host's getShowType is polled to decide whether drags adjust, and scrollUpCallBack gets
     * the slot index on release; scrollDownCallBack is not called from this class.
     */
    public interface ScrollRecyclerListenner {
        void scrollUpCallBack(int position);

        void scrollDownCallBack();

        int getShowType();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int actionType = event.getAction();

        switch (actionType) {
            case MotionEvent.ACTION_DOWN:
                Log.e(TAG, "ACTION_DOWN");
                break;
            case MotionEvent.ACTION_MOVE:
                // The mode is fetched once per gesture, on the first move after a reset, and then
                // cached until the finger lifts.
                if (showType == WorkModeBottomScrollView.TYPE_INIT) {
                    if (scrollRecyclerListenner != null) {
                        showType = scrollRecyclerListenner.getShowType();
                    }
                }

                if (showType == WorkModeBottomScrollView.TYPE_ADJUST) {
                    centerX = event.getX();
                    centerY = event.getY();
                    isScrolling = true;
                    refreshUI();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                isScrolling = false;
                // isScrolling is already false, so this redraw removes the overlay before the slot
                // is reported.
                if (showType == WorkModeBottomScrollView.TYPE_ADJUST) {
                    refreshUI();
                    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                        calculatePort();
                    } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        calculateLand();
                    }
                }
                // Resetting here makes the next gesture poll the listener again.
                showType = WorkModeBottomScrollView.TYPE_INIT;
                break;
        }

        // The gesture callbacks below all return false, so the event is reported as unhandled and
        // RecyclerView's own touch handling still runs.
        return mygesture.onTouchEvent(event);
    }

    GestureDetector mygesture = new GestureDetector(this);

    int showType = WorkModeBottomScrollView.TYPE_INIT;

    /**
     * The last slot reported in portrait, so a release on the same slot does not call back again;
     * it starts at -1 so the first release always reports.
     */
    int lastScrollItem = -1;

    // 计算滑动到第几个item
    private void calculatePort() {

        // With width 1100 each slot is 100 px, so a release at x 350 gives slot 3; the index is
        // not clamped, so a drag past an edge can fall outside 0 to 10.
        int imageScrollHeight = (int) (width / ITEM_NUMBER);

        int t = (int) (centerX / imageScrollHeight);
        if (scrollRecyclerListenner != null && t != lastScrollItem) {
            scrollRecyclerListenner.scrollUpCallBack(t);
            lastScrollItem = t;
        }
    }

    private void calculateLand() {
        int imageScrollHeight = (int) (height / ITEM_NUMBER);

        int t = (int) (centerY / imageScrollHeight);
        // Unlike portrait, landscape reports every release, even on the same slot twice.
        if (scrollRecyclerListenner != null) {
            scrollRecyclerListenner.scrollUpCallBack(t);
        }
    }

    private void refreshUI() {
        // The label is updated through the handler rather than directly, so the redraw happens
        // when the message is processed.
        Message msg = new Message();
        msg.obj = "refresh";
        myHandler.sendMessage(msg);
    }

    /**
     * Created without a Looper argument, so it binds to the thread that constructs the view.
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch ((String) msg.obj) {
                case "refresh":
                    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                        int imageScrollHeight = (int) (width / ITEM_NUMBER);
                        // While width is still 0 or under 11 px, the label update is skipped and
                        // the previous text stays.
                        if (imageScrollHeight != 0) {
                            int t = (int) (centerX / imageScrollHeight);
                            textContent = t + "";
                            Log.e(TAG, "ORIENTATION_PORTRAIT:" + textContent);
                        }
                    } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {

                        int imageScrollHeight = (int) (height / ITEM_NUMBER);
                        if (imageScrollHeight != 0) {
                            int t = (int) (centerY / imageScrollHeight);
                            textContent = t + "";
                            Log.e(TAG, "ORIENTATION_LANDSCAPE:" + textContent);
                        }
                    }

                    invalidate();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    float width, height;
    Canvas canvas;
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        this.canvas = canvas;
        // width is stored only after a draw, so no overlay appears before the view has drawn once;
        // after that it is drawn only during a drag.
        if (width != 0 && isScrolling) {
            printTextContent();
            printBitmap();
        }

        // The size stored here is used by the next touch and draw, not by this one.
        width = getWidth();
        height = getHeight();

    }

    public int TEXT_SIZE = 14;

    int top = 0;

    //文字对齐
    private void printTextContent() {
        //Print number
        Paint paint = new Paint();
        paint.setAntiAlias(true);

        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(3);
        paint.setTextSize(sp2px(getContext(), TEXT_SIZE));
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();

        // 计算文字高度
        int fontHeight = (int) (height + top + fontMetricsInt.bottom - fontMetricsInt.top) / 2;

        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Portrait puts the label one text height above the bottom strip of LL_IMAGE_BOTTOM
            // plus LL_IMAGE_HEIGHT dp, centred on the touch x.
            int baseline = (int) (height - dp2px(LL_IMAGE_BOTTOM + LL_IMAGE_HEIGHT) - (fontMetricsInt.bottom - fontMetricsInt.top));

            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(textContent, centerX, baseline, paint);
        } else {
            // Landscape puts the baseline one text height below the touch y.
            int baseline = (int) (centerY + (fontMetricsInt.bottom - fontMetricsInt.top));
            int length = dp2px(LL_IMAGE_BOTTOM + LL_IMAGE_HEIGHT);
            // The x position is the strip's width measured from the bitmap's edge. Left ear
            // right-aligns the text so it ends there; otherwise the text starts there.
            if (isLeftEar) {
                paint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(textContent, width - length, baseline, paint);
            } else {
                paint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(textContent, length, baseline, paint);
            }
        }
    }


    Bitmap bitmap;
    private int bitmapWidth;
    private int bitmapHeight;
    private Rect bitSrc;
    private Rect bitDesRect;
    Context context;

    private void printBitmap() {
        //Print Bitmap
        Paint paint = new Paint();
        paint.setAntiAlias(true);

        bitSrc = new Rect(0, 0, bitmapWidth, bitmapHeight);
        RectF bitDesRect = null;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {

            bitDesRect = new RectF(centerX - bitmapWidth / 2, height - dp2px(20) - bitmapHeight / 2, centerX + bitmapWidth / 2, height - dp2px(20) + bitmapHeight / 2);
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape centres the marker across a strip LL_IMAGE_HEIGHT dp wide that sits
            // LL_IMAGE_BOTTOM dp in from the edge. The strip is on the right for the left ear and
            // on the left otherwise, and the marker is centred vertically on the touch y.
            if (isLeftEar) {
                bitDesRect = new RectF(width - dp2px(LL_IMAGE_HEIGHT) / 2 - dp2px(LL_IMAGE_BOTTOM) - bitmapWidth / 2, centerY - bitmapHeight / 2, width - dp2px(LL_IMAGE_HEIGHT) / 2 - dp2px(LL_IMAGE_BOTTOM) + bitmapWidth / 2, centerY + bitmapHeight / 2);
            } else {
                bitDesRect = new RectF(dp2px(LL_IMAGE_BOTTOM) + dp2px(LL_IMAGE_HEIGHT) / 2 - bitmapWidth / 2, centerY - bitmapHeight / 2, dp2px(LL_IMAGE_BOTTOM) + dp2px(LL_IMAGE_HEIGHT) / 2 + bitmapWidth / 2, centerY + bitmapHeight / 2);
            }
        }
        canvas.drawBitmap(bitmap, bitSrc, bitDesRect, paint);
    }

    //设置文字大小sp转换 px
    public static int Sp2Px(Context context, int spValue) {
        // Converts through TypedValue, and the int cast truncates the fraction instead of
        // rounding.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, context.getResources().getDisplayMetrics());
    }

    /**
     * sp转px
     */
    private int sp2px(Context context, float spValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the cast rounds to nearest: 14 sp at scale 2.75 is 38.5, plus 0.5
        // gives 39 px.
        return (int) (spValue * fontScale + 0.5f);
    }

    private int dp2px(int dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Truncates: 9 dp at density 2.75 is 24.75, which gives 24 px.
        return (int) (density * dp);
    }

    public void setScrollRecyclerListenner(ScrollRecyclerListenner scrollRecyclerListenner) {
        this.scrollRecyclerListenner = scrollRecyclerListenner;
    }

    private String textContent = "0";
    float centerX, centerY;

    float bottom;


    //GestureDetector
    @Override
    public boolean onDown(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        return false;
    }

    @Override
    public void orientationChangeListenner(int orientation) {
        // The new orientation applies to the next slot calculation, and invalidate redraws with
        // it.
        this.orientation = orientation;
        invalidate();
    }

    @Override
    public void earChangeListenner(boolean isLeft) {
        // Only stores the side, with no invalidate, so the overlay moves on the next draw.
        isLeftEar = isLeft;
    }
}
