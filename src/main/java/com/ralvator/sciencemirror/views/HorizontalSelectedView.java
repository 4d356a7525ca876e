/*
 * Draws a list of strings in one row or one column, with the selected string centered in its own
 * paint and the other strings laid out before and after it. Dragging past about half an item's
 * average size moves the selection one step. A release without such a drag picks an item from
 * fixed tap bands around the center. setData supplies the strings and the average item size that
 * the touch code relies on. onDraw reports each new selection to the listener.
 */
package com.ralvator.sciencemirror.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.ralvator.sciencemirror.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 横向滚动，自动停留在特定数字上
 */
public class HorizontalSelectedView extends View {

    /**
     * Every constructor stores this, and the three-argument one sets it before initPaint reads
     * styled attributes through it.
     */
    private Context context;
    //滑动的X、Y轴
    private float downX, downY;
    /**
     * setData replaces this with the caller's list reference. While it is empty, onDraw draws
     * nothing and setSelectPosition rejects every position.
     */
    private List<String> strings = new ArrayList<>();
    /**
     * Set in onMeasure. Half of each is the center that drawing and the tap bands measure from.
     */
    private float mWidth, mHeight;
    /**
     * One scratch Rect shared by every getTextBounds call. Each call overwrites it, so its size
     * must be read right after the call that filled it.
     */
    private Rect rect = new Rect();
    /**
     * mTextPaint draws the unselected items and measures all spacing and averages. mSelectedPaint
     * draws and measures only the centered item.
     */
    private TextPaint mTextPaint, mSelectedPaint;
    // 平均字体宽度和平均高度
    private float averageWidth = 0, averageHeight = 0;
    //文本间横盘间距
    private float disBetweenText = 20;
    //文本间竖排间距
    private float disBetweenTextPortait = 30;
    //选中的下标
    private int selectedIndex = 1;
    //上次选中的下标
    private int lastSelectedIndex = -1;
    //平移量
    private float offset;
    //文字大小
    private int textSize = 10;
    //选中字体大小
    private int selectedTextSize = 10;
    private int selectTextColor = Color.WHITE;
    private int unSelectedTextColor = Color.WHITE;
    /**
     * Chooses row or column handling in measuring, drawing, touch and the average computed by
     * setData.
     */
    private boolean isHorizontal = true;
    //是否有移动过
    private boolean isScrolled = false;

    /**
     * Called from onDraw, not from touch handling, so a change reaches it only when the view
     * redraws.
     */
    private OnScrollListener mListener;
    private String TAG = "HorizontalSelectedView";

    public HorizontalSelectedView(Context context) {
        this(context, null);
        this.context = context;
    }

