/*
 * Fills FragmentPublicity2Binding with the fifteen id views of its layout. These are four
 * guidelines, four CircleImageViews, two LinearLayouts and five TextViews, under a
 * ConstraintLayout root. The public constructor runs mapBindings, which places the root at slot 0
 * and each id view at the slot that sViewsWithIds gives it. The private constructor then casts
 * slots 1 to 15 in the superclass parameter order. The dirty-flag methods form the rebind cycle,
 * which binds no values here.
 */
package com.ralvator.john.hummingbird.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralvator.john.hummingbird.R;

public class FragmentPublicity2BindingImpl extends FragmentPublicity2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers 1 to 15 are the indexes the private constructor reads. Changing one here
        // without changing the matching cast would put a view into the wrong field or throw
        // ClassCastException.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideLine1, 1);
        sViewsWithIds.put(R.id.guideLine2, 2);
        sViewsWithIds.put(R.id.guideTop, 3);
        sViewsWithIds.put(R.id.guideTopRight, 4);
        sViewsWithIds.put(R.id.ivFather, 5);
        sViewsWithIds.put(R.id.ivGrandMather, 6);
        sViewsWithIds.put(R.id.ivMather, 7);
        sViewsWithIds.put(R.id.ivMatherDaughter, 8);
        sViewsWithIds.put(R.id.llBottom, 9);
        sViewsWithIds.put(R.id.llTop, 10);
        sViewsWithIds.put(R.id.tvDaughter, 11);
        sViewsWithIds.put(R.id.tvFather, 12);
        sViewsWithIds.put(R.id.tvGrandMather, 13);
        sViewsWithIds.put(R.id.tvMather, 14);
        sViewsWithIds.put(R.id.tvQulity, 15);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentPublicity2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 16 covers the root at slot 0 plus the fifteen mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentPublicity2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields. Each argument is cast to the view
        // type the layout declares for that slot, for example slot 5, ivFather, to
        // CircleImageView.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (com.ralvator.sciencemirror.views.CircleImageView) bindings[5]
            , (com.ralvator.sciencemirror.views.CircleImageView) bindings[6]
            , (com.ralvator.sciencemirror.views.CircleImageView) bindings[7]
            , (com.ralvator.sciencemirror.views.CircleImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            );
        // The root is kept in its own field because it has no id entry in sViewsWithIds.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the inflation tag, so the next call can store this binding on the root instead.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Every new instance starts with a pending rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the only flag in use. Any nonzero value reads as pending in
                // hasPendingBindings.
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
        // No observed fields exist, so no change leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a rebind only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
