/*
 * Declares the binding for the activity40_bind_phone layout: public final references to eight
 * views and one bindable SkinManager whose setter a concrete subclass provides. Static inflate and
 * bind overloads all resolve R.layout.activity40_bind_phone. The ones without a component argument
 * fill in DataBindingUtil's default component and delegate to the deprecated overloads that take
 * one.
 */
package com.ralvator.john.hummingbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvator.john.hummingbird.R;
import com.ralvator.library.skins.SkinManager;

public abstract class Activity40BindPhoneBinding extends ViewDataBinding {
    @NonNull
    public final EditText etValicode;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivCloseX;
    @NonNull
    public final LinearLayout llRightBtn;
    @NonNull
    public final TextView tvBtnValidate;
    @NonNull
    public final TextView tvCommit;
    @NonNull
    public final TextView tvPhoneNum;
    @NonNull
    public final View viewTopStatus;

    @Bindable
    protected SkinManager mSkinManager;

    /**
     * Stores the views resolved by the runtime; they are final and never change after
     * construction, unlike the SkinManager.
     */
    protected Activity40BindPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EditText etValicode, ImageView ivBack, ImageView ivCloseX, LinearLayout llRightBtn, TextView tvBtnValidate,
        TextView tvCommit, TextView tvPhoneNum, View viewTopStatus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etValicode = etValicode;
        this.ivBack = ivBack;
        this.ivCloseX = ivCloseX;
        this.llRightBtn = llRightBtn;
        this.tvBtnValidate = tvBtnValidate;
        this.tvCommit = tvCommit;
        this.tvPhoneNum = tvPhoneNum;
        this.viewTopStatus = viewTopStatus;
    }

    /**
     * Abstract; getSkinManager only returns mSkinManager, so the implementation must assign that
     * field for the getter to reflect a new manager.
     */
    public abstract void setSkinManager(@Nullable SkinManager skinManager);

    @Nullable
    public SkinManager getSkinManager() {
        return mSkinManager;
    }

    /**
     * Inflates under root and attaches only when attachToRoot is true.
     */
    @NonNull
    public static Activity40BindPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static Activity40BindPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<Activity40BindPhoneBinding>inflateInternal(inflater, R.layout.activity40_bind_phone, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and does not attach, so the caller places the returned root.
     */
    @NonNull
    public static Activity40BindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static Activity40BindPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<Activity40BindPhoneBinding>inflateInternal(inflater, R.layout.activity40_bind_phone, null, false, component);
    }

    /**
     * Binds a view already inflated from activity40_bind_phone; the cast in the overload below
     * relies on that layout.
     */
    @NonNull
    public static Activity40BindPhoneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static Activity40BindPhoneBinding bind(@NonNull View view, @Nullable Object component) {
        return (Activity40BindPhoneBinding)bind(component, view, R.layout.activity40_bind_phone);
    }
}
