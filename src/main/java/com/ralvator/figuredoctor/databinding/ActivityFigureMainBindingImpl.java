/*
 * Recolours the main figure screen for one of two theme styles, choosing by whether the
 * SkinManager's current theme has styleType 1. setSkinManager, invalidateAll and the currentTheme
 * observable set dirty bits, and each is followed by a rebind request. executeBindings then takes
 * those bits, re-reads the theme and re-registers on its observable. Two back-arrow images are
 * resolved here as Drawable objects through AppCompatResources, while backgrounds and text colours
 * are passed to BindingUtil2 as resource ids.
 */
package com.ralvator.figuredoctor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvator.figuredoctor.BR;
import com.ralvator.figuredoctor.R;

public class ActivityFigureMainBindingImpl extends ActivityFigureMainBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // rl_title, rlRight and srollView have ids but no expressions, so they take slots 10 to 12
        // of the 13-slot array and get no tag clearing below.
        sViewsWithIds.put(R.id.rl_title, 10);
        sViewsWithIds.put(R.id.rlRight, 11);
        sViewsWithIds.put(R.id.srollView, 12);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView3;
    /**
     * mboundView3, an image view that gets the same back-arrow drawable as ivBack, and
     * mboundView5, a text view coloured like the titles, have no public field.
     */
    @NonNull
    private final android.widget.TextView mboundView5;

    /**
     * Pending-work bits: 0x1 means the theme observable fired, 0x2 means the manager was replaced,
     * and 0x4 means a full invalidate. -1 marks everything until the constructor's invalidateAll
     * sets 0x4.
     */
    private long mDirtyFlags = -1L;
    public ActivityFigureMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityFigureMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order follows the base constructor's parameters: rlTop is the root at 0, ivBack is
        // 1, tvTitle is 2 and llGotoEstimate is 8. The 1 counts the single watched observable,
        // currentTheme in slot 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ScrollView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        this.ivBack.setTag(null);
        this.llGotoEstimate.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.rlTop.setTag(null);
        this.tvFigureTitle.setTag(null);
        this.tvGotoExperience.setTag(null);
        this.tvHaveHelpPeople.setTag(null);
        this.tvHelpContent.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Schedules the first pass so colours and images are applied before any manager is set;
        // with none, styleType reads 0 and the non-1 style is used.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 rather than OR-ing is enough, since any bit in 0x7 makes
                // executeBindings recompute every expression.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown variable ids return false and change nothing.
        if (com.ralvator.figuredoctor.BR.skinManager == variableId) {
            setSkinManager((com.ralvator.library.skins.SkinManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSkinManager(@Nullable com.ralvator.library.skins.SkinManager SkinManager) {
        // There is no check against the current manager, so every call forces a full pass.
        this.mSkinManager = SkinManager;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.ralvator.figuredoctor.BR.skinManager);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 always holds skinManager.currentTheme, registered in executeBindings.
                return onChangeSkinManagerCurrentTheme((androidx.databinding.ObservableField<com.ralvator.library.skins.SkinTheme>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSkinManagerCurrentTheme(androidx.databinding.ObservableField<com.ralvator.library.skins.SkinTheme> SkinManagerCurrentTheme, int fieldId) {
        // ObservableField reports set() with BR._all; only that marks 0x1 and returns true, so a
        // rebind is scheduled.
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
        // Snapshot and clear under the lock, so changes arriving mid-pass keep their own bits for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralvator.library.skins.SkinManager skinManager = mSkinManager;
        androidx.databinding.ObservableField<com.ralvator.library.skins.SkinTheme> skinManagerCurrentTheme = null;
        com.ralvator.library.skins.SkinTheme skinManagerCurrentThemeGet = null;
        int skinManagerCurrentThemeStyleType = 0;
        boolean skinManagerCurrentThemeStyleTypeInt1 = false;
        android.graphics.drawable.Drawable skinManagerCurrentThemeStyleTypeInt1MboundView3IvBackLeftIvBackLeftUltrax = null;
        android.graphics.drawable.Drawable skinManagerCurrentThemeStyleTypeInt1IvBackIvBackLeftIvBackLeftUltrax = null;
        int colorTitleColor = 0;
        int colorGrayF1 = 0;
        int colorTvTextColorUltrax = 0;
        int drawableSelectorBtnBlue24 = 0;
        int drawableFigureMainBg = 0;
        int drawableShapeGrayC0ToDe = 0;
        int colorWhite = 0;
        int drawableSelectorBtnBlue24EnableUltrax = 0;
        int skinManagerCurrentThemeStyleTypeInt1ShapeGrayC0ToDeFigureMainBg = 0;
        int skinManagerCurrentThemeStyleTypeInt1ColorTitleColorColorGrayF1 = 0;
        int skinManagerCurrentThemeStyleTypeInt1ColorWhiteColorTvTextColorUltrax = 0;
        int skinManagerCurrentThemeStyleTypeInt1SelectorBtnBlue24SelectorBtnBlue24EnableUltrax = 0;

        // Any of the three low bits reruns the whole read chain. A null manager, field or theme
        // leaves styleType 0, so only an explicit styleType 1 picks the first style.
        if ((dirtyFlags & 0x7L) != 0) {



                if (skinManager != null) {
                    // read skinManager.currentTheme
                    skinManagerCurrentTheme = skinManager.currentTheme;
                }
                // Points slot 0's listener at the current observable and drops the previous one,
                // including when the manager is now null.
                updateRegistration(0, skinManagerCurrentTheme);


                if (skinManagerCurrentTheme != null) {
                    // read skinManager.currentTheme.get()
                    skinManagerCurrentThemeGet = skinManagerCurrentTheme.get();
                }


                if (skinManagerCurrentThemeGet != null) {
                    // read skinManager.currentTheme.get().styleType
                    skinManagerCurrentThemeStyleType = skinManagerCurrentThemeGet.styleType;
                }


                // read (skinManager.currentTheme.get().styleType) == (1)
                skinManagerCurrentThemeStyleTypeInt1 = (skinManagerCurrentThemeStyleType) == (1);
            // mark which branch of each theme-dependent expression is read below
            if((dirtyFlags & 0x7L) != 0) {
                // With styleType 1, 0x40, 0x100, 0x1000 and 0x4000 load shape_gray_c0_to_de,
                // title_color, selector_btn_blue_24 and white. Otherwise 0x20, 0x80, 0x800 and
                // 0x2000 load figure_main_bg, gray_f1, selector_btn_blue_24_enable_ultrax and
                // tv_text_color_ultrax.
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


                // read ((skinManager.currentTheme.get().styleType) == (1)) ? (@drawable/iv_back_left) : (@drawable/iv_back_left_ultrax)
                skinManagerCurrentThemeStyleTypeInt1MboundView3IvBackLeftIvBackLeftUltrax = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView3.getContext(), (skinManagerCurrentThemeStyleTypeInt1) ? (R.drawable.iv_back_left) : (R.drawable.iv_back_left_ultrax));
                // read ((skinManager.currentTheme.get().styleType) == (1)) ? (@drawable/iv_back_left) : (@drawable/iv_back_left_ultrax)
                skinManagerCurrentThemeStyleTypeInt1IvBackIvBackLeftIvBackLeftUltrax = androidx.appcompat.content.res.AppCompatResources.getDrawable(ivBack.getContext(), (skinManagerCurrentThemeStyleTypeInt1) ? (R.drawable.iv_back_left) : (R.drawable.iv_back_left_ultrax));
        }
        // Each resource id is loaded only when its branch bit is set, so the side not chosen stays
        // 0.
        if ((dirtyFlags & 0x100L) != 0) {
                colorTitleColor = R.color.title_color;
        }
        if ((dirtyFlags & 0x80L) != 0) {
                colorGrayF1 = R.color.gray_f1;
        }
        if ((dirtyFlags & 0x2000L) != 0) {
                colorTvTextColorUltrax = R.color.tv_text_color_ultrax;
        }
        if ((dirtyFlags & 0x1000L) != 0) {
                drawableSelectorBtnBlue24 = R.drawable.selector_btn_blue_24;
        }
        if ((dirtyFlags & 0x20L) != 0) {
                drawableFigureMainBg = R.drawable.figure_main_bg;
        }
        if ((dirtyFlags & 0x40L) != 0) {
                drawableShapeGrayC0ToDe = R.drawable.shape_gray_c0_to_de;
        }
        if ((dirtyFlags & 0x4000L) != 0) {
                colorWhite = R.color.white;
        }
        if ((dirtyFlags & 0x800L) != 0) {
                drawableSelectorBtnBlue24EnableUltrax = R.drawable.selector_btn_blue_24_enable_ultrax;
        }

        // The ternaries pick between the ids loaded above; the 0 on the unused side is never
        // selected.
        if ((dirtyFlags & 0x7L) != 0) {

                // read ((skinManager.currentTheme.get().styleType) == (1)) ? (@drawable/shape_gray_c0_to_de) : (@drawable/figure_main_bg)
                skinManagerCurrentThemeStyleTypeInt1ShapeGrayC0ToDeFigureMainBg = ((skinManagerCurrentThemeStyleTypeInt1) ? (drawableShapeGrayC0ToDe) : (drawableFigureMainBg));
                // read ((skinManager.currentTheme.get().styleType) == (1)) ? (@color/title_color) : (@color/gray_f1)
                skinManagerCurrentThemeStyleTypeInt1ColorTitleColorColorGrayF1 = ((skinManagerCurrentThemeStyleTypeInt1) ? (colorTitleColor) : (colorGrayF1));
                // read ((skinManager.currentTheme.get().styleType) == (1)) ? (@color/white) : (@color/tv_text_color_ultrax)
                skinManagerCurrentThemeStyleTypeInt1ColorWhiteColorTvTextColorUltrax = ((skinManagerCurrentThemeStyleTypeInt1) ? (colorWhite) : (colorTvTextColorUltrax));
                // read ((skinManager.currentTheme.get().styleType) == (1)) ? (@drawable/selector_btn_blue_24) : (@drawable/selector_btn_blue_24_enable_ultrax)
                skinManagerCurrentThemeStyleTypeInt1SelectorBtnBlue24SelectorBtnBlue24EnableUltrax = ((skinManagerCurrentThemeStyleTypeInt1) ? (drawableSelectorBtnBlue24) : (drawableSelectorBtnBlue24EnableUltrax));
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // The back arrows are Drawable objects, each looked up with its own view's context,
            // while every other target receives a resource id.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivBack, skinManagerCurrentThemeStyleTypeInt1IvBackIvBackLeftIvBackLeftUltrax);
            // Style 1 gives llGotoEstimate selector_btn_blue_24, and any other style gives it
            // selector_btn_blue_24_enable_ultrax.
            com.ralvator.library.utils.BindingUtil2.setBackgroundBa(this.llGotoEstimate, skinManagerCurrentThemeStyleTypeInt1SelectorBtnBlue24SelectorBtnBlue24EnableUltrax);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView3, skinManagerCurrentThemeStyleTypeInt1MboundView3IvBackLeftIvBackLeftUltrax);
            com.ralvator.library.utils.BindingUtil2.setTextColorBa(this.mboundView5, skinManagerCurrentThemeStyleTypeInt1ColorTitleColorColorGrayF1);
            // Style 1 puts shape_gray_c0_to_de behind the root and title_color on the title and
            // help texts; any other style uses figure_main_bg and gray_f1.
            com.ralvator.library.utils.BindingUtil2.setBackgroundBa(this.rlTop, skinManagerCurrentThemeStyleTypeInt1ShapeGrayC0ToDeFigureMainBg);
            com.ralvator.library.utils.BindingUtil2.setTextColorBa(this.tvFigureTitle, skinManagerCurrentThemeStyleTypeInt1ColorTitleColorColorGrayF1);
            // tvGotoExperience is the only text with its own pair: white for style 1,
            // tv_text_color_ultrax otherwise.
            com.ralvator.library.utils.BindingUtil2.setTextColorBa(this.tvGotoExperience, skinManagerCurrentThemeStyleTypeInt1ColorWhiteColorTvTextColorUltrax);
            com.ralvator.library.utils.BindingUtil2.setTextColorBa(this.tvHaveHelpPeople, skinManagerCurrentThemeStyleTypeInt1ColorTitleColorColorGrayF1);
            com.ralvator.library.utils.BindingUtil2.setTextColorBa(this.tvHelpContent, skinManagerCurrentThemeStyleTypeInt1ColorTitleColorColorGrayF1);
            com.ralvator.library.utils.BindingUtil2.setTextColorBa(this.tvTitle, skinManagerCurrentThemeStyleTypeInt1ColorTitleColorColorGrayF1);
        }
    }
}
