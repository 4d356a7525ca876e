/*
 * Applies the skin theme to the dialog_my_tip_ok views. A new manager (bit 0x2), invalidateAll
 * (0x4) or a set on the manager's currentTheme observable (0x1) marks mDirtyFlags and requests a
 * rebind. executeBindings then picks resource ids from the theme's styleType and passes them to
 * BindingUtil2 for the container, the line view and the three TextViews. The view and superclass
 * fields are filled before invalidateAll schedules the first pass.
 */
package com.ralvator.library.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralvator.library.BR;
import com.ralvator.library.R;

public class DialogMyTipOkBindingImpl extends DialogMyTipOkBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final View mboundView4;

    public DialogMyTipOkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns six slots indexed by binding tag, and the private constructor
        // unpacks them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogMyTipOkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // tvSure, tvTipContent and tvTitle come from slots 5, 3 and 2, matching the superclass
        // parameter order. Only one observable is tracked.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Each setTag(null) removes the tag that mapBindings used to locate that view.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.tvSure.setTag(null);
        this.tvTipContent.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Setting exactly 0x4 is enough. It falls within the 0x7 mask, so the next pass recomputes
     * every value.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until the first pass, and again after any later change.
     */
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
     * Returns false for any id except BR.skinManager, leaving the binding untouched.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.skinManager == variableId) {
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
        notifyPropertyChanged(BR.skinManager);
        super.requestRebind();
    }

    /**
     * Local id 0 is the currentTheme registration made in executeBindings. Any other id reports no
     * change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSkinManagerCurrentTheme((androidx.databinding.ObservableField<com.ralvator.library.skins.SkinTheme>) object, fieldId);
        }
        return false;
    }
    /**
     * A set on the ObservableField reports BR._all, which marks bit 0x1. Returning true makes the
     * base class request the rebind.
     */
    private boolean onChangeSkinManagerCurrentTheme(androidx.databinding.ObservableField<com.ralvator.library.skins.SkinTheme> SkinManagerCurrentTheme, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are swapped out under the lock, so changes made during this pass set new bits
        // for another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralvator.library.skins.SkinManager skinManagerValue = mSkinManager;

        boolean styleType1SkinThemeStyleTypeInt11 = false;
        androidx.databinding.ObservableField<com.ralvator.library.skins.SkinTheme> skinManagerCurrentTheme1 = null;
        com.ralvator.library.skins.SkinTheme skinManagerCurrentTheme10 = null;
        int skinManagerCurrentTheme10StyleType1 = 0;
        int mboundView1Background = 0;
        int lineBackground = 0;
        int titleTextColor = 0;
        int tvSureTextColor = 0;

        if ((dirtyFlags & 0x7L) != 0) {

                    // read skinManager.currentTheme
                    skinManagerCurrentTheme1 = (skinManagerValue != null) ? skinManagerValue.currentTheme : null;
                    // Registering on every pass follows a swapped manager to its new observable,
                    // or clears the listener when there is none.
                    updateRegistration(0, skinManagerCurrentTheme1);

                    if (skinManagerCurrentTheme1 != null) {
                        // read skinManager.currentTheme.get()
                        skinManagerCurrentTheme10 = skinManagerCurrentTheme1.get();
                    }

                    // A null theme skips this read, so styleType stays 0. Worked example:
                    // styleType 1 yields title_color for the title and content, tv_text_color for
                    // tvSure, selector_btn_white_14 for slot 1 and line_bg for slot 4. StyleType 0
                    // gives gray_f1, bg_color_ultrax, selector_btn_gray_14_ultrax and
                    // line_bg_ultrax.
                    if (skinManagerCurrentTheme10 != null) {
                        // read skinManager.currentTheme.get().styleType
                        skinManagerCurrentTheme10StyleType1 = skinManagerCurrentTheme10.styleType;
                    }

                    // read skinManager.currentTheme.get().styleType == 1
                    styleType1SkinThemeStyleTypeInt11 = (skinManagerCurrentTheme10StyleType1) == (1);

                    // resource ids picked by the style type
                    titleTextColor = styleType1SkinThemeStyleTypeInt11 ? R.color.title_color : R.color.gray_f1;
                    mboundView1Background = styleType1SkinThemeStyleTypeInt11 ? R.drawable.selector_btn_white_14 : R.drawable.selector_btn_gray_14_ultrax;
                    lineBackground = styleType1SkinThemeStyleTypeInt11 ? R.color.line_bg : R.color.line_bg_ultrax;
                    tvSureTextColor = styleType1SkinThemeStyleTypeInt11 ? R.color.tv_text_color : R.color.bg_color_ultrax;
        }

        // tvTipContent and tvTitle share titleTextColor.
        if ((dirtyFlags & 0x7L) != 0) {
                    com.ralvator.library.utils.BindingUtil2.setBackgroundBa(this.mboundView1, mboundView1Background);
                    com.ralvator.library.utils.BindingUtil2.setBackgroundBa(this.mboundView4, lineBackground);
                    com.ralvator.library.utils.BindingUtil2.setTextColorBa(this.tvSure, tvSureTextColor);
                    com.ralvator.library.utils.BindingUtil2.setTextColorBa(this.tvTipContent, titleTextColor);
                    com.ralvator.library.utils.BindingUtil2.setTextColorBa(this.tvTitle, titleTextColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
