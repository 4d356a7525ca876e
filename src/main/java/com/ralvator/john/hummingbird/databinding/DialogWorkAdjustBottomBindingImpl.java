/*
 * Drives the adjust dialog's views from three inputs: a select type that chooses which of three
 * panels is active, a recover flag, and a current scall time. Each setter stores its value, ORs
 * one bit into mDirtyFlags (0x1 isRecover, 0x2 selectType, 0x4 currentScallTime), notifies the
 * property and requests a rebind; invalidateAll sets 0x8. executeBindings takes and clears the
 * flags under the lock. It then recomputes and pushes only the groups whose input bit or 0x8 is
 * set, so the masks 0x9, 0xa and 0xc gate the recover, selection and scall-time work. No
 * observable fields are registered, so changes arrive only through the setters.
 */
package com.ralvator.john.hummingbird.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.common.BindingUtil;

public class DialogWorkAdjustBottomBindingImpl extends DialogWorkAdjustBottomBinding  {

    /**
     * Eighteen views are looked up by id into slots 18 to 35; slots 0 to 17 come from views the
     * layout marks for binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rlTopAll, 18);
        sViewsWithIds.put(R.id.llAdjustType, 19);
        sViewsWithIds.put(R.id.llAdjustCameraLight, 20);
        sViewsWithIds.put(R.id.ivAdjustCameraLightIcon, 21);
        sViewsWithIds.put(R.id.tvCameraLightNumber, 22);
        sViewsWithIds.put(R.id.llScalTimes, 23);
        sViewsWithIds.put(R.id.tvScalTimesNumber, 24);
        sViewsWithIds.put(R.id.llLenses, 25);
        sViewsWithIds.put(R.id.ivCorrentLensesIcon, 26);
        sViewsWithIds.put(R.id.tvCorrectAngleNum, 27);
        sViewsWithIds.put(R.id.rlAdjustViewContent, 28);
        sViewsWithIds.put(R.id.dialView, 29);
        sViewsWithIds.put(R.id.ivBg, 30);
        sViewsWithIds.put(R.id.ivLine, 31);
        sViewsWithIds.put(R.id.ivLensArrow, 32);
        sViewsWithIds.put(R.id.rlAdjustBottom, 33);
        sViewsWithIds.put(R.id.ivAdjustCancel, 34);
        sViewsWithIds.put(R.id.ivAdjustOk, 35);
    }
    /**
     * Views bound without an exposed field: the root and the three labels (slots 4, 7 and 10)
     * whose colors follow selectType.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView7;

    /**
     * 36 slots cover indices 0 to 35.
     */
    public DialogWorkAdjustBottomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private DialogWorkAdjustBottomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing is observed; slot order must match the parent
        // constructor's parameter order exactly, e.g. slot 29 is the DialView and slot 1 is
        // tvCorrectTip.
        super(bindingComponent, root, 0
            , (com.ralvator.john.hummingbird.views.AdjustLineView40) bindings[11]
            , (com.ralvator.john.hummingbird.views.CircleProgressView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (com.ralvator.john.hummingbird.views.DialView) bindings[29]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[31]
            , (com.ralvator.john.hummingbird.views.CircleProgressView) bindings[9]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[18]
            , (com.ralvator.john.hummingbird.views.CircleProgressView) bindings[6]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[24]
            );
        this.adjustCameraLight.setTag(null);
        // Unlike the views cleared to null, these five get a string tag equal to their field name,
        // so anything that reads their tag sees that name.
        this.cameraLightProgress.setTag("cameraLightProgress");
        this.clResetLensesContent.setTag(null);
        this.ivAdjustRecover.setTag("ivAdjustRecover");
        this.ivIndicaterLenses.setTag(null);
        this.ivIndicaterLight.setTag(null);
        this.ivIndicaterScall.setTag(null);
        this.lenseProgress.setTag("lenseProgress");
        this.llScalContent.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.scallProgress.setTag("scallProgress");
        this.tvCorrectTip.setTag(null);
        this.tvScal1.setTag("tvScal1");
        this.tvScal2.setTag("tvScal2");
        this.tvScal3.setTag("tvScal3");
        setRootTag(root);
        // Runs after the field initializer, so the flags become exactly 0x8 and the first pass
        // updates all three groups.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of every gate mask (0x9, 0xa, 0xc), so one full invalidate refreshes
                // every bound view.
                mDirtyFlags = 0x8L;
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

    /**
     * Ids 5, 12 and 4 map to isRecover, selectType and currentScallTime; any other id returns
     * false, and a value of the wrong type throws ClassCastException at the cast.
     */
    @SuppressWarnings("unchecked")
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setIsRecover((java.lang.Boolean) variable);
        }
        else if (12 == variableId) {
            setSelectType((java.lang.Integer) variable);
        }
        else if (4 == variableId) {
            setCurrentScallTime((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 alone; the recover button's enabled state is the only output that depends on it.
     */
    public void setIsRecover(@Nullable java.lang.Boolean IsRecover) {
        this.mIsRecover = IsRecover;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setSelectType(@Nullable java.lang.Integer SelectType) {
        this.mSelectType = SelectType;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    public void setCurrentScallTime(@Nullable java.lang.Integer CurrentScallTime) {
        this.mCurrentScallTime = CurrentScallTime;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Always false, because this binding registers no observable field.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the flags first, so a setter running during this pass sets a fresh
        // bit and triggers another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isRecover = mIsRecover;
        java.lang.Integer selectType = mSelectType;
        java.lang.Integer currentScallTime = mCurrentScallTime;
        int androidxDatabindingViewDataBindingSafeUnboxSelectType = 0;
        boolean isRecoverBool = false;
        boolean selectTypeIsLight = false;
        boolean selectTypeIsLenses = false;
        boolean selectTypeIsScall = false;
        int lightIndicatorVisibility = 0;
        int cameraLightVisibility = 0;
        int lightTextColor = 0;
        int lensesIndicatorVisibility = 0;
        int lensesContentVisibility = 0;
        int lensesTextColor = 0;
        int scallIndicatorVisibility = 0;
        int scallContentVisibility = 0;
        int scallTextColor = 0;
        int androidxDatabindingViewDataBindingSafeUnboxCurrentScallTime = 0;

        // A null isRecover unboxes to false.
        if ((dirtyFlags & 0x9L) != 0) {
            // read safeUnbox(isRecover)
            isRecoverBool = androidx.databinding.ViewDataBinding.safeUnbox(isRecover);
        }
        // A null selectType unboxes to 0, which matches none of 1, 2 or 3: all three indicators
        // become INVISIBLE, all three content views GONE and all three labels gray_85.
        if ((dirtyFlags & 0xaL) != 0) {
            // read safeUnbox(selectType)
            androidxDatabindingViewDataBindingSafeUnboxSelectType = androidx.databinding.ViewDataBinding.safeUnbox(selectType);

            // read (safeUnbox(selectType)) == (1)
            selectTypeIsLight = androidxDatabindingViewDataBindingSafeUnboxSelectType == 1;
            // read (safeUnbox(selectType)) == (3)
            selectTypeIsLenses = androidxDatabindingViewDataBindingSafeUnboxSelectType == 3;
            // read (safeUnbox(selectType)) == (2)
            selectTypeIsScall = androidxDatabindingViewDataBindingSafeUnboxSelectType == 2;
            if((dirtyFlags & 0xaL) != 0) {
                // The bits ORed here and in the next two blocks record which branch each
                // comparison took, e.g. 0xa080 for type 1 and 0x5040 otherwise; all six masks are
                // distinct and lie above 0x8, so they never touch the four input bits.
                if(selectTypeIsLight) {
                        dirtyFlags |= 0xa080L;
                }
                else {
                        dirtyFlags |= 0x5040L;
                }
            }
            if((dirtyFlags & 0xaL) != 0) {
                if(selectTypeIsLenses) {
                        dirtyFlags |= 0x220020L;
                }
                else {
                        dirtyFlags |= 0x110010L;
                }
            }
            if((dirtyFlags & 0xaL) != 0) {
                if(selectTypeIsScall) {
                        dirtyFlags |= 0x80a00L;
                }
                else {
                        dirtyFlags |= 0x40500L;
                }
            }
            // read (safeUnbox(selectType)) == (1) ? (0) : (4)
            lightIndicatorVisibility = ((selectTypeIsLight) ? (0) : (4));
            // read (safeUnbox(selectType)) == (1) ? (0) : (8)
            cameraLightVisibility = ((selectTypeIsLight) ? (0) : (8));
            // read (safeUnbox(selectType)) == (1) ? @color/white : @color/gray_85
            lightTextColor = ((selectTypeIsLight) ? (getColorFromResource(mboundView4, R.color.white)) : (getColorFromResource(mboundView4, R.color.gray_85)));
            // read (safeUnbox(selectType)) == (3) ? (0) : (4)
            lensesIndicatorVisibility = ((selectTypeIsLenses) ? (0) : (4));
            // read (safeUnbox(selectType)) == (3) ? (0) : (8)
            lensesContentVisibility = ((selectTypeIsLenses) ? (0) : (8));
            // read (safeUnbox(selectType)) == (3) ? @color/white : @color/gray_85
            lensesTextColor = ((selectTypeIsLenses) ? (getColorFromResource(mboundView10, R.color.white)) : (getColorFromResource(mboundView10, R.color.gray_85)));
            // read (safeUnbox(selectType)) == (2) ? (0) : (4)
            scallIndicatorVisibility = ((selectTypeIsScall) ? (0) : (4));
            // read (safeUnbox(selectType)) == (2) ? (0) : (8)
            scallContentVisibility = ((selectTypeIsScall) ? (0) : (8));
            // read (safeUnbox(selectType)) == (2) ? @color/white : @color/gray_85
            scallTextColor = getColorFromResource(mboundView7, (selectTypeIsScall) ? R.color.white : R.color.gray_85);
        }
        // A null currentScallTime unboxes to 0.
        if ((dirtyFlags & 0xcL) != 0) {
            // read safeUnbox(currentScallTime)
            androidxDatabindingViewDataBindingSafeUnboxCurrentScallTime = androidx.databinding.ViewDataBinding.safeUnbox(currentScallTime);
        }
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {
            // Every selection-driven view is updated together whenever 0xa is set, even if only
            // one panel's state actually changed.
            this.adjustCameraLight.setVisibility(cameraLightVisibility);
            // All three progress views receive the raw unboxed select type, including 0 when none
            // is chosen.
            BindingUtil.setProgressColor(this.cameraLightProgress, androidxDatabindingViewDataBindingSafeUnboxSelectType);
            this.clResetLensesContent.setVisibility(lensesContentVisibility);
            this.ivIndicaterLenses.setVisibility(lensesIndicatorVisibility);
            this.ivIndicaterLight.setVisibility(lightIndicatorVisibility);
            this.ivIndicaterScall.setVisibility(scallIndicatorVisibility);
            BindingUtil.setProgressColor(this.lenseProgress, androidxDatabindingViewDataBindingSafeUnboxSelectType);
            this.llScalContent.setVisibility(scallContentVisibility);
            this.mboundView10.setTextColor(lensesTextColor);
            this.mboundView4.setTextColor(lightTextColor);
            this.mboundView7.setTextColor(scallTextColor);
            BindingUtil.setProgressColor(this.scallProgress, androidxDatabindingViewDataBindingSafeUnboxSelectType);
            // tvCorrectTip reuses the lenses indicator value, so outside type 3 it becomes
            // INVISIBLE rather than GONE.
            this.tvCorrectTip.setVisibility(lensesIndicatorVisibility);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // The recover button's enabled state follows isRecover, and is false when it is null.
            BindingUtil.setViewEnable(this.ivAdjustRecover, isRecoverBool);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // All three scale labels receive the same unboxed value, 0 when no scall time is set.
            com.ralvator.john.hummingbird.common.BindingUtil.setCurrentScallTime(this.tvScal1, androidxDatabindingViewDataBindingSafeUnboxCurrentScallTime);
            com.ralvator.john.hummingbird.common.BindingUtil.setCurrentScallTime(this.tvScal2, androidxDatabindingViewDataBindingSafeUnboxCurrentScallTime);
            com.ralvator.john.hummingbird.common.BindingUtil.setCurrentScallTime(this.tvScal3, androidxDatabindingViewDataBindingSafeUnboxCurrentScallTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
