/*
 * Applies one of two colour schemes to the agreement screen's root background and four text views,
 * choosing by the style type of the theme held in a SkinManager. setSkinManager, invalidateAll and
 * changes to the manager's currentTheme observable each set a bit in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits, re-reads the theme, re-registers for
 * its changes and passes resource ids to BindingUtil2. mDirtyFlags is guarded by the instance
 * lock, while mSkinManager is read once per pass into a local.
 */
package com.ralvator.figuredoctor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvator.figuredoctor.BR;
import com.ralvator.figuredoctor.R;

public class ActivityFigureAgreementBindingImpl extends ActivityFigureAgreementBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry an id but no binding expression get fixed slots after the bound ones, here
     * 5 and 6 of the 7-slot array handed to mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.viewTopStatus, 5);
        sViewsWithIds.put(R.id.llBottom, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * This bound text view has no public field in the base class, so it is kept here for
     * executeBindings to recolour; mboundView0 is the root RelativeLayout.
     */
    @NonNull
    private final android.widget.TextView mboundView2;

    /**
     * Bit set of pending work: 0x1 means the currentTheme observable fired, 0x2 means skinManager
     * was replaced, and 0x4 means everything was invalidated, with 0x7 testing any of them. It
     * starts at -1 (all bits set), and the constructor narrows it to 0x4 through invalidateAll.
     * Higher bits exist only in executeBindings's local copy.
     */
    private long mDirtyFlags = -1L;
    public ActivityFigureAgreementBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the number of view slots: 0 to 4 hold the views cleared of tags below, and 5 to 6
        // hold the id-only views from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityFigureAgreementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields this binding can watch, which is slot 0, the
        // manager's currentTheme field.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[5]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the tags removes the markers mapBindings used to locate each bound view.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvAccpt.setTag(null);
        this.tvAgreement.setTag(null);
        this.tvRejectAndOut.setTag(null);
        // Stores this binding on the root view so it can be found from that view again.
        setRootTag(root);
        // Schedules the first pass so colours are applied even if setSkinManager is never called;
        // with no manager, styleType reads 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 rather than OR-ing is enough, because any bit in 0x7 makes
                // executeBindings recompute every expression.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit, including the 0x4 left by construction, counts as pending until
            // executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // skinManager is this layout's only variable, so any other id returns false and changes
        // nothing.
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
        // There is no equality check, so setting the same manager again still forces a full pass.
        this.mSkinManager = SkinManager;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Listeners of the binding's own skinManager property are told before the rebind is
        // scheduled.
        notifyPropertyChanged(com.ralvator.figuredoctor.BR.skinManager);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the registration made in executeBindings for skinManager.currentTheme.
            case 0 :
                return onChangeSkinManagerCurrentTheme((androidx.databinding.ObservableField<com.ralvator.library.skins.SkinTheme>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSkinManagerCurrentTheme(androidx.databinding.ObservableField<com.ralvator.library.skins.SkinTheme> SkinManagerCurrentTheme, int fieldId) {
        // Only whole-object notifications (BR._all, which ObservableField sends on set) mark 0x1;
        // returning true makes the base class schedule a rebind.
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
        // Taking and zeroing the flags in one locked step means a change arriving during this pass
        // sets fresh bits and gets its own later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralvator.library.skins.SkinManager skinManager = mSkinManager;
        androidx.databinding.ObservableField<com.ralvator.library.skins.SkinTheme> skinManagerCurrentTheme = null;
        com.ralvator.library.skins.SkinTheme skinManagerCurrentThemeGet = null;
        int skinManagerCurrentThemeStyleType = 0;
        boolean skinManagerCurrentThemeStyleTypeInt1 = false;
        int colorTitleColor = 0;
        int colorBlack = 0;
        int colorGrayF1 = 0;
        int colorTvTextColorUltrax = 0;
        int colorBgColorUltrax = 0;
        int colorWhite = 0;
        int colorGray333 = 0;
        int skinManagerCurrentThemeStyleTypeInt1ColorTitleColorColorGrayF1 = 0;
        int skinManagerCurrentThemeStyleTypeInt1ColorGray333ColorBgColorUltrax = 0;
        int skinManagerCurrentThemeStyleTypeInt1ColorWhiteColorBlack = 0;
        int skinManagerCurrentThemeStyleTypeInt1ColorWhiteColorTvTextColorUltrax = 0;

        // Whichever of 0x1, 0x2 or 0x4 is set, the whole chain is recomputed, and a null at
        // skinManager, currentTheme or get() leaves styleType at 0.
        if ((dirtyFlags & 0x7L) != 0) {



                if (skinManager != null) {
                    // read skinManager.currentTheme
                    skinManagerCurrentTheme = skinManager.currentTheme;
                }
                // Moves slot 0's listener to the current observable, or drops it when the manager
                // is null, so a replaced manager's theme stops triggering rebinds.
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
                // Branch bits on the local copy record which resource each ternary below needs.
                // With styleType 1, 0x10, 0x40, 0x100 and 0x400 load title_color, gray_333 and
                // white. With styleType 0 or no theme, 0x8, 0x20, 0x80 and 0x200 load gray_f1,
                // bg_color_ultrax, black and tv_text_color_ultrax.
                if(skinManagerCurrentThemeStyleTypeInt1) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {
                colorTitleColor = R.color.title_color;
        }
        if ((dirtyFlags & 0x80L) != 0) {
                colorBlack = R.color.black;
        }
        if ((dirtyFlags & 0x8L) != 0) {
                colorGrayF1 = R.color.gray_f1;
        }
        if ((dirtyFlags & 0x200L) != 0) {
                colorTvTextColorUltrax = R.color.tv_text_color_ultrax;
        }
        if ((dirtyFlags & 0x20L) != 0) {
                colorBgColorUltrax = R.color.bg_color_ultrax;
        }
        // white feeds two ternaries, so either of their true-branch bits (0x100 | 0x400 = 0x500)
        // loads it.
        if ((dirtyFlags & 0x500L) != 0) {
                colorWhite = R.color.white;
        }
        if ((dirtyFlags & 0x40L) != 0) {
                colorGray333 = R.color.gray_333;
        }

        // These are resource ids, not resolved colours; the side not chosen stays 0 and is never
        // picked.
        if ((dirtyFlags & 0x7L) != 0) {

                // read ((skinManager.currentTheme.get().styleType) == (1)) ? (@color/title_color) : (@color/gray_f1)
                skinManagerCurrentThemeStyleTypeInt1ColorTitleColorColorGrayF1 = ((skinManagerCurrentThemeStyleTypeInt1) ? (colorTitleColor) : (colorGrayF1));
                // read ((skinManager.currentTheme.get().styleType) == (1)) ? (@color/gray_333) : (@color/bg_color_ultrax)
                skinManagerCurrentThemeStyleTypeInt1ColorGray333ColorBgColorUltrax = ((skinManagerCurrentThemeStyleTypeInt1) ? (colorGray333) : (colorBgColorUltrax));
                // read ((skinManager.currentTheme.get().styleType) == (1)) ? (@color/white) : (@color/black)
                skinManagerCurrentThemeStyleTypeInt1ColorWhiteColorBlack = ((skinManagerCurrentThemeStyleTypeInt1) ? (colorWhite) : (colorBlack));
                // read ((skinManager.currentTheme.get().styleType) == (1)) ? (@color/white) : (@color/tv_text_color_ultrax)
                skinManagerCurrentThemeStyleTypeInt1ColorWhiteColorTvTextColorUltrax = ((skinManagerCurrentThemeStyleTypeInt1) ? (colorWhite) : (colorTvTextColorUltrax));
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // With styleType 1, the root gets a white background, mboundView2 and tvAgreement get
            // title_color, tvAccpt gets white and tvRejectAndOut gets gray_333. Otherwise they get
            // black, gray_f1, tv_text_color_ultrax and bg_color_ultrax.
            com.ralvator.library.utils.BindingUtil2.setBackgroundBa(this.mboundView0, skinManagerCurrentThemeStyleTypeInt1ColorWhiteColorBlack);
            com.ralvator.library.utils.BindingUtil2.setTextColorBa(this.mboundView2, skinManagerCurrentThemeStyleTypeInt1ColorTitleColorColorGrayF1);
            com.ralvator.library.utils.BindingUtil2.setTextColorBa(this.tvAccpt, skinManagerCurrentThemeStyleTypeInt1ColorWhiteColorTvTextColorUltrax);
            com.ralvator.library.utils.BindingUtil2.setTextColorBa(this.tvAgreement, skinManagerCurrentThemeStyleTypeInt1ColorTitleColorColorGrayF1);
            com.ralvator.library.utils.BindingUtil2.setTextColorBa(this.tvRejectAndOut, skinManagerCurrentThemeStyleTypeInt1ColorGray333ColorBgColorUltrax);
        }
    }
}
