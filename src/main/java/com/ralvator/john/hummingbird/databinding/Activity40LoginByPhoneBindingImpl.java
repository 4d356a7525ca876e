/*
 * Binds the skin manager's current theme to the phone-login screen. Depending on whether the
 * theme's styleType equals 1, it swaps the back-button image and the root background between two
 * resource sets. Setting the manager raises bit 0x2 in mDirtyFlags, a change to its observable
 * currentTheme raises 0x1, and a full invalidate sets 0x4; each then requests a rebind.
 * executeBindings later takes and clears those bits under the lock, re-registers the observer on
 * currentTheme, and pushes the chosen resources into the views. The constructor ends with
 * invalidateAll, so the first pass always applies a theme.
 */
package com.ralvator.john.hummingbird.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvator.john.hummingbird.R;

public class Activity40LoginByPhoneBindingImpl extends Activity40LoginByPhoneBinding {

    /**
     * No included layouts, so mapBindings creates no nested bindings for this screen.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id rather than by binding tag, each with the slot it fills in the
        // bindings array: viewTopStatus at 2 and llBack at 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.viewTopStatus, 2);
        sViewsWithIds.put(R.id.llBack, 3);
    }
    /**
     * Root LinearLayout from slot 0; it is the view that receives the theme-dependent background.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public Activity40LoginByPhoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 4-slot array: 0 is the root, 1 is
        // ivBack, 2 is viewTopStatus and 3 is llBack.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private Activity40LoginByPhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observable slot, which executeBindings uses for
        // skinManager.currentTheme.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.view.View) bindings[2]
            );
        // Clearing the tag removes the marker that mapBindings used to locate this view.
        this.ivBack.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Marks everything dirty so the first pass runs even before a manager is set; with no
        // manager, styleType stays 0 and the non-1 resources are applied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so pending 0x1 or 0x2 bits are replaced by
                // 0x4, which the 0x7 mask in executeBindings still catches.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including 0x4 after invalidateAll, means a binding pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 14 is the only id this binding accepts, and it is routed to setSkinManager; any other id
        // leaves state untouched and returns false.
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
        // The field is written before the dirty bit, so a rebind triggered by that bit reads the
        // new manager.
        this.mSkinManager = SkinManager;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Observers of this binding are notified under the same id 14 that setVariable accepts.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only local slot, registered for currentTheme in executeBindings; any other
        // slot returns false and asks for no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeSkinManagerCurrentTheme((androidx.databinding.ObservableField<com.ralvator.library.skins.SkinTheme>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSkinManagerCurrentTheme(androidx.databinding.ObservableField<com.ralvator.library.skins.SkinTheme> SkinManagerCurrentTheme, int fieldId) {
        // Only fieldId 0 marks the theme dirty (0x1); returning true tells the caller that a
        // rebind is needed.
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
        // Reading and clearing the bits under one lock means a change that arrives while bindings
        // run sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralvator.library.skins.SkinManager SkinManager = mSkinManager;
        // 0x7 covers a theme change, a manager set and invalidate all; any one of them recomputes
        // every value below.
        boolean dirtyFlagsAny0 = (dirtyFlags & 0x7L) != 0;
        androidx.databinding.ObservableField<com.ralvator.library.skins.SkinTheme> SkinManagerCurrentTheme = null;
        com.ralvator.library.skins.SkinTheme skinManagerCurrentThemeGet = null;
        int skinManagerCurrentThemeStyleType = 0;
        android.graphics.drawable.Drawable ivBackAndroidRDrawableLogin40BackMBooleanIsDarkTrueIvBackLeftUltraxMBooleanIsDarkFalse = null;
        int bindVariablesR_drawable_login_bg40MBooleanIsDarkTrueViewViewR_drawable_login_bg40R_drawable_login_bg40_ultraxR_drawable_login_bg400 = 0;
        boolean mBooleanIsDarkTrue = false;

        if (dirtyFlagsAny0) {



                if (SkinManager != null) {
                    // read skinManager.currentTheme
                    SkinManagerCurrentTheme = SkinManager.currentTheme;
                }
                // This is called even with null, so the listener moves from any earlier
                // currentTheme to the current one, or is dropped when there is no manager.
                updateRegistration(0, SkinManagerCurrentTheme);


                // Each read in the chain is null-guarded, and a null manager, field or theme
                // leaves styleType at 0. Example: styleType 1 selects login_bg40 and login40_back,
                // while styleType 0 or 2 selects login_bg40_ultrax and iv_back_left_ultrax.
                if (SkinManagerCurrentTheme != null) {
                    // read skinManager.currentTheme.get()
                    skinManagerCurrentThemeGet = SkinManagerCurrentTheme.get();
                }


                if (skinManagerCurrentThemeGet != null) {
                    // read skinManager.currentTheme.get().styleType
                    skinManagerCurrentThemeStyleType = skinManagerCurrentThemeGet.styleType;
                }


                // read skinManager.currentTheme.get().styleType == 1
                mBooleanIsDarkTrue = (skinManagerCurrentThemeStyleType) == (1);
            // Bits 0x8 to 0x40 exist only in this local copy and record the branch taken: 0x10 and
            // 0x40 when styleType is 1, and 0x8 and 0x20 otherwise.
            if((dirtyFlags & 0x7L) != 0) {
                if(mBooleanIsDarkTrue) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }

                    // read skinManager.currentTheme.get().styleType == 1 ? R.drawable.login_bg40 : R.drawable.login_bg40_ultrax

                    if(mBooleanIsDarkTrue) {
                        // read R.drawable.login_bg40
                        bindVariablesR_drawable_login_bg40MBooleanIsDarkTrueViewViewR_drawable_login_bg40R_drawable_login_bg40_ultraxR_drawable_login_bg400 = R.drawable.login_bg40;
                    }
                    else {
                        // read R.drawable.login_bg40_ultrax
                        bindVariablesR_drawable_login_bg40MBooleanIsDarkTrueViewViewR_drawable_login_bg40R_drawable_login_bg40_ultraxR_drawable_login_bg400 = R.drawable.login_bg40_ultrax;
                    }
                // read drawable(skinManager.currentTheme.get().styleType == 1 ? R.drawable.login40_back : R.drawable.iv_back_left_ultrax)

                    if(mBooleanIsDarkTrue) {
                        // read R.drawable.login40_back
                        ivBackAndroidRDrawableLogin40BackMBooleanIsDarkTrueIvBackLeftUltraxMBooleanIsDarkFalse = androidx.appcompat.content.res.AppCompatResources.getDrawable(ivBack.getContext(), R.drawable.login40_back);
                    }
                    else {
                        // read R.drawable.iv_back_left_ultrax
                        ivBackAndroidRDrawableLogin40BackMBooleanIsDarkTrueIvBackLeftUltraxMBooleanIsDarkFalse = androidx.appcompat.content.res.AppCompatResources.getDrawable(ivBack.getContext(), R.drawable.iv_back_left_ultrax);
                    }
        }

        // 0x40 is set only together with styleType 1 and 0x20 only otherwise, so these checks
        // assign the same background id the branch above already chose.
        if ((dirtyFlags & 0x40L) != 0) {
            bindVariablesR_drawable_login_bg40MBooleanIsDarkTrueViewViewR_drawable_login_bg40R_drawable_login_bg40_ultraxR_drawable_login_bg400 = R.drawable.login_bg40;
        }
        if ((dirtyFlags & 0x20L) != 0) {
            bindVariablesR_drawable_login_bg40MBooleanIsDarkTrueViewViewR_drawable_login_bg40R_drawable_login_bg40_ultraxR_drawable_login_bg400 = R.drawable.login_bg40_ultrax;
        }

        // Views are touched only when a watched bit was set; otherwise the locals keep their
        // defaults (a null drawable and id 0) and never reach the views.
        if ((dirtyFlags & 0x7L) != 0) {
            // The drawable was loaded through ivBack's own context, so the resource resolves
            // against that view's theme.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivBack, ivBackAndroidRDrawableLogin40BackMBooleanIsDarkTrueIvBackLeftUltraxMBooleanIsDarkFalse);
            com.ralvator.john.hummingbird.common.BindingUtil.setBackgroundBa(this.mboundView0, bindVariablesR_drawable_login_bg40MBooleanIsDarkTrueViewViewR_drawable_login_bg40R_drawable_login_bg40_ultraxR_drawable_login_bg400);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): skinManager.currentTheme
        flag 1 (0x2L): skinManager
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
