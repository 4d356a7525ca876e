/*
 * Turns a horizontal drag in portrait, or a vertical drag in landscape, across this RecyclerView
 * into a progress value, and draws a live label and marker while the drag lasts. On each move,
 * onTouch asks the ScrollRecyclerListenner for the show type and crude id. Only in TYPE_ADJUST
 * with crude id 205 does it record the finger position, report progress and post a refresh.
 * myHandler turns the same position into the label text and invalidates, and onDraw paints the
 * label and the work_adjust_on bitmap while isScrolling is set. onDraw also caches the width and
 * height that every calculation divides by, and orientation and ear side arrive through the
 * BaseVideoControl callbacks.
 */
package com.ralvator.john.hummingbird.works.ui;

import static android.content.res.Configuration.ORIENTATION_LANDSCAPE;
import static android.content.res.Configuration.ORIENTATION_PORTRAIT;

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
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.works.controller.BaseVideoControl;

import java.math.BigDecimal;

public class ScrollRecyclerView extends RecyclerView implements View.OnTouchListener, GestureDetector.OnGestureListener,
        BaseVideoControl {


    private String TAG = ScrollRecyclerView.class.getSimpleName();
    private boolean isScrolling = false;
    /**
     * Only the one-argument constructor reads the current configuration; the others start in
     * portrait until orientationChangeListenner is called.
     */
    public int orientation = ORIENTATION_PORTRAIT;

    /**
     * Sizes in dp of the indicator strip and its gap from the edge; together they give the 31 dp
     * offset used for the label.
     */
    private final int LL_IMAGE_HEIGHT = 22;
    private final int LL_IMAGE_BOTTOM = 9;
    /**
     * The drag axis is split into this many equal cells, and the position divided by the cell size
     * is the value that gets reported.
     */
    private final int ITEM_NUMBER = 11;
    private boolean isLeftEar = false;

    Context context;
    GestureDetector mygesture = new GestureDetector(this);
    Bitmap bitmap;
    Canvas canvas;
    private int bitmapWidth;
    private int bitmapHeight;
    private Rect bitSrc;
    private Rect bitDesRect;
    int showType = WorkModeBottomScrollView.TYPE_INIT;
    int current_crude_id = -1;
    float centerX;
    float centerY;
    float width;
    float height;
    private ScrollRecyclerListenner scrollRecyclerListenner;
    /**
     * Last portrait value sent to scrollMoveCallBackProgress; starting at -1 lets the first move
     * report.
     */
    float lastScrollItem = -1;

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

    public void setLeftEar(boolean isLeft) {
        this.isLeftEar = isLeft;
    }

    private void init() {
        int imageId = R.drawable.work_adjust_on;
        // Decoded once; its pixel size is used unscaled in printBitmap.
        bitmap = BitmapFactory.decodeResource(getResources(), imageId);
        bitmapWidth = bitmap.getWidth();
        bitmapHeight = bitmap.getHeight();

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        int action = event.getAction();
        switch (action) {

            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:

                // The mode and id are fetched fresh on every move, because UP resets showType;
                // with no listener, showType stays TYPE_INIT and no adjustment happens.
                if (scrollRecyclerListenner != null) {
                    showType = scrollRecyclerListenner.getShowType();
                    current_crude_id = scrollRecyclerListenner.getCurrentCrudeId();
                }

                Log.e(TAG, "current_crude_id:" + current_crude_id);

                if (showType == WorkModeBottomScrollView.TYPE_ADJUST && current_crude_id == 205) {

                    centerX = event.getX();
                    centerY = event.getY();

                    // isScrolling is still false on the first qualifying move, so
                    // moveListenner(false) is sent once per drag before the flag is set.
                    if (!isScrolling) {
                        if (scrollRecyclerListenner != null)
                            scrollRecyclerListenner.moveListenner(false);
                    }

                    if (orientation == ORIENTATION_PORTRAIT) {
                        calculatePort(false);
                    } else if (orientation == ORIENTATION_LANDSCAPE) {
                        calculateLand(false);
                    }

                    // Set before refreshUI so that the redraw the handler triggers draws the label
                    // and bitmap.
                    isScrolling = true;



                    refreshUI();

                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Cleared before the refresh, so the resulting redraw leaves the indicator out and
                // erases it.
                isScrolling = false;
                if (showType == WorkModeBottomScrollView.TYPE_ADJUST && current_crude_id == 205) {
                    refreshUI();

                    if (orientation == ORIENTATION_PORTRAIT) {
                        // The final pass with isUp true also delivers the whole-cell value through
                        // scrollUpCallBack.
                        calculatePort(true);
                    } else if (orientation == ORIENTATION_LANDSCAPE) {
                        calculateLand(true);
                    }
                }
                showType = WorkModeBottomScrollView.TYPE_INIT;
                break;
            default:
                break;
        }

        // The boolean gesture callbacks below return false, so they do not consume the gesture for
        // this view.
        return mygesture.onTouchEvent(event);
    }

    private void calculatePort(boolean isUp) {
        // Example: width 1100 gives itemWidth 100. centerX 437 gives 4.37, rounded half-even to
        // one decimal as 4.4, so progress 44 is reported, and on release scrollUpCallBack gets 4.
        int itemWidth = (int) (width / ITEM_NUMBER);

        float div = new BigDecimal(centerX).divide(new BigDecimal(itemWidth), 1, BigDecimal.ROUND_HALF_EVEN).floatValue();

        if (scrollRecyclerListenner != null && div != lastScrollItem) {
            // div passes through its string form so that its decimal value is what gets
            // multiplied. new BigDecimal(0.7f) is 0.6999999880…, which times 10 truncates to 6,
            // while "0.7" gives 7.
            scrollRecyclerListenner.scrollMoveCallBackProgress(new BigDecimal("" + div).multiply(new BigDecimal(10)).intValue());
            lastScrollItem = div;
        }

        if (isUp) {
            if (scrollRecyclerListenner != null)
                scrollRecyclerListenner.scrollUpCallBack(new BigDecimal(div).intValue());
        }
    }


    private void calculateLand(boolean isUp) {
        int itemWidth = (int) (height / ITEM_NUMBER);

        float div = new BigDecimal(centerY).divide(new BigDecimal(itemWidth), 1, BigDecimal.ROUND_HALF_EVEN).floatValue();

        // Same as calculatePort but along the height using centerY, and it reports on every move
        // without comparing against lastScrollItem.
        if (scrollRecyclerListenner != null)
            scrollRecyclerListenner.scrollMoveCallBackProgress(new BigDecimal("" + div).multiply(new BigDecimal(10)).intValue());

        if (isUp) {
            if (scrollRecyclerListenner != null)
                scrollRecyclerListenner.scrollUpCallBack(new BigDecimal(div).intValue());
        }
    }

    /**
     * Queues the label update and invalidate as a message on myHandler's thread instead of running
     * them inside onTouch.
     */
    private void refreshUI() {

        Message msg = new Message();
        msg.obj = "refresh";
        myHandler.sendMessage(msg);
    }

    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {

            String reason = (String) msg.obj;
            switch (reason) {
                case "refresh":
                    // refresh ui

                    if (orientation == ORIENTATION_PORTRAIT) {
                        int itemWidth = (int) (width / ITEM_NUMBER);

                        // Skipped while width is still 0, before the first onDraw has cached it,
                        // because BigDecimal division by zero would throw.
                        if (itemWidth != 0) {
                            float div = new BigDecimal(centerX).divide(new BigDecimal(itemWidth), 1, BigDecimal.ROUND_HALF_EVEN).floatValue();

                            // The label shows only the whole cell, for example 4 for 4.4.
                            textContent = "" + new BigDecimal(div).intValue();
                        }

                    } else if (orientation == ORIENTATION_LANDSCAPE) {

                        int chieldHeight = (int) (height / ITEM_NUMBER);

                        if (chieldHeight != 0) {
                            float div = new BigDecimal("" + centerY).divide(new BigDecimal("" + chieldHeight), 1, BigDecimal.ROUND_HALF_EVEN).floatValue();

                            textContent = "" + new BigDecimal("" + div).intValue();

                        }


                    }
                    invalidate();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    public int TEXT_SIZE = 14;

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.canvas = canvas;

        // Draws only during a drag and after an earlier frame has cached a non-zero width. Width
        // and height are read after drawing, so each frame uses the size cached by the previous
        // one.
        if (width != 0 && isScrolling) {
            printTextContent();
            printBitmap();
        }
        width = getWidth();
        height = getHeight();


    }


    int top = 0;
    private String textContent = "0";

    private void printTextContent() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);

        //设置画笔颜色
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(3);

        paint.setTextSize(sp2px(this.getContext(), TEXT_SIZE));
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        int textY = (int) (height + top + fm.bottom - fm.top) / 2;

        if (orientation == ORIENTATION_PORTRAIT) {
            // Portrait: the label is centred on the finger's x, one text height above the strip
            // that sits 31 dp from the bottom edge.
            textY = (int) (height - dp2px(LL_IMAGE_HEIGHT + LL_IMAGE_BOTTOM) - (fm.bottom - fm.top));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(textContent, centerX, textY, paint);
        } else {

            // Landscape: the label sits one text height below the finger's y.
            textY = (int) (centerY + (fm.bottom - fm.top));


            // Landscape keeps x at the strip width from the bitmap's edge. The side and the
            // alignment change with isLeftEar.
            int textX = isLeftEar ? (int) width - dp2px(LL_IMAGE_HEIGHT + LL_IMAGE_BOTTOM) : dp2px(LL_IMAGE_HEIGHT + LL_IMAGE_BOTTOM);

            if (isLeftEar) { // 左耳
                paint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(textContent, textX, textY, paint);
            } else {
                paint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(textContent, textX, textY, paint);
            }

        }

    }


    private void printBitmap() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);

        bitSrc = new Rect(0, 0, bitmapWidth, bitmapHeight);

        RectF bitDesRect = null;
        if (orientation == ORIENTATION_PORTRAIT) {
            // Portrait marker centre is (centerX, height − dp2px(9 + 22/2)). Integer division
            // makes that dp2px(20), which is 40 px at density 2.
            bitDesRect = new RectF(centerX - bitmapWidth /
                    2, height - dp2px(LL_IMAGE_BOTTOM + LL_IMAGE_HEIGHT / 2)
                    - bitmapHeight / 2, centerX + bitmapWidth / 2, height -
                    dp2px(LL_IMAGE_BOTTOM
                            + LL_IMAGE_HEIGHT / 2) + bitmapHeight / 2);
        } else if (orientation == ORIENTATION_LANDSCAPE) {

            // The left ear puts the marker on the right edge, centred about 20 dp inward;
            // otherwise it sits the same distance from the left edge.
            if (isLeftEar) {

                bitDesRect = new RectF(width - dp2px(LL_IMAGE_HEIGHT) / 2
                        - dp2px(LL_IMAGE_BOTTOM) - bitmapWidth / 2, centerY - bitmapHeight /
                        2, width - dp2px(LL_IMAGE_HEIGHT) / 2 - dp2px(LL_IMAGE_BOTTOM) +
                        bitmapWidth / 2, centerY + bitmapHeight / 2);
            } else {

                bitDesRect = new RectF(dp2px(LL_IMAGE_BOTTOM) + dp2px(LL_IMAGE_HEIGHT) / 2
                        - bitmapWidth / 2, centerY - bitmapHeight /
                        2, dp2px(LL_IMAGE_BOTTOM) + dp2px(LL_IMAGE_HEIGHT) / 2 + bitmapWidth / 2, centerY + bitmapHeight / 2);


            }

        }
        canvas.drawBitmap(bitmap, bitSrc, bitDesRect, paint);
    }

    /**
     * Static variant that truncates instead of rounding; the drawing code uses sp2px.
     */
    public static int Sp2Px(Context context, int spValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, context.getResources().getDisplayMetrics());
    }

    /**
     * Rounds to the nearest pixel using scaledDensity, so the user's font-size setting scales the
     * label.
     */
    private int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    private int dp2px(int dp) {
        // Adding 0.5 rounds to the nearest pixel. At 2.75, 31 dp gives 85 px.
        return (int) (getContext().getResources().getDisplayMetrics().density * dp + 0.5f);
    }


    public void setScrollRecyclerListenner(ScrollRecyclerListenner scrollRecyclerListenner) {
        this.scrollRecyclerListenner = scrollRecyclerListenner;
    }

    @Override
    public void orientationChangeListenner(int orientation, int direction) {
        // Only the orientation is stored and direction is not used; the redraw moves the indicator
        // to the new layout at once.
        this.orientation = orientation;

        invalidate();
    }

    @Override
    public void earChangeListenner(boolean isLeft) {
        // Takes effect at the next draw, since no redraw is requested here.
        this.isLeftEar = isLeft;
    }


    /**
     * The host supplies the current mode and crude id through this interface and receives the move
     * and release values; scrollDownCallBack is not called in this class.
     */
    public interface ScrollRecyclerListenner {
        void scrollUpCallBack(int progress);

        void scrollMoveCallBackProgress(int progress);

        void scrollDownCallBack();

        void moveListenner(boolean isMove);

        int getShowType();

        int getCurrentCrudeId();
    }

}
