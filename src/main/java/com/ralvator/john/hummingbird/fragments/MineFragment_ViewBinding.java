/*
 * Binds the views of a MineFragment layout into the fragment's fields and routes clicks on two of
 * those views to the fragment's onViewClicked. The constructor looks up each required view in the
 * source view and casts it to the field's type. It also keeps the two clicked views in private
 * fields so that unbind can detach their listeners. unbind nulls every bound field and can run
 * only once, because a second call throws.
 */
package com.ralvator.john.hummingbird.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvator.john.hummingbird.R;
import com.ralvator.sciencemirror.views.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being filled; unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    private MineFragment target;

    /**
     * The rl_user_info view that carries a click listener, held so unbind can remove that
     * listener.
     */
    private View view7f0902a4;

    /**
     * The rl_order_all view; no fragment field receives it, so this is the only reference kept for
     * removing its listener.
     */
    private View view7f0902e5;

    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        target.ll_shop = Utils.findRequiredViewAsType(source, R.id.ll_shop, "field 'll_shop'", LinearLayout.class);
        target.ll_tool = Utils.findRequiredViewAsType(source, R.id.ll_tool, "field 'll_tool'", LinearLayout.class);
        target.recyclerView_shop = Utils.findRequiredViewAsType(source, R.id.recyclerView_shop, "field 'recyclerView_shop'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", CircleImageView.class);
        target.tv_alias = Utils.findRequiredViewAsType(source, R.id.tv_alias, "field 'tv_alias'", TextView.class);
        View view;
        // The description names both the field and the method, so a failed lookup reports both
        // uses of this view.
        view = Utils.findRequiredView(source, R.id.rl_user_info, "field 'rl_user_info' and method 'onViewClicked'");
        target.rl_user_info = Utils.castView(view, R.id.rl_user_info, "field 'rl_user_info'", RelativeLayout.class);
        view7f0902a4 = view;
        // Both click targets call the same onViewClicked, so the View passed in is the only thing
        // that tells them apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerview_tools = Utils.findRequiredViewAsType(source, R.id.recyclerview_tools, "field 'recyclerview_tools'", RecyclerView.class);
        target.tv_id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
        target.iv_userinfo_more = Utils.findRequiredViewAsType(source, R.id.iv_userinfo_more, "field 'iv_userinfo_more'", ImageView.class);
        target.ll_mine_for_jp = Utils.findRequiredViewAsType(source, R.id.ll_mine_for_jp, "field 'll_mine_for_jp'", LinearLayout.class);
        target.tv_tool_title = Utils.findRequiredViewAsType(source, R.id.tv_tool_title, "field 'tv_tool_title'", TextView.class);
        // Looked up only for its click handler; no field of the fragment is assigned from it.
        view = Utils.findRequiredView(source, R.id.rl_order_all, "method 'onViewClicked'");
        view7f0902e5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // target is read and then cleared before anything else, so a second unbind reaches the
        // null check and throws instead of repeating the work.
        MineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_shop = null;
        target.ll_tool = null;
        target.recyclerView_shop = null;
        target.refreshLayout = null;
        target.iv_head = null;
        target.tv_alias = null;
        target.rl_user_info = null;
        target.recyclerview_tools = null;
        target.tv_id = null;
        target.iv_userinfo_more = null;
        target.ll_mine_for_jp = null;
        target.tv_tool_title = null;

        // Removing the listeners ends the views' references, through the anonymous listeners, back
        // to the fragment.
        view7f0902a4.setOnClickListener(null);
        view7f0902a4 = null;
        view7f0902e5.setOnClickListener(null);
        view7f0902e5 = null;
    }
}
