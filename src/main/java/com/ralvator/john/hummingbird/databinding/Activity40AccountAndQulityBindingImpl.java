/*
 * Binds the account-and-quality screen's views to a SkinManager theme and passes the same
 * SkinManager on to an included title bar. Setters and observable changes set bits in mDirtyFlags
 * under a lock and request a rebind. executeBindings later takes and clears those bits, reads
 * skinManager.currentTheme, registers it as observed field 0, and picks drawables, colours and
 * backgrounds by whether the theme's styleType equals 1. Bit 0x1 marks a theme change, 0x2 a new
 * SkinManager and 0x8 a full invalidation. Each pass ends by running the title bar's own pending
 * bindings.
 */
package com.ralvator.john.hummingbird.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.ralvator.john.hummingbird.common.BindingUtil;
import com.ralvator.library.R;
import com.ralvator.library.databinding.LayoutTitleBarDabBinding;
import com.ralvator.library.skins.SkinManager;
import com.ralvator.library.skins.SkinTheme;

public class Activity40AccountAndQulityBindingImpl extends Activity40AccountAndQulityBinding  {

    /**
     * The root view at slot 0 includes layout_title_bar_dab, and that binding lands in slot 10 of
     * the 11-slot bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null, so no extra views are collected by id; every slot comes from tagged views and the
     * include.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_bar_dab"},
            new int[] {10},
            new int[] {R.layout.layout_title_bar_dab});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView01;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final View mboundView5;
    @NonNull
    private final TextView mboundView7;
    // included title bar
    @NonNull
    private final LayoutTitleBarDabBinding mboundView0;

    /**
     * Maps the inflated tree into 11 slots and hands them to the private constructor.
     */
    public Activity40AccountAndQulityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * Slots 1, 3, 4, 6, 8 and 9 become the base class's public fields, and localFieldCount 1
     * covers the single observed currentTheme field. Tags are cleared once mapped, and
     * invalidateAll at the end schedules the first full binding.
     */
    private Activity40AccountAndQulityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        this.ivRightArrow1.setTag(null);
        this.ivRightArrow5.setTag(null);
        this.mboundView0 = (LayoutTitleBarDabBinding) bindings[10];
        // Links the included title bar binding to this one as its container.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.noData.setTag(null);
        this.rlBindingPhone.setTag(null);
        this.rlUnRegisterAccount.setTag(null);
        this.tvBindPhotStatus.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces every pending bit with 0x8, so the next pass re-reads the theme and re-passes the
     * manager, and invalidates the title bar as well.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has dirty bits or the included title bar has pending
     * bindings of its own.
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
     * Variable id 14 is the SkinManager and 3 the country; any other id returns false to show the
     * value was not taken.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (14 == variableId) {
            setSkinManager((com.ralvator.library.skins.SkinManager) variable);
        }
        else if (3 == variableId) {
            setCountry((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 both redraws the themed views (mask 0xb) and passes the manager to the title bar
     * (mask 0xa).
     */
    @Override
    public void setSkinManager(@Nullable com.ralvator.library.skins.SkinManager SkinManager) {
        this.mSkinManager = SkinManager;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    /**
     * Stores the value only: no dirty bit, notification or rebind follows, and executeBindings
     * never reads mCountry.
     */
    @Override
    public void setCountry(@Nullable Integer Country) {
        this.mCountry = Country;
    }

    /**
     * Forwards the owner so the included title bar observes on the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field 0 is the currentTheme observable registered in executeBindings; no other field
     * is registered, so other ids report no change.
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
     * Only fieldId 0 sets bit 0x1 and returns true, which leads to a redraw of the themed views;
     * any other id is ignored.
     */
    private boolean onChangeSkinManagerCurrentTheme(androidx.databinding.ObservableField<com.ralvator.library.skins.SkinTheme> SkinManagerCurrentTheme, int fieldId) {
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
        // Copies and clears the flags under the lock, so changes that arrive during this pass mark
        // a fresh pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SkinManager skinManager = mSkinManager;
        SkinTheme skinManagerCurrentThemeGet = null;
        Drawable ivRightArrow5Drawable = null;
        int mboundView01Background = 0;
        boolean styleTypeIsOne;
        Drawable ivRightArrow1Drawable;

        // A theme change (0x1), a new SkinManager (0x2) or a full invalidation (0x8) each cause
        // the theme to be read again.
        if ((dirtyFlags & 0xbL) != 0) {
            ObservableField<SkinTheme> skinManagerCurrentTheme = null;
            if (skinManager != null) {
                // read skinManager.currentTheme
                skinManagerCurrentTheme = skinManager.currentTheme;
            }
            // Re-registers slot 0 on whichever field is current, so replacing the SkinManager
            // moves observation to the new manager's currentTheme; a null field leaves nothing
            // observed.
            updateRegistration(0, skinManagerCurrentTheme);
            if (skinManagerCurrentTheme != null) {
                skinManagerCurrentThemeGet = skinManagerCurrentTheme.get();
            }
            // read skinManager.currentTheme.get().styleType == 1, a missing theme counts as style 0
            styleTypeIsOne = ((skinManagerCurrentThemeGet != null) ? skinManagerCurrentThemeGet.styleType : 0) == 1;
            // Each style turns on only the colour bits it uses: style 1 adds 0x20, 0x80, 0x200,
            // 0x800, 0x2000, 0x8000 and 0x20000, and any other style adds 0x10, 0x40, 0x100,
            // 0x400, 0x1000, 0x4000 and 0x10000. For styleType 2, 0x100 is set, so blackColor
            // becomes R.color.black while mainBgColor stays 0 until it is swapped below.
            if ((dirtyFlags & 0xbL) != 0) {
                if (styleTypeIsOne) {
                        dirtyFlags |= 0x2aaa0L;
                }
                else {
                        dirtyFlags |= 0x15550L;
                }
            }

            // Both arrows take the same drawable choice, each looked up with its own view's
            // context.
            ivRightArrow1Drawable = AppCompatResources.getDrawable(ivRightArrow1.getContext(),
                    styleTypeIsOne ? com.ralvator.john.hummingbird.R.drawable.arrow_gray_right_for_mine
                    : com.ralvator.john.hummingbird.R.drawable.arrow_gray_right_for_mine_ultrax);
            ivRightArrow5Drawable = AppCompatResources.getDrawable(ivRightArrow5.getContext(),
                    styleTypeIsOne ? com.ralvator.john.hummingbird.R.drawable.arrow_gray_right_for_mine
                    : com.ralvator.john.hummingbird.R.drawable.arrow_gray_right_for_mine_ultrax);
        }
        else {
            // These defaults are never applied, because every use below sits behind the same 0xb
            // mask.
            ivRightArrow1Drawable = null;
            styleTypeIsOne = false;
        }

        // Each resource id is non-zero only when its bit was set above, so a pass resolves just
        // the set for the current style.
        int titleTextColor = ((dirtyFlags & 0x800L) != 0) ? com.ralvator.john.hummingbird.R.color.title_color : 0;
        int grayF1Color = ((dirtyFlags & 0x400L) != 0) ? com.ralvator.john.hummingbird.R.color.gray_f1 : 0;
        int suppertColor = ((dirtyFlags & 0x20L) != 0) ? com.ralvator.john.hummingbird.R.color.suppert_color : 0;
        int itemBackground = ((dirtyFlags & 0x8000L) != 0) ? com.ralvator.john.hummingbird.R.drawable.selector_btn_press_bg : 0;
        int grayF1_06Color = ((dirtyFlags & 0x10L) != 0) ? com.ralvator.john.hummingbird.R.color.gray_f1_06 : 0;
        int mainBgColor = ((dirtyFlags & 0x200L) != 0) ? com.ralvator.john.hummingbird.R.color.main_bg : 0;
        int itemBackgroundUltrax = ((dirtyFlags & 0x4000L) != 0) ? com.ralvator.john.hummingbird.R.drawable.selector_btn_press_bg_00_ultrax : 0;
        int dividerBackground = ((dirtyFlags & 0x2000L) != 0) ? com.ralvator.john.hummingbird.R.color.set_margin_bg : 0;
        int grayF1_01Color = ((dirtyFlags & 0x1000L) != 0) ? com.ralvator.john.hummingbird.R.color.gray_f1_01 : 0;
        int blackColor = ((dirtyFlags & 0x100L) != 0) ? com.ralvator.john.hummingbird.R.color.black : 0;
        int noDataTextColor;

        // The defaults hold the style 1 values. For any other style they are swapped for black
        // background, gray_f1 titles, gray_f1_01 divider and the ultrax item selector.
        if ((dirtyFlags & 0xbL) != 0) {
            noDataTextColor = styleTypeIsOne ? suppertColor : grayF1_06Color;
            if (!styleTypeIsOne) {
                    mainBgColor = blackColor;
                    titleTextColor = grayF1Color;
                    dividerBackground = grayF1_01Color;
                    itemBackground = itemBackgroundUltrax;
            }
            mboundView01Background = mainBgColor;
        }
        else {
            noDataTextColor = 0;
            titleTextColor = 0;
            itemBackground = 0;
            dividerBackground = 0;
        }

        // Applies the chosen values to the views only when a theme-related bit was set.
        if ((dirtyFlags & 0xbL) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.ivRightArrow1, ivRightArrow1Drawable);
            ImageViewBindingAdapter.setImageDrawable(this.ivRightArrow5, ivRightArrow5Drawable);
            BindingUtil.setBackgroundBa(this.mboundView01, mboundView01Background);
            // mboundView2, mboundView7 and tvBindPhotStatus share one title colour.
            BindingUtil.setTextColorBa(this.mboundView2, titleTextColor);
            BindingUtil.setBackgroundBa(this.mboundView5, dividerBackground);
            BindingUtil.setTextColorBa(this.mboundView7, titleTextColor);
            BindingUtil.setTextColorBa(this.noData, noDataTextColor);
            BindingUtil.setBackgroundBa(this.rlBindingPhone, itemBackground);
            BindingUtil.setBackgroundBa(this.rlUnRegisterAccount, itemBackground);
            BindingUtil.setTextColorBa(this.tvBindPhotStatus, titleTextColor);
        }
        // Only a new SkinManager or a full invalidation re-passes the manager; a theme change
        // alone (0x1) does not.
        if ((dirtyFlags & 0xaL) != 0) {
                this.mboundView0.setSkinManager(skinManager);
        }
        // Runs the title bar's pending bindings inside this pass, after it may have received the
        // manager.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
