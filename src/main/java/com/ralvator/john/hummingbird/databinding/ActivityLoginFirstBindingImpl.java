/*
 * Applies the two login-screen variables to the views when they change and records what needs
 * redoing in one bit mask, mDirtyFlags. The setters and the observed currentTheme field set bits
 * and request a rebind. executeBindings then takes a copy of the mask and clears it under the
 * object lock, and it recomputes only the groups whose bits are set. The theme group chooses
 * between a classic style (styleType 1) and an alternative set of drawables and colours. The
 * showBack group swaps the back icon against the skip text. Bit 0x8, set by invalidateAll, belongs
 * to both groups, so a full refresh redoes everything.
 */
package com.ralvator.john.hummingbird.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.common.BindingUtil;
import com.ralvator.library.skins.SkinManager;
import com.ralvator.library.skins.SkinTheme;

public class ActivityLoginFirstBindingImpl extends ActivityLoginFirstBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 8 to 15 belong to views that have only ids; slots 0 to 7 are the views whose tags
        // the constructor clears, the root among them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewTopStatus, 8);
        sViewsWithIds.put(R.id.rlSkip, 9);
        sViewsWithIds.put(R.id.ivLoginLeftIcon, 10);
        sViewsWithIds.put(R.id.llLoginInChina, 11);
        sViewsWithIds.put(R.id.ivLoginByWeChat, 12);
        sViewsWithIds.put(R.id.llLoginInForien, 13);
        sViewsWithIds.put(R.id.ivLoginByEmail2, 14);
        sViewsWithIds.put(R.id.ivLoginByFacebook, 15);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityLoginFirstBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 16 covers slots 0 through 15, the highest index the private constructor
        // reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityLoginFirstBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single observed slot, which updateRegistration(0, ...) fills with the
        // theme field.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[8]
            );
        // Clears the tags on each view that has bound expressions; setRootTag below then records
        // this binding on root.
        this.ivBack.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rbSelectedMark.setTag(null);
        this.rlLoginMain.setTag(null);
        this.tvLoginByOther.setTag(null);
        this.tvLoginPrivacy.setTag(null);
        this.tvLoginTip.setTag(null);
        this.tvSkip.setTag(null);
        setRootTag(root);
        // Starts with a full refresh so the first executeBindings applies both groups even if no
        // setter is ever called.
        invalidateAll();
    }

    /**
     * Replaces the mask instead of OR-ing into it; 0x8 alone is enough because both group tests,
     * 0xb and 0xc, include that bit.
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
     * Routes by id, 15 to setSkinManager and 13 to setShowBack, the same ids passed to
     * notifyPropertyChanged; any other id returns false, and a value of the wrong type throws
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (15 == variableId) {
                setSkinManager((com.ralvator.library.skins.SkinManager) variable);
            }
            else if (13 == variableId) {
                setShowBack((java.lang.Boolean) variable);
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
            // Bit 0x2 feeds only the theme group, so a new manager causes currentTheme to be read
            // and registered again without touching visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setShowBack(@Nullable java.lang.Boolean ShowBack) {
        this.mShowBack = ShowBack;
        synchronized(this) {
            // Bit 0x4 feeds only the visibility group.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed slot, holding the currentTheme field registered in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeSkinManagerCurrentTheme((androidx.databinding.ObservableField<com.ralvator.library.skins.SkinTheme>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSkinManagerCurrentTheme(androidx.databinding.ObservableField<com.ralvator.library.skins.SkinTheme> SkinManagerCurrentTheme, int fieldId) {
        // Only fieldId 0 marks bit 0x1; returning true asks the base to rebind, and returning
        // false ignores the event.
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
        // Because the mask is copied and cleared under the lock, a setter that runs during binding
        // sets new bits that last until the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SkinManager skinManager = mSkinManager;
        Boolean showBack = mShowBack;
        SkinTheme skinManagerCurrentThemeGet = null;
        boolean classicStyle = false;
        Drawable privacyMarkDrawable = null;
        Drawable backDrawable = null;
        int ivBackVisibility = 0;
        int tvSkipVisibility = 0;
        int rootBackground = 0;
        int loginMainBackground = 0;
        int loginByOtherTextColor = 0;
        int loginPrivacyTextColor = 0;
        int tipTextColor = 0;

        // 0xb joins bit 0x1 (theme value changed), 0x2 (manager replaced) and 0x8 (full refresh).
        if ((dirtyFlags & 0xbL) != 0) {
            ObservableField<SkinTheme> skinManagerCurrentTheme = null;
            if (skinManager != null) {
                skinManagerCurrentTheme = skinManager.currentTheme;
            }
            // Called even with null, so that when the manager changes, the listener on the
            // previous manager's field is dropped.
            updateRegistration(0, skinManagerCurrentTheme);
            if (skinManagerCurrentTheme != null) {
                skinManagerCurrentThemeGet = skinManagerCurrentTheme.get();
            }
            // A null manager, field or theme each give styleType 0, so the alternative style is
            // the default and only exactly 1 selects classic.
            int styleType = skinManagerCurrentThemeGet != null ? skinManagerCurrentThemeGet.styleType : 0;
            classicStyle = styleType == 1;
            // mark the resource ids of the chosen style as needed
            dirtyFlags |= classicStyle ? 0x2aaa00L : 0x155500L;
            // Drawables are loaded here for whichever style won; the colour and background ids
            // further down are resolved through mask bits instead.
            privacyMarkDrawable = AppCompatResources.getDrawable(rbSelectedMark.getContext(),
                    classicStyle ? R.drawable.login_privacy_unselected : R.drawable.login_privacy_unselected_ultrax);
            backDrawable = AppCompatResources.getDrawable(ivBack.getContext(),
                    classicStyle ? R.drawable.login40_back : R.drawable.iv_back_left_ultrax);
        }
        // 0xc joins bit 0x4 (showBack set) with the full-refresh bit.
        if ((dirtyFlags & 0xcL) != 0) {
            // safeUnbox turns null into false, so an unset showBack gives ivBack INVISIBLE and
            // tvSkip VISIBLE; INVISIBLE keeps the icon's space in the layout.
            boolean showBackValue = ViewDataBinding.safeUnbox(showBack);
            dirtyFlags |= showBackValue ? 0xa0L : 0x50L;
            ivBackVisibility = showBackValue ? View.VISIBLE : View.INVISIBLE;
            tvSkipVisibility = showBackValue ? View.INVISIBLE : View.VISIBLE;
        }

        // Each id is non-zero only if the style choice above set its bit; for example,
        // classicStyle sets 0x8000, so textColorWhite becomes R.color.white while textColorUltrax
        // stays 0. If the theme group did not run, all of these stay 0 and are not applied.
        int textColorUltrax = (dirtyFlags & 0x4000L) != 0 ? R.color.tv_text_color_ultrax : 0;
        int buttonBackgroundUltrax = (dirtyFlags & 0x100L) != 0 ? R.drawable.selector_btn_blue_28_enable_ultrax : 0;
        int textColorWhite = (dirtyFlags & 0x8000L) != 0 ? R.color.white : 0;
        int mainBackground = (dirtyFlags & 0x2000L) != 0 ? R.color.main_bg : 0;
        int titleColor = (dirtyFlags & 0x80000L) != 0 ? R.color.title_color : 0;
        int grayColor = (dirtyFlags & 0x40000L) != 0 ? R.color.gray_f1 : 0;
        int supportColor = (dirtyFlags & 0x800L) != 0 ? R.color.suppert_color : 0;
        int buttonBackground = (dirtyFlags & 0x200L) != 0 ? R.drawable.selector_btn_blue_28_enable : 0;
        int grayTransparentColor = (dirtyFlags & 0x400L) != 0 ? R.color.gray_f1_06 : 0;
        int blackBackground = (dirtyFlags & 0x1000L) != 0 ? R.color.black : 0;

        // Each ternary pairs one classic id with one alternative id, and the style choice set
        // exactly the bit of the one it picks, so the chosen value is never an unset 0.
        if ((dirtyFlags & 0xbL) != 0) {
            loginMainBackground = classicStyle ? buttonBackground : buttonBackgroundUltrax;
            loginByOtherTextColor = classicStyle ? textColorWhite : textColorUltrax;
            rootBackground = classicStyle ? mainBackground : blackBackground;
            loginPrivacyTextColor = classicStyle ? titleColor : grayColor;
            tipTextColor = classicStyle ? supportColor : grayTransparentColor;

            ImageViewBindingAdapter.setImageDrawable(this.ivBack, backDrawable);
            BindingUtil.setBackgroundBa(this.mboundView0, rootBackground);
            ImageViewBindingAdapter.setImageDrawable(this.rbSelectedMark, privacyMarkDrawable);
            BindingUtil.setBackgroundBa(this.rlLoginMain, loginMainBackground);
            BindingUtil.setTextColorBa(this.tvLoginByOther, loginByOtherTextColor);
            BindingUtil.setTextColorBa(this.tvLoginPrivacy, loginPrivacyTextColor);
            BindingUtil.setTextColorBa(this.tvLoginTip, tipTextColor);
            // tvSkip takes the same colour as the tip text instead of having its own.
            BindingUtil.setTextColorBa(this.tvSkip, tipTextColor);
        }
        // Runs apart from the theme block, so toggling showBack never reloads drawables.
        if ((dirtyFlags & 0xcL) != 0) {
            this.ivBack.setVisibility(ivBackVisibility);
            this.tvSkip.setVisibility(tvSkipVisibility);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x8 before
     * any binding runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
