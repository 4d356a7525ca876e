/*
 * Binds a phone-validation screen's views and recolours them for a day or night skin, which it
 * reads from the observable current theme of a SkinManager. The constructor maps the inflated
 * views into fields, clears their binding tags and calls invalidateAll, which marks everything
 * dirty and requests a rebind. setSkinManager and onFieldChange OR bits into mDirtyFlags: 0x1
 * means the theme value changed, 0x4 means the skin manager was replaced, and 0x8 means a full
 * refresh. executeBindings consumes those bits on the next binding pass. The theme field is
 * registered as local field 0, so its changes come back through onFieldChange.
 */
package com.ralvator.john.hummingbird.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralvator.john.hummingbird.R;

public class Activity40ValidatePhoneBindingImpl extends Activity40ValidatePhoneBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_top_status, 9);
        sViewsWithIds.put(R.id.rlPhoneInput, 10);
        sViewsWithIds.put(R.id.etValicode, 11);
        sViewsWithIds.put(R.id.llRightBtn, 12);
        sViewsWithIds.put(R.id.ivCloseX, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.view.View mboundView7;

    public Activity40ValidatePhoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private Activity40ValidatePhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots, used by the single registration of the current
        // theme field at slot 0.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[9]
            );
        this.ivBack.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView7 = (android.view.View) bindings[7];
        this.mboundView7.setTag(null);
        this.tvBtnValidate.setTag(null);
        this.tvCommit.setTag(null);
        this.tvContentTip.setTag(null);
        this.tvNumberTip.setTag(null);
        this.tvPhoneNum.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x8 on its own is enough because every check in
                // executeBindings tests the 0xd mask, which includes it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any flag is unprocessed, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an unknown variable id, so the caller can tell that the variable does
        // not belong to this layout.
        boolean variableSet = true;
        // 17: updateType, 14: skinManager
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

    @Override
    public void setUpdateType(@Nullable java.lang.Integer UpdateType) {
        // Only stores the value. No dirty bit is set, no rebind is requested, and executeBindings
        // never reads it.
        this.mUpdateType = UpdateType;
    }
    @Override
    public void setSkinManager(@Nullable com.ralvator.library.skins.SkinManager SkinManager) {
        this.mSkinManager = SkinManager;
        synchronized(this) {
            // Bit 0x4 is inside the 0xd mask, so the next pass re-reads the theme from the new
            // manager.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the currentTheme field registered in executeBindings. Any other slot
                // reports no change.
                return onChangeSkinManagerCurrentTheme((androidx.databinding.ObservableField<com.ralvator.library.skins.SkinTheme>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSkinManagerCurrentTheme(androidx.databinding.ObservableField<com.ralvator.library.skins.SkinTheme> SkinManagerCurrentTheme, int fieldId) {
        // 0 means any property changed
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
        // Takes a snapshot of the flags and clears them under the lock. A change that arrives
        // mid-pass then sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralvator.library.skins.SkinManager skinManager = mSkinManager;
        boolean isNight = false;
        android.graphics.drawable.Drawable ivBackDrawable = null;
        com.ralvator.library.skins.SkinTheme skinManagerCurrentThemeGet = null;
        int skinManagerCurrentThemeGetStyleType = 0;
        androidx.databinding.ObservableField<com.ralvator.library.skins.SkinTheme> skinManagerCurrentTheme = null;
        int mboundView0Background = 0;
        int mboundView7Background = 0;
        int tvBtnValidateTextColor = 0;
        int tvCommitTextColor = 0;
        int tvCommitBackground = 0;
        int tvContentTipTextColor = 0;
        int tvPhoneNumTextColor = 0;
        int tvTitleTextColor = 0;

        if ((dirtyFlags & 0xdL) != 0) {
                // Each step of the chain tolerates null. With no manager, no theme field or no
                // theme value, the style type stays 0 and the day resources are used.
                if (skinManager != null) {
                    // read skinManager.currentTheme
                    skinManagerCurrentTheme = skinManager.currentTheme;
                }
                // Registering null drops the listener on a previously tracked theme field, so a
                // replaced manager's field stops triggering rebinds.
                updateRegistration(0, skinManagerCurrentTheme);

                if (skinManagerCurrentTheme != null) {
                    // read skinManager.currentTheme.get()
                    skinManagerCurrentThemeGet = skinManagerCurrentTheme.get();
                }

                if (skinManagerCurrentThemeGet != null) {
                    // read skinManager.currentTheme.get().styleType
                    skinManagerCurrentThemeGetStyleType = skinManagerCurrentThemeGet.styleType;
                }

                // style type 1 selects the night resources
                isNight = skinManagerCurrentThemeGetStyleType == 1;
            if((dirtyFlags & 0xdL) != 0) {
                if(isNight) {
                        // These bits choose which branch's resource ids are resolved below. For
                        // example, night adds 0x20, so colorGray_f2 becomes R.color.gray_f2, while
                        // colorGray_f1_01, guarded by the day bit 0x10, stays 0.
                        dirtyFlags |= 0x2aaaa0L;
                }
                else {
                        dirtyFlags |= 0x155550L;
                }
            }
            ivBackDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(ivBack.getContext(), isNight ? R.drawable.login40_back : R.drawable.iv_back_left_ultrax);
        }
        // resource ids are only resolved for the branch flagged above
        int colorTitleColor = ((dirtyFlags & 0x80080L) != 0) ? R.color.title_color : 0;
        int colorBgColorUltrax = ((dirtyFlags & 0x100L) != 0) ? R.color.bg_color_ultrax : 0;
        int colorGray_f2 = ((dirtyFlags & 0x20L) != 0) ? R.color.gray_f2 : 0;
        int drawableBtnBlue24Enable = ((dirtyFlags & 0x20000L) != 0) ? R.drawable.selector_btn_blue_24_enable : 0;
        int colorGray_f1 = ((dirtyFlags & 0x40000L) != 0) ? R.color.gray_f1 : 0;
        int drawableBtnLightGreenBg = ((dirtyFlags & 0x10000L) != 0) ? R.drawable.selector_btn_light_green_bg_ultrax : 0;
        int colorSuppertColor = ((dirtyFlags & 0x800L) != 0) ? R.color.suppert_color : 0;
        int colorTvTextColor = ((dirtyFlags & 0x200L) != 0) ? R.color.tv_text_color : 0;
        int drawableBtnTextColorEnable = ((dirtyFlags & 0x1000L) != 0) ? R.drawable.selector_btn_textcolor_enable_ultrax : 0;
        // gray_f1_06 is tested against two day bits, 0x40 and 0x400, because it feeds both the
        // content tip and the phone number colours. title_color does the same with 0x80 and
        // 0x80000 for night.
        int colorGray_f1_06 = ((dirtyFlags & 0x440L) != 0) ? R.color.gray_f1_06 : 0;
        int colorWhite = ((dirtyFlags & 0x2000L) != 0) ? R.color.white : 0;
        int colorMainBg = ((dirtyFlags & 0x8000L) != 0) ? R.color.main_bg : 0;
        int colorGray_f1_01 = ((dirtyFlags & 0x10L) != 0) ? R.color.gray_f1_01 : 0;
        int colorBlack = ((dirtyFlags & 0x4000L) != 0) ? R.color.black : 0;

        // Each value picked here is one of the ids resolved above for the same branch, so the
        // other branch's zero is never applied.
        if ((dirtyFlags & 0xdL) != 0) {
            mboundView7Background = isNight ? colorGray_f2 : colorGray_f1_01;
            tvContentTipTextColor = isNight ? colorTitleColor : colorGray_f1_06;
            tvBtnValidateTextColor = isNight ? colorTvTextColor : colorBgColorUltrax;
            tvPhoneNumTextColor = isNight ? colorSuppertColor : colorGray_f1_06;
            tvCommitTextColor = isNight ? colorWhite : drawableBtnTextColorEnable;
            mboundView0Background = isNight ? colorMainBg : colorBlack;
            tvCommitBackground = isNight ? drawableBtnBlue24Enable : drawableBtnLightGreenBg;
            tvTitleTextColor = isNight ? colorTitleColor : colorGray_f1;
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivBack, ivBackDrawable);
            com.ralvator.john.hummingbird.common.BindingUtil.setBackgroundBa(this.mboundView0, mboundView0Background);
            com.ralvator.john.hummingbird.common.BindingUtil.setBackgroundBa(this.mboundView7, mboundView7Background);
            com.ralvator.john.hummingbird.common.BindingUtil.setTextColorBa(this.tvBtnValidate, tvBtnValidateTextColor);
            com.ralvator.john.hummingbird.common.BindingUtil.setTextColorBa(this.tvCommit, tvCommitTextColor);
            com.ralvator.john.hummingbird.common.BindingUtil.setBackgroundBa(this.tvCommit, tvCommitBackground);
            com.ralvator.john.hummingbird.common.BindingUtil.setTextColorBa(this.tvContentTip, tvContentTipTextColor);
            // tvNumberTip reuses the phone-number colour, so both texts always change together.
            com.ralvator.john.hummingbird.common.BindingUtil.setTextColorBa(this.tvNumberTip, tvPhoneNumTextColor);
            com.ralvator.john.hummingbird.common.BindingUtil.setTextColorBa(this.tvPhoneNum, tvPhoneNumTextColor);
            com.ralvator.john.hummingbird.common.BindingUtil.setTextColorBa(this.tvTitle, tvTitleTextColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
