/*
 * Recolours the error tip and the refresh button of the no-network view from the current skin
 * theme. setSkinManager and changes of skinManager.currentTheme only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the lock, then reads
 * styleType through the possibly-null chain skinManager.currentTheme.get().styleType. From that
 * value it picks one of two resource sets. Each pass refreshes the listener on currentTheme
 * through updateRegistration, so swapping the SkinManager keeps later theme changes flowing back
 * into onFieldChange.
 */
package com.ralvator.john.hummingbird.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.common.BindingUtil;
import com.ralvator.library.skins.SkinManager;
import com.ralvator.library.skins.SkinTheme;

public class ViewNoNetworkBindingImpl extends ViewNoNetworkBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only ivNotNet is found by its id and stored at slot 3. The other views fill slots 0 to 2
        // through their binding tags, which matches the casts in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivNotNet, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ViewNoNetworkBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into an array of 4 slots before the private
        // constructor runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewNoNetworkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot, used as local field 0 for
        // skinManager.currentTheme.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing these tags frees the views' tags from binding markers; the root instead gets
        // the binding itself through setRootTag.
        this.mboundView0.setTag(null);
        this.tvNetErrorTip.setTag(null);
        this.tvRefresh.setTag(null);
        setRootTag(root);
        // Forces a first pass, so the views get their styleType != 1 colours even if no
        // SkinManager is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 alone is enough: executeBindings treats any
                // bit in 0x7 as a full recompute.
                mDirtyFlags = 0x4L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 14 is the only variable id this binding accepts. Any other id returns false, so the
        // caller can tell the value was not applied.
        if (14 == variableId) {
            setSkinManager((com.ralvator.library.skins.SkinManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSkinManager(@Nullable com.ralvator.library.skins.SkinManager SkinManager) {
        this.mSkinManager = SkinManager;
        synchronized(this) {
            // Sets flag 1 and schedules a rebind; the views are not touched until executeBindings
            // runs.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSkinManagerCurrentTheme((androidx.databinding.ObservableField<com.ralvator.library.skins.SkinTheme>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSkinManagerCurrentTheme(androidx.databinding.ObservableField<com.ralvator.library.skins.SkinTheme> SkinManagerCurrentTheme, int fieldId) {
        // 0 is the id an ObservableField reports for a whole-value change such as set(). Only then
        // is flag 0 raised and true returned, which asks for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the reset happen together under the lock, so a change flagged while
            // the views update lands in mDirtyFlags for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SkinManager skinManager = mSkinManager;
        SkinTheme skinManagerCurrentThemeGet = null;
        ObservableField<SkinTheme> skinManagerCurrentTheme = null;
        // Stays 0 when any link of the chain is null, so a missing manager or theme falls into the
        // styleType != 1 branch.
        int skinManagerCurrentThemeStyleType = 0;
        boolean skinManagerCurrentThemeStyleTypeInt1 = false;
        int tvNetErrorTipTextColor = 0;
        int tvRefreshTextColor = 0;
        int tvRefreshBackground = 0;

        if ((dirtyFlags & 0x7L) != 0) {
            if (skinManager != null) {
                // read skinManager.currentTheme
                skinManagerCurrentTheme = skinManager.currentTheme;
            }
            // Re-registers local field 0 on the field just read, which is null when there is no
            // SkinManager.
            updateRegistration(0, skinManagerCurrentTheme);

            if (skinManagerCurrentTheme != null) {
                // read skinManager.currentTheme.get()
                skinManagerCurrentThemeGet = skinManagerCurrentTheme.get();
            }

            if (skinManagerCurrentThemeGet != null) {
                // read skinManager.currentTheme.get().styleType
                skinManagerCurrentThemeStyleType = skinManagerCurrentThemeGet.styleType;
            }
            // read skinManager.currentTheme.get().styleType == 1
            skinManagerCurrentThemeStyleTypeInt1 = (skinManagerCurrentThemeStyleType) == (1);
            if ((dirtyFlags & 0x7L) != 0) {
                // These higher bits record which branch was taken, so the lines below resolve only
                // that branch's resources. For example, styleType 1 sets 0x10, 0x40 and 0x100,
                // which gives btn_background2, suppert_color and shape_10_282a2f_r24.
                if (skinManagerCurrentThemeStyleTypeInt1) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }
        }
        // Each resource id is kept only when its branch bit is set and is 0 otherwise; the ids of
        // the branch not taken are never read.
        int suppertColor = ((dirtyFlags & 0x40L) != 0) ? R.color.suppert_color : 0;
        int shape10282a2fR24 = ((dirtyFlags & 0x100L) != 0) ? R.drawable.shape_10_282a2f_r24 : 0;
        int grayF106 = ((dirtyFlags & 0x20L) != 0) ? R.color.gray_f1_06 : 0;
        int shapeBlackAl2024 = ((dirtyFlags & 0x80L) != 0) ? R.drawable.shape_black_al20_24 : 0;
        int grayF1 = ((dirtyFlags & 0x8L) != 0) ? R.color.gray_f1 : 0;
        int btnBackground2 = ((dirtyFlags & 0x10L) != 0) ? R.color.btn_background2 : 0;

        if ((dirtyFlags & 0x7L) != 0) {
            tvRefreshTextColor = skinManagerCurrentThemeStyleTypeInt1 ? btnBackground2 : grayF1;
            tvNetErrorTipTextColor = skinManagerCurrentThemeStyleTypeInt1 ? suppertColor : grayF106;
            tvRefreshBackground = skinManagerCurrentThemeStyleTypeInt1 ? shape10282a2fR24 : shapeBlackAl2024;
        }
        // The three views are updated only when the skinManager, its theme or a full invalidation
        // changed. A pass with none of those bits leaves the views untouched.
        if ((dirtyFlags & 0x7L) != 0) {
            BindingUtil.setTextColorBa(tvNetErrorTip, tvNetErrorTipTextColor);
            BindingUtil.setTextColorBa(tvRefresh, tvRefreshTextColor);
            BindingUtil.setBackgroundBa(tvRefresh, tvRefreshBackground);
        }
    }
    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces it with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): skinManager.currentTheme
        flag 1 (0x2L): skinManager
        flag 2 (0x4L): null
        flag 3 (0x8L): styleType != 1 -> @color/gray_f1
        flag 4 (0x10L): styleType == 1 -> @color/btn_background2
        flag 5 (0x20L): styleType != 1 -> @color/gray_f1_06
        flag 6 (0x40L): styleType == 1 -> @color/suppert_color
        flag 7 (0x80L): styleType != 1 -> @drawable/shape_black_al20_24
        flag 8 (0x100L): styleType == 1 -> @drawable/shape_10_282a2f_r24
    flag mapping end*/
}
