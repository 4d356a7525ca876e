/*
 * Abstract data-binding class for the fragment_yadang_right layout, exposing six views (three
 * linear layouts and three text views) and two bindable strings, the product name and the model
 * name. A subclass implements the two setters and passes the views to the constructor. The static
 * inflate and bind methods create or attach an instance through ViewDataBinding, with the default
 * binding component unless one is given.
 */
package com.ralvator.john.hummingbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvator.john.hummingbird.R;

public abstract class FragmentYadangRightBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout ll30DaysTop;
    @NonNull
    public final LinearLayout ll3YearsTop;
    @NonNull
    public final LinearLayout llTop;
    @NonNull
    public final TextView tv3Years;
    @NonNull
    public final TextView tvProductName;
    @NonNull
    public final TextView tvProductName3Years;

    /**
     * Written by the subclass setters and returned unchanged by the getters; null is allowed for
     * both strings.
     */
    @Bindable
    protected String mProductName;
    @Bindable
    protected String mModelName;

    /**
     * Each view parameter is stored as passed, in the order the subclass resolved them.
     */
    protected FragmentYadangRightBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout ll30DaysTop, LinearLayout ll3YearsTop, LinearLayout llTop
        , TextView tv3Years, TextView tvProductName, TextView tvProductName3Years) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ll30DaysTop = ll30DaysTop;
        this.ll3YearsTop = ll3YearsTop;
        this.llTop = llTop;
        this.tv3Years = tv3Years;
        this.tvProductName = tvProductName;
        this.tvProductName3Years = tvProductName3Years;
    }

    public abstract void setProductName(@Nullable String ProductName);

    public abstract void setModelName(@Nullable String ModelName);

    @Nullable
    public String getProductName() {
        return mProductName;
    }

    @Nullable
    public String getModelName() {
        return mModelName;
    }

    @NonNull
    public static FragmentYadangRightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentYadangRightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate path uses fragment_yadang_right; this deprecated overload accepts an
        // explicit component.
        return ViewDataBinding.<FragmentYadangRightBinding>inflateInternal(inflater, R.layout.fragment_yadang_right, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentYadangRightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentYadangRightBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, leaving the view unattached.
        return ViewDataBinding.<FragmentYadangRightBinding>inflateInternal(inflater, R.layout.fragment_yadang_right, null, false, component);
    }
    public static FragmentYadangRightBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentYadangRightBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from fragment_yadang_right.
        return (FragmentYadangRightBinding)bind(component, view, R.layout.fragment_yadang_right);
    }
}
