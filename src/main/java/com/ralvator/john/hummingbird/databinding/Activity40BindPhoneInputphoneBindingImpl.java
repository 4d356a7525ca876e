/*
 * Drives the bind-phone input screen's colours from the skinManager variable. The constructor maps
 * the view tree into a 9-slot array, hands five named views to
 * Activity40BindPhoneInputphoneBinding and calls invalidateAll for a first pass. setSkinManager
 * and value changes on the manager's currentTheme field set bits in mDirtyFlags and request a
 * rebind. executeBindings takes those bits under the lock, derives whether styleType equals 1 and
 * applies the matching resource set to six views, the back icon included.
 */
package com.ralvator.john.hummingbird.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvator.john.hummingbird.R;

public class Activity40BindPhoneInputphoneBindingImpl extends Activity40BindPhoneInputphoneBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.view_top_status, 6);
        sViewsWithIds.put(R.id.etNewPhone, 7);
        sViewsWithIds.put(R.id.ivCloseX, 8);
    }
    /**
     * Root LinearLayout from slot 0; it receives rootBackground.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * TextViews in slots 2 and 3 both take titleColor.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Plain View in slot 4 that receives the divider background.
     */
    @NonNull
    private final android.view.View mboundView4;

    public Activity40BindPhoneInputphoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots cover indexes 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private Activity40BindPhoneInputphoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the theme ObservableField, used as field 0.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[6]
            );
        // Each bound view's tag has done its job once mapBindings has located the view, so it is
        // cleared.
        this.ivBack.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.tvCommit.setTag(null);
        setRootTag(root);
        // Bit 0x4 makes the first pass apply a theme even with no manager set, which then falls
        // into the non-1 style branch.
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
        // 14 is the id of the skinManager variable
        if (14 == variableId) {
            setSkinManager((com.ralvator.library.skins.SkinManager) variable);
        }
        else {
            // Only id 14 belongs to this layout; false reports that nothing was stored.
            variableSet = false;
        }
            return variableSet;
    }

    public void setSkinManager(@Nullable com.ralvator.library.skins.SkinManager SkinManager) {
        this.mSkinManager = SkinManager;
        synchronized(this) {
            // Bit 0x2 records that the manager reference changed, so the next pass re-reads
            // currentTheme from the new manager.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the theme field, is tracked; other ids cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeSkinManagerCurrentTheme((androidx.databinding.ObservableField<com.ralvator.library.skins.SkinTheme>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSkinManagerCurrentTheme(androidx.databinding.ObservableField<com.ralvator.library.skins.SkinTheme> SkinManagerCurrentTheme, int fieldId) {
        // ObservableField reports fieldId 0 when its value is set; that raises bit 0x1 and returns
        // true so a rebind is scheduled.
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
        // Flags are read and zeroed together under the lock, so a change made during this pass
        // raises new bits for a later pass.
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
        int commitBackground = 0;

        // Any of 0x1, 0x2 or 0x4 means the theme may differ, so all themed views are recomputed
        // together.
        if ((dirtyFlags & 0x7L) != 0) {
                if (skinManager != null) {
                    skinManagerCurrentTheme = skinManager.currentTheme;
                }
                // Moves the observer to the current manager's theme field; a previous manager's
                // field stops causing rebinds, and a null manager leaves nothing observed.
                updateRegistration(0, skinManagerCurrentTheme);

                if (skinManagerCurrentTheme != null) {
                    skinManagerCurrentThemeGet = skinManagerCurrentTheme.get();
                }
                if (skinManagerCurrentThemeGet != null) {
                    skinManagerCurrentThemeStyleType = skinManagerCurrentThemeGet.styleType;
                }
                // Example: a manager whose theme has styleType 1 gives true; a null manager, null
                // theme or styleType 0 or 2 gives false.
                styleTypeEq1 = skinManagerCurrentThemeStyleType == 1;
            // mark which resource branches are needed for the current style
            if((dirtyFlags & 0x7L) != 0) {
                if(styleTypeEq1) {
                        // Includes 0x10, 0x40, 0x100 and 0x400, which select gray_f2,
                        // selector_btn_blue_24_enable, main_bg and title_color below.
                        dirtyFlags |= 0x1550L;
                } else {
                        // Includes 0x8, 0x20, 0x80 and 0x200, which select gray_f1_01, the ultrax
                        // selector, black and gray_f1 below.
                        dirtyFlags |= 0xaa8L;
                }
            }
            ivBackDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(ivBack.getContext(), styleTypeEq1 ? R.drawable.login40_back : R.drawable.iv_back_left_ultrax);
        }
        // A resource id survives only if its branch bit is set, otherwise it is 0; only the branch
        // chosen above is ever read.
        int colorTitleColor = ((dirtyFlags & 0x400L) != 0) ? R.color.title_color : 0;
        int colorGrayF2 = ((dirtyFlags & 0x10L) != 0) ? R.color.gray_f2 : 0;
        int drawableSelectorBtnBlue24Enable = ((dirtyFlags & 0x40L) != 0) ? R.drawable.selector_btn_blue_24_enable : 0;
        int colorGrayF1 = ((dirtyFlags & 0x200L) != 0) ? R.color.gray_f1 : 0;
        int drawableSelectorBtnBlue24EnableUltrax = ((dirtyFlags & 0x20L) != 0) ? R.drawable.selector_btn_blue_24_enable_ultrax : 0;
        int colorMainBg = ((dirtyFlags & 0x100L) != 0) ? R.color.main_bg : 0;
        int colorGrayF101 = ((dirtyFlags & 0x8L) != 0) ? R.color.gray_f1_01 : 0;
        int colorBlack = ((dirtyFlags & 0x80L) != 0) ? R.color.black : 0;

        if ((dirtyFlags & 0x7L) != 0) {
            dividerBackground = styleTypeEq1 ? colorGrayF2 : colorGrayF101;
            commitBackground = styleTypeEq1 ? drawableSelectorBtnBlue24Enable : drawableSelectorBtnBlue24EnableUltrax;
            // In this screen the style-1 root uses main_bg, while the other style uses black.
            rootBackground = styleTypeEq1 ? colorMainBg : colorBlack;
            titleColor = styleTypeEq1 ? colorTitleColor : colorGrayF1;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivBack, ivBackDrawable);
            // Resource ids, not resolved colours, are handed to BindingUtil.
            com.ralvator.john.hummingbird.common.BindingUtil.setBackgroundBa(this.mboundView0, rootBackground);
            com.ralvator.john.hummingbird.common.BindingUtil.setTextColorBa(this.mboundView2, titleColor);
            com.ralvator.john.hummingbird.common.BindingUtil.setTextColorBa(this.mboundView3, titleColor);
            com.ralvator.john.hummingbird.common.BindingUtil.setBackgroundBa(this.mboundView4, dividerBackground);
            com.ralvator.john.hummingbird.common.BindingUtil.setBackgroundBa(this.tvCommit, commitBackground);
        }
    }
    /**
     * Every bit is set at first; invalidateAll in the constructor narrows this to 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
