/*
 * Base binding type for the view_work_video_camera40 layout. It holds final references to seven
 * views and the bound WorkViewModel40, and it provides static inflate and bind entry points. Every
 * inflate overload ends up in ViewDataBinding.inflateInternal with that layout id, and every bind
 * overload ends up in bind(component, view, layoutId). The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). A subclass supplies setWorkViewModel, and
 * getWorkViewModel returns whatever that subclass stored in mWorkViewModel.
 */
package com.ralvator.john.hummingbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvator.john.hummingbird.viewmodels.WorkViewModel40;

public abstract class ViewWorkVideoCamera40Binding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clVideo;
    @NonNull
    public final FrameLayout flCamera2;
    @NonNull
    public final FrameLayout flLayout;
    @NonNull
    public final com.welnonia.devicelibrary.views.SurfaceView mlSurfaceView;
    @NonNull
    public final FrameLayout rlTopView;
    @NonNull
    public final View viewBack;
    @NonNull
    public final View viewCircleEdge;
    @Bindable
    protected WorkViewModel40 mWorkViewModel;

    /**
     * _localFieldCount is how many observable fields the subclass tracks. The view arguments must
     * already be cast from the bindings array in this parameter order.
     */
    protected ViewWorkVideoCamera40Binding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            ConstraintLayout clVideo,
            FrameLayout flCamera2,
            FrameLayout flLayout,
            com.welnonia.devicelibrary.views.SurfaceView mlSurfaceView,
            FrameLayout rlTopView,
            View viewBack,
            View viewCircleEdge) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clVideo = clVideo;
        this.flCamera2 = flCamera2;
        this.flLayout = flLayout;
        this.mlSurfaceView = mlSurfaceView;
        this.rlTopView = rlTopView;
        this.viewBack = viewBack;
        this.viewCircleEdge = viewCircleEdge;
    }

    @NonNull
    public static ViewWorkVideoCamera40Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewWorkVideoCamera40Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast assumes inflating this layout id yields a ViewWorkVideoCamera40Binding.
        return ((ViewWorkVideoCamera40Binding) ViewDataBinding.inflateInternal(inflater, com.ralvator.john.hummingbird.R.layout.view_work_video_camera40, root, attachToRoot, component));
    }

    @NonNull
    public static ViewWorkVideoCamera40Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewWorkVideoCamera40Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ((ViewWorkVideoCamera40Binding) ViewDataBinding.inflateInternal(inflater, com.ralvator.john.hummingbird.R.layout.view_work_video_camera40, null, false, component));
    }

    /**
     * Binds a view already inflated from view_work_video_camera40, using the default component.
     */
    public static ViewWorkVideoCamera40Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewWorkVideoCamera40Binding bind(@NonNull View view, @Nullable Object component) {
        return (ViewWorkVideoCamera40Binding) bind(component, view, com.ralvator.john.hummingbird.R.layout.view_work_video_camera40);
    }

    @Nullable
    public WorkViewModel40 getWorkViewModel() {
        return mWorkViewModel;
    }

    /**
     * Implementations store the argument and schedule a rebind so the views pick up the new view
     * model.
     */
    public abstract void setWorkViewModel(@Nullable WorkViewModel40 workViewModel);
}
