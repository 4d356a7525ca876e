/*
 * Shows a loading placeholder row whose title view gets a background tint that depends on the
 * current skin theme. A SkinManager arrives through setSkinManager or setVariable. Each change
 * sets a bit in mDirtyFlags and asks for a rebind. executeBindings then reads
 * skinManager.currentTheme, listens to that ObservableField, and picks one of two color resources
 * from the theme's styleType. Setters and the binding pass share the dirty flags, so every read
 * and write of them happens under synchronized(this).
 */
package com.ralvator.john.hummingbird.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralvator.john.hummingbird.R;

/**
 * 健康知识库条目的加载占位
 * ItemHealthKnowledgeBaseLoadingBindingImpl
 **/
public class ItemHealthKnowledgeBaseLoadingBindingImpl extends ItemHealthKnowledgeBaseLoadingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to slots in the bindings array that mapBindings fills: ivImg lands in slot
        // 2 and ivPlay in slot 3. The private constructor casts those slots to the superclass's
        // ShimmerLoadingView and ImageView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivImg, 2);
        sViewsWithIds.put(R.id.ivPlay, 3);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemHealthKnowledgeBaseLoadingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for four slots: 0 is the root ConstraintLayout, 1 is a tagged View handed to the
        // superclass, and 2 and 3 are the views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemHealthKnowledgeBaseLoadingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, which executeBindings registers as local field 0 for
        // skinManager.currentTheme.
        super(bindingComponent, root, 1
                , (com.ralvator.john.hummingbird.views.ShimmerLoadingView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.view.View) bindings[1]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root and title views were located through their layout tags, so those tags are
        // cleared once the references are held.
        this.mboundView0.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings applies the tint even before any
        // SkinManager is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 falls inside the 0x7 mask tested in executeBindings, so it forces a full
            // recompute. Assigning rather than OR-ing also replaces the all-ones starting value.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true after any setter call or theme change until executeBindings takes the flags
        // and clears them.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 14 is the same variable id this class reports through notifyPropertyChanged. Any other
        // id returns false, telling the caller that this layout has no such variable.
        if (14 == variableId) {
            setSkinManager((com.ralvator.library.skins.SkinManager) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSkinManager(@Nullable com.ralvator.library.skins.SkinManager SkinManager) {
        this.mSkinManager = SkinManager;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        // requestRebind only schedules executeBindings, so the views change on that later pass,
        // not inside this call.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the ObservableField registered by updateRegistration(0, ...) in
        // executeBindings. There is no other local field, so every other id returns false and
        // triggers no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeSkinManagerCurrentTheme((androidx.databinding.ObservableField<com.ralvator.library.skins.SkinTheme>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSkinManagerCurrentTheme(androidx.databinding.ObservableField<com.ralvator.library.skins.SkinTheme> SkinManagerCurrentTheme, int fieldId) {
        // Only field id 0, a change of the whole held value, sets bit 0x1; other property ids are
        // ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a setter that runs during this pass
        // leaves new bits for the next pass instead of losing them.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidxDatabindingViewDataBindingSafeUnboxSkinManagerCurrentThemeSkinThemeStyleType = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxSkinManagerCurrentThemeSkinThemeStyleTypeJavaLangObjectNull = false;
        androidx.databinding.ObservableField<com.ralvator.library.skins.SkinTheme> skinManagerCurrentTheme = null;
        int androidxDatabindingViewDataBindingSafeUnboxJavaLangIntegerSkinThemeStyleType = 0;
        com.ralvator.library.skins.SkinManager skinManager = mSkinManager;
        com.ralvator.library.skins.SkinTheme skinManagerCurrentTheme1 = null;
        androidx.databinding.ObservableField<com.ralvator.library.skins.SkinTheme> skinManagerCurrentTheme1JavaLangObject = null;
        java.lang.Integer skinThemeStyleTypeJavaLangInteger = null;

        // If any of bits 0x1, 0x2 or 0x4 is set, the whole chain from skinManager down to
        // styleType is read again.
        if ((dirtyFlags & 0x7L) != 0) {



                if (skinManager != null) {
                    // read skinManager.currentTheme
                    skinManagerCurrentTheme = skinManager.currentTheme;
                        skinManagerCurrentTheme1JavaLangObject = skinManagerCurrentTheme;
                }
            // Runs even when skinManager is null. Passing null drops the listener on the previous
            // theme field, and passing a new field moves the listener there, so a replaced
            // SkinManager's theme no longer triggers rebinds.
            updateRegistration(0, skinManagerCurrentTheme1JavaLangObject);


                if (skinManagerCurrentTheme1JavaLangObject != null) {
                    // read skinManager.currentTheme.get()
                    skinManagerCurrentTheme1 = skinManagerCurrentTheme1JavaLangObject.get();
                }


                if (skinManagerCurrentTheme1 != null) {
                    // read skinManager.currentTheme.get().styleType
                    skinThemeStyleTypeJavaLangInteger = skinManagerCurrentTheme1.styleType;
                }


                // read safeUnbox(skinManager.currentTheme.get().styleType)
                androidxDatabindingViewDataBindingSafeUnboxSkinManagerCurrentThemeSkinThemeStyleType = androidx.databinding.ViewDataBinding.safeUnbox(skinThemeStyleTypeJavaLangInteger);


                // read safeUnbox(skinManager.currentTheme.get().styleType) == 1
                androidxDatabindingViewDataBindingSafeUnboxSkinManagerCurrentThemeSkinThemeStyleTypeJavaLangObjectNull = (androidxDatabindingViewDataBindingSafeUnboxSkinManagerCurrentThemeSkinThemeStyleType) == (1);
            // Worked case: styleType 1 selects R.color.color_1A282A2F below. A styleType of 2, of
            // 0, or a null Integer (which safeUnbox turns into 0) selects R.color.color_262626.
            if((dirtyFlags & 0x7L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxSkinManagerCurrentThemeSkinThemeStyleTypeJavaLangObjectNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


            // read (safeUnbox(skinManager.currentTheme.get().styleType) == 1) ? @color/color_1A282A2F : @color/color_262626
            androidxDatabindingViewDataBindingSafeUnboxJavaLangIntegerSkinThemeStyleType = ((androidxDatabindingViewDataBindingSafeUnboxSkinManagerCurrentThemeSkinThemeStyleTypeJavaLangObjectNull) ? (R.color.color_1A282A2F) : (R.color.color_262626));
        }

        if ((dirtyFlags & 0x7L) != 0) {

                // Passes the color resource id, not a resolved color value, to
                // BindingUtil.setBackgroundTintBa.
                com.ralvator.john.hummingbird.common.BindingUtil.setBackgroundTintBa(this.tvTitle, androidxDatabindingViewDataBindingSafeUnboxJavaLangIntegerSkinThemeStyleType);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): skinManager.currentTheme
        flag 1 (0x2L): skinManager
        flag 2 (0x4L): null
        flag 3 (0x8L): safeUnbox(skinManager.currentTheme.get().styleType) == 1 ? @color/color_1A282A2F : @color/color_262626
        flag 4 (0x10L): safeUnbox(skinManager.currentTheme.get().styleType) == 1 ? @color/color_1A282A2F : @color/color_262626
    flag mapping end*/
}
