/*
 * Binds one dialog's text colors and backgrounds to the theme held by a skin manager.
 * setSkinManager stores the manager and raises a dirty bit. executeBindings then reads the
 * manager's currentTheme field and registers it as observed local field 0, so later theme changes
 * return through onFieldChange. It picks one of two resource sets depending on whether the theme's
 * styleType is 1. mDirtyFlags is state shared under synchronized(this): setters and callbacks OR
 * bits into it, and executeBindings takes and clears it in one step before doing any work.
 */
package com.ralvator.john.hummingbird.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.common.BindingUtil;

public class DialogWork40ComponetBindingImpl extends DialogWork40ComponetBinding  {

    /**
     * Only ivComponet is looked up by id, into slot 5 of the six-slot bindings array; slots 0 to 4
     * are filled from the views the layout marks for binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivComponet, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.view.View mboundView3;

    /**
     * Maps the inflated tree into six slots and hands them to the private constructor; the count
     * must cover the highest index used, which is 5.
     */
    public DialogWork40ComponetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogWork40ComponetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves the single observable slot later used for currentTheme;
        // slots 5, 2 and 4 supply the ImageView and the two TextViews held by the parent class.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each view's tag is cleared once the view is held in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.tvComponetTypeTip.setTag(null);
        this.tvReady.setTag(null);
        setRootTag(root);
        // This runs after the field initializer, so mDirtyFlags ends at 0x4 rather than all ones,
        // and the first executeBindings takes every trigger branch.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means everything is stale; plain assignment is enough because every
                // trigger test in executeBindings uses the mask 0x7, which includes it.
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

    /**
     * Accepts only variable id 14 and returns false for any other id, so the caller can tell the
     * value was not consumed; a value of the wrong type fails the cast.
     */
    @SuppressWarnings("unchecked")
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (14 == variableId) {
            setSkinManager((com.ralvator.library.skins.SkinManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSkinManager(@Nullable com.ralvator.library.skins.SkinManager SkinManager) {
        this.mSkinManager = SkinManager;
        synchronized(this) {
            // Bit 0x2 marks a new manager; the rebind that follows rereads its theme and moves the
            // observer to the new manager's field.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    /**
     * Local field 0 is the currentTheme observable registered in executeBindings; a true result
     * tells the base class to schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSkinManagerCurrentTheme((androidx.databinding.ObservableField<com.ralvator.library.skins.SkinTheme>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSkinManagerCurrentTheme(androidx.databinding.ObservableField<com.ralvator.library.skins.SkinTheme> SkinManagerCurrentTheme, int fieldId) {
        // Only a whole-object change (BR._all) of the theme field sets bit 0x1; notifications for
        // specific property ids are ignored and return false.
        if (fieldId == com.ralvator.john.hummingbird.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock first, so a setter running during this pass
        // adds a new bit and causes another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralvator.library.skins.SkinManager skinManager = mSkinManager;
        androidx.databinding.ObservableField<com.ralvator.library.skins.SkinTheme> skinManagerCurrentTheme = null;
        com.ralvator.library.skins.SkinTheme skinTheme = null;
        int skinManagerCurrentThemeStyleType = 0;
        boolean isStyleTypeOne = false;
        int titleColor = 0;
        int bgColorUltrax = 0;
        int whiteButton = 0;
        int lineBgUltrax = 0;
        int lineBg = 0;
        int tvTextColor = 0;
        int grayF1 = 0;
        int grayButton = 0;
        int tipTextColor = 0;
        int readyTextColor = 0;
        int background = 0;
        int lineBackground = 0;

        // Any of the three trigger bits recomputes the theme; a null manager, null field or null
        // theme each leave styleType at 0, which selects the second resource set.
        if ((dirtyFlags & 0x7L) != 0) {

                if (skinManager != null) {
                    // read skinManager.currentTheme
                    skinManagerCurrentTheme = skinManager.currentTheme;
                }
                // Called even when the field is null, so slot 0 always tracks the current
                // manager's field and never an earlier one.
                updateRegistration(0, skinManagerCurrentTheme);

                if (skinManagerCurrentTheme != null) {
                    // read skinManager.currentTheme.get()
                    skinTheme = skinManagerCurrentTheme.get();
                }

                if (skinTheme != null) {
                    // read skinManager.currentTheme.get().styleType
                    skinManagerCurrentThemeStyleType = skinTheme.styleType;
                }

                // read skinManager.currentTheme.get().styleType == 1
                isStyleTypeOne = skinManagerCurrentThemeStyleType == 1;
                // mark which of the resources below are needed for this style
                if((dirtyFlags & 0x7L) != 0) {
                    // Worked bits: styleType 1 ORs 0x550 = 0x400|0x100|0x40|0x10, enabling
                    // tvTextColor, lineBg, whiteButton and titleColor below; any other value ORs
                    // 0x2a8 = 0x200|0x80|0x20|0x8, enabling bgColorUltrax, lineBgUltrax,
                    // grayButton and grayF1.
                    if(isStyleTypeOne) {
                            dirtyFlags |= 0x550L;
                    }
                    else {
                            dirtyFlags |= 0x2a8L;
                    }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {
                // These blocks assign resource ids, not resolved colors; each is gated by a bit
                // set above, so the four ids of the other style stay 0.
                titleColor = com.ralvator.library.R.color.title_color;
        }
        if ((dirtyFlags & 0x200L) != 0) {
                bgColorUltrax = com.ralvator.library.R.color.bg_color_ultrax;
        }
        if ((dirtyFlags & 0x40L) != 0) {
                whiteButton = com.ralvator.library.R.drawable.selector_btn_white_14;
        }
        if ((dirtyFlags & 0x80L) != 0) {
                lineBgUltrax = com.ralvator.library.R.color.line_bg_ultrax;
        }
        if ((dirtyFlags & 0x100L) != 0) {
                lineBg = com.ralvator.library.R.color.line_bg;
        }
        if ((dirtyFlags & 0x400L) != 0) {
                tvTextColor = com.ralvator.library.R.color.tv_text_color;
        }
        if ((dirtyFlags & 0x8L) != 0) {
                grayF1 = com.ralvator.library.R.color.gray_f1;
        }
        if ((dirtyFlags & 0x20L) != 0) {
                grayButton = com.ralvator.library.R.drawable.selector_btn_gray_14_ultrax;
        }

        if ((dirtyFlags & 0x7L) != 0) {
            // Pairs each target with one id enabled above; for example, style 1 gives mboundView1
            // selector_btn_white_14 and tvReady tv_text_color, while style 0 gives them
            // selector_btn_gray_14_ultrax and bg_color_ultrax.
            if (isStyleTypeOne) {
                    tipTextColor = titleColor;
                    background = whiteButton;
                    lineBackground = lineBg;
                    readyTextColor = tvTextColor;
            } else {
                    tipTextColor = grayF1;
                    background = grayButton;
                    lineBackground = lineBgUltrax;
                    readyTextColor = bgColorUltrax;
            }
            // BindingUtil receives raw resource ids, and all four views are updated on every pass
            // that has a trigger bit set.
            BindingUtil.setBackgroundBa(this.mboundView1, background);
            BindingUtil.setBackgroundBa(this.mboundView3, lineBackground);
            BindingUtil.setTextColorBa(this.tvComponetTypeTip, tipTextColor);
            BindingUtil.setTextColorBa(this.tvReady, readyTextColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
