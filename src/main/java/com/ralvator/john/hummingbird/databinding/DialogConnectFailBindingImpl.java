/*
 * Applies the current skin theme to the connect-failure dialog's views. setSkinManager stores the
 * manager and sets dirty bit 0x2. The theme's ObservableField, registered in slot 0 during
 * executeBindings, sets bit 0x1 when it changes, and invalidateAll sets 0x4. Each of these
 * requests a rebind; executeBindings later takes and clears the bits, reads
 * currentTheme.get().styleType, and picks one of two resource sets for a container background,
 * three text colours, and the background and text colour of tvConnectByHandle. A null manager,
 * field or theme leaves styleType at 0, which selects the non-1 set.
 */
package com.ralvator.john.hummingbird.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralvator.john.hummingbird.R;

public class DialogConnectFailBindingImpl extends DialogConnectFailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only ivConnectTip is located by id alone, in binding slot 6; slots 0 to 5 are found
        // through the markers placed on those views in the layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivConnectTip, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public DialogConnectFailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects seven view references into an array indexed by slot, which the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogConnectFailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved, matching the single updateRegistration(0, ...) in
        // executeBindings; slots 6, 4 and 5 become ivConnectTip, tvConnectAgain and
        // tvConnectByHandle.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 =  (android.widget.LinearLayout) bindings[0];
        // Clearing the tag removes the marker that mapBindings used to find this view.
        this.mboundView0.setTag(null);
        this.mboundView1 =  (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 =  (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 =  (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvConnectAgain.setTag(null);
        this.tvConnectByHandle.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can return the same instance for
        // that view later.
        setRootTag(root);
        // Ensures the first pass applies theme resources even before any SkinManager is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so earlier bits collapse into the single full-refresh
                // bit, which falls inside mask 0x7 like the other triggers.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock the setters use, so a bit set by another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 14 is handled, and its value is cast to SkinManager; for any other id the method
        // returns false so the caller knows nothing was applied.
        if (14 == variableId) {
            setSkinManager((com.ralvator.library.skins.SkinManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The new manager's currentTheme is only registered for change events when executeBindings
     * runs, so until then its theme is read, not observed.
     */
    public void setSkinManager(@Nullable com.ralvator.library.skins.SkinManager SkinManager) {
        this.mSkinManager = SkinManager;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        // notifyPropertyChanged informs outside observers of property 14; requestRebind schedules
        // this binding's own update.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registration and holds SkinManager.currentTheme; any other slot
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeSkinManagerCurrentTheme((androidx.databinding.ObservableField<com.ralvator.library.skins.SkinTheme>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSkinManagerCurrentTheme(androidx.databinding.ObservableField<com.ralvator.library.skins.SkinTheme> SkinManagerCurrentTheme, int fieldId) {
        // field id 0 means the whole observable changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Returning true after setting bit 0x1 tells the base class to schedule a
                    // rebind.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the pending bits and clears them in one locked step, so a change arriving during
        // this pass sets new bits and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralvator.library.skins.SkinManager skinManager = mSkinManager;
        androidx.databinding.ObservableField<com.ralvator.library.skins.SkinTheme> skinManagerCurrentTheme = null;
        boolean isDarkMode = false;
        com.ralvator.library.skins.SkinTheme skinManagerCurrentThemeGet = null;
        int skinManagerCurrentThemeStyleType = 0;
        int skinManagerCurrentThemeStyleTypeInt1 = 0;
        int skinManagerCurrentThemeStyleTypeInt11 = 0;
        int skinManagerCurrentThemeStyleTypeInt2 = 0;
        int skinManagerCurrentThemeStyleTypeInt3 = 0;

        // Bits 0x1, 0x2 and 0x4 all lead to the same full recomputation; no view is updated
        // selectively.
        if ((dirtyFlags & 0x7L) != 0) {



                // Each read is guarded, so a null anywhere in manager, field or theme leaves
                // styleType at 0 instead of throwing.
                if (skinManager != null) {
                    // read SkinManager.currentTheme
                    skinManagerCurrentTheme = skinManager.currentTheme;
                }
                // Re-registers slot 0 on every pass, so switching managers moves the listener to
                // the new currentTheme, and a null manager drops the old listener.
                updateRegistration(0, skinManagerCurrentTheme);


                if (skinManagerCurrentTheme != null) {
                    // read SkinManager.currentTheme.get()
                    skinManagerCurrentThemeGet = skinManagerCurrentTheme.get();
                }


                if (skinManagerCurrentThemeGet != null) {
                    // read SkinManager.currentTheme.get().styleType
                    skinManagerCurrentThemeStyleType = skinManagerCurrentThemeGet.styleType;
                }


                // read SkinManager.currentTheme.get().styleType == 1
                isDarkMode = (skinManagerCurrentThemeStyleType) == (1);
            // Records the taken side of the styleType test only in the local copy; the view
            // updates below are gated by mask 0x7 alone.
            if((dirtyFlags & 0x7L) != 0) {
                if(isDarkMode) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x150L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0xa8L;
                }
            }


                // read SkinManager.currentTheme.get().styleType == 1 ? R.drawable.selector_btn_white_14 : R.drawable.selector_btn_gray_14_ultrax
                skinManagerCurrentThemeStyleTypeInt1 = ((isDarkMode) ? (R.drawable.selector_btn_white_14) : (R.drawable.selector_btn_gray_14_ultrax));
                // read SkinManager.currentTheme.get().styleType == 1 ? R.color.title_color : R.color.gray_f1
                skinManagerCurrentThemeStyleTypeInt11 = ((isDarkMode) ? (R.color.title_color) : (R.color.gray_f1));
                // read SkinManager.currentTheme.get().styleType == 1 ? R.color.white : R.color.tv_text_color_ultrax
                skinManagerCurrentThemeStyleTypeInt2 = ((isDarkMode) ? (R.color.white) : (R.color.tv_text_color_ultrax));
                // read SkinManager.currentTheme.get().styleType == 1 ? R.drawable.selector_btn_blue_20 : R.drawable.selector_btn_blue_20_ultrax
                skinManagerCurrentThemeStyleTypeInt3 = ((isDarkMode) ? (R.drawable.selector_btn_blue_20) : (R.drawable.selector_btn_blue_20_ultrax));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: styleType 1 gives mboundView1 selector_btn_white_14, the three plain texts
            // title_color, and tvConnectByHandle selector_btn_blue_20 with white text; any other
            // value, including 0 from a null chain, gives selector_btn_gray_14_ultrax, gray_f1,
            // selector_btn_blue_20_ultrax and tv_text_color_ultrax.
            com.ralvator.john.hummingbird.common.BindingUtil.setBackgroundBa(this.mboundView1, skinManagerCurrentThemeStyleTypeInt1);
            com.ralvator.john.hummingbird.common.BindingUtil.setTextColorBa(this.mboundView2, skinManagerCurrentThemeStyleTypeInt11);
            com.ralvator.john.hummingbird.common.BindingUtil.setTextColorBa(this.mboundView3, skinManagerCurrentThemeStyleTypeInt11);
            com.ralvator.john.hummingbird.common.BindingUtil.setTextColorBa(this.tvConnectAgain, skinManagerCurrentThemeStyleTypeInt11);
            com.ralvator.john.hummingbird.common.BindingUtil.setBackgroundBa(this.tvConnectByHandle, skinManagerCurrentThemeStyleTypeInt3);
            com.ralvator.john.hummingbird.common.BindingUtil.setTextColorBa(this.tvConnectByHandle, skinManagerCurrentThemeStyleTypeInt2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): SkinManager.currentTheme
        flag 1 (0x2L): SkinManager
        flag 2 (0x4L): invalidateAll
        flags 3-10 (0x8L-0x400L): branches of SkinManager.currentTheme.get().styleType == 1
    flag mapping end*/
}
