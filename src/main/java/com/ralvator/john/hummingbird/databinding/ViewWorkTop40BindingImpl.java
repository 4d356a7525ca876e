/*
 * Connects a LinearLayout-rooted top bar to a WorkViewModel40. Six MutableLiveData fields of the
 * view model set the visibility of several indicator views and the text of tvRecordTime, and a
 * click on llTitle is forwarded to the view model's showNurseMode. Changes come in two ways:
 * setWorkViewModel is called, or an observed LiveData reports through onFieldChange. In both cases
 * the code only sets bits in mDirtyFlags and asks for a rebind. Later, executeBindings takes a
 * snapshot of those bits and clears them. It then re-reads and re-observes only the affected
 * LiveData and writes the new values onto the matching views.
 */
package com.ralvator.john.hummingbird.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralvator.john.hummingbird.R;

public class ViewWorkTop40BindingImpl extends ViewWorkTop40Binding {

    /**
     * Null because this layout merges no included layouts into the bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // mapBindings uses this map to put the views that have ids but no expressions into slots 9
        // to 16. Slots 0 to 8 are the expression-bound views, which mapBindings finds through
        // their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.viewTopStatus, 9);
        sViewsWithIds.put(R.id.rlTitleContent, 10);
        sViewsWithIds.put(R.id.rlBack, 11);
        sViewsWithIds.put(R.id.ivBack, 12);
        sViewsWithIds.put(R.id.tvTitle, 13);
        sViewsWithIds.put(R.id.ivChangeMode, 14);
        sViewsWithIds.put(R.id.viewBottom, 15);
        sViewsWithIds.put(R.id.tvLowBatteryTip, 16);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private com.ralvator.john.hummingbird.databinding.ViewWorkTop40BindingImpl.OnClickListenerImpl mWorkViewModelShowNurseModeAndroidViewViewOnClickListener;
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll replaces the value with the single 0x80 bit.
     */
    private long mDirtyFlags = -1L;

