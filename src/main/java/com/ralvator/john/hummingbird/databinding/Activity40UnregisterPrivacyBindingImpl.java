/*
 * Binds a layout whose root LinearLayout holds an included title bar and a content area, and
 * colors the root from the skin manager's current theme. Three things set a bit in mDirtyFlags and
 * request a rebind: setting the skin manager, a change to its observable currentTheme, or
 * invalidateAll. executeBindings then takes and clears those bits under the lock, reads the theme
 * once and applies the chosen background. The included title bar binding gets the same skin
 * manager and lifecycle owner, and it is invalidated, checked for pending work and executed along
 * with this one.
 */
package com.ralvator.john.hummingbird.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvator.library.R;

public class Activity40UnregisterPrivacyBindingImpl extends Activity40UnregisterPrivacyBinding  {

    /**
     * Slot 1 of the binding array is the included title bar, placed under the root at slot 0; the
     * 4 matches the slot count given to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_bar_dab"},
            new int[] {1},
            new int[] {R.layout.layout_title_bar_dab});
        // Views with ids but no expressions: llContent goes to slot 2 and tvUnRegisterContent to
        // slot 3, matching the casts in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ralvator.john.hummingbird.R.id.llContent, 2);
        sViewsWithIds.put(com.ralvator.john.hummingbird.R.id.tvUnRegisterContent, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final com.ralvator.library.databinding.LayoutTitleBarDabBinding mboundView1;

    public Activity40UnregisterPrivacyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 4-slot array from the view tree: 0 is the root, 1 the included title
        // bar, 2 and 3 the id views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private Activity40UnregisterPrivacyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observables this binding watches, which is only the theme field
        // registered as local field 0 in executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView1 = (com.ralvator.library.databinding.LayoutTitleBarDabBinding) bindings[1];
        setContainedBinding(this.mboundView1);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks every input dirty so the first pass applies the theme color and hands the skin
        // manager to the title bar.
        invalidateAll();
    }

    /**
     * Bit 0x4 lies in both the 0x7 mask (recolor) and the 0x6 mask (forward the manager), so a
     * full pass redoes everything. Assigning instead of OR-ing drops earlier pending bits, which
     * 0x4 covers anyway.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only variable id 14, the skin manager, is accepted, and any other id returns false. A value
     * of the wrong type for id 14 fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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
        this.mSkinManager = SkinManager;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field 0 is the currentTheme observable registered in executeBindings. Returning true
     * lets the base class schedule a rebind, and any other field id is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSkinManagerCurrentTheme((androidx.databinding.ObservableField<com.ralvator.library.skins.SkinTheme>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSkinManagerCurrentTheme(androidx.databinding.ObservableField<com.ralvator.library.skins.SkinTheme> SkinManagerCurrentTheme, int fieldId) {
        // fieldId 0 is the whole-value change that ObservableField.set reports; other property ids
        // leave the flags alone.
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
        // Copying and clearing under the lock means a setter running mid-pass marks bits for the
        // next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int skinManagerCurrentThemeStyleTypeInt1 = 0;
        int androidxDatabindingViewDataBindingSafeUnboxSkinManagerCurrentThemeStyleType = 0;
        com.ralvator.library.skins.SkinManager mSkinManager = this.mSkinManager;
        java.lang.Boolean skinManagerCurrentThemeStyleTypeInt1Int0 = false;
        com.ralvator.library.skins.SkinTheme skinManagerCurrentThemeGetValue = null;
        androidx.databinding.ObservableField<com.ralvator.library.skins.SkinTheme> skinManagerCurrentTheme = null;
        int mainBgBoundViewInt0 = 0;
        int blackColorBoundViewInt0 = 0;

        // 0x7 is any of a theme change (0x1), a new manager (0x2) or invalidateAll (0x4).
        if ((dirtyFlags & 0x7L) != 0) {



                if (mSkinManager != null) {
                    // read SkinManager.currentTheme
                    skinManagerCurrentTheme = mSkinManager.currentTheme;
                }
                // Moves listener slot 0 onto the current manager's theme field. When the field is
                // null, the old listener is dropped, so a replaced manager's theme no longer
                // triggers rebinds.
                updateRegistration(0, skinManagerCurrentTheme);


                if (skinManagerCurrentTheme != null) {
                    // read SkinManager.currentTheme.get()
                    skinManagerCurrentThemeGetValue = skinManagerCurrentTheme.get();
                }


                // A missing manager, field or theme leaves styleType at 0, which fails the == 1
                // test below.
                if (skinManagerCurrentThemeGetValue != null) {
                    // read SkinManager.currentTheme.get().styleType
                    skinManagerCurrentThemeStyleTypeInt1 = skinManagerCurrentThemeGetValue.styleType;
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(SkinManager.currentTheme.get().styleType)
                androidxDatabindingViewDataBindingSafeUnboxSkinManagerCurrentThemeStyleType = androidx.databinding.ViewDataBinding.safeUnbox(skinManagerCurrentThemeStyleTypeInt1);
                // read (androidx.databinding.ViewDataBinding.safeUnbox(SkinManager.currentTheme.get().styleType)) == (1)
                skinManagerCurrentThemeStyleTypeInt1Int0 = (androidxDatabindingViewDataBindingSafeUnboxSkinManagerCurrentThemeStyleType) == (1);
            // Records the winning branch in the local flags, 0x10 for styleType 1 and 0x8
            // otherwise. Example: styleType 1 gives 0x10 and main_bg, while styleType 0 or 2 gives
            // 0x8 and black.
            if((dirtyFlags & 0x7L) != 0) {
                if(skinManagerCurrentThemeStyleTypeInt1Int0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {
            mainBgBoundViewInt0 = com.ralvator.john.hummingbird.R.color.main_bg;
        }
        if ((dirtyFlags & 0x8L) != 0) {
            blackColorBoundViewInt0 = com.ralvator.john.hummingbird.R.color.black;
        }
        int mainBgBoundViewIntIfSkinManagerCurrentThemeStyleTypeInt1Int0BlackColorBoundViewInt0MainBgBoundViewIntIfSkinManagerCurrentThemeStyleTypeInt1Int0Int0 = 0;

        if ((dirtyFlags & 0x7L) != 0) {

                // read safeUnbox(skinManagerCurrentThemeStyleTypeInt1Int0) ? mainBgBoundViewInt0 : blackColorBoundViewInt0
                mainBgBoundViewIntIfSkinManagerCurrentThemeStyleTypeInt1Int0BlackColorBoundViewInt0MainBgBoundViewIntIfSkinManagerCurrentThemeStyleTypeInt1Int0Int0 = ((androidx.databinding.ViewDataBinding.safeUnbox(skinManagerCurrentThemeStyleTypeInt1Int0)) ? (mainBgBoundViewInt0) : (blackColorBoundViewInt0));
        }
        // 0x6 covers only a new manager or invalidateAll, so a theme change alone (0x1) does not
        // re-forward the manager.
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView1.setSkinManager(mSkinManager);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The value passed is a color resource id, not a resolved color.
            com.ralvator.john.hummingbird.common.BindingUtil.setBackgroundBa(this.mboundView0, mainBgBoundViewIntIfSkinManagerCurrentThemeStyleTypeInt1Int0BlackColorBoundViewInt0MainBgBoundViewIntIfSkinManagerCurrentThemeStyleTypeInt1Int0Int0);
        }
        // Runs the title bar's pending bindings after it has been handed the skin manager above.
        executeBindingsOn(mboundView1);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
