/*
 * Binds VideoPlayActivity's player and status-bar views and routes clicks on the download icon to
 * its onViewClicked handler. The icon is kept only so unbind can remove its listener, and unbind
 * may run once.
 */
package com.ralvator.john.hummingbird.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.ralvator.john.hummingbird.R;

public class VideoPlayActivity_ViewBinding implements Unbinder {
    private VideoPlayActivity target;

    private View ivDownLoadView;

    public VideoPlayActivity_ViewBinding(VideoPlayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public VideoPlayActivity_ViewBinding(final VideoPlayActivity target, View source) {
        this.target = target;

        View view;
        // Fails with an exception if the view with this id is not a JzvdStd.
        target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.videoPlayer, "field 'videoPlayer'", JzvdStd.class);
        target.view_top_status = Utils.findRequiredView(source, R.id.view_top_status, "field 'view_top_status'");
        // The download icon has no field and is reached only through ivDownLoadView.
        view = Utils.findRequiredView(source, R.id.iv_downLoad, "method 'onViewClicked'");
        ivDownLoadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        VideoPlayActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.videoPlayer = null;
        target.view_top_status = null;

        // Removing the listener stops the icon from holding a reference to the unbound activity.
        ivDownLoadView.setOnClickListener(null);
        ivDownLoadView = null;
    }
}
