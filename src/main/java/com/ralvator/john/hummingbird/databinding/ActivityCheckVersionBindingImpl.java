/*
 * Binds the check-version layout to a SkinManager so that the dialog's background, divider lines
 * and text colours follow the current skin theme. Calling setSkinManager, or a change to the
 * observed currentTheme field, sets bits in mDirtyFlags and asks for a rebind. executeBindings
 * later takes and clears those bits under the object lock. It then reads
 * currentTheme.get().styleType and picks one of two sets of colour and drawable resource ids to
 * push onto the views. The constructor ends with invalidateAll, which schedules a first pass even
 * before any skin manager has been set.
 */
package com.ralvator.john.hummingbird.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralvator.john.hummingbird.R;

public class ActivityCheckVersionBindingImpl extends ActivityCheckVersionBinding  {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 10 to 15 of the 16-slot bindings array. Slots 0 to 9 are not
        // listed here: mapBindings fills them from the tags the layout puts on those views, and
        // the constructor clears those tags afterwards.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_new_version_tip, 10);
        sViewsWithIds.put(R.id.ll_text_content, 11);
        sViewsWithIds.put(R.id.ll_progress, 12);
        sViewsWithIds.put(R.id.fl_progress, 13);
        sViewsWithIds.put(R.id.pb, 14);
        sViewsWithIds.put(R.id.view_bottom_line, 15);
    }
    /**
     * These two views have no id, so they are reachable only through these private fields. Both
     * get lineColor as their background.
     */
    @NonNull
    private final android.view.View mboundView4;
    @NonNull
    private final android.view.View mboundView6;

    public ActivityCheckVersionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root once and collects 16 views into the array by
        // slot before delegating to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityCheckVersionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed to super is the number of observed fields, matching the single slot 0 used
        // by updateRegistration and onFieldChange. Each array slot is cast by position, so a
        // layout whose view at a slot has another type throws ClassCastException here.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[14]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[15]
            );
        // The tags were only needed so mapBindings could find these views; clearing them leaves
        // each view's tag unset.
        this.llContent.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.view.View) bindings[6];
        this.mboundView6.setTag(null);
        this.rlTop.setTag(null);
        this.tvCancelDownApk.setTag(null);
        this.tvNotUpdate.setTag(null);
        this.tvPercent.setTag(null);
        this.tvVersionContent.setTag(null);
        this.tvVersionTitle.setTag(null);
        this.versionchecklibVersionDialogCommit.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Overwrites the all-ones initial value of mDirtyFlags with 0x4 and requests the first
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write from racing with executeBindings, which reads and clears the
        // same field. Plain assignment drops 0x1 and 0x2, but 0x4 alone still lies inside the 0x7
        // mask, so the next pass recomputes everything.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any change until executeBindings has taken and cleared the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 14 is accepted, and its value is cast to SkinManager, so an object of
        // another type throws ClassCastException. Any other id leaves state untouched and returns
        // false.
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
        // Null is accepted; it makes executeBindings fall through to the styleType-not-1
        // resources. Bit 0x2 makes the next pass re-read this field.
        this.mSkinManager = SkinManager;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Announces a change to property 14, the same id setVariable accepts, then schedules the
        // rebind that applies the new manager.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the registration that executeBindings makes for currentTheme; changes reported
        // for any other slot are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeSkinManagerCurrentTheme((androidx.databinding.ObservableField<com.ralvator.library.skins.SkinTheme>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSkinManagerCurrentTheme(androidx.databinding.ObservableField<com.ralvator.library.skins.SkinTheme> SkinManagerCurrentTheme, int fieldId) {
        // Only field id 0 marks bit 0x1 and returns true, which signals that a rebind is needed;
        // any other field id returns false and causes no rebind.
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
        // The flags are copied and cleared in one locked step, so a change that arrives during
        // this pass sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The manager is read once into a local, so a concurrent setSkinManager cannot mix two
        // managers within one pass.
        com.ralvator.library.skins.SkinManager skinManager = mSkinManager;
        int styleType = 0;
        boolean skinManagerCurrentThemeStyleType1 = false;
        int titleColorColor = 0;
        int bgColorUltraxColor = 0;
        int selectorBtnWhite14Drawable = 0;
        int lineBgColor = 0;
        int selectorBtnGray14UltraxDrawable = 0;
        int grayF1Color = 0;
        int tvTextColorColor = 0;
        int lineBgUltraxColor = 0;
        int btnBackground2Color = 0;
        int contentBackground = 0;
        int lineColor = 0;
        int buttonTextColor = 0;
        int textColor = 0;
        int commitTextColor = 0;
        com.ralvator.library.skins.SkinTheme skinManagerCurrentThemeGet = null;
        androidx.databinding.ObservableField<com.ralvator.library.skins.SkinTheme> skinManagerCurrentTheme = null;

        // Any of bits 0x1 (theme value), 0x2 (manager) or 0x4 (full invalidate) leads to the same
        // full recomputation.
        if ((dirtyFlags & 0x7L) != 0) {



                if (skinManager != null) {
                    // read skinManager.currentTheme
                    skinManagerCurrentTheme = skinManager.currentTheme;
                }
                // The registration is redone on every pass, so after the manager or its
                // currentTheme is replaced, slot 0 follows the new field. With a null field there
                // is nothing left to observe in that slot.
                updateRegistration(0, skinManagerCurrentTheme);


                if (skinManagerCurrentTheme != null) {
                    // read skinManager.currentTheme.get()
                    skinManagerCurrentThemeGet = skinManagerCurrentTheme.get();
                }


                // If the manager, its field or the field's value is null, styleType keeps its
                // default of 0, so the style-type-1 test is false and the non-1 resources are
                // used.
                if (skinManagerCurrentThemeGet != null) {
                    // read skinManager.currentTheme.get().styleType
                    styleType = skinManagerCurrentThemeGet.styleType;
                }


                // read skinManager.currentTheme.get().styleType == 1
                skinManagerCurrentThemeStyleType1 = (styleType) == (1);
            // These bits are set only on the local copy and never stored back. They select which
            // resource ids below get loaded: five bits for style type 1, otherwise 0x8, 0xa00,
            // 0x80 and 0x20.
            if((dirtyFlags & 0x7L) != 0) {
                if(skinManagerCurrentThemeStyleType1) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                } else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0xa00L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x20L;
                }
            }
        }
        // resolve only the resources selected by the flags above
        if ((dirtyFlags & 0x1000L) != 0) {
                titleColorColor = R.color.title_color;
        }
        if ((dirtyFlags & 0x8L) != 0) {
                bgColorUltraxColor = R.color.bg_color_ultrax;
        }
        if ((dirtyFlags & 0x100L) != 0) {
                selectorBtnWhite14Drawable = R.drawable.selector_btn_white_14;
        }
        if ((dirtyFlags & 0x40L) != 0) {
                lineBgColor = R.color.line_bg;
        }
        if ((dirtyFlags & 0x80L) != 0) {
                selectorBtnGray14UltraxDrawable = R.drawable.selector_btn_gray_14_ultrax;
        }
        // gray_f1 is shared by textColor and buttonTextColor in the non-1 case, which is why the
        // else branch sets 0xa00 for it.
        if ((dirtyFlags & 0xa00L) != 0) {
                grayF1Color = R.color.gray_f1;
        }
        if ((dirtyFlags & 0x10L) != 0) {
                tvTextColorColor = R.color.tv_text_color;
        }
        if ((dirtyFlags & 0x20L) != 0) {
                lineBgUltraxColor = R.color.line_bg_ultrax;
        }
        if ((dirtyFlags & 0x400L) != 0) {
                btnBackground2Color = R.color.btn_background2;
        }

        // For example, with styleType 1 the values are tv_text_color for the commit text, line_bg
        // for the lines, title_color for the text, selector_btn_white_14 for the content
        // background and btn_background2 for the buttons. With styleType 0, or a null theme, they
        // are bg_color_ultrax, line_bg_ultrax, gray_f1, selector_btn_gray_14_ultrax and gray_f1.
        // Ids whose bit was not set stay 0, but the ternaries never pick them.
        if ((dirtyFlags & 0x7L) != 0) {

                // read skinManager.currentTheme.get().styleType == 1 ? @color/tv_text_color : @color/bg_color_ultrax
                commitTextColor = ((skinManagerCurrentThemeStyleType1) ? (tvTextColorColor) : (bgColorUltraxColor));
                // read skinManager.currentTheme.get().styleType == 1 ? @color/line_bg : @color/line_bg_ultrax
                lineColor = ((skinManagerCurrentThemeStyleType1) ? (lineBgColor) : (lineBgUltraxColor));
                // read skinManager.currentTheme.get().styleType == 1 ? @color/title_color : @color/gray_f1
                textColor = ((skinManagerCurrentThemeStyleType1) ? (titleColorColor) : (grayF1Color));
                // read skinManager.currentTheme.get().styleType == 1 ? @drawable/selector_btn_white_14 : @drawable/selector_btn_gray_14_ultrax
                contentBackground = ((skinManagerCurrentThemeStyleType1) ? (selectorBtnWhite14Drawable) : (selectorBtnGray14UltraxDrawable));
                // read skinManager.currentTheme.get().styleType == 1 ? @color/btn_background2 : @color/gray_f1
                buttonTextColor = ((skinManagerCurrentThemeStyleType1) ? (btnBackground2Color) : (grayF1Color));
        }
        // The values handed to BindingUtil are resource ids, not resolved colours. Both divider
        // views share lineColor, the two buttons share buttonTextColor and three text views share
        // textColor. When no bit in 0x7 is set, the views are left untouched.
        if ((dirtyFlags & 0x7L) != 0) {

                com.ralvator.john.hummingbird.common.BindingUtil.setBackgroundBa(this.llContent, contentBackground);
                com.ralvator.john.hummingbird.common.BindingUtil.setBackgroundBa(this.mboundView4, lineColor);
                com.ralvator.john.hummingbird.common.BindingUtil.setBackgroundBa(this.mboundView6, lineColor);
                com.ralvator.john.hummingbird.common.BindingUtil.setTextColorBa(this.tvCancelDownApk, buttonTextColor);
                com.ralvator.john.hummingbird.common.BindingUtil.setTextColorBa(this.tvNotUpdate, buttonTextColor);
                com.ralvator.john.hummingbird.common.BindingUtil.setTextColorBa(this.tvPercent, textColor);
                com.ralvator.john.hummingbird.common.BindingUtil.setTextColorBa(this.tvVersionContent, textColor);
                com.ralvator.john.hummingbird.common.BindingUtil.setTextColorBa(this.tvVersionTitle, textColor);
                com.ralvator.john.hummingbird.common.BindingUtil.setTextColorBa(this.versionchecklibVersionDialogCommit, commitTextColor);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x4. Every
     * later read or write of this field happens while holding the lock on this.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): skinManager.currentTheme
        flag 1 (0x2L): skinManager
        flag 2 (0x4L): null
    flag mapping end*/
}
