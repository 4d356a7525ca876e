/*
 * A GridView that measures its height with an AT_MOST spec of a very large size, so it reports the
 * height of all its rows instead of a scrollable window when placed in a scrolling parent.
 */
package com.ralvator.sciencemirror.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class GridViewForScrollView extends GridView {
    public GridViewForScrollView(Context context) {
        super(context);
    }

    public GridViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewForScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 以最大高度测量，使GridView在ScrollView中完整展开
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);

        // Adding 30 to the packed spec raises only its size part by 30 px, because the size sits
        // in the low bits and stays far below the mode bits.
        super.onMeasure(widthMeasureSpec, expandSpec + 30);
    }
}
