/*
 * Binds the work-figure screen to two variables, a WorkViewModelFigure and a SkinManager, and
 * keeps two views current. The TextView tvTip shows the text of the view model's figureDoctorTip
 * LiveData. The ImageView ivAlbum shows one of two drawables, chosen by the current skin theme's
 * styleType. Setters and observed-field callbacks only OR bits into mDirtyFlags and ask for a
 * rebind. executeBindings later takes and clears those bits under the object lock and recomputes
 * only the views whose mask matches. The constructor calls invalidateAll so the first pass fills
 * both views.
 */
package com.ralvator.john.hummingbird.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralvator.john.hummingbird.R;

public class ActivityWorkFigureBindingImpl extends ActivityWorkFigureBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id reached by id to its slot in the array built by mapBindings. Slots 0,
        // 1 and 2 are not listed: the constructor reads the root RelativeLayout from 0, a TextView
        // from 1 and an ImageView from 2, the three views whose tags it clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llTitle, 3);
        sViewsWithIds.put(R.id.view_top_status, 4);
        sViewsWithIds.put(R.id.rl_top_figure_doctor, 5);
        sViewsWithIds.put(R.id.iv_goback_figure_doctor, 6);
        sViewsWithIds.put(R.id.tv_figure_doctor, 7);
        sViewsWithIds.put(R.id.workAdjustLightView, 8);
        sViewsWithIds.put(R.id.cl_video, 9);
        sViewsWithIds.put(R.id.ml_surfaceView, 10);
        sViewsWithIds.put(R.id.viewCircleEdge, 11);
        sViewsWithIds.put(R.id.fl_cover_tip, 12);
        sViewsWithIds.put(R.id.iv_circle, 13);
        sViewsWithIds.put(R.id.view_cover_camera, 14);
        sViewsWithIds.put(R.id.ll_bottom_tab, 15);
        sViewsWithIds.put(R.id.rlEar, 16);
        sViewsWithIds.put(R.id.ivEar, 17);
        sViewsWithIds.put(R.id.rl_center, 18);
        sViewsWithIds.put(R.id.fl_center_bg, 19);
        sViewsWithIds.put(R.id.fl_center, 20);
        sViewsWithIds.put(R.id.rl_to_ablum, 21);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityWorkFigureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into a 22-slot array, indexes 0 through 21, which
        // covers the highest slot 21 in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityWorkFigureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots. Slot 0 holds the figureDoctorTip LiveData and
        // slot 1 the theme ObservableField, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[3]
            , (com.welnonia.devicelibrary.views.SurfaceView) bindings[10]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[4]
            , (com.ralvator.john.hummingbird.works.ui.WorkAdjustLightView) bindings[8]
            );
        this.ivAlbum.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTip.setTag(null);
        // setRootTag ties the root view to this binding after the tags on ivAlbum, the root and
        // tvTip have been cleared.
        setRootTag(root);
        // Leaves bit 0x10 set so the first executeBindings fills both tvTip and ivAlbum even
        // before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies inside both masks used by executeBindings (0x15 and 0x1a), so a full
                // invalidate refreshes the tip text and the album icon. Assigning instead of
                // OR-ing drops narrower bits, which 0x10 already covers.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true from construction until the first executeBindings clears the 0x10 bit, and
        // again after any setter or field change.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 21 goes to setWorkViewModelFigure and id 14 to setSkinManager, the same ids those
        // setters pass to notifyPropertyChanged. Any other id changes nothing and returns false. A
        // value of the wrong type for 21 or 14 fails in the cast.
        boolean variableSet = true;
        if (21 == variableId) {
            setWorkViewModelFigure((com.ralvator.john.hummingbird.viewmodels.WorkViewModelFigure) variable);
        }
        else if (14 == variableId) {
            setSkinManager((com.ralvator.library.skins.SkinManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks bit 0x4, which only mask 0x15 contains, so only the tip text is recomputed. Passing
     * null ends with null text in tvTip.
     */
    public void setWorkViewModelFigure(@Nullable com.ralvator.john.hummingbird.viewmodels.WorkViewModelFigure WorkViewModelFigure) {
        this.mWorkViewModelFigure = WorkViewModelFigure;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    /**
     * Marks bit 0x8, which only mask 0x1a contains. Example: a manager whose theme has styleType 2
     * makes executeBindings pick work40_to_album_ultrax for ivAlbum and leave tvTip untouched.
     */
    public void setSkinManager(@Nullable com.ralvator.library.skins.SkinManager skinManager) {
        this.mSkinManager = skinManager;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration or
        // updateRegistration in executeBindings. An unknown slot returns false, so nothing becomes
        // dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeWorkViewModelFigureFigureDoctorTip((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeSkinManagerCurrentTheme((androidx.databinding.ObservableField<com.ralvator.library.skins.SkinTheme>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWorkViewModelFigureFigureDoctorTip(androidx.lifecycle.MutableLiveData<java.lang.String> WorkViewModelFigureFigureDoctorTip, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1 and returns true, which leads to a
        // rebind. Any other field id is ignored.
        if (fieldId == com.ralvator.john.hummingbird.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSkinManagerCurrentTheme(androidx.databinding.ObservableField<com.ralvator.library.skins.SkinTheme> SkinManagerCurrentTheme, int fieldId) {
        // Same rule for the theme field: a BR._all change sets bit 0x2. That bit is inside mask
        // 0x1a, so the album drawable is recomputed on the next pass.
        if (fieldId == com.ralvator.john.hummingbird.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the dirty bits inside one lock. A setter running during this pass then
        // adds its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String workViewModelFigureFigureDoctorTipToString = null;
        android.graphics.drawable.Drawable ivAlbumAndroidMipmapWork40ToAlbumUltraxIvAlbumAndroidDrawableWork40ToAlbumIvAlbumAndroidDrawableWork40ToAlbum = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> workViewModelFigureFigureDoctorTip = null;
        int skinManagerCurrentThemeStyleTypeInt1IvAlbumAndroidDrawableWork40ToAlbumIvAlbumAndroidDrawableWork40ToAlbumIvAlbumAndroidMipmapWork40ToAlbumUltraxJavaLangObjectNullValue = 0;
        java.lang.String workViewModelFigureFigureDoctorTipValue = null;
        // Both variables are read once into locals, so the whole pass works on the same objects
        // even if a setter replaces them meanwhile.
        com.ralvator.john.hummingbird.viewmodels.WorkViewModelFigure workViewModelFigure = mWorkViewModelFigure;
        boolean skinManagerCurrentThemeStyleTypeInt1 = false;
        com.ralvator.library.skins.SkinManager skinManager = mSkinManager;
        androidx.databinding.ObservableField<com.ralvator.library.skins.SkinTheme> skinManagerCurrentTheme = null;
        com.ralvator.library.skins.SkinTheme skinManagerCurrentThemeJavaLangObjectNullValue = null;
        int skinManagerCurrentThemeStyleType = 0;

        // Mask 0x15 = 0x1 | 0x4 | 0x10: the LiveData reported a change, the view model was
        // replaced, or everything was invalidated. Example: after only setSkinManager, dirtyFlags
        // is 0x8, and 0x8 & 0x15 is 0, so this block is skipped.
        if ((dirtyFlags & 0x15L) != 0) {



                if (workViewModelFigure != null) {
                    // read workViewModelFigure.figureDoctorTip
                    workViewModelFigureFigureDoctorTip = workViewModelFigure.figureDoctorTip;
                }
                // Points slot 0 at whichever LiveData is current, or null when there is no view
                // model. Later value changes then reach onFieldChange case 0.
                updateLiveDataRegistration(0, workViewModelFigureFigureDoctorTip);


                // Each missing step (no view model, no LiveData, no value) leaves the text null
                // instead of throwing.
                if (workViewModelFigureFigureDoctorTip != null) {
                    // read workViewModelFigure.figureDoctorTip.getValue()
                    workViewModelFigureFigureDoctorTipValue = workViewModelFigureFigureDoctorTip.getValue();
                }


                if (workViewModelFigureFigureDoctorTipValue != null) {
                    // read workViewModelFigure.figureDoctorTip.getValue().toString()
                    workViewModelFigureFigureDoctorTipToString = workViewModelFigureFigureDoctorTipValue.toString();
                }
        }
        // Mask 0x1a = 0x2 | 0x8 | 0x10: the theme value changed, the skin manager was replaced, or
        // everything was invalidated.
        if ((dirtyFlags & 0x1aL) != 0) {



                if (skinManager != null) {
                    // read skinManager.currentTheme
                    skinManagerCurrentTheme = skinManager.currentTheme;
                }
                // Points slot 1 at the current theme field, so its later changes set bit 0x2
                // through onChangeSkinManagerCurrentTheme.
                updateRegistration(1, skinManagerCurrentTheme);


                if (skinManagerCurrentTheme != null) {
                    // read skinManager.currentTheme.get()
                    skinManagerCurrentThemeJavaLangObjectNullValue = skinManagerCurrentTheme.get();
                }


                // With no manager, no field or no theme value, styleType stays 0. The test below
                // is then false and the ultrax drawable is chosen.
                if (skinManagerCurrentThemeJavaLangObjectNullValue != null) {
                    // read skinManager.currentTheme.get().styleType
                    skinManagerCurrentThemeStyleType = skinManagerCurrentThemeJavaLangObjectNullValue.styleType;
                }


                // read skinManager.currentTheme.get().styleType == 1
                skinManagerCurrentThemeStyleTypeInt1 = skinManagerCurrentThemeStyleType == 1;
            // Records the chosen branch in the local copy of the bits: 0x40 for styleType 1 and
            // 0x20 otherwise, as the flag mapping lists.
            if((dirtyFlags & 0x1aL) != 0) {
                if(skinManagerCurrentThemeStyleTypeInt1) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read skinManager.currentTheme.get().styleType == 1 ? @drawable/work40_to_album : @drawable/work40_to_album_ultrax
                skinManagerCurrentThemeStyleTypeInt1IvAlbumAndroidDrawableWork40ToAlbumIvAlbumAndroidDrawableWork40ToAlbumIvAlbumAndroidMipmapWork40ToAlbumUltraxJavaLangObjectNullValue = (skinManagerCurrentThemeStyleTypeInt1) ? R.drawable.work40_to_album : R.drawable.work40_to_album_ultrax;
                // read AppCompatResources.getDrawable(ivAlbum.getContext(), the drawable chosen above)
                ivAlbumAndroidMipmapWork40ToAlbumUltraxIvAlbumAndroidDrawableWork40ToAlbumIvAlbumAndroidDrawableWork40ToAlbum = androidx.appcompat.content.res.AppCompatResources.getDrawable(ivAlbum.getContext(), skinManagerCurrentThemeStyleTypeInt1IvAlbumAndroidDrawableWork40ToAlbumIvAlbumAndroidDrawableWork40ToAlbumIvAlbumAndroidMipmapWork40ToAlbumUltraxJavaLangObjectNullValue);
        }
        // batch finished
        if ((dirtyFlags & 0x1aL) != 0) {

            // Uses the same mask as the block that computes the drawable, so ivAlbum is only set
            // in passes where the drawable was recomputed.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivAlbum, ivAlbumAndroidMipmapWork40ToAlbumUltraxIvAlbumAndroidDrawableWork40ToAlbumIvAlbumAndroidDrawableWork40ToAlbum);
        }
        // Applies the tip text under mask 0x15. A null string is passed on when any step of the
        // chain was null.
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTip, workViewModelFigureFigureDoctorTipToString);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): workViewModelFigure.figureDoctorTip
        flag 1 (0x2L): skinManager.currentTheme
        flag 2 (0x4L): workViewModelFigure
        flag 3 (0x8L): skinManager
        flag 4 (0x10L): null
        flag 5 (0x20L): @drawable/work40_to_album_ultrax
        flag 6 (0x40L): @drawable/work40_to_album
    flag mapping end*/
}
