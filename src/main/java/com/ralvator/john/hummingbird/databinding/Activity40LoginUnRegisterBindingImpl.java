/*
 * Applies the skin manager's current theme to the unregister screen. Two container backgrounds,
 * eleven text-color ids, the rbSelectedMark image, the tvUnRegister background and the
 * tvUnRegisterPrivacy color all switch between two resource sets, depending on whether styleType
 * equals 1. This binding also owns an included title-bar binding. It forwards invalidation,
 * pending-work checks, the lifecycle owner and the skin manager to it, then runs that binding's
 * bindings at the end of each pass. Setters and the observed theme raise bits in mDirtyFlags under
 * the lock (0x1 theme, 0x2 manager, 0x4 invalidate all), and executeBindings consumes them.
 */
package com.ralvator.john.hummingbird.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralvator.library.R;

public class Activity40LoginUnRegisterBindingImpl extends Activity40LoginUnRegisterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 16 slots in all; the title bar layout is included inside the view at slot 0, and its
        // binding is stored at slot 15.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_bar_dab"},
            new int[] {15},
            new int[] {R.layout.layout_title_bar_dab});
        // No view is found by id alone; every slot comes from binding tags or the include.
        sViewsWithIds = null;
    }
    /**
     * Root container from slot 0; it gets the same background id as mboundView1.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    /**
     * This is the nested title-bar binding from slot 15, while the root view at slot 0 is
     * mboundView01.
     */
    @NonNull
    private final com.ralvator.library.databinding.LayoutTitleBarDabBinding mboundView0;

    public Activity40LoginUnRegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 16 slots: 0 and 1 are the LinearLayouts, 2 to 10 are plain TextViews,
        // 11 is rbSelectedMark, 12 is tvAlreadyRead, 13 is tvUnRegisterPrivacy, 14 is tvUnRegister
        // and 15 is the title bar binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private Activity40LoginUnRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            );
        this.mboundView0 = (com.ralvator.library.databinding.LayoutTitleBarDabBinding) bindings[15];
        // Makes this binding the container of the nested one, so the nested binding's rebind
        // requests go through this binding.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.rbSelectedMark.setTag(null);
        this.tvAlreadyRead.setTag(null);
        this.tvUnRegister.setTag(null);
        this.tvUnRegisterPrivacy.setTag(null);
        setRootTag(root);
        // The initial full invalidate also invalidates the title bar, so both bindings apply a
        // theme on their first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing the bits with 0x4 makes the next pass recompute every color and
                // drawable.
                mDirtyFlags = 0x4L;
        }
        // The nested binding keeps its own dirty bits, so it has to be invalidated separately.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when only the title bar is dirty, even if this binding's own bits
        // are clear.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 14 is handled, by routing it to setSkinManager; any other id returns false
        // without changing anything.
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
        // The manager reaches the title bar only in the next executeBindings, through the 0x6
        // check.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding keeps its own lifecycle owner, so the owner is passed on after this
        // binding's own is set.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the currentTheme field registered in executeBindings; any other slot
                // returns false and asks for no rebind.
                return onChangeSkinManagerCurrentTheme((androidx.databinding.ObservableField<com.ralvator.library.skins.SkinTheme>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSkinManagerCurrentTheme(androidx.databinding.ObservableField<com.ralvator.library.skins.SkinTheme> SkinManagerCurrentTheme, int fieldId) {
        // Only fieldId 0 sets the theme bit 0x1; returning true asks for a rebind.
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
            // The bits are read and cleared under one lock, so a change made during this pass sets
            // fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralvator.library.skins.SkinManager SkinManager = mSkinManager;
        com.ralvator.library.skins.SkinTheme skinManagerCurrentThemeGet = null;
        int skinManagerCurrentThemeStyleType = 0;
        boolean dirtyFlagsAny0 = (dirtyFlags & 0x7L) != 0;
        androidx.databinding.ObservableField<com.ralvator.library.skins.SkinTheme> SkinManagerCurrentTheme = null;
        boolean mBooleanIsDarkTrue = false;
        android.graphics.drawable.Drawable rbSelectedMarkAndroidRDrawableLoginPrivacyUnselectedMBooleanIsDarkTrueRbSelectedMarkAndroidRDrawableLoginPrivacyUnselectedUltraxMBooleanIsDarkFalse = null;
        int bindVariablesR_drawable_login_privacy_unselectedMBooleanIsDarkTrueMBooleanIsDarkTrueViewViewRbSelectedMarkViewTextColorR_color_main_bgViewViewR_color_mainBgViewTextColorR_color_main_bgR_color_mainBg1 = 0;
        int viewTextColorR_color_tv_text_colorViewViewR_color_tv_text_colorOne = 0;
        int bindVariableTvAlreadyReadViewTextColorR_color_tv_text_colorR_color_gray_f1OneR_color_titleColorZero0 = 0;
        int tvUnRegisterBackgroundRes = 0;
        int tvUnRegisterPrivacyTextColor = 0;

        if (dirtyFlagsAny0) {



                if (SkinManager != null) {
                    // read skinManager.currentTheme
                    SkinManagerCurrentTheme = SkinManager.currentTheme;
                }
                // This is called even with null, so the listener follows a replaced currentTheme
                // field, or is dropped when there is no manager.
                updateRegistration(0, SkinManagerCurrentTheme);


                // Each step is null-guarded, and a null manager, field or theme leaves styleType
                // at 0, which selects the non-1 resources.
                if (SkinManagerCurrentTheme != null) {
                    // read skinManager.currentTheme.get()
                    skinManagerCurrentThemeGet = SkinManagerCurrentTheme.get();
                }


                if (skinManagerCurrentThemeGet != null) {
                    // read skinManager.currentTheme.get().styleType
                    skinManagerCurrentThemeStyleType = skinManagerCurrentThemeGet.styleType;
                }


                // read skinManager.currentTheme.get().styleType == 1
                mBooleanIsDarkTrue = (skinManagerCurrentThemeStyleType) == (1);
            // Bits 0x8 to 0x4000 exist only in the local copy and record the branch taken, six
            // bits per branch; the checks later in this method test only 0x7 and 0x6.
            if((dirtyFlags & 0x7L) != 0) {
                if(mBooleanIsDarkTrue) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
            }
                // read drawable(skinManager.currentTheme.get().styleType == 1 ? R.drawable.login_privacy_unselected : R.drawable.login_privacy_unselected_ultrax)

                    if(mBooleanIsDarkTrue) {
                        // read R.drawable.login_privacy_unselected
                        rbSelectedMarkAndroidRDrawableLoginPrivacyUnselectedMBooleanIsDarkTrueRbSelectedMarkAndroidRDrawableLoginPrivacyUnselectedUltraxMBooleanIsDarkFalse = androidx.appcompat.content.res.AppCompatResources.getDrawable(rbSelectedMark.getContext(), com.ralvator.john.hummingbird.R.drawable.login_privacy_unselected);
                    }
                    else {
                        // read R.drawable.login_privacy_unselected_ultrax
                        rbSelectedMarkAndroidRDrawableLoginPrivacyUnselectedMBooleanIsDarkTrueRbSelectedMarkAndroidRDrawableLoginPrivacyUnselectedUltraxMBooleanIsDarkFalse = androidx.appcompat.content.res.AppCompatResources.getDrawable(rbSelectedMark.getContext(), com.ralvator.john.hummingbird.R.drawable.login_privacy_unselected_ultrax);
                    }
        }

        // Worked example: with styleType 1, the containers get main_bg, both text-color sets get
        // title_color, the button gets selector_btn_blue_24_enable and tvUnRegisterPrivacy gets
        // tv_text_color. Otherwise the containers get black, the text colors get gray_f1_06 or
        // gray_f1, the button gets selector_btn_light_green_bg_ultrax and tvUnRegisterPrivacy gets
        // bg_color_ultrax.
        if ((dirtyFlags & 0x7L) != 0) {
            if(mBooleanIsDarkTrue) {
                // Holds the background id shared by mboundView01 and mboundView1.
                bindVariablesR_drawable_login_privacy_unselectedMBooleanIsDarkTrueMBooleanIsDarkTrueViewViewRbSelectedMarkViewTextColorR_color_main_bgViewViewR_color_mainBgViewTextColorR_color_main_bgR_color_mainBg1 = com.ralvator.john.hummingbird.R.color.main_bg;
            }
            else {
                bindVariablesR_drawable_login_privacy_unselectedMBooleanIsDarkTrueMBooleanIsDarkTrueViewViewRbSelectedMarkViewTextColorR_color_main_bgViewViewR_color_mainBgViewTextColorR_color_main_bgR_color_mainBg1 = com.ralvator.john.hummingbird.R.color.black;
            }
            // Shared by mboundView4, 6, 8 and 10.
            if(mBooleanIsDarkTrue) {
                viewTextColorR_color_tv_text_colorViewViewR_color_tv_text_colorOne = com.ralvator.john.hummingbird.R.color.title_color;
            }
            else {
                viewTextColorR_color_tv_text_colorViewViewR_color_tv_text_colorOne = com.ralvator.john.hummingbird.R.color.gray_f1_06;
            }
            // Shared by mboundView2, 3, 5, 7, 9 and tvAlreadyRead; this set differs from the one
            // above only in the non-1 case (gray_f1 against gray_f1_06).
            if(mBooleanIsDarkTrue) {
                bindVariableTvAlreadyReadViewTextColorR_color_tv_text_colorR_color_gray_f1OneR_color_titleColorZero0 = com.ralvator.john.hummingbird.R.color.title_color;
            }
            else {
                bindVariableTvAlreadyReadViewTextColorR_color_tv_text_colorR_color_gray_f1OneR_color_titleColorZero0 = com.ralvator.john.hummingbird.R.color.gray_f1;
            }
            if(mBooleanIsDarkTrue) {
                tvUnRegisterBackgroundRes = com.ralvator.john.hummingbird.R.drawable.selector_btn_blue_24_enable;
            }
            else {
                tvUnRegisterBackgroundRes = com.ralvator.john.hummingbird.R.drawable.selector_btn_light_green_bg_ultrax;
            }
            if(mBooleanIsDarkTrue) {
                tvUnRegisterPrivacyTextColor = com.ralvator.john.hummingbird.R.color.tv_text_color;
            }
            else {
                tvUnRegisterPrivacyTextColor = com.ralvator.john.hummingbird.R.color.bg_color_ultrax;
            }
        }

        // 0x6 covers a manager set and a full invalidate; a theme-only change (0x1) does not
        // re-pass the same manager to the title bar.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView0.setSkinManager(SkinManager);
        }

        // Nothing is applied when no watched bit was set, so the defaults (id 0 and a null
        // drawable) never reach the views.
        if ((dirtyFlags & 0x7L) != 0) {
            com.ralvator.john.hummingbird.common.BindingUtil.setBackgroundBa(this.mboundView01, bindVariablesR_drawable_login_privacy_unselectedMBooleanIsDarkTrueMBooleanIsDarkTrueViewViewRbSelectedMarkViewTextColorR_color_main_bgViewViewR_color_mainBgViewTextColorR_color_main_bgR_color_mainBg1);
            com.ralvator.john.hummingbird.common.BindingUtil.setBackgroundBa(this.mboundView1, bindVariablesR_drawable_login_privacy_unselectedMBooleanIsDarkTrueMBooleanIsDarkTrueViewViewRbSelectedMarkViewTextColorR_color_main_bgViewViewR_color_mainBgViewTextColorR_color_main_bgR_color_mainBg1);
            com.ralvator.john.hummingbird.common.BindingUtil.setTextColorBa(this.mboundView10, viewTextColorR_color_tv_text_colorViewViewR_color_tv_text_colorOne);
            com.ralvator.john.hummingbird.common.BindingUtil.setTextColorBa(this.mboundView2, bindVariableTvAlreadyReadViewTextColorR_color_tv_text_colorR_color_gray_f1OneR_color_titleColorZero0);
            com.ralvator.john.hummingbird.common.BindingUtil.setTextColorBa(this.mboundView3, bindVariableTvAlreadyReadViewTextColorR_color_tv_text_colorR_color_gray_f1OneR_color_titleColorZero0);
            com.ralvator.john.hummingbird.common.BindingUtil.setTextColorBa(this.mboundView4, viewTextColorR_color_tv_text_colorViewViewR_color_tv_text_colorOne);
            com.ralvator.john.hummingbird.common.BindingUtil.setTextColorBa(this.mboundView5, bindVariableTvAlreadyReadViewTextColorR_color_tv_text_colorR_color_gray_f1OneR_color_titleColorZero0);
            com.ralvator.john.hummingbird.common.BindingUtil.setTextColorBa(this.mboundView6, viewTextColorR_color_tv_text_colorViewViewR_color_tv_text_colorOne);
            com.ralvator.john.hummingbird.common.BindingUtil.setTextColorBa(this.mboundView7, bindVariableTvAlreadyReadViewTextColorR_color_tv_text_colorR_color_gray_f1OneR_color_titleColorZero0);
            com.ralvator.john.hummingbird.common.BindingUtil.setTextColorBa(this.mboundView8, viewTextColorR_color_tv_text_colorViewViewR_color_tv_text_colorOne);
            com.ralvator.john.hummingbird.common.BindingUtil.setTextColorBa(this.mboundView9, bindVariableTvAlreadyReadViewTextColorR_color_tv_text_colorR_color_gray_f1OneR_color_titleColorZero0);
            // The drawable was loaded earlier through rbSelectedMark's context:
            // login_privacy_unselected for styleType 1, and login_privacy_unselected_ultrax
            // otherwise.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.rbSelectedMark, rbSelectedMarkAndroidRDrawableLoginPrivacyUnselectedMBooleanIsDarkTrueRbSelectedMarkAndroidRDrawableLoginPrivacyUnselectedUltraxMBooleanIsDarkFalse);
            com.ralvator.john.hummingbird.common.BindingUtil.setTextColorBa(this.tvAlreadyRead, bindVariableTvAlreadyReadViewTextColorR_color_tv_text_colorR_color_gray_f1OneR_color_titleColorZero0);
            com.ralvator.john.hummingbird.common.BindingUtil.setBackgroundBa(this.tvUnRegister, tvUnRegisterBackgroundRes);
            com.ralvator.john.hummingbird.common.BindingUtil.setTextColorBa(this.tvUnRegisterPrivacy, tvUnRegisterPrivacyTextColor);
        }
        // Runs after this binding's views are updated, so the title bar sees any manager just
        // handed to it; it is called on every pass, whatever this binding's bits were.
        executeBindingsOn(mboundView0);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): skinManager.currentTheme
        flag 1 (0x2L): skinManager
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
