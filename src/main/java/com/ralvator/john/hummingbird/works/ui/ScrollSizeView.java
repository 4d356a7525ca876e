/*
 * Draws a vertical ten-step slider whose knob bitmap the user drags, labels it "1x" to "10x", and
 * reports step changes to an AdjustScrollInterface. Touch moves update centerY, then refreshUI
 * posts a message to myHandler, which runs calculatePort to turn centerY into the step itemTh,
 * fires the visibility callback and invalidates. onDraw then paints the dots, knob and labels from
 * the same shared fields. The chosen step goes to HawkUtil.setScallTimes and is read back by
 * initCenterY to place the knob when the slider is shown again. A one-second Timer counts
 * limitRecordTime down while no drag is active and hides the slider when it runs out, so
 * destroyView must be called to stop that timer.
 */
package com.ralvator.john.hummingbird.works.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.works.controller.AdjustScrollInterface;
import com.ralvator.john.hummingbird.works.controller.BaseVideoControl;
import com.ralvator.library.utils.HawkUtil;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

public class ScrollSizeView extends View implements View.OnTouchListener, BaseVideoControl{
    private String                   TAG       = ScrollSizeView.class.getSimpleName();

    /**
     * Receives each step change from calculatePort; while it is null, calculatePort neither
     * reports nor stores steps.
     */
    public AdjustScrollInterface adjustScrollInterface ;
    public void setAdjustScrollInterface(AdjustScrollInterface adjustScrollInterface){
        this.adjustScrollInterface = adjustScrollInterface ;
    }


    private final int ITEM_NUMBER = 10;
    /**
     * Field initializers run after the View constructor, so getContext is already set for dp2px;
     * init later replaces this with half the knob bitmap's height when that bitmap decodes.
     */
    private int circleRadius = dp2px(27)/2;
    private int TOP_HEIGHT = dp2px(17);
    //文字大小
    public int TEXT_SIZE = 11;

    float centerX;
    float centerY = 0;
    float width;
    float height;

    int showType = WorkModeBottomScrollView.TYPE_INIT;


    float     lastX     = 0;
    float     lastY     = 0;

    private String textContent = "0x";
    private boolean isScrollVisible = false;
    public int orientation = Configuration.ORIENTATION_PORTRAIT;

    /******************自动反应剩余时间*****************/
    Timer timers;
    private final int MAX_LIMIT_TIME = 3;
    /**
     * Idle ticks left before the slider hides itself; the timer task decrements it, and releasing
     * a drag or refreshUiOutside(true) resets it to 3.
     */
    public int limitRecordTime = MAX_LIMIT_TIME;
    private ScrollSizeListenner scrollSizeListenner;
    TimerTask timerTask = null;
    /**
     * True while a drag that began on the visible slider is in progress, which pauses the
     * countdown; it is atomic because the Timer thread reads it while touch events write it.
     */
    private AtomicBoolean isScrolling = new AtomicBoolean(false);

    /******************位图对象*****************/
    Bitmap bitmapPoint;
    int bitmapPointWidth;
    int bitmapPointHeight;

    Bitmap bitmapMove;
    int bitmapMoveWidth;
    int bitmapMoveHeight;

    Bitmap bitmapTop ;
    int bitmapTopWidth;
    int bitmapTopHeight;


    public ScrollSizeView(Context context) {
        super(context);
        this.context = context;
        setOnTouchListener(this);
        this.orientation = getContext().getResources().getConfiguration().orientation;
        init();
    }

