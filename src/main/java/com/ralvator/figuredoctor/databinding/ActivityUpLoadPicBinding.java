/*
 * Declares the views of the picture-upload layout that callers use directly, along with the
 * bindable SkinManager. These are two RecyclerViews with matching TextViews, the
 * llToLookRequiredPics LinearLayout and the tvCommit TextView. Static factories inflate
 * activity_up_load_pic or bind a view that already exists. Each factory ends in ViewDataBinding's
 * inflateInternal or bind with that layout id, and the overloads without a component pass
 * DataBindingUtil's default component. Subclasses implement setSkinManager.
 */
package com.ralvator.figuredoctor.databinding;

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
import androidx.recyclerview.widget.RecyclerView;

import com.ralvator.figuredoctor.R;
import com.ralvator.library.skins.SkinManager;

public abstract class ActivityUpLoadPicBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout llToLookRequiredPics;
    @NonNull
    public final RecyclerView recyclerviewLeftEar;
    @NonNull
    public final RecyclerView recyclerviewRightEar;
    @NonNull
    public final TextView tvCommit;
    @NonNull
    public final TextView tvLeftEar;
    @NonNull
    public final TextView tvRightEar;

    /**
     * Set by implementations of setSkinManager; getSkinManager returns it unchanged, so it is null
     * before the first call.
     */
    @Bindable
    protected SkinManager mSkinManager;

    /**
     * The six views arrive already cast from the mapped binding array, in the order the fields are
     * declared.
     */
    protected ActivityUpLoadPicBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout llToLookRequiredPics, RecyclerView recyclerviewLeftEar,
        RecyclerView recyclerviewRightEar, TextView tvCommit, TextView tvLeftEar,
        TextView tvRightEar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llToLookRequiredPics = llToLookRequiredPics;
        this.recyclerviewLeftEar = recyclerviewLeftEar;
        this.recyclerviewRightEar = recyclerviewRightEar;
        this.tvCommit = tvCommit;
        this.tvLeftEar = tvLeftEar;
        this.tvRightEar = tvRightEar;
    }

    /**
     * The concrete class decides which dirty bits a new manager sets and when the rebind happens.
     */
    public abstract void setSkinManager(@Nullable SkinManager skinManager);

    @Nullable
    public SkinManager getSkinManager() {
        return mSkinManager;
    }

    /**
     * Uses the default component; attachToRoot true adds the inflated tree to root.
     */
    @NonNull
    public static ActivityUpLoadPicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Deprecated overloads take the component as a plain Object and go straight to inflateInternal
     * with the same layout id.
     */
    @NonNull
    @Deprecated
    public static ActivityUpLoadPicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityUpLoadPicBinding>inflateInternal(inflater, R.layout.activity_up_load_pic, root, attachToRoot, component);
    }
    /**
     * Inflates without a parent and without attaching, so the caller places the root view.
     */
    @NonNull
    public static ActivityUpLoadPicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityUpLoadPicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityUpLoadPicBinding>inflateInternal(inflater, R.layout.activity_up_load_pic, null, false, component);
    }
    /**
     * The view must be the root of an activity_up_load_pic layout, since the binding is created
     * for that layout id.
     */
    @NonNull
    public static ActivityUpLoadPicBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityUpLoadPicBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityUpLoadPicBinding)bind(component, view, R.layout.activity_up_load_pic);
    }
}
