/*
 * Defines the abstract data-binding base for an item layout with a shapeable image, a play icon, a
 * title and a bottom view, plus a bindable SkinManager variable. It holds the view references and
 * the variable, and leaves setSkinManager to the generated implementation, which applies the
 * bindings. Every inflate and bind overload sends its call to ViewDataBinding's inflateInternal or
 * bind with this layout's id. The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.ralvator.john.hummingbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.ralvator.john.hummingbird.R;
import com.ralvator.library.skins.SkinManager;

public abstract class ItemHealthKnowledgeBaseBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView ivImg;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewBottom;

  @Bindable
  protected SkinManager mSkinManager;

  /**
   * _localFieldCount tells the base class how many observable slots to track for change callbacks.
   */
  protected ItemHealthKnowledgeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView ivImg, ImageView ivPlay, TextView tvTitle, View viewBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImg = ivImg;
    this.ivPlay = ivPlay;
    this.tvTitle = tvTitle;
    this.viewBottom = viewBottom;
  }

  /**
   * The method is abstract so the implementation can mark its dirty bit and schedule a rebind
   * along with storing the value.
   */
  public abstract void setSkinManager(@Nullable SkinManager skinManager);

  @Nullable
  public SkinManager getSkinManager() {
    return mSkinManager;
  }

  @NonNull
  public static ItemHealthKnowledgeBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHealthKnowledgeBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root; otherwise root only supplies
    // layout params.
    return ViewDataBinding.<ItemHealthKnowledgeBaseBinding>inflateInternal(inflater, R.layout.item_health_knowledge_base, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHealthKnowledgeBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHealthKnowledgeBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attach set to false gives a detached view with no parent layout params.
    return ViewDataBinding.<ItemHealthKnowledgeBaseBinding>inflateInternal(inflater, R.layout.item_health_knowledge_base, null, false, component);
  }

  @NonNull
  public static ItemHealthKnowledgeBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHealthKnowledgeBaseBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the base bind returns ViewDataBinding. The view must come from
    // this layout.
    return (ItemHealthKnowledgeBaseBinding)bind(component, view, R.layout.item_health_knowledge_base);
  }
}
