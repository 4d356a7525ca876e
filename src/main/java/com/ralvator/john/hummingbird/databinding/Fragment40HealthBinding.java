/*
 * Gives typed access to the views of the fragment40_health layout: twenty-five public final view
 * fields set once at construction, one bindable SkinManager, and static factories that inflate the
 * layout or wrap a view that already exists. Every factory ends in ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with the fragment40_health layout id. The object returned is a concrete
 * subclass that fills the fields. The skin manager is the only data input. setSkinManager is
 * abstract, so the concrete binding stores the manager and uses its current theme to pick
 * drawables and colors for several of these views.
 */
package com.ralvator.john.hummingbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.views.EarCanalHealthEvaluateView;
import com.ralvator.john.hummingbird.views.NoNetworkView;
import com.ralvator.john.hummingbird.views.Server404VIew;
import com.ralvator.library.skins.SkinManager;
import com.ralvator.library.views.ClassicsFooterHealth;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class Fragment40HealthBinding extends ViewDataBinding {
    @NonNull
    public final ClassicsFooterHealth classFooter;
    @NonNull
    public final EarCanalHealthEvaluateView earCanalHealthEvaluateView;
    @NonNull
    public final ImageView fabAdd;
    @NonNull
    public final ImageView ivAIBg;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivHealthEmpty;
    @NonNull
    public final LinearLayout llAIChatBox;
    @NonNull
    public final LinearLayout llAIChatBoxTop;
    @NonNull
    public final LinearLayout llContentBox;
    @NonNull
    public final LinearLayout llEmptyBox;
    @NonNull
    public final LinearLayout llNoMore;
    @NonNull
    public final NoNetworkView noNetworkView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RelativeLayout rlEarCanalHealthEvaluate;
    @NonNull
    public final RecyclerView rv;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final Server404VIew server404;
    @NonNull
    public final TextView tvAiTip;
    @NonNull
    public final TextView tvHealthEmpty;
    @NonNull
    public final TextView tvKnowledgeBase;
    @NonNull
    public final TextView tvNoMoreEnd;
    @NonNull
    public final TextView tvNoStart;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final FrameLayout viewCard;
    @NonNull
    public final View viewTopStatus;
    /**
     * Shared with the concrete binding; may be null, in which case that binding uses the resources
     * chosen for a style type other than 1.
     */
    @Bindable
    protected SkinManager mSkinManager;

    /**
     * Stores views the caller has already located; _localFieldCount goes to the base class for
     * tracking observable fields such as the skin manager's current theme.
     */
    protected Fragment40HealthBinding(Object _bindingComponent, View _root, int _localFieldCount, ClassicsFooterHealth classFooter, EarCanalHealthEvaluateView earCanalHealthEvaluateView, ImageView fabAdd, ImageView ivAIBg, ImageView ivBack, ImageView ivHealthEmpty, LinearLayout llAIChatBox, LinearLayout llAIChatBoxTop, LinearLayout llContentBox, LinearLayout llEmptyBox, LinearLayout llNoMore, NoNetworkView noNetworkView, SmartRefreshLayout refreshLayout, RelativeLayout rlEarCanalHealthEvaluate, RecyclerView rv, NestedScrollView scrollView, Server404VIew server404, TextView tvAiTip, TextView tvHealthEmpty, TextView tvKnowledgeBase, TextView tvNoMoreEnd, TextView tvNoStart, TextView tvTitle, FrameLayout viewCard, View viewTopStatus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.classFooter = classFooter;
        this.earCanalHealthEvaluateView = earCanalHealthEvaluateView;
        this.fabAdd = fabAdd;
        this.ivAIBg = ivAIBg;
        this.ivBack = ivBack;
        this.ivHealthEmpty = ivHealthEmpty;
        this.llAIChatBox = llAIChatBox;
        this.llAIChatBoxTop = llAIChatBoxTop;
        this.llContentBox = llContentBox;
        this.llEmptyBox = llEmptyBox;
        this.llNoMore = llNoMore;
        this.noNetworkView = noNetworkView;
        this.refreshLayout = refreshLayout;
        this.rlEarCanalHealthEvaluate = rlEarCanalHealthEvaluate;
        this.rv = rv;
        this.scrollView = scrollView;
        this.server404 = server404;
        this.tvAiTip = tvAiTip;
        this.tvHealthEmpty = tvHealthEmpty;
        this.tvKnowledgeBase = tvKnowledgeBase;
        this.tvNoMoreEnd = tvNoMoreEnd;
        this.tvNoStart = tvNoStart;
        this.tvTitle = tvTitle;
        this.viewCard = viewCard;
        this.viewTopStatus = viewTopStatus;
    }

    /**
     * Implementations store the manager in mSkinManager and schedule a rebind, so the
     * theme-dependent views update.
     */
    public abstract void setSkinManager(@Nullable SkinManager skinManager);

    /**
     * Returns null until setSkinManager has been called with a manager.
     */
    @Nullable
    public SkinManager getSkinManager() {
        return mSkinManager;
    }

    /**
     * Uses the default binding component; root may be null, and attachToRoot follows the usual
     * LayoutInflater rules.
     */
    @NonNull
    public static Fragment40HealthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as the three-argument form, but the given component is passed straight to
     * inflateInternal.
     */
    @Deprecated
    @NonNull
    public static Fragment40HealthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<Fragment40HealthBinding>inflateInternal(inflater, R.layout.fragment40_health, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the returned root view is not attached to anything.
     */
    @NonNull
    public static Fragment40HealthBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes a null root and false to inflateInternal, along with the given component.
     */
    @Deprecated
    @NonNull
    public static Fragment40HealthBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<Fragment40HealthBinding>inflateInternal(inflater, R.layout.fragment40_health, null, false, component);
    }

    /**
     * Wraps a view already inflated from fragment40_health, using the default component.
     */
    public static Fragment40HealthBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The layout id tells the base bind which binding to build for the view, and the result is
     * cast to this type.
     */
    @Deprecated
    public static Fragment40HealthBinding bind(@NonNull View view, @Nullable Object component) {
        return (Fragment40HealthBinding)bind(component, view, R.layout.fragment40_health);
    }
}
