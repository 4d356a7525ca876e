/*
 * Applies the skin theme to the untitled OK tip dialog. setSkinManager (bit 0x2), invalidateAll
 * (0x4) and a set on the manager's currentTheme observable (0x1) each mark mDirtyFlags and request
 * a rebind. The next executeBindings reads the theme's styleType and sends the chosen resource ids
 * to BindingUtil2. The targets are the container in slot 1, the line view in slot 3, tvSure and
 * tvTipContent.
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

public class DialogMyTipOkNoTitleBindingImpl extends DialogMyTipOkNoTitleBinding  {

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
    private final View mboundView3;

    public DialogMyTipOkNoTitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns five slots, 0 to 4, indexed by binding tag, and all of them are used
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogMyTipOkNoTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // tvSure is slot 4 and tvTipContent is slot 2. The count 1 covers the single observed
        // field.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Clearing each tag removes the marker that mapBindings relied on to find that view.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.tvSure.setTag(null);
        this.tvTipContent.setTag(null);
        // The root must be tagged and every field set before invalidateAll schedules the first
        // pass that reads them.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * A plain assignment of 0x4 suffices, since executeBindings acts on any bit inside 0x7.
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
     * Unknown ids return false. BR.skinManager is cast and forwarded to setSkinManager.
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
     * Accepts null, in which case the next pass treats styleType as 0. notifyPropertyChanged runs
     * before the rebind is scheduled.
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
     * Only BR._all marks bit 0x1. A true result has the base class schedule the rebind.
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
        // Taking and zeroing the flags under the lock keeps any change made mid-pass for the next
        // pass.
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
        int tipContentTextColor = 0;
        int tvSureTextColor = 0;

        if ((dirtyFlags & 0x7L) != 0) {

                    // read skinManager.currentTheme
                    skinManagerCurrentTheme1 = (skinManagerValue != null) ? skinManagerValue.currentTheme : null;
                    // Repeated each pass so that the listener follows whichever observable the
                    // current manager holds, or is removed when there is none.
                    updateRegistration(0, skinManagerCurrentTheme1);

                    if (skinManagerCurrentTheme1 != null) {
                        // read skinManager.currentTheme.get()
                        skinManagerCurrentTheme10 = skinManagerCurrentTheme1.get();
                    }

                    // A null manager or theme leaves styleType at 0. Worked example: styleType 1
                    // selects line_bg, title_color, selector_btn_white_14 and tv_text_color.
                    // StyleType 0 selects line_bg_ultrax, gray_f1, selector_btn_gray_14_ultrax and
                    // bg_color_ultrax.
                    if (skinManagerCurrentTheme10 != null) {
                        // read skinManager.currentTheme.get().styleType
                        skinManagerCurrentTheme10StyleType1 = skinManagerCurrentTheme10.styleType;
                    }

                    // read skinManager.currentTheme.get().styleType == 1
                    styleType1SkinThemeStyleTypeInt11 = (skinManagerCurrentTheme10StyleType1) == (1);

                    // resource ids picked by the style type
                    lineBackground = styleType1SkinThemeStyleTypeInt11 ? R.color.line_bg : R.color.line_bg_ultrax;
                    tipContentTextColor = styleType1SkinThemeStyleTypeInt11 ? R.color.title_color : R.color.gray_f1;
                    mboundView1Background = styleType1SkinThemeStyleTypeInt11 ? R.drawable.selector_btn_white_14 : R.drawable.selector_btn_gray_14_ultrax;
                    tvSureTextColor = styleType1SkinThemeStyleTypeInt11 ? R.color.tv_text_color : R.color.bg_color_ultrax;
        }

        // Runs on the same condition as the block above, so each id applied here was computed in
        // this pass.
        if ((dirtyFlags & 0x7L) != 0) {
                    com.ralvator.library.utils.BindingUtil2.setBackgroundBa(this.mboundView1, mboundView1Background);
                    com.ralvator.library.utils.BindingUtil2.setBackgroundBa(this.mboundView3, lineBackground);
                    com.ralvator.library.utils.BindingUtil2.setTextColorBa(this.tvSure, tvSureTextColor);
                    com.ralvator.library.utils.BindingUtil2.setTextColorBa(this.tvTipContent, tipContentTextColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
