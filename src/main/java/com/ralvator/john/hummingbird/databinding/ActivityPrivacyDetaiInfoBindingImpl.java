package com.ralvator.john.hummingbird.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvator.library.R;

/**
 * Binds the privacy detail screen: the root background follows the skin theme, and the included
 * title bar gets the same SkinManager.
 */
public class ActivityPrivacyDetaiInfoBindingImpl extends ActivityPrivacyDetaiInfoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_bar_dab"},
            new int[] {1},
            new int[] {R.layout.layout_title_bar_dab});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ralvator.john.hummingbird.R.id.tvContent, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final com.ralvator.library.databinding.LayoutTitleBarDabBinding mboundView1;

    public ActivityPrivacyDetaiInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityPrivacyDetaiInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView1 = (com.ralvator.library.databinding.LayoutTitleBarDabBinding) bindings[1];
        setContainedBinding(this.mboundView1);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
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
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSkinManagerCurrentTheme((androidx.databinding.ObservableField<com.ralvator.library.skins.SkinTheme>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSkinManagerCurrentTheme(androidx.databinding.ObservableField<com.ralvator.library.skins.SkinTheme> SkinManagerCurrentTheme, int fieldId) {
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
        if ((dirtyFlags & 0x7L) != 0) {



                if (mSkinManager != null) {
                    skinManagerCurrentTheme = mSkinManager.currentTheme;
                }
                updateRegistration(0, skinManagerCurrentTheme);


                if (skinManagerCurrentTheme != null) {
                    skinManagerCurrentThemeGetValue = skinManagerCurrentTheme.get();
                }
                if (skinManagerCurrentThemeGetValue != null) {
                    skinManagerCurrentThemeStyleTypeInt1 = skinManagerCurrentThemeGetValue.styleType;
                }
                androidxDatabindingViewDataBindingSafeUnboxSkinManagerCurrentThemeStyleType = androidx.databinding.ViewDataBinding.safeUnbox(skinManagerCurrentThemeStyleTypeInt1);
                skinManagerCurrentThemeStyleTypeInt1Int0 = (androidxDatabindingViewDataBindingSafeUnboxSkinManagerCurrentThemeStyleType) == (1);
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
                mainBgBoundViewIntIfSkinManagerCurrentThemeStyleTypeInt1Int0BlackColorBoundViewInt0MainBgBoundViewIntIfSkinManagerCurrentThemeStyleTypeInt1Int0Int0 = ((androidx.databinding.ViewDataBinding.safeUnbox(skinManagerCurrentThemeStyleTypeInt1Int0)) ? (mainBgBoundViewInt0) : (blackColorBoundViewInt0));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView1.setSkinManager(mSkinManager);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.ralvator.john.hummingbird.common.BindingUtil.setBackgroundBa(this.mboundView0, mainBgBoundViewIntIfSkinManagerCurrentThemeStyleTypeInt1Int0BlackColorBoundViewInt0MainBgBoundViewIntIfSkinManagerCurrentThemeStyleTypeInt1Int0Int0);
        }
        executeBindingsOn(mboundView1);
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
