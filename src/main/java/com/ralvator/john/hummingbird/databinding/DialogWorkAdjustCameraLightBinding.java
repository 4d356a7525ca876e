/*
 * Gives typed access to the views of the dialog_work_adjust_camera_light layout, plus one nullable
 * isRecover value. Each static factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with that layout id, and the object returned is a concrete subclass that
 * fills the view fields once at construction. setIsRecover is abstract, so the subclass stores a
 * new value and schedules the rebind of the views. getIsRecover simply reads the shared mIsRecover
 * field.
 */
package com.ralvator.john.hummingbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.views.AdjustLineView40;

public abstract class DialogWorkAdjustCameraLightBinding extends ViewDataBinding {
    @NonNull
    public final AdjustLineView40 adjustCameraLight;
    @NonNull
    public final ImageView ivAdjustCancel;
    @NonNull
    public final ImageView ivAdjustOk;
    @NonNull
    public final ImageView ivAdjustRecover;
    @NonNull
    public final RelativeLayout rlAdjustBottom;
    @NonNull
    public final RelativeLayout rlAdjustViewContent;
    @NonNull
    public final LinearLayout rlTopAll;
    /**
     * Shared with the concrete binding, which writes it in setIsRecover; null is allowed, and
     * getIsRecover returns it as is.
     */
    @Bindable
    protected Boolean mIsRecover;

    /**
     * Stores views the caller has already located; _localFieldCount goes to the base class for its
     * tracking of observable fields.
     */
    protected DialogWorkAdjustCameraLightBinding(Object _bindingComponent, View _root, int _localFieldCount, AdjustLineView40 adjustCameraLight, ImageView ivAdjustCancel, ImageView ivAdjustOk, ImageView ivAdjustRecover, RelativeLayout rlAdjustBottom, RelativeLayout rlAdjustViewContent, LinearLayout rlTopAll) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adjustCameraLight = adjustCameraLight;
        this.ivAdjustCancel = ivAdjustCancel;
        this.ivAdjustOk = ivAdjustOk;
        this.ivAdjustRecover = ivAdjustRecover;
        this.rlAdjustBottom = rlAdjustBottom;
        this.rlAdjustViewContent = rlAdjustViewContent;
        this.rlTopAll = rlTopAll;
    }

    /**
     * getIsRecover only shows a new value if the implementation writes that value to mIsRecover.
     */
    public abstract void setIsRecover(@Nullable Boolean isRecover);

    @Nullable
    public Boolean getIsRecover() {
        return mIsRecover;
    }

    /**
     * Uses the default binding component; root may be null, and attachToRoot follows the usual
     * LayoutInflater rules.
     */
    @NonNull
    public static DialogWorkAdjustCameraLightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as the three-argument form, but the given component is passed straight to
     * inflateInternal.
     */
    @Deprecated
    @NonNull
    public static DialogWorkAdjustCameraLightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogWorkAdjustCameraLightBinding>inflateInternal(inflater, R.layout.dialog_work_adjust_camera_light, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the returned root view is not attached to anything.
     */
    @NonNull
    public static DialogWorkAdjustCameraLightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogWorkAdjustCameraLightBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogWorkAdjustCameraLightBinding>inflateInternal(inflater, R.layout.dialog_work_adjust_camera_light, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout, using the default component.
     */
    public static DialogWorkAdjustCameraLightBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The layout id tells the base bind which binding to build for the view, and the result is
     * cast to this type.
     */
    @Deprecated
    public static DialogWorkAdjustCameraLightBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogWorkAdjustCameraLightBinding)bind(component, view, R.layout.dialog_work_adjust_camera_light);
    }
}
