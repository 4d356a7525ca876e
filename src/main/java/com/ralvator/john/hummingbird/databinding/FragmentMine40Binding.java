/*
 * Declares the binding for the fragment_mine_40 layout, exposing each named view as a final field,
 * including two RecyclerView lists, a SmartRefreshLayout and a CircleImageView. It carries five
 * bindable variables: two separate SkinManager slots named skinManager and skin, a MainViewModel,
 * an Integer rightType and a String rightNumTip. Each variable is set through an abstract setter
 * and read back through a getter over a protected field. Instances come from the static inflate
 * and bind factories, which all resolve through ViewDataBinding with R.layout.fragment_mine_40.
 */
package com.ralvator.john.hummingbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.viewmodels.MainViewModel;
import com.ralvator.library.skins.SkinManager;
import com.ralvator.sciencemirror.views.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentMine40Binding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flHead;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final ImageView ivOldMode;

  @NonNull
  public final ImageView ivPicLeft;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llMyRights;

  @NonNull
  public final LinearLayout llShop;

  @NonNull
  public final LinearLayout llTopContent;

  @NonNull
  public final RecyclerView recyclerViewShop;

  @NonNull
  public final RecyclerView recyclerviewTools;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout rlAlias;

  @NonNull
  public final RelativeLayout rlUserInfo;

  @NonNull
  public final TextView tv4Rights;

  @NonNull
  public final TextView tvAlias;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvMyRights;

  @NonNull
  public final ImageView tvTopBg;

  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewMargin;

  @NonNull
  public final View viewMarginTop;

  /**
   * One of two distinct SkinManager fields, each with its own setter and getter, so a value passed
   * to setSkinManager is not returned by getSkin.
   */
  @Bindable
  protected SkinManager mSkinManager;

  /**
   * Second SkinManager slot, independent of mSkinManager and null until setSkin stores a value.
   */
  @Bindable
  protected SkinManager mSkin;

  @Bindable
  protected MainViewModel mMainViewModel;

  /**
   * Boxed Integer, so the variable is null before it is set; callers unboxing getRightType must
   * handle that case.
   */
  @Bindable
  protected Integer mRightType;

  /**
   * Stays null until the concrete binding's setRightNumTip stores a value.
   */
  @Bindable
  protected String mRightNumTip;

  /**
   * Stores the views handed over by the concrete binding; _localFieldCount sizes the base class's
   * table of observable slots.
   */
  protected FragmentMine40Binding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flHead, ImageView ivArrow, CircleImageView ivHead, ImageView ivOldMode,
      ImageView ivPicLeft, LinearLayout llContent, LinearLayout llMyRights, LinearLayout llShop,
      LinearLayout llTopContent, RecyclerView recyclerViewShop, RecyclerView recyclerviewTools,
      SmartRefreshLayout refreshLayout, LinearLayout rlAlias, RelativeLayout rlUserInfo,
      TextView tv4Rights, TextView tvAlias, TextView tvContent, TextView tvId, TextView tvMyRights,
      ImageView tvTopBg, View viewBottom, View viewMargin, View viewMarginTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flHead = flHead;
    this.ivArrow = ivArrow;
    this.ivHead = ivHead;
    this.ivOldMode = ivOldMode;
    this.ivPicLeft = ivPicLeft;
    this.llContent = llContent;
    this.llMyRights = llMyRights;
    this.llShop = llShop;
    this.llTopContent = llTopContent;
    this.recyclerViewShop = recyclerViewShop;
    this.recyclerviewTools = recyclerviewTools;
    this.refreshLayout = refreshLayout;
    this.rlAlias = rlAlias;
    this.rlUserInfo = rlUserInfo;
    this.tv4Rights = tv4Rights;
    this.tvAlias = tvAlias;
    this.tvContent = tvContent;
    this.tvId = tvId;
    this.tvMyRights = tvMyRights;
    this.tvTopBg = tvTopBg;
    this.viewBottom = viewBottom;
    this.viewMargin = viewMargin;
    this.viewMarginTop = viewMarginTop;
  }

  /**
   * Abstract, so the concrete binding stores the value and decides whether a rebind follows; the
   * same holds for the other setters below.
   */
  public abstract void setSkinManager(@Nullable SkinManager skinManager);

  @Nullable
  public SkinManager getSkinManager() {
    return mSkinManager;
  }

  public abstract void setSkin(@Nullable SkinManager skin);

  @Nullable
  public SkinManager getSkin() {
    return mSkin;
  }

  public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);

  @Nullable
  public MainViewModel getMainViewModel() {
    return mMainViewModel;
  }

  /**
   * Takes a nullable Integer, matching the boxed backing field.
   */
  public abstract void setRightType(@Nullable Integer rightType);

  @Nullable
  public Integer getRightType() {
    return mRightType;
  }

  public abstract void setRightNumTip(@Nullable String rightNumTip);

  @Nullable
  public String getRightNumTip() {
    return mRightNumTip;
  }

  /**
   * Uses the default component. With attachToRoot false, root only supplies layout parameters.
   */
  @NonNull
  public static FragmentMine40Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that accepts an explicit binding component; the three-argument overload
   * routes here.
   */
  @NonNull
  @Deprecated
  public static FragmentMine40Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMine40Binding>inflateInternal(inflater, R.layout.fragment_mine_40, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach the new tree.
   */
  @NonNull
  public static FragmentMine40Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same inflateInternal call with a null root and attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static FragmentMine40Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMine40Binding>inflateInternal(inflater, R.layout.fragment_mine_40, null, false, component);
  }

  /**
   * Binds an already inflated fragment_mine_40 view with the default component.
   */
  @NonNull
  public static FragmentMine40Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on the view having been inflated from fragment_mine_40.
   */
  @NonNull
  @Deprecated
  public static FragmentMine40Binding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMine40Binding)bind(component, view, R.layout.fragment_mine_40);
  }
}
