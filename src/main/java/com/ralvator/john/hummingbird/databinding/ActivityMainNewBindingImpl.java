/*
 * Binds the main screen layout to two inputs: a nullable Boolean that hides or shows the bottom
 * bar, and a SkinManager whose observable current theme picks drawables and colors. Setters and
 * theme-change callbacks only record bits in mDirtyFlags and ask for a rebind. executeBindings
 * later takes and clears those bits and pushes values to the views. Bit 0x1 marks a theme change,
 * 0x2 the Boolean, 0x4 the skin manager and 0x8 a full refresh, so masks 0xa and 0xd group the
 * work for each input, and every access to mDirtyFlags synchronizes on the binding.
 */
package com.ralvator.john.hummingbird.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.common.BindingUtil;
import com.ralvator.library.skins.SkinManager;
import com.ralvator.library.skins.SkinTheme;
import com.ralvator.library.utils.BindingUtil2;

public class ActivityMainNewBindingImpl extends ActivityMainNewBinding {

    /**
     * Null because the layout has no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that have no binding expression to slots 9 to 14 of the bindings
        // array; slots 0 to 8 hold the views that do have expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_fragment, 9);
        sViewsWithIds.put(R.id.fl_bottom, 10);
        sViewsWithIds.put(R.id.radioGroup, 11);
        sViewsWithIds.put(R.id.tv_service_msgn, 12);
        sViewsWithIds.put(R.id.ll_tv, 13);
        sViewsWithIds.put(R.id.tv_ear_pick, 14);
    }
    /**
     * The ImageView at slot 1 is kept here because the base class exposes no field for it; it
     * shows the top background and follows the bottom visibility.
     */
    @NonNull
    private final ImageView mboundView1;

