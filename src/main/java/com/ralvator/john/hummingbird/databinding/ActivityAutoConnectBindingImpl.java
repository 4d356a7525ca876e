/*
 * Binds the auto-connect screen's views to a SkinManager and repaints them whenever its current
 * theme changes. setSkinManager and the theme observer record change bits in mDirtyFlags and
 * request a rebind. executeBindings then takes and clears those bits, re-registers a listener on
 * skinManager.currentTheme, and picks one of two colour and drawable sets depending on whether the
 * theme's styleType is 1. mDirtyFlags is read and written only under the object's lock, because
 * setters and the rebinding pass may run on different threads. The constructor captures every view
 * before invalidateAll schedules the first pass.
 */
package com.ralvator.john.hummingbird.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.common.BindingUtil;
import com.ralvator.library.skins.SkinManager;
import com.ralvator.library.skins.SkinTheme;

public class ActivityAutoConnectBindingImpl extends ActivityAutoConnectBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an ID but no bound expression go to slots 15 to 19 of the bindings array;
     * slots 0 to 14 hold the views the constructor wires up below.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_top_status, 15);
        sViewsWithIds.put(R.id.tv_right, 16);
        sViewsWithIds.put(R.id.view_bottom_line, 17);
        sViewsWithIds.put(R.id.ivDiscoverying, 18);
        sViewsWithIds.put(R.id.ivUnDiscoveryIcon, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * These four layouts are not passed to the superclass constructor but still need backgrounds,
     * so this class keeps them itself. Slots 0 and 11 get the root background, slot 1 the top bar
     * background, and slot 5 the same background as llNoneRights.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView5;

    /**
     * Collects the inflated layout's views into a 20-slot array indexed by binding slot, then
     * hands it to the private constructor.
     */
    public ActivityAutoConnectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    /**
     * The superclass gets one local observable slot and the views in the order its constructor
     * declares them; changing an index here attaches the wrong view to a field.
     */
    private ActivityAutoConnectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[15]
            );
        // Views found through layout tags have their tag reset to null once captured; the five
        // views listed in sViewsWithIds are left alone.
        this.ivBack.setTag(null);
        this.ivRight.setTag(null);
        this.llNoneRights.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.tvAutoDiscovery.setTag(null);
        this.tvDirectConnect.setTag(null);
        this.tvDiscoveryNoDevice.setTag(null);
        this.tvDiscoveryTips.setTag(null);
        this.tvTitle.setTag(null);
        this.tvUnDiscoveryBtn.setTag(null);
        this.tvUnDiscoveryTip.setTag(null);
        this.viewBottom.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x8 and schedules the first
        // pass, so the screen is painted even before any skin manager is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing loses nothing: executeBindings treats any bit of 0xd
                // as a reason to recompute every view.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter or observer change until executeBindings clears the
            // field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable id 15 goes to setStatus and 14 to setSkinManager; any other id returns false to
        // show this layout has no such variable.
        boolean variableSet = true;
        if (15 == variableId) {
            setStatus((java.lang.Integer) variable);
        }
        else if (14 == variableId) {
            setSkinManager((com.ralvator.library.skins.SkinManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStatus(@Nullable java.lang.Integer Status) {
        // Only stores the value. It sets no dirty bit, requests no rebind, and executeBindings
        // never reads mStatus.
        this.mStatus = Status;
    }

    @Override
    public void setSkinManager(@Nullable com.ralvator.library.skins.SkinManager SkinManager) {
        this.mSkinManager = SkinManager;
        synchronized(this) {
            // Bit 0x4 marks a replaced skin manager, which is one of the three bits in the 0xd
            // mask.
            mDirtyFlags |= 0x4L;
        }
        // Uses the same id 14 that setVariable maps to this setter.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observable, registered in executeBindings for
        // skinManager.currentTheme; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeSkinManagerCurrentTheme((androidx.databinding.ObservableField<com.ralvator.library.skins.SkinTheme>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSkinManagerCurrentTheme(androidx.databinding.ObservableField<com.ralvator.library.skins.SkinTheme> SkinManagerCurrentTheme, int fieldId) {
        // A change of the field's value arrives as id 0. Setting bit 0x1 and returning true makes
        // the framework schedule a rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so a change that lands during the pass sets fresh
        // bits and triggers another pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so a concurrent setSkinManager cannot swap objects in the middle of the pass.
        SkinManager skinManager = mSkinManager;
        SkinTheme skinManagerCurrentThemeGet = null;
        boolean isStyleTypeOne = false;
        Drawable ivBackDrawable = null;
        Drawable ivRightDrawable = null;

        // 0xd is 0x1 (theme changed), 0x4 (skin manager replaced) and 0x8 (invalidateAll).
        if ((dirtyFlags & 0xdL) != 0) {
                ObservableField<SkinTheme> skinManagerCurrentTheme = null;

                if (skinManager != null) {
                    // read skinManager.currentTheme
                    skinManagerCurrentTheme = skinManager.currentTheme;
                }
                // Moves the listener to the current observable, dropping any old skin manager's
                // field; a null argument only drops the registration.
                updateRegistration(0, skinManagerCurrentTheme);

                if (skinManagerCurrentTheme != null) {
                    // read skinManager.currentTheme.get()
                    skinManagerCurrentThemeGet = skinManagerCurrentTheme.get();
                }

                // With no skin manager or no current theme, styleType counts as 0, so the non-1
                // resource set is used.
                int skinManagerCurrentThemeStyleType = skinManagerCurrentThemeGet != null ? skinManagerCurrentThemeGet.styleType : 0;
            // Style 1 then sets odd bits 5 to 33 of dirtyFlags, any other style sets even bits 4
            // to 32. Each resource below is looked up only if its own mask meets one of those
            // bits.
            isStyleTypeOne = skinManagerCurrentThemeStyleType == 1;

            // odd flags select the style type 1 resources, even flags the others
            dirtyFlags |= isStyleTypeOne ? 0x2aaaaaaa0L : 0x155555550L;

                // Both arrow icons get the same drawable for a given style, each loaded through
                // its own view's context.
                ivRightDrawable = AppCompatResources.getDrawable(ivRight.getContext(),
                        isStyleTypeOne ? R.drawable.iv_back_left : R.drawable.iv_back_left_ultrax);
                ivBackDrawable = AppCompatResources.getDrawable(ivBack.getContext(),
                        isStyleTypeOne ? R.drawable.iv_back_left : R.drawable.iv_back_left_ultrax);
        }
        // For example, grayF9's mask 0x20 is bit 5, which only the style-1 set contains, so the
        // resource stays 0 for other styles.
        int grayF9 = (dirtyFlags & 0x20L) != 0 ? R.color.gray_F9 : 0;
        int textColorUltrax = (dirtyFlags & 0x400000L) != 0 ? R.color.tv_text_color_ultrax : 0;
        int btnBlueUltrax = (dirtyFlags & 0x40000000L) != 0 ? R.drawable.selector_btn_blue_20_ultrax : 0;
        int btnBlue = (dirtyFlags & 0x80000000L) != 0 ? R.drawable.selector_btn_blue_20 : 0;
        int gray666 = (dirtyFlags & 0x4000000L) != 0 ? R.color.gray_666 : 0;
        // White's mask has bits 9 and 23 (style 1) and bits 6, 14 and 32 (other), so white
        // resolves in both cases.
        int white = (dirtyFlags & 0x100804240L) != 0 ? R.color.white : 0;
        int grayFa = (dirtyFlags & 0x2000L) != 0 ? R.color.gray_fa : 0;
        int btnBackground2 = (dirtyFlags & 0xa000080L) != 0 ? R.color.btn_background2 : 0;
        int titleColor = (dirtyFlags & 0x8000L) != 0 ? R.color.title_color : 0;
        int bgColorUltrax = (dirtyFlags & 0x10000L) != 0 ? R.color.bg_color_ultrax : 0;
        int byHandleUltrax = (dirtyFlags & 0x10000000L) != 0 ? R.drawable.auto_connect_by_handle_ultrax : 0;
        int grayF1 = (dirtyFlags & 0x1000000L) != 0 ? R.color.gray_f1 : 0;
        int startDiscovery = (dirtyFlags & 0x80000L) != 0 ? R.drawable.auto_connect_start_discovery : 0;
        int startDiscoveryUltrax = (dirtyFlags & 0x40000L) != 0 ? R.drawable.auto_connect_start_discovery_ultrax : 0;
        int textColor = (dirtyFlags & 0x200020000L) != 0 ? R.color.tv_text_color : 0;
        int byHandle = (dirtyFlags & 0x20000000L) != 0 ? R.drawable.auto_connect_by_handle : 0;
        // Black's mask 0x1110 covers bits 4, 8 and 12, all even. Trace: with a null theme,
        // styleType is 0, the even bits are set, bit 4 matches, and rootBackground becomes
        // R.color.black.
        int black = (dirtyFlags & 0x1110L) != 0 ? R.color.black : 0;

        int noneRightsBackground = 0;
        int rootBackground = 0;
        int topBackground = 0;
        int titleTextColor = 0;
        int discoveryTipsTextColor = 0;
        int discoveryNoDeviceTextColor = 0;
        int autoDiscoveryTextColor = 0;
        int autoDiscoveryDrawableTop = 0;
        int directConnectTextColor = 0;
        int directConnectDrawableTop = 0;
        int unDiscoveryBtnBackground = 0;
        int unDiscoveryBtnTextColor = 0;
        int unDiscoveryTipTextColor = 0;
        // Each choice repeats the isStyleTypeOne test that set the bits, so it always takes a
        // value resolved above. With style 1, noneRightsBackground is gray_F9 because bit 5 was
        // set.
        if ((dirtyFlags & 0xdL) != 0) {
            noneRightsBackground = isStyleTypeOne ? grayF9 : black;
            titleTextColor = isStyleTypeOne ? btnBackground2 : white;
            rootBackground = isStyleTypeOne ? white : black;
            topBackground = isStyleTypeOne ? grayFa : black;
            discoveryTipsTextColor = isStyleTypeOne ? titleColor : white;
            discoveryNoDeviceTextColor = isStyleTypeOne ? textColor : bgColorUltrax;
            autoDiscoveryDrawableTop = isStyleTypeOne ? startDiscovery : startDiscoveryUltrax;
            unDiscoveryBtnTextColor = isStyleTypeOne ? white : textColorUltrax;
            unDiscoveryTipTextColor = isStyleTypeOne ? btnBackground2 : grayF1;
            directConnectTextColor = isStyleTypeOne ? btnBackground2 : gray666;
            directConnectDrawableTop = isStyleTypeOne ? byHandle : byHandleUltrax;
            unDiscoveryBtnBackground = isStyleTypeOne ? btnBlue : btnBlueUltrax;
            autoDiscoveryTextColor = isStyleTypeOne ? textColor : white;
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            // Views are updated only when a theme, skin manager or full invalidation bit was
            // pending.
            ImageViewBindingAdapter.setImageDrawable(this.ivBack, ivBackDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.ivRight, ivRightDrawable);
            BindingUtil.setBackgroundBa(this.llNoneRights, noneRightsBackground);
            // One root colour fills slot 0, slot 11 and viewBottom; llNoneRights and slot 5 share
            // another.
            BindingUtil.setBackgroundBa(this.mboundView0, rootBackground);
            BindingUtil.setBackgroundBa(this.mboundView1, topBackground);
            BindingUtil.setBackgroundBa(this.mboundView11, rootBackground);
            BindingUtil.setBackgroundBa(this.mboundView5, noneRightsBackground);
            BindingUtil.setTextColorBa(this.tvAutoDiscovery, autoDiscoveryTextColor);
            // tvAutoDiscovery and tvDirectConnect each get a text colour and a top drawable, both
            // chosen by style.
            BindingUtil.setDrawableTopResTv(this.tvAutoDiscovery, autoDiscoveryDrawableTop);
            BindingUtil.setTextColorBa(this.tvDirectConnect, directConnectTextColor);
            BindingUtil.setDrawableTopResTv(this.tvDirectConnect, directConnectDrawableTop);
            BindingUtil.setTextColorBa(this.tvDiscoveryNoDevice, discoveryNoDeviceTextColor);
            BindingUtil.setTextColorBa(this.tvDiscoveryTips, discoveryTipsTextColor);
            BindingUtil.setTextColorBa(this.tvTitle, titleTextColor);
            // The un-discovery button takes a selector drawable as background, and its text colour
            // is set from the same style choice.
            BindingUtil.setBackgroundBa(this.tvUnDiscoveryBtn, unDiscoveryBtnBackground);
            BindingUtil.setTextColorBa(this.tvUnDiscoveryBtn, unDiscoveryBtnTextColor);
            BindingUtil.setTextColorBa(this.tvUnDiscoveryTip, unDiscoveryTipTextColor);
            BindingUtil.setBackgroundBa(this.viewBottom, rootBackground);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
