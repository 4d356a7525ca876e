/*
 * Binds the update-phone screen and recolors it from the skin manager's current theme. Three
 * inputs mark mDirtyFlags and request a rebind: setting the manager (bit 0x4), a change in its
 * observable currentTheme (bit 0x1), or invalidateAll (bit 0x8). executeBindings then takes the
 * flags, reads the theme once and evaluates a single test, styleType equal to 1. That test picks
 * the back-arrow drawable, the root and divider backgrounds, and the text colors and commit
 * background. The update type is stored but feeds no view here.
 */
package com.ralvator.john.hummingbird.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.common.BindingUtil;
import com.ralvator.library.skins.SkinManager;
import com.ralvator.library.skins.SkinTheme;

public class Activity40UpdatePhoneBindingImpl extends Activity40UpdatePhoneBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. The ids mapped here fill slots 9 through 16 of the
        // 17-slot array; this class keeps handles to these views but sets no attributes on them.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_top_status, 9);
        sViewsWithIds.put(R.id.rlInputPhone, 10);
        sViewsWithIds.put(R.id.etNewPhone, 11);
        sViewsWithIds.put(R.id.rlInputEmail, 12);
        sViewsWithIds.put(R.id.etNewEmail, 13);
        sViewsWithIds.put(R.id.etValicode, 14);
        sViewsWithIds.put(R.id.llRightBtn, 15);
        sViewsWithIds.put(R.id.ivCloseX, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.view.View mboundView4;
    @NonNull
    private final android.view.View mboundView5;
    @NonNull
    private final android.view.View mboundView7;

    public Activity40UpdatePhoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 17 slots: 0 to 8 hold the views recolored below, and 9 to 16 hold the id-only
        // views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private Activity40UpdatePhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The one watched observable is the theme field, registered as local field 0. The casts
        // must follow the base constructor's parameter order, or a view lands in the wrong field.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[14]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[9]
            );
        // Clears the tags used to find these views during mapping, then ties the root view to this
        // binding.
        this.ivBack.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.view.View) bindings[7];
        this.mboundView7.setTag(null);
        this.tvBtnValidate.setTag(null);
        this.tvCommit.setTag(null);
        this.tvContentTip.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass sets every themed attribute.
        invalidateAll();
    }

    /**
     * Bit 0x8 lies inside the 0xd mask, so the next pass redoes every themed attribute. There is
     * no included binding to invalidate.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
     * Id 17 goes to setUpdateType and id 14 to setSkinManager, and anything else returns false. A
     * value of the wrong type fails its cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (17 == variableId) {
            setUpdateType((java.lang.Integer) variable);
        }
        else if (14 == variableId) {
            setSkinManager((com.ralvator.library.skins.SkinManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the value: it sets no dirty bit and requests no rebind, so no view changes when
     * it is set.
     */
    @Override
    public void setUpdateType(@Nullable java.lang.Integer UpdateType) {
        this.mUpdateType = UpdateType;
    }

    /**
     * Bit 0x4 makes the next pass re-read the theme through the new manager; a null manager yields
     * the non-matching style.
     */
    @Override
    public void setSkinManager(@Nullable com.ralvator.library.skins.SkinManager SkinManager) {
        this.mSkinManager = SkinManager;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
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
     * Only fieldId 0, a whole-value change of the theme field, marks bit 0x1. Returning true lets
     * the base class schedule a rebind.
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
        // Swapping the flags out under the lock means a setter that runs mid-pass marks bits for
        // the following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int skinManagerCurrentThemeStyleTypeInt1 = 0;
        int androidxDatabindingViewDataBindingSafeUnboxSkinManagerCurrentThemeStyleType = 0;
        SkinManager mSkinManager = this.mSkinManager;
        java.lang.Boolean skinManagerCurrentThemeStyleTypeInt1Int0 = false;
        SkinTheme skinManagerCurrentThemeGetValue = null;
        ObservableField<SkinTheme> skinManagerCurrentTheme = null;
        Drawable ivBackDrawable = null;

        // 0xd is 0x1 | 0x4 | 0x8, that is, a theme change, a new manager, or invalidateAll.
        if ((dirtyFlags & 0xdL) != 0) {



                if (mSkinManager != null) {
                    // read SkinManager.currentTheme
                    skinManagerCurrentTheme = mSkinManager.currentTheme;
                }
                // Moves listener slot 0 onto the current manager's theme field; a null field drops
                // the previous listener.
                updateRegistration(0, skinManagerCurrentTheme);


                if (skinManagerCurrentTheme != null) {
                    // read SkinManager.currentTheme.get()
                    skinManagerCurrentThemeGetValue = skinManagerCurrentTheme.get();
                }


                // With no manager, field or theme, styleType stays 0 and the test below is false.
                if (skinManagerCurrentThemeGetValue != null) {
                    // read SkinManager.currentTheme.get().styleType
                    skinManagerCurrentThemeStyleTypeInt1 = skinManagerCurrentThemeGetValue.styleType;
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(SkinManager.currentTheme.get().styleType)
                androidxDatabindingViewDataBindingSafeUnboxSkinManagerCurrentThemeStyleType = androidx.databinding.ViewDataBinding.safeUnbox(skinManagerCurrentThemeStyleTypeInt1);
                // read (androidx.databinding.ViewDataBinding.safeUnbox(SkinManager.currentTheme.get().styleType)) == (1)
                skinManagerCurrentThemeStyleTypeInt1Int0 = (androidxDatabindingViewDataBindingSafeUnboxSkinManagerCurrentThemeStyleType) == (1);
            // Sets one local bit per themed resource for the chosen branch: 0x20, 0x80 up to
            // 0x80000 when styleType is 1, and 0x10, 0x40 up to 0x40000 otherwise. The resource
            // lines below read these bits, so only the chosen branch's ids become nonzero.
            if((dirtyFlags & 0xdL) != 0) {
                if(skinManagerCurrentThemeStyleTypeInt1Int0) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                }
            }
            // read (SkinManager.currentTheme.get().styleType) == (1) ? @drawable/login40_back : @drawable/iv_back_left_ultrax
            ivBackDrawable = AppCompatResources.getDrawable(ivBack.getContext(), ((skinManagerCurrentThemeStyleTypeInt1Int0) ? (R.drawable.login40_back) : (R.drawable.iv_back_left_ultrax)));
        }
        // resource ids picked by the flags set above
        int titleColor = (dirtyFlags & 0x20080L) != 0 ? R.color.title_color : 0;
        // Example with styleType 1: grayF2, titleColor, tvTextColor, white, mainBg and
        // selectorBtnBlue24Enable get ids. bgColorUltrax, grayF101, grayF106, grayF1, black and
        // both ultrax selectors stay 0.
        int bgColorUltrax = (dirtyFlags & 0x100L) != 0 ? R.color.bg_color_ultrax : 0;
        int grayF2 = (dirtyFlags & 0x20L) != 0 ? R.color.gray_f2 : 0;
        int selectorBtnBlue24Enable = (dirtyFlags & 0x8000L) != 0 ? R.drawable.selector_btn_blue_24_enable : 0;
        int grayF1 = (dirtyFlags & 0x10000L) != 0 ? R.color.gray_f1 : 0;
        int selectorBtnLightGreenBgUltrax = (dirtyFlags & 0x4000L) != 0 ? R.drawable.selector_btn_light_green_bg_ultrax : 0;
        int tvTextColor = (dirtyFlags & 0x200L) != 0 ? R.color.tv_text_color : 0;
        int selectorBtnTextcolorEnableUltrax = (dirtyFlags & 0x400L) != 0 ? R.drawable.selector_btn_textcolor_enable_ultrax : 0;
        int grayF106 = (dirtyFlags & 0x40L) != 0 ? R.color.gray_f1_06 : 0;
        int white = (dirtyFlags & 0x800L) != 0 ? R.color.white : 0;
        int mainBg = (dirtyFlags & 0x2000L) != 0 ? R.color.main_bg : 0;
        int grayF101 = (dirtyFlags & 0x10L) != 0 ? R.color.gray_f1_01 : 0;
        int black = (dirtyFlags & 0x1000L) != 0 ? R.color.black : 0;
        int mboundView0Background = 0;
        int dividerBackground = 0;
        int tvBtnValidateTextColor = 0;
        int tvCommitTextColor = 0;
        int tvCommitBackground = 0;
        int tvContentTipTextColor = 0;
        int tvTitleTextColor = 0;

        // Each attribute takes the id from its branch, and the zero side is never chosen. With
        // styleType 1: dividers gray_f2, title and tip title_color, validate text tv_text_color,
        // commit text white on selector_btn_blue_24_enable, root main_bg. Otherwise: dividers
        // gray_f1_01, title gray_f1, tip gray_f1_06, validate bg_color_ultrax, commit
        // selector_btn_textcolor_enable_ultrax on selector_btn_light_green_bg_ultrax, root black.
        if ((dirtyFlags & 0xdL) != 0) {
            dividerBackground = (skinManagerCurrentThemeStyleTypeInt1Int0) ? (grayF2) : (grayF101);
            tvContentTipTextColor = (skinManagerCurrentThemeStyleTypeInt1Int0) ? (titleColor) : (grayF106);
            tvBtnValidateTextColor = (skinManagerCurrentThemeStyleTypeInt1Int0) ? (tvTextColor) : (bgColorUltrax);
            tvCommitTextColor = (skinManagerCurrentThemeStyleTypeInt1Int0) ? (white) : (selectorBtnTextcolorEnableUltrax);
            mboundView0Background = (skinManagerCurrentThemeStyleTypeInt1Int0) ? (mainBg) : (black);
            tvCommitBackground = (skinManagerCurrentThemeStyleTypeInt1Int0) ? (selectorBtnBlue24Enable) : (selectorBtnLightGreenBgUltrax);
            tvTitleTextColor = (skinManagerCurrentThemeStyleTypeInt1Int0) ? (titleColor) : (grayF1);
        }
        // Guarded by the same mask that computed the values, so the zero defaults are never
        // applied to the views.
        if ((dirtyFlags & 0xdL) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.ivBack, ivBackDrawable);
            BindingUtil.setBackgroundBa(this.mboundView0, mboundView0Background);
            // The three plain views at slots 4, 5 and 7 share one background id.
            BindingUtil.setBackgroundBa(this.mboundView4, dividerBackground);
            BindingUtil.setBackgroundBa(this.mboundView5, dividerBackground);
            BindingUtil.setBackgroundBa(this.mboundView7, dividerBackground);
            BindingUtil.setTextColorBa(this.tvBtnValidate, tvBtnValidateTextColor);
            BindingUtil.setTextColorBa(this.tvCommit, tvCommitTextColor);
            BindingUtil.setBackgroundBa(this.tvCommit, tvCommitBackground);
            BindingUtil.setTextColorBa(this.tvContentTip, tvContentTipTextColor);
            BindingUtil.setTextColorBa(this.tvTitle, tvTitleTextColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
