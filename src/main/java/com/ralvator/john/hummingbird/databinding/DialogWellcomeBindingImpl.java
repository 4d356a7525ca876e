/*
 * Applies the current skin theme's colors and backgrounds to the welcome dialog's views. Setting
 * the skin manager or a change in its observed currentTheme field marks bits in mDirtyFlags and
 * requests a rebind. executeBindings then snapshots and clears the bits, walks skinManager to
 * currentTheme to its value's styleType with null checks, and passes one resource id per view to
 * BindingUtil. The constructor's final invalidateAll guarantees one initial pass, and mDirtyFlags
 * is only read or written under the instance lock.
 */
package com.ralvator.john.hummingbird.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralvator.john.hummingbird.R;

public class DialogWellcomeBindingImpl extends DialogWellcomeBinding  {

    /**
     * No included layouts and no id-only views exist here, so both tables are null and mapBindings
     * locates views by their binding tags alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * These are private bound views: 0 is the root, 1 takes a background drawable, and 4 and 6
     * share one background color.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.view.View mboundView4;
    @NonNull
    private final android.view.View mboundView6;

    /**
     * mapBindings returns 8 views indexed by binding tag for the private constructor to unpack.
     */
    public DialogWellcomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * Indices 5, 2, 7 and 3 become tvCancel, tvDialogTitle, tvSure and tvTipContent; the 1
     * reserves the single observable slot that currentTheme uses.
     */
    private DialogWellcomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Once mapBindings has found the view, its tag has served its purpose and is reset to
        // null.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.view.View) bindings[6];
        this.mboundView6.setTag(null);
        this.tvCancel.setTag(null);
        this.tvDialogTitle.setTag(null);
        this.tvSure.setTag(null);
        this.tvTipContent.setTag(null);
        // Registers this binding on the root view so the library can look it up from the view
        // later.
        setRootTag(root);
        // Placed last so the initial pass is scheduled only after every field is assigned, giving
        // the views theme colors even before a skin manager arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (14 == variableId) {
            setSkinManager((com.ralvator.library.skins.SkinManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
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
    /**
     * Only fieldId 0 counts as a theme change: it sets bit 0x1 and returns true, while other ids
     * are ignored.
     */
    private boolean onChangeSkinManagerCurrentTheme(androidx.databinding.ObservableField<com.ralvator.library.skins.SkinTheme> SkinManagerCurrentTheme, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidxDatabindingViewDataBindingSafeUnboxSkinManagerCurrentThemeStyleTypeInt0 = 0;
        com.ralvator.library.skins.SkinTheme skinManagerCurrentThemeGet = null;
        com.ralvator.library.skins.SkinManager skinManager = mSkinManager;
        androidx.databinding.ObservableField<com.ralvator.library.skins.SkinTheme> skinManagerCurrentTheme = null;
        int skinManagerCurrentThemeStyleTypeInt1 = 0;

        if ((dirtyFlags & 0x7L) != 0) {



                if (skinManager != null) {
                    // read SkinManager.currentTheme
                    skinManagerCurrentTheme = skinManager.currentTheme;
                }
                // Called whether or not the field is null, so the slot-0 listener follows
                // whichever manager is current and is removed when the manager is null.
                updateRegistration(0, skinManagerCurrentTheme);


                if (skinManagerCurrentTheme != null) {
                    // read SkinManager.currentTheme.get()
                    skinManagerCurrentThemeGet = skinManagerCurrentTheme.get();
                }


                // If the manager, field or theme is null, styleType stays 0; for example, tvSure
                // then gets R.color.bg_color_ultrax instead of R.color.tv_text_color.
                if (skinManagerCurrentThemeGet != null) {
                    // read SkinManager.currentTheme.get().styleType
                    skinManagerCurrentThemeStyleTypeInt1 = skinManagerCurrentThemeGet.styleType;
                }


                androidxDatabindingViewDataBindingSafeUnboxSkinManagerCurrentThemeStyleTypeInt0 = skinManagerCurrentThemeStyleTypeInt1;
            }

        int androidxDatabindingViewDataBindingSafeUnboxSkinManagerCurrentThemeStyleTypeInt1 = 0;
        int androidxDatabindingViewDataBindingSafeUnboxSkinManagerCurrentThemeStyleTypeInt01 = 0;
        int androidxDatabindingViewDataBindingSafeUnboxSkinManagerCurrentThemeStyleTypeInt00 = 0;
        int androidxDatabindingViewDataBindingSafeUnboxSkinManagerCurrentThemeStyleTypeInt01_2 = 0;
        int androidxDatabindingViewDataBindingSafeUnboxSkinManagerCurrentThemeStyleTypeInt02 = 0;
        int androidxDatabindingViewDataBindingSafeUnboxSkinManagerCurrentThemeStyleTypeInt03 = 0;

        if ((dirtyFlags & 0x7L) != 0) {
            // Every choice compares styleType with 1 only: 1 picks the first resource and all
            // other values pick the second.
            androidxDatabindingViewDataBindingSafeUnboxSkinManagerCurrentThemeStyleTypeInt1 = ((androidxDatabindingViewDataBindingSafeUnboxSkinManagerCurrentThemeStyleTypeInt0) == (1)) ? R.color.title_color : R.color.gray_f1;
            androidxDatabindingViewDataBindingSafeUnboxSkinManagerCurrentThemeStyleTypeInt01 = ((androidxDatabindingViewDataBindingSafeUnboxSkinManagerCurrentThemeStyleTypeInt0) == (1)) ? R.drawable.selector_btn_white_14 : R.drawable.selector_btn_gray_14_ultrax;
            androidxDatabindingViewDataBindingSafeUnboxSkinManagerCurrentThemeStyleTypeInt00 = ((androidxDatabindingViewDataBindingSafeUnboxSkinManagerCurrentThemeStyleTypeInt0) == (1)) ? R.color.line_bg : R.color.line_bg_ultrax;
            androidxDatabindingViewDataBindingSafeUnboxSkinManagerCurrentThemeStyleTypeInt01_2 = ((androidxDatabindingViewDataBindingSafeUnboxSkinManagerCurrentThemeStyleTypeInt0) == (1)) ? R.color.tv_text_color : R.color.bg_color_ultrax;
            androidxDatabindingViewDataBindingSafeUnboxSkinManagerCurrentThemeStyleTypeInt02 = ((androidxDatabindingViewDataBindingSafeUnboxSkinManagerCurrentThemeStyleTypeInt0) == (1)) ? R.color.title_color : R.color.gray_f1;
            androidxDatabindingViewDataBindingSafeUnboxSkinManagerCurrentThemeStyleTypeInt03 = ((androidxDatabindingViewDataBindingSafeUnboxSkinManagerCurrentThemeStyleTypeInt0) == (1)) ? R.color.btn_background2 : R.color.gray_f1;
        }
        if ((dirtyFlags & 0x7L) != 0) {

                // Runs only when the dirty mask matched; views 4 and 6 get the same background
                // resource, and tvCancel's color comes from the btn_background2 or gray_f1 choice.
                com.ralvator.john.hummingbird.common.BindingUtil.setBackgroundBa(this.mboundView1, androidxDatabindingViewDataBindingSafeUnboxSkinManagerCurrentThemeStyleTypeInt01);
                com.ralvator.john.hummingbird.common.BindingUtil.setBackgroundBa(this.mboundView4, androidxDatabindingViewDataBindingSafeUnboxSkinManagerCurrentThemeStyleTypeInt00);
                com.ralvator.john.hummingbird.common.BindingUtil.setBackgroundBa(this.mboundView6, androidxDatabindingViewDataBindingSafeUnboxSkinManagerCurrentThemeStyleTypeInt00);
                com.ralvator.john.hummingbird.common.BindingUtil.setTextColorBa(this.tvCancel, androidxDatabindingViewDataBindingSafeUnboxSkinManagerCurrentThemeStyleTypeInt03);
                com.ralvator.john.hummingbird.common.BindingUtil.setTextColorBa(this.tvDialogTitle, androidxDatabindingViewDataBindingSafeUnboxSkinManagerCurrentThemeStyleTypeInt1);
                com.ralvator.john.hummingbird.common.BindingUtil.setTextColorBa(this.tvSure, androidxDatabindingViewDataBindingSafeUnboxSkinManagerCurrentThemeStyleTypeInt01_2);
                com.ralvator.john.hummingbird.common.BindingUtil.setTextColorBa(this.tvTipContent, androidxDatabindingViewDataBindingSafeUnboxSkinManagerCurrentThemeStyleTypeInt02);
            }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
