/*
 * Sets the item title's text colour from the current skin theme. setSkinManager sets dirty bit
 * 0x2, a change to the observed currentTheme field sets 0x1, and invalidateAll sets 0x4. Any of
 * these triggers executeBindings. That method walks skinManager, then currentTheme, then get(),
 * then styleType, and stops at each null link, leaving styleType at 0. It picks
 * R.color.title_color when styleType is 1 and R.color.white otherwise, then passes that id to
 * BindingUtil.setTextColorBa. The currentTheme field is registered in local slot 0, so reassigning
 * it moves the observation.
 */
package com.ralvator.john.hummingbird.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralvator.john.hummingbird.R;

public class ItemHealthKnowledgeBaseBindingImpl extends ItemHealthKnowledgeBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The id-only views take slots 2 to 4. Slot 0 is the root ConstraintLayout and slot 1 is
        // tvTitle, as the casts below show.
        sViewsWithIds.put(R.id.ivImg, 2);
        sViewsWithIds.put(R.id.viewBottom, 3);
        sViewsWithIds.put(R.id.ivPlay, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Starting at -1 sets every bit until invalidateAll in the constructor resets the value to
     * 0x4.
     */
    private long mDirtyFlags = -1;
    public ItemHealthKnowledgeBaseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemHealthKnowledgeBaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved, index 0, for observing skinManager.currentTheme.
        super(bindingComponent, root, 1
            , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[3]
            );
        // The root is kept here because no public field exposes it, and its tag is cleared like
        // tvTitle's.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidate bit. The mask 0x7 used later covers it along with 0x1
                // and 0x2.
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
        // Only variable id 14 is accepted; any other id returns false.
        boolean variableSet = true;
        // 14: skinManager
        if (14 == variableId) {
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
            // 0x2 marks that the SkinManager itself was replaced, so executeBindings re-reads
            // currentTheme and re-registers it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so any other slot returns false and schedules no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeSkinManagerCurrentTheme((androidx.databinding.ObservableField<com.ralvator.library.skins.SkinTheme>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSkinManagerCurrentTheme(androidx.databinding.ObservableField<com.ralvator.library.skins.SkinTheme> SkinManagerCurrentTheme, int fieldId) {
        // fieldId 0 is the id an ObservableField reports when its value is set. Other ids are
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class to schedule a rebind for the new theme.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.ralvator.library.skins.SkinManager skinManager = mSkinManager;
        // These defaults apply when any link in the chain is null: styleType stays 0, so the title
        // gets R.color.white.
        int skinManagerCurrentThemeStyleType = 0;
        boolean skinManagerCurrentThemeStyleTypeInt1 = false;
        com.ralvator.library.skins.SkinTheme skinManagerCurrentTheme = null;
        androidx.databinding.ObservableField<com.ralvator.library.skins.SkinTheme> skinManagerCurrentTheme1 = null;
        int skinManagerCurrentThemeStyleTypeInt1TitleColorWhite = 0;

        if ((dirtyFlags & 0x7L) != 0) {



                if (skinManager != null) {
                    // read skinManager.currentTheme
                    skinManagerCurrentTheme1 = skinManager.currentTheme;
                }
                // Registering a null field drops the listener on the previously observed field.
                // Registering a new one attaches to it, so a replaced SkinManager stops feeding
                // old theme changes.
                updateRegistration(0, skinManagerCurrentTheme1);


                if (skinManagerCurrentTheme1 != null) {
                    // read skinManager.currentTheme.get()
                    skinManagerCurrentTheme = skinManagerCurrentTheme1.get();
                }


                if (skinManagerCurrentTheme != null) {
                    // read skinManager.currentTheme.get().styleType
                    skinManagerCurrentThemeStyleType = skinManagerCurrentTheme.styleType;
                }


                // read skinManager.currentTheme.get().styleType == 1
                skinManagerCurrentThemeStyleTypeInt1 = skinManagerCurrentThemeStyleType == 1;
            if((dirtyFlags & 0x7L) != 0) {
                if(skinManagerCurrentThemeStyleTypeInt1) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read (skinManager.currentTheme.get().styleType == 1) ? R.color.title_color : R.color.white
                skinManagerCurrentThemeStyleTypeInt1TitleColorWhite = ((skinManagerCurrentThemeStyleTypeInt1) ? (R.color.title_color) : (R.color.white));
        }
        // For example, a theme with styleType 1 gives R.color.title_color, while styleType 2 or a
        // null theme gives R.color.white.
        if ((dirtyFlags & 0x7L) != 0) {
            // A colour resource id is passed here, not a resolved colour value.
            com.ralvator.john.hummingbird.common.BindingUtil.setTextColorBa(this.tvTitle, skinManagerCurrentThemeStyleTypeInt1TitleColorWhite);
        }
    }

}
