/*
 * Concrete binding that colors the photo-source sheet from SkinManager.currentTheme. Setters and
 * theme-change callbacks set bits in mDirtyFlags and request a rebind; executeBindings later reads
 * and clears those bits, re-registers the theme listener and pushes one divider color and one text
 * color to the views through BindingUtil2. Bit 0x1 means the observed theme changed, 0x2 that a
 * new SkinManager was set, 0x4 a full invalidation; any of them rebinds all five views.
 */
package com.ralvator.figuredoctor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvator.figuredoctor.BR;
import com.ralvator.figuredoctor.R;

/**
 * Generated binding for the ear-picture source sheet. It recolors the two divider views and the three
 * text options from the skin theme's styleType.
 */
public class DialogWorkFigureSelectPhotoBindingImpl extends DialogWorkFigureSelectPhotoBinding {

    /**
     * Both are null because the layout has no included layouts and no views looked up by plain id;
     * mapBindings finds every view through its binding tag.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.view.View mboundView2;
    @NonNull
    private final android.view.View mboundView4;

    public DialogWorkFigureSelectPhotoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, indices 0 to 5, one per tagged view in the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogWorkFigureSelectPhotoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is tracked: the currentTheme observable registered as field 0 in
        // executeBindings. Slot order follows the layout tags, so slot 1 is tvToTakePhoto and slot
        // 5 tvCancel.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the binding tags that mapBindings used to find each view, so the tags no longer
        // hold binding data.
        this.llContent.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.tvCancel.setTag(null);
        this.tvToAlbum.setTag(null);
        this.tvToTakePhoto.setTag(null);
        setRootTag(root);
        // Schedules the first pass so the sheet is colored even if no SkinManager is ever set;
        // with no manager it falls back to the non-style-1 colors.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces, not ORs, the flags; the field's all-ones start value is overwritten
                // here during construction.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the lock because flags may be set from another thread while a rebind is
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any variable id but skinManager, so a caller setting variables by id
        // can tell this layout ignored it.
        boolean variableSet = true;
        if (BR.skinManager == variableId) {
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
            // Marks only the manager change; the listener swap to the new manager's currentTheme
            // happens in the next executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.skinManager);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the currentTheme ObservableField, so a theme switch lands here.
                return onChangeSkinManagerCurrentTheme((androidx.databinding.ObservableField<com.ralvator.library.skins.SkinTheme>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSkinManagerCurrentTheme(androidx.databinding.ObservableField<com.ralvator.library.skins.SkinTheme> SkinManagerCurrentTheme, int fieldId) {
        // Only a change reported for the whole field counts; any other fieldId leaves the flags
        // unchanged and returns false.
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
            // Snapshot and clear under the lock, so a change arriving while the views are updated
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralvator.library.skins.SkinManager SkinManager = mSkinManager;
        com.ralvator.library.skins.SkinTheme SkinManagerCurrentTheme = null;
        androidx.databinding.ObservableField<com.ralvator.library.skins.SkinTheme> SkinManagerCurrentThemeGet = null;
        boolean isStyleOne = false;
        int SkinManagerCurrentThemeStyleType = 0;
        int colorToInt = 0;
        int SkinManagerCurrentThemeStyleTypeBgUi5 = 0;

        if ((dirtyFlags & 0x7L) != 0) {



                // Each step tolerates null: with no manager, no theme or no current value,
                // styleType stays 0, isStyleOne is false and the views get line_bg_ultrax and
                // gray_f1.
                if (SkinManager != null) {
                    // read SkinManager.currentTheme
                    SkinManagerCurrentThemeGet = SkinManager.currentTheme;
                }
                // Re-registering on every pass moves the listener to the current manager's field;
                // passing null drops the old registration.
                updateRegistration(0, SkinManagerCurrentThemeGet);


                if (SkinManagerCurrentThemeGet != null) {
                    // read SkinManager.currentTheme.get()
                    SkinManagerCurrentTheme = SkinManagerCurrentThemeGet.get();
                }
                if (SkinManagerCurrentTheme != null) {
                    // read SkinManager.currentTheme.get().styleType
                    SkinManagerCurrentThemeStyleType = SkinManagerCurrentTheme.styleType;
                }


                // read SkinManager.currentTheme.get().styleType == 1
                isStyleOne = (SkinManagerCurrentThemeStyleType) == (1);
            if((dirtyFlags & 0x7L) != 0) {
                if(isStyleOne) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


                // read SkinManager.currentTheme.get().styleType == 1 ? @color/line_bg : @color/line_bg_ultrax
                SkinManagerCurrentThemeStyleTypeBgUi5 = ((isStyleOne) ? (R.color.line_bg) : (R.color.line_bg_ultrax));


                // read SkinManager.currentTheme.get().styleType == 1 ? @color/btn_background2 : @color/gray_f1
                colorToInt = ((isStyleOne) ? (R.color.btn_background2) : (R.color.gray_f1));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Both divider views share one color, and the three text options share another.
            com.ralvator.library.utils.BindingUtil2.setBackgroundBa(this.mboundView2, SkinManagerCurrentThemeStyleTypeBgUi5);
            com.ralvator.library.utils.BindingUtil2.setBackgroundBa(this.mboundView4, SkinManagerCurrentThemeStyleTypeBgUi5);
            com.ralvator.library.utils.BindingUtil2.setTextColorBa(this.tvCancel, colorToInt);
            com.ralvator.library.utils.BindingUtil2.setTextColorBa(this.tvToAlbum, colorToInt);
            com.ralvator.library.utils.BindingUtil2.setTextColorBa(this.tvToTakePhoto, colorToInt);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
