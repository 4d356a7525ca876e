/*
 * Keeps the circle background image of the right-tip dialog in step with the skin theme.
 * setSkinManager, invalidateAll and changes to the manager's observed currentTheme field each set
 * a bit in mDirtyFlags and request a rebind. executeBindings then reads
 * currentTheme.get().styleType and shows figure_circle_bg when it equals 1, and
 * figure_circle_bg_ultrax otherwise. Only ivCirclrBg is bound; the other views are only located
 * and handed to the base class.
 */
package com.ralvator.figuredoctor.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.ralvator.figuredoctor.BR;
import com.ralvator.figuredoctor.R;
import com.ralvator.library.skins.SkinManager;
import com.ralvator.library.skins.SkinTheme;

public class DialogFigureRightTipBindingImpl extends DialogFigureRightTipBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no included layouts, so there is no include table.
        sIncludes = null;
        // The id-only views fill slots 2 to 8, slot 0 is the root and slot 1 is the bound circle
        // image, nine slots in all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivFigureAward, 2);
        sViewsWithIds.put(R.id.tvCongratulationTiele, 3);
        sViewsWithIds.put(R.id.flContent, 4);
        sViewsWithIds.put(R.id.tvToGet, 5);
        sViewsWithIds.put(R.id.tvRemainTimes, 6);
        sViewsWithIds.put(R.id.tvTitleTip, 7);
        sViewsWithIds.put(R.id.tvClose, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = -1L;

    public DialogFigureRightTipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DialogFigureRightTipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, slot 0, is reserved for the currentTheme field that executeBindings
        // registers.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags of the bound image and the root once they are mapped.
        this.ivCirclrBg.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Full invalidation makes the first pass load the circle drawable.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone passes the 0x7 test in executeBindings, so this one bit forces a
                // full pass.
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
        // A null argument is still stored and returns true, while any other variable id returns
        // false.
        if (BR.skinManager == variableId) {
            setSkinManager((SkinManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSkinManager(@Nullable SkinManager SkinManager) {
        // The manager is stored before bit 0x2 is set, so the scheduled rebind reads the new one.
        this.mSkinManager = SkinManager;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.skinManager);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the currentTheme field, and no other slot is registered.
        switch (localFieldId) {
            case 0 :
                return onChangeSkinManagerCurrentTheme((androidx.databinding.ObservableField<SkinTheme>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSkinManagerCurrentTheme(androidx.databinding.ObservableField<SkinTheme> SkinManagerCurrentTheme, int fieldId) {
        // Only a whole-value change (BR._all), as ObservableField.set sends, sets bit 0x1 and asks
        // for a rebind.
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
        // Taking and zeroing the flags under the lock means changes made during the pass set bits
        // for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Stays 0 when the manager, its field or the theme is null, which gives the
        // figure_circle_bg_ultrax drawable.
        int skinManagerCurrentThemeStyleType = 0;
        SkinManager skinManager = mSkinManager;
        Drawable skinManagerCurrentThemeStyleTypeInt1IvCirclrBgDrawableFigureCircleBgFigureCircleBgUltraxGetContextIvCirclrBgGetContextDrawableIvCirclrBgAndroidDrawableIvCirclrBgDrawableFigureCircleBgFigureCircleBgUltrax = null;
        SkinTheme skinManagerCurrentTheme = null;
        boolean skinManagerCurrentThemeStyleTypeInt1 = false;
        ObservableField<SkinTheme> SkinManagerCurrentTheme = null;

        if ((dirtyFlags & 0x7L) != 0) {
                if (skinManager != null) {
                    // read SkinManager.currentTheme
                    SkinManagerCurrentTheme = skinManager.currentTheme;
                }
                // Moves the slot-0 listener to the current manager's field, or drops it when the
                // manager is null.
                updateRegistration(0, SkinManagerCurrentTheme);


                if ((dirtyFlags & 0x7L) != 0) {
                        if (SkinManagerCurrentTheme != null) {
                            // read SkinManager.currentTheme.get()
                            skinManagerCurrentTheme = SkinManagerCurrentTheme.get();
                        }

                        // Example: a theme with styleType 1 gives figure_circle_bg, while
                        // styleType 0 or 3, or no theme at all, gives figure_circle_bg_ultrax.
                        if (skinManagerCurrentTheme != null) {
                            // read SkinManager.currentTheme.get().styleType
                            skinManagerCurrentThemeStyleType = skinManagerCurrentTheme.styleType;
                        }


                        // read SkinManager.currentTheme.get().styleType==1
                        skinManagerCurrentThemeStyleTypeInt1 = (skinManagerCurrentThemeStyleType) == (1);
                        if((dirtyFlags & 0x7L) != 0) {
                            if(skinManagerCurrentThemeStyleTypeInt1) {
                                    dirtyFlags |= 0x10L;
                            }
                            else {
                                    dirtyFlags |= 0x8L;
                            }
                        }
                        // read SkinManager.currentTheme.get().styleType==1?@drawable/figure_circle_bg:@drawable/figure_circle_bg_ultrax
                        skinManagerCurrentThemeStyleTypeInt1IvCirclrBgDrawableFigureCircleBgFigureCircleBgUltraxGetContextIvCirclrBgGetContextDrawableIvCirclrBgAndroidDrawableIvCirclrBgDrawableFigureCircleBgFigureCircleBgUltrax = AppCompatResources.getDrawable(ivCirclrBg.getContext(), (skinManagerCurrentThemeStyleTypeInt1) ? (R.drawable.figure_circle_bg)
                 : (R.drawable.figure_circle_bg_ultrax));
                }
        }
        // The drawable is applied only when bit 0x1, 0x2 or 0x4 was set. It was loaded through
        // ivCirclrBg's own context.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivCirclrBg, skinManagerCurrentThemeStyleTypeInt1IvCirclrBgDrawableFigureCircleBgFigureCircleBgUltraxGetContextIvCirclrBgGetContextDrawableIvCirclrBgAndroidDrawableIvCirclrBgDrawableFigureCircleBgFigureCircleBgUltrax);
        }
    }
}
