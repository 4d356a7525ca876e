/*
 * Binds the skinManager variable to the bind-phone screen's views and recolours them whenever the
 * skin's current theme changes. The constructor maps the inflated view tree into an 11-slot array,
 * passes the named views up to Activity40BindPhoneBinding and forces a first pass through
 * invalidateAll. setSkinManager and changes to the observed currentTheme field set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes those bits under the lock, reads
 * the theme's styleType and applies one of two resource sets to seven views. styleType 1 selects
 * one set; any other value, or a missing manager or theme, selects the other.
 */
package com.ralvator.john.hummingbird.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvator.john.hummingbird.R;

public class Activity40BindPhoneBindingImpl extends Activity40BindPhoneBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.view_top_status, 7);
        sViewsWithIds.put(R.id.etValicode, 8);
        sViewsWithIds.put(R.id.llRightBtn, 9);
        sViewsWithIds.put(R.id.ivCloseX, 10);
    }
    /**
     * Root LinearLayout from slot 0; its background follows the theme.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * TextView from slot 2; it gets the same title colour as tvPhoneNum.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Plain View from slot 5; its background gets the divider resource.
     */
    @NonNull
    private final android.view.View mboundView5;

    public Activity40BindPhoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the slot count, one more than the highest index used (10).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private Activity40BindPhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed local fields; the only one is skinManager.currentTheme,
        // registered as field 0 in executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[7]
            );
        // The layout tags only served to find these views during mapBindings, so each bound view's
        // tag is cleared once it is mapped.
        this.ivBack.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.tvBtnValidate.setTag(null);
        this.tvCommit.setTag(null);
        this.tvPhoneNum.setTag(null);
        // Links this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Raises bit 0x4 so the first executeBindings applies a theme before any variable is set;
        // with a null manager that pass takes the non-1 style branch.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough, because 0x4 alone already drives the
                // full theme pass in executeBindings.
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
        // 14 is the id of the skinManager variable
        if (14 == variableId) {
            setSkinManager((com.ralvator.library.skins.SkinManager) variable);
        }
        else {
            // Any other id is not a variable of this layout, so false tells the caller nothing was
            // stored.
            variableSet = false;
        }
            return variableSet;
    }

    public void setSkinManager(@Nullable com.ralvator.library.skins.SkinManager SkinManager) {
        this.mSkinManager = SkinManager;
        synchronized(this) {
            // Bit 0x2 marks the manager itself as replaced, which makes the next pass re-read its
            // currentTheme field.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the currentTheme ObservableField registered in executeBindings; no
        // other local id is tracked, so they return false.
        switch (localFieldId) {
            case 0 :
                return onChangeSkinManagerCurrentTheme((androidx.databinding.ObservableField<com.ralvator.library.skins.SkinTheme>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSkinManagerCurrentTheme(androidx.databinding.ObservableField<com.ralvator.library.skins.SkinTheme> SkinManagerCurrentTheme, int fieldId) {
        // fieldId 0 is the id ObservableField reports when its value is set; only then is bit 0x1
        // raised and true returned so a rebind follows.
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
        // Copying and clearing the flags in one locked step means a change that arrives during
        // this pass sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralvator.library.skins.SkinManager skinManager = mSkinManager;
        androidx.databinding.ObservableField<com.ralvator.library.skins.SkinTheme> skinManagerCurrentTheme = null;
        com.ralvator.library.skins.SkinTheme skinManagerCurrentThemeGet = null;
        int skinManagerCurrentThemeStyleType = 0;
        boolean styleTypeEq1 = false;
        android.graphics.drawable.Drawable ivBackDrawable = null;
        int rootBackground = 0;
        int titleColor = 0;
        int dividerBackground = 0;
        int validateTextColor = 0;
        int commitBackground = 0;

        // 0x7 covers 0x1 (theme value changed), 0x2 (manager replaced) and 0x4 (invalidateAll);
        // any of them redoes the whole theme pass.
        if ((dirtyFlags & 0x7L) != 0) {
                if (skinManager != null) {
                    skinManagerCurrentTheme = skinManager.currentTheme;
                }
                // Re-points local field 0 at the current manager's theme field, so the previous
                // manager's field no longer triggers rebinds; with a null manager the field is
                // null.
                updateRegistration(0, skinManagerCurrentTheme);

                if (skinManagerCurrentTheme != null) {
                    skinManagerCurrentThemeGet = skinManagerCurrentTheme.get();
                }
                if (skinManagerCurrentThemeGet != null) {
                    skinManagerCurrentThemeStyleType = skinManagerCurrentThemeGet.styleType;
                }
                // Example: a theme with styleType 1 gives true; styleType 2, a null theme value or
                // a null manager leaves the default 0 and gives false.
                styleTypeEq1 = skinManagerCurrentThemeStyleType == 1;
            // mark which resource branches are needed for the current style
            if((dirtyFlags & 0x7L) != 0) {
                if(styleTypeEq1) {
                        // Includes bits 0x10, 0x40, 0x100, 0x400 and 0x1000, which select gray_f2,
                        // gray_F9, selector_btn_blue_24_enable, tv_text_color and title_color
                        // below.
                        dirtyFlags |= 0x5550L;
                } else {
                        // Includes bits 0x8, 0x20, 0x80, 0x200 and 0x800, which select gray_f1_01,
                        // black, the ultrax selector, tv_text_color_ultrax and gray_f1 below.
                        dirtyFlags |= 0x2aa8L;
                }
            }
            ivBackDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(ivBack.getContext(), styleTypeEq1 ? R.drawable.login40_back : R.drawable.iv_back_left_ultrax);
        }
        // Each resource id is kept only if its branch bit was raised above and is otherwise 0;
        // when no 0x7 bit was set, all of them stay 0 and nothing is applied.
        int colorTitleColor = ((dirtyFlags & 0x1000L) != 0) ? R.color.title_color : 0;
        int colorGrayF2 = ((dirtyFlags & 0x10L) != 0) ? R.color.gray_f2 : 0;
        int drawableSelectorBtnBlue24Enable = ((dirtyFlags & 0x100L) != 0) ? R.drawable.selector_btn_blue_24_enable : 0;
        int colorGrayF1 = ((dirtyFlags & 0x800L) != 0) ? R.color.gray_f1 : 0;
        int colorGrayF9 = ((dirtyFlags & 0x40L) != 0) ? R.color.gray_F9 : 0;
        int colorTvTextColorUltrax = ((dirtyFlags & 0x200L) != 0) ? R.color.tv_text_color_ultrax : 0;
        int colorTvTextColor = ((dirtyFlags & 0x400L) != 0) ? R.color.tv_text_color : 0;
        int drawableSelectorBtnBlue24EnableUltrax = ((dirtyFlags & 0x80L) != 0) ? R.drawable.selector_btn_blue_24_enable_ultrax : 0;
        int colorGrayF101 = ((dirtyFlags & 0x8L) != 0) ? R.color.gray_f1_01 : 0;
        int colorBlack = ((dirtyFlags & 0x20L) != 0) ? R.color.black : 0;

        if ((dirtyFlags & 0x7L) != 0) {
            // Picks the style-1 or the other resource for each target; tvPhoneNum and the slot-2
            // TextView share titleColor.
            dividerBackground = styleTypeEq1 ? colorGrayF2 : colorGrayF101;
            rootBackground = styleTypeEq1 ? colorGrayF9 : colorBlack;
            commitBackground = styleTypeEq1 ? drawableSelectorBtnBlue24Enable : drawableSelectorBtnBlue24EnableUltrax;
            validateTextColor = styleTypeEq1 ? colorTvTextColor : colorTvTextColorUltrax;
            titleColor = styleTypeEq1 ? colorTitleColor : colorGrayF1;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivBack, ivBackDrawable);
            // BindingUtil receives raw resource ids from R, not resolved colour values.
            com.ralvator.john.hummingbird.common.BindingUtil.setBackgroundBa(this.mboundView0, rootBackground);
            com.ralvator.john.hummingbird.common.BindingUtil.setTextColorBa(this.mboundView2, titleColor);
            com.ralvator.john.hummingbird.common.BindingUtil.setBackgroundBa(this.mboundView5, dividerBackground);
            com.ralvator.john.hummingbird.common.BindingUtil.setTextColorBa(this.tvBtnValidate, validateTextColor);
            com.ralvator.john.hummingbird.common.BindingUtil.setBackgroundBa(this.tvCommit, commitBackground);
            com.ralvator.john.hummingbird.common.BindingUtil.setTextColorBa(this.tvPhoneNum, titleColor);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x4 before any
     * pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