    public ViewWorkTop40BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the length of the bindings array, one slot for each index from 0 through 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private ViewWorkTop40BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of locally observed fields, matching slots 0 to 5 in onFieldChange and
        // updateLiveDataRegistration. Each index picks the view that mapBindings placed in that
        // slot, in the base constructor's parameter order.
        super(bindingComponent, root, 6
                , (android.widget.ImageView) bindings[12]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.RelativeLayout) bindings[11]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.RelativeLayout) bindings[10]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[13]
                , (android.view.View) bindings[15]
                , (android.view.View) bindings[9]
        );
        // The tags that let mapBindings find these views are cleared once the views are captured.
        this.ivRedCircle.setTag(null);
        this.ivTitleRight.setTag(null);
        this.llLowBattery.setTag(null);
        this.llRecord.setTag(null);
        this.llRight.setTag(null);
        this.llTitle.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlTitle.setTag(null);
        this.tvRecordTime.setTag(null);
        // Links the root view to this binding so the binding can be looked up from the view later.
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings writes every view instead of
        // leaving layout defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x80 is the invalidate-all bit, and every mask in executeBindings includes it. For
            // example, 0x80 & 0xd0 = 0x80, which is non-zero, so the record-time branch runs too.
            mDirtyFlags = 0x80L;
        }
        // Schedules executeBindings for later rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, whether it came from a LiveData slot, the view model, or
            // invalidate-all.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 20 is the variable id for workViewModel, the same id passed to notifyPropertyChanged.
        // Any other id returns false, telling the caller this binding does not hold that variable.
        if (20 == variableId) {
            setWorkViewModel((com.ralvator.john.hummingbird.viewmodels.WorkViewModel40) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Accepts null. executeBindings then drops every LiveData registration and falls back to
     * defaults: llTitle loses its click listener and tvRecordTime gets null text. ivTitleRight and
     * llLowBattery become GONE, ivRedCircle, llRecord and llRight become INVISIBLE, and rlTitle
     * stays VISIBLE.
     */
    public void setWorkViewModel(@Nullable com.ralvator.john.hummingbird.viewmodels.WorkViewModel40 WorkViewModel) {
        this.mWorkViewModel = WorkViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        // Tells listeners on this binding that variable 20 changed before the rebind is requested.
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration. Slot n sets dirty
        // bit 1 << n, so slot 3 (redCircleVisible) sets 0x8. Unknown slots return false and cause
        // no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeWorkViewModelHaveMoreNurseMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeWorkViewModelRecordingStatus((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeWorkViewModelIsLowPower((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeWorkViewModelRedCircleVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeWorkViewModelRecordTime((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeWorkViewModelTopRightModeVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWorkViewModelHaveMoreNurseMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> WorkViewModelHaveMoreNurseMode, int fieldId) {
        // LiveData changes arrive with fieldId 0. Any other id is ignored and returns false, so no
        // rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true makes the base class request a rebind.
            return true;
        }
        return false;
    }
    /**
     * Slot 1, recordingStatus, sets bit 0x2, which feeds both llRecord and rlTitle.
     */
    private boolean onChangeWorkViewModelRecordingStatus(androidx.lifecycle.MutableLiveData<java.lang.Boolean> WorkViewModelRecordingStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, isLowPower, sets bit 0x4.
     */
    private boolean onChangeWorkViewModelIsLowPower(androidx.lifecycle.MutableLiveData<java.lang.Boolean> WorkViewModelIsLowPower, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, redCircleVisible, sets bit 0x8.
     */
    private boolean onChangeWorkViewModelRedCircleVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> WorkViewModelRedCircleVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, recordTime, sets bit 0x10. It is the only String-typed source.
     */
    private boolean onChangeWorkViewModelRecordTime(androidx.lifecycle.MutableLiveData<java.lang.String> WorkViewModelRecordTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, topRightModeVisible, sets bit 0x20.
     */
    private boolean onChangeWorkViewModelTopRightModeVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> WorkViewModelTopRightModeVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies the flags and clears them under the lock. A change that arrives while this method
        // runs then sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults are null, false and 0. Each view write below uses the same mask as the branch
        // that fills its value, so a default is written only after a real re-read, as when the
        // view model is null.
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> workViewModelHaveMoreNurseMode = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> workViewModelRecordingStatus = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> workViewModelTopRightModeVisible = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> workViewModelIsLowPower = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> workViewModelRedCircleVisible = null;
        com.ralvator.john.hummingbird.viewmodels.WorkViewModel40 workViewModel = mWorkViewModel;
        boolean workViewModelHaveMoreNurseModeValue = false;
        java.lang.String workViewModelRecordTimeGetValue = null;
        int workViewModelHaveMoreNurseModeVisibleMViewVISIBLEMViewGONE = 0;
        boolean workViewModelRedCircleVisibleValue = false;
        boolean workViewModelRecordingStatusValue = false;
        boolean workViewModelIsLowPowerValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> workViewModelRecordTime = null;
        boolean workViewModelTopRightModeVisibleValue = false;
        int workViewModelIsLowPowerVisibleMViewVISIBLEMViewGONE = 0;
        int workViewModelRedCircleVisibleVisibleMViewVISIBLEMViewINVISIBLE = 0;
        int workViewModelRecordingStatusVisibleMViewGONEMViewVISIBLE = 0;
        int workViewModelRecordingStatusVisibleMViewVISIBLEMViewINVISIBLE = 0;
        com.ralvator.john.hummingbird.databinding.ViewWorkTop40BindingImpl.OnClickListenerImpl workViewModelShowNurseModeAndroidViewViewOnClickListener = null;
        int workViewModelTopRightModeVisibleVisibleMViewVISIBLEMViewINVISIBLE = 0;

        // 0xff covers all eight source bits.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc1 is invalidate-all (0x80), view model (0x40) and haveMoreNurseMode (0x01). A
            // change to any of them re-reads this LiveData.
            if ((dirtyFlags & 0xc1L) != 0) {
                    if (workViewModel != null) {
                        // read workViewModel.haveMoreNurseMode
                        workViewModelHaveMoreNurseMode = workViewModel.haveMoreNurseMode;
                    }
                    // Moves the slot 0 observer onto the current LiveData. This switches it to a
                    // new view model's field, or removes it when the reference is null.
                    updateLiveDataRegistration(0, workViewModelHaveMoreNurseMode);


                    // read workViewModel.haveMoreNurseMode.getValue()
                    workViewModelHaveMoreNurseModeValue = ViewDataBinding.safeUnbox((workViewModelHaveMoreNurseMode != null) ? workViewModelHaveMoreNurseMode.getValue() : null);
                // The chosen branch is recorded with 0x200 for true and 0x100 for false, only in
                // the local copy, never in mDirtyFlags.
                if((dirtyFlags & 0xc1L) != 0) {
                    if(workViewModelHaveMoreNurseModeValue) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read workViewModel.haveMoreNurseMode.getValue() ? View.VISIBLE : View.GONE
                    workViewModelHaveMoreNurseModeVisibleMViewVISIBLEMViewGONE = ((workViewModelHaveMoreNurseModeValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // 0xc2 adds recordingStatus (0x02). One value drives two views in opposite ways: true
            // gives llRecord VISIBLE and rlTitle GONE, and false gives llRecord INVISIBLE and
            // rlTitle VISIBLE.
            if ((dirtyFlags & 0xc2L) != 0) {
                    if (workViewModel != null) {
                        // read workViewModel.recordingStatus
                        workViewModelRecordingStatus = workViewModel.recordingStatus;
                    }
                    updateLiveDataRegistration(1, workViewModelRecordingStatus);


                    // read workViewModel.recordingStatus.getValue()
                    workViewModelRecordingStatusValue = ViewDataBinding.safeUnbox((workViewModelRecordingStatus != null) ? workViewModelRecordingStatus.getValue() : null);
                if((dirtyFlags & 0xc2L) != 0) {
                    if(workViewModelRecordingStatusValue) {
                            // Two bits per outcome, one for each derived visibility.
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read workViewModel.recordingStatus.getValue() ? View.GONE : View.VISIBLE
                    workViewModelRecordingStatusVisibleMViewGONEMViewVISIBLE = ((workViewModelRecordingStatusValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read workViewModel.recordingStatus.getValue() ? View.VISIBLE : View.INVISIBLE
                    workViewModelRecordingStatusVisibleMViewVISIBLEMViewINVISIBLE = ((workViewModelRecordingStatusValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }

            // 0xc0 leaves out every LiveData bit, because the click listener depends only on which
            // view model is bound, not on its values.
            if ((dirtyFlags & 0xc0L) != 0) {

                    // One OnClickListenerImpl is created lazily and reused, with setValue pointing
                    // it at the current view model. With no view model the local stays null, and
                    // llTitle's listener is cleared below.
                    if (workViewModel != null) {
                        // read workViewModel.showNurseMode(android.view.View)
                        workViewModelShowNurseModeAndroidViewViewOnClickListener = ((mWorkViewModelShowNurseModeAndroidViewViewOnClickListener == null) ? (mWorkViewModelShowNurseModeAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mWorkViewModelShowNurseModeAndroidViewViewOnClickListener).setValue(workViewModel);
                    }
            }

            // 0xc4 adds isLowPower (0x04). true shows llLowBattery, and false or null hides it
            // with GONE.
            if ((dirtyFlags & 0xc4L) != 0) {
                    if (workViewModel != null) {
                        // read workViewModel.isLowPower
                        workViewModelIsLowPower = workViewModel.isLowPower;
                    }
                    updateLiveDataRegistration(2, workViewModelIsLowPower);


                    // read workViewModel.isLowPower.getValue()
                    workViewModelIsLowPowerValue = ViewDataBinding.safeUnbox((workViewModelIsLowPower != null) ? workViewModelIsLowPower.getValue() : null);
                if((dirtyFlags & 0xc4L) != 0) {
                    if(workViewModelIsLowPowerValue) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read workViewModel.isLowPower.getValue() ? View.VISIBLE : View.GONE
                    workViewModelIsLowPowerVisibleMViewVISIBLEMViewGONE = ((workViewModelIsLowPowerValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // 0xc8 adds redCircleVisible (0x08). It falls back to INVISIBLE rather than GONE, so
            // ivRedCircle keeps its layout space while hidden.
            if ((dirtyFlags & 0xc8L) != 0) {
                    if (workViewModel != null) {
                        // read workViewModel.redCircleVisible
                        workViewModelRedCircleVisible = workViewModel.redCircleVisible;
                    }
                    updateLiveDataRegistration(3, workViewModelRedCircleVisible);


                    // read workViewModel.redCircleVisible.getValue()
                    workViewModelRedCircleVisibleValue = ViewDataBinding.safeUnbox((workViewModelRedCircleVisible != null) ? workViewModelRedCircleVisible.getValue() : null);
                if((dirtyFlags & 0xc8L) != 0) {
                    if(workViewModelRedCircleVisibleValue) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read workViewModel.redCircleVisible.getValue() ? View.VISIBLE : View.INVISIBLE
                    workViewModelRedCircleVisibleVisibleMViewVISIBLEMViewINVISIBLE = ((workViewModelRedCircleVisibleValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }

            // 0xd0 adds recordTime (0x10). The String is passed through without unboxing, so a
            // null value reaches setText as null.
            if ((dirtyFlags & 0xd0L) != 0) {
                    if (workViewModel != null) {
                        // read workViewModel.recordTime
                        workViewModelRecordTime = workViewModel.recordTime;
                    }
                    updateLiveDataRegistration(4, workViewModelRecordTime);


                    // A missing LiveData leaves the text null instead of throwing.
                    if (workViewModelRecordTime != null) {
                        // read workViewModel.recordTime.getValue()
                        workViewModelRecordTimeGetValue = workViewModelRecordTime.getValue();
                    }
            }

            // 0xe0 adds topRightModeVisible (0x20). true gives llRight VISIBLE and false gives
            // INVISIBLE.
            if ((dirtyFlags & 0xe0L) != 0) {
                    if (workViewModel != null) {
                        // read workViewModel.topRightModeVisible
                        workViewModelTopRightModeVisible = workViewModel.topRightModeVisible;
                    }
                    updateLiveDataRegistration(5, workViewModelTopRightModeVisible);


                    // read workViewModel.topRightModeVisible.getValue()
                    workViewModelTopRightModeVisibleValue = ViewDataBinding.safeUnbox((workViewModelTopRightModeVisible != null) ? workViewModelTopRightModeVisible.getValue() : null);
                if((dirtyFlags & 0xe0L) != 0) {
                    if(workViewModelTopRightModeVisibleValue) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }


                    // read workViewModel.topRightModeVisible.getValue() ? View.VISIBLE : View.INVISIBLE
                    workViewModelTopRightModeVisibleVisibleMViewVISIBLEMViewINVISIBLE = ((workViewModelTopRightModeVisibleValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
        }
        // All reads finish before any view is written. Each write uses its source's mask, so a
        // view changes only when its LiveData, the view model or invalidate-all is dirty.
        if ((dirtyFlags & 0xc8L) != 0) {

            this.ivRedCircle.setVisibility(workViewModelRedCircleVisibleVisibleMViewVISIBLEMViewINVISIBLE);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            this.ivTitleRight.setVisibility(workViewModelHaveMoreNurseModeVisibleMViewVISIBLEMViewGONE);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            this.llLowBattery.setVisibility(workViewModelIsLowPowerVisibleMViewVISIBLEMViewGONE);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            this.llRecord.setVisibility(workViewModelRecordingStatusVisibleMViewVISIBLEMViewINVISIBLE);
            this.rlTitle.setVisibility(workViewModelRecordingStatusVisibleMViewGONEMViewVISIBLE);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            this.llRight.setVisibility(workViewModelTopRightModeVisibleVisibleMViewVISIBLEMViewINVISIBLE);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // A null listener here removes any earlier click handler from llTitle.
            this.llTitle.setOnClickListener(workViewModelShowNurseModeAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // Goes through the binding adapter instead of calling setText on the view directly.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRecordTime, workViewModelRecordTimeGetValue);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The view model that clicks are forwarded to. setValue sets it before the listener is
         * attached.
         */
        private com.ralvator.john.hummingbird.viewmodels.WorkViewModel40 value;
        /**
         * Returns null for a null view model, so the caller ends up with no listener instead of
         * one that would dereference null on click.
         */
        public OnClickListenerImpl setValue(com.ralvator.john.hummingbird.viewmodels.WorkViewModel40 value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Calls showNurseMode on the most recently set view model with the clicked view.
            this.value.showNurseMode(view); 
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): workViewModel.haveMoreNurseMode
        flag 1 (0x2L): workViewModel.recordingStatus
        flag 2 (0x4L): workViewModel.isLowPower
        flag 3 (0x8L): workViewModel.redCircleVisible
        flag 4 (0x10L): workViewModel.recordTime
        flag 5 (0x20L): workViewModel.topRightModeVisible
        flag 6 (0x40L): workViewModel
        flag 7 (0x80L): invalidate all
    flag mapping end*/
}
