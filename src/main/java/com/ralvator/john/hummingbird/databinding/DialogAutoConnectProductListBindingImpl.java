/*
 * Binds the auto-connect product list dialog to a SkinManager: five image views receive
 * theme-specific drawables, and the content panels, connect button and text views receive
 * background and text-colour resource ids. Dirty bits work as in the bottom delete bar: 0x1 for a
 * currentTheme change, 0x2 for a new SkinManager, 0x4 after invalidateAll, and higher bits set
 * within one executeBindings pass to mark which resources to read. Each pass clears the pending
 * bits under the lock, observes currentTheme again, and derives a boolean from styleType == 1. It
 * then resolves the drawables through AppCompatResources with each image view's context and passes
 * colour and background ids to BindingUtil.
 */
package com.ralvator.john.hummingbird.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.common.BindingUtil;
import com.ralvator.library.skins.SkinManager;
import com.ralvator.library.skins.SkinTheme;
import com.ralvator.library.views.NoScrollViewPager;
import com.shizhefei.view.indicator.FixedIndicatorView;

public class DialogAutoConnectProductListBindingImpl extends DialogAutoConnectProductListBinding {

    /**
     * No layouts are included, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // llTitle, pager, guide_indicator and llConnectState are found by id into slots 15 to 18;
        // executeBindings never writes to them, and their tags are left as they are.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llTitle, 15);
        sViewsWithIds.put(R.id.pager, 16);
        sViewsWithIds.put(R.id.guide_indicator, 17);
        sViewsWithIds.put(R.id.llConnectState, 18);
    }
    /**
     * The constructor's invalidateAll overwrites this with 0x4 before any bind runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DialogAutoConnectProductListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots: the root rlTopAll at 0, the fourteen bound views at 1 to 14, and the id-only
        // views at 15 to 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private DialogAutoConnectProductListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 leaves room for one observed object, the theme field in slot 0; the casts must
        // follow the superclass parameter order, or views land in the wrong fields or a
        // ClassCastException is thrown.
        super(bindingComponent, root, 1
            , (FixedIndicatorView) bindings[17]
            , (ImageView) bindings[3]
            , (ImageView) bindings[13]
            , (ImageView) bindings[11]
            , (ImageView) bindings[2]
            , (ImageView) bindings[8]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[18]
            , (ConstraintLayout) bindings[15]
            , (NoScrollViewPager) bindings[16]
            , (RelativeLayout) bindings[1]
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[9]
            , (TextView) bindings[7]
            , (TextView) bindings[12]
            , (TextView) bindings[14]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        this.ivCloseDialog.setTag(null);
        this.ivCloseDialogFor1.setTag(null);
        this.ivConnecting.setTag(null);
        this.ivDiscoveryQuest.setTag(null);
        this.ivLoading.setTag(null);
        this.llConnectOne.setTag(null);
        this.rlContent.setTag(null);
        this.rlTopAll.setTag(null);
        this.tvConnect.setTag(null);
        this.tvConnectStatus.setTag(null);
        this.tvConnecting.setTag(null);
        this.tvConnectingDeviceName.setTag(null);
        this.tvDeviceName.setTag(null);
        this.tvTitleMain.setTag(null);
        this.tvTitleNum.setTag(null);
        // The tags of the fifteen bound views, root included, are cleared above; setRootTag then
        // stores this binding on the root.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because any bit in 0x7 already forces a full rebind.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial all-ones value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 14 is accepted; any other id returns false without storing anything.
        if (14 == variableId) {
            setSkinManager((SkinManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSkinManager(@Nullable SkinManager SkinManager) {
        // The field is stored before the 0x2 bit is set, so the next executeBindings, which reads
        // mSkinManager after taking the bits, sees the new manager.
        this.mSkinManager = SkinManager;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Raises id 14 so that observers of this binding's skinManager property are told of the
        // change.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the currentTheme field, is observed.
        switch (localFieldId) {
            case 0 :
                return onChangeSkinManagerCurrentTheme((ObservableField<SkinTheme>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSkinManagerCurrentTheme(ObservableField<SkinTheme> SkinManagerCurrentTheme, int fieldId) {
        // fieldId 0 is the whole-value change that ObservableField reports on set(); any other id
        // requests no rebind.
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
        // The bits are copied and cleared under the lock, so a change that arrives during binding
        // triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SkinManager skinManager = mSkinManager;
        boolean skinManagerIsSkinManagerStyle = false;
        Drawable discoveryQuestDrawable = null;
        ObservableField<SkinTheme> skinManagerCurrentTheme = null;
        int skinManagerCurrentThemeGetStyleType = 0;
        Drawable closeDialogFor1Drawable = null;
        Drawable connectingDrawable = null;
        SkinTheme skinManagerCurrentThemeGet = null;
        Drawable closeDialogDrawable = null;
        Drawable loadingDrawable = null;
        int connectOneBackground = 0;
        int contentBackground = 0;
        int connectTextColor = 0;
        int connectBackground = 0;
        int connectStatusColor = 0;
        int connectingColor = 0;
        int deviceNameColor = 0;
        int titleTextColor = 0;

        // Any of the three cause bits rebinds every bound view.
        if ((dirtyFlags & 0x7L) != 0) {

                if (skinManager != null) {
                    // read SkinManager.currentTheme
                    skinManagerCurrentTheme = skinManager.currentTheme;
                }
                // Re-registering slot 0 replaces the old observer, and a null manager registers
                // null, so an earlier manager's theme field stops triggering rebinds.
                updateRegistration(0, skinManagerCurrentTheme);


                if (skinManagerCurrentTheme != null) {
                    // read SkinManager.currentTheme.get()
                    skinManagerCurrentThemeGet = skinManagerCurrentTheme.get();
                }


                // A null manager, field or theme leaves styleType at 0, which selects the second
                // resource set.
                if (skinManagerCurrentThemeGet != null) {
                    // read SkinManager.currentTheme.get().styleType
                    skinManagerCurrentThemeGetStyleType = skinManagerCurrentThemeGet.styleType;
                }
                // read SkinManager.currentTheme.get().styleType == 1
                skinManagerIsSkinManagerStyle = (skinManagerCurrentThemeGetStyleType) == (1);
                // mark the resources of the chosen style as needed
                if((dirtyFlags & 0x7L) != 0) {
                    // Example: styleType 1 sets thirteen bits from 0x10 to 0x10000000; among them,
                    // 0x10, 0x10000 and 0x1000000 each lead to title_color, and 0x400000 leads to
                    // white for the connect text.
                    if(skinManagerIsSkinManagerStyle) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x1000000L;
                            dirtyFlags |= 0x4000000L;
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            // Any other styleType sets the other thirteen bits, from 0x8 to
                            // 0x8000000; here 0x8000 leads to white for the connecting texts, and
                            // 0x8 or 0x80000 leads to gray_f1_06.
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x800000L;
                            dirtyFlags |= 0x2000000L;
                            dirtyFlags |= 0x8000000L;
                    }
                }
                // Drawables are resolved here, inside the rebind block, with each target view's
                // context; the colours and backgrounds below stay resource ids.
                discoveryQuestDrawable = AppCompatResources.getDrawable(ivDiscoveryQuest.getContext(), skinManagerIsSkinManagerStyle ? R.drawable.auto_connect_question : R.drawable.auto_connect_question_ultrax);
                closeDialogFor1Drawable = AppCompatResources.getDrawable(ivCloseDialogFor1.getContext(), skinManagerIsSkinManagerStyle ? R.drawable.auto_connect_close_show_device : R.drawable.auto_connect_close_show_device_ultrax);
                connectingDrawable = AppCompatResources.getDrawable(ivConnecting.getContext(), skinManagerIsSkinManagerStyle ? R.drawable.auto_connect_loading : R.drawable.auto_connect_loading_ultrax);
                // ivCloseDialog and ivCloseDialogFor1 use the same resource pair, as do
                // ivConnecting and ivLoading, but each drawable is fetched by a separate call.
                closeDialogDrawable = AppCompatResources.getDrawable(ivCloseDialog.getContext(), skinManagerIsSkinManagerStyle ? R.drawable.auto_connect_close_show_device : R.drawable.auto_connect_close_show_device_ultrax);
                loadingDrawable = AppCompatResources.getDrawable(ivLoading.getContext(), skinManagerIsSkinManagerStyle ? R.drawable.auto_connect_loading : R.drawable.auto_connect_loading_ultrax);
        }
        // Each id is read only when one of its bits is set and is 0 otherwise.
        int tvTextColorUltrax = ((dirtyFlags & 0x200000L) != 0) ? R.color.tv_text_color_ultrax : 0;
        int btnBlue20Ultrax = ((dirtyFlags & 0x8000000L) != 0) ? R.drawable.selector_btn_blue_20_ultrax : 0;
        int btnBlue20 = ((dirtyFlags & 0x10000000L) != 0) ? R.drawable.selector_btn_blue_20 : 0;
        int viewBgWhite14 = ((dirtyFlags & 0x400L) != 0) ? R.drawable.selector_view_bg_white_14 : 0;
        // The mask 0x408000 lets white serve a choice in either style: 0x400000 in the styleType 1
        // branch and 0x8000 in the other.
        int white = ((dirtyFlags & 0x408000L) != 0) ? R.color.white : 0;
        int viewBgWhite20 = ((dirtyFlags & 0x40000L) != 0) ? R.drawable.selector_view_bg_white_20 : 0;
        int viewBgGray14 = ((dirtyFlags & 0x200L) != 0) ? R.drawable.selector_view_bg_gray_14 : 0;
        // 0x1010010 joins the three styleType 1 bits that lead to title_color.
        int titleColor = ((dirtyFlags & 0x1010010L) != 0) ? R.color.title_color : 0;
        int viewBgGray20 = ((dirtyFlags & 0x20000L) != 0) ? R.drawable.selector_view_bg_gray_20 : 0;
        int grayF1 = ((dirtyFlags & 0x800000L) != 0) ? R.color.gray_f1 : 0;
        int suppertColor = ((dirtyFlags & 0x100000L) != 0) ? R.color.suppert_color : 0;
        int grayF106 = ((dirtyFlags & 0x80008L) != 0) ? R.color.gray_f1_06 : 0;
        // The ternaries take the same branch that set the bits, so a 0 from an unread resource
        // never reaches a view; for example, styleType 0 gives connectTextColor
        // tv_text_color_ultrax and connectBackground selector_btn_blue_20_ultrax.
        if ((dirtyFlags & 0x7L) != 0) {
            titleTextColor = skinManagerIsSkinManagerStyle ? titleColor : grayF106;
            connectOneBackground = skinManagerIsSkinManagerStyle ? viewBgWhite14 : viewBgGray14;
            connectingColor = skinManagerIsSkinManagerStyle ? titleColor : white;
            contentBackground = skinManagerIsSkinManagerStyle ? viewBgWhite20 : viewBgGray20;
            deviceNameColor = skinManagerIsSkinManagerStyle ? suppertColor : grayF106;
            connectTextColor = skinManagerIsSkinManagerStyle ? white : tvTextColorUltrax;
            connectStatusColor = skinManagerIsSkinManagerStyle ? titleColor : grayF1;
            connectBackground = skinManagerIsSkinManagerStyle ? btnBlue20 : btnBlue20Ultrax;
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Image views receive Drawable objects through ImageViewBindingAdapter, while colours
            // and backgrounds go to BindingUtil as resource ids.
            ImageViewBindingAdapter.setImageDrawable(this.ivCloseDialog, closeDialogDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.ivCloseDialogFor1, closeDialogFor1Drawable);
            ImageViewBindingAdapter.setImageDrawable(this.ivConnecting, connectingDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.ivDiscoveryQuest, discoveryQuestDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.ivLoading, loadingDrawable);
            BindingUtil.setBackgroundBa(this.llConnectOne, connectOneBackground);
            BindingUtil.setBackgroundBa(this.rlContent, contentBackground);
            BindingUtil.setTextColorBa(this.tvConnect, connectTextColor);
            BindingUtil.setBackgroundBa(this.tvConnect, connectBackground);
            BindingUtil.setTextColorBa(this.tvConnectStatus, connectStatusColor);
            // connectingColor serves both tvConnecting and tvConnectingDeviceName, and
            // titleTextColor likewise serves both title views.
            BindingUtil.setTextColorBa(this.tvConnecting, connectingColor);
            BindingUtil.setTextColorBa(this.tvConnectingDeviceName, connectingColor);
            BindingUtil.setTextColorBa(this.tvDeviceName, deviceNameColor);
            BindingUtil.setTextColorBa(this.tvTitleMain, titleTextColor);
            BindingUtil.setTextColorBa(this.tvTitleNum, titleTextColor);
        }
    }
}
