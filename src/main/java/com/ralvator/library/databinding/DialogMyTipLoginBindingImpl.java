/*
 * Keeps the login tip dialog's colors and backgrounds in step with the skin theme. setSkinManager,
 * invalidateAll or a change to the manager's currentTheme observable sets a bit in mDirtyFlags
 * (0x2, 0x4 and 0x1) and requests a rebind. executeBindings later reads the theme's styleType and
 * hands the matching resource ids to BindingUtil2 for each view. All views must be mapped before
 * invalidateAll runs, because that call schedules the first pass that reads them.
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

public class DialogMyTipLoginBindingImpl extends DialogMyTipLoginBinding  {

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
    @NonNull
    private final View mboundView6;

    public DialogMyTipLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the 8 views of the inflated tree, indexed by their binding tags.
        // Both lookup tables are null, so it collects nothing else.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogMyTipLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is tracked: the currentTheme observable, under id 0. The four TextViews
        // go to the superclass from their slots in the mapped array.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        // setTag(null) on each mapped view clears the tag that mapBindings used to locate it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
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
        // Attaches this binding to the root view, then invalidateAll schedules the first full
        // binding.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * This assigns rather than ORs. 0x4 alone passes the 0x7 mask in executeBindings, so every
     * view is rebound on the next pass.
     */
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

    /**
     * Only BR.skinManager is accepted. Any other id returns false and changes nothing, and a value
     * of another type fails at the cast.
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

    /**
     * Null is allowed: executeBindings then keeps styleType at 0 and applies the non-1 resources.
     * The views are updated on the scheduled rebind, not here.
     */
    public void setSkinManager(@Nullable com.ralvator.library.skins.SkinManager SkinManager) {
        this.mSkinManager = SkinManager;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.skinManager);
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
     * Only a whole-value change marks bit 0x1; this is BR._all, which ObservableField.set reports.
     * Returning true lets the base class schedule the rebind.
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
        // The flags are copied and cleared under the lock. A change that arrives while views are
        // being updated therefore sets fresh bits and gets its own pass instead of being lost.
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
        int tvCancelTextColor = 0;
        int titleTextColor = 0;
        int tvSureTextColor = 0;

        if ((dirtyFlags & 0x7L) != 0) {

                    // read skinManager.currentTheme
                    skinManagerCurrentTheme1 = (skinManagerValue != null) ? skinManagerValue.currentTheme : null;
                    // Registering again on every pass moves the listener to the new manager's
                    // observable when the manager changes, or drops it when there is none.
                    updateRegistration(0, skinManagerCurrentTheme1);

                    if (skinManagerCurrentTheme1 != null) {
                        // read skinManager.currentTheme.get()
                        skinManagerCurrentTheme10 = skinManagerCurrentTheme1.get();
                    }

                    if (skinManagerCurrentTheme10 != null) {
                        // read skinManager.currentTheme.get().styleType
                        skinManagerCurrentTheme10StyleType1 = skinManagerCurrentTheme10.styleType;
                    }

                    // read skinManager.currentTheme.get().styleType == 1
                    styleType1SkinThemeStyleTypeInt11 = (skinManagerCurrentTheme10StyleType1) == (1);

                    // resource ids picked by the style type
                    titleTextColor = styleType1SkinThemeStyleTypeInt11 ? R.color.title_color : R.color.gray_f1;
                    // Worked example: styleType 1 gives title_color for the title and content,
                    // btn_background2 for cancel, selector_btn_white_14 behind slot 1, line_bg for
                    // slots 4 and 6, and tv_text_color for sure. A null manager, a null theme, or
                    // styleType 0 or 2 gives gray_f1, gray_f1, selector_btn_gray_14_ultrax,
                    // line_bg_ultrax and bg_color_ultrax.
                    tvCancelTextColor = styleType1SkinThemeStyleTypeInt11 ? R.color.btn_background2 : R.color.gray_f1;
                    mboundView1Background = styleType1SkinThemeStyleTypeInt11 ? R.drawable.selector_btn_white_14 : R.drawable.selector_btn_gray_14_ultrax;
                    lineBackground = styleType1SkinThemeStyleTypeInt11 ? R.color.line_bg : R.color.line_bg_ultrax;
                    tvSureTextColor = styleType1SkinThemeStyleTypeInt11 ? R.color.tv_text_color : R.color.bg_color_ultrax;
        }

        // titleTextColor colors both the title and the content, and lineBackground fills both
        // plain views in slots 4 and 6.
        if ((dirtyFlags & 0x7L) != 0) {
                    com.ralvator.library.utils.BindingUtil2.setBackgroundBa(this.mboundView1, mboundView1Background);
                    com.ralvator.library.utils.BindingUtil2.setBackgroundBa(this.mboundView4, lineBackground);
                    com.ralvator.library.utils.BindingUtil2.setBackgroundBa(this.mboundView6, lineBackground);
                    com.ralvator.library.utils.BindingUtil2.setTextColorBa(this.tvCancel, tvCancelTextColor);
                    com.ralvator.library.utils.BindingUtil2.setTextColorBa(this.tvDialogTitle, titleTextColor);
                    com.ralvator.library.utils.BindingUtil2.setTextColorBa(this.tvSure, tvSureTextColor);
                    com.ralvator.library.utils.BindingUtil2.setTextColorBa(this.tvTipContent, titleTextColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
