/*
 * Keeps the title bar's colors and back icon in step with the skin. setSkinManager, and changes to
 * the manager's currentTheme field, set dirty bits and request a rebind. executeBindings then
 * reads styleType once to pick the bar background, title color, bottom line color and back
 * drawable. The bits are 0x1 for a theme change, 0x2 for a new manager and 0x4 for invalidateAll,
 * and they are read and cleared under a lock on this. The tv_right view is only exposed and is
 * never bound.
 */
package com.ralvator.library.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.ralvator.library.BR;
import com.ralvator.library.R;
import com.ralvator.library.skins.SkinManager;
import com.ralvator.library.skins.SkinTheme;
import com.ralvator.library.utils.BindingUtil2;

/**
 * styleType 1 gives the white bar with dark title and back arrow; any other value, or a missing
 * skin manager or theme, gives the black ultrax bar.
 */
public class LayoutTitleBarDabBindingImpl extends LayoutTitleBarDabBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // tv_right carries no binding expression and so has no binding tag; mapBindings finds it
        // by id and puts it in slot 4 of the five.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_right, 4);
    }

    public LayoutTitleBarDabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutTitleBarDabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: local id 0 is skinManager.currentTheme.
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (View) bindings[3]
            );
        // Only views with bound expressions have tags to clear, which is why tvRight is skipped
        // here.
        this.ivBack.setTag(null);
        this.titleBar.setTag(null);
        this.tvTitle.setTag(null);
        this.viewBottomLine.setTag(null);
        setRootTag(root);
        // Runs the first pass with bit 0x4, so the bar is colored even if no skin manager is ever
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Any id other than skinManager returns false without changing state.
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
        this.mSkinManager = SkinManager;
        synchronized(this) {
            // Bit 0x2 makes the next pass re-read currentTheme from the new manager and register
            // on it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.skinManager);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSkinManagerCurrentTheme((ObservableField<SkinTheme>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSkinManagerCurrentTheme(ObservableField<SkinTheme> SkinManagerCurrentTheme, int fieldId) {
        // Only BR._all, the id that ObservableField.set notifies with, counts as a theme change.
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
        synchronized(this) {
            // The flags are swapped out under the lock, so changes that arrive during this pass
            // schedule another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SkinManager skinManager = mSkinManager;
        ObservableField<SkinTheme> skinManagerCurrentTheme = null;
        SkinTheme skinManagerCurrentThemeGet = null;
        int skinManagerCurrentThemeStyleType = 0;
        boolean skinManagerCurrentThemeStyleTypeInt1 = false;
        int titleBarBackground = 0;
        int tvTitleTextColor = 0;
        int viewBottomLineBackground = 0;
        Drawable ivBackDrawable = null;

        if ((dirtyFlags & 0x7L) != 0) {

                if (skinManager != null) {
                    // read skinManager.currentTheme
                    skinManagerCurrentTheme = skinManager.currentTheme;
                }
                // Points local field 0 at the current theme field; null removes the earlier
                // registration, so a discarded manager no longer triggers rebinds.
                updateRegistration(0, skinManagerCurrentTheme);

                if (skinManagerCurrentTheme != null) {
                    // read skinManager.currentTheme.get()
                    skinManagerCurrentThemeGet = skinManagerCurrentTheme.get();
                }

                // With no manager, field or theme, styleType stays 0 and the ultrax branch is
                // taken.
                if (skinManagerCurrentThemeGet != null) {
                    // read skinManager.currentTheme.get().styleType
                    skinManagerCurrentThemeStyleType = skinManagerCurrentThemeGet.styleType;
                }

                // read skinManager.currentTheme.get().styleType == 1
                skinManagerCurrentThemeStyleTypeInt1 = (skinManagerCurrentThemeStyleType) == (1);

                // Example: styleType 1 gives white, title_color, line_bg and iv_back_left;
                // styleType 0 or 2 gives black, gray_f1, line_bg_ultrax and iv_back_left_ultrax.
                titleBarBackground = skinManagerCurrentThemeStyleTypeInt1 ? R.color.white : R.color.black;
                tvTitleTextColor = skinManagerCurrentThemeStyleTypeInt1 ? R.color.title_color : R.color.gray_f1;
                viewBottomLineBackground = skinManagerCurrentThemeStyleTypeInt1 ? R.color.line_bg : R.color.line_bg_ultrax;
                // The drawable is resolved with ivBack's context, so the lookup uses that view's
                // theme and resources.
                ivBackDrawable = AppCompatResources.getDrawable(ivBack.getContext(), skinManagerCurrentThemeStyleTypeInt1 ? R.drawable.iv_back_left : R.drawable.iv_back_left_ultrax);
        }
        if ((dirtyFlags & 0x7L) != 0) {

                ImageViewBindingAdapter.setImageDrawable(this.ivBack, ivBackDrawable);
                BindingUtil2.setBackgroundBa(this.titleBar, titleBarBackground);
                BindingUtil2.setTextColorBa(this.tvTitle, tvTitleTextColor);
                BindingUtil2.setBackgroundBa(this.viewBottomLine, viewBottomLineBackground);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): skinManager.currentTheme
        flag 1 (0x2L): skinManager
        flag 2 (0x4L): null
    flag mapping end*/
}
