/*
 * Styles the connect-function dialog from the current skin theme. setSkinManager stores the
 * manager and sets dirty bit 0x2, the theme's ObservableField registered in slot 0 sets bit 0x1 on
 * change, and invalidateAll sets 0x4; each requests a rebind. executeBindings then takes and
 * clears the bits, follows manager, field and theme to styleType, and picks one of two resource
 * sets for a container background, two plain views' backgrounds and four text colours. A null at
 * any step leaves styleType at 0 and selects the non-1 set.
 */
package com.ralvator.john.hummingbird.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralvator.john.hummingbird.R;

public class DialogConnectFunctionBindingImpl extends DialogConnectFunctionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id-only views, all eight slots, 0 to 7, are found through the markers placed on
        // views in the layout.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.view.View mboundView4;
    @NonNull
    private final android.view.View mboundView6;

    public DialogConnectFunctionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects eight view references into an array indexed by slot for the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogConnectFunctionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved for SkinManager.currentTheme; slots 5, 2, 7 and 3 become
        // tvCancel, tvDialogTitle, tvSure and tvTipContent.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 =  (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 =  (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 =  (android.view.View) bindings[4];
        // Slots 4 and 6 are plain Views that later receive the same background colour resource.
        this.mboundView4.setTag(null);
        this.mboundView6 =  (android.view.View) bindings[6];
        this.mboundView6.setTag(null);
        this.tvCancel.setTag(null);
        this.tvDialogTitle.setTag(null);
        this.tvSure.setTag(null);
        this.tvTipContent.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can return the same instance for
        // that view.
        setRootTag(root);
        // Ensures the first pass applies theme resources even before any SkinManager is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, collapsing pending bits into the single full-refresh
                // bit inside mask 0x7.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Locked read, so a bit set by a setter on another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 14 is handled, cast to SkinManager; any other id returns false to signal that
        // nothing was applied.
        if (14 == variableId) {
            setSkinManager((com.ralvator.library.skins.SkinManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registration of the new manager's currentTheme happens in the next executeBindings, not
     * here.
     */
    public void setSkinManager(@Nullable com.ralvator.library.skins.SkinManager SkinManager) {
        this.mSkinManager = SkinManager;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        // notifyPropertyChanged informs outside observers of property 14; requestRebind schedules
        // this binding's own update.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registration; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeSkinManagerCurrentTheme((androidx.databinding.ObservableField<com.ralvator.library.skins.SkinTheme>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSkinManagerCurrentTheme(androidx.databinding.ObservableField<com.ralvator.library.skins.SkinTheme> SkinManagerCurrentTheme, int fieldId) {
        // field id 0 means the whole observable changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Returning true after setting bit 0x1 makes the base class schedule a rebind.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending bits in one locked step, so a change during this pass
        // triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralvator.library.skins.SkinManager skinManager = mSkinManager;
        androidx.databinding.ObservableField<com.ralvator.library.skins.SkinTheme> skinManagerCurrentTheme = null;
        boolean isDarkMode = false;
        com.ralvator.library.skins.SkinTheme skinManagerCurrentThemeGet = null;
        int skinManagerCurrentThemeStyleType = 0;
        int skinManagerCurrentThemeStyleTypeInt1 = 0;
        int skinManagerCurrentThemeStyleTypeInt11 = 0;
        int skinManagerCurrentThemeStyleTypeInt2 = 0;
        int skinManagerCurrentThemeStyleTypeInt3 = 0;

        // Bits 0x1, 0x2 and 0x4 all cause the same full recomputation.
        if ((dirtyFlags & 0x7L) != 0) {



                if (skinManager != null) {
                    // read SkinManager.currentTheme
                    skinManagerCurrentTheme = skinManager.currentTheme;
                }
                // Re-registering each pass moves the listener to the current manager's field, or
                // drops it when the manager is null.
                updateRegistration(0, skinManagerCurrentTheme);


                if (skinManagerCurrentTheme != null) {
                    // read SkinManager.currentTheme.get()
                    skinManagerCurrentThemeGet = skinManagerCurrentTheme.get();
                }


                // Without a theme, styleType stays 0 and the comparison below is false.
                if (skinManagerCurrentThemeGet != null) {
                    // read SkinManager.currentTheme.get().styleType
                    skinManagerCurrentThemeStyleType = skinManagerCurrentThemeGet.styleType;
                }


                // read SkinManager.currentTheme.get().styleType == 1
                isDarkMode = (skinManagerCurrentThemeStyleType) == (1);
            // The branch bits go only into the local copy; the updates below are gated by mask 0x7
            // alone.
            if((dirtyFlags & 0x7L) != 0) {
                if(isDarkMode) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x550L;
                }
                else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2a8L;
                }
            }


                // read SkinManager.currentTheme.get().styleType == 1 ? R.color.tv_text_color : R.color.bg_color_ultrax
                skinManagerCurrentThemeStyleTypeInt1 = ((isDarkMode) ? (R.color.tv_text_color) : (R.color.bg_color_ultrax));
                // read SkinManager.currentTheme.get().styleType == 1 ? R.color.line_bg : R.color.line_bg_ultrax
                skinManagerCurrentThemeStyleTypeInt2 = ((isDarkMode) ? (R.color.line_bg) : (R.color.line_bg_ultrax));
                // read SkinManager.currentTheme.get().styleType == 1 ? R.color.title_color : R.color.gray_f1
                skinManagerCurrentThemeStyleTypeInt11 = ((isDarkMode) ? (R.color.title_color) : (R.color.gray_f1));
                // read SkinManager.currentTheme.get().styleType == 1 ? R.drawable.selector_btn_white_14 : R.drawable.selector_btn_gray_14_ultrax
                skinManagerCurrentThemeStyleType = ((isDarkMode) ? (R.drawable.selector_btn_white_14) : (R.drawable.selector_btn_gray_14_ultrax));
                // read SkinManager.currentTheme.get().styleType == 1 ? R.color.btn_background2 : R.color.gray_f1
                skinManagerCurrentThemeStyleTypeInt3 = ((isDarkMode) ? (R.color.btn_background2) : (R.color.gray_f1));
        }
        // By this point skinManagerCurrentThemeStyleType no longer holds the style type but the
        // drawable picked after the comparison, and that drawable is what mboundView1 receives.
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: styleType 1 gives selector_btn_white_14, line_bg for both plain views,
            // btn_background2 for tvCancel, title_color for title and tip, and tv_text_color for
            // tvSure; any other value gives selector_btn_gray_14_ultrax, line_bg_ultrax, gray_f1
            // three times, and bg_color_ultrax.
            com.ralvator.john.hummingbird.common.BindingUtil.setBackgroundBa(this.mboundView1, skinManagerCurrentThemeStyleType);
            com.ralvator.john.hummingbird.common.BindingUtil.setBackgroundBa(this.mboundView4, skinManagerCurrentThemeStyleTypeInt2);
            com.ralvator.john.hummingbird.common.BindingUtil.setBackgroundBa(this.mboundView6, skinManagerCurrentThemeStyleTypeInt2);
            com.ralvator.john.hummingbird.common.BindingUtil.setTextColorBa(this.tvCancel, skinManagerCurrentThemeStyleTypeInt3);
            com.ralvator.john.hummingbird.common.BindingUtil.setTextColorBa(this.tvDialogTitle, skinManagerCurrentThemeStyleTypeInt11);
            com.ralvator.john.hummingbird.common.BindingUtil.setTextColorBa(this.tvSure, skinManagerCurrentThemeStyleTypeInt1);
            com.ralvator.john.hummingbird.common.BindingUtil.setTextColorBa(this.tvTipContent, skinManagerCurrentThemeStyleTypeInt11);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): SkinManager.currentTheme
        flag 1 (0x2L): SkinManager
        flag 2 (0x4L): invalidateAll
        flags 3-12 (0x8L-0x1000L): branches of SkinManager.currentTheme.get().styleType == 1
    flag mapping end*/
}
