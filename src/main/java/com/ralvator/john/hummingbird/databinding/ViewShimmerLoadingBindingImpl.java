/*
 * Tints the root layout and swaps the image source of the shimmer-loading view according to the
 * current skin theme. setSkinManager and currentTheme changes set bits in mDirtyFlags and request
 * a rebind. executeBindings consumes those bits, follows skinManager.currentTheme.get().styleType
 * with null checks, and applies one of two colour and drawable pairs. Each pass re-registers the
 * listener on currentTheme, so theme changes keep reaching onFieldChange.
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

public class ViewShimmerLoadingBindingImpl extends ViewShimmerLoadingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both views are found through binding tags rather than ids, so no id map is needed.
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;

    public ViewShimmerLoadingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 holds the root ConstraintLayout and 1 holds the ImageView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ViewShimmerLoadingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Runs a first binding, so the styleType != 1 tint and image are applied even without a
        // SkinManager.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 2 alone is enough, because any bit in 0x7 makes executeBindings recompute
                // everything.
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
        // Accepts only id 14; any other id returns false.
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
        // Only fieldId 0, the whole-value notice an ObservableField sends on set(), marks flag 0
        // and asks for a rebind.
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
            // Reading and clearing the flags together under the lock keeps changes that arrive
            // during the update for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SkinManager skinManager = mSkinManager;
        SkinTheme skinManagerCurrentThemeGet = null;
        ObservableField<SkinTheme> skinManagerCurrentTheme = null;
        // Defaults to 0 when the manager, field or theme is null, which selects color_262626 and
        // health_loading_img_ultrax.
        int skinManagerCurrentThemeStyleType = 0;
        boolean skinManagerCurrentThemeStyleTypeInt1 = false;
        int mboundView0BackgroundTint = 0;
        int mboundView1Src = 0;

        if ((dirtyFlags & 0x7L) != 0) {
            if (skinManager != null) {
                // read skinManager.currentTheme
                skinManagerCurrentTheme = skinManager.currentTheme;
            }
            // Points local field 0 at the theme field just read, or at null when there is no
            // manager.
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
                // The branch bits let the lines below resolve only the resources that will be
                // used. styleType 1 sets 0x10 and 0x40, and any other value sets 0x8 and 0x20.
                if (skinManagerCurrentThemeStyleTypeInt1) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }
        }
        // Ids of the branch not taken stay 0 and are never read by the selection below.
        int healthLoadingImg = ((dirtyFlags & 0x40L) != 0) ? R.drawable.health_loading_img : 0;
        int color1A282A2F = ((dirtyFlags & 0x10L) != 0) ? R.color.color_1A282A2F : 0;
        int color262626 = ((dirtyFlags & 0x8L) != 0) ? R.color.color_262626 : 0;
        int healthLoadingImgUltrax = ((dirtyFlags & 0x20L) != 0) ? R.drawable.health_loading_img_ultrax : 0;

        if ((dirtyFlags & 0x7L) != 0) {
            mboundView0BackgroundTint = skinManagerCurrentThemeStyleTypeInt1 ? color1A282A2F : color262626;
            mboundView1Src = skinManagerCurrentThemeStyleTypeInt1 ? healthLoadingImg : healthLoadingImgUltrax;
        }
        // Applied only when flags 0 to 2 show a real change. BindingUtil receives resource ids,
        // not resolved colours or drawables.
        if ((dirtyFlags & 0x7L) != 0) {
            BindingUtil.setBackgroundTintBa(mboundView0, mboundView0BackgroundTint);
            BindingUtil.setSrcBa(mboundView1, mboundView1Src);
        }
    }
    /**
     * All bits are set at construction, and the constructor's invalidateAll narrows this to 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): skinManager.currentTheme
        flag 1 (0x2L): skinManager
        flag 2 (0x4L): null
        flag 3 (0x8L): styleType != 1 -> @color/color_262626
        flag 4 (0x10L): styleType == 1 -> @color/color_1A282A2F
        flag 5 (0x20L): styleType != 1 -> @drawable/health_loading_img_ultrax
        flag 6 (0x40L): styleType == 1 -> @drawable/health_loading_img
    flag mapping end*/
}
