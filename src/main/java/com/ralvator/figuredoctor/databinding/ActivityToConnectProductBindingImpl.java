/*
 * Applies a SkinManager's current theme to the product-connection screen. A styleType of 1 selects
 * one set of images, colours and button styles, and any other value or a missing theme selects the
 * other set. setSkinManager, the observed theme field and invalidateAll each set a bit in
 * mDirtyFlags and request a rebind. executeBindings takes and clears those bits under the object
 * lock, reads the theme and sets the views. It then passes the manager to the included title bar
 * binding, which it rebinds at the end of each pass.
 */
package com.ralvator.figuredoctor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.ralvator.figuredoctor.BR;
import com.ralvator.library.utils.BindingUtil2;

public class ActivityToConnectProductBindingImpl extends ActivityToConnectProductBinding {

    /**
     * Eight slots; the root includes layout_title_bar_dab, whose binding sits in slot 6.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_bar_dab"},
            new int[] {6},
            new int[] {com.ralvator.library.R.layout.layout_title_bar_dab});
        // ll_unconnected is found by id into slot 7; it has no expression, so it is exposed but
        // never themed.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ralvator.figuredoctor.R.id.ll_unconnected, 7);
    }
    // views
    @NonNull
    private final com.ralvator.library.databinding.LayoutTitleBarDabBinding mboundView0;
    /**
     * Root LinearLayout from slot 0, whose background follows the theme.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    /**
     * Unnamed TextView from slot 2 that shares textColor with tvBebirdName and tvConnectTip.
     */
    @NonNull
    private final android.widget.TextView mboundView2;

