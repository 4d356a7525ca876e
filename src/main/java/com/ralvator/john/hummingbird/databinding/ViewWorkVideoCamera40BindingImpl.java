/*
 * Connects the view_work_video_camera40 layout to a WorkViewModel40 with a single expression: a
 * click on flCamera2 calls the view model's requestCameraPermission. No LiveData is observed, so
 * only setWorkViewModel and invalidateAll set dirty bits. executeBindings then rebuilds or clears
 * the click listener.
 */
package com.ralvator.john.hummingbird.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ViewWorkVideoCamera40BindingImpl extends ViewWorkVideoCamera40Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These ids get slots 2 to 7 through this map. Slot 0 (the root) and slot 1 (flCamera2)
        // are the tag-located, expression-bound views.
        sViewsWithIds.put(com.ralvator.john.hummingbird.R.id.rlTopView, 2);
        sViewsWithIds.put(com.ralvator.john.hummingbird.R.id.flLayout, 3);
        sViewsWithIds.put(com.ralvator.john.hummingbird.R.id.clVideo, 4);
        sViewsWithIds.put(com.ralvator.john.hummingbird.R.id.view_back, 5);
        sViewsWithIds.put(com.ralvator.john.hummingbird.R.id.mlSurfaceView, 6);
        sViewsWithIds.put(com.ralvator.john.hummingbird.R.id.viewCircleEdge, 7);
    }

    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    private com.ralvator.john.hummingbird.databinding.ViewWorkVideoCamera40BindingImpl.OnClickListenerImpl mWorkViewModelRequestCameraPermissionAndroidViewViewOnClickListener;
    /**
     * All bits set until the constructor's invalidateAll narrows the value to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ViewWorkVideoCamera40BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots, indices 0 through 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ViewWorkVideoCamera40BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local observed fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (android.widget.FrameLayout) bindings[1]
                , (android.widget.FrameLayout) bindings[3]
                , (com.welnonia.devicelibrary.views.SurfaceView) bindings[6]
                , (android.widget.FrameLayout) bindings[2]
                , (android.view.View) bindings[5]
                , (android.view.View) bindings[7]
        );
        // Clears the tags that mapBindings used to locate the root and flCamera2.
        this.flCamera2.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is invalidate-all and is part of the 0x3 mask that executeBindings checks.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (20 == variableId) {
            setWorkViewModel((com.ralvator.john.hummingbird.viewmodels.WorkViewModel40) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setWorkViewModel(@Nullable com.ralvator.john.hummingbird.viewmodels.WorkViewModel40 WorkViewModel) {
        this.mWorkViewModel = WorkViewModel;
        synchronized(this) {
            // 0x1 marks that the view model reference changed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation here, so no field change can make the binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so bits set during this pass start
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralvator.john.hummingbird.viewmodels.WorkViewModel40 workViewModel = mWorkViewModel;
        com.ralvator.john.hummingbird.databinding.ViewWorkVideoCamera40BindingImpl.OnClickListenerImpl workViewModelRequestCameraPermissionAndroidViewViewOnClickListener = null;

        // 0x3 is either the view model bit or invalidate-all. Either one rebuilds the listener.
        if ((dirtyFlags & 0x3L) != 0) {


            if ((dirtyFlags & 0x3L) != 0) {

                    // One OnClickListenerImpl is made lazily and reused. With a null view model
                    // the local stays null, and the click listener is removed from flCamera2.
                    if (workViewModel != null) {
                        // read workViewModel.requestCameraPermission(android.view.View)
                        workViewModelRequestCameraPermissionAndroidViewViewOnClickListener = ((mWorkViewModelRequestCameraPermissionAndroidViewViewOnClickListener == null) ? (mWorkViewModelRequestCameraPermissionAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mWorkViewModelRequestCameraPermissionAndroidViewViewOnClickListener).setValue(workViewModel);
                    }
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Written only under the same 0x3 mask, so a rebind with no dirty bits leaves the
            // listener alone.
            this.flCamera2.setOnClickListener(workViewModelRequestCameraPermissionAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.ralvator.john.hummingbird.viewmodels.WorkViewModel40 value;
        public OnClickListenerImpl setValue(com.ralvator.john.hummingbird.viewmodels.WorkViewModel40 value) {
            this.value = value;
            // A null view model returns null, so no listener is attached that would fail on click.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the clicked view to requestCameraPermission on the last view model set.
            this.value.requestCameraPermission(view); 
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): workViewModel
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
