/*
 * Applies the current skin theme to the picture-upload screen by coloring the root background,
 * several text views, the commit button and an arrow image, and by passing the skin manager to an
 * included title bar binding. setSkinManager, invalidateAll and the observed currentTheme field
 * never touch views directly; they set bits in mDirtyFlags and request a rebind. executeBindings
 * then takes those bits, reads currentTheme.get().styleType and picks one of two resource sets
 * depending on whether it equals 1. The included title bar is invalidated, checked for pending
 * work and executed together with this binding, so the two stay in step.
 */
package com.ralvator.figuredoctor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.ralvator.figuredoctor.BR;
import com.ralvator.figuredoctor.R;

public class ActivityUpLoadPicBindingImpl extends ActivityUpLoadPicBinding {

    /**
     * The LinearLayout in slot 1 of the 13-slot binding array holds the included title bar layout,
     * and the included binding itself goes in slot 9, which the constructor reads as mboundView11.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have ids but no bound expressions are mapped to slots 10 to 12, so the base class
     * constructor can receive the two RecyclerViews and the LinearLayout.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, 
            new String[] {"layout_title_bar_dab"},
            new int[] {9},
            new int[] {com.ralvator.library.R.layout.layout_title_bar_dab});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recyclerviewRightEar, 10);
        sViewsWithIds.put(R.id.recyclerviewLeftEar, 11);
        sViewsWithIds.put(R.id.ll_to_look_required_pics, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Child binding for the included title bar, with its own dirty state. Invalidation, pending
     * checks, the lifecycle owner and execution are all passed on to it.
     */
    @Nullable
    private final com.ralvator.library.databinding.LayoutTitleBarDabBinding mboundView11;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.ImageView mboundView7;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActivityUpLoadPicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 13 slots: 0 to 8 hold this layout's own views, 9 holds the included
        // binding, and 10 to 12 hold the id-only views from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityUpLoadPicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields this binding can register, and its one slot,
        // slot 0, is used for the currentTheme field.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Once the views are mapped their tags are cleared.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.ralvator.library.databinding.LayoutTitleBarDabBinding) bindings[9];
        // Registering the child lets the base class treat it as part of this binding's hierarchy.
        setContainedBinding(this.mboundView11);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.tvCommit.setTag(null);
        this.tvLeftEar.setTag(null);
        this.tvRightEar.setTag(null);
        setRootTag(root);
        // Starting fully invalidated makes the first executeBindings apply every theme value, not
        // just the ones that changed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit. It replaces any earlier bits, which is enough
                // because 0x4 alone passes both the 0x7 and the 0x6 checks in executeBindings.
                mDirtyFlags = 0x4L;
        }
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left by setSkinManager, a theme change or invalidateAll means a rebind has
            // not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The included title bar can still have work even when this binding has none.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.skinManager is accepted, and any other id returns false. A null skin manager is
        // still stored and returns true.
        boolean variableSet = true;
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
        // The field is assigned before the flag is set, so the rebind that follows reads the new
        // manager. Bit 0x2 marks that the variable itself changed.
        this.mSkinManager = SkinManager;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Observers of the bindable skinManager property are told before the rebind is scheduled.
        notifyPropertyChanged(BR.skinManager);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The same owner is handed to the included binding so both use one lifecycle.
        this.mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, the currentTheme field, and every other id
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeSkinManagerCurrentTheme((androidx.databinding.ObservableField<com.ralvator.library.skins.SkinTheme>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSkinManagerCurrentTheme(androidx.databinding.ObservableField<com.ralvator.library.skins.SkinTheme> SkinManagerCurrentTheme, int fieldId) {
        // Only a whole-value change (BR._all), which ObservableField.set sends, sets bit 0x1. Any
        // other property id returns false and triggers no rebind.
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
        // The flags are copied and cleared under the lock. A change that arrives while the views
        // are being updated therefore sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // styleType stays 0 when the manager, its field or the theme is null, and that selects the
        // second resource set.
        int skinManagerCurrentThemeStyleType = 0;
        com.ralvator.library.skins.SkinManager skinManager = mSkinManager;
        com.ralvator.library.skins.SkinTheme skinManagerCurrentThemeGet = null;
        int skinManagerCurrentThemeStyleTypeInt1StringValue1StringTextPrimaryColor = 0;
        int skinManagerCurrentThemeStyleTypeInt1StringValue1StringSuppertColor = 0;
        android.graphics.drawable.Drawable skinManagerCurrentThemeStyleTypeInt1StringValue1StringIvArrowFigure = null;
        int skinManagerCurrentThemeStyleTypeInt1StringFigureBtnSelectorTextColorEnable = 0;
        int skinManagerCurrentThemeStyleTypeInt1StringValue1StringBgColor = 0;
        int skinManagerCurrentThemeStyleTypeInt1StringFigureBtnBgLightGreen = 0;
        int skinManagerCurrentThemeStyleTypeInt1StringValue1StringTextPrimaryDarkColor = 0;
        int grayF108Color = 0;
        int tvTextColor = 0;
        int bgColorUltrax = 0;
        int blackColor = 0;
        int whiteColor = 0;
        int btnBlue24Selector = 0;
        int btnLightGreenBgUltraxSelector = 0;
        int btnTextColorEnableUltraxSelector = 0;
        androidx.databinding.ObservableField<com.ralvator.library.skins.SkinTheme> SkinManagerCurrentTheme = null;
        boolean skinManagerCurrentThemeStyleTypeInt1 = false;

        // Any of bit 0x1 (theme changed), 0x2 (manager set) or 0x4 (invalidate all) means the
        // theme must be read again.
        if ((dirtyFlags & 0x7L) != 0) {
                if (skinManager != null) {
                    // read SkinManager.currentTheme
                    SkinManagerCurrentTheme = skinManager.currentTheme;
                }
                // Re-registering slot 0 moves the listener to the current manager's field. With a
                // null manager, null is passed and the previous field's listener is dropped.
                updateRegistration(0, SkinManagerCurrentTheme);


                if ((dirtyFlags & 0x7L) != 0) {
                        if (SkinManagerCurrentTheme != null) {
                            // read SkinManager.currentTheme.get()
                            skinManagerCurrentThemeGet = SkinManagerCurrentTheme.get();
                        }

                        // Example: with a null manager, or with a theme whose styleType is 2, the
                        // comparison below is false and every resource comes from the second
                        // branch.
                        if (skinManagerCurrentThemeGet != null) {
                            // read SkinManager.currentTheme.get().styleType
                            skinManagerCurrentThemeStyleType = skinManagerCurrentThemeGet.styleType;
                        }


                        // read SkinManager.currentTheme.get().styleType==1
                        skinManagerCurrentThemeStyleTypeInt1 = (skinManagerCurrentThemeStyleType) == (1);
                        // the flags above 0x4 mark which resources the style type selects
                        if((dirtyFlags & 0x7L) != 0) {
                            // styleType 1 sets bits 0x40, 0x100, 0x400, 0x1000 and 0x4000, which
                            // gate suppert_color, tv_text_color, white and selector_btn_blue_24
                            // below. Any other value sets 0x20, 0x80, 0x200, 0x800 and 0x2000,
                            // which gate gray_f1_08, bg_color_ultrax, black and the two ultrax
                            // selectors.
                            if(skinManagerCurrentThemeStyleTypeInt1) {
                                    dirtyFlags |= 0x10L;
                                    dirtyFlags |= 0x40L;
                                    dirtyFlags |= 0x100L;
                                    dirtyFlags |= 0x400L;
                                    dirtyFlags |= 0x1000L;
                                    dirtyFlags |= 0x4000L;
                            }
                            else {
                                    dirtyFlags |= 0x8L;
                                    dirtyFlags |= 0x20L;
                                    dirtyFlags |= 0x80L;
                                    dirtyFlags |= 0x200L;
                                    dirtyFlags |= 0x800L;
                                    dirtyFlags |= 0x2000L;
                            }
                        }
                        // read SkinManager.currentTheme.get().styleType==1?@drawable/arrow_gray_right_for_mine:@drawable/iv_arrow_figure_ultrax
                        skinManagerCurrentThemeStyleTypeInt1StringValue1StringIvArrowFigure = AppCompatResources.getDrawable(mboundView7.getContext(), (skinManagerCurrentThemeStyleTypeInt1) ? (R.drawable.arrow_gray_right_for_mine) : (R.drawable.iv_arrow_figure_ultrax));
                }
        }
        // Each block stores a resource id, not a resolved color or drawable, and only for the
        // branch chosen above. The ids of the other branch stay 0 but are never selected.
        if ((dirtyFlags & 0x800L) != 0) {
            btnTextColorEnableUltraxSelector = R.drawable.selector_btn_textcolor_enable_ultrax;
        }
        if ((dirtyFlags & 0x2000L) != 0) {
            btnLightGreenBgUltraxSelector = R.drawable.selector_btn_light_green_bg_ultrax;
        }
        if ((dirtyFlags & 0x200L) != 0) {
            blackColor = R.color.black;
        }
        if ((dirtyFlags & 0x20L) != 0) {
            grayF108Color = R.color.gray_f1_08;
        }
        if ((dirtyFlags & 0x100L) != 0) {
            tvTextColor = R.color.tv_text_color;
        }
        if ((dirtyFlags & 0x4000L) != 0) {
            btnBlue24Selector = R.drawable.selector_btn_blue_24;
        }
        if ((dirtyFlags & 0x80L) != 0) {
            bgColorUltrax = R.color.bg_color_ultrax;
        }
        // White is used twice under styleType 1, as the root background and as the commit text
        // color, so either of its two bits, 0x400 or 0x1000, loads it.
        if ((dirtyFlags & 0x1400L) != 0) {
            whiteColor = R.color.white;
        }
        if ((dirtyFlags & 0x40L) != 0) {
            skinManagerCurrentThemeStyleTypeInt1StringValue1StringSuppertColor = R.color.suppert_color;
        }

        // Example: styleType 1 gives suppert_color text, tv_text_color dark text, a white
        // background, white commit text and a selector_btn_blue_24 commit background. Any other
        // value gives gray_f1_08, bg_color_ultrax, black, selector_btn_textcolor_enable_ultrax and
        // selector_btn_light_green_bg_ultrax.
        if ((dirtyFlags & 0x7L) != 0) {
            skinManagerCurrentThemeStyleTypeInt1StringValue1StringTextPrimaryColor = (skinManagerCurrentThemeStyleTypeInt1) ? (skinManagerCurrentThemeStyleTypeInt1StringValue1StringSuppertColor) : (grayF108Color);
            skinManagerCurrentThemeStyleTypeInt1StringValue1StringTextPrimaryDarkColor = (skinManagerCurrentThemeStyleTypeInt1) ? (tvTextColor) : (bgColorUltrax);
            skinManagerCurrentThemeStyleTypeInt1StringValue1StringBgColor = (skinManagerCurrentThemeStyleTypeInt1) ? (whiteColor) : (blackColor);
            skinManagerCurrentThemeStyleTypeInt1StringFigureBtnSelectorTextColorEnable = (skinManagerCurrentThemeStyleTypeInt1) ? (whiteColor) : (btnTextColorEnableUltraxSelector);
            skinManagerCurrentThemeStyleTypeInt1StringFigureBtnBgLightGreen = (skinManagerCurrentThemeStyleTypeInt1) ? (btnBlue24Selector) : (btnLightGreenBgUltraxSelector);
        }
        // The views are touched only when the theme or the manager may have changed.
        if ((dirtyFlags & 0x7L) != 0) {

            // The library helpers receive resource ids. mboundView3, mboundView5 and both ear
            // labels share the primary text color, while mboundView6 gets the dark variant.
            com.ralvator.library.utils.BindingUtil2.setBackgroundBa(this.mboundView0, skinManagerCurrentThemeStyleTypeInt1StringValue1StringBgColor);
            com.ralvator.library.utils.BindingUtil2.setTextColorBa(this.mboundView3, skinManagerCurrentThemeStyleTypeInt1StringValue1StringTextPrimaryColor);
            com.ralvator.library.utils.BindingUtil2.setTextColorBa(this.mboundView5, skinManagerCurrentThemeStyleTypeInt1StringValue1StringTextPrimaryColor);
            com.ralvator.library.utils.BindingUtil2.setTextColorBa(this.mboundView6, skinManagerCurrentThemeStyleTypeInt1StringValue1StringTextPrimaryDarkColor);
            // The arrow drawable was loaded through mboundView7's own context.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView7, skinManagerCurrentThemeStyleTypeInt1StringValue1StringIvArrowFigure);
            // The commit button takes both its background and its text color from the same
            // styleType choice.
            com.ralvator.library.utils.BindingUtil2.setBackgroundBa(this.tvCommit, skinManagerCurrentThemeStyleTypeInt1StringFigureBtnBgLightGreen);
            com.ralvator.library.utils.BindingUtil2.setTextColorBa(this.tvCommit, skinManagerCurrentThemeStyleTypeInt1StringFigureBtnSelectorTextColorEnable);
            com.ralvator.library.utils.BindingUtil2.setTextColorBa(this.tvLeftEar, skinManagerCurrentThemeStyleTypeInt1StringValue1StringTextPrimaryColor);
            com.ralvator.library.utils.BindingUtil2.setTextColorBa(this.tvRightEar, skinManagerCurrentThemeStyleTypeInt1StringValue1StringTextPrimaryColor);
        }
        // The title bar gets the manager only when it was set (0x2) or everything was invalidated
        // (0x4). A theme change alone (0x1) leaves the child's manager as it is.
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView11.setSkinManager(skinManager);
        }
        // Runs the child's own pending bindings after this one, whether or not any of this
        // binding's bits were set.
        executeBindingsOn(mboundView11);
    }
}
