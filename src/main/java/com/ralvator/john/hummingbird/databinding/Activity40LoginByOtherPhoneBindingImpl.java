/*
 * Concrete binding for the other-phone login screen that recolors its text, hints, buttons, back
 * icon and background from the current skin theme. The constructor maps seventeen view slots,
 * clears their binding tags and marks the binding fully dirty. setSkinManager and changes to the
 * manager's observable currentTheme set bits in mDirtyFlags and request a rebind. executeBindings
 * snapshots and clears those bits, derives one boolean from styleType == 1, uses it to pick eight
 * resources, and applies them through BindingUtil and ImageViewBindingAdapter to thirteen views.
 */
package com.ralvator.john.hummingbird.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralvator.john.hummingbird.R;

public class Activity40LoginByOtherPhoneBindingImpl extends Activity40LoginByOtherPhoneBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no binding expression get slots 10 to 16 here; slots 0 to 9 are not
        // listed, so those views are found through their binding tags. The view_top_status id
        // fills slot 10, which the constructor passes as viewTopStatus.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_top_status, 10);
        sViewsWithIds.put(R.id.llNewPhone, 11);
        sViewsWithIds.put(R.id.tvPhoneErrorTip, 12);
        sViewsWithIds.put(R.id.llCode, 13);
        sViewsWithIds.put(R.id.rlPhoneInput, 14);
        sViewsWithIds.put(R.id.tvValidateErrorTip, 15);
        sViewsWithIds.put(R.id.rbSelectedMark, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView5;

    public Activity40LoginByOtherPhoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the total slot count, indices 0 to 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private Activity40LoginByOtherPhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 reserves one observable slot, used for currentTheme as local field 0; each cast must
        // match the view type at that index in the layout.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[10]
            );
        // Clears the tag the binding library used to find this view; the same is done for each of
        // the views at slots 0 to 9.
        this.etNewPhone.setTag(null);
        this.etValicode.setTag(null);
        this.ivBack.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slots 3 and 5 are text views with no public field; they are kept so executeBindings can
        // color them.
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.tvBtnValidate.setTag(null);
        this.tvCommit.setTag(null);
        this.tvLoginPrivacy.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Queues a first full pass, so default resources apply even when no SkinManager is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks everything for recomputation; replacing the other bits is enough
                // because any of the three low bits triggers the full pass.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit waits for executeBindings to clear it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 15 is routed to setSkinManager; any other id returns false, meaning the
        // value was not taken.
        if (15 == variableId) {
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
            // 0x2 records that the manager reference changed.
            mDirtyFlags |= 0x2L;
        }
        // Notifies property callbacks on this binding before scheduling the rebind.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the currentTheme observable registered in executeBindings; no other
        // slot exists.
        switch (localFieldId) {
            case 0 :
                return onChangeSkinManagerCurrentTheme((androidx.databinding.ObservableField<com.ralvator.library.skins.SkinTheme>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSkinManagerCurrentTheme(androidx.databinding.ObservableField<com.ralvator.library.skins.SkinTheme> SkinManagerCurrentTheme, int fieldId) {
        // fieldId 0 means the whole observable changed; returning true makes the base class
        // schedule a rebind.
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
            // Snapshot and clear under one lock, so a change during the pass sets a new bit and
            // causes another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralvator.library.skins.SkinManager skinManager = mSkinManager;
        android.graphics.drawable.Drawable drawableSkinManagerCurrentThemeIvBackAndroidDrawableIv_back_left_ultraxAndroidDrawableLogin40_back = null;
        androidx.databinding.ObservableField<com.ralvator.library.skins.SkinTheme> skinManagerCurrentTheme = null;
        com.ralvator.library.skins.SkinTheme skinManagerCurrentThemeGet = null;
        int skinManagerCurrentThemeStyleType = 0;
        boolean skinManagerCurrentThemeStyleTypeJavaLangInteger1 = false;
        int skinManagerCurrentThemeStyleTypeJavaLangInteger1AndroidColorTitle_colorAndroidColorGray_f1 = 0;
        int skinManagerCurrentThemeStyleTypeJavaLangInteger1AndroidColorPlacehold_colorAndroidColorGray_f1_03 = 0;
        int mboundView0AndroidColorMain_bgAndroidColorBlack = 0;
        int mboundView3AndroidColorSuppert_colorAndroidColorGray_f1_06 = 0;
        int tvBtnValidateAndroidColorBtn_background2AndroidColorBg_color_ultrax = 0;
        int tvCommitAndroidDrawableSelector_btn_blue_24_enableAndroidDrawableSelector_btn_blue_24_enable_ultrax = 0;
        int tvCommitAndroidColorWhiteAndroidColorTv_text_color_ultrax = 0;

        // 0x7 covers theme changed (0x1), manager set (0x2) and invalidate all (0x4); any of them
        // recomputes every value below.
        if ((dirtyFlags & 0x7L) != 0) {



                if (skinManager != null) {
                    // read SkinManager.currentTheme
                    skinManagerCurrentTheme = skinManager.currentTheme;
                }
                // Registration is redone on every pass so a newly set manager's currentTheme is
                // the one observed and the old listener is replaced.
                updateRegistration(0, skinManagerCurrentTheme);


                if (skinManagerCurrentTheme != null) {
                    // read SkinManager.currentTheme.get()
                    skinManagerCurrentThemeGet = skinManagerCurrentTheme.get();
                }


                // styleType stays 0 when the manager, field or theme is null, so a missing theme
                // selects the second resource of each pair.
                if (skinManagerCurrentThemeGet != null) {
                    // read SkinManager.currentTheme.get().styleType
                    skinManagerCurrentThemeStyleType = skinManagerCurrentThemeGet.styleType;
                }


                // read SkinManager.currentTheme.get().styleType == 1
                skinManagerCurrentThemeStyleTypeJavaLangInteger1 = (skinManagerCurrentThemeStyleType) == (1);
            // These sixteen bits only change the local copy and record which branch was taken;
            // they are not read again.
            if ((dirtyFlags & 0x7L) != 0) {
                if (skinManagerCurrentThemeStyleTypeJavaLangInteger1) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                }
            }
            // read SkinManager.currentTheme.get().styleType == 1 ? @color/btn_background2 : @color/bg_color_ultrax
            tvBtnValidateAndroidColorBtn_background2AndroidColorBg_color_ultrax = skinManagerCurrentThemeStyleTypeJavaLangInteger1 ? R.color.btn_background2 : R.color.bg_color_ultrax;
            // read SkinManager.currentTheme.get().styleType == 1 ? @drawable/selector_btn_blue_24_enable : @drawable/selector_btn_blue_24_enable_ultrax
            tvCommitAndroidDrawableSelector_btn_blue_24_enableAndroidDrawableSelector_btn_blue_24_enable_ultrax = skinManagerCurrentThemeStyleTypeJavaLangInteger1 ? R.drawable.selector_btn_blue_24_enable : R.drawable.selector_btn_blue_24_enable_ultrax;
            // read SkinManager.currentTheme.get().styleType == 1 ? @color/suppert_color : @color/gray_f1_06
            mboundView3AndroidColorSuppert_colorAndroidColorGray_f1_06 = skinManagerCurrentThemeStyleTypeJavaLangInteger1 ? R.color.suppert_color : R.color.gray_f1_06;
            // read SkinManager.currentTheme.get().styleType == 1 ? @color/main_bg : @color/black
            mboundView0AndroidColorMain_bgAndroidColorBlack = skinManagerCurrentThemeStyleTypeJavaLangInteger1 ? R.color.main_bg : R.color.black;
            // read SkinManager.currentTheme.get().styleType == 1 ? @color/white : @color/tv_text_color_ultrax
            tvCommitAndroidColorWhiteAndroidColorTv_text_color_ultrax = skinManagerCurrentThemeStyleTypeJavaLangInteger1 ? R.color.white : R.color.tv_text_color_ultrax;
            // read SkinManager.currentTheme.get().styleType == 1 ? @color/title_color : @color/gray_f1
            skinManagerCurrentThemeStyleTypeJavaLangInteger1AndroidColorTitle_colorAndroidColorGray_f1 = skinManagerCurrentThemeStyleTypeJavaLangInteger1 ? R.color.title_color : R.color.gray_f1;
            // read SkinManager.currentTheme.get().styleType == 1 ? @color/placehold_color : @color/gray_f1_03
            skinManagerCurrentThemeStyleTypeJavaLangInteger1AndroidColorPlacehold_colorAndroidColorGray_f1_03 = skinManagerCurrentThemeStyleTypeJavaLangInteger1 ? R.color.placehold_color : R.color.gray_f1_03;

            // Example: styleType 1 gives title_color, placehold_color, suppert_color,
            // btn_background2, selector_btn_blue_24_enable, white, main_bg and login40_back. Any
            // other value, or a null theme, gives gray_f1, gray_f1_03, gray_f1_06,
            // bg_color_ultrax, selector_btn_blue_24_enable_ultrax, tv_text_color_ultrax, black and
            // iv_back_left_ultrax.
            drawableSkinManagerCurrentThemeIvBackAndroidDrawableIv_back_left_ultraxAndroidDrawableLogin40_back = skinManagerCurrentThemeStyleTypeJavaLangInteger1 ? androidx.appcompat.content.res.AppCompatResources.getDrawable(ivBack.getContext(), R.drawable.login40_back) : androidx.appcompat.content.res.AppCompatResources.getDrawable(ivBack.getContext(), R.drawable.iv_back_left_ultrax);
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // Both input fields share one text color and one hint color value.
            com.ralvator.john.hummingbird.common.BindingUtil.setTextColorBa(this.etNewPhone, skinManagerCurrentThemeStyleTypeJavaLangInteger1AndroidColorTitle_colorAndroidColorGray_f1);
            com.ralvator.john.hummingbird.common.BindingUtil.setTextColorHintBa(this.etNewPhone, skinManagerCurrentThemeStyleTypeJavaLangInteger1AndroidColorPlacehold_colorAndroidColorGray_f1_03);
            com.ralvator.john.hummingbird.common.BindingUtil.setTextColorBa(this.etValicode, skinManagerCurrentThemeStyleTypeJavaLangInteger1AndroidColorTitle_colorAndroidColorGray_f1);
            com.ralvator.john.hummingbird.common.BindingUtil.setTextColorHintBa(this.etValicode, skinManagerCurrentThemeStyleTypeJavaLangInteger1AndroidColorPlacehold_colorAndroidColorGray_f1_03);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivBack, drawableSkinManagerCurrentThemeIvBackAndroidDrawableIv_back_left_ultraxAndroidDrawableLogin40_back);
            com.ralvator.john.hummingbird.common.BindingUtil.setBackgroundBa(this.mboundView0, mboundView0AndroidColorMain_bgAndroidColorBlack);
            // The text views at slots 3 and 5 share one color value.
            com.ralvator.john.hummingbird.common.BindingUtil.setTextColorBa(this.mboundView3, mboundView3AndroidColorSuppert_colorAndroidColorGray_f1_06);
            com.ralvator.john.hummingbird.common.BindingUtil.setTextColorBa(this.mboundView5, mboundView3AndroidColorSuppert_colorAndroidColorGray_f1_06);
            com.ralvator.john.hummingbird.common.BindingUtil.setTextColorBa(this.tvBtnValidate, tvBtnValidateAndroidColorBtn_background2AndroidColorBg_color_ultrax);
            // tvCommit gets a drawable resource id as background and a separate color id as text
            // color; setBackgroundBa is given a color id for the root view but a drawable id here.
            com.ralvator.john.hummingbird.common.BindingUtil.setBackgroundBa(this.tvCommit, tvCommitAndroidDrawableSelector_btn_blue_24_enableAndroidDrawableSelector_btn_blue_24_enable_ultrax);
            com.ralvator.john.hummingbird.common.BindingUtil.setTextColorBa(this.tvCommit, tvCommitAndroidColorWhiteAndroidColorTv_text_color_ultrax);
            // The privacy line and the title use the same color as the input text.
            com.ralvator.john.hummingbird.common.BindingUtil.setTextColorBa(this.tvLoginPrivacy, skinManagerCurrentThemeStyleTypeJavaLangInteger1AndroidColorTitle_colorAndroidColorGray_f1);
            com.ralvator.john.hummingbird.common.BindingUtil.setTextColorBa(this.tvTitle, skinManagerCurrentThemeStyleTypeJavaLangInteger1AndroidColorTitle_colorAndroidColorGray_f1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
