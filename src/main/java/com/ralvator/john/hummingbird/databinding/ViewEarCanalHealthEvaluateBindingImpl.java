/*
 * Themes the ear canal evaluation card from the SkinManager's current theme. styleType 1 selects
 * the default drawables and colors and hides the two light frames. Any other value, including a
 * missing manager or theme, selects the ultrax set and shows the frames. Dirty bits 1, 2 and 4
 * record a theme field change, a new manager and a full invalidation. executeBindings snapshots
 * these bits, moves the listener onto currentTheme and adds one bit per resource it must resolve.
 * It then writes image sources, text colors, the card background and visibility. The methods read
 * and write the flags under the instance lock.
 */
package com.ralvator.john.hummingbird.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.common.BindingUtil;
import com.ralvator.john.hummingbird.views.ShimmerLoadingView;
import com.ralvator.library.skins.SkinManager;
import com.ralvator.library.skins.SkinTheme;

public class ViewEarCanalHealthEvaluateBindingImpl extends ViewEarCanalHealthEvaluateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views located purely by id take slots 10 to 16. Slots 0 to 9 are bound views that
        // mapBindings locates without an entry, including the two private fields below.
        sViewsWithIds.put(R.id.ivLightTop, 10);
        sViewsWithIds.put(R.id.ivLight, 11);
        sViewsWithIds.put(R.id.ivOnlineDoctor, 12);
        sViewsWithIds.put(R.id.ivLightBottom, 13);
        sViewsWithIds.put(R.id.llContentBox, 14);
        sViewsWithIds.put(R.id.tvNotCount, 15);
        sViewsWithIds.put(R.id.loadingView, 16);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The root ConstraintLayout (slot 0) and the frame in slot 2 have no public field, so they are
     * held here. mboundView2 shares the light visibility with flLightBottom.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView2;
    /**
     * Starts fully dirty. The constructor's invalidateAll narrows this to 4, which still passes
     * every (flags & 7) test.
     */
    private long mDirtyFlags = -1L;

    public ViewEarCanalHealthEvaluateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull
    View root) {
        // Seventeen slots, 0 to 16, matching the highest index cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private ViewEarCanalHealthEvaluateBindingImpl(DataBindingComponent bindingComponent, View root, Object[]
            bindings) {
        // Slot order differs from parameter order: for example, viewCard is slot 1, tvTitle is
        // slot 8 and tvContent is slot 9.
        super(bindingComponent, root, 1, (android.widget.FrameLayout) bindings[7],
                (android.widget.ImageView) bindings[3], (android.widget.ImageView) bindings[4],
                (android.widget.ImageView) bindings[5], (android.widget.ImageView) bindings[6],
                (android.widget.ImageView) bindings[11], (android.widget.ImageView) bindings[13],
                (android.widget.ImageView) bindings[10], (android.widget.ImageView) bindings[12],
                (android.widget.LinearLayout) bindings[14], (ShimmerLoadingView) bindings[16],
                (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[15],
                (android.widget.TextView) bindings[8], (android.widget.ImageView) bindings[1]);
        // Clears the tags used to find the bound views. setRootTag then stores the binding as the
        // root's tag.
        this.flLightBottom.setTag(null);
        this.ivBorder1.setTag(null);
        this.ivBorder2.setTag(null);
        this.ivBorder3.setTag(null);
        this.ivBorder4.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.tvContent.setTag(null);
        this.tvTitle.setTag(null);
        this.viewCard.setTag(null);
        setRootTag(root);
        invalidateAll();

    }

    /**
     * Setting only bit 4 is enough, because every update block tests the mask 7, so this
     * recomputes all targets.
     */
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
        // Id 14 is the only variable accepted. Other ids return false without touching state.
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
        // Announces the change on this binding's own property 14, then schedules the rebind that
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
        // ObservableField reports a new value with field id 0. Returning true lets the base class
        // request a rebind.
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
            // Copies and clears the flags under the lock, so bits set during this pass schedule
            // another pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SkinManager skinManager = mSkinManager;
        int lightVisibility = 0;
        boolean skinManagerCurrentThemeMstyleTypeStyle1 = false;
        int thememStyleType = 0;
        ObservableField<SkinTheme> skinManagerCurrentTheme = null;
        SkinTheme skinManagerCurrentThemeGet = null;
        int tvContentColorUltrax = 0;
        int tvContentColorDefault = 0;
        int tvTitleColorUltrax = 0;
        int tvTitleColorDefault = 0;
        int ivBorder1SrcUltrax = 0;
        int ivBorder1SrcDefault = 0;
        int ivBorder2SrcUltrax = 0;
        int ivBorder2SrcDefault = 0;
        int ivBorder3SrcUltrax = 0;
        int ivBorder3SrcDefault = 0;
        int ivBorder4SrcUltrax = 0;
        int ivBorder4SrcDefault = 0;
        int viewCardBgUltrax = 0;
        int viewCardBgDefault = 0;
        int tvContentColor = 0;
        int tvTitleColor = 0;
        int ivBorder1Src = 0;
        int ivBorder2Src = 0;
        int ivBorder3Src = 0;
        int ivBorder4Src = 0;
        int viewCardBg = 0;

        if ((dirtyFlags & 7) != 0) {


            if (skinManager != null) {
                // read skinManager.currentTheme
                skinManagerCurrentTheme = skinManager.currentTheme;
            }
            // Slot 0 follows the current manager's field. A null manager registers null, which
            // drops the earlier listener.
            updateRegistration(0, skinManagerCurrentTheme);


            if ((dirtyFlags & 7) != 0) {
                if (skinManagerCurrentTheme != null) {
                    skinManagerCurrentThemeGet = skinManagerCurrentTheme.get();
                }
                if (skinManagerCurrentThemeGet != null) {
                    thememStyleType = skinManagerCurrentThemeGet.styleType;
                }
                // Any null in the chain leaves styleType at 0 and the check false, so a missing
                // theme renders the ultrax look.
                skinManagerCurrentThemeMstyleTypeStyle1 = (thememStyleType) == 1;
                if ((dirtyFlags & 7) != 0) {
                    if (skinManagerCurrentThemeMstyleTypeStyle1) {
                        // 349520 sets every bit tested by a Default assignment below (16, 256,
                        // 1024, 4096, 16384, 65536, 262144). 174760 sets every Ultrax bit (8, 128,
                        // 512, 2048, 8192, 32768, 131072). Only one of the two sets is resolved
                        // per pass.
                        dirtyFlags |= 349520L;
                    } else {
                        dirtyFlags |= 174760L;
                    }
                }
                // the light views are hidden for style 1
                lightVisibility = skinManagerCurrentThemeMstyleTypeStyle1 ? View.GONE : View.VISIBLE;
            }
        }

        // style 1 uses the default artwork, the other styles the ultrax artwork
        if ((dirtyFlags & 128) != 0) {
            tvContentColorUltrax = R.color.color_99F1F1F1;
        }
        if ((dirtyFlags & 8192) != 0) {
            ivBorder2SrcUltrax = R.drawable.icon_ear_canal_health_evaluate_border_bottom1_ultrax;
        }
        if ((dirtyFlags & 256) != 0) {
            tvContentColorDefault = R.color.color_99282A2F;
        }
        if ((dirtyFlags & 1024) != 0) {
            ivBorder4SrcDefault = R.drawable.icon_ear_canal_health_evaluate_border_end;
        }
        if ((dirtyFlags & 16) != 0) {
            ivBorder3SrcDefault = R.drawable.icon_ear_canal_health_evaluate_border_bottom2;
        }
        if ((dirtyFlags & 2048) != 0) {
            tvTitleColorUltrax = R.color.white;
        }
        if ((dirtyFlags & 8) != 0) {
            ivBorder3SrcUltrax = R.drawable.icon_ear_canal_health_evaluate_border_bottom2_ultrax;
        }
        if ((dirtyFlags & 65536) != 0) {
            viewCardBgDefault = R.drawable.shape_ear_canal_health_evaluate_view_card_default_bg;
        }
        if ((dirtyFlags & 4096) != 0) {
            tvTitleColorDefault = R.color.title_color;
        }
        if ((dirtyFlags & 131072) != 0) {
            ivBorder1SrcUltrax = R.drawable.icon_ear_canal_health_evaluate_border_top_center_ultrax;
        }
        if ((dirtyFlags & 32768) != 0) {
            viewCardBgUltrax = R.drawable.shape_ear_canal_health_evaluate_view_card_ultrax_bg;
        }
        if ((dirtyFlags & 16384) != 0) {
            ivBorder2SrcDefault = R.drawable.icon_ear_canal_health_evaluate_border_bottom1;
        }
        if ((dirtyFlags & 262144) != 0) {
            ivBorder1SrcDefault = R.drawable.icon_ear_canal_health_evaluate_border_top_center;
        }
        if ((dirtyFlags & 512) != 0) {
            ivBorder4SrcUltrax = R.drawable.icon_ear_canal_health_evaluate_border_end_ultrax;
        }
        if ((dirtyFlags & 7) != 0) {
            // Example: styleType 1 sets the Default bits, so ivBorder3Src becomes border_bottom2.
            // The unresolved Ultrax variables stay 0 and are never chosen.
            ivBorder3Src = skinManagerCurrentThemeMstyleTypeStyle1 ? ivBorder3SrcDefault : ivBorder3SrcUltrax;
            tvContentColor = skinManagerCurrentThemeMstyleTypeStyle1 ? tvContentColorDefault : tvContentColorUltrax;
            ivBorder4Src = skinManagerCurrentThemeMstyleTypeStyle1 ? ivBorder4SrcDefault : ivBorder4SrcUltrax;
            tvTitleColor = skinManagerCurrentThemeMstyleTypeStyle1 ? tvTitleColorDefault : tvTitleColorUltrax;
            ivBorder2Src = skinManagerCurrentThemeMstyleTypeStyle1 ? ivBorder2SrcDefault : ivBorder2SrcUltrax;
            viewCardBg = skinManagerCurrentThemeMstyleTypeStyle1 ? viewCardBgDefault : viewCardBgUltrax;
            ivBorder1Src = skinManagerCurrentThemeMstyleTypeStyle1 ? ivBorder1SrcDefault : ivBorder1SrcUltrax;
        }
        if ((dirtyFlags & 7) != 0) {

            // Every target is rewritten on each pass that had bit 1, 2 or 4, even when only the
            // manager changed and the style stayed the same.
            this.flLightBottom.setVisibility(lightVisibility);
            BindingUtil.setSrcBa(this.ivBorder1, ivBorder1Src);
            BindingUtil.setSrcBa(this.ivBorder2, ivBorder2Src);
            BindingUtil.setSrcBa(this.ivBorder3, ivBorder3Src);
            BindingUtil.setSrcBa(this.ivBorder4, ivBorder4Src);
            this.mboundView2.setVisibility(lightVisibility);
            BindingUtil.setTextColorBa(this.tvContent, tvContentColor);
            BindingUtil.setTextColorBa(this.tvTitle, tvTitleColor);
            BindingUtil.setBackgroundBa(this.viewCard, viewCardBg);
        }
    }
}
