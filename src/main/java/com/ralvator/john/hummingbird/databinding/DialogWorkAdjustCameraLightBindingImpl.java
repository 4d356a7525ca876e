/*
 * Finds the dialog's views once at construction, then keeps the enabled state of the recover icon
 * in step with the isRecover value. A two-bit dirty mask, guarded by synchronized(this), records
 * what changed: setIsRecover and setVariable set 0x1, and invalidateAll sets 0x2. requestRebind
 * schedules executeBindings, which takes and clears the mask and passes the unboxed value to
 * BindingUtil.setViewEnable. No observable fields are registered, so onFieldChange never asks for
 * a rebind.
 */
package com.ralvator.john.hummingbird.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvator.john.hummingbird.R;

public class DialogWorkAdjustCameraLightBindingImpl extends DialogWorkAdjustCameraLightBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the array that mapBindings builds; slot 0 is the root, and
        // slot 1, the recover icon, has no entry here and is found by the tag mapBindings reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlTopAll, 2);
        sViewsWithIds.put(R.id.rlAdjustViewContent, 3);
        sViewsWithIds.put(R.id.adjustCameraLight, 4);
        sViewsWithIds.put(R.id.rlAdjustBottom, 5);
        sViewsWithIds.put(R.id.ivAdjustCancel, 6);
        sViewsWithIds.put(R.id.ivAdjustOk, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogWorkAdjustCameraLightBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for an array of 8 slots, indices 0 to 7, before the private constructor
        // runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogWorkAdjustCameraLightBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because nothing observable is watched, then casts each slot to the
        // view type the base constructor expects; the argument order follows that constructor, not
        // the slot numbers.
        super(bindingComponent, root, 0
            , (com.ralvator.john.hummingbird.views.AdjustLineView40) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            );
        // Replaces the tag used to locate this view with the string tag the view keeps afterwards.
        this.ivAdjustRecover.setTag("ivAdjustRecover");
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces a first bind, so the recover icon is set up with isRecover read as false before
        // any value is given.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x2 left by invalidateAll, means a bind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the variable id for isRecover, the same id sent to notifyPropertyChanged; any other
        // id returns false and changes nothing, and a value that is not a Boolean throws
        // ClassCastException.
        if (5 == variableId) {
            setIsRecover((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsRecover(@Nullable Boolean IsRecover) {
        // The field is written outside the lock, so the next executeBindings uses whatever value
        // was stored last.
        this.mIsRecover = IsRecover;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields are registered, so no field change can arrive here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the mask under the lock, so a setter that runs during this pass
            // marks a new bind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isRecover = mIsRecover;
        boolean isRecoverGetValue = false;

        // Either bit qualifies: 0x1 after setIsRecover, 0x2 after invalidateAll; for example, a
        // mask of 0x2 with mIsRecover null binds false.
        if ((dirtyFlags & 0x3L) != 0) {



                // read isRecover, null counts as false
                isRecoverGetValue = androidx.databinding.ViewDataBinding.safeUnbox(isRecover);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Receives true only for Boolean.TRUE, and false for null or FALSE.
            com.ralvator.john.hummingbird.common.BindingUtil.setViewEnable(this.ivAdjustRecover, isRecoverGetValue);
        }
    }
    /**
     * Starts as all ones, so pending bindings are reported even before invalidateAll overwrites it
     * with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isRecover
        flag 1 (0x2L): null
    flag mapping end*/
}
