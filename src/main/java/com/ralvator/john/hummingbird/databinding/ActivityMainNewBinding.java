/*
 * Declares the binding for the activity_main_new layout. It holds fields for the layout's fragment
 * container, its top and bottom areas, a radio group, three radio buttons and several text views.
 * It also holds two bindable variables, skinManager and bottomVisible. Their setters are abstract,
 * so a subclass decides how setting them marks bindings dirty, while the getters return the stored
 * fields. The inflate and bind overloads all reach ViewDataBinding with
 * R.layout.activity_main_new, using DataBindingUtil.getDefaultComponent() when no component is
 * given.
 */
package com.ralvator.john.hummingbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvator.john.hummingbird.R;
import com.ralvator.library.skins.SkinManager;

public abstract class ActivityMainNewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flBottom;

  @NonNull
  public final FrameLayout flFragment;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final LinearLayout llTv;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbHome;

  @NonNull
  public final RadioButton rbMessages;

  @NonNull
  public final RadioButton rbMine;

  @NonNull
  public final RelativeLayout rlBottomTab;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvAlbum;

  @NonNull
  public final TextView tvEarPick;

  @NonNull
  public final TextView tvServiceMsgn;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewBottom;

  @Bindable
  protected SkinManager mSkinManager;

  /**
   * A boxed Boolean, so it can hold null as well as true or false; callers that unbox
   * getBottomVisible() must handle null.
   */
  @Bindable
  protected Boolean mBottomVisible;

  /**
   * The superclass receives the local field count, which is the number of observables the subclass
   * may register; the rest are views found in the layout, assigned in parameter order.
   */
  protected ActivityMainNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flBottom, FrameLayout flFragment, LinearLayout llTop, LinearLayout llTv,
      RadioGroup radioGroup, RadioButton rbHome, RadioButton rbMessages, RadioButton rbMine,
      RelativeLayout rlBottomTab, TextView tvAbout, TextView tvAlbum, TextView tvEarPick,
      TextView tvServiceMsgn, View viewBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flBottom = flBottom;
    this.flFragment = flFragment;
    this.llTop = llTop;
    this.llTv = llTv;
    this.radioGroup = radioGroup;
    this.rbHome = rbHome;
    this.rbMessages = rbMessages;
    this.rbMine = rbMine;
    this.rlBottomTab = rlBottomTab;
    this.tvAbout = tvAbout;
    this.tvAlbum = tvAlbum;
    this.tvEarPick = tvEarPick;
    this.tvServiceMsgn = tvServiceMsgn;
    this.viewBottom = viewBottom;
  }

  public abstract void setSkinManager(@Nullable SkinManager skinManager);

  @Nullable
  public SkinManager getSkinManager() {
    return mSkinManager;
  }

  /**
   * Abstract, so how a new value reaches the views depends on the subclass.
   */
  public abstract void setBottomVisible(@Nullable Boolean bottomVisible);

  @Nullable
  public Boolean getBottomVisible() {
    return mBottomVisible;
  }

  @NonNull
  public static ActivityMainNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; the binding is returned either
    // way.
    return ViewDataBinding.<ActivityMainNewBinding>inflateInternal(inflater, R.layout.activity_main_new, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, leaving the root detached.
    return ViewDataBinding.<ActivityMainNewBinding>inflateInternal(inflater, R.layout.activity_main_new, null, false, component);
  }

  @NonNull
  public static ActivityMainNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainNewBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view of this layout and casts the result to this type.
    return (ActivityMainNewBinding)bind(component, view, R.layout.activity_main_new);
  }
}
