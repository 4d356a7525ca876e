/*
 * Applies the current skin theme to the album screen by watching SkinManager.currentTheme. When
 * the manager or its theme changes, it picks drawables and color resources for style type 1 or for
 * any other style and pushes them onto the header, tab, bottom bar and root views. It also hands
 * the manager on to the included bottom_delete_view binding. State lives in mDirtyFlags, guarded
 * by synchronized(this): setters and field listeners set bits and request a rebind, and
 * executeBindings takes and clears the bits, then applies only what they select. The nested
 * binding is invalidated, given the lifecycle owner and rebound together with this one.
 */
package com.ralvator.john.hummingbird.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.common.BindingUtil;

public class FragmentAlbum40BindingImpl extends FragmentAlbum40Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twelve slots: slot 8 (llBottom) includes bottom_delete_view, whose binding lands in slot
        // 9, and slots 10 and 11 are views found by id, matching the indexes cast in the private
        // constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(8, 
            new String[] {"bottom_delete_view"},
            new int[] {9},
            new int[] {R.layout.bottom_delete_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_status_bar, 10);
        sViewsWithIds.put(R.id.pager, 11);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final com.ralvator.john.hummingbird.databinding.BottomDeleteViewBinding mboundView8;

    public FragmentAlbum40BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns an Object[] of views and included
        // bindings indexed by those slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentAlbum40BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: only currentTheme, as local field 0, is observed.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.viewpager2.widget.ViewPager2) bindings[11]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[10]
            );
        // Tags on the mapped views are reset to null, and setRootTag then ties this binding to
        // root.
        this.ivBack.setTag(null);
        this.ivCancel.setTag(null);
        this.llBottom.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView8 = (com.ralvator.john.hummingbird.databinding.BottomDeleteViewBinding) bindings[9];
        // Registers the included binding as a contained child of this one.
        setContainedBinding(this.mboundView8);
        this.rlSelectedTitle.setTag(null);
        this.rlSlidTab.setTag(null);
        this.tvPhotos.setTag(null);
        this.tvSelectTip.setTag(null);
        this.tvVideos.setTag(null);
        setRootTag(root);
        // Runs last, so every field is assigned before the first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 2 alone selects every branch of executeBindings,
                // because each test there masks with 0x7 or 0x6, and both include 0x4.
                mDirtyFlags = 0x4L;
        }
        mboundView8.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work if either this binding or the included one still has unapplied
            // changes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView8.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than the skinManager id returns false and leaves state unchanged.
        boolean variableSet = true;
        // 14 is the binding id of skinManager
        if (14 == variableId) {
            setSkinManager((com.ralvator.library.skins.SkinManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSkinManager(@Nullable com.ralvator.library.skins.SkinManager SkinManager) {
        // Bit 1 makes executeBindings re-read the theme and also pass the manager to the included
        // binding; notifyPropertyChanged(14) then informs listeners of the bindable property.
        this.mSkinManager = SkinManager;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes with the same owner.
        mboundView8.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the currentTheme ObservableField registered in executeBindings;
                // any other id reports no change.
                return onChangeSkinManagerCurrentTheme((androidx.databinding.ObservableField<com.ralvator.library.skins.SkinTheme>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSkinManagerCurrentTheme(androidx.databinding.ObservableField<com.ralvator.library.skins.SkinTheme> SkinManagerCurrentTheme, int fieldId) {
        // Only fieldId 0 marks the theme dirty (bit 0); returning true makes the framework request
        // a rebind.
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
        synchronized(this) {
            // Copying and clearing under the lock means changes that arrive during the rest of
            // this method set fresh bits and cause another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralvator.library.skins.SkinManager SkinManager = mSkinManager;
        androidx.databinding.ObservableField<com.ralvator.library.skins.SkinTheme> SkinManagerCurrentTheme = null;
        int styleType = 0;
        boolean isStyleType1 = false;
        android.graphics.drawable.Drawable ivBackDrawable = null;
        android.graphics.drawable.Drawable ivCancelDrawable = null;
        int titleColor = 0;
        int btnBackground2Ultrax = 0;
        int mainBottomTab = 0;
        int gray666 = 0;
        int suppertColor = 0;
        int white = 0;
        int mainBg = 0;
        int black = 0;
        int tabTextColor = 0;
        int videosTextColor = 0;
        int backgroundColor = 0;
        int bottomBackgroundColor = 0;

        if ((dirtyFlags & 0x7L) != 0) {

                if (SkinManager != null) {
                    // read SkinManager.currentTheme
                    SkinManagerCurrentTheme = SkinManager.currentTheme;
                }
                // Re-registers local field 0 on each theme pass; passing null when there is no
                // manager drops the previous listener, so a replaced manager's theme stops
                // triggering rebinds.
                updateRegistration(0, SkinManagerCurrentTheme);
                com.ralvator.library.skins.SkinTheme SkinManagerCurrentThemeGet = null;
                if (SkinManagerCurrentTheme != null) {
                    // read SkinManager.currentTheme.get()
                    SkinManagerCurrentThemeGet = SkinManagerCurrentTheme.get();
                }

                // A null manager, theme field or theme leaves styleType at 0, so the non-1 branch
                // is taken; for example, with no SkinManager set, the ultrax drawables and the
                // white, black, gray_666 and btn_background2_ultrax colors are applied.
                if (SkinManagerCurrentThemeGet != null) {
                    // read SkinManager.currentTheme.get().styleType
                    styleType = SkinManagerCurrentThemeGet.styleType;
                }

                // read SkinManager.currentTheme.get().styleType==1
                isStyleType1 = styleType == 1;
            if((dirtyFlags & 0x7L) != 0) {
                // mark the color resources needed by the current style
                if(isStyleType1) {
                        // Of the bits in 0x5550, the checks below read 0x40 title_color, 0x100
                        // main_bg, 0x400 suppert_color and 0x1000 main_bottom_tab.
                        dirtyFlags |= 0x5550L;
                }
                else {
                        // Of the bits in 0x2AA8, the checks below read 0x20 white, 0x80 black,
                        // 0x200 gray_666 and 0x800 btn_background2_ultrax.
                        dirtyFlags |= 0x2AA8L;
                }
            }
                // Each drawable is resolved through AppCompatResources with the target view's own
                // context.
                ivCancelDrawable = AppCompatResources.getDrawable(ivCancel.getContext(),
                        isStyleType1 ? R.drawable.iv_closex : R.drawable.iv_closex_ultrax);
                ivBackDrawable = AppCompatResources.getDrawable(ivBack.getContext(),
                        isStyleType1 ? R.drawable.iv_back_left : R.drawable.iv_back_left_ultrax);
        }

        // These hold color resource ids, not resolved colors; a variable whose bit was not set
        // stays 0, but the selection below uses the same isStyleType1, so it is never picked.
        if ((dirtyFlags & 0x40L) != 0) {
            titleColor = R.color.title_color;
        }
        if ((dirtyFlags & 0x800L) != 0) {
            btnBackground2Ultrax = R.color.btn_background2_ultrax;
        }
        if ((dirtyFlags & 0x1000L) != 0) {
            mainBottomTab = R.color.main_bottom_tab;
        }
        if ((dirtyFlags & 0x200L) != 0) {
            gray666 = R.color.gray_666;
        }
        if ((dirtyFlags & 0x400L) != 0) {
            suppertColor = R.color.suppert_color;
        }
        if ((dirtyFlags & 0x20L) != 0) {
            white = R.color.white;
        }
        if ((dirtyFlags & 0x100L) != 0) {
            mainBg = R.color.main_bg;
        }
        if ((dirtyFlags & 0x80L) != 0) {
            black = R.color.black;
        }

        if ((dirtyFlags & 0x7L) != 0) {
                // With styleType 1 the tab text is title_color, the backgrounds are main_bg, the
                // videos text is suppert_color and the bottom bar is main_bottom_tab; with any
                // other value they are white, black, gray_666 and btn_background2_ultrax.
                tabTextColor = isStyleType1 ? titleColor : white;
                backgroundColor = isStyleType1 ? mainBg : black;
                videosTextColor = isStyleType1 ? suppertColor : gray666;
                bottomBackgroundColor = isStyleType1 ? mainBottomTab : btnBackground2Ultrax;
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivBack, ivBackDrawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivCancel, ivCancelDrawable);

            // BindingUtil receives resource ids here; the root, the selected-title bar and the tab
            // strip share the same background id.
            BindingUtil.setBackgroundBa(this.llBottom, bottomBackgroundColor);

            BindingUtil.setBackgroundBa(this.mboundView0, backgroundColor);

            BindingUtil.setBackgroundBa(this.rlSelectedTitle, backgroundColor);

            BindingUtil.setBackgroundBa(this.rlSlidTab, backgroundColor);

            BindingUtil.setTextColorBa(this.tvPhotos, tabTextColor);

            BindingUtil.setTextColorBa(this.tvSelectTip, tabTextColor);

            BindingUtil.setTextColorBa(this.tvVideos, videosTextColor);
        }
        // Only bits 1 and 2 pass the manager on, so a change to the theme alone (bit 0) does not
        // pass it again.
        if ((dirtyFlags & 0x6L) != 0) {
            mboundView8.setSkinManager(SkinManager);
        }
        // Runs the included binding's pending work in the same pass, after it has received the
        // manager.
        executeBindingsOn(mboundView8);
    }
    // bit 0: SkinManager.currentTheme, bit 1: SkinManager, bit 2: invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
