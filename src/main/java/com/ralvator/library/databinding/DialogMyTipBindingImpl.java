/*
 * Concrete binding for dialog_my_tip that themes the dialog from a SkinManager. setSkinManager,
 * invalidateAll and changes to the manager's currentTheme field each set a dirty bit and request a
 * rebind. executeBindings then clears the bits, subscribes to currentTheme again and reads its
 * styleType. It picks one of two resource sets, one for styleType 1 and one for anything else, and
 * hands them to BindingUtil2 for seven views. The dirty bits live in mDirtyFlags and are read and
 * written under the binding's own lock.
 */
package com.ralvator.library.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.ralvator.library.BR;
import com.ralvator.library.R;
import com.ralvator.library.skins.SkinManager;
import com.ralvator.library.skins.SkinTheme;
import com.ralvator.library.utils.BindingUtil2;

public class DialogMyTipBindingImpl extends DialogMyTipBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final View mboundView4;
    @NonNull
    private final View mboundView6;

    /**
     * mapBindings collects the tagged views of root into an eight-slot array; with sIncludes and
     * sViewsWithIds null there are no included layouts and no views found by id alone.
     */
    public DialogMyTipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogMyTipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, slot 0, is later registered to skinManager.currentTheme; array
        // slots 0, 5, 2, 7 and 3 become llTop, tvCancel, tvDialogTitle, tvSure and tvTipContent.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[0]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[7]
            , (TextView) bindings[3]
            );
        this.llTop.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (View) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (View) bindings[6];
        this.mboundView6.setTag(null);
        this.tvCancel.setTag(null);
        this.tvDialogTitle.setTag(null);
        this.tvSure.setTag(null);
        this.tvTipContent.setTag(null);
        setRootTag(root);
        // Forces the first full pass, so the dialog is themed even if setSkinManager is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x4 on its own already falls inside the 0x7 mask that
                // executeBindings tests, so the theme path runs.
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
        // Only the skinManager variable is handled; any other id leaves the binding unchanged and
        // returns false.
        if (BR.skinManager == variableId) {
            setSkinManager((SkinManager) variable);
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
            // Bit 0x2 marks the manager itself as replaced, which is inside the 0x7 mask and makes
            // the next pass read the theme again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.skinManager);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only tracked field, the currentTheme ObservableField registered in
        // executeBindings; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeSkinManagerCurrentTheme((ObservableField<SkinTheme>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSkinManagerCurrentTheme(ObservableField<SkinTheme> SkinManagerCurrentTheme, int fieldId) {
        // ObservableField.set notifies with BR._all, so switching the theme on the current manager
        // sets bit 0x1 and returns true, and the base class then schedules a rebind.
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
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so a setter that runs during this pass
        // marks bits for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SkinManager skinManager = mSkinManager;
        SkinTheme currentThemeSkinStyleType = null;
        int currentThemeSkinStyleTypeInt2 = 0;
        boolean currentThemeSkinStyleTypeInt3 = false;
        ObservableField<SkinTheme> SkinManagerCurrentTheme = null;
        int ColorValueColor_btn_background2 = 0;
        int ColorValueColor_title_color = 0;
        int ColorValueColor_line_bg_ultrax = 0;
        int ColorValueBg_gray_btn_14_ultrax = 0;
        int ColorValueColor_tv_text_color = 0;

        // Mask 0x7 covers bits 0 to 2: theme field changed, manager replaced, or full invalidate;
        // any one of them repeats the whole theme lookup.
        if ((dirtyFlags & 0x7L) != 0) {

                // A null manager, field or theme leaves styleType at 0, which fails the == 1 test
                // below and selects the second resource set.
                if (skinManager != null) {
                    // read skinManager.currentTheme
                    SkinManagerCurrentTheme = skinManager.currentTheme;
                }
                // Registers slot 0 again on every pass, so the field of a replaced manager is
                // listened to and the old one is dropped; with null the slot holds no listener.
                updateRegistration(0, SkinManagerCurrentTheme);

                if (SkinManagerCurrentTheme != null) {
                    // read skinManager.currentTheme.get()
                    currentThemeSkinStyleType = SkinManagerCurrentTheme.get();
                }

                if (currentThemeSkinStyleType != null) {
                    // read skinManager.currentTheme.get().styleType
                    currentThemeSkinStyleTypeInt2 = currentThemeSkinStyleType.styleType;
                }

                // read skinManager.currentTheme.get().styleType == 1
                currentThemeSkinStyleTypeInt3 = (currentThemeSkinStyleTypeInt2) == (1);
            if((dirtyFlags & 0x7L) != 0) {
                if(currentThemeSkinStyleTypeInt3) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                } else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
            }
        }
        // Worked example: styleType 1 gives title_color to title and content, btn_background2 to
        // cancel, tv_text_color to sure, line_bg to mboundView4 and mboundView6, and
        // selector_btn_white_14 to mboundView1; styleType 0 or 2 gives gray_f1, gray_f1,
        // bg_color_ultrax, line_bg_ultrax and selector_btn_gray_14_ultrax.
        if ((dirtyFlags & 0x7L) != 0) {

                // read skinManager.currentTheme.get().styleType == 1 ? R.color.title_color:R.color.gray_f1
                ColorValueColor_title_color = ((currentThemeSkinStyleTypeInt3) ? (R.color.title_color) : (R.color.gray_f1));
                // read skinManager.currentTheme.get().styleType == 1 ? R.color.btn_background2:R.color.gray_f1
                ColorValueColor_btn_background2 = ((currentThemeSkinStyleTypeInt3) ? (R.color.btn_background2) : (R.color.gray_f1));
                // read skinManager.currentTheme.get().styleType == 1 ? R.drawable.selector_btn_white_14:R.drawable.selector_btn_gray_14_ultrax
                ColorValueBg_gray_btn_14_ultrax = ((currentThemeSkinStyleTypeInt3) ? (R.drawable.selector_btn_white_14) : (R.drawable.selector_btn_gray_14_ultrax));
                // read skinManager.currentTheme.get().styleType == 1 ? R.color.line_bg:R.color.line_bg_ultrax
                ColorValueColor_line_bg_ultrax = ((currentThemeSkinStyleTypeInt3) ? (R.color.line_bg) : (R.color.line_bg_ultrax));
                // read skinManager.currentTheme.get().styleType == 1 ? R.color.tv_text_color:R.color.bg_color_ultrax
                ColorValueColor_tv_text_color = ((currentThemeSkinStyleTypeInt3) ? (R.color.tv_text_color) : (R.color.bg_color_ultrax));
        }
        // Only resource ids reach BindingUtil2 here; mboundView4 and mboundView6 get the same id,
        // and so do tvDialogTitle and tvTipContent.
        if ((dirtyFlags & 0x7L) != 0) {

                BindingUtil2.setBackgroundBa(this.mboundView1, ColorValueBg_gray_btn_14_ultrax);
                BindingUtil2.setBackgroundBa(this.mboundView4, ColorValueColor_line_bg_ultrax);
                BindingUtil2.setBackgroundBa(this.mboundView6, ColorValueColor_line_bg_ultrax);
                BindingUtil2.setTextColorBa(this.tvCancel, ColorValueColor_btn_background2);
                BindingUtil2.setTextColorBa(this.tvDialogTitle, ColorValueColor_title_color);
                BindingUtil2.setTextColorBa(this.tvSure, ColorValueColor_tv_text_color);
                BindingUtil2.setTextColorBa(this.tvTipContent, ColorValueColor_title_color);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): skinManager.currentTheme
        flag 1 (0x2L): skinManager
        flag 2 (0x4L): null
        flag 3 (0x8L): skinManager.currentTheme.get().styleType == 1 ? R.color.title_color:R.color.gray_f1
        flag 4 (0x10L): skinManager.currentTheme.get().styleType == 1 ? R.color.title_color:R.color.gray_f1
        flag 5 (0x20L): skinManager.currentTheme.get().styleType == 1 ? R.color.btn_background2:R.color.gray_f1
        flag 6 (0x40L): skinManager.currentTheme.get().styleType == 1 ? R.color.btn_background2:R.color.gray_f1
        flag 7 (0x80L): skinManager.currentTheme.get().styleType == 1 ? R.drawable.selector_btn_white_14:R.drawable.selector_btn_gray_14_ultrax
        flag 8 (0x100L): skinManager.currentTheme.get().styleType == 1 ? R.drawable.selector_btn_white_14:R.drawable.selector_btn_gray_14_ultrax
        flag 9 (0x200L): skinManager.currentTheme.get().styleType == 1 ? R.color.line_bg:R.color.line_bg_ultrax
        flag 10 (0x400L): skinManager.currentTheme.get().styleType == 1 ? R.color.line_bg:R.color.line_bg_ultrax
        flag 11 (0x800L): skinManager.currentTheme.get().styleType == 1 ? R.color.tv_text_color:R.color.bg_color_ultrax
        flag 12 (0x1000L): skinManager.currentTheme.get().styleType == 1 ? R.color.tv_text_color:R.color.bg_color_ultrax
    flag mapping end*/
}
