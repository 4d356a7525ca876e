/*
 * Binds the settings screen layout to a SkinManager, so that its row titles, row backgrounds,
 * arrow icons, dividers, footer texts and log-out button follow the current theme. Callers hand
 * the manager in through setVariable or setSkinManager, and each change sets a dirty bit and
 * requests a rebind. executeBindings later reads currentTheme, derives isBlack from styleType == 1
 * and pushes one of two resource sets to the views. The manager's currentTheme ObservableField is
 * observed as local field 0, so a new theme value triggers a rebind without a new manager. The
 * included title bar binding shares the same manager and lifecycle owner and is rebound at the end
 * of each pass.
 */
package com.ralvator.john.hummingbird.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.common.BindingUtil;

/**
 * Holds the concrete binding; the view references passed to the superclass become its public
 * fields, while views referenced only here are kept in the private mboundView fields.
 */
public class ActivityMineSetBindingImpl extends ActivityMineSetBinding {

    /**
     * Describes the included title bar layout, which mapBindings inflates into its own binding
     * object.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 41 is the total number of binding slots: indices 0 to 37 are tagged views, 38 is the
        // include and 39 and 40 are views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(41);
        // The include sits under the view in slot 0 and its binding lands in slot 38.
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_bar_dab"},
            new int[] {38},
            new int[] {com.ralvator.library.R.layout.layout_title_bar_dab});
        // These two views carry no binding expressions, so mapBindings locates them by id rather
        // than by tag.
        sViewsWithIds = new android.util.SparseIntArray();
        // Both views are handed to the superclass constructor as its last two arguments.
        sViewsWithIds.put(R.id.viewNewAppVersion, 39);
        sViewsWithIds.put(R.id.viewNewFirmVersion, 40);
    }
    // views
    @Nullable
    private final com.ralvator.library.databinding.LayoutTitleBarDabBinding mboundView0;
    /**
     * The view at slot 13 is the only private view marked NonNull; the other private views may be
     * absent from some layout variants.
     */
    @Nullable
    private final android.widget.ImageView mboundView12;
    @NonNull
    private final android.view.View mboundView13;
    @Nullable
    private final android.widget.ImageView mboundView16;
    @Nullable
    private final android.widget.ImageView mboundView20;
    @Nullable
    private final android.widget.ImageView mboundView24;
    @Nullable
    private final android.widget.TextView mboundView27;
    @Nullable
    private final android.widget.ImageView mboundView28;
    @Nullable
    private final android.widget.ImageView mboundView3;
    @Nullable
    private final android.widget.TextView mboundView31;
    @Nullable
    private final android.widget.ImageView mboundView32;
    @Nullable
    private final android.widget.ImageView mboundView8;

