/*
 * Connects the fragment's list and title fields to views found by id under a given root view, and
 * clears them again on unbind.
 */
package com.ralvator.john.hummingbird.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvator.john.hummingbird.R;

public class ServiceFragment_ViewBinding implements Unbinder {
  private ServiceFragment target;

  public ServiceFragment_ViewBinding(ServiceFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the view is missing or of another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.tv_service_title = Utils.findRequiredViewAsType(source, R.id.tv_service_title, "field 'tv_service_title'", TextView.class);
  }

  @Override
  public void unbind() {
    ServiceFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tv_service_title = null;
  }
}
