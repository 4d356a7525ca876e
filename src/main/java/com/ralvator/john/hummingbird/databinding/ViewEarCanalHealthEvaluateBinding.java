/*
 * Defines the typed handle for the ear canal health evaluation card layout. It exposes fifteen
 * views: border and light images, the card image, title and content text, a count text, a content
 * box and a ShimmerLoadingView. It also holds a nullable SkinManager variable whose abstract
 * setter the concrete subclass fills in. Creation goes through ViewDataBinding with
 * R.layout.view_ear_canal_health_evaluate, either inflating fresh views or binding an existing
 * hierarchy. Overloads without a component substitute DataBindingUtil's default component.
 */
package com.ralvator.john.hummingbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.views.ShimmerLoadingView;
import com.ralvator.library.skins.SkinManager;

public abstract class ViewEarCanalHealthEvaluateBinding extends ViewDataBinding {

	public final FrameLayout flLightBottom;

	public final ImageView ivBorder1;

	public final ImageView ivBorder2;

	public final ImageView ivBorder3;

	public final ImageView ivBorder4;

	public final ImageView ivLight;

	public final ImageView ivLightBottom;

	public final ImageView ivLightTop;

	public final ImageView ivOnlineDoctor;

	public final LinearLayout llContentBox;

	public final ShimmerLoadingView loadingView;

	public final TextView tvContent;

	public final TextView tvNotCount;

	public final TextView tvTitle;

	public final ImageView viewCard;

	@Bindable
	protected SkinManager mSkinManager;

	/**
	 * _localFieldCount is the number of observables the subclass registers. Each view argument
	 * must already be cast to its declared type.
	 */
	protected ViewEarCanalHealthEvaluateBinding(Object _bindingComponent, View _root,
			int _localFieldCount, FrameLayout flLightBottom, ImageView ivBorder1,
			ImageView ivBorder2, ImageView ivBorder3, ImageView ivBorder4, ImageView ivLight,
			ImageView ivLightBottom, ImageView ivLightTop, ImageView ivOnlineDoctor,
			LinearLayout llContentBox, ShimmerLoadingView loadingView, TextView tvContent,
			TextView tvNotCount, TextView tvTitle, ImageView viewCard) {
		super(_bindingComponent, _root, _localFieldCount);
		this.flLightBottom = flLightBottom;
		this.ivBorder1 = ivBorder1;
		this.ivBorder2 = ivBorder2;
		this.ivBorder3 = ivBorder3;
		this.ivBorder4 = ivBorder4;
		this.ivLight = ivLight;
		this.ivLightBottom = ivLightBottom;
		this.ivLightTop = ivLightTop;
		this.ivOnlineDoctor = ivOnlineDoctor;
		this.llContentBox = llContentBox;
		this.loadingView = loadingView;
		this.tvContent = tvContent;
		this.tvNotCount = tvNotCount;
		this.tvTitle = tvTitle;
		this.viewCard = viewCard;
	}

	/**
	 * Implementations store the manager, mark it dirty and schedule a rebind. getSkinManager
	 * returns whatever was last stored, possibly null.
	 */
	public abstract void setSkinManager(@Nullable SkinManager skinManager);

	@Nullable
	public SkinManager getSkinManager() {
		return mSkinManager;
	}

	@NonNull
	public static ViewEarCanalHealthEvaluateBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static ViewEarCanalHealthEvaluateBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// inflateInternal inflates the layout and returns the binding for its root, attaching to
		// root only when attachToRoot is true.
		return ViewDataBinding.<ViewEarCanalHealthEvaluateBinding>inflateInternal(inflater, R.layout.view_ear_canal_health_evaluate, root, attachToRoot, component);
	}

	@NonNull
	public static ViewEarCanalHealthEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static ViewEarCanalHealthEvaluateBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable Object component) {
		// No parent is supplied, so the root stays detached for the caller to add.
		return ViewDataBinding.<ViewEarCanalHealthEvaluateBinding>inflateInternal(inflater, R.layout.view_ear_canal_health_evaluate, null, false, component);
	}

	@NonNull
	public static ViewEarCanalHealthEvaluateBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ViewEarCanalHealthEvaluateBinding bind(@NonNull View view, @Nullable Object component) {
		// Binds to an already inflated hierarchy. The cast expects the view to come from this
		// layout.
		return (ViewEarCanalHealthEvaluateBinding) bind(component, view, R.layout.view_ear_canal_health_evaluate);
	}
}
