/*
 * Keeps the no-update screen's colors in step with the current skin theme and shares the
 * SkinManager with the included title bar binding. Three dirty bits drive it: 0x1 when the
 * observed currentTheme field changes, 0x2 when a new SkinManager is set, and 0x4 for a full
 * invalidation. Setters and field callbacks set bits and request a rebind. executeBindings later
 * takes and clears the bits, recomputes the theme colors and pushes them to the root background
 * and the tip text. It then runs the title bar's bindings.
 */
package com.ralvator.john.hummingbird.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvator.john.hummingbird.common.BindingUtil;

public class ActivityFirmwareupNoUpBindingImpl extends ActivityFirmwareupNoUpBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three binding slots; root slot 0 includes layout_title_bar_dab, whose binding lands in
        // slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_bar_dab"},
            new int[] {2},
            new int[] {com.ralvator.library.R.layout.layout_title_bar_dab});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.ralvator.library.databinding.LayoutTitleBarDabBinding mboundView01;

    public ActivityFirmwareupNoUpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills slot 0 with the root LinearLayout, slot 1 with tvNoUpTip and slot 2
        // with the included title bar binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityFirmwareupNoUpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the currentTheme observable registered at index 0 in executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the mapping step used to find this view.
        this.mboundView0.setTag(null);
        this.mboundView01 = (com.ralvator.library.databinding.LayoutTitleBarDabBinding) bindings[2];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.mboundView01);
        this.tvNoUpTip.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass applies the theme colors.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x4 alone falls within every mask that executeBindings
                // checks.
                mDirtyFlags = 0x4L;
        }
        // The included title bar is invalidated too, since it has its own bindings.
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending for this one.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 14 is the binding id of the skinManager variable
        if (14 == variableId) {
            setSkinManager((com.ralvator.library.skins.SkinManager) variable);
        }
        else {
            // Any other id is not a variable of this layout, so false reports it as unused.
            variableSet = false;
        }
            return variableSet;
    }

    public void setSkinManager(@Nullable com.ralvator.library.skins.SkinManager SkinManager) {
        this.mSkinManager = SkinManager;
        synchronized(this) {
            // Bit 0x2 is what lets executeBindings pass the new manager on to the title bar.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included binding uses the same lifecycle.
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Index 0 is the currentTheme field registered in executeBindings.
                return onChangeSkinManagerCurrentTheme((androidx.databinding.ObservableField<com.ralvator.library.skins.SkinTheme>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSkinManagerCurrentTheme(androidx.databinding.ObservableField<com.ralvator.library.skins.SkinTheme> SkinManagerCurrentTheme, int fieldId) {
        // 0 means the whole field changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // True tells the framework the change needs a rebind.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the bits and clears them under the lock, so a change made while bindings run
            // sets fresh bits and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean javaLangBooleanSkinManagerCurrentThemeStyleType0 = false;
        com.ralvator.library.skins.SkinManager skinManager = mSkinManager;
        int skinManagerCurrentThemeStyleType1SuppertColorAndroidColorGrayF106AndroidColorJavaLangBooleanSkinManagerCurrentThemeStyleType0MainBgAndroidColorBlack = 0;
        int javaLangBooleanSkinManagerCurrentThemeStyleType0MainBgAndroidColorBlack = 0;
        boolean skinManagerCurrentThemeStyleType1 = false;
        androidx.databinding.ObservableField<com.ralvator.library.skins.SkinTheme> skinManagerCurrentTheme = null;

        // Recomputes the colors when any of the three bits is set.
        if ((dirtyFlags & 0x7L) != 0) {



                if (skinManager != null) {
                    // read SkinManager.currentTheme
                    skinManagerCurrentTheme = skinManager.currentTheme;
                }
                // Points local field 0 at the current theme field, so its changes arrive in
                // onFieldChange; with no SkinManager the field passed is null.
                updateRegistration(0, skinManagerCurrentTheme);


                if (skinManagerCurrentTheme != null) {
                    // read SkinManager.currentTheme.get()
                    com.ralvator.library.skins.SkinTheme skinManagerCurrentThemeGet = skinManagerCurrentTheme.get();


                    if (skinManagerCurrentThemeGet != null) {
                        // read SkinManager.currentTheme.get().styleType
                        skinManagerCurrentThemeStyleType1 = (skinManagerCurrentThemeGet.styleType) == (1);
                    }
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(skinManagerCurrentThemeStyleType1) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


                // read SkinManager.currentTheme.get().styleType == 1
                javaLangBooleanSkinManagerCurrentThemeStyleType0 = (skinManagerCurrentThemeStyleType1) ? (true) : (false);


                // read SkinManager.currentTheme.get().styleType == 1 ? @color/suppert_color : @color/gray_f1_06
                skinManagerCurrentThemeStyleType1SuppertColorAndroidColorGrayF106AndroidColorJavaLangBooleanSkinManagerCurrentThemeStyleType0MainBgAndroidColorBlack = ((javaLangBooleanSkinManagerCurrentThemeStyleType0) ? (com.ralvator.john.hummingbird.R.color.suppert_color) : (com.ralvator.john.hummingbird.R.color.gray_f1_06));
                // read SkinManager.currentTheme.get().styleType == 1 ? @color/main_bg : @color/black
                javaLangBooleanSkinManagerCurrentThemeStyleType0MainBgAndroidColorBlack = ((javaLangBooleanSkinManagerCurrentThemeStyleType0) ? (com.ralvator.john.hummingbird.R.color.main_bg) : (com.ralvator.john.hummingbird.R.color.black));
        }
        // Only a new manager or a full invalidation reaches the title bar; a theme change alone
        // (0x1) does not pass the manager again.
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView01.setSkinManager(skinManager);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Both calls get color resource ids, not resolved colors. With styleType 1 the root
            // gets main_bg and the tip gets suppert_color; with any other value, or with no
            // SkinManager set, they get black and gray_f1_06.
            BindingUtil.setBackgroundBa(this.mboundView0, javaLangBooleanSkinManagerCurrentThemeStyleType0MainBgAndroidColorBlack);
            BindingUtil.setTextColorBa(this.tvNoUpTip, skinManagerCurrentThemeStyleType1SuppertColorAndroidColorGrayF106AndroidColorJavaLangBooleanSkinManagerCurrentThemeStyleType0MainBgAndroidColorBlack);
        }
        // Runs the included binding's pending work after this binding's own.
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
