/*
 * Binds a "mine" screen layout to a skin manager, a main view model and a rights-count string. It
 * recolours views by theme, toggles visibility from a LiveData flag and wires a click handler.
 * Setters and observer callbacks record each change as a bit in mDirtyFlags and ask for a rebind.
 * executeBindings then takes and clears those bits under the lock and updates only the view groups
 * whose masks intersect them. Bit 0x1 is the observed theme, 0x2 the observed LiveData, 0x4 the
 * skin manager, 0x8 the tip text, 0x10 the view model and 0x80 a full invalidation; higher bits
 * are set during a pass to pick theme resources.
 */
package com.ralvator.john.hummingbird.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.common.BindingUtil;
import com.ralvator.john.hummingbird.viewmodels.MainViewModel;
import com.ralvator.library.skins.SkinManager;
import com.ralvator.library.skins.SkinTheme;
import com.ralvator.sciencemirror.views.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentMine40BindingImpl extends FragmentMine40Binding {

    /**
     * There are no included layouts, so mapBindings only has to resolve tagged views and the ids
     * listed below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view ids to slots 15 to 25 of the 26-slot bindings array, so these views are
        // reached by id; slots 0 to 14 are filled from the views' binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 15);
        sViewsWithIds.put(R.id.llContent, 16);
        sViewsWithIds.put(R.id.rl_user_info, 17);
        sViewsWithIds.put(R.id.fl_head, 18);
        sViewsWithIds.put(R.id.iv_head, 19);
        sViewsWithIds.put(R.id.rlAlias, 20);
        sViewsWithIds.put(R.id.viewMargin, 21);
        sViewsWithIds.put(R.id.ll_shop, 22);
        sViewsWithIds.put(R.id.tvMyRights, 23);
        sViewsWithIds.put(R.id.ivPicLeft, 24);
        sViewsWithIds.put(R.id.ivOldMode, 25);
    }

    // views
    @NonNull
    private final FrameLayout mboundView0;
    /**
     * This view and mboundView6 are not passed to the base constructor, so only this class can
     * reach them to set their theme backgrounds.
     */
    @NonNull
    private final LinearLayout mboundView11;
    @NonNull
    private final LinearLayout mboundView6;
    /**
     * Cached click listener, created on the first bind with a non-null view model and then reused
     * by retargeting it through setValue.
     */
    private OnClickListenerImpl mMainViewModelGetMoreRightAndroidViewViewOnClickListener;
    /**
     * Starts with every bit set, so anything asked before the first executeBindings sees pending
     * work; the constructor's invalidateAll then narrows it to 0x80.
     */
    private long mDirtyFlags = -1L;

    public FragmentMine40BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 26-entry array, which the private
        // constructor casts into typed view fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    private FragmentMine40BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: slot 0 for the theme ObservableField and
        // slot 1 for the LiveData flag, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
                , (FrameLayout) bindings[18]
                , (ImageView) bindings[5]
                , (CircleImageView) bindings[19]
                , (ImageView) bindings[25]
                , (ImageView) bindings[24]
                , (LinearLayout) bindings[16]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[22]
                , (LinearLayout) bindings[2]
                , (RecyclerView) bindings[10]
                , (RecyclerView) bindings[12]
                , (SmartRefreshLayout) bindings[15]
                , (LinearLayout) bindings[20]
                , (RelativeLayout) bindings[17]
                , (TextView) bindings[8]
                , (TextView) bindings[3]
                , (TextView) bindings[13]
                , (TextView) bindings[4]
                , (TextView) bindings[23]
                , (ImageView) bindings[1]
                , (View) bindings[14]
                , (View) bindings[21]
                , (View) bindings[9]
        );
        // Clears the layout-set tags that mapBindings used to locate each bound view; the root
        // instead receives this binding through setRootTag.
        this.ivArrow.setTag(null);
        this.llMyRights.setTag(null);
        this.llTopContent.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView6 = (LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.recyclerViewShop.setTag(null);
        this.recyclerviewTools.setTag(null);
        this.tv4Rights.setTag(null);
        this.tvAlias.setTag(null);
        this.tvContent.setTag(null);
        this.tvId.setTag(null);
        this.tvTopBg.setTag(null);
        this.viewBottom.setTag(null);
        this.viewMarginTop.setTag(null);
        setRootTag(root);
        // Schedules the first full bind with bit 0x80, which every mask in executeBindings
        // includes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x80 alone already selects every update group.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true while any bit is set, including bits from setters whose rebind has not
            // run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each recognised id routes to its typed setter. An unlisted id changes nothing and
        // returns false, so the caller knows the variable does not belong to this layout; a value
        // of the wrong type fails at the cast.
        if (14 == variableId) {
            setSkinManager((SkinManager) variable);
        }
        else if (10 == variableId) {
            setRightNumTip((String) variable);
        }
        else if (7 == variableId) {
            setMainViewModel((MainViewModel) variable);
        }
        else if (13 == variableId) {
            setSkin((SkinManager) variable);
        }
        else if (11 == variableId) {
            setRightType((Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSkinManager(@Nullable SkinManager SkinManager) {
        // Bit 0x4 makes the next pass re-read currentTheme and move the theme observer to the new
        // manager's field.
        this.mSkinManager = SkinManager;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    public void setRightNumTip(@Nullable String RightNumTip) {
        // Bit 0x8 only refreshes the tip text on tv4Rights.
        this.mRightNumTip = RightNumTip;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public void setMainViewModel(@Nullable MainViewModel MainViewModel) {
        // Bit 0x10 re-reads the LiveData flag and retargets the click listener.
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setSkin(@Nullable SkinManager Skin) {
        // Stores the value only: no dirty bit is set and no rebind is requested.
        this.mSkin = Skin;
    }
    public void setRightType(@Nullable Integer RightType) {
        // Like setSkin, the value is only stored.
        this.mRightType = RightType;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches observer callbacks by the slot given to updateRegistration (0) or
        // updateLiveDataRegistration (1) in executeBindings; returning true tells the base class
        // that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeSkinManagerCurrentTheme((ObservableField<SkinTheme>) object, fieldId);
            case 1 :
                return onChangeMainViewModelShowBestYaDang((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSkinManagerCurrentTheme(ObservableField<SkinTheme> SkinManagerCurrentTheme, int fieldId) {
        // Only field id 0 marks the theme dirty; notifications carrying any other id are ignored
        // and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMainViewModelShowBestYaDang(MutableLiveData<Boolean> MainViewModelShowBestYaDang, int fieldId) {
        // Follows the same rule for the LiveData flag: id 0 sets bit 0x2, so visibility is
        // recomputed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the dirty bits inside the lock, so a change arriving during this pass
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SkinManager skinManager = mSkinManager;
        String rightNumTip = mRightNumTip;
        MainViewModel mainViewModel = mMainViewModel;
        ObservableField<SkinTheme> skinManagerCurrentTheme = null;
        SkinTheme skinManagerCurrentThemeGet = null;
        int skinManagerCurrentThemeStyleTypeInt0 = 0;
        boolean skinManagerCurrentTheme1 = false;
        Drawable androidxAppcompatResourcesGetDrawableIvArrowAndroidContentContextIvArrowCompatGetDrawableIvArrowContentContextRArrayArrowGrayRightForMineRArrayArrowGrayRightForMineUltrax = null;
        Drawable androidxAppcompatResourcesGetDrawableTvTopBgAndroidContentContextTvTopBgCompatGetDrawableTvTopBgContentContextRDrawablePhotoTopBigBgIos2xUltraxRDrawableShapeMineUserinfoBg = null;
        MutableLiveData<Boolean> mainViewModelShowBestYaDang = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxMainViewModelShowBestYaDangGet = false;
        int mainViewModelShowBestYaDangViewVISIBLEViewGONE = 0;
        OnClickListenerImpl mainViewModelGetMoreRightAndroidViewViewOnClickListener = null;
        int mineBgGray16Ultrax = 0;
        int white = 0;
        int constantMainBg = 0;
        int titleColor = 0;
        int grayF1 = 0;
        int whiteHalf = 0;
        int mineBgGray16 = 0;
        int suppertColor = 0;
        int black = 0;
        int itemBackground = 0;
        int aliasColor = 0;
        int contentColor = 0;
        int idColor = 0;
        int mainBg = 0;

        // Mask 0x85 covers a theme change, a new skin manager or a full invalidation.
        if ((dirtyFlags & 0x85L) != 0) {

                // With a null manager, field or theme, styleType stays 0 and the comparison below
                // is false. For example, before any skin manager is set, the arrow gets
                // arrow_gray_right_for_mine_ultrax and mainBg becomes black.
                if (skinManager != null) {
                    // read SkinManager.currentTheme
                    skinManagerCurrentTheme = skinManager.currentTheme;
                }
            // Re-registering slot 0 on every pass moves the observer to the field the manager
            // currently holds; passing null drops the earlier observation.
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
            if((dirtyFlags & 0x85L) != 0) {
                if(skinManagerCurrentTheme1) {
                        // Sets resource-selection bits for the chosen branch only, so the blocks
                        // below load just the ids that branch uses. 0x2aaa00 contains 0x800,
                        // 0x2000, 0x8000, 0x20000 and 0x80000, while 0x155500 contains 0x400,
                        // 0x1000, 0x4000, 0x10000 and 0x40000.
                        dirtyFlags |= 0x2aaa00L;
                }
                else {
                        dirtyFlags |= 0x155500L;
                }
            }

                // read SkinManager.currentTheme.get().styleType == 1 ? @drawable/arrow_gray_right_for_mine : @drawable/arrow_gray_right_for_mine_ultrax
                androidxAppcompatResourcesGetDrawableIvArrowAndroidContentContextIvArrowCompatGetDrawableIvArrowContentContextRArrayArrowGrayRightForMineRArrayArrowGrayRightForMineUltrax = skinManagerCurrentTheme1 ? AppCompatResources.getDrawable(this.ivArrow.getContext(), R.drawable.arrow_gray_right_for_mine) : AppCompatResources.getDrawable(this.ivArrow.getContext(), R.drawable.arrow_gray_right_for_mine_ultrax);

                // read SkinManager.currentTheme.get().styleType == 1 ? @drawable/shape_mine_userinfo_bg : @drawable/photo_top_big_bg_ios_2x_ultrax
                androidxAppcompatResourcesGetDrawableTvTopBgAndroidContentContextTvTopBgCompatGetDrawableTvTopBgContentContextRDrawablePhotoTopBigBgIos2xUltraxRDrawableShapeMineUserinfoBg = skinManagerCurrentTheme1 ? AppCompatResources.getDrawable(this.tvTopBg.getContext(), R.drawable.shape_mine_userinfo_bg) : AppCompatResources.getDrawable(this.tvTopBg.getContext(), R.drawable.photo_top_big_bg_ios_2x_ultrax);
        }
        // Mask 0x92 covers a LiveData change, a new view model or a full invalidation.
        if ((dirtyFlags & 0x92L) != 0) {

                if (mainViewModel != null) {
                    // read mainViewModel.showBestYaDang
                    mainViewModelShowBestYaDang = mainViewModel.showBestYaDang;
                }
            // Slot 1 observes the LiveData; a null view model passes null, which drops any earlier
            // observation.
            updateLiveDataRegistration(1, mainViewModelShowBestYaDang);

                // read mainViewModel.showBestYaDang.getValue()
                androidxDatabindingViewDataBindingSafeUnboxMainViewModelShowBestYaDangGet = ViewDataBinding.safeUnbox(mainViewModelShowBestYaDang != null ? mainViewModelShowBestYaDang.getValue() : null);
            if((dirtyFlags & 0x92L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxMainViewModelShowBestYaDangGet) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }

                // read safeUnbox(mainViewModel.showBestYaDang.getValue()) ? View.VISIBLE : View.GONE
                mainViewModelShowBestYaDangViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxMainViewModelShowBestYaDangGet) ? (View.VISIBLE) : (View.GONE));
            // The listener is rebuilt only on a view-model change or a full invalidation. With a
            // null view model the local stays null, so llMyRights later gets a null click
            // listener.
            if ((dirtyFlags & 0x90L) != 0 && mainViewModel != null) {

                    mainViewModelGetMoreRightAndroidViewViewOnClickListener = this.mMainViewModelGetMoreRightAndroidViewViewOnClickListener;
                    if (mainViewModelGetMoreRightAndroidViewViewOnClickListener == null) {
                        mainViewModelGetMoreRightAndroidViewViewOnClickListener = new OnClickListenerImpl();
                        this.mMainViewModelGetMoreRightAndroidViewViewOnClickListener = mainViewModelGetMoreRightAndroidViewViewOnClickListener;
                    }
                    // setValue returns the same instance for a non-null model, so one listener
                    // object survives view-model swaps.
                    mainViewModelGetMoreRightAndroidViewViewOnClickListener = mainViewModelGetMoreRightAndroidViewViewOnClickListener.setValue(mainViewModel);
            }
        }
        // Each resource block runs only when its branch bit was set above. Ids it skips stay 0,
        // but the matching ternary below never picks them; for example, with styleType 1 the 0x800
        // block runs and idColor takes suppert_color, while 0x400 is never set.
        if ((dirtyFlags & 0x10000L) != 0) {
            // read @drawable/selector_mine_bg_gray_16_ultrax
            mineBgGray16Ultrax = R.drawable.selector_mine_bg_gray_16_ultrax;
        }
        if ((dirtyFlags & 0x1000L) != 0) {
            // read @color/white
            white = R.color.white;
        }
        if ((dirtyFlags & 0x8000L) != 0) {
            // read @color/main_bg
            constantMainBg = R.color.main_bg;
        }
        if ((dirtyFlags & 0x82000L) != 0) {
            // read @color/title_color
            titleColor = R.color.title_color;
        }
        if ((dirtyFlags & 0x40000L) != 0) {
            // read @color/gray_f1
            grayF1 = R.color.gray_f1;
        }
        if ((dirtyFlags & 0x400L) != 0) {
            // read @color/white_half
            whiteHalf = R.color.white_half;
        }
        if ((dirtyFlags & 0x20000L) != 0) {
            // read @drawable/selector_mine_bg_gray_16
            mineBgGray16 = R.drawable.selector_mine_bg_gray_16;
        }
        if ((dirtyFlags & 0x800L) != 0) {
            // read @color/suppert_color
            suppertColor = R.color.suppert_color;
        }
        if ((dirtyFlags & 0x4000L) != 0) {
            // read @color/black
            black = R.color.black;
        }

        // Picks per-view resource ids from the loaded values: styleType 1 takes the first value of
        // each pair, and any other value takes the second.
        if ((dirtyFlags & 0x85L) != 0) {

                // read SkinManager.currentTheme.get().styleType == 1 ? @color/suppert_color : @color/white_half
                idColor = skinManagerCurrentTheme1 ? suppertColor : whiteHalf;
                // read SkinManager.currentTheme.get().styleType == 1 ? @color/title_color : @color/white
                aliasColor = skinManagerCurrentTheme1 ? titleColor : white;
                // read SkinManager.currentTheme.get().styleType == 1 ? @color/main_bg : @color/black
                mainBg = skinManagerCurrentTheme1 ? constantMainBg : black;
                // read SkinManager.currentTheme.get().styleType == 1 ? @drawable/selector_mine_bg_gray_16 : @drawable/selector_mine_bg_gray_16_ultrax
                itemBackground = skinManagerCurrentTheme1 ? mineBgGray16 : mineBgGray16Ultrax;
                // read SkinManager.currentTheme.get().styleType == 1 ? @color/title_color : @color/gray_f1
                contentColor = skinManagerCurrentTheme1 ? titleColor : grayF1;
        }

        if ((dirtyFlags & 0x85L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.ivArrow, androidxAppcompatResourcesGetDrawableIvArrowAndroidContentContextIvArrowCompatGetDrawableIvArrowContentContextRArrayArrowGrayRightForMineRArrayArrowGrayRightForMineUltrax);
            // BindingUtil receives resource ids, not resolved colours; one itemBackground id is
            // shared by mboundView11 and both recycler views.
            BindingUtil.setBackgroundBa(this.mboundView11, itemBackground);
            BindingUtil.setBackgroundBa(this.mboundView6, mainBg);
            BindingUtil.setBackgroundBa(this.recyclerViewShop, itemBackground);
            BindingUtil.setBackgroundBa(this.recyclerviewTools, itemBackground);
            BindingUtil.setTextColorBa(this.tvAlias, aliasColor);
            BindingUtil.setTextColorBa(this.tvContent, contentColor);
            BindingUtil.setTextColorBa(this.tvId, idColor);
            ImageViewBindingAdapter.setImageDrawable(this.tvTopBg, androidxAppcompatResourcesGetDrawableTvTopBgAndroidContentContextTvTopBgCompatGetDrawableTvTopBgContentContextRDrawablePhotoTopBigBgIos2xUltraxRDrawableShapeMineUserinfoBg);
            BindingUtil.setBackgroundBa(this.viewBottom, mainBg);
        }
        if ((dirtyFlags & 0x90L) != 0) {

            // Applied even when the listener is null, which removes any earlier handler.
            this.llMyRights.setOnClickListener(mainViewModelGetMoreRightAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x92L) != 0) {

            // Both views share one visibility value, so the margin view appears and disappears
            // together with the rights row.
            this.llMyRights.setVisibility(mainViewModelShowBestYaDangViewVISIBLEViewGONE);
            this.viewMarginTop.setVisibility(mainViewModelShowBestYaDangViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x88L) != 0) {

            // Mask 0x88 covers a changed tip string or a full invalidation; a null string is
            // passed through to the adapter.
            TextViewBindingAdapter.setText(this.tv4Rights, rightNumTip);
        }
    }

    /**
     * Forwards clicks on the rights row to MainViewModel.getMoreRight, passing the clicked view.
     */
    public static class OnClickListenerImpl implements View.OnClickListener{
        private MainViewModel value;
        public OnClickListenerImpl setValue(MainViewModel value) {
            this.value = value;
            // Returns null for a null model, so the caller clears the view's listener instead of
            // keeping a handler with no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Uses whatever model setValue last stored, dereferenced without a check.
            this.value.getMoreRight(arg0); 
        }
    }
}
