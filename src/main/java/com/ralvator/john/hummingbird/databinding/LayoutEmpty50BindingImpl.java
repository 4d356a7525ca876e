/*
 * Keeps the two views of layout_empty50 styled from a SkinManager's current theme. State lives in
 * a dirty-flag bitmask, mDirtyFlags, guarded by synchronized(this): bit 0x1 means the observed
 * theme field changed, 0x2 means a new SkinManager was set, and 0x4 means everything was
 * invalidated. setSkinManager, invalidateAll and theme-change callbacks only set bits and request
 * a rebind. executeBindings later reads and clears the mask in one locked step. It then picks
 * colors from the theme's styleType and applies them through BindingUtil.
 */
package com.ralvator.john.hummingbird.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.common.BindingUtil;
import com.ralvator.library.skins.SkinManager;
import com.ralvator.library.skins.SkinTheme;

public class LayoutEmpty50BindingImpl extends LayoutEmpty50Binding {

    /**
     * Both tables stay null because the layout has no included layouts and no views that are bound
     * only by ID.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public LayoutEmpty50BindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 2 views: index 0 is the root LinearLayout and index 1 is the
        // TextView, which is the order the private constructor casts them in.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LayoutEmpty50BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 is the single observable slot, index 0, later used for
        // skinManager.currentTheme.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[0]
            , (TextView) bindings[1]
            );
        // Clearing the tags that were used during view mapping leaves the views with no binding
        // tag.
        this.layoutEmpty.setTag(null);
        this.noData.setTag(null);
        // setRootTag links this binding to the root view so a later bind on the same view can find
        // it.
        setRootTag(root);
        // The constructor ends by invalidating, so the first executeBindings applies colors even
        // if no SkinManager is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This replaces rather than ORs the mask, leaving only 0x4. That is enough, because
        // executeBindings treats any bit in 0x7 as a reason to recompute everything.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, from invalidation, a new SkinManager or a theme change, means the views
            // are out of date.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 14 is the same variable ID this class passes to notifyPropertyChanged. Any other ID is
        // reported as not handled by returning false.
        if (14 == variableId) {
            setSkinManager((SkinManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSkinManager(@Nullable SkinManager skinManager) {
        this.mSkinManager = skinManager;
        synchronized(this) {
            // The 0x2 bit is set under the lock so executeBindings sees it when it snapshots the
            // mask. The field itself is written before the lock.
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners of the bindable property with ID 14 before the rebind is scheduled.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the only registered observable, the theme field; callbacks for any other
            // slot are ignored.
            case 0 :
                return onChangeSkinManagerCurrentTheme((ObservableField<SkinTheme>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSkinManagerCurrentTheme(ObservableField<SkinTheme> SkinManagerCurrentTheme, int fieldId) {
        // Only a change reported with fieldId 0 marks the theme bit. Any other fieldId leaves the
        // mask untouched and returns false, so no rebind follows.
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
        // The mask is copied and zeroed in one locked step, so a change that arrives during
        // binding sets new bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidxDatabindingViewDataBindingSafeUnboxSkinManagerCurrentThemeStyleType = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxSkinManagerCurrentThemeStyleTypeInt1 = false;
        SkinTheme skinManagerCurrentThemeGet = null;
        int textColorRes = 0;
        int backgroundRes = 0;
        SkinManager skinManager = mSkinManager;
        ObservableField<SkinTheme> skinManagerCurrentTheme = null;

        // All three bits lead to the same full recompute; the nested repeat of this test adds no
        // new condition.
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x7L) != 0) {
                    // With a null SkinManager, currentTheme stays null, and the steps below fall
                    // through to styleType 0.
                    if (skinManager != null) {
                        // read skinManager.currentTheme
                        skinManagerCurrentTheme = skinManager.currentTheme;
                    }
                    // Registering slot 0 ties onFieldChange to the current theme field. Passing
                    // null, when there is no SkinManager, leaves the slot with nothing to observe.
                    updateRegistration(0, skinManagerCurrentTheme);
                if (skinManagerCurrentTheme != null) {
                    // read skinManager.currentTheme.get()
                    skinManagerCurrentThemeGet = skinManagerCurrentTheme.get();
                }


                // A null theme value leaves styleType at its default of 0, which takes the non-1
                // branch below.
                if (skinManagerCurrentThemeGet != null) {
                    // read skinManager.currentTheme.get().styleType
                    androidxDatabindingViewDataBindingSafeUnboxSkinManagerCurrentThemeStyleType = skinManagerCurrentThemeGet.styleType;
                }


                // read skinManager.currentTheme.get().styleType == 1
                androidxDatabindingViewDataBindingSafeUnboxSkinManagerCurrentThemeStyleTypeInt1 = (androidxDatabindingViewDataBindingSafeUnboxSkinManagerCurrentThemeStyleType) == (1);
                // The extra bits recorded here, 0x50 when styleType is 1 and 0x28 otherwise, go
                // only into the local copy of the mask and never back into mDirtyFlags.
                if((dirtyFlags & 0x7L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxSkinManagerCurrentThemeStyleTypeInt1) {
                            dirtyFlags |= 0x50L;
                    }
                    else {
                            dirtyFlags |= 0x28L;
                    }
                }

                    // read skinManager.currentTheme.get().styleType == 1 ? @color/suppert_color : @color/gray_f1_06
                    textColorRes = ((androidxDatabindingViewDataBindingSafeUnboxSkinManagerCurrentThemeStyleTypeInt1) ? (R.color.suppert_color) : (R.color.gray_f1_06));
                    // read skinManager.currentTheme.get().styleType == 1 ? @color/main_bg : @color/black
                    backgroundRes = ((androidxDatabindingViewDataBindingSafeUnboxSkinManagerCurrentThemeStyleTypeInt1) ? (R.color.main_bg) : (R.color.black));
            }
        }
        // The color resource IDs go to BindingUtil only when something was dirty. For example,
        // styleType 1 gives main_bg as the layoutEmpty background and suppert_color as the noData
        // text color, while styleType 0 or a null SkinManager gives black and gray_f1_06.
        if ((dirtyFlags & 0x7L) != 0) {
            BindingUtil.setBackgroundBa(this.layoutEmpty, backgroundRes);
            BindingUtil.setTextColorBa(this.noData, textColorRes);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
