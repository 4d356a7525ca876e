/*
 * Abstract data-binding class for the fragment_photo_video layout, holding its drag-enabled
 * recycler view and refresh layout plus a bindable skin manager. A concrete subclass supplies
 * setSkinManager and passes both views in through the constructor. The static inflate and bind
 * methods create or attach an instance through ViewDataBinding, using the default binding
 * component unless one is passed in.
 */
package com.ralvator.john.hummingbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvator.john.hummingbird.R;
import com.ralvator.library.skins.SkinManager;
import com.ralvator.library.views.RecyclerViewExtensionDrag;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentPhotoVideoBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerViewExtensionDrag recyclerview;
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @Bindable
    protected SkinManager mSkinManager;

    /**
     * _localFieldCount tells the base class how many observable slots the subclass will register.
     */
    protected FragmentPhotoVideoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerViewExtensionDrag recyclerview, SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerview = recyclerview;
        this.refreshLayout = refreshLayout;
    }

    public abstract void setSkinManager(@Nullable SkinManager SkinManager);

    @Nullable
    public SkinManager getSkinManager() {
        return mSkinManager;
    }

    @NonNull
    public static FragmentPhotoVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentPhotoVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate path ends with this layout id; attachToRoot only takes effect when root is
        // non-null.
        return ViewDataBinding.<FragmentPhotoVideoBinding>inflateInternal(inflater, R.layout.fragment_photo_video, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentPhotoVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentPhotoVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching the result anywhere.
        return ViewDataBinding.<FragmentPhotoVideoBinding>inflateInternal(inflater, R.layout.fragment_photo_video, null, false, component);
    }
    public static FragmentPhotoVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentPhotoVideoBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view; the cast assumes that view came from
        // fragment_photo_video.
        return (FragmentPhotoVideoBinding)bind(component, view, R.layout.fragment_photo_video);
    }
}
