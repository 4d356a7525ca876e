/*
 * Implements the work-share binding, whose only bindable value is a title passed into the included
 * LayoutTitleBlackVdbBinding. setTitle marks a dirty bit and requests a rebind. executeBindings
 * pushes the title into the include when that bit or the full-invalidate bit is set, then runs the
 * include's pending bindings in the same pass. invalidateAll, hasPendingBindings and
 * setLifecycleOwner also reach into the include, so the outer binding and the title bar stay in
 * step.
 */
package com.ralvator.john.hummingbird.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralvator.library.R;
import com.ralvator.library.databinding.LayoutTitleBlackVdbBinding;

public class ActivityWorkShareBindingImpl extends ActivityWorkShareBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five binding slots in total. The include sits in slot 1 under the root in slot 0 and
        // comes from the library layout layout_title_black_vdb, so the library R is imported and
        // the app's ids are fully qualified.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_black_vdb"},
            new int[] {1},
            new int[] {R.layout.layout_title_black_vdb});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ralvator.john.hummingbird.R.id.ll_center, 2);
        sViewsWithIds.put(com.ralvator.john.hummingbird.R.id.tv_to_set, 3);
        sViewsWithIds.put(com.ralvator.john.hummingbird.R.id.tv_microphone, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityWorkShareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityWorkShareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 covers slot 0, which setContainedBinding gives to includeTitle.
        // Its changes arrive in onFieldChange case 0. Slots 3 and 4 match the ids tv_to_set and
        // tv_microphone.
        super(bindingComponent, root, 1
            , (LayoutTitleBlackVdbBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (com.ralvator.library.views.StrokeTextView) bindings[4]
            , (com.ralvator.library.views.StrokeTextView) bindings[3]
            );
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Invalidating the include as well makes both bindings rebuild everything on the next
        // pass.
        includeTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending include counts as pending here, so callers see one state for the whole screen.
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 16 is the id setTitle passes to notifyPropertyChanged. A non-String value fails in the
        // cast, and other ids return false.
        if (16 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the include observes with the same lifecycle owner as this binding.
        includeTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeTitle((LayoutTitleBlackVdbBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeTitle(LayoutTitleBlackVdbBinding IncludeTitle, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;

        // Mask 0x6 = title changed (0x2) or full invalidate (0x4). A bare 0x1 from the include
        // does not resend the title; the include's own pass handles it.
        if ((dirtyFlags & 0x6L) != 0) {

            this.includeTitle.setTitle(title);
        }
        // Runs on every pass, so the include's pending work, including a title just set, is
        // applied now.
        executeBindingsOn(includeTitle);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeTitle
        flag 1 (0x2L): title
        flag 2 (0x4L): null
    flag mapping end*/
}
