/*
 * Restyles the health screen according to the skin manager's current theme. It maps 27 views once
 * at construction, then tracks three dirty bits: 0x1 when the observed currentTheme field changes,
 * 0x2 when a new SkinManager is set, and 0x4 on full invalidation. executeBindings reads
 * skinManager.currentTheme.get().styleType and registers a listener on currentTheme, so a later
 * theme switch reaches onFieldChange and causes a rebind. It then uses styleType == 1 to choose
 * between two sets of drawables and colors for the icons, the root background and the text views.
 */
package com.ralvator.john.hummingbird.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvator.john.hummingbird.R;

public class Fragment40HealthBindingImpl extends Fragment40HealthBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id fill slots 11 to 26; slot 0 is the root ConstraintLayout, and slots 1
        // to 10 are found by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_top_status, 11);
        sViewsWithIds.put(R.id.refreshLayout, 12);
        sViewsWithIds.put(R.id.scrollView, 13);
        sViewsWithIds.put(R.id.llContentBox, 14);
        sViewsWithIds.put(R.id.rlEarCanalHealthEvaluate, 15);
        sViewsWithIds.put(R.id.earCanalHealthEvaluateView, 16);
        sViewsWithIds.put(R.id.llEmptyBox, 17);
        sViewsWithIds.put(R.id.ivHealthEmpty, 18);
        sViewsWithIds.put(R.id.rv, 19);
        sViewsWithIds.put(R.id.llNoMore, 20);
        sViewsWithIds.put(R.id.classFooter, 21);
        sViewsWithIds.put(R.id.llAIChatBoxTop, 22);
        sViewsWithIds.put(R.id.viewCard, 23);
        sViewsWithIds.put(R.id.llAIChatBox, 24);
        sViewsWithIds.put(R.id.noNetworkView, 25);
        sViewsWithIds.put(R.id.server404, 26);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Slot 6 has no public field; it is kept here so it can receive its text color in
     * executeBindings.
     */
    @NonNull
    private final android.widget.TextView mboundView6;

    public Fragment40HealthBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 slots cover indices 0 to 26, the highest index used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private Fragment40HealthBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved for the observed currentTheme, which uses id 0 in
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 1
            , (com.ralvator.library.views.ClassicsFooterHealth) bindings[21]
            , (com.ralvator.john.hummingbird.views.EarCanalHealthEvaluateView) bindings[16]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[20]
            , (com.ralvator.john.hummingbird.views.NoNetworkView) bindings[25]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (androidx.core.widget.NestedScrollView) bindings[13]
            , (com.ralvator.john.hummingbird.views.Server404VIew) bindings[26]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.FrameLayout) bindings[23]
            , (android.view.View) bindings[11]
            );
        // Clearing these tags removes the markers that mapBindings used to find slots 1 to 10.
        this.fabAdd.setTag(null);
        this.ivAIBg.setTag(null);
        this.ivBack.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.tvAiTip.setTag(null);
        this.tvHealthEmpty.setTag(null);
        this.tvKnowledgeBase.setTag(null);
        this.tvNoMoreEnd.setTag(null);
        this.tvNoStart.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Forces a first bind, so with no skin manager set yet the views get the resources for a
        // style type other than 1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone passes every 0x7 check, so the whole theme chain is read again and
                // every view is rebound.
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
        boolean variableSet = true;
        // 14 is the variable id for skinManager, matching notifyPropertyChanged(14); any other id
        // returns false, and a value of another type throws ClassCastException.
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
        // Sets bit 0x2; the next pass reads currentTheme from the new manager and moves the
        // listener registration to that field.
        this.mSkinManager = SkinManager;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the currentTheme ObservableField registered in executeBindings.
            case 0 :
                return onChangeSkinManagerCurrentTheme((androidx.databinding.ObservableField<com.ralvator.library.skins.SkinTheme>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSkinManagerCurrentTheme(androidx.databinding.ObservableField<com.ralvator.library.skins.SkinTheme> SkinManagerCurrentTheme, int fieldId) {
        // Only change id 0 sets bit 0x1 and returns true, which makes the base class schedule a
        // rebind.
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
            // Taking and clearing the mask under the lock lets a theme change during this pass
            // queue a new bind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralvator.library.skins.SkinManager skinManager = mSkinManager;
        androidx.databinding.ObservableField<com.ralvator.library.skins.SkinTheme> skinManagerCurrentTheme = null;
        com.ralvator.library.skins.SkinTheme skinManagerCurrentThemeGet = null;
        int skinManagerCurrentThemeStyleType = 0;
        boolean skinManagerCurrentThemeStyleTypeInt1 = false;
        android.graphics.drawable.Drawable ivBackDrawable = null;

        if ((dirtyFlags & 0x7L) != 0) {
            if (skinManager != null) {
                // read skinManager.currentTheme
                skinManagerCurrentTheme = skinManager.currentTheme;
            }
            // Runs even when skinManagerCurrentTheme is null, so replacing or clearing the manager
            // also drops the listener on the old field.
            updateRegistration(0, skinManagerCurrentTheme);

            if (skinManagerCurrentTheme != null) {
                // read skinManager.currentTheme.get()
                skinManagerCurrentThemeGet = skinManagerCurrentTheme.get();
            }
            if (skinManagerCurrentThemeGet != null) {
                // read skinManager.currentTheme.get().styleType
                skinManagerCurrentThemeStyleType = skinManagerCurrentThemeGet.styleType;
            }
            // styleType stays 0 when the manager, its field or the theme is null, so only an
            // explicit 1 selects the first set.
            skinManagerCurrentThemeStyleTypeInt1 = skinManagerCurrentThemeStyleType == 1;
            if((dirtyFlags & 0x7L) != 0) {
                if(skinManagerCurrentThemeStyleTypeInt1) {
                        // These bits are added only to the local copy. styleType 1 adds the even
                        // flags 4 to 20, and any other value adds the odd flags 3 to 19, so one
                        // resource of each pair below is read. For example, styleType 1 sets 0x10
                        // and reads health_ai_bg, while styleType 0 sets 0x8 and reads
                        // health_ai_bg_ultrax.
                        dirtyFlags |= 0x155550L;
                }
                else {
                        dirtyFlags |= 0xaaaa8L;
                }
            }

                // The back arrow is loaded directly instead of through the flag table:
                // iv_back_left for styleType 1, iv_back_left_ultrax otherwise.
                ivBackDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(ivBack.getContext(), (skinManagerCurrentThemeStyleTypeInt1) ? (R.drawable.iv_back_left) : (R.drawable.iv_back_left_ultrax));
        }
        // each resource is only read when its flag was set above
        int drawableHealthAiBgUltrax = ((dirtyFlags & 0x8L) != 0) ? (R.drawable.health_ai_bg_ultrax) : (0);
        int drawableHealthAiBg = ((dirtyFlags & 0x10L) != 0) ? (R.drawable.health_ai_bg) : (0);
        int drawableHealthAiChatIconUltrax = ((dirtyFlags & 0x20L) != 0) ? (R.drawable.health_ai_chat_icon_ultrax) : (0);
        int drawableHealthAiChatIcon = ((dirtyFlags & 0x40L) != 0) ? (R.drawable.health_ai_chat_icon) : (0);
        int colorColor99F1F1F1 = ((dirtyFlags & 0x80L) != 0) ? (R.color.color_99F1F1F1) : (0);
        int colorColor99282A2F = ((dirtyFlags & 0x100L) != 0) ? (R.color.color_99282A2F) : (0);
        // Black takes two bits because two views use it; 0x200 and 0x80000 are both odd flags, so
        // black is read only when styleType is not 1, for the root background and the tip text.
        int colorBlack = ((dirtyFlags & 0x80200L) != 0) ? (R.color.black) : (0);
        // 0x400 is an even flag and 0x8000 an odd one, so white is read in both cases: for the tip
        // text when styleType is 1, and for the title text otherwise.
        int colorWhite = ((dirtyFlags & 0x8400L) != 0) ? (R.color.white) : (0);
        int colorBlack26 = ((dirtyFlags & 0x800L) != 0) ? (R.color.black_26) : (0);
        int colorSetMarginBg = ((dirtyFlags & 0x1000L) != 0) ? (R.color.set_margin_bg) : (0);
        int colorGrayF103 = ((dirtyFlags & 0x2000L) != 0) ? (R.color.gray_f1_03) : (0);
        int colorPlaceholdColor = ((dirtyFlags & 0x4000L) != 0) ? (R.color.placehold_color) : (0);
        int colorTitleColor = ((dirtyFlags & 0x10000L) != 0) ? (R.color.title_color) : (0);
        int drawableShapeHealthBg = ((dirtyFlags & 0x100000L) != 0) ? (R.drawable.shape_health_bg) : (0);

        int fabAddSrc = 0;
        int ivAIBgSrc = 0;
        int mboundView0Background = 0;
        int mboundView6TextColor = 0;
        int tvAiTipTextColor = 0;
        int tvHealthEmptyTextColor = 0;
        int tvNoMoreTextColor = 0;
        int tvTitleTextColor = 0;
        if ((dirtyFlags & 0x7L) != 0) {
                // Each pick takes the resource read for its own branch, since the other branch's
                // id is still 0. For example, with styleType 0, fabAddSrc becomes
                // health_ai_chat_icon_ultrax and mboundView0Background becomes R.color.black.
                fabAddSrc = (skinManagerCurrentThemeStyleTypeInt1) ? (drawableHealthAiChatIcon) : (drawableHealthAiChatIconUltrax);
                ivAIBgSrc = (skinManagerCurrentThemeStyleTypeInt1) ? (drawableHealthAiBg) : (drawableHealthAiBgUltrax);
                mboundView0Background = (skinManagerCurrentThemeStyleTypeInt1) ? (drawableShapeHealthBg) : (colorBlack);
                mboundView6TextColor = (skinManagerCurrentThemeStyleTypeInt1) ? (colorPlaceholdColor) : (colorGrayF103);
                tvAiTipTextColor = (skinManagerCurrentThemeStyleTypeInt1) ? (colorWhite) : (colorBlack);
                tvHealthEmptyTextColor = (skinManagerCurrentThemeStyleTypeInt1) ? (colorColor99282A2F) : (colorColor99F1F1F1);
                tvNoMoreTextColor = (skinManagerCurrentThemeStyleTypeInt1) ? (colorSetMarginBg) : (colorBlack26);
                tvTitleTextColor = (skinManagerCurrentThemeStyleTypeInt1) ? (colorTitleColor) : (colorWhite);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Resource ids go to the BindingUtil setters as plain ints, and every view below is
            // rebound whenever any of the three low bits is set.
            com.ralvator.john.hummingbird.common.BindingUtil.setSrcBa(this.fabAdd, fabAddSrc);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.ralvator.john.hummingbird.common.BindingUtil.setSrcBa(this.ivAIBg, ivAIBgSrc);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivBack, ivBackDrawable);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.ralvator.john.hummingbird.common.BindingUtil.setBackgroundBa(this.mboundView0, mboundView0Background);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.ralvator.john.hummingbird.common.BindingUtil.setTextColorBa(this.mboundView6, mboundView6TextColor);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.ralvator.john.hummingbird.common.BindingUtil.setTextColorBa(this.tvAiTip, tvAiTipTextColor);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.ralvator.john.hummingbird.common.BindingUtil.setTextColorBa(this.tvHealthEmpty, tvHealthEmptyTextColor);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // tvKnowledgeBase has no pick of its own and reuses the color chosen for
            // tvHealthEmpty.
            com.ralvator.john.hummingbird.common.BindingUtil.setTextColorBa(this.tvKnowledgeBase, tvHealthEmptyTextColor);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.ralvator.john.hummingbird.common.BindingUtil.setTextColorBa(this.tvNoMoreEnd, tvNoMoreTextColor);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // tvNoStart reuses the color chosen for tvNoMoreEnd.
            com.ralvator.john.hummingbird.common.BindingUtil.setTextColorBa(this.tvNoStart, tvNoMoreTextColor);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.ralvator.john.hummingbird.common.BindingUtil.setTextColorBa(this.tvTitle, tvTitleTextColor);
        }
    }
    /**
     * Starts as all ones, so hasPendingBindings reports true before the first bind; bits above 0x4
     * are only ever set on the local copy in executeBindings.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): skinManager.currentTheme
        flag 1 (0x2L): skinManager
        flag 2 (0x4L): null
        flags 3-20 (0x8L-0x100000L): resource picks, even flags for styleType == 1, odd flags otherwise
    flag mapping end*/
}
