/*
 * Finds the eleven id views of activity_product_photos once and passes them to the
 * ActivityProductPhotosBinding constructor. The public constructor calls mapBindings, which fills
 * an Object array whose slot 0 holds the root and whose slots 1 to 11 follow sViewsWithIds. The
 * private constructor then casts each slot to its view type. The dirty-flag methods form the
 * rebind cycle: invalidateAll sets bit 1 and requests a rebind, and executeBindings only clears
 * the flags because the layout binds no values.
 */
package com.ralvator.john.hummingbird.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The layout has no expressions: the views with ids are looked up once and nothing is bound.
 */
public class ActivityProductPhotosBindingImpl extends ActivityProductPhotosBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. The slot numbers must match the indexes
     * the private constructor reads, or a view would be cast to the wrong type.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ralvator.john.hummingbird.R.id.iv_back, 1);
        sViewsWithIds.put(com.ralvator.john.hummingbird.R.id.view_status_bar, 2);
        sViewsWithIds.put(com.ralvator.john.hummingbird.R.id.tabs, 3);
        sViewsWithIds.put(com.ralvator.john.hummingbird.R.id.pager, 4);
        sViewsWithIds.put(com.ralvator.john.hummingbird.R.id.ll_select_state, 5);
        sViewsWithIds.put(com.ralvator.john.hummingbird.R.id.tv_selected, 6);
        sViewsWithIds.put(com.ralvator.john.hummingbird.R.id.tv_select_all, 7);
        sViewsWithIds.put(com.ralvator.john.hummingbird.R.id.iv_select_cancel, 8);
        sViewsWithIds.put(com.ralvator.john.hummingbird.R.id.ll_bottom_btn, 9);
        sViewsWithIds.put(com.ralvator.john.hummingbird.R.id.tv_delete, 10);
        sViewsWithIds.put(com.ralvator.john.hummingbird.R.id.tv_share, 11);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityProductPhotosBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 12 is the root at slot 0 plus the eleven views at slots 1 to 11. The size
        // must be at least the highest slot plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityProductPhotosBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked. The arguments follow
        // the superclass parameter order, and each index is the slot that sViewsWithIds gave that
        // view.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[2]
            , (com.ralvator.john.hummingbird.views.PagerSlidingTabStrip) bindings[3]
            , (com.ralvator.library.views.NoScrollViewPager) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag on the root that layout inflation left, before setRootTag stores this
        // binding on the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with a pending rebind, as every instance must. Until this line runs, mDirtyFlags
        // keeps its initial all-ones value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the only flag this layout uses. Any nonzero value makes
                // hasPendingBindings return true.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions exist, so a rebind only marks the binding as clean.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