    /**
     * mapBindings fills eight slots from the layout, sIncludes and sViewsWithIds.
     */
    public ActivityToConnectProductBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityToConnectProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field, slot 0 for the theme; the title bar is not a tracked field
        // here, so onFieldChange never sees it and its work runs only through executeBindingsOn.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        this.ivWifiList.setTag(null);
        this.mboundView0 = (com.ralvator.library.databinding.LayoutTitleBarDabBinding) bindings[6];
        // Registers the title bar as a child binding so it is driven from this one.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvBebirdName.setTag(null);
        this.tvConnectTip.setTag(null);
        this.tvToConnectDevice.setTag(null);
        setRootTag(root);
        // mDirtyFlags starts with all bits set, so the first pass reads the theme and the title
        // bar receives the manager.
        invalidateAll();
    }

    /**
     * Bit 0x4 is the full-refresh bit; it lies in both the 0x7 theme mask and the 0x6 mask that
     * hands the manager to the title bar.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    /**
     * Also true when only the title bar has pending work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Any id other than BR.skinManager returns false; a null value for that id still counts as
     * set.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.skinManager == variableId) {
            setSkinManager((com.ralvator.library.skins.SkinManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 falls in both masks, so the next pass re-reads the theme and updates the title bar.
     */
    public void setSkinManager(@Nullable com.ralvator.library.skins.SkinManager SkinManager) {
        this.mSkinManager = SkinManager;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.skinManager);
        super.requestRebind();
    }

    /**
     * Keeps the title bar on the same lifecycle owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Slot 0 is the theme field; other slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSkinManagerCurrentTheme((androidx.databinding.ObservableField<com.ralvator.library.skins.SkinTheme>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR._all change sets bit 0x1, which is in 0x7 but not 0x6, so a theme swap re-skins
     * these views without calling setSkinManager on the title bar.
     */
    private boolean onChangeSkinManagerCurrentTheme(androidx.databinding.ObservableField<com.ralvator.library.skins.SkinTheme> SkinManagerCurrentTheme, int fieldId) {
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
        // Taking and zeroing the flags under the lock means a change made during this pass leaves
        // bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralvator.library.skins.SkinManager skinManager = mSkinManager;
        androidx.databinding.ObservableField<com.ralvator.library.skins.SkinTheme> skinManagerCurrentTheme = null;
        com.ralvator.library.skins.SkinTheme skinManagerCurrentThemeGet = null;
        boolean skinManagerCurrentThemeStyleTypeInt1 = false;
        android.graphics.drawable.Drawable ivWifiListDrawable = null;
        int titleColor = 0;
        int blue24Ultrax = 0;
        int colorBlack = 0;
        int grayF1 = 0;
        int tvTextColorUltrax = 0;
        int blue24 = 0;
        int colorWhite = 0;
        int tvToConnectDeviceBackground = 0;
        int textColor = 0;
        int tvToConnectDeviceTextColor = 0;
        int mboundView01Background = 0;

        // Any of the three low bits triggers the theme read.
        if ((dirtyFlags & 0x7L) != 0) {

                if (skinManager != null) {
                    // read skinManager.currentTheme
                    skinManagerCurrentTheme = skinManager.currentTheme;
                }
                // Moves the slot-0 observer to the current theme field, or drops it when the
                // manager or its field is null.
                updateRegistration(0, skinManagerCurrentTheme);

                if (skinManagerCurrentTheme != null) {
                    // read skinManager.currentTheme.get()
                    skinManagerCurrentThemeGet = skinManagerCurrentTheme.get();
                }

                // read skinManager.currentTheme.get().styleType == 1
                skinManagerCurrentThemeStyleTypeInt1 = (skinManagerCurrentThemeGet != null ? skinManagerCurrentThemeGet.styleType : 0) == 1;
                // A null theme counts as styleType 0. The branch flags only the resource reads its
                // ternaries need: styleType 1 sets 0x10, 0x40, 0x100, 0x400 and 0x1000; any other
                // value sets 0x8, 0x20, 0x80, 0x200 and 0x800.
                if((dirtyFlags & 0x7L) != 0) {
                    if(skinManagerCurrentThemeStyleTypeInt1) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x8L;
                    }
                }

                // read skinManager.currentTheme.get().styleType == 1 ? @drawable/home_unconnected : @drawable/home_unconnected_ultrax
                ivWifiListDrawable = AppCompatResources.getDrawable(ivWifiList.getContext(), (skinManagerCurrentThemeStyleTypeInt1) ? (com.ralvator.figuredoctor.R.drawable.home_unconnected) : (com.ralvator.figuredoctor.R.drawable.home_unconnected_ultrax));
        }
        // batch finished
        if ((0x100L & dirtyFlags) != 0) {
                // read @color/title_color
                titleColor = com.ralvator.figuredoctor.R.color.title_color;
        }
        if ((0x20L & dirtyFlags) != 0) {
                // read @drawable/selector_btn_blue_24_ultrax
                blue24Ultrax = com.ralvator.figuredoctor.R.drawable.selector_btn_blue_24_ultrax;
        }
        if ((0x200L & dirtyFlags) != 0) {
                // read @color/black
                colorBlack = com.ralvator.figuredoctor.R.color.black;
        }
        if ((0x80L & dirtyFlags) != 0) {
                // read @color/gray_f1
                grayF1 = com.ralvator.figuredoctor.R.color.gray_f1;
        }
        if ((0x800L & dirtyFlags) != 0) {
                // read @color/tv_text_color_ultrax
                tvTextColorUltrax = com.ralvator.figuredoctor.R.color.tv_text_color_ultrax;
        }
        if ((0x40L & dirtyFlags) != 0) {
                // read @drawable/selector_btn_blue_24
                blue24 = com.ralvator.figuredoctor.R.drawable.selector_btn_blue_24;
        }
        // 0x1400 loads white from either styleType-1 bit, since white is both the root background
        // and the connect button's text colour in that look.
        if ((0x1400L & dirtyFlags) != 0) {
                // read @color/white
                colorWhite = com.ralvator.figuredoctor.R.color.white;
        }

        // Worked case: styleType 1 gives tvToConnectDevice selector_btn_blue_24 with white text,
        // title_color on the three plain labels and a white root; any other value gives
        // selector_btn_blue_24_ultrax with tv_text_color_ultrax, gray_f1 labels and a black root.
        if ((dirtyFlags & 0x7L) != 0) {
                tvToConnectDeviceBackground = (skinManagerCurrentThemeStyleTypeInt1) ? (blue24) : (blue24Ultrax);
                textColor = (skinManagerCurrentThemeStyleTypeInt1) ? (titleColor) : (grayF1);
                mboundView01Background = (skinManagerCurrentThemeStyleTypeInt1) ? (colorWhite) : (colorBlack);
                tvToConnectDeviceTextColor = (skinManagerCurrentThemeStyleTypeInt1) ? (colorWhite) : (tvTextColorUltrax);
        }
        // Every id the chosen branch needs was loaded above; BindingUtil2 receives resource ids,
        // not resolved colours.
        if ((0x7L & dirtyFlags) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.ivWifiList, ivWifiListDrawable);
            BindingUtil2.setBackgroundBa(this.mboundView01, mboundView01Background);
            BindingUtil2.setTextColorBa(this.mboundView2, textColor);
            BindingUtil2.setTextColorBa(this.tvBebirdName, textColor);
            BindingUtil2.setTextColorBa(this.tvConnectTip, textColor);
            BindingUtil2.setTextColorBa(this.tvToConnectDevice, tvToConnectDeviceTextColor);
            BindingUtil2.setBackgroundBa(this.tvToConnectDevice, tvToConnectDeviceBackground);
        }
        // Only a new manager or a full refresh reaches the title bar.
        if ((dirtyFlags & 0x6L) != 0) {
                this.mboundView0.setSkinManager(skinManager);
        }
        // The title bar's own pending bindings run on every pass.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
