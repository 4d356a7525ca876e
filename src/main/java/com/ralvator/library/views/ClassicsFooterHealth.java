package com.ralvator.library.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.ralvator.library.R;
import com.ralvator.library.skins.SkinManager;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Load-more footer of the health knowledge list. It shows one line of text for the pull state,
 * and REFRESH_FOOTER_NOTHING once the list has no more pages. The text colour follows the skin.
 */
public class ClassicsFooterHealth extends AppCompatTextView implements RefreshFooter {

    /** Shown when there is nothing more to load; the fragment sets it from its own strings. */
    public static String REFRESH_FOOTER_NOTHING = "No more data";

    private boolean noMoreData = false;

    public ClassicsFooterHealth(Context context) {
        this(context, null);
    }

    public ClassicsFooterHealth(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        setGravity(Gravity.CENTER);
        refreshTitleColor();
        onStateChanged(RefreshState.None);
    }

    /**
     * The same colours as the list's other "no more" texts: set_margin_bg for the standard skin,
     * black_26 for the custom one.
     */
    public void refreshTitleColor() {
        boolean standard = SkinManager.getInstance().currentTheme.get().styleType == 1;
        setTextColor(ContextCompat.getColor(getContext(), standard ? R.color.set_margin_bg : R.color.black_26));
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(RefreshState state) {
        if (noMoreData) {
            setText(REFRESH_FOOTER_NOTHING);
        } else if (state == RefreshState.ReleaseToLoad) {
            setText("Release to load more");
        } else if (state == RefreshState.Loading) {
            setText("Loading...");
        } else {
            setText("Pull up to load more");
        }
    }

    @Override
    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        onStateChanged(RefreshState.None);
    }
}
