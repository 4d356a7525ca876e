/*
 * Exposes the two ImageViews of fragment_publicity_3, assigned once through the constructor. It
 * offers one factory, which inflates the layout with the default component through
 * ViewDataBinding.inflateInternal.
 */
package com.ralvator.john.hummingbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvator.john.hummingbird.R;

public abstract class FragmentPublicity3Binding extends ViewDataBinding {
  @NonNull
  public final ImageView ivTeams;

  @NonNull
  public final ImageView ivTop;

  /**
   * ivTeams comes before ivTop in the parameter order. Subclasses must pass the views in that
   * order whatever slots they hold.
   */
  protected FragmentPublicity3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivTeams, ImageView ivTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTeams = ivTeams;
    this.ivTop = ivTop;
  }

  @NonNull
  public static FragmentPublicity3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, the caller or the fragment manager must attach the returned
    // root.
    return ViewDataBinding.<FragmentPublicity3Binding>inflateInternal(inflater, R.layout.fragment_publicity_3, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
