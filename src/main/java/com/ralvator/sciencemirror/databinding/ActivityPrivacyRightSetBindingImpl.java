/*
 * Concrete binding for activity_privacy_right_set. It recolors the root, a secondary text and the
 * push label from the SkinManager's current theme, and forwards the manager to the included title
 * bar. Setters and observed changes set bits in mDirtyFlags and request a rebind. executeBindings
 * later snapshots and clears those bits, reads the theme, and applies only the parts whose inputs
 * changed.
 */
package com.ralvator.sciencemirror.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralvator.sciencemirror.BR;
import com.ralvator.sciencemirror.R;

public class ActivityPrivacyRightSetBindingImpl extends ActivityPrivacyRightSetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are nine binding slots: 0 is the root, 1 and 2 are text views colored here, 3 is
        // the included title bar, and 4 to 8 are views reached only by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The title bar layout is included under the root view (index 0) and lands in binding slot
        // 3.
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_bar_dab"},
            new int[] {3},
            new int[] {com.ralvator.library.R.layout.layout_title_bar_dab});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 4);
        sViewsWithIds.put(R.id.recyclerview, 5);
        sViewsWithIds.put(R.id.ll_push_info, 6);
        sViewsWithIds.put(R.id.llPush, 7);
        sViewsWithIds.put(R.id.cb_push, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    /**
     * 0x1 means the theme field changed, 0x2 the title bar changed, 0x4 skinManager was set, and
     * 0x8 a full invalidate. Bits 0x10 to 0x200 exist only in executeBindings' local copy, where
     * they pick colors. The field starts as -1 (every bit) until invalidateAll sets it to 0x8.
     */
    private long mDirtyFlags = -1L;
    public ActivityPrivacyRightSetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityPrivacyRightSetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 matches the two slots handled in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[4]
            , (com.ralvator.library.databinding.LayoutTitleBarDabBinding) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setContainedBinding(this.titleBar);
        this.tvPush.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone forces every branch in executeBindings, because both masks 0xd and 0xc
                // include it.
                mDirtyFlags = 0x8L;
        }
        // The title bar is invalidated too, since hasPendingBindings and executeBindings also
        // cover it.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title bar counts as pending for this binding.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the skinManager variable is accepted; any other id makes this return false.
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
            // 0x4 reruns both the color block (mask 0xd) and the hand-off to the title bar (mask
            // 0xc).
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.skinManager);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSkinManagerCurrentTheme((androidx.databinding.ObservableField<com.ralvator.library.skins.SkinTheme>) object, fieldId);
            case 1 :
                return onChangeTitleBar((com.ralvator.library.databinding.LayoutTitleBarDabBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSkinManagerCurrentTheme(androidx.databinding.ObservableField<com.ralvator.library.skins.SkinTheme> SkinManagerCurrentTheme, int fieldId) {
        // Only a whole-object change (BR._all) marks the binding dirty; any other field id returns
        // false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleBar(com.ralvator.library.databinding.LayoutTitleBarDabBinding TitleBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so changes that arrive during binding
        // set fresh bits for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean skinManagerCurrentThemeStyleTypeInt1 = false;
        int skinManagerCurrentThemeStyleType = 0;
        int mboundView0Background = 0;
        int mboundView2TextColor = 0;
        int tvPushTextColor = 0;
        com.ralvator.library.skins.SkinManager skinManager = mSkinManager;
        com.ralvator.library.skins.SkinTheme skinManagerCurrentTheme = null;
        androidx.databinding.ObservableField<com.ralvator.library.skins.SkinTheme> skinManagerCurrentTheme1 = null;

        // 0xd is 0x1 | 0x4 | 0x8: a theme change, a new manager or a full invalidate.
        if ((dirtyFlags & 0xdL) != 0) {

                if (skinManager != null) {
                    // read skinManager.currentTheme
                    skinManagerCurrentTheme1 = skinManager.currentTheme;
                }
                // Slot 0 is re-registered on each pass, so the observer follows the current theme
                // field, or is dropped when that field is null.
                updateRegistration(0, skinManagerCurrentTheme1);


                if (skinManagerCurrentTheme1 != null) {
                    // read skinManager.currentTheme.get()
                    skinManagerCurrentTheme = skinManagerCurrentTheme1.get();
                }


                // If the manager, the field or the theme is null, styleType stays 0 and the non-1
                // branch is taken.
                if (skinManagerCurrentTheme != null) {
                    // read skinManager.currentTheme.get().styleType
                    skinManagerCurrentThemeStyleType = skinManagerCurrentTheme.styleType;
                }


                // read skinManager.currentTheme.get().styleType == 1
                skinManagerCurrentThemeStyleTypeInt1 = skinManagerCurrentThemeStyleType == 1;
            if((dirtyFlags & 0xdL) != 0) {
                // styleType 1 selects main_bg, suppert_color and title_color, and any other value
                // selects black, gray_f1_06 and gray_f1. For example, styleType 2 sets bits 0x10,
                // 0x40 and 0x100. That gives a black root background, gray_f1_06 for the second
                // text and gray_f1 for tvPush.
                if(skinManagerCurrentThemeStyleTypeInt1) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                } else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }
        }
        // Each color resource id is taken only when its selector bit was set above; otherwise it
        // stays 0.
        int colorGrayF106 = (dirtyFlags & 0x40L) != 0 ? R.color.gray_f1_06 : 0;
        int colorTitleColor = (dirtyFlags & 0x200L) != 0 ? R.color.title_color : 0;
        int colorSuppertColor = (dirtyFlags & 0x80L) != 0 ? R.color.suppert_color : 0;
        int colorBlack = (dirtyFlags & 0x10L) != 0 ? R.color.black : 0;
        int colorMainBg = (dirtyFlags & 0x20L) != 0 ? R.color.main_bg : 0;
        int colorGrayF1 = (dirtyFlags & 0x100L) != 0 ? R.color.gray_f1 : 0;

        if ((dirtyFlags & 0xdL) != 0) {
                mboundView0Background = skinManagerCurrentThemeStyleTypeInt1 ? colorMainBg : colorBlack;
                mboundView2TextColor = skinManagerCurrentThemeStyleTypeInt1 ? colorSuppertColor : colorGrayF106;
                tvPushTextColor = skinManagerCurrentThemeStyleTypeInt1 ? colorTitleColor : colorGrayF1;

                com.ralvator.library.utils.BindingUtil2.setBackgroundBa(this.mboundView0, mboundView0Background);
                com.ralvator.library.utils.BindingUtil2.setTextColorBa(this.mboundView2, mboundView2TextColor);
                com.ralvator.library.utils.BindingUtil2.setTextColorBa(this.tvPush, tvPushTextColor);
        }
        // 0xc is 0x4 | 0x8, so a theme-only change (0x1) does not push the manager to the title
        // bar again.
        if ((dirtyFlags & 0xcL) != 0) {
                this.titleBar.setSkinManager(skinManager);
        }
        // This runs on every pass, so the title bar applies its own pending bindings even when
        // only 0x2 was set.
        executeBindingsOn(titleBar);
    }
}
