/*
 * Colors the privacy detail screen from the current skin theme and passes the skin manager on to
 * the included title bar. setSkinManager, a theme change and invalidateAll each set a dirty flag
 * and request a rebind. executeBindings later reads and clears the flags under the lock and
 * applies only what they cover. The theme field is observed, so switching themes rebinds without a
 * new setSkinManager call.
 */
package com.ralvator.john.hummingbird.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.common.BindingUtil;
import com.ralvator.library.databinding.LayoutTitleBarDabBinding;
import com.ralvator.library.skins.SkinManager;
import com.ralvator.library.skins.SkinTheme;

/**
 * Slots: 0 the root, 1 tvContent, 2 the included title bar. Flags: 0x1 theme changed, 0x2 new skin
 * manager, 0x4 full rebind.
 */
public class ActivityPrivacyDetaiInfoBindingImpl extends ActivityPrivacyDetaiInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The title bar is included inside the root, which is index 0, and is bound into slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"layout_title_bar_dab"},
            new int[] {2},
            new int[] {com.ralvator.library.R.layout.layout_title_bar_dab});
        sViewsWithIds = null;
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LayoutTitleBarDabBinding mboundView01;

    public ActivityPrivacyDetaiInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityPrivacyDetaiInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (TextView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (LayoutTitleBarDabBinding) bindings[2];
        // The title bar is registered as contained, so its rebind requests go through this
        // binding.
        setContainedBinding(this.mboundView01);
        this.tvContent.setTag(null);
        setRootTag(root);
        // The flags start at 0x4, a full rebind, which replaces the all-ones value the field was
        // initialised with.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title bar also counts.
        return mboundView01.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 14 is the only variable id this layout takes; any other id returns false.
        if (14 == variableId) {
            setSkinManager((SkinManager) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setSkinManager(@Nullable SkinManager SkinManager) {
        this.mSkinManager = SkinManager;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0 && fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SkinManager skinManager = mSkinManager;
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableField<SkinTheme> currentTheme = skinManager != null ? skinManager.currentTheme : null;
            // The observer moves to the theme field of the present manager; with no manager, the
            // old registration is dropped.
            updateRegistration(0, currentTheme);
            SkinTheme theme = currentTheme != null ? currentTheme.get() : null;
            // Style type 1 gives main_bg and title_color; any other type, or no theme, gives black
            // and gray_f1.
            boolean styleTypeIsOne = theme != null && theme.styleType == 1;
            BindingUtil.setBackgroundBa(this.mboundView0, styleTypeIsOne ? R.color.main_bg : R.color.black);
            BindingUtil.setTextColorBa(this.tvContent, styleTypeIsOne ? R.color.title_color : R.color.gray_f1);
        }
        // Only flags 0x2 and 0x4 count here: a theme change alone (0x1) recolors this layout but
        // does not hand the manager to the title bar again.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView01.setSkinManager(skinManager);
        }
        // The title bar's own bindings run here, after it may have received the manager above.
        executeBindingsOn(mboundView01);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
}
