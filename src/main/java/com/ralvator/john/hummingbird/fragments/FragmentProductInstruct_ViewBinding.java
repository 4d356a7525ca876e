/*
 * Binds the videoPlayer field of FragmentProductInstruct to the JzvdStd view with id videoPlayer
 * in the root view, and fails when that view is absent or not a JzvdStd. unbind nulls the field
 * and throws if it is called twice.
 */
package com.ralvator.john.hummingbird.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.ralvator.john.hummingbird.R;

public class FragmentProductInstruct_ViewBinding implements Unbinder {
  private FragmentProductInstruct target;

  public FragmentProductInstruct_ViewBinding(FragmentProductInstruct target, View source) {
    this.target = target;

    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.videoPlayer, "field 'videoPlayer'", JzvdStd.class);
  }

  @Override
  public void unbind() {
    FragmentProductInstruct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
  }
}
