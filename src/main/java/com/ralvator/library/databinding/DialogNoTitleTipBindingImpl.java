/*
 * Applies skin colors to a title-less tip dialog. setSkinManager, or a change to the skin
 * manager's currentTheme field, sets a dirty bit and requests a rebind. executeBindings later
 * reads styleType once and applies the backgrounds and text colors. The dirty bits are 0x1 for a
 * theme change, 0x2 for a new skin manager and 0x4 for invalidateAll, each read or changed while
 * synchronized on this. The constructor runs invalidateAll so the first pass applies colors even
 * before any skin manager is set.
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

/**
 * The title-less form of DialogMyTipBindingImpl: styleType 1 selects the white set, any other
 * value, or a missing skin manager or theme, selects the gray and ultrax set.
 */
public class DialogNoTitleTipBindingImpl extends DialogNoTitleTipBinding  {

    /**
     * Both tables are null, so mapBindings finds every view bound here through its binding tag
     * rather than by id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final View mboundView3;
    @NonNull
    private final View mboundView5;

    public DialogNoTitleTipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogNoTitleTipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: local id 0 is skinManager.currentTheme.
        super(bindingComponent, root, 1
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            );
        // Each binding tag is cleared once the view has been mapped, and setRootTag then attaches
        // this binding to the root view.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (View) bindings[5];
        this.mboundView5.setTag(null);
        this.tvCancel.setTag(null);
        this.tvSure.setTag(null);
        this.tvTipContent.setTag(null);
        setRootTag(root);
        // Replaces the field's initial all-ones value with 0x4 and schedules the first binding
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough here, because 0x4 alone already passes
                // the 0x7 test in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether 0x1, 0x2 or 0x4, means executeBindings still has work to do;
            // that method clears the flags when it runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the skinManager variable exists in this layout; any other id returns false and
        // leaves the state unchanged.
        if (BR.skinManager == variableId) {
            setSkinManager((SkinManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSkinManager(@Nullable SkinManager SkinManager) {
        this.mSkinManager = SkinManager;
        synchronized(this) {
            // Bit 0x2 makes the next pass re-read currentTheme from the new manager and move the
            // observer over to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.skinManager);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSkinManagerCurrentTheme((ObservableField<SkinTheme>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSkinManagerCurrentTheme(ObservableField<SkinTheme> SkinManagerCurrentTheme, int fieldId) {
        // ObservableField.set notifies with BR._all, so a theme switch lands here and marks bit
        // 0x1; any other field id is ignored and returns false.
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
        synchronized(this) {
            // The flags are taken and zeroed under the lock, so a change that arrives during the
            // pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SkinManager skinManager = mSkinManager;
        ObservableField<SkinTheme> skinManagerCurrentTheme = null;
        SkinTheme skinManagerCurrentThemeGet = null;
        int skinManagerCurrentThemeStyleType = 0;
        boolean skinManagerCurrentThemeStyleTypeInt1 = false;
        int mboundView1Background = 0;
        int lineBackground = 0;
        int tipContentTextColor = 0;
        int tvCancelTextColor = 0;
        int tvSureTextColor = 0;

        // Each link of the chain is null-checked, so a missing manager, field or theme leaves
        // styleType at 0 and selects the ultrax set.
        if ((dirtyFlags & 0x7L) != 0) {

                if (skinManager != null) {
                    // read skinManager.currentTheme
                    skinManagerCurrentTheme = skinManager.currentTheme;
                }
                // Registers local field 0 on whichever currentTheme object is current now, so a
                // replaced manager's old field no longer drives rebinds; passing null just drops
                // the old registration.
                updateRegistration(0, skinManagerCurrentTheme);

                if (skinManagerCurrentTheme != null) {
                    // read skinManager.currentTheme.get()
                    skinManagerCurrentThemeGet = skinManagerCurrentTheme.get();
                }

                if (skinManagerCurrentThemeGet != null) {
                    // read skinManager.currentTheme.get().styleType
                    skinManagerCurrentThemeStyleType = skinManagerCurrentThemeGet.styleType;
                }

                // read skinManager.currentTheme.get().styleType == 1
                skinManagerCurrentThemeStyleTypeInt1 = (skinManagerCurrentThemeStyleType) == (1);

                // Example: styleType 1 gives selector_btn_white_14, line_bg, title_color,
                // btn_background2 and tv_text_color; styleType 2 gives
                // selector_btn_gray_14_ultrax, line_bg_ultrax, gray_f1, gray_f1 and
                // bg_color_ultrax.
                mboundView1Background = skinManagerCurrentThemeStyleTypeInt1 ? R.drawable.selector_btn_white_14 : R.drawable.selector_btn_gray_14_ultrax;
                lineBackground = skinManagerCurrentThemeStyleTypeInt1 ? R.color.line_bg : R.color.line_bg_ultrax;
                tipContentTextColor = skinManagerCurrentThemeStyleTypeInt1 ? R.color.title_color : R.color.gray_f1;
                tvCancelTextColor = skinManagerCurrentThemeStyleTypeInt1 ? R.color.btn_background2 : R.color.gray_f1;
                tvSureTextColor = skinManagerCurrentThemeStyleTypeInt1 ? R.color.tv_text_color : R.color.bg_color_ultrax;
        }
        // The same 0x7 mask guards the writes, so the views receive exactly the values computed
        // above; mboundView3 and mboundView5 share one line color.
        if ((dirtyFlags & 0x7L) != 0) {

                BindingUtil2.setBackgroundBa(this.mboundView1, mboundView1Background);
                BindingUtil2.setBackgroundBa(this.mboundView3, lineBackground);
                BindingUtil2.setBackgroundBa(this.mboundView5, lineBackground);
                BindingUtil2.setTextColorBa(this.tvCancel, tvCancelTextColor);
                BindingUtil2.setTextColorBa(this.tvSure, tvSureTextColor);
                BindingUtil2.setTextColorBa(this.tvTipContent, tipContentTextColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): skinManager.currentTheme
        flag 1 (0x2L): skinManager
        flag 2 (0x4L): null
    flag mapping end*/
}
