/*
 * Binds the pick-from-album screen's views to a SkinManager's current theme. executeBindings reads
 * currentTheme and treats styleType 1 as one look, and any other value or a missing theme as the
 * other. It then applies matching backgrounds, text colours and an empty-state image.
 * setSkinManager, the observed theme field, the included title bar and invalidateAll each set a
 * bit in mDirtyFlags and then call requestRebind; executeBindings consumes those bits under the
 * object lock. The title bar binding is handed the same SkinManager and is rebound at the end of
 * every pass.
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

public class ActivitySelectPicFromAlbumBindingImpl extends ActivitySelectPicFromAlbumBinding {

    /**
     * Eight binding slots; the root in slot 0 includes layout_title_bar_dab, whose binding lands
     * in slot 5 and becomes top in the constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_bar_dab"},
            new int[] {5},
            new int[] {com.ralvator.library.R.layout.layout_title_bar_dab});
        // Views found by id rather than by tag: the RecyclerView goes to slot 6 and llEmpty to
        // slot 7; neither has an expression, so neither appears in executeBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ralvator.figuredoctor.R.id.recyclerview, 6);
        sViewsWithIds.put(com.ralvator.figuredoctor.R.id.llEmpty, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Image from slot 1 that shows photo_empty or photo_empty_ultrax depending on the theme.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;

    /**
     * mapBindings walks root into an eight-entry array using sIncludes and sViewsWithIds, and the
     * private constructor unpacks that array.
     */
    public ActivitySelectPicFromAlbumBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivitySelectPicFromAlbumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable local fields: slot 0 for the title bar binding and
        // slot 1 for the theme field; the array indices here must stay in step with sIncludes,
        // sViewsWithIds and the layout.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.ralvator.library.databinding.LayoutTitleBarDabBinding) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Each expression-bound view's tag is set to null once mapping has found it.
        this.llBottom.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        // Registers top as a child binding so it is driven from this one.
        setContainedBinding(this.top);
        this.tvCommit.setTag(null);
        this.tvEmpty.setTag(null);
        setRootTag(root);
        // mDirtyFlags begins with every bit set, so the first pass reads the theme and gives the
        // title bar the manager.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x8, the full-refresh bit, which lies in both the 0xe theme mask and
     * the 0xc mask that pushes the manager to top; the title bar is invalidated too before one
     * rebind is scheduled.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        top.invalidateAll();
        requestRebind();
    }

    /**
     * Pending if any own dirty bit is set or if the title bar alone has work waiting.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (top.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only BR.skinManager is accepted; any other id changes nothing and returns false, while a
     * null value for that id still counts as set.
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
     * Bit 0x4 is in both the 0xe and 0xc masks, so the next pass re-reads the theme and hands the
     * new manager to top.
     */
    public void setSkinManager(@Nullable com.ralvator.library.skins.SkinManager SkinManager) {
        this.mSkinManager = SkinManager;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.skinManager);
        super.requestRebind();
    }

    /**
     * Both bindings share one lifecycle owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        top.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field 0 is the title bar binding and 1 the theme field registered in executeBindings;
     * other ids fall through to false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTop((com.ralvator.library.databinding.LayoutTitleBarDabBinding) object, fieldId);
            case 1 :
                return onChangeSkinManagerCurrentTheme((androidx.databinding.ObservableField<com.ralvator.library.skins.SkinTheme>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR._all change counts; bit 0x1 lies outside the 0xe and 0xc masks, so a title bar
     * change reapplies no theme values here and only executeBindingsOn(top) does work.
     */
    private boolean onChangeTop(com.ralvator.library.databinding.LayoutTitleBarDabBinding Top, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 is in 0xe but not 0xc, so a new theme value re-skins these views without calling
     * top.setSkinManager again.
     */
    private boolean onChangeSkinManagerCurrentTheme(androidx.databinding.ObservableField<com.ralvator.library.skins.SkinTheme> SkinManagerCurrentTheme, int fieldId) {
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
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralvator.library.skins.SkinManager skinManager = mSkinManager;
        androidx.databinding.ObservableField<com.ralvator.library.skins.SkinTheme> skinManagerCurrentTheme = null;
        com.ralvator.library.skins.SkinTheme skinManagerCurrentThemeGet = null;
        boolean skinManagerCurrentThemeStyleTypeInt1 = false;
        android.graphics.drawable.Drawable mboundView1Drawable = null;
        int lightGreenBgUltrax = 0;
        int colorWhite = 0;
        int blue24Enable = 0;
        int btnBackground2Haflf = 0;
        int textcolorEnableUltrax = 0;
        int colorBlack = 0;
        int grayF7 = 0;
        int gray666 = 0;
        int tvEmptyTextColor = 0;
        int tvCommitBackground = 0;
        int tvCommitTextColor = 0;
        int mboundView0Background = 0;
        int llBottomBackground = 0;

        // Bits 0x2, 0x4 and 0x8 each mean the theme must be recomputed.
        if ((dirtyFlags & 0xeL) != 0) {

                if (skinManager != null) {
                    // read skinManager.currentTheme
                    skinManagerCurrentTheme = skinManager.currentTheme;
                }
                // Re-registering slot 1 on each pass moves the observer to the current field, or
                // drops it when skinManager or its currentTheme is null.
                updateRegistration(1, skinManagerCurrentTheme);

                if (skinManagerCurrentTheme != null) {
                    // read skinManager.currentTheme.get()
                    skinManagerCurrentThemeGet = skinManagerCurrentTheme.get();
                }

                // read skinManager.currentTheme.get().styleType == 1
                skinManagerCurrentThemeStyleTypeInt1 = (skinManagerCurrentThemeGet != null ? skinManagerCurrentThemeGet.styleType : 0) == 1;
                // A null manager, field or theme yields styleType 0 and so the non-1 look. Each
                // branch flags only the resource reads its ternaries need: styleType 1 sets 0x20,
                // 0x80, 0x200 and 0x800 among others; any other value sets 0x10, 0x40, 0x100 and
                // 0x400.
                if((dirtyFlags & 0xeL) != 0) {
                    if(skinManagerCurrentThemeStyleTypeInt1) {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x10L;
                    }
                }

                // read skinManager.currentTheme.get().styleType == 1 ? @drawable/photo_empty : @drawable/photo_empty_ultrax
                mboundView1Drawable = AppCompatResources.getDrawable(mboundView1.getContext(), (skinManagerCurrentThemeStyleTypeInt1) ? (com.ralvator.figuredoctor.R.drawable.photo_empty) : (com.ralvator.figuredoctor.R.drawable.photo_empty_ultrax));
        }
        // batch finished
        if ((0x40L & dirtyFlags) != 0) {
                // read @drawable/selector_btn_light_green_bg_ultrax
                lightGreenBgUltrax = com.ralvator.library.R.drawable.selector_btn_light_green_bg_ultrax;
        }
        // 0x8200 loads white from either styleType-1 bit, since white serves both tvCommit's text
        // and llBottom's background.
        if ((0x8200L & dirtyFlags) != 0) {
                // read @color/white
                colorWhite = com.ralvator.library.R.color.white;
        }
        if ((0x80L & dirtyFlags) != 0) {
                // read @drawable/selector_btn_blue_24_enable
                blue24Enable = com.ralvator.library.R.drawable.selector_btn_blue_24_enable;
        }
        if ((0x20L & dirtyFlags) != 0) {
                // read @color/btn_background2_haflf
                btnBackground2Haflf = com.ralvator.library.R.color.btn_background2_haflf;
        }
        if ((0x100L & dirtyFlags) != 0) {
                // read @drawable/selector_btn_textcolor_enable_ultrax
                textcolorEnableUltrax = com.ralvator.library.R.drawable.selector_btn_textcolor_enable_ultrax;
        }
        // 0x4400 does the same for black in the other branch, which uses it for both the root and
        // llBottom backgrounds.
        if ((0x4400L & dirtyFlags) != 0) {
                // read @color/black
                colorBlack = com.ralvator.library.R.color.black;
        }
        if ((0x800L & dirtyFlags) != 0) {
                // read @color/gray_f7
                grayF7 = com.ralvator.library.R.color.gray_f7;
        }
        if ((0x10L & dirtyFlags) != 0) {
                // read @color/gray_666
                gray666 = com.ralvator.library.R.color.gray_666;
        }

        // Worked case: styleType 1 gives tvEmpty btn_background2_haflf, tvCommit
        // selector_btn_blue_24_enable with white text, root gray_f7 and llBottom white; any other
        // value gives gray_666, selector_btn_light_green_bg_ultrax with
        // selector_btn_textcolor_enable_ultrax, and black for both backgrounds.
        if ((dirtyFlags & 0xeL) != 0) {
                tvEmptyTextColor = (skinManagerCurrentThemeStyleTypeInt1) ? (btnBackground2Haflf) : (gray666);
                tvCommitBackground = (skinManagerCurrentThemeStyleTypeInt1) ? (blue24Enable) : (lightGreenBgUltrax);
                tvCommitTextColor = (skinManagerCurrentThemeStyleTypeInt1) ? (colorWhite) : (textcolorEnableUltrax);
                mboundView0Background = (skinManagerCurrentThemeStyleTypeInt1) ? (grayF7) : (colorBlack);
                llBottomBackground = (skinManagerCurrentThemeStyleTypeInt1) ? (colorWhite) : (colorBlack);
        }
        // Every id the chosen branch uses was loaded above, so no zero reaches these calls;
        // BindingUtil2 receives resource ids, not resolved colours.
        if ((0xeL & dirtyFlags) != 0) {
            BindingUtil2.setBackgroundBa(this.llBottom, llBottomBackground);
            BindingUtil2.setBackgroundBa(this.mboundView0, mboundView0Background);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView1, mboundView1Drawable);
            BindingUtil2.setBackgroundBa(this.tvCommit, tvCommitBackground);
            BindingUtil2.setTextColorBa(this.tvCommit, tvCommitTextColor);
            BindingUtil2.setTextColorBa(this.tvEmpty, tvEmptyTextColor);
        }
        // Only a new manager (0x4) or a full refresh (0x8) pushes the manager into the title bar.
        if ((0xcL & dirtyFlags) != 0) {
                this.top.setSkinManager(skinManager);
        }
        // The title bar's pending bindings run in this same pass, whichever bits were set.
        executeBindingsOn(top);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
