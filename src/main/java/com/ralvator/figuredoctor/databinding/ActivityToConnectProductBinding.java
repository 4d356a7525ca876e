/*
 * Declares the views of the product-connection layout that callers reach directly, plus the
 * bindable SkinManager. It offers static factories that inflate activity_to_connect_product or
 * bind a view that is already inflated. Every factory ends in ViewDataBinding's inflateInternal or
 * bind with that layout id, and the overloads without a component pass DataBindingUtil's default
 * component. Subclasses supply setSkinManager and apply the theme.
 */
package com.ralvator.figuredoctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvator.figuredoctor.R;
import com.ralvator.library.skins.SkinManager;

public abstract class ActivityToConnectProductBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivWifiList;
    @NonNull
    public final LinearLayout llUnconnected;
    @NonNull
    public final TextView tvBebirdName;
    @NonNull
    public final TextView tvConnectTip;
    @NonNull
    public final TextView tvToConnectDevice;

    /**
     * Holds the manager last given to setSkinManager; it stays null until that call.
     */
    @Bindable
    protected SkinManager mSkinManager;

    /**
     * The views arrive already cast from the mapped binding array; _localFieldCount tells the base
     * class how many observable fields it may track.
     */
    protected ActivityToConnectProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivWifiList, LinearLayout llUnconnected, TextView tvBebirdName,
        TextView tvConnectTip, TextView tvToConnectDevice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivWifiList = ivWifiList;
        this.llUnconnected = llUnconnected;
        this.tvBebirdName = tvBebirdName;
        this.tvConnectTip = tvConnectTip;
        this.tvToConnectDevice = tvToConnectDevice;
    }

    /**
     * Implementations store the manager, mark it dirty and schedule a rebind.
     */
    public abstract void setSkinManager(@Nullable SkinManager skinManager);

    @Nullable
    public SkinManager getSkinManager() {
        return mSkinManager;
    }

    /**
     * attachToRoot keeps LayoutInflater's meaning: when true, the inflated tree is added to root.
     */
    @NonNull
    public static ActivityToConnectProductBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Deprecated overloads take the component as a plain Object and go straight to inflateInternal
     * with the same layout id.
     */
    @NonNull
    @Deprecated
    public static ActivityToConnectProductBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityToConnectProductBinding>inflateInternal(inflater, R.layout.activity_to_connect_product, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and without attaching, so the caller must add the root view itself.
     */
    @NonNull
    public static ActivityToConnectProductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityToConnectProductBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityToConnectProductBinding>inflateInternal(inflater, R.layout.activity_to_connect_product, null, false, component);
    }
    /**
     * The view must come from activity_to_connect_product, since the binding is created for that
     * layout id.
     */
    @NonNull
    public static ActivityToConnectProductBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityToConnectProductBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (ActivityToConnectProductBinding)bind(component, view, R.layout.activity_to_connect_product);
    }
}