    public ActivityMainNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 15-slot array, one slot for each view
        // counted here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityMainNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields, the single slot used for the skin
        // manager's currentTheme.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.RadioGroup) bindings[11]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[8]
            );
        // mapBindings located these views by their tags; clearing them leaves the tags null, and
        // setRootTag then ties the root view to this binding.
        this.llTop.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.rbHome.setTag(null);
        this.rbMessages.setTag(null);
        this.rbMine.setTag(null);
        this.rlBottomTab.setTag(null);
        this.tvAbout.setTag(null);
        this.tvAlbum.setTag(null);
        this.viewBottom.setTag(null);
        setRootTag(root);
        // Schedules the first full binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment rather than an OR, because 0x8 stands for every input, so
                // other pending bits would add nothing.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has values to push.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 2 and 14 are the generated ids of bottomVisible and skinManager. Any other id leaves
        // the binding unchanged and returns false, and a value of the wrong type fails at the
        // cast.
        boolean variableSet = true;
        if (2 == variableId) {
            setBottomVisible((Boolean) variable);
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
    public void setBottomVisible(@Nullable Boolean BottomVisible) {
        // Stores the value before marking bit 0x2, so the pass triggered by requestRebind reads
        // the new value.
        this.mBottomVisible = BottomVisible;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setSkinManager(@Nullable com.ralvator.library.skins.SkinManager SkinManager) {
        // Bit 0x4 also makes the next pass move the currentTheme listener to the new manager's
        // field.
        this.mSkinManager = SkinManager;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the currentTheme field registered in executeBindings, the only
                // slot this binding registers.
                return onChangeSkinManagerCurrentTheme((androidx.databinding.ObservableField<com.ralvator.library.skins.SkinTheme>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSkinManagerCurrentTheme(androidx.databinding.ObservableField<com.ralvator.library.skins.SkinTheme> SkinManagerCurrentTheme, int fieldId) {
        // A fieldId of 0 signals a change of the whole observable, as set() on an ObservableField
        // sends. Other ids return false, so no rebind follows.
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
        // Taking and clearing the flags under the lock means a setter called during this pass sets
        // its bit again for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean bottomVisible = mBottomVisible;
        SkinManager skinManager = mSkinManager;
        boolean bottomVisibleUnboxed = false;
        int bottomVisibleViewGONEViewVISIBLE = 0;
        ObservableField<SkinTheme> skinManagerCurrentTheme = null;
        SkinTheme skinManagerCurrentThemeGet = null;
        int skinManagerCurrentThemeBottomTextColor = 0;
        int skinManagerCurrentThemeStyleType = 0;
        boolean skinManagerCurrentThemeStyleType1 = false;
        Drawable mboundView1TopBackground = null;

        if ((dirtyFlags & 0xaL) != 0) {
            // read bottomVisible
            bottomVisibleUnboxed = ViewDataBinding.safeUnbox(bottomVisible);
            if((dirtyFlags & 0xaL) != 0) {
                if(bottomVisibleUnboxed) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            // read bottomVisible ? View.GONE : View.VISIBLE
            bottomVisibleViewGONEViewVISIBLE = ((bottomVisibleUnboxed) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0xdL) != 0) {
            if (skinManager != null) {
                // read skinManager.currentTheme
                skinManagerCurrentTheme = skinManager.currentTheme;
            }
            // Moves the listener on local field 0 to the current field, or drops it when
            // skinManager or its field is null, so later set() calls on the theme reach
            // onFieldChange.
            updateRegistration(0, skinManagerCurrentTheme);

            if (skinManagerCurrentTheme != null) {
                // read skinManager.currentTheme.get()
                skinManagerCurrentThemeGet = skinManagerCurrentTheme.get();
            }

            // A null manager, field or theme leaves bottomTextColor and styleType at 0, which
            // falls to the non-1 branch below.
            if (skinManagerCurrentThemeGet != null) {
                // read skinManager.currentTheme.get().bottomTextColor
                skinManagerCurrentThemeBottomTextColor = skinManagerCurrentThemeGet.bottomTextColor;
                // read skinManager.currentTheme.get().styleType
                skinManagerCurrentThemeStyleType = skinManagerCurrentThemeGet.styleType;
            }

            // read skinManager.currentTheme.get().styleType == 1
            skinManagerCurrentThemeStyleType1 = (skinManagerCurrentThemeStyleType) == (1);

            // mark which resource set (default or ultrax) is needed below
            if((dirtyFlags & 0xdL) != 0) {
                if(skinManagerCurrentThemeStyleType1) {
                        // Each branch sets only the bits for the resource ids it will use.
                        // styleType 1 enables the plain selectors and the white and
                        // main_bottom_tab colors; any other value enables the ultrax selectors and
                        // the btn_background2_ultrax and black19 colors.
                        dirtyFlags |= 0x2a8a0L;
                }
                else {
                        dirtyFlags |= 0x15450L;
                }
            }

            // read AppCompatResources.getDrawable(mboundView1.getContext(), skinManager.currentTheme.get().styleType == 1 ? R.drawable.main_tab_home_top_bg : R.drawable.main_tab_home_top_bg_ultrax)
            mboundView1TopBackground = AppCompatResources.getDrawable(mboundView1.getContext(), ((skinManagerCurrentThemeStyleType1) ? (R.drawable.main_tab_home_top_bg) : (R.drawable.main_tab_home_top_bg_ultrax)));
        }
        // Each resource id is resolved only when its bit was set above, and is 0 otherwise. For
        // example, with styleType 2 the mask 0x15450 includes 0x400, so this yields the ultrax
        // home selector while selectorMainTabHome stays 0.
        int selectorMainTabHomeUltrax = ((dirtyFlags & 0x400L) != 0) ? R.drawable.selector_main_tab_home_ultrax : 0;
        int colorMainBottomTab = ((dirtyFlags & 0x20000L) != 0) ? R.color.main_bottom_tab : 0;
        int selectorMainTabHome = ((dirtyFlags & 0x800L) != 0) ? R.drawable.selector_main_tab_home : 0;
        int selectorMainTabMine = ((dirtyFlags & 0x20L) != 0) ? R.drawable.selector_main_tab_mine : 0;
        int colorWhite = ((dirtyFlags & 0x2000L) != 0) ? R.color.white : 0;
        int selectorMainTabMessage = ((dirtyFlags & 0x8000L) != 0) ? R.drawable.selector_main_tab_message : 0;
        int colorBtnBackground2Ultrax = ((dirtyFlags & 0x1000L) != 0) ? R.color.btn_background2_ultrax : 0;
        int selectorMainTabMineUltrax = ((dirtyFlags & 0x10L) != 0) ? R.drawable.selector_main_tab_mine_ultrax : 0;
        int selectorMainTabMessageUltrax = ((dirtyFlags & 0x4000L) != 0) ? R.drawable.selector_main_tab_message_ultrax : 0;
        int colorBlack19 = ((dirtyFlags & 0x10000L) != 0) ? R.color.black19 : 0;

        int rbHomeDrawableTop = 0;
        int rbMessagesDrawableTop = 0;
        int rbMineDrawableTop = 0;
        int bottomTabBackground = 0;
        int llTopBackground = 0;

        if ((dirtyFlags & 0xdL) != 0) {
            // Each pick reads only the ids enabled by the same branch, so no 0 placeholder from
            // the other set reaches a view.
            rbHomeDrawableTop = ((skinManagerCurrentThemeStyleType1) ? (selectorMainTabHome) : (selectorMainTabHomeUltrax));
            rbMessagesDrawableTop = ((skinManagerCurrentThemeStyleType1) ? (selectorMainTabMessage) : (selectorMainTabMessageUltrax));
            rbMineDrawableTop = ((skinManagerCurrentThemeStyleType1) ? (selectorMainTabMine) : (selectorMainTabMineUltrax));
            // rlBottomTab and viewBottom share this background color.
            bottomTabBackground = ((skinManagerCurrentThemeStyleType1) ? (colorWhite) : (colorBtnBackground2Ultrax));
            llTopBackground = ((skinManagerCurrentThemeStyleType1) ? (colorMainBottomTab) : (colorBlack19));
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Runs on the theme, manager or full-refresh bit, so all themed views are reset
            // together; the three text colors get bottomTextColor, which is 0 when there is no
            // theme.
            BindingUtil.setBackgroundBa(this.llTop, llTopBackground);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView1, mboundView1TopBackground);
            BindingUtil2.setDrawableTopRes(this.rbHome, rbHomeDrawableTop, 0);
            BindingUtil2.setDrawableTopRes(this.rbMessages, rbMessagesDrawableTop, 0);
            BindingUtil2.setDrawableTopRes(this.rbMine, rbMineDrawableTop, 0);
            BindingUtil.setBackgroundBa(this.rlBottomTab, bottomTabBackground);
            BindingUtil.setTextColorBa(this.tvAbout, skinManagerCurrentThemeBottomTextColor);
            BindingUtil.setTextColorBa(this.tvAlbum, skinManagerCurrentThemeBottomTextColor);
            BindingUtil.setTextColorBa(this.tvEarPick, skinManagerCurrentThemeBottomTextColor);
            BindingUtil.setBackgroundBa(this.viewBottom, bottomTabBackground);
        }
        // Runs only for the bottomVisible or full-refresh bits, so a theme change leaves
        // visibility as it was.
        if ((dirtyFlags & 0xaL) != 0) {
            this.mboundView1.setVisibility(bottomVisibleViewGONEViewVISIBLE);
            this.rlBottomTab.setVisibility(bottomVisibleViewGONEViewVISIBLE);
            this.viewBottom.setVisibility(bottomVisibleViewGONEViewVISIBLE);
        }
    }
    /**
     * Field initializers run right after the base constructor, so this all-ones value is set first
     * and the constructor's invalidateAll then replaces it with 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
