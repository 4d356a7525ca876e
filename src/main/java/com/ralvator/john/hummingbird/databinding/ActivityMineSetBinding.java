/*
 * Declares the typed binding for the activity_mine_set layout, with one final field per view that
 * has an id and a bindable SkinManager that a subclass applies through setSkinManager. The static
 * inflate and bind methods create or attach a binding through ViewDataBinding and cast the result
 * to this type. The forms without a component argument pass DataBindingUtil's default component.
 * The constructor only stores the views handed in by the subclass.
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
import com.ralvator.library.skins.SkinManager;

/**
 * Because this class is abstract, the static inflate and bind methods below return an instance of
 * a subclass.
 */
@SuppressWarnings("unchecked")
public abstract class ActivityMineSetBinding extends ViewDataBinding {

    @NonNull
    public final TextView itemTitleAccount;

    @NonNull
    public final TextView itemTitleAgreement;

    @NonNull
    public final TextView itemTitleAppVersion;

    @NonNull
    public final TextView itemTitleFirmVersion;

    @NonNull
    public final TextView itemTitlePrivacy;

    @NonNull
    public final TextView itemTitlePrivacySet;

    @NonNull
    public final LinearLayout llAccount;

    @NonNull
    public final LinearLayout llAgreement;

    @NonNull
    public final LinearLayout llAppVersion;

    @NonNull
    public final LinearLayout llFirmVersion;

    @NonNull
    public final LinearLayout llPersonalInfos;

    @NonNull
    public final LinearLayout llPrivacy;

    @NonNull
    public final LinearLayout llPrivacySet;

    @NonNull
    public final LinearLayout llThirdShare;

    @NonNull
    public final LinearLayout llTop;

    @NonNull
    public final TextView registerNum;

    @NonNull
    public final TextView tvCompanyName;

    @NonNull
    public final TextView tvCopyRight;

    @NonNull
    public final TextView tvLoginOut;

    @NonNull
    public final TextView tvRightContentAppVersion;

    @NonNull
    public final View viewBottomLineAgreement;

    @NonNull
    public final View viewBottomLineAppVersion;

    @NonNull
    public final View viewBottomLineLogin;

    @NonNull
    public final View viewBottomLinePrivacy;

    @NonNull
    public final View viewBottomLinePrivacySet;

    @NonNull
    public final View viewBottomllThirdShare;

    @NonNull
    public final View viewBottomlpersonal;

    @NonNull
    public final View viewNewAppVersion;

    @NonNull
    public final View viewNewFirmVersion;

    @Bindable
    protected SkinManager mSkinManager;

    protected ActivityMineSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView itemTitleAccount, TextView itemTitleAgreement, TextView itemTitleAppVersion,
        TextView itemTitleFirmVersion, TextView itemTitlePrivacy, TextView itemTitlePrivacySet,
        LinearLayout llAccount, LinearLayout llAgreement, LinearLayout llAppVersion,
        LinearLayout llFirmVersion, LinearLayout llPersonalInfos, LinearLayout llPrivacy,
        LinearLayout llPrivacySet, LinearLayout llThirdShare, LinearLayout llTop,
        TextView registerNum, TextView tvCompanyName, TextView tvCopyRight, TextView tvLoginOut,
        TextView tvRightContentAppVersion, View viewBottomLineAgreement,
        View viewBottomLineAppVersion, View viewBottomLineLogin, View viewBottomLinePrivacy,
        View viewBottomLinePrivacySet, View viewBottomllThirdShare, View viewBottomlpersonal,
        View viewNewAppVersion, View viewNewFirmVersion) {
        // _localFieldCount is the number of observable fields the subclass watches; the base class
        // uses it to size its listener slots.
        super(_bindingComponent, _root, _localFieldCount);
        this.itemTitleAccount = itemTitleAccount;
        this.itemTitleAgreement = itemTitleAgreement;
        this.itemTitleAppVersion = itemTitleAppVersion;
        this.itemTitleFirmVersion = itemTitleFirmVersion;
        this.itemTitlePrivacy = itemTitlePrivacy;
        this.itemTitlePrivacySet = itemTitlePrivacySet;
        this.llAccount = llAccount;
        this.llAgreement = llAgreement;
        this.llAppVersion = llAppVersion;
        this.llFirmVersion = llFirmVersion;
        this.llPersonalInfos = llPersonalInfos;
        this.llPrivacy = llPrivacy;
        this.llPrivacySet = llPrivacySet;
        this.llThirdShare = llThirdShare;
        this.llTop = llTop;
        this.registerNum = registerNum;
        this.tvCompanyName = tvCompanyName;
        this.tvCopyRight = tvCopyRight;
        this.tvLoginOut = tvLoginOut;
        this.tvRightContentAppVersion = tvRightContentAppVersion;
        this.viewBottomLineAgreement = viewBottomLineAgreement;
        this.viewBottomLineAppVersion = viewBottomLineAppVersion;
        this.viewBottomLineLogin = viewBottomLineLogin;
        this.viewBottomLinePrivacy = viewBottomLinePrivacy;
        this.viewBottomLinePrivacySet = viewBottomLinePrivacySet;
        this.viewBottomllThirdShare = viewBottomllThirdShare;
        this.viewBottomlpersonal = viewBottomlpersonal;
        this.viewNewAppVersion = viewNewAppVersion;
        this.viewNewFirmVersion = viewNewFirmVersion;
    }

    /**
     * Abstract, so the subclass decides how the manager is stored and applied to the views;
     * getSkinManager reads mSkinManager.
     */
    public abstract void setSkinManager(@Nullable SkinManager SkinManager);

    @Nullable
    public SkinManager getSkinManager() {
        // Returns null until a manager has been stored in mSkinManager.
        return mSkinManager;
    }

    @NonNull
    public static ActivityMineSetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component set on DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMineSetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout params.
        return ViewDataBinding.<ActivityMineSetBinding>inflateInternal(inflater, R.layout.activity_mine_set, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMineSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMineSetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes no parent and no attaching, so the root view gets no layout params from a
        // container.
        return ViewDataBinding.<ActivityMineSetBinding>inflateInternal(inflater, R.layout.activity_mine_set, null, false, component);
    }

    public static ActivityMineSetBinding bind(@NonNull View view) {
        // Attaches a binding to a view already inflated from activity_mine_set, using the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityMineSetBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind looks up the binding for this layout id and returns it as a
        // ViewDataBinding, hence the cast.
        return (ActivityMineSetBinding)bind(component, view, R.layout.activity_mine_set);
    }
}