    public ScrollSizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOnTouchListener(this);
        this.orientation = getContext().getResources().getConfiguration().orientation;
        init();
    }

    public ScrollSizeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setOnTouchListener(this);
        init();
    }

    private void init() {
        bitmapTop = BitmapFactory.decodeResource(getResources(), R.drawable.scroll_size_top);
        bitmapPoint = BitmapFactory.decodeResource(getResources(), R.drawable.work_point);
        if (bitmapTop!=null){
            bitmapTopWidth = bitmapTop.getWidth();
            bitmapTopHeight = bitmapTop.getHeight();
        }

        if (bitmapPoint!=null){
            bitmapPointWidth = bitmapPoint.getWidth();
            bitmapPointHeight = bitmapPoint.getHeight();
        }

        bitmapMove = BitmapFactory.decodeResource(getResources(), R.drawable.scroll_zise_move);
        if (bitmapMove!=null){
            bitmapMoveWidth = bitmapMove.getWidth();
            bitmapMoveHeight = bitmapMove.getHeight();
            circleRadius = bitmapMoveHeight/2;
        }

        timers = new Timer();
                // Runs on the Timer's own thread every 1000 ms, starting at once. From 3, idle
                // ticks count 3, 2, 1, 0, and the next tick hides a visible slider, so it
                // disappears three to four seconds after the last release.
                timerTask = new TimerTask() {
            @Override
            public void run() {
                if (limitRecordTime<=0){
                    //主动关闭
                    if (isScrollVisible){
                        refreshUiOutside(false);
                    }
                }else {
                    if (limitRecordTime > -5&&!isScrolling.get()) {
                        limitRecordTime--;
                    }
                }
            }
        };
        timers.schedule(timerTask,0,1000);

    }

    /**
     * When showing, the knob is first placed from the stored step and the countdown restarts.
     * isScrollVisible is set before refreshUI because myHandler reports the field's value to the
     * visibility callback.
     */
    public void refreshUiOutside(boolean visibility){
        if (visibility){
            initCenterY();
        }
        isScrollVisible = visibility;
        if (visibility){
            limitRecordTime = 3;
        }
        refreshUI(visibility);
    }

    public boolean getScrollVisible(){
        return isScrollVisible;
    }

    public boolean getScrollViewVisible() {
        return getScrollVisible();
    }

    private int orientationAngle = 0;

    /**
     * Turns the knob's label with the phone (the sensor angle), so it stays upright.
     */
    public void setOrientationAngle(int angle) {
        orientationAngle = angle;
        invalidate();
    }

    /**
     * Returning isScrollVisible consumes events only while the slider is shown; when it is hidden,
     * this listener leaves ACTION_DOWN unconsumed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                // A press counts as a drag, pausing the countdown, only when the slider is already
                // visible.
                isScrolling.set(isScrollVisible);
                break;
            case MotionEvent.ACTION_MOVE:
                //刷新
                if (showType==WorkModeBottomScrollView.TYPE_INIT){
                    if (scrollSizeListenner!=null){
                        showType = scrollSizeListenner.getShowType();
                    }
                }
                centerX = event.getX();
                centerY = event.getY();
                // The knob centre must stay strictly between the top limit circleRadius+TOP_HEIGHT
                // and the bottom limit height-circleRadius; with radius 40, TOP_HEIGHT 50 and
                // height 600 that is 90 to 560.
                if ((centerY>(circleRadius+TOP_HEIGHT)) && (centerY<(height-circleRadius))) {

                    // lastX and lastY advance only when a refresh happens, so small jitters add up
                    // until they pass 2 px from the last refreshed position.
                    if (Math.abs(lastY - centerY)>2){//微微滑动也影响
                        lastX = centerX;
                        lastY = centerY;
                        refreshUI(true);
                    }

                }else{
                    // Past the top, the knob is pinned to the top limit without a refresh; past
                    // the bottom, it snaps back to the last refreshed position.
                    if (centerY<=(circleRadius+TOP_HEIGHT)){
                        centerY = circleRadius+TOP_HEIGHT;
                    }else{
                        centerY = lastY;
                        centerX = lastX;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                isScrolling.set(false);
                // Releasing restarts the countdown from 3 and stores the final step.
                limitRecordTime = 3;
                HawkUtil.setScallTimes(itemTh);
                break;
        }
        return isScrollVisible;
    }
    /**
     * itemTh is the current step from 0 to 9, shown as itemTh+1; lastScrollItem is the last step
     * reported, starting at -1 so the first calculation always reports.
     */
    int lastScrollItem = -1;
    int itemTh = 0;
    /**
     * Counts whole itemHeight slices between the knob and the bottom limit, so the bottom gives
     * step 0 and the top gives step 9. With height 600, radius 40 and TOP_HEIGHT 50, itemHeight is
     * 47. At centerY 560 this gives -40/47, which the int cast truncates to 0, and at centerY 90
     * it gives 430/47, that is 9.
     */
    private void calculatePort() {
        width = getWidth();
        height = getHeight();
        int itemHeight = (int) ((height - 2*circleRadius - TOP_HEIGHT)/10f);
        itemTh = (int) ((height - 2*circleRadius - centerY) /itemHeight);
        // Because itemHeight is truncated, the top can exceed 9: height 609, radius 5 and
        // TOP_HEIGHT 50 give itemHeight 54, and at centerY 55 the result is 544/54, that is 10,
        // which this cap brings back to 9.
        if (itemTh >= 9 ){
            itemTh = 9 ;
        }
        if (adjustScrollInterface!=null){
            if (itemTh!=lastScrollItem){//仅仅向外通告有变化的情况
              HawkUtil.setScallTimes(itemTh);
              adjustScrollInterface.adjustScrollCallBack(itemTh,-1);
                lastScrollItem = itemTh;
            }
        }
    }

    /**
     * Routes the recalculation and redraw through myHandler, so they run on the handler's thread
     * even when this is called from the Timer thread.
     */
    private void refreshUI(boolean isScrollViewVisible) {
        Message msg = new Message();
        Bundle b    = new Bundle();
        b.putBoolean("isScrollViewVisible", isScrollViewVisible);
        msg.setData(b);
        myHandler.sendMessage(msg);
    }

    /**
     * Built with no Looper argument, so it binds to the looper of the thread that constructs the
     * view. The bundle flag is not read here.
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            calculatePort();
            if (scrollViewVisibleCallback!=null){
                scrollViewVisibleCallback.scrollViewVisible(isScrollVisible);
            }
            invalidate();
        }
    };

    Canvas canvas;
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.canvas = canvas;
        // Fills in the size on the first draw if no refresh has measured it yet. A centerY of 0
        // means the knob was never placed, so it is positioned from the stored step.
        if (width ==0){
            width = getWidth();
            height = getHeight();
        }
        if (centerY==0){
            initCenterY();
        }
        // Keeps the knob within the bottom limit after the height shrinks.
        if (centerY>height-circleRadius){
            centerY = height-circleRadius;
        }
        if (isScrollVisible) {
            drawPoint();
            drawCircle();//重要
            // The grey outlined label is drawn before the white one, so the white text sits on top
            // with a grey edge.
            printTextContentStroke();
            printTextContent();
            // The fixed 10x label is drawn only while the knob is lower than TOP_HEIGHT plus one
            // knob diameter, so the two labels don't overlap.
            if (centerY>(TOP_HEIGHT+circleRadius*2)){
                printTextTopStroke();
                printTextTop();
            }
        }
    }


    /**
     * Places the knob for the step from HawkUtil.getScallTimes, with step 0 on the bottom limit
     * and 9 on the top limit, and sets itemTh and the label to match.
     */
    private void initCenterY() {
        int scallTime = HawkUtil.getScallTimes();
        height = getHeight();
        width = getWidth();
        if (scallTime==0){
            centerY = height - circleRadius;
        }else if (scallTime==9){
            centerY = TOP_HEIGHT + circleRadius;
        }else{
            // This is the inverse of calculatePort, placing the knob in the middle of its step.
            // With height 600, radius 40 and TOP_HEIGHT 50, step 4 gives 600-80-4.5*47 = 308.5,
            // which calculatePort maps back to 211.5/47, that is step 4. Steps 0
            // and 9 are pinned to the exact bottom and top limits.
            int itemHeight = (int) ((height - 2*circleRadius - TOP_HEIGHT)/10f);
            centerY = height - 2*circleRadius - (scallTime + 0.5f)*itemHeight;
        }
        itemTh = scallTime;
        textContent = (itemTh+1)+"x";
    }

    Paint paint = null;
    Paint.FontMetricsInt fontMetrics;
    private void printTextContent(){
        if (paint==null){
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(3);
            int textSize = sp2px(getContext(), TEXT_SIZE);
            paint.setTextSize(textSize);
            fontMetrics = paint.getFontMetricsInt();
        }
        textContent = (itemTh+1)+"x";
        // bottom minus top is the full line height; adding half of it to centerY puts the baseline
        // below the knob centre, so the text sits roughly centred on the knob.
        int baseline = (int) (centerY + (fontMetrics.bottom - fontMetrics.top) / 2);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.save();
        // Rotates about the knob centre, and restore undoes it, so only this label turns with
        // orientationAngle.
        canvas.rotate(orientationAngle, width/2, centerY);
        canvas.drawText(textContent, width/2, baseline, paint);
        canvas.restore();
    }
    Paint paintStroke = null;
    Paint.FontMetricsInt fontMetricsStroke;
    private final float strokeWidth = 1.5f;
    private final String strokeColor = "#707070";
    /**
     * Same layout as printTextContent, but with a grey FILL_AND_STROKE paint 1.5 px wide that
     * forms the outline under the white text.
     */
    private void printTextContentStroke(){
        if (paintStroke==null){
            paintStroke = new Paint();
            paintStroke.setAntiAlias(true);
            paintStroke.setStyle(Paint.Style.FILL_AND_STROKE);
            paintStroke.setColor(Color.parseColor(strokeColor));
            paintStroke.setStrokeWidth(strokeWidth);
            int textSize = sp2px(getContext(), TEXT_SIZE);
            paintStroke.setTextSize(textSize);
            fontMetricsStroke = paintStroke.getFontMetricsInt();
        }
        textContent = (itemTh+1)+"x";
        int baseline = (int) (centerY + (fontMetricsStroke.bottom - fontMetricsStroke.top) / 2);
        paintStroke.setTextAlign(Paint.Align.CENTER);
        canvas.save();
        canvas.rotate(orientationAngle, width/2, centerY);
        canvas.drawText(textContent, width/2, baseline, paintStroke);
        canvas.restore();
    }

    Paint paintTop = null;
    Paint.FontMetricsInt fontMetricsTop;
    private void printTextTop(){
        if (paintTop==null){
            paintTop = new Paint();
            paintTop.setAntiAlias(true);
            paintTop.setColor(Color.WHITE);
            paintTop.setStrokeWidth(3);
            int textSize = sp2px(getContext(), TEXT_SIZE);
            paintTop.setTextSize(textSize);
            fontMetricsTop = paintTop.getFontMetricsInt();
        }
        // The baseline is twice the line height below the view's top edge, and this label is not
        // rotated.
        float baseline = (fontMetricsTop.bottom - fontMetricsTop.top) * 2;
        paintTop.setTextAlign(Paint.Align.CENTER);
        canvas.drawText( "10x", width/2, baseline, paintTop);
    }

    Paint paintTopStroke = null;
    Paint.FontMetricsInt fontMetricsTopStroke;
    /**
     * Outline for printTextTop, drawn first at the same baseline.
     */
    private void printTextTopStroke(){
        if (paintTopStroke==null){
            paintTopStroke = new Paint();
            paintTopStroke.setAntiAlias(true);
            paintTopStroke.setStyle(Paint.Style.FILL_AND_STROKE);
            paintTopStroke.setColor(Color.parseColor(strokeColor));
            paintTopStroke.setStrokeWidth(strokeWidth);
            int textSize = sp2px(getContext(), TEXT_SIZE);
            paintTopStroke.setTextSize(textSize);
            fontMetricsTopStroke = paintTopStroke.getFontMetricsInt();
        }
        float baseline = (fontMetricsTopStroke.bottom - fontMetricsTopStroke.top) * 2;
        paintTopStroke.setTextAlign(Paint.Align.CENTER);
        canvas.drawText( "10x", width/2, baseline, paintTopStroke);
    }

    Context context;
    /**
     * Re-reads the orientation and size, then refreshes through myHandler so the step is
     * recalculated for the new height; visibility stays as it was because the handler reports
     * isScrollVisible.
     */
    public void orientationChange(){
        orientation = getResources().getConfiguration().orientation;
        //尺寸
        width = getWidth();
        height = getHeight();
        refreshUI(false);
    }

    Paint paint_point = null;
    /**
     * 点
     */
    private void drawPoint(){
        if (paint_point==null){
            paint_point = new Paint();
            paint_point.setAntiAlias(true); //去掉锯齿
            paint_point.setColor(Color.parseColor("#ffffff"));
        }
        Rect src_point = new Rect(0, 0, bitmapPoint.getWidth(), bitmapPoint.getHeight());
        // Dots sit at 1.5, 2.5 and further multiples of height/12 down the centre line, stopping
        // once a dot's top passes the bottom or after 20 dots. With height 600 and dots under 50
        // px tall, they centre at 75, 125 and so on up to 575, giving eleven dots.
        int perLength = (int) (height/12f);
        for (int i = 0;i<20;i++){
            int top = (int) ((perLength*(i+1.5))-bitmapPointHeight/2);
            int bottom = top+bitmapPointHeight ;

            if (top>height){//最多20
                break;
            }
            // Dots whose top falls inside the knob's vertical span are skipped, so they don't show
            // through the knob.
            if (top>(centerY-bitmapMoveHeight/2)&&top<(centerY+bitmapMoveHeight/2)){

            }else{
                RectF target_point = new RectF(width/2 - bitmapPointWidth/2, top, width/2 + bitmapPointWidth/2, bottom);
                canvas.drawBitmap(bitmapPoint, src_point, target_point, paint_point);
            }
        }
    }

    Paint paintCircle = null;
    /**
     * Draws grey dashes, 4 dp on and 4 dp off, down the centre from the top limit to the knob's
     * top edge and from the knob's bottom edge to the bottom limit, each only when that gap is
     * positive.
     */
    private void drawLine(){
         //x轴坐标
        int x = (int) (width/2);
         //环上方虚线
        int start = circleRadius + TOP_HEIGHT;
        float nowTop = this.centerY - circleRadius;
        if (paintCircle==null){
            paintCircle = new Paint();
            paintCircle.setAntiAlias(true); //去掉锯齿
            paintCircle.setStrokeWidth(dp2px(1));
            paintCircle.setColor(Color.parseColor("#A0A0A0"));
            paintCircle.setPathEffect(new DashPathEffect(new float[] {dp2px(4),dp2px(4)},0));
        }
        if (nowTop>start){
            canvas.drawLine(x,start,x,nowTop,paintCircle);
        }

        float end = this.centerY + circleRadius;
        if ((height-circleRadius)>end){
            canvas.drawLine(x,height-circleRadius,x,end,paintCircle);
        }
    }

    /**
     * Draws the knob bitmap at its natural size, centred on width/2 and centerY.
     */
    private void drawCircle(){

        Paint paint1 = new Paint();
        paint1.setAntiAlias(true); //去掉锯齿,画个白点吧
        paint1.setColor(Color.parseColor("#ffffff"));
        Rect src1 = new Rect(0, 0, bitmapMove.getWidth(), bitmapMove.getHeight());
        RectF target1 = new RectF(width/2 - bitmapMoveWidth/2, centerY - bitmapMoveHeight/2, width/2 + bitmapMoveWidth/2, centerY + bitmapMoveHeight/2);
        canvas.drawBitmap(bitmapMove, src1, target1, paint1);
    }

    /**
     * sp转px
     * @param context
     * @param spValue
     * @return
     */
    public static int Sp2Px(Context context, int spValue) {
        // Truncates the scaled value toward zero.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, context.getResources().getDisplayMetrics());
    }

    /**
     * Rounds to the nearest pixel: 11 sp at scaledDensity 2.75 is 30.25, which gives 30.
     */
    private int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }


    /**
     * Truncates: 17 dp at density 2.75 is 46.75, which gives 46.
     */
    private int dp2px(int dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int) (density * dp);
    }

    public interface  ScrollSizeListenner{
        int getShowType();
    }

    public void setScrollSizeListenner(ScrollSizeListenner scrollSizeListenner){
        this.scrollSizeListenner = scrollSizeListenner;
    }

    @Override
    public void orientationChangeListenner(int orientation, int textSize) {
        this.orientation = orientation;
        invalidate();
    }

    /**
     * Uses the system display metrics rather than this view's context and returns the unrounded
     * value.
     */
    public static float dp2px(float dp) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return dp * scale;
    }

    @Override
    public void earChangeListenner(boolean isEdit) {

    }

    /**
     * Stops the once-per-second timer; until this runs, the Timer's thread keeps ticking and holds
     * this view, and afterwards the slider no longer hides itself.
     */
    public void destroyView() {
        if(timers!=null){
            timers.cancel();
            timers.purge();
            timers = null;
        }
        if (timerTask!=null){
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * Receives isScrollVisible after every message that myHandler handles.
     */
    public ScrollViewVisibleCallback scrollViewVisibleCallback;
    public interface ScrollViewVisibleCallback{
        void scrollViewVisible(boolean visible);
    }

    public void setScrollViewVisibleCallback(ScrollViewVisibleCallback scrollViewVisibleCallback) {
        this.scrollViewVisibleCallback = scrollViewVisibleCallback;
    }
}
