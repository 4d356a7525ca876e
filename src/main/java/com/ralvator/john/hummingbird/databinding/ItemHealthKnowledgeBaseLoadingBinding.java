/*
 * Defines the abstract data-binding base for a loading-placeholder version of a knowledge item: a
 * shimmer view in the image slot, a play icon, and a plain View where the title sits. It stores
 * these references and a bindable SkinManager, and leaves setSkinManager abstract for the
 * generated implementation. Each inflate and bind overload sends its call to ViewDataBinding with
 * this layout's id. Overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.ralvator.john.hummingbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.views.ShimmerLoadingView;
import com.ralvator.library.skins.SkinManager;

public abstract class ItemHealthKnowledgeBaseLoadingBinding extends ViewDataBinding {
  @NonNull
  public final ShimmerLoadingView ivImg;

  @NonNull
  public final ImageView ivPlay;

  /**
   * This field is typed as a plain View, so text methods need a cast, even though it occupies the
   * title position.
   */
  @NonNull
  public final View tvTitle;

  @Bindable
  protected SkinManager mSkinManager;

  /**
   * _localFieldCount sets how many observable slots the base class tracks for this binding.
   */
  protected ItemHealthKnowledgeBaseLoadingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShimmerLoadingView ivImg, ImageView ivPlay, View tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImg = ivImg;
    this.ivPlay = ivPlay;
    this.tvTitle = tvTitle;
  }

  /**
   * The method is abstract so the implementation can pair storing the value with marking it dirty
   * and scheduling a rebind.
   */
  public abstract void setSkinManager(@Nullable SkinManager skinManager);

  @Nullable
  public SkinManager getSkinManager() {
    return mSkinManager;
  }

  @NonNull
  public static ItemHealthKnowledgeBaseLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHealthKnowledgeBaseLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root; otherwise root only provides
    // layout params.
    return ViewDataBinding.<ItemHealthKnowledgeBaseLoadingBinding>inflateInternal(inflater, R.layout.item_health_knowledge_base_loading, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHealthKnowledgeBaseLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHealthKnowledgeBaseLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false give a detached view with no parent layout params.
    return ViewDataBinding.<ItemHealthKnowledgeBaseLoadingBinding>inflateInternal(inflater, R.layout.item_health_knowledge_base_loading, null, false, component);
  }

  @NonNull
  public static ItemHealthKnowledgeBaseLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHealthKnowledgeBaseLoadingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the base bind returns ViewDataBinding. The view must come from
    // this loading layout.
    return (ItemHealthKnowledgeBaseLoadingBinding)bind(component, view, R.layout.item_health_knowledge_base_loading);
  }
}
