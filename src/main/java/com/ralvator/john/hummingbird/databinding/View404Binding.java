/*
 * Defines the typed handle for the view_404 layout. It holds four public view references and a
 * nullable SkinManager variable. The setter for that variable is abstract, so the concrete
 * subclass applies it. Every static inflate and bind entry point funnels into ViewDataBinding
 * helpers with R.layout.view_404, so callers get back whichever subclass is registered for that
 * layout. The overloads without a component pass DataBindingUtil's default component.
 */
package com.ralvator.john.hummingbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvator.john.hummingbird.R;
import com.ralvator.library.skins.SkinManager;

public abstract class View404Binding extends ViewDataBinding {

	public final ConstraintLayout clTop;

	public final ImageView ivServerError;

	public final LinearLayout ll404Box;

	public final TextView tvServerError;

	@Bindable
	protected SkinManager mSkinManager;

	/**
	 * _localFieldCount tells the base class how many observable slots the subclass will register.
	 * The view arguments arrive already located and cast by the subclass.
	 */
	protected View404Binding(Object _bindingComponent, View _root, int _localFieldCount,
			ConstraintLayout clTop, ImageView ivServerError, LinearLayout ll404Box,
			TextView tvServerError) {
		super(_bindingComponent, _root, _localFieldCount);
		this.clTop = clTop;
		this.ivServerError = ivServerError;
		this.ll404Box = ll404Box;
		this.tvServerError = tvServerError;
	}

	/**
	 * Implementations store the manager, mark it dirty and request a rebind. getSkinManager only
	 * reads back the stored field, which may be null.
	 */
	public abstract void setSkinManager(@Nullable SkinManager skinManager);

	@Nullable
	public SkinManager getSkinManager() {
		return mSkinManager;
	}

	@NonNull
	public static View404Binding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static View404Binding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		return ViewDataBinding.<View404Binding>inflateInternal(inflater, R.layout.view_404, root, attachToRoot, component);
	}

	@NonNull
	public static View404Binding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static View404Binding inflate(@NonNull LayoutInflater inflater,
			@Nullable Object component) {
		// No parent is given, so inflation never attaches and the caller must add the root view
		// itself.
		return ViewDataBinding.<View404Binding>inflateInternal(inflater, R.layout.view_404, null, false, component);
	}

	@NonNull
	public static View404Binding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static View404Binding bind(@NonNull View view, @Nullable Object component) {
		return (View404Binding) bind(component, view, R.layout.view_404);
	}
}