    /**
     * mapBindings walks the view tree once, filling a 41-slot array that the private constructor
     * then casts slot by slot.
     */
    public ActivityMineSetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    private ActivityMineSetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument 1 is the number of observable fields this binding can watch; only
        // currentTheme, as local field 0, is used.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[23]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[33]
            , (android.view.View) bindings[39]
            , (android.view.View) bindings[40]
            );
        // Clearing the binding tags stops these views from being mapped again when the same tree
        // is bound a second time.
        this.itemTitleAccount.setTag(null);
        this.itemTitleAgreement.setTag(null);
        this.itemTitleAppVersion.setTag(null);
        this.itemTitleFirmVersion.setTag(null);
        this.itemTitlePrivacy.setTag(null);
        this.itemTitlePrivacySet.setTag(null);
        this.llAccount.setTag(null);
        this.llAgreement.setTag(null);
        this.llAppVersion.setTag(null);
        this.llFirmVersion.setTag(null);
        this.llPersonalInfos.setTag(null);
        this.llPrivacy.setTag(null);
        this.llPrivacySet.setTag(null);
        this.llThirdShare.setTag(null);
        this.llTop.setTag(null);
        // The included title bar must be registered with setContainedBinding so that it gets the
        // lifecycle owner and takes part in pending-binding checks.
        this.mboundView0 = (com.ralvator.library.databinding.LayoutTitleBarDabBinding) bindings[38];
        setContainedBinding(this.mboundView0);
        this.mboundView12 = (android.widget.ImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.view.View) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView16 = (android.widget.ImageView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView20 = (android.widget.ImageView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView24 = (android.widget.ImageView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView27 = (android.widget.TextView) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (android.widget.ImageView) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView31 = (android.widget.TextView) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView32 = (android.widget.ImageView) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.registerNum.setTag(null);
        this.tvCompanyName.setTag(null);
        this.tvCopyRight.setTag(null);
        this.tvLoginOut.setTag(null);
        this.tvRightContentAppVersion.setTag(null);
        this.viewBottomLineAgreement.setTag(null);
        this.viewBottomLineAppVersion.setTag(null);
        this.viewBottomLineLogin.setTag(null);
        this.viewBottomLinePrivacy.setTag(null);
        this.viewBottomLinePrivacySet.setTag(null);
        this.viewBottomllThirdShare.setTag(null);
        this.viewBottomlpersonal.setTag(null);
        // Tagging the root lets a later bind or getBinding call on this view find this instance.
        setRootTag(root);
        // This schedules the first executeBindings pass so that theme resources are applied even
        // if no SkinManager is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means a full refresh; with bits 0x1 (theme value changed) and 0x2
                // (manager replaced) it forms the 0x7 mask that executeBindings tests.
                mDirtyFlags = 0x4L;
        }
        // The included binding is invalidated as well, so its own state is rebuilt on the next
        // pass.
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
        // Pending work in the included title bar counts too, so a caller waiting on this method
        // does not miss it.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returning false for an unknown id tells the caller that this layout does not declare
        // that variable.
        boolean variableSet = true;
        // 14 is the id of the skinManager variable
        if (14 == variableId) {
            setSkinManager((com.ralvator.library.skins.SkinManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSkinManager(@Nullable com.ralvator.library.skins.SkinManager SkinManager) {
        // The field is assigned outside the lock; only the dirty bit is guarded, and
        // executeBindings reads the field once into a local.
        this.mSkinManager = SkinManager;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // This notifies listeners watching property 14 on this binding.
        notifyPropertyChanged(14);
        // The rebind is deferred, so several setter calls in a row collapse into one
        // executeBindings pass.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The lifecycle owner is forwarded so that the title bar's own LiveData observers follow
        // the same lifecycle.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the only observed field, registered by updateRegistration in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeSkinManagerCurrentTheme((androidx.databinding.ObservableField<com.ralvator.library.skins.SkinTheme>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSkinManagerCurrentTheme(androidx.databinding.ObservableField<com.ralvator.library.skins.SkinTheme> SkinManagerCurrentTheme, int fieldId) {
        // Only fieldId 0 marks the theme dirty; any other id returns false and causes no rebind.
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
        // The flags are copied and zeroed under the lock, so a change that arrives during this
        // pass sets fresh bits and gets its own later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralvator.library.skins.SkinManager skinManager = mSkinManager;
        androidx.databinding.ObservableField<com.ralvator.library.skins.SkinTheme> skinManagerCurrentTheme = null;
        com.ralvator.library.skins.SkinTheme skinManagerCurrentThemeGet = null;
        // isBlack stays false when the manager, its currentTheme or the theme value is null, so
        // the non-black resources are used in those cases.
        boolean isBlack = false;
        android.graphics.drawable.Drawable mboundView20Drawable = null;
        android.graphics.drawable.Drawable mboundView24Drawable = null;
        android.graphics.drawable.Drawable mboundView28Drawable = null;
        android.graphics.drawable.Drawable mboundView8Drawable = null;
        android.graphics.drawable.Drawable mboundView16Drawable = null;
        android.graphics.drawable.Drawable mboundView12Drawable = null;
        android.graphics.drawable.Drawable mboundView32Drawable = null;
        android.graphics.drawable.Drawable registerNumDrawableRight = null;
        android.graphics.drawable.Drawable mboundView3Drawable = null;
        int R_color_white = 0;
        int R_color_gray_f1_01 = 0;
        int R_drawable_selector_btn_light_green_bg = 0;
        int R_color_title_color = 0;
        int R_color_btn_background2 = 0;
        int R_color_btn_background2_05 = 0;
        int R_color_placehold_color = 0;
        int R_color_bg_color_ultrax = 0;
        int R_color_gray_f1 = 0;
        int R_drawable_selector_btn_light_green_bg_ultrax = 0;
        int R_color_set_margin_bg = 0;
        int R_color_gray_f1_06 = 0;
        int R_color_suppert_color = 0;
        int R_color_black = 0;
        int R_drawable_selector_btn_press_bg_00_ultrax = 0;
        int R_drawable_selector_btn_press_bg = 0;
        int titleTextColor = 0;
        int footerTextColor = 0;
        int itemBackground = 0;
        int llTopBackground = 0;
        int mboundView13Background = 0;
        int tvLoginOutTextColor = 0;
        int tvLoginOutBackground = 0;
        int appVersionTextColor = 0;
        int bottomLineBackground = 0;

        // Any of bits 0x1, 0x2 or 0x4 forces the theme to be re-read and every themed view below
        // to be refreshed.
        if ((dirtyFlags & 0x7L) != 0) {


                if (skinManager != null) {
                    // read skinManager.currentTheme
                    skinManagerCurrentTheme = skinManager.currentTheme;
                }
                // This watches the current ObservableField and replaces any field watched before;
                // with null it stops watching, so a later manager change is needed to resume.
                updateRegistration(0, skinManagerCurrentTheme);


                if (skinManagerCurrentTheme != null) {
                    // read skinManager.currentTheme.get()
                    skinManagerCurrentThemeGet = skinManagerCurrentTheme.get();
                }


                if (skinManagerCurrentThemeGet != null) {
                    // read skinManager.currentTheme.get().styleType
                    isBlack = skinManagerCurrentThemeGet.styleType == 1;
                }
            // select the resources of the current theme for the reads below
            if((dirtyFlags & 0x7L) != 0) {
                if(isBlack) {
                        // These masks set one bit for each resource the chosen branch will need:
                        // for example, when isBlack is true the mask contains 0x1000, so
                        // R.color.white is read for llTop, but not 0x8000, so gray_f1_01 stays 0;
                        // that is harmless, because the later ternary picks only the black side.
                        dirtyFlags |= 0x5555555550L;
                }
                else {
                        dirtyFlags |= 0x2aaaaaaaa8L;
                }
            }


                if (isBlack) {
                    // The drawables are loaded through each view's own context on every themed
                    // pass, so each ImageView gets its own Drawable instance.
                    mboundView20Drawable = AppCompatResources.getDrawable(mboundView20.getContext(), R.drawable.mine_right_arrow);
                } else {
                    mboundView20Drawable = AppCompatResources.getDrawable(mboundView20.getContext(), R.drawable.arrow_gray_right_for_mine_ultrax);
                }
                if (isBlack) {
                    mboundView24Drawable = AppCompatResources.getDrawable(mboundView24.getContext(), R.drawable.mine_right_arrow);
                } else {
                    mboundView24Drawable = AppCompatResources.getDrawable(mboundView24.getContext(), R.drawable.arrow_gray_right_for_mine_ultrax);
                }
                if (isBlack) {
                    mboundView28Drawable = AppCompatResources.getDrawable(mboundView28.getContext(), R.drawable.mine_right_arrow);
                } else {
                    mboundView28Drawable = AppCompatResources.getDrawable(mboundView28.getContext(), R.drawable.arrow_gray_right_for_mine_ultrax);
                }
                if (isBlack) {
                    mboundView8Drawable = AppCompatResources.getDrawable(mboundView8.getContext(), R.drawable.mine_right_arrow);
                } else {
                    mboundView8Drawable = AppCompatResources.getDrawable(mboundView8.getContext(), R.drawable.arrow_gray_right_for_mine_ultrax);
                }
                if (isBlack) {
                    mboundView16Drawable = AppCompatResources.getDrawable(mboundView16.getContext(), R.drawable.mine_right_arrow);
                } else {
                    mboundView16Drawable = AppCompatResources.getDrawable(mboundView16.getContext(), R.drawable.arrow_gray_right_for_mine_ultrax);
                }
                if (isBlack) {
                    mboundView12Drawable = AppCompatResources.getDrawable(mboundView12.getContext(), R.drawable.mine_right_arrow);
                } else {
                    mboundView12Drawable = AppCompatResources.getDrawable(mboundView12.getContext(), R.drawable.arrow_gray_right_for_mine_ultrax);
                }
                if (isBlack) {
                    mboundView32Drawable = AppCompatResources.getDrawable(mboundView32.getContext(), R.drawable.mine_right_arrow);
                } else {
                    mboundView32Drawable = AppCompatResources.getDrawable(mboundView32.getContext(), R.drawable.arrow_gray_right_for_mine_ultrax);
                }
                if (isBlack) {
                    // The register-number text uses a different arrow pair from the row
                    // ImageViews.
                    registerNumDrawableRight = AppCompatResources.getDrawable(registerNum.getContext(), R.drawable.mine_set_arrow);
                } else {
                    registerNumDrawableRight = AppCompatResources.getDrawable(registerNum.getContext(), R.drawable.mine_set_arrow_ultrax);
                }
                if (isBlack) {
                    mboundView3Drawable = AppCompatResources.getDrawable(mboundView3.getContext(), R.drawable.mine_right_arrow);
                } else {
                    mboundView3Drawable = AppCompatResources.getDrawable(mboundView3.getContext(), R.drawable.arrow_gray_right_for_mine_ultrax);
                }
        }

        // Each read runs only when its bit came from the mask chosen above; otherwise the local
        // keeps 0 and is never selected.
        if ((dirtyFlags & 0x1000L) != 0) {
            // read R.color.white
            R_color_white = R.color.white;
        }
        if ((dirtyFlags & 0x8000L) != 0) {
            // read R.color.gray_f1_01
            R_color_gray_f1_01 = R.color.gray_f1_01;
        }
        if ((dirtyFlags & 0x40000L) != 0) {
            // read R.color.btn_background2
            R_color_btn_background2 = R.color.btn_background2;
        }
        if ((dirtyFlags & 0x100000000L) != 0) {
            // read R.color.title_color
            R_color_title_color = R.color.title_color;
        }
        if ((dirtyFlags & 0x20000L) != 0) {
            // read R.color.bg_color_ultrax
            R_color_bg_color_ultrax = R.color.bg_color_ultrax;
        }
        if ((dirtyFlags & 0x80000000L) != 0) {
            // read R.color.gray_f1
            R_color_gray_f1 = R.color.gray_f1;
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // read R.drawable.selector_btn_light_green_bg
            R_drawable_selector_btn_light_green_bg = R.drawable.selector_btn_light_green_bg;
        }
        if ((dirtyFlags & 0x4000000000L) != 0) {
            // read R.color.placehold_color
            R_color_placehold_color = R.color.placehold_color;
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // read R.drawable.selector_btn_light_green_bg_ultrax
            R_drawable_selector_btn_light_green_bg_ultrax = R.drawable.selector_btn_light_green_bg_ultrax;
        }
        if ((dirtyFlags & 0x4000000L) != 0) {
            // read R.color.suppert_color
            R_color_suppert_color = R.color.suppert_color;
        }
        if ((dirtyFlags & 0x400000000L) != 0) {
            // read R.drawable.selector_btn_press_bg
            R_drawable_selector_btn_press_bg = R.drawable.selector_btn_press_bg;
        }
        if ((dirtyFlags & 0x4000L) != 0) {
            // read R.color.btn_background2_05
            R_color_btn_background2_05 = R.color.btn_background2_05;
        }
        // Two bits lead here because gray_f1_06 serves two non-black values, the footer text color
        // and the app version text color.
        if ((dirtyFlags & 0x2002000000L) != 0) {
            // read R.color.gray_f1_06
            R_color_gray_f1_06 = R.color.gray_f1_06;
        }
        if ((dirtyFlags & 0x200000000L) != 0) {
            // read R.drawable.selector_btn_press_bg_00_ultrax
            R_drawable_selector_btn_press_bg_00_ultrax = R.drawable.selector_btn_press_bg_00_ultrax;
        }
        if ((dirtyFlags & 0x10000L) != 0) {
            // read R.color.set_margin_bg
            R_color_set_margin_bg = R.color.set_margin_bg;
        }
        // Two bits lead here because black is used twice, once on each side: as the llTop
        // background when not black and as the divider background when not black.
        if ((dirtyFlags & 0x2800L) != 0) {
            // read R.color.black
            R_color_black = R.color.black;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Each ternary mirrors the mask choice, so a selected value is always one whose bit
            // was set and was therefore read above.
            tvLoginOutBackground = isBlack ? R_drawable_selector_btn_light_green_bg : R_drawable_selector_btn_light_green_bg_ultrax;
            // The top area is white in the black-style theme and black otherwise.
            llTopBackground = isBlack ? R_color_white : R_color_black;
            bottomLineBackground = isBlack ? R_color_btn_background2_05 : R_color_black;
            mboundView13Background = isBlack ? R_color_set_margin_bg : R_color_gray_f1_01;
            titleTextColor = isBlack ? R_color_title_color : R_color_gray_f1;
            footerTextColor = isBlack ? R_color_suppert_color : R_color_gray_f1_06;
            itemBackground = isBlack ? R_drawable_selector_btn_press_bg : R_drawable_selector_btn_press_bg_00_ultrax;
            tvLoginOutTextColor = isBlack ? R_color_btn_background2 : R_color_bg_color_ultrax;
            appVersionTextColor = isBlack ? R_color_placehold_color : R_color_gray_f1_06;
        }
        // Views are updated only when the theme or manager changed, or on a full refresh;
        // unrelated passes leave them untouched.
        if ((dirtyFlags & 0x7L) != 0) {

            // BindingUtil receives resource ids rather than resolved colors or drawables.
            BindingUtil.setTextColorBa(this.itemTitleAccount, titleTextColor);
            BindingUtil.setTextColorBa(this.itemTitleAgreement, titleTextColor);
            BindingUtil.setTextColorBa(this.itemTitleAppVersion, titleTextColor);
            BindingUtil.setTextColorBa(this.itemTitleFirmVersion, titleTextColor);
            BindingUtil.setTextColorBa(this.itemTitlePrivacy, titleTextColor);
            BindingUtil.setTextColorBa(this.itemTitlePrivacySet, titleTextColor);
            BindingUtil.setBackgroundBa(this.llAccount, itemBackground);
            BindingUtil.setBackgroundBa(this.llAgreement, itemBackground);
            BindingUtil.setBackgroundBa(this.llAppVersion, itemBackground);
            BindingUtil.setBackgroundBa(this.llFirmVersion, itemBackground);
            BindingUtil.setBackgroundBa(this.llPersonalInfos, itemBackground);
            BindingUtil.setBackgroundBa(this.llPrivacy, itemBackground);
            BindingUtil.setBackgroundBa(this.llPrivacySet, itemBackground);
            BindingUtil.setBackgroundBa(this.llThirdShare, itemBackground);
            BindingUtil.setBackgroundBa(this.llTop, llTopBackground);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView12, mboundView12Drawable);
            BindingUtil.setBackgroundBa(this.mboundView13, mboundView13Background);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView16, mboundView16Drawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView20, mboundView20Drawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView24, mboundView24Drawable);
            BindingUtil.setTextColorBa(this.mboundView27, titleTextColor);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView28, mboundView28Drawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView3, mboundView3Drawable);
            BindingUtil.setTextColorBa(this.mboundView31, titleTextColor);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView32, mboundView32Drawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView8, mboundView8Drawable);
            BindingUtil.setTextColorBa(this.registerNum, footerTextColor);
                // The arrow is set as the right-hand compound drawable of the register-number
                // text.
                androidx.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.registerNum, registerNumDrawableRight);
            BindingUtil.setTextColorBa(this.tvCompanyName, footerTextColor);
            BindingUtil.setTextColorBa(this.tvCopyRight, footerTextColor);
            BindingUtil.setTextColorBa(this.tvLoginOut, tvLoginOutTextColor);
            BindingUtil.setBackgroundBa(this.tvLoginOut, tvLoginOutBackground);
            BindingUtil.setTextColorBa(this.tvRightContentAppVersion, appVersionTextColor);
            BindingUtil.setBackgroundBa(this.viewBottomLineAgreement, bottomLineBackground);
            BindingUtil.setBackgroundBa(this.viewBottomLineAppVersion, bottomLineBackground);
            BindingUtil.setBackgroundBa(this.viewBottomLineLogin, bottomLineBackground);
            BindingUtil.setBackgroundBa(this.viewBottomLinePrivacy, bottomLineBackground);
            BindingUtil.setBackgroundBa(this.viewBottomLinePrivacySet, bottomLineBackground);
            BindingUtil.setBackgroundBa(this.viewBottomllThirdShare, bottomLineBackground);
            BindingUtil.setBackgroundBa(this.viewBottomlpersonal, bottomLineBackground);
        }
        // Mask 0x6 omits bit 0x1: a new theme value alone does not need to be passed on, because
        // the title bar holds the same manager object.
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView0.setSkinManager(skinManager);
        }
        // The included binding is executed after this one, so a manager handed over just above
        // takes effect in the same frame.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
