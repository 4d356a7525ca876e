/*
 * Declares the binding for the activity40_account_and_qulity layout: public final references to
 * six views, and two bindable variables, a SkinManager and a country Integer, whose setters a
 * concrete subclass supplies. The getters only return the stored fields. Static inflate and bind
 * overloads resolve that layout and return the binding the data binding runtime builds. The
 * overloads without a component argument pass DataBindingUtil's default component to the
 * deprecated overloads that take one.
 */
package com.ralvator.john.hummingbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvator.john.hummingbird.R;
import com.ralvator.library.skins.SkinManager;

public abstract class Activity40AccountAndQulityBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivRightArrow1;
    @NonNull
    public final ImageView ivRightArrow5;
    @NonNull
    public final TextView noData;
    @NonNull
    public final RelativeLayout rlBindingPhone;
    @NonNull
    public final RelativeLayout rlUnRegisterAccount;
    @NonNull
    public final TextView tvBindPhotStatus;

    @Bindable
    protected SkinManager mSkinManager;

    @Bindable
    protected Integer mCountry;

    /**
     * Receives views the runtime has already resolved and stores them; _localFieldCount sizes the
     * runtime's table of observed fields.
     */
    protected Activity40AccountAndQulityBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivRightArrow1, ImageView ivRightArrow5, TextView noData, RelativeLayout rlBindingPhone,
        RelativeLayout rlUnRegisterAccount, TextView tvBindPhotStatus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivRightArrow1 = ivRightArrow1;
        this.ivRightArrow5 = ivRightArrow5;
        this.noData = noData;
        this.rlBindingPhone = rlBindingPhone;
        this.rlUnRegisterAccount = rlUnRegisterAccount;
        this.tvBindPhotStatus = tvBindPhotStatus;
    }

    /**
     * Abstract, so the implementation decides whether storing a new manager marks views dirty and
     * schedules a rebind.
     */
    public abstract void setSkinManager(@Nullable SkinManager skinManager);

    @Nullable
    public SkinManager getSkinManager() {
        return mSkinManager;
    }

    /**
     * Abstract like setSkinManager; getCountry reflects a new value only if the implementation
     * assigns mCountry.
     */
    public abstract void setCountry(@Nullable Integer country);

    @Nullable
    public Integer getCountry() {
        return mCountry;
    }

    /**
     * Inflates the layout under root and attaches it there only when attachToRoot is true.
     */
    @NonNull
    public static Activity40AccountAndQulityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Both inflate paths reach inflateInternal with the same layout id; only the parent, attach
     * flag and component differ.
     */
    @NonNull
    @Deprecated
    public static Activity40AccountAndQulityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<Activity40AccountAndQulityBinding>inflateInternal(inflater, R.layout.activity40_account_and_qulity, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and attachToRoot false, so the returned root is detached.
     */
    @NonNull
    public static Activity40AccountAndQulityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static Activity40AccountAndQulityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<Activity40AccountAndQulityBinding>inflateInternal(inflater, R.layout.activity40_account_and_qulity, null, false, component);
    }

    /**
     * Binds a view already inflated from this layout; the cast below assumes the view came from
     * activity40_account_and_qulity.
     */
    @NonNull
    public static Activity40AccountAndQulityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static Activity40AccountAndQulityBinding bind(@NonNull View view, @Nullable Object component) {
        return (Activity40AccountAndQulityBinding)bind(component, view, R.layout.activity40_account_and_qulity);
    }
}
