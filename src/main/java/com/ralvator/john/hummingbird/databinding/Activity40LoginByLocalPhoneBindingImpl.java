/*
 * Concrete binding for the local-phone login screen that recolors it from the current skin theme.
 * The constructor finds the views, clears their binding tags and marks the binding fully dirty.
 * setSkinManager and changes to the manager's observable currentTheme each set a bit in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under the
 * lock, reads the theme's styleType, and applies either the styleType 1 resources or the other set
 * to the back icon and the root background.
 */
package com.ralvator.john.hummingbird.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralvator.john.hummingbird.R;

public class Activity40LoginByLocalPhoneBindingImpl extends Activity40LoginByLocalPhoneBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get fixed slots here; slots 0 and 1 are
        // not listed, so the root and the back icon are found through their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewTopStatus, 2);
        sViewsWithIds.put(R.id.llBack, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public Activity40LoginByLocalPhoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the total slot count: the root, ivBack, viewTopStatus and llBack fill indices 0 to
        // 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private Activity40LoginByLocalPhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 reserves one observable slot, which executeBindings uses for currentTheme as local
        // field 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.view.View) bindings[2]
            );
        // Clears the tag the binding library used to locate this view during mapBindings.
        this.ivBack.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues a first full pass, so the default resources are applied even if no SkinManager is
        // ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit; it replaces the other bits rather than adding to
                // them, which is enough because executeBindings treats any of the three low bits
                // the same way.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is still waiting for executeBindings to clear it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 15 is the one this binding routes to setSkinManager; any other id returns
        // false, so the caller knows the value was not taken.
        if (15 == variableId) {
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
            // 0x2 records that the manager itself was replaced.
            mDirtyFlags |= 0x2L;
        }
        // Notifies property callbacks registered on this binding, then schedules the rebind.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the currentTheme observable that executeBindings registers.
        switch (localFieldId) {
            case 0 :
                return onChangeSkinManagerCurrentTheme((androidx.databinding.ObservableField<com.ralvator.library.skins.SkinTheme>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSkinManagerCurrentTheme(androidx.databinding.ObservableField<com.ralvator.library.skins.SkinTheme> SkinManagerCurrentTheme, int fieldId) {
        // fieldId 0 means the whole observable changed; returning true tells the base class to
        // schedule a rebind.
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
            // Snapshot and clear happen under one lock, so a change that arrives during the pass
            // sets a fresh bit and triggers another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralvator.library.skins.SkinManager skinManager = mSkinManager;
        int skinManagerCurrentThemeStyleTypeJavaLangInteger1MboundView0AndroidColorMainBgMboundView0AndroidColorBlack = 0;
        android.graphics.drawable.Drawable drawableSkinManagerCurrentThemeIvBackAndroidDrawableIv_back_left_ultraxAndroidDrawableLogin40_back = null;
        com.ralvator.library.skins.SkinTheme skinManagerCurrentThemeGet = null;
        androidx.databinding.ObservableField<com.ralvator.library.skins.SkinTheme> skinManagerCurrentTheme = null;
        boolean skinManagerCurrentThemeStyleTypeJavaLangInteger1 = false;
        int skinManagerCurrentThemeStyleType = 0;

        // 0x7 covers theme changed (0x1), manager set (0x2) and invalidate all (0x4).
        if ((dirtyFlags & 0x7L) != 0) {



                if (skinManager != null) {
                    // read SkinManager.currentTheme
                    skinManagerCurrentTheme = skinManager.currentTheme;
                }
                // Registration is redone on every pass so that the currentTheme of a newly set
                // manager is observed and the old field's listener is replaced.
                updateRegistration(0, skinManagerCurrentTheme);


                if (skinManagerCurrentTheme != null) {
                    // read SkinManager.currentTheme.get()
                    skinManagerCurrentThemeGet = skinManagerCurrentTheme.get();
                }


                // styleType stays 0 when the manager, the field or the theme is null, so a missing
                // theme takes the second branch.
                if (skinManagerCurrentThemeGet != null) {
                    // read SkinManager.currentTheme.get().styleType
                    skinManagerCurrentThemeStyleType = skinManagerCurrentThemeGet.styleType;
                }


                // read SkinManager.currentTheme.get().styleType == 1
                skinManagerCurrentThemeStyleTypeJavaLangInteger1 = (skinManagerCurrentThemeStyleType) == (1);
            // These bits only change the local copy and record which branch was taken.
            if ((dirtyFlags & 0x7L) != 0) {
                if (skinManagerCurrentThemeStyleTypeJavaLangInteger1) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }
            // read SkinManager.currentTheme.get().styleType == 1 ? @color/main_bg : @color/black
            skinManagerCurrentThemeStyleTypeJavaLangInteger1MboundView0AndroidColorMainBgMboundView0AndroidColorBlack = skinManagerCurrentThemeStyleTypeJavaLangInteger1 ? R.color.main_bg : R.color.black;

            // Example: styleType 1 gives login40_back and main_bg; styleType 0, 2 or a null theme
            // gives iv_back_left_ultrax and black. The drawable is loaded with the back icon's
            // context.
            drawableSkinManagerCurrentThemeIvBackAndroidDrawableIv_back_left_ultraxAndroidDrawableLogin40_back = skinManagerCurrentThemeStyleTypeJavaLangInteger1 ? androidx.appcompat.content.res.AppCompatResources.getDrawable(ivBack.getContext(), R.drawable.login40_back) : androidx.appcompat.content.res.AppCompatResources.getDrawable(ivBack.getContext(), R.drawable.iv_back_left_ultrax);
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivBack, drawableSkinManagerCurrentThemeIvBackAndroidDrawableIv_back_left_ultraxAndroidDrawableLogin40_back);
            // setBackgroundBa is given a color resource id, not a resolved color value.
            com.ralvator.john.hummingbird.common.BindingUtil.setBackgroundBa(this.mboundView0, skinManagerCurrentThemeStyleTypeJavaLangInteger1MboundView0AndroidColorMainBgMboundView0AndroidColorBlack);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
