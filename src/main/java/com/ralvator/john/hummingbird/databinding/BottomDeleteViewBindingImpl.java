/*
 * Binds a bottom bar of four text views for delete, download, select all and share, inside a
 * LinearLayout, to a SkinManager, so that each view's top drawable and text colour follow the
 * current skin theme. Three dirty bits record why a rebind is due: 0x1 when the observed
 * currentTheme field fires, 0x2 when a new SkinManager is set, and 0x4 after invalidateAll.
 * executeBindings takes and clears those bits under the object lock, observes currentTheme again,
 * picks one of two resource sets from the theme's styleType, and pushes the chosen ids through
 * BindingUtil. The constructor calls invalidateAll last, so the first pass runs with every view
 * already resolved.
 */
package com.ralvator.john.hummingbird.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.common.BindingUtil;
import com.ralvator.library.skins.SkinManager;
import com.ralvator.library.skins.SkinTheme;

public class BottomDeleteViewBindingImpl extends BottomDeleteViewBinding {

    /**
     * No layouts are included, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // llBottomBtn is found by its id and placed in slot 5 of the bindings array; it receives
        // no bound values.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llBottomBtn, 5);
    }
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x4 before
     * any bind runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public BottomDeleteViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the size of the bindings array: the root at slot 0, the four bound text views, and
        // llBottomBtn at slot 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private BottomDeleteViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Tags are cleared on the root and on the four bound views; setRootTag then stores this
        // binding on the root view.
        this.mboundView0.setTag(null);
        this.tvDelete.setTag(null);
        this.tvDownload.setTag(null);
        this.tvSelectAll.setTag(null);
        this.tvShare.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because a lone 0x4 is enough: executeBindings treats
                // any bit in 0x7 as a full rebind.
                mDirtyFlags = 0x4L;
        }
        // requestRebind schedules executeBindings to run later instead of running it here.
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
        // 14 is the only variable id accepted, and it is the same id that setSkinManager passes to
        // notifyPropertyChanged; any other id returns false, so the caller can tell the variable
        // was not taken.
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
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed object: the currentTheme field registered in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeSkinManagerCurrentTheme((ObservableField<SkinTheme>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSkinManagerCurrentTheme(ObservableField<SkinTheme> SkinManagerCurrentTheme, int fieldId) {
        // fieldId 0 is the whole-value change that ObservableField reports on set(); any other id
        // returns false and requests no rebind.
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
        // sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SkinManager skinManager = mSkinManager;
        boolean skinManagerIsSkinManagerStyle = false;
        ObservableField<SkinTheme> skinManagerCurrentTheme = null;
        int skinManagerCurrentThemeGetStyleType = 0;
        SkinTheme skinManagerCurrentThemeGet = null;
        int deleteIcon = 0;
        int downloadIcon = 0;
        int selectAllIcon = 0;
        int shareIcon = 0;
        int textColor = 0;

        // Any of the three cause bits rebinds every view; no cause updates only part of the views.
        if ((dirtyFlags & 0x7L) != 0) {

                if (skinManager != null) {
                    // read SkinManager.currentTheme
                    skinManagerCurrentTheme = skinManager.currentTheme;
                }
                // Registering slot 0 with the current field replaces the previous observer; with a
                // null manager, null is registered, and a theme field from an earlier manager
                // stops triggering rebinds.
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
                    // Example: styleType 1 sets 0x10, 0x40, 0x100, 0x400 and 0x1000, which select
                    // photo_remove, title_color, photo_download, photo_share and photo_not_select;
                    // any other styleType sets 0x8 to 0x800 for the _ultrax icons and white.
                    if(skinManagerIsSkinManagerStyle) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                }
        }
        // Each resource id is read only when its bit is set and is 0 otherwise; a 0 is never
        // chosen, because the ternaries below take the same branch that set the bits.
        int photoDownload = ((dirtyFlags & 0x100L) != 0) ? R.drawable.photo_download : 0;
        int titleColor = ((dirtyFlags & 0x40L) != 0) ? R.color.title_color : 0;
        int photoNotSelect = ((dirtyFlags & 0x1000L) != 0) ? R.drawable.photo_not_select : 0;
        int photoNotSelectUltrax = ((dirtyFlags & 0x800L) != 0) ? R.drawable.photo_not_select_ultrax : 0;
        int white = ((dirtyFlags & 0x20L) != 0) ? R.color.white : 0;
        int photoShare = ((dirtyFlags & 0x400L) != 0) ? R.drawable.photo_share : 0;
        int photoDownloadUltrax = ((dirtyFlags & 0x80L) != 0) ? R.drawable.photo_download_ultrax : 0;
        int photoRemoveUltrax = ((dirtyFlags & 0x8L) != 0) ? R.drawable.photo_remove_ultrax : 0;
        int photoShareUltrax = ((dirtyFlags & 0x200L) != 0) ? R.drawable.photo_share_ultrax : 0;
        int photoRemove = ((dirtyFlags & 0x10L) != 0) ? R.drawable.photo_remove : 0;
        if ((dirtyFlags & 0x7L) != 0) {
            deleteIcon = skinManagerIsSkinManagerStyle ? photoRemove : photoRemoveUltrax;
            // One colour serves all four text views.
            textColor = skinManagerIsSkinManagerStyle ? titleColor : white;
            downloadIcon = skinManagerIsSkinManagerStyle ? photoDownload : photoDownloadUltrax;
            shareIcon = skinManagerIsSkinManagerStyle ? photoShare : photoShareUltrax;
            selectAllIcon = skinManagerIsSkinManagerStyle ? photoNotSelect : photoNotSelectUltrax;
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Resource ids are passed rather than resolved drawables or colours; BindingUtil
            // resolves them.
            BindingUtil.setDrawableTopResTv(this.tvDelete, deleteIcon);
            BindingUtil.setTextColorBa(this.tvDelete, textColor);
            BindingUtil.setDrawableTopResTv(this.tvDownload, downloadIcon);
            BindingUtil.setTextColorBa(this.tvDownload, textColor);
            BindingUtil.setDrawableTopResTv(this.tvSelectAll, selectAllIcon);
            BindingUtil.setTextColorBa(this.tvSelectAll, textColor);
            BindingUtil.setDrawableTopResTv(this.tvShare, shareIcon);
            BindingUtil.setTextColorBa(this.tvShare, textColor);
        }
    }
}
