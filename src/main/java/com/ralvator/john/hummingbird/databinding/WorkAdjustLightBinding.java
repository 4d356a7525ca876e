/*
 * Base binding type for the work_adjust_light layout. It exposes four view references: an
 * AdjustLineView2, two ImageViews and a RelativeLayout. It declares no bindable variable, so it
 * serves only as typed view access. The inflate overloads all lead to
 * ViewDataBinding.inflateInternal with the layout id, and the bind overloads lead to
 * bind(component, view, layoutId). Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.ralvator.john.hummingbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvator.library.views.AdjustLineView2;

public abstract class WorkAdjustLightBinding extends ViewDataBinding {

    @NonNull
    public final AdjustLineView2 adjustCameraLight;
    @NonNull
    public final ImageView ivLeft;
    @NonNull
    public final ImageView ivRightLight;
    @NonNull
    public final RelativeLayout rlScroll;

    /**
     * A subclass passes the views in this parameter order, already cast from its bindings array,
     * along with its count of observed fields.
     */
    protected WorkAdjustLightBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            AdjustLineView2 adjustCameraLight,
            ImageView ivLeft,
            ImageView ivRightLight,
            RelativeLayout rlScroll) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adjustCameraLight = adjustCameraLight;
        this.ivLeft = ivLeft;
        this.ivRightLight = ivRightLight;
        this.rlScroll = rlScroll;
    }

    @NonNull
    public static WorkAdjustLightBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WorkAdjustLightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast assumes inflating work_adjust_light produces a WorkAdjustLightBinding.
        return ((WorkAdjustLightBinding) ViewDataBinding.inflateInternal(inflater, com.ralvator.john.hummingbird.R.layout.work_adjust_light, root, attachToRoot, component));
    }

    @NonNull
    public static WorkAdjustLightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WorkAdjustLightBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ((WorkAdjustLightBinding) ViewDataBinding.inflateInternal(inflater, com.ralvator.john.hummingbird.R.layout.work_adjust_light, null, false, component));
    }

    public static WorkAdjustLightBinding bind(@NonNull View view) {
        // Attaches to a view that was already inflated from work_adjust_light, using the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WorkAdjustLightBinding bind(@NonNull View view, @Nullable Object component) {
        return (WorkAdjustLightBinding) bind(component, view, com.ralvator.john.hummingbird.R.layout.work_adjust_light);
    }
}
