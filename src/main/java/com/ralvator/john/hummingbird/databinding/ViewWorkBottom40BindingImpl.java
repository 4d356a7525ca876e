/*
 * Binds the bottom bar layout of a work screen to a WorkViewModel40 and a nullable isTweezer flag,
 * so that nine views' visibility and one click listener follow them. Setters and LiveData change
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the same lock and pushes the values to the views. The view model's two
 * LiveData fields, nurseMode and currentMode40, are observed through registration slots 0 and 1,
 * which is how onFieldChange hears of their changes. The meaning of each flag bit is listed in the
 * mapping at the end of the file.
 */
package com.ralvator.john.hummingbird.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvator.john.hummingbird.R;

public class ViewWorkBottom40BindingImpl extends ViewWorkBottom40Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to slots 11 to 23 of the 24-slot bindings array that the public
        // constructor builds; slots 0 to 10 are not listed in this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rlBottomTab, 11);
        sViewsWithIds.put(R.id.viewTop, 12);
        sViewsWithIds.put(R.id.llBottomTab, 13);
        sViewsWithIds.put(R.id.ivEar, 14);
        sViewsWithIds.put(R.id.ivTakePhoto, 15);
        sViewsWithIds.put(R.id.ivRecord, 16);
        sViewsWithIds.put(R.id.ivTweezer, 17);
        sViewsWithIds.put(R.id.ivToAlbum, 18);
        sViewsWithIds.put(R.id.flChildLock, 19);
        sViewsWithIds.put(R.id.ivChildLock, 20);
        sViewsWithIds.put(R.id.lockProgress, 21);
        sViewsWithIds.put(R.id.tvScal, 22);
        sViewsWithIds.put(R.id.ivTakePhotoRecord, 23);
    }
    /**
     * One cached click listener is reused across rebinds; executeBindings creates it the first
     * time a non-null view model is bound.
     */
    private OnClickListenerImpl mWorkViewModelShowAdjustCameraLightAndroidViewViewOnClickListener;
    /**
     * Starts with every bit set, so hasPendingBindings is already true during construction; the
     * constructor's invalidateAll then narrows it to 0x10.
     */
    private long mDirtyFlags = -1L;

    public ViewWorkBottom40BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the layout's views into a 24-entry array, indexed as in
        // sViewsWithIds, and hands it to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ViewWorkBottom40BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed fields and matches the two LiveData registration slots, 0
        // and 1, used in executeBindings.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[23]
            , (com.ralvator.john.hummingbird.views.ObservableImageView) bindings[18]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[0]
            , (com.ralvator.john.hummingbird.views.CircleProgressView) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[22]
            , (android.view.View) bindings[12]
            );
        // Clears the tags on ivAdjustCamera and llTop, and gives the other nine views fixed string
        // tags.
        this.ivAdjustCamera.setTag(null);
        this.llTop.setTag(null);
        this.recyclerView.setTag("photoVideoSelect");
        this.rlAboutPhoto.setTag("rlAboutPhoto");
        this.rlAdjustCamera.setTag("rlAdjustCamera");
        this.rlChildLock.setTag("rlChildLock");
        this.rlEar.setTag("rlEar");
        this.rlScal.setTag("rlScal");
        this.rlTakePhotoRecord.setTag("rlTakePhotoRecord");
        this.rlToAlbum.setTag("rlToAlbum");
        this.rlTweezer.setTag("rlTweezer");
        // invalidateAll runs last, after every view field is assigned, because it schedules the
        // first executeBindings.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x10 alone falls inside both the 0x1f and 0x18 masks of
                // executeBindings, so the visibilities and the click listener are all rebound.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial -1, means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 6 and 20 are the ones the two setters pass to notifyPropertyChanged. Any other id
        // changes nothing and returns false, and a value of the wrong type throws
        // ClassCastException at the cast.
        if (6 == variableId) {
            setIsTweezer((java.lang.Boolean) variable);
        }
        else if (20 == variableId) {
            setWorkViewModel((com.ralvator.john.hummingbird.viewmodels.WorkViewModel40) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsTweezer(@Nullable java.lang.Boolean IsTweezer) {
        // The field is written before the flag is set, so the next executeBindings reads the new
        // value; a null value later unboxes to false.
        this.mIsTweezer = IsTweezer;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setWorkViewModel(@Nullable com.ralvator.john.hummingbird.viewmodels.WorkViewModel40 WorkViewModel) {
        // Bit 0x8 makes executeBindings re-read both LiveData fields, re-register their observers
        // and rebuild the click listener.
        this.mWorkViewModel = WorkViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for nurseMode and 1 for
        // currentMode40. Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeWorkViewModelNurseMode((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeWorkViewModelCurrentMode40((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWorkViewModelNurseMode(androidx.lifecycle.MutableLiveData<java.lang.Integer> WorkViewModelNurseMode, int fieldId) {
        // Only fieldId 0, a change of the whole LiveData value, marks the binding dirty; returning
        // true reports the change as relevant.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeWorkViewModelCurrentMode40(androidx.lifecycle.MutableLiveData<java.lang.Integer> WorkViewModelCurrentMode40, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a setter that runs during binding sets
        // fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isTweezer = mIsTweezer;
        com.ralvator.john.hummingbird.viewmodels.WorkViewModel40 workViewModel = mWorkViewModel;
        java.lang.Integer workViewModelNurseModeGetValue = null;
        boolean isTweezerSafeUnboxIsTweezer = false;
        int workViewModelCurrentMode40GetValue = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> workViewModelNurseMode = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> workViewModelCurrentMode40 = null;
        java.lang.Integer workViewModelCurrentMode40GetValue1 = null;
        int workViewModelNurseModeGetValue1 = 0;
        OnClickListenerImpl workViewModelShowAdjustCameraLightAndroidViewViewOnClickListener = null;

        // Every flag lies within 0x1f, so any change recomputes the visibility inputs; a null
        // isTweezer unboxes to false.
        if ((dirtyFlags & 0x1fL) != 0) {



                // read isTweezer
                isTweezerSafeUnboxIsTweezer = androidx.databinding.ViewDataBinding.safeUnbox(isTweezer);
        }
        if ((dirtyFlags & 0x1fL) != 0) {


                // read workViewModel.nurseMode
                workViewModelNurseMode = null;
                // read workViewModel.currentMode40
                workViewModelCurrentMode40 = null;
            // With no view model, both LiveData references stay null. This unregisters slots 0 and
            // 1 and makes both mode values unbox to 0.
            if (workViewModel != null) {
                // read workViewModel.nurseMode
                workViewModelNurseMode = workViewModel.nurseMode;
                // read workViewModel.currentMode40
                workViewModelCurrentMode40 = workViewModel.currentMode40;
            }

            // Registering again on each pass moves observation to the LiveData of a newly set view
            // model.
            updateLiveDataRegistration(0, workViewModelNurseMode);
            updateLiveDataRegistration(1, workViewModelCurrentMode40);


            // Only a new view model (0x8) or a full invalidate (0x10) rebuilds the listener. For
            // example, a nurseMode change sets 0x1, and 0x1 & 0x18 is 0, so the listener is left
            // alone.
            if((dirtyFlags & 0x18L) != 0) {
                if(workViewModel != null) {
                    // read workViewModel::showAdjustCameraLight
                    workViewModelShowAdjustCameraLightAndroidViewViewOnClickListener = ((mWorkViewModelShowAdjustCameraLightAndroidViewViewOnClickListener == null) ? (mWorkViewModelShowAdjustCameraLightAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mWorkViewModelShowAdjustCameraLightAndroidViewViewOnClickListener).setValue(workViewModel);
                }
            }
                // read workViewModel.nurseMode.getValue()
                workViewModelNurseModeGetValue = (workViewModelNurseMode != null) ? workViewModelNurseMode.getValue() : null;
                // read workViewModel.currentMode40.getValue()
                workViewModelCurrentMode40GetValue1 = (workViewModelCurrentMode40 != null) ? workViewModelCurrentMode40.getValue() : null;


                // read workViewModel.nurseMode.getValue()
                workViewModelNurseModeGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(workViewModelNurseModeGetValue);
                // read workViewModel.currentMode40.getValue()
                workViewModelCurrentMode40GetValue = androidx.databinding.ViewDataBinding.safeUnbox(workViewModelCurrentMode40GetValue1);
        }
        // When the view model is null, the listener variable is still null here, so the click
        // listener on ivAdjustCamera is removed.
        if ((dirtyFlags & 0x18L) != 0) {

            this.ivAdjustCamera.setOnClickListener(workViewModelShowAdjustCameraLightAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x1fL) != 0) {

            // All nine views receive the same three inputs: current mode, nurse mode and the
            // tweezer flag, each already unboxed, with 0 or false standing for null.
            com.ralvator.john.hummingbird.common.BindingUtil.setViewVisible(this.recyclerView, workViewModelCurrentMode40GetValue, workViewModelNurseModeGetValue1, isTweezerSafeUnboxIsTweezer);
            com.ralvator.john.hummingbird.common.BindingUtil.setViewVisible(this.rlAboutPhoto, workViewModelCurrentMode40GetValue, workViewModelNurseModeGetValue1, isTweezerSafeUnboxIsTweezer);
            com.ralvator.john.hummingbird.common.BindingUtil.setViewVisible(this.rlAdjustCamera, workViewModelCurrentMode40GetValue, workViewModelNurseModeGetValue1, isTweezerSafeUnboxIsTweezer);
            com.ralvator.john.hummingbird.common.BindingUtil.setViewVisible(this.rlChildLock, workViewModelCurrentMode40GetValue, workViewModelNurseModeGetValue1, isTweezerSafeUnboxIsTweezer);
            com.ralvator.john.hummingbird.common.BindingUtil.setViewVisible(this.rlEar, workViewModelCurrentMode40GetValue, workViewModelNurseModeGetValue1, isTweezerSafeUnboxIsTweezer);
            com.ralvator.john.hummingbird.common.BindingUtil.setViewVisible(this.rlScal, workViewModelCurrentMode40GetValue, workViewModelNurseModeGetValue1, isTweezerSafeUnboxIsTweezer);
            com.ralvator.john.hummingbird.common.BindingUtil.setViewVisible(this.rlTakePhotoRecord, workViewModelCurrentMode40GetValue, workViewModelNurseModeGetValue1, isTweezerSafeUnboxIsTweezer);
            com.ralvator.john.hummingbird.common.BindingUtil.setViewVisible(this.rlToAlbum, workViewModelCurrentMode40GetValue, workViewModelNurseModeGetValue1, isTweezerSafeUnboxIsTweezer);
            com.ralvator.john.hummingbird.common.BindingUtil.setViewVisible(this.rlTweezer, workViewModelCurrentMode40GetValue, workViewModelNurseModeGetValue1, isTweezerSafeUnboxIsTweezer);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.ralvator.john.hummingbird.viewmodels.WorkViewModel40 value;
        /**
         * Stores the view model and returns null for a null one, so executeBindings then clears
         * the click listener rather than installing one whose onClick would dereference null.
         */
        public OnClickListenerImpl setValue(com.ralvator.john.hummingbird.viewmodels.WorkViewModel40 value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the stored view model's showAdjustCameraLight.
            this.value.showAdjustCameraLight(arg0); 
        }
    }
}
// flag mapping
//   flag 0 (0x1L): workViewModel.nurseMode
//   flag 1 (0x2L): workViewModel.currentMode40
//   flag 2 (0x4L): isTweezer
//   flag 3 (0x8L): workViewModel
//   flag 4 (0x10L): null
