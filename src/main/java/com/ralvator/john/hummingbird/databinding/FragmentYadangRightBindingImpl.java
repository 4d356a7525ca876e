/*
 * Implements the data binding for a layout whose root LinearLayout holds two product-name
 * TextViews and some views that only have ids. The constructor maps six views through mapBindings,
 * clears their tags and calls invalidateAll, so the first executeBindings pass runs. setModelName
 * stores the value, sets dirty bit 0x1 and schedules a rebind. executeBindings then reads the
 * flags, clears them under the lock, and writes modelName into both TextViews. setProductName only
 * stores its field.
 */
package com.ralvator.john.hummingbird.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralvator.john.hummingbird.R;

public class FragmentYadangRightBindingImpl extends FragmentYadangRightBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each id-only view to its slot in the bindings array. Slots 0 to 2 are the views
        // that have binding expressions; they are the ones cast below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll30DaysTop, 3);
        sViewsWithIds.put(R.id.ll3YearsTop, 4);
        sViewsWithIds.put(R.id.tv3Years, 5);
    }
    /**
     * Starting at -1 sets every bit until the constructor's invalidateAll replaces the value with
     * 0x4.
     */
    private long mDirtyFlags = -1;
    public FragmentYadangRightBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the size of the bindings array, slots 0 to 5, matching the indices cast in the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentYadangRightBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields are registered, which is why onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // The tags were only used to locate the views during mapping, so they are cleared once the
        // views are found.
        this.llTop.setTag(null);
        this.tvProductName.setTag(null);
        this.tvProductName3Years.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidate bit. Together with the modelName bit 0x1 it forms the
                // 0x5 mask tested in executeBindings.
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
        // Returns false for any id other than 8 and 9, which tells the caller this layout has no
        // such variable.
        boolean variableSet = true;
        // 8: modelName, 9: productName
        if (8 == variableId) {
            setModelName((String) variable);
        }
        else if (9 == variableId) {
            setProductName((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModelName(@Nullable String ModelName) {
        this.mModelName = ModelName;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 8 first, then schedules the rebind that will apply the
        // new text.
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setProductName(@Nullable String ProductName) {
        this.mProductName = ProductName;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared together inside the lock, so a setter called during
            // this pass sets fresh bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelName = mModelName;

        // 0x5 is 0x1 (modelName set) plus 0x4 (invalidateAll). For example, after
        // setModelName("A") the flags are 0x1, 0x1 & 0x5 is nonzero, and both TextViews show "A".
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProductName, modelName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProductName3Years, modelName);
        }
    }

}
