/*
 * Concrete fragment_device binding that restyles parts of the screen from the current skin theme.
 * Construction maps the 29 views of the tree into an array, hands them to the base constructor,
 * and calls invalidateAll, which schedules a first executeBindings. Later, setSkinManager or a
 * change in the manager's currentTheme observable sets bits in mDirtyFlags under the object lock.
 * executeBindings snapshots and clears those bits, reads the theme's styleType, and picks one of
 * two sets of drawables, backgrounds and text colors depending on whether it equals 1. The
 * MainViewModel variable is stored but never read by any binding here.
 */
package com.ralvator.john.hummingbird.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.common.BindingUtil;
import com.ralvator.library.skins.SkinManager;
import com.ralvator.library.skins.SkinTheme;

public class FragmentDeviceBindingImpl extends FragmentDeviceBinding  {

    /**
     * There are no included layouts. sViewsWithIds maps view ids to slots 8 through 28 of the
     * bindings array, while slots 0 through 7 hold the tagged views, with the root frame at slot
     * 0.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.video, 8);
        sViewsWithIds.put(R.id.viewGrayFull, 9);
        sViewsWithIds.put(R.id.llUnconnected, 10);
        sViewsWithIds.put(R.id.view_top_status, 11);
        sViewsWithIds.put(R.id.rl_title, 12);
        sViewsWithIds.put(R.id.iv_logo_top, 13);
        sViewsWithIds.put(R.id.tvToConnectDevice, 14);
        sViewsWithIds.put(R.id.llConnectCourse, 15);
        sViewsWithIds.put(R.id.tvConnectCourse, 16);
        sViewsWithIds.put(R.id.ivConnectCourseArrow, 17);
        sViewsWithIds.put(R.id.view_top_status_connected, 18);
        sViewsWithIds.put(R.id.rlTitleConnected, 19);
        sViewsWithIds.put(R.id.llSaleDiscount, 20);
        sViewsWithIds.put(R.id.ivSaleDiscount, 21);
        sViewsWithIds.put(R.id.llConnected, 22);
        sViewsWithIds.put(R.id.flConntentedPic, 23);
        sViewsWithIds.put(R.id.ivDevicePic, 24);
        sViewsWithIds.put(R.id.llToChangeProduct, 25);
        sViewsWithIds.put(R.id.viewBoxSize, 26);
        sViewsWithIds.put(R.id.iv_charge_pic, 27);
        sViewsWithIds.put(R.id.tvDisinfect, 28);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView3;
    // variables
    private long mDirtyFlags = -1L;
    public FragmentDeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 29 covers slots 0 through 28, the highest slot used in the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private FragmentDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, used for skinManager.currentTheme in
        // executeBindings. Each cast reads a fixed array slot, so the order must match
        // sViewsWithIds and the tag numbering; for example, slot 23 becomes flConntentedPic and
        // slot 0 becomes flStatus.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[23]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (com.ralvator.john.hummingbird.views.FullScreenVideoView) bindings[8]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[18]
            );
        // Clears the binding tags on the tagged views once they are captured, then tags the root
        // so later bind lookups on it find this binding.
        this.flStatus.setTag(null);
        this.ivArrowDouble.setTag(null);
        this.ivLogoTopConnected.setTag(null);
        this.llConnectedTop.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvDeviceName.setTag(null);
        this.tvDeviceSeries.setTag(null);
        this.tvToWorkd.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so the theme-dependent values are applied without waiting for
        // a variable to be set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x8 alone satisfies the 0xb test in executeBindings and
                // forces every themed view to be recomputed.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including branch bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for an unknown variable id so the caller can tell the value was ignored; a
        // value of the wrong type for a known id fails at the cast.
        if (14 == variableId) {
            setSkinManager((com.ralvator.library.skins.SkinManager) variable);
        }
        else if (7 == variableId) {
            setMainViewModel((com.ralvator.john.hummingbird.viewmodels.MainViewModel) variable);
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
    public void setMainViewModel(@Nullable com.ralvator.john.hummingbird.viewmodels.MainViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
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
        // Only fieldId 0 marks the theme dirty; a change notice for any other field id is ignored
        // and returns false.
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
        // Snapshotting and clearing under the lock means a change arriving during the bind sets
        // fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SkinManager skinManager = mSkinManager;
        SkinTheme skinManagerCurrentThemeGet = null;
        boolean skinManagerCurrentThemeStyleTypeEqualsValue1 = false;
        int llConnectedTopBackground = 0;
        int tvDeviceNameTextColor = 0;
        int tvToWorkdBackground = 0;
        int tvToWorkdTextColor = 0;
        Drawable mboundView3Drawable = null;
        Drawable ivArrowDoubleDrawable = null;
        Drawable ivLogoTopConnectedDrawable = null;

        // 0xb is 0x1 | 0x2 | 0x8, so a theme change, a new manager or a full invalidation each
        // recomputes the themed values.
        if ((dirtyFlags & 0xbL) != 0) {
            ObservableField<SkinTheme> skinManagerCurrentTheme = null;
            if (skinManager != null) {
                // read skinManager.currentTheme
                skinManagerCurrentTheme = skinManager.currentTheme;
            }
            // Called even when the field is null, so a listener on a previous manager's
            // currentTheme is dropped; the new field, if any, is watched in slot 0.
            updateRegistration(0, skinManagerCurrentTheme);

            if (skinManagerCurrentTheme != null) {
                // read skinManager.currentTheme.get()
                skinManagerCurrentThemeGet = skinManagerCurrentTheme.get();
            }

            // Defaults to 0 when the manager, its field or the current theme is null, which
            // selects the non-1 branch.
            int skinManagerCurrentThemeStyleType = 0;
            if (skinManagerCurrentThemeGet != null) {
                // read skinManager.currentTheme.styleType
                skinManagerCurrentThemeStyleType = skinManagerCurrentThemeGet.styleType;
            }

            // read (skinManager.currentTheme.styleType) == (1)
            skinManagerCurrentThemeStyleTypeEqualsValue1 = skinManagerCurrentThemeStyleType == 1;
            // Records the chosen branch as bits. 0x2aaa0 includes 0x800, 0x2000, 0x8000 and
            // 0x20000 for the styleType 1 resources, and 0x15550 includes 0x400, 0x1000, 0x4000
            // and 0x10000 for the others. Example: styleType 2 sets 0x15550, so black,
            // selectorBtnBlue24EnableUltrax, tvTextColorUltrax and grayF1 get real ids below.
            if ((dirtyFlags & 0xbL) != 0) {
                // mark which branch of each conditional resource is needed
                if (skinManagerCurrentThemeStyleTypeEqualsValue1) {
                        dirtyFlags |= 0x2aaa0L;
                }
                else {
                        dirtyFlags |= 0x15550L;
                }
            }

            // Each drawable is resolved with AppCompatResources from its own view's context,
            // choosing one of two resources by styleType.
            mboundView3Drawable = AppCompatResources.getDrawable(mboundView3.getContext(), skinManagerCurrentThemeStyleTypeEqualsValue1 ? R.drawable.device_p_none : R.drawable.device_p_none_ultrax);
            ivArrowDoubleDrawable = AppCompatResources.getDrawable(ivArrowDouble.getContext(), skinManagerCurrentThemeStyleTypeEqualsValue1 ? R.drawable.arrow_gray_more_devices : R.drawable.arrow_gray_right_for_mine_ultrax);
            ivLogoTopConnectedDrawable = AppCompatResources.getDrawable(ivLogoTopConnected.getContext(), skinManagerCurrentThemeStyleTypeEqualsValue1 ? R.drawable.home_top_logo_black : R.drawable.home_top_logo_white);
        }
        // Each resource id is taken only if its branch bit was set above and is 0 otherwise; the
        // ternaries below then read only the ids of the chosen branch.
        int tvTextColorUltrax = (dirtyFlags & 0x4000L) != 0 ? R.color.tv_text_color_ultrax : 0;
        int selectorBtnBlue24 = (dirtyFlags & 0x2000L) != 0 ? R.drawable.selector_btn_blue_24 : 0;
        int white = (dirtyFlags & 0x8000L) != 0 ? R.color.white : 0;
        int selectorBtnBlue24EnableUltrax = (dirtyFlags & 0x1000L) != 0 ? R.drawable.selector_btn_blue_24_enable_ultrax : 0;
        int mainBg = (dirtyFlags & 0x800L) != 0 ? R.color.main_bg : 0;
        int titleColor = (dirtyFlags & 0x20000L) != 0 ? R.color.title_color : 0;
        int grayF1 = (dirtyFlags & 0x10000L) != 0 ? R.color.gray_f1 : 0;
        int black = (dirtyFlags & 0x400L) != 0 ? R.color.black : 0;

        if ((dirtyFlags & 0xbL) != 0) {
            // tvDeviceName and tvDeviceSeries share one color: titleColor for styleType 1 and
            // grayF1 otherwise.
            llConnectedTopBackground = skinManagerCurrentThemeStyleTypeEqualsValue1 ? mainBg : black;
            tvToWorkdBackground = skinManagerCurrentThemeStyleTypeEqualsValue1 ? selectorBtnBlue24 : selectorBtnBlue24EnableUltrax;
            tvToWorkdTextColor = skinManagerCurrentThemeStyleTypeEqualsValue1 ? white : tvTextColorUltrax;
            tvDeviceNameTextColor = skinManagerCurrentThemeStyleTypeEqualsValue1 ? titleColor : grayF1;
        }

        // Views are touched only when one of the 0xb bits was dirty; otherwise a pass leaves every
        // themed view as it was.
        if ((dirtyFlags & 0xbL) != 0) {

                ImageViewBindingAdapter.setImageDrawable(this.ivArrowDouble, ivArrowDoubleDrawable);
                ImageViewBindingAdapter.setImageDrawable(this.ivLogoTopConnected, ivLogoTopConnectedDrawable);
                BindingUtil.setBackgroundBa(this.llConnectedTop, llConnectedTopBackground);
                ImageViewBindingAdapter.setImageDrawable(this.mboundView3, mboundView3Drawable);
                BindingUtil.setTextColorBa(this.tvDeviceName, tvDeviceNameTextColor);
                BindingUtil.setTextColorBa(this.tvDeviceSeries, tvDeviceNameTextColor);
                BindingUtil.setBackgroundBa(this.tvToWorkd, tvToWorkdBackground);
                BindingUtil.setTextColorBa(this.tvToWorkd, tvToWorkdTextColor);
        }
    }
}