    public HorizontalSelectedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public HorizontalSelectedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Being clickable makes the final super.onTouchEvent call return true, so after
        // ACTION_DOWN the view keeps receiving the MOVE and UP events that drive the selection.
        setClickable(true);
        // 初始化画笔
        initPaint(attrs);
    }

    private void initPaint(AttributeSet attrs) {
        // Text sizes are read as plain sp integers. Missing attributes fall back to 10 sp, the
        // black and color_999 resources, and horizontal layout.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HorizontalSelectedView);
        mTextPaint = new TextPaint();
        mTextPaint.setAntiAlias(true);
        try {
            textSize = typedArray.getInt(R.styleable.HorizontalSelectedView_text_size, 10);
            selectedTextSize = typedArray.getInt(R.styleable.HorizontalSelectedView_selected_text_size, 10);
            selectTextColor = typedArray.getColor(R.styleable.HorizontalSelectedView_select_color, getResources().getColor(R.color.black));
            unSelectedTextColor = typedArray.getColor(R.styleable.HorizontalSelectedView_unselect_color, getResources().getColor(R.color.color_999));
            isHorizontal = typedArray.getBoolean(R.styleable.HorizontalSelectedView_direct, true);
        } finally {
            // Recycled in finally, so the TypedArray is released even if a read throws.
            typedArray.recycle();
        }
        sp2px(textSize, context);
        // The two paints get separately converted sizes, so the centered item can be larger or
        // smaller than the rest.
        mTextPaint.setTextSize(sp2px(textSize, context));
        mTextPaint.setColor(unSelectedTextColor);
        mSelectedPaint = new TextPaint();
        mSelectedPaint.setAntiAlias(true);
        mSelectedPaint.setColor(selectTextColor);
        sp2px(selectedTextSize, context);
        mSelectedPaint.setTextSize(sp2px(selectedTextSize, context));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = measureWidth(widthMeasureSpec);
        mHeight = getMeasuredHeight();
    }

    private int measureWidth(int measureSpec) {
        int measureSize;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        // When the spec is exact or the view is vertical, the width is the spec size. Otherwise it
        // keeps the width View already measured.
        if (specMode == MeasureSpec.EXACTLY || !isHorizontal) {
            measureSize = specSize;
        } else {
            measureSize = getMeasuredWidth();
        }
        return measureSize;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Until setData supplies strings, nothing is drawn and the listener is not called.
        if (strings.size() == 0) return;
        // The selected item is measured with its own paint. textWidth centers it in a row, and
        // textHeight centers its baseline in both directions.
        if (selectedIndex < strings.size())
            mSelectedPaint.getTextBounds(strings.get(selectedIndex), 0, strings.get(selectedIndex).length(), rect);
        float textWidth = rect.width();
        float textHeight = rect.height();
        if (isHorizontal) {
            // 居中绘制指定选中字符
            canvas.drawText(strings.get(selectedIndex), mWidth / 2 - textWidth / 2 + offset, mHeight / 2 + textHeight / 2, mSelectedPaint);
            // tempWidth and disBetween hold one item's distance from the selected item and are
            // reset after that item is drawn. measureWidth holds a height.
            float tempWidth = 0, disBetween = 0, measureWidth = 0;
            for (int i = 0; i < strings.size(); i++) {
                // The first item's height in the unselected paint sets one shared baseline for all
                // unselected items, even ones of other heights.
                if (i == 0) {
                    mTextPaint.getTextBounds(strings.get(0), 0, strings.get(0).length(), rect);
                    measureWidth = rect.height();
                }
                if (i < selectedIndex) {
                    // The distance left of item i is the sum of the widths of items i through
                    // selectedIndex-1, each plus one converted 20 dp gap. Example: selectedIndex
                    // 2, widths 30 and 40 px, gap 55 px gives 180 px, so item 0 starts 180 px left
                    // of the selected item's left edge.
                    for (int j = i; j < selectedIndex; j++) {
                        mTextPaint.getTextBounds(strings.get(j), 0, strings.get(j).length(), rect);
                        tempWidth += rect.width() + dp2px(disBetweenText);
                    }
                    // 绘制选中项左侧的文字
                    canvas.drawText(strings.get(i), mWidth / 2 - tempWidth - textWidth / 2 + offset, mHeight / 2 + measureWidth / 2, mTextPaint);
                    disBetween = 0;
                    tempWidth = 0;
                } else if (i > selectedIndex) {
                    // To the right, the sum starts at selectedIndex, so the selected item's width
                    // is taken with the unselected paint. Example: selectedIndex 0, width 50 px,
                    // gap 55 px places item 1 105 px right of the selected item's left edge.
                    for (int j = selectedIndex; j < i; j++) {
                        mTextPaint.getTextBounds(strings.get(j), 0, strings.get(j).length(), rect);
                        disBetween += rect.width() + dp2px(disBetweenText);
                    }
                    // 绘制选中项右侧的文字
                    canvas.drawText(strings.get(i), mWidth / 2 + disBetween - textWidth / 2 + offset, mHeight / 2 + measureWidth / 2, mTextPaint);
                    disBetween = 0;
                }
            }
        } else {
            // 竖向居中绘制
            canvas.drawText(strings.get(selectedIndex), 0, mHeight / 2 + textHeight / 2, mSelectedPaint);
            // Columns draw every item left-aligned at x 0 and space items by their heights plus a
            // converted 30 dp gap. The drag offset is not added here.
            float tempWidth = 0, disBetween = 0, measureHeight = 0;
            for (int i = 0; i < strings.size(); i++) {
                if (i == 0) {
                    mTextPaint.getTextBounds(strings.get(0), 0, strings.get(0).length(), rect);
                    measureHeight = rect.height();
                }
                if (i < selectedIndex) {
                    for (int j = i; j < selectedIndex; j++) {
                        mTextPaint.getTextBounds(strings.get(j), 0, strings.get(j).length(), rect);
                        tempWidth += rect.height() + dp2px(disBetweenTextPortait);
                    }
                    // 绘制选中项上方的文字
                    canvas.drawText(strings.get(i), 0, mHeight / 2 - tempWidth + measureHeight / 2, mTextPaint);
                    disBetween = 0;
                    tempWidth = 0;
                } else if (i > selectedIndex) {
                    for (int j = selectedIndex; j < i; j++) {
                        mTextPaint.getTextBounds(strings.get(j), 0, strings.get(j).length(), rect);
                        disBetween += rect.height() + dp2px(disBetweenTextPortait);
                    }
                    // 绘制选中项下方的文字
                    canvas.drawText(strings.get(i), 0, mHeight / 2 + disBetween + measureHeight / 2, mTextPaint);
                    disBetween = 0;
                }
            }
        }
        // lastSelectedIndex starts at -1, so the first draw with data reports the initial index.
        // Each later change from touch, the setters or setData is reported once, on the next draw.
        if (lastSelectedIndex != selectedIndex && mListener != null) {
            mListener.onScroll(selectedIndex);
            lastSelectedIndex = selectedIndex;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The start point is the base for the offset and the step threshold. It moves to
                // the current point each time a step is taken.
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (isHorizontal) {
                    float tempMoveX = event.getX();
                    offset = tempMoveX - downX;
                    if (tempMoveX > downX) {
                        // 向右滑动
                        if (tempMoveX - downX >= (averageWidth + dp2px(disBetweenText)) / 2) {
                            isScrolled = true;
                            // At index 0 the drag still counts as scrolled and the offset keeps
                            // growing, but the index does not change.
                            if (selectedIndex > 0) {
                                offset = 0;
                                selectedIndex = selectedIndex - 1;
                                downX = tempMoveX;
                            }
                        } else {
                            isScrolled = false;
                        }
                    } else {
                        // 向左滑动
                        if (downX - tempMoveX >= (averageWidth + dp2px(disBetweenText)) / 2) {
                            isScrolled = true;
                            if (selectedIndex < strings.size() - 1) {
                                offset = 0;
                                selectedIndex = selectedIndex + 1;
                                downX = tempMoveX;
                            }
                        } else {
                            isScrolled = false;
                        }
                    }
                } else {
                    float tempMoveY = event.getY();
                    offset = tempMoveY - downY;
                    if (tempMoveY > downY) {
                        Log.e(TAG, "向下滑");
                        // 向下滑动
                        if (tempMoveY - downY >= averageHeight + dp2px(disBetweenTextPortait) / 2) {
                            isScrolled = true;
                            if (selectedIndex > 0) {
                                offset = 0;
                                selectedIndex = selectedIndex - 1;
                                downY = tempMoveY;
                            }
                        } else {
                            isScrolled = false;
                        }
                    } else {
                        // 向上滑动
                        if (downY - tempMoveY >= averageHeight + dp2px(disBetweenTextPortait) / 2) {
                            Log.e(TAG, "向上滑");
                            isScrolled = true;
                            if (selectedIndex < strings.size() - 1) {
                                offset = 0;
                                selectedIndex = selectedIndex + 1;
                                downY = tempMoveY;
                            }
                        } else {
                            isScrolled = false;
                        }
                    }
                }
                // 刷新布局,重新绘制
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // isScrolled holds the result of the last MOVE handled, and DOWN does not reset
                // it. A release counts as a tap only when that MOVE stayed under the threshold.
                if (!isScrolled) {
                    if (isHorizontal) {
                        double upX = event.getX();
                        // The tap bands come from the average width and gap, not from the drawn
                        // positions. Example: mWidth 400, averageWidth 40, gap 20 px makes the
                        // left neighbour band x 110 to 160.
                        if (upX > mWidth * 0.5 - averageWidth * 1.5 - dp2px(disBetweenText) * 1.5 && upX < mWidth * 0.5 - averageWidth * 0.5 - dp2px(disBetweenText)) {
                            // 点击左侧相邻项，选中前一项
                            if (selectedIndex != 0) {
                                selectedIndex = selectedIndex - 1;
                            }
                        } else if (upX > mWidth * 0.5 - averageWidth * 2.5 - dp2px(disBetweenText) * 2 && upX < mWidth * 0.5 - averageWidth * 1.5 - dp2px(disBetweenText) * 1.5) {
                            // The second-item branches jump between index 0 and index 2, the ends of a
                            // list of exactly three strings.
                            if (selectedIndex == 2) {
                                // 点击左侧第二项，从末项跳到首项
                                selectedIndex = 0;
                            }
                        } else if (upX > mWidth * 0.5 + averageWidth * 0.5 + dp2px(disBetweenText) * 0.5 && upX < mWidth * 0.5 + averageWidth * 1.5 + dp2px(disBetweenText) * 1.5) {
                            // 点击右侧相邻项，选中后一项
                            if (selectedIndex < strings.size() - 1) {
                                selectedIndex = selectedIndex + 1;
                            }
                        } else if (upX > mWidth * 0.5 + averageWidth * 1.5 + dp2px(disBetweenText) * 1.5 && upX < mWidth * 0.5 + averageWidth * 2.5 + dp2px(disBetweenText) * 2) {
                            if (selectedIndex == 0 && strings.size() > 2) {
                                // 点击右侧第二项，从首项跳到末项
                                selectedIndex = 2;
                            }
                        }
                    } else {
                        double upY = event.getY();
                        if (upY < mHeight * 0.5 - averageHeight * 0.5 - dp2px(disBetweenTextPortait) * 0.5 && upY > mHeight * 0.5 - averageHeight * 1.5 - dp2px(disBetweenTextPortait) * 1.5) {
                            // 点击上方相邻项，选中前一项
                            if (selectedIndex != 0) {
                                selectedIndex = selectedIndex - 1;
                            }
                        } else if (upY < mHeight * 0.5 - averageHeight * 1.5 - dp2px(disBetweenTextPortait) * 1.5 && upY > mHeight * 0.5 - averageHeight * 2.5 - dp2px(disBetweenTextPortait) * 2) {
                            if (selectedIndex == 2) {
                                // 点击上方第二项，从末项跳到首项
                                selectedIndex = 0;
                            }
                        } else if (upY > mHeight * 0.5 + averageHeight * 0.5 + dp2px(disBetweenTextPortait) * 0.5 && upY < mHeight * 0.5 + averageHeight * 1.5 + dp2px(disBetweenTextPortait) * 1.5) {
                            // 点击下方相邻项，选中后一项
                            if (selectedIndex < strings.size() - 1) {
                                selectedIndex = selectedIndex + 1;
                            }
                        } else if (upY > mHeight * 0.5 + averageHeight * 1.5 + dp2px(disBetweenTextPortait) * 1.5 && upY < mHeight * 0.5 + averageHeight * 2.5 + dp2px(disBetweenTextPortait) * 2.5) {
                            if (selectedIndex == 0 && strings.size() > 2) {
                                // 点击下方第二项，从首项跳到末项
                                selectedIndex = 2;
                            }
                        }
                    }
                }
                // Cleared on every release, so the selected item snaps back to center whether or
                // not the index changed.
                offset = 0;
                invalidate();
                break;
        }
        return super.onTouchEvent(event);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.mListener = listener;
    }

    /**
     * 设置数字
     */
    public void setData(List<String> _strings) {
        // A null or empty list is ignored, which keeps the previous data and selection.
        if (_strings != null && _strings.size() > 0) {
            strings = _strings;
            // Example: the starting index 1 with a one-item list is clamped to 0.
            if (selectedIndex >= strings.size()) selectedIndex = strings.size() - 1;
            float tempTotal = 0;
            // Only the current direction's average is updated, measured with the unselected paint.
            // Example: widths 30, 40 and 50 px give averageWidth 40.
            if (isHorizontal) {
                for (int i = 0; i < strings.size(); i++) {
                    mTextPaint.getTextBounds(strings.get(i), 0, strings.get(i).length(), rect);
                    tempTotal += rect.width();
                }
                averageWidth = tempTotal / strings.size();
            } else {
                for (int i = 0; i < strings.size(); i++) {
                    mTextPaint.getTextBounds(strings.get(i), 0, strings.get(i).length(), rect);
                    tempTotal += rect.height();
                }
                averageHeight = tempTotal / strings.size();
            }
            invalidate();
        }
    }

    /**
     * 主动向右移动1步
     */
    public void setStepRight() {
        // Moves to the previous item, which shifts the drawn items right. It stops at index 0.
        if (selectedIndex <= 0) return;
        selectedIndex = selectedIndex - 1;
        invalidate();
    }

    /**
     * 主动向左移动1步
     */
    public void setStepLeft() {
        // Moves to the next item and stops at the last index. With no data the limit is -1, so it
        // returns at once.
        if (selectedIndex >= strings.size() - 1) return;
        selectedIndex = selectedIndex + 1;
        invalidate();
    }

    /**
     * sp转换成px
     */
    public static int sp2px(float spValue, Context context) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        // Rounds to nearest and uses the font scale. Example: 10 sp at scaled density 2.75
        // gives 27.5 + 0.5, so 28 px.
        return (int) (spValue * scale + 0.5f);
    }

    /**
     * dp2px
     */
    public static int dp2px(float dp) {
        // Uses the system display density rather than a context, and truncates. Example: 20 dp at
        // density 2.625 is 52.5, which becomes 52 px.
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * scale);
    }


    public interface OnScrollListener {
        void onScroll(int select);
    }

    public int getSelectPosition() {
        return selectedIndex;
    }

    public void setSelectPosition(int position) {
        // Positions outside the current list are ignored, so any call before setData does nothing.
        if (position >= 0 && position < strings.size()) {
            this.selectedIndex = position;
            this.invalidate();
        }
    }

}
