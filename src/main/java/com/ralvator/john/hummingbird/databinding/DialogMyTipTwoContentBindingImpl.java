/*
 * Keeps a dialog layout's colors and backgrounds in step with the skin manager's current theme.
 * setSkinManager and changes to the observed currentTheme field set bits in mDirtyFlags and ask
 * for a rebind. executeBindings later takes and clears those bits, reads styleType through the
 * null-safe chain skinManager, currentTheme, get(), and picks one resource id per view depending
 * on whether styleType equals 1. The constructor must end with invalidateAll so the first pass
 * runs even if no skin manager is ever set, and every read or write of mDirtyFlags happens under
 * the instance lock.
 */
package com.ralvator.john.hummingbird.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralvator.john.hummingbird.R;

public class DialogMyTipTwoContentBindingImpl extends DialogMyTipTwoContentBinding  {

    /**
     * Both static tables stay null because the layout has no included layouts and no extra id-only
     * views, so mapBindings finds every view through its binding tag.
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
     * These bound views have no public field: index 0 is the root, index 1 gets a background
     * drawable, and indices 5 and 7 share one color resource as their background.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.view.View mboundView5;
    @NonNull
    private final android.view.View mboundView7;

    /**
     * mapBindings walks the inflated tree and returns an array of 9 views indexed by binding tag,
     * which the private constructor then unpacks.
     */
    public DialogMyTipTwoContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * The 1 is the local field count, since exactly one observable, currentTheme, is registered at
     * slot 0 in executeBindings; the TextViews at indices 6, 2, 8, 3 and 4 become the base class's
     * public text fields.
     */
    private DialogMyTipTwoContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tag was only needed for mapBindings to locate this view, so it is cleared once the
        // view is mapped.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.view.View) bindings[7];
        this.mboundView7.setTag(null);
        this.tvCancel.setTag(null);
        this.tvDialogTitle.setTag(null);
        this.tvSure.setTag(null);
        this.tvTipContent.setTag(null);
        this.tvTipContent2.setTag(null);
        // Ties this binding to the root view so the library can find the binding again from that
        // view.
        setRootTag(root);
        // Must come last: it marks everything stale and schedules the first executeBindings, which
        // sets colors even while mSkinManager is still null.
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
     * Only fieldId 0 sets bit 0x1 and returns true to request a rebind; other field ids return
     * false and cause no work.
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
                // This runs even when the field is null, so re-registering slot 0 moves the
                // listener from an old manager's currentTheme to the new one, or drops it when
                // there is none.
                updateRegistration(0, skinManagerCurrentTheme);


                if (skinManagerCurrentTheme != null) {
                    // read SkinManager.currentTheme.get()
                    skinManagerCurrentThemeGet = skinManagerCurrentTheme.get();
                }


                // A null anywhere along the chain leaves styleType at 0; for example, with no skin
                // manager the title gets R.color.gray_f1 and view 1 gets
                // R.drawable.selector_btn_gray_14_ultrax.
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
            // Each resource is a two-way choice on styleType == 1: value 1 selects the first
            // resource, and any other value, 0 or 2 alike, selects the second.
            androidxDatabindingViewDataBindingSafeUnboxSkinManagerCurrentThemeStyleTypeInt1 = ((androidxDatabindingViewDataBindingSafeUnboxSkinManagerCurrentThemeStyleTypeInt0) == (1)) ? R.color.title_color : R.color.gray_f1;
            androidxDatabindingViewDataBindingSafeUnboxSkinManagerCurrentThemeStyleTypeInt01 = ((androidxDatabindingViewDataBindingSafeUnboxSkinManagerCurrentThemeStyleTypeInt0) == (1)) ? R.drawable.selector_btn_white_14 : R.drawable.selector_btn_gray_14_ultrax;
            androidxDatabindingViewDataBindingSafeUnboxSkinManagerCurrentThemeStyleTypeInt00 = ((androidxDatabindingViewDataBindingSafeUnboxSkinManagerCurrentThemeStyleTypeInt0) == (1)) ? R.color.line_bg : R.color.line_bg_ultrax;
            androidxDatabindingViewDataBindingSafeUnboxSkinManagerCurrentThemeStyleTypeInt01_2 = ((androidxDatabindingViewDataBindingSafeUnboxSkinManagerCurrentThemeStyleTypeInt0) == (1)) ? R.color.tv_text_color : R.color.bg_color_ultrax;
            androidxDatabindingViewDataBindingSafeUnboxSkinManagerCurrentThemeStyleTypeInt02 = ((androidxDatabindingViewDataBindingSafeUnboxSkinManagerCurrentThemeStyleTypeInt0) == (1)) ? R.color.title_color : R.color.gray_f1;
            androidxDatabindingViewDataBindingSafeUnboxSkinManagerCurrentThemeStyleTypeInt03 = ((androidxDatabindingViewDataBindingSafeUnboxSkinManagerCurrentThemeStyleTypeInt0) == (1)) ? R.color.btn_background2 : R.color.gray_f1;
        }
        if ((dirtyFlags & 0x7L) != 0) {

                // Views are touched only when some flag bit is set; both tip text views receive
                // the same color, and views 5 and 7 receive the same background.
                com.ralvator.john.hummingbird.common.BindingUtil.setBackgroundBa(this.mboundView1, androidxDatabindingViewDataBindingSafeUnboxSkinManagerCurrentThemeStyleTypeInt01);
                com.ralvator.john.hummingbird.common.BindingUtil.setBackgroundBa(this.mboundView5, androidxDatabindingViewDataBindingSafeUnboxSkinManagerCurrentThemeStyleTypeInt00);
                com.ralvator.john.hummingbird.common.BindingUtil.setBackgroundBa(this.mboundView7, androidxDatabindingViewDataBindingSafeUnboxSkinManagerCurrentThemeStyleTypeInt00);
                com.ralvator.john.hummingbird.common.BindingUtil.setTextColorBa(this.tvCancel, androidxDatabindingViewDataBindingSafeUnboxSkinManagerCurrentThemeStyleTypeInt03);
                com.ralvator.john.hummingbird.common.BindingUtil.setTextColorBa(this.tvDialogTitle, androidxDatabindingViewDataBindingSafeUnboxSkinManagerCurrentThemeStyleTypeInt1);
                com.ralvator.john.hummingbird.common.BindingUtil.setTextColorBa(this.tvSure, androidxDatabindingViewDataBindingSafeUnboxSkinManagerCurrentThemeStyleTypeInt01_2);
                com.ralvator.john.hummingbird.common.BindingUtil.setTextColorBa(this.tvTipContent, androidxDatabindingViewDataBindingSafeUnboxSkinManagerCurrentThemeStyleTypeInt02);
                com.ralvator.john.hummingbird.common.BindingUtil.setTextColorBa(this.tvTipContent2, androidxDatabindingViewDataBindingSafeUnboxSkinManagerCurrentThemeStyleTypeInt02);
            }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
