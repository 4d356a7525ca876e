/*
 * Concrete binding for fragment_photo_video that sets the root and recycler backgrounds from the
 * skin theme and hands the skin manager to an included empty-state layout. Dirty bits are 0x1 for
 * an observed theme change, 0x2 for a new skin manager and 0x4 for a full invalidation; 0x8 and
 * 0x10 are set during a pass to choose black or main_bg. The included binding is kept in step:
 * invalidation, pending checks and the lifecycle owner are passed down to it, and
 * executeBindingsOn runs it at the end of each pass.
 */
package com.ralvator.john.hummingbird.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.common.BindingUtil;
import com.ralvator.library.skins.SkinManager;
import com.ralvator.library.skins.SkinTheme;
import com.ralvator.library.views.RecyclerViewExtensionDrag;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentPhotoVideoBindingImpl extends FragmentPhotoVideoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Declares one include in the root (index 0): layout_empty50 goes into bindings slot 2,
        // and the array holds 4 slots in all.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_empty50"},
            new int[] {2},
            new int[] {R.layout.layout_empty50});
        sViewsWithIds = new SparseIntArray();
        // refreshLayout is found by id at slot 3; the recycler view at slot 1 is found by its
        // binding tag.
        sViewsWithIds.put(R.id.refreshLayout, 3);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    /**
     * Binding for the included empty layout, attached through setContainedBinding in the
     * constructor.
     */
    @NonNull
    private final LayoutEmpty50Binding mboundView01;
    private long mDirtyFlags = -1L;

    public FragmentPhotoVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentPhotoVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, used for the theme ObservableField.
        super(bindingComponent, root, 1
                , (RecyclerViewExtensionDrag) bindings[1]
                , (SmartRefreshLayout) bindings[3]
        );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (LayoutEmpty50Binding) bindings[2];
        setContainedBinding(this.mboundView01);
        this.recyclerview.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // A full invalidation also invalidates the child, so both rebind completely.
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending work for this binding.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 14 is the only variable this layout accepts; any other id returns false.
        if (14 == variableId) {
            setSkinManager((SkinManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSkinManager(@Nullable SkinManager SkinManager) {
        this.mSkinManager = SkinManager;
        synchronized(this) {
            // Bit 0x2 re-reads the theme and also pushes the new manager into the child.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down, so the included binding runs under the same lifecycle.
        mboundView01.setLifecycleOwner(lifecycleOwner);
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
        // Only field id 0 marks the theme dirty; other ids return false.
        if (fieldId == 0) {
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
        // Snapshots and clears the bits under the lock, so a change arriving mid-pass is kept for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SkinManager skinManager = mSkinManager;
        SkinTheme skinManagerCurrentThemeGet = null;
        int skinManagerCurrentThemeStyleTypeInt0 = 0;
        int skinManagerCurrentTheme1WhiteMainBg = 0;
        boolean skinManagerCurrentTheme1 = false;
        ObservableField<SkinTheme> skinManagerCurrentTheme = null;
        int blackColor = 0;
        int main_bg = 0;

        if ((dirtyFlags & 0x7L) != 0) {

                // A null manager, field or theme leaves styleType at 0, which leads to the black
                // background.
                if (skinManager != null) {
                    // read SkinManager.currentTheme
                    skinManagerCurrentTheme = skinManager.currentTheme;
                }
            // Moves the slot-0 observer to the manager's current field, or drops it when that
            // field is null.
            updateRegistration(0, skinManagerCurrentTheme);

                if (skinManagerCurrentTheme != null) {
                    // read SkinManager.currentTheme.get()
                    skinManagerCurrentThemeGet = skinManagerCurrentTheme.get();
                }

                if (skinManagerCurrentThemeGet != null) {
                    // read SkinManager.currentTheme.get().styleType
                    skinManagerCurrentThemeStyleTypeInt0 = skinManagerCurrentThemeGet.styleType;
                }

                // read SkinManager.currentTheme.get().styleType == 1
                skinManagerCurrentTheme1 = (skinManagerCurrentThemeStyleTypeInt0) == (1);
            if((dirtyFlags & 0x7L) != 0) {
                // Only the chosen colour is loaded: styleType 1 sets 0x10, which loads main_bg,
                // and any other value sets 0x8, which loads black.
                if(skinManagerCurrentTheme1) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // read @color/main_bg
            main_bg = R.color.main_bg;
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // read @color/black
            blackColor = R.color.black;
        }

        if ((dirtyFlags & 0x7L) != 0) {

                // read SkinManager.currentTheme.get().styleType == 1 ? @color/main_bg : @color/black
                skinManagerCurrentTheme1WhiteMainBg = skinManagerCurrentTheme1 ? main_bg : blackColor;
        }

        if ((dirtyFlags & 0x7L) != 0) {

            // The root and the recycler view share one resource id.
            BindingUtil.setBackgroundBa(this.mboundView0, skinManagerCurrentTheme1WhiteMainBg);
            BindingUtil.setBackgroundBa(this.recyclerview, skinManagerCurrentTheme1WhiteMainBg);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Re-sent only for a new manager or a full invalidation; a theme change alone leaves
            // the child's variable as it is here.
            this.mboundView01.setSkinManager(skinManager);
        }
        // Runs the child's pending bindings after this binding's own, in the same pass.
        executeBindingsOn(mboundView01);
    }
}
