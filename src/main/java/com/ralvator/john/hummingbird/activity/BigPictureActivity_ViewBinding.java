/*
 * Binds BigPictureActivity's views and clicks: the constructor looks up pager, tv_page, iv_back
 * and rl_top by id in the source view, which defaults to the window's decor view, and stores them
 * in the activity's fields. It also puts a DebouncingOnClickListener on iv_back, iv_downLoad,
 * tv_share_single and tv_delete_single, each forwarding the clicked view to onViewClick. The
 * clickable views are kept here so unbind can remove their listeners and clear the activity's
 * fields. unbind works once, and a second call throws IllegalStateException.
 */
package com.ralvator.john.hummingbird.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvator.john.hummingbird.R;

public class BigPictureActivity_ViewBinding implements Unbinder {
    private BigPictureActivity target;

    /**
     * Held only so unbind can detach the click listeners; iv_downLoad, tv_share_single and
     * tv_delete_single have no field in the activity.
     */
    private View ivBackView;
    private View ivDownLoadView;
    private View tvShareSingleView;
    private View tvDeleteSingleView;

    public BigPictureActivity_ViewBinding(BigPictureActivity target) {
        // The layout must be in place before this runs, since each required lookup fails when its
        // id is missing.
        this(target, target.getWindow().getDecorView());
    }

    public BigPictureActivity_ViewBinding(final BigPictureActivity target, View source) {
        this.target = target;

        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
        target.tv_page = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'tv_page'", TextView.class);
        // The description string names both the field and the method, for the error raised when
        // the view is missing.
        View view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClick'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
        // Only a click listener is bound here, so the view is found without a cast.
        view = Utils.findRequiredView(source, R.id.iv_downLoad, "method 'onViewClick'");
        ivDownLoadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share_single, "method 'onViewClick'");
        tvShareSingleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delete_single, "method 'onViewClick'");
        tvDeleteSingleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BigPictureActivity target = this.target;
        // target is cleared first, so any later unbind call reaches this throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pager = null;
        target.tv_page = null;
        target.iv_back = null;
        target.rl_top = null;

        // Listeners are removed so the views stop calling into the released activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivDownLoadView.setOnClickListener(null);
        ivDownLoadView = null;
        tvShareSingleView.setOnClickListener(null);
        tvShareSingleView = null;
        tvDeleteSingleView.setOnClickListener(null);
        tvDeleteSingleView = null;
    }
}
