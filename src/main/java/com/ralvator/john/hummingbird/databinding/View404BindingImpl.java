/*
 * Applies the skin theme to the 404 view: the text color of tvServerError depends on whether the
 * SkinManager's current theme has styleType 1. Three paths each set a bit in mDirtyFlags and
 * request a rebind: invalidateAll sets 4, setSkinManager sets 2 and a change to the observed
 * currentTheme field sets 1. executeBindings later snapshots and clears those bits, moves the
 * observer onto currentTheme and writes the resulting color. The methods read and write the flags
 * under the instance lock.
 */
package com.ralvator.john.hummingbird.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.common.BindingUtil;
import com.ralvator.library.skins.SkinManager;
import com.ralvator.library.skins.SkinTheme;

public class View404BindingImpl extends View404Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Only the two views located purely by id get entries here, in slots 2 and 3. Slots 0 and
        // 1 are bound views that mapBindings finds without an entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll404Box, 2);
        sViewsWithIds.put(R.id.ivServerError, 3);
    }

    /**
     * Starts fully dirty. The constructor's invalidateAll narrows this to 4, which still passes
     * every (flags & 7) test in executeBindings.
     */
    private long mDirtyFlags = -1L;

    public View404BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull
    View root) {
        // Four slots: 0 is the root ConstraintLayout, 1 is tvServerError, 2 is ll404Box and 3 is
        // ivServerError, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private View404BindingImpl(DataBindingComponent bindingComponent, View root, Object[]
            bindings) {
        super(bindingComponent, root, 1, (ConstraintLayout) bindings[0],
                (ImageView) bindings[3], (LinearLayout) bindings[2],
                (TextView) bindings[1]);
        // Clears the tags that let mapBindings find the bound views. setRootTag then stores the
        // binding itself as the root's tag.
        this.clTop.setTag(null);
        this.tvServerError.setTag(null);
        setRootTag(root);
        invalidateAll();

    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 14 is the only one accepted, as the skin manager. Any other id leaves state
        // untouched and returns false.
        if (14 == variableId) {
            setSkinManager((SkinManager) variable);

        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSkinManager(@Nullable SkinManager SkinManager) {
        this.mSkinManager = SkinManager;
        synchronized (this) {
            mDirtyFlags |= 2;

        }
        // Notifies listeners of this binding's own property 14, then schedules the rebind that
        // reads the new manager.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSkinManagerCurrentTheme((ObservableField<SkinTheme>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSkinManagerCurrentTheme(ObservableField<SkinTheme> SkinManagerCurrentTheme, int fieldId) {
        // ObservableField reports a new value with field id 0, and any other id is ignored.
        // Returning true lets the base class request a rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1;

        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags under the lock, so bits set by another thread during
            // this pass trigger a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer tvServerErrorandroidColorColorPrimaryColorGrayF106 = 0;
        SkinManager skinManager = mSkinManager;
        java.lang.Integer tvServerErrorandroidColorColorNormalTiTleColorWhiteGrayF106 = 0;
        ObservableField<SkinTheme> skinManagerCurrentTheme = null;
        SkinTheme skinManagerCurrentThemeGet = null;
        int thememStyleType = 0;
        boolean skinManagerCurrentThemeMstyleTypeStyle1 = false;

        if ((dirtyFlags & 7) != 0) {


            if (skinManager != null) {
                // read skinManager.currentTheme
                skinManagerCurrentTheme = skinManager.currentTheme;
            }
            // Moves the slot-0 listener to the current manager's field. With a null manager this
            // registers null, which drops the earlier listener.
            updateRegistration(0, skinManagerCurrentTheme);


            if ((dirtyFlags & 7) != 0) {
                if (skinManagerCurrentTheme != null) {
                    skinManagerCurrentThemeGet = skinManagerCurrentTheme.get();
                }
                if (skinManagerCurrentThemeGet != null) {
                    thememStyleType = skinManagerCurrentThemeGet.styleType;
                }
                // A null manager, field or theme leaves styleType at 0, so the check is false.
                // Example: styleType 1 sets bit 16 and picks suppert_color, while styleType 0 or 2
                // sets bit 8 and picks gray_f1_06.
                skinManagerCurrentThemeMstyleTypeStyle1 = (thememStyleType) == 1;
                if ((dirtyFlags & 7) != 0) {
                    if (skinManagerCurrentThemeMstyleTypeStyle1) {
                        dirtyFlags |= 16L;
                    } else {
                        dirtyFlags |= 8L;
                    }
                }
            }
        }

        if ((dirtyFlags & 16) != 0) {
            // style 1 text color
            tvServerErrorandroidColorColorPrimaryColorGrayF106 = R.color.suppert_color;
        }
        if ((dirtyFlags & 8) != 0) {
            // text color of the other styles
            tvServerErrorandroidColorColorNormalTiTleColorWhiteGrayF106 = R.color.gray_f1_06;
        }
        if ((dirtyFlags & 7) != 0) {

            // For style 1 the gray variable is overwritten with the primary choice, so one value
            // below serves both cases.
            if(skinManagerCurrentThemeMstyleTypeStyle1) {
                tvServerErrorandroidColorColorNormalTiTleColorWhiteGrayF106 = tvServerErrorandroidColorColorPrimaryColorGrayF106;
            }
        }
        if ((dirtyFlags & 7) != 0) {

            BindingUtil.setTextColorBa(this.tvServerError, tvServerErrorandroidColorColorNormalTiTleColorWhiteGrayF106);
        }
    }
}
