/*
 * Shows a two-button tip dialog built from a data-bound layout that carries the shared
 * SkinManager. The content text is always set, while the title and button labels replace the
 * layout text only when non-empty. Each button passes this dialog to its listener when one is
 * given and otherwise dismisses it, so a listener decides itself whether to close.
 */
package com.ralvator.library.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;

import com.ralvator.library.R;
import com.ralvator.library.databinding.DialogMyTipBinding;
import com.ralvator.library.skins.SkinManager;

public class TipDialog extends CommonDialog {
	/**
	 * Keeps a reference to the outer dialog, because inside the anonymous click listeners this
	 * refers to the listener.
	 */
	private TipDialog tipDialog = this;
	private DialogMyTipBinding binding;

	public TipDialog(Context context, String title, String content, String leftBtnText, final TipDialogOnCancel cancelListener, String rightBtnText, final TipDialogOnConfirm confirmListener) {
		super(context, R.style.dialog_theme_center_dispay, R.layout.dialog_my_tip);
		// Inflated with no parent, then used below as both mRootView and the content view, so the
		// id lookups that follow reach the bound views.
		binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_my_tip, null, false);
		binding.setSkinManager(SkinManager.getInstance());
		// The binding only follows lifecycle-aware skin data when the context is a LifecycleOwner,
		// such as an AppCompat activity; otherwise no owner is set.
		if (context instanceof LifecycleOwner) {
			binding.setLifecycleOwner((LifecycleOwner) context);
		}
		mRootView = binding.getRoot();
		setContentView(binding.getRoot());
		
		// A null or empty title keeps whatever text the layout defines.
		if(!TextUtils.isEmpty(title)) {
			setText(R.id.tv_dialog_title, title);
		}
		setText(R.id.tv_tip_content, content);
		if(!TextUtils.isEmpty(rightBtnText)) {
			setText(R.id.tv_sure, rightBtnText);
		}
		if(!TextUtils.isEmpty(leftBtnText)) {
			setText(R.id.tv_cancel, leftBtnText);
		}
		//点击取消按钮的关闭
		setCloseDialogListener(R.id.tv_cancel);
		// With a cancel listener present the dialog is not dismissed here; the listener gets the
		// dialog and must close it if needed.
		setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(cancelListener!=null) {
					cancelListener.onCancel(tipDialog);
				}else {
					dismiss();
				}
			}
		});
		setOnClickListener(R.id.tv_sure, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(confirmListener!=null) {
					confirmListener.onConfirm(tipDialog);
				}else {
					dismiss();
				}
			}
		});
	}

	/**
	 * Replaces the content and shows the dialog in one call.
	 */
	public void setMessage(String message) {
		setText(R.id.tv_tip_content, message);
		show();
	}

	/**
	 * Left gravity suits long or multi-line content, which the layout otherwise aligns its own
	 * way.
	 */
	public void setContentAlignLeft(){
		TextView tv_content = (TextView) findViewByRootView(R.id.tv_tip_content);
		tv_content.setGravity(Gravity.LEFT);
	}

	public interface TipDialogOnCancel{
		void onCancel(TipDialog dialog);
	}
	public interface TipDialogOnConfirm{
		void onConfirm(TipDialog dialog);
	}
}
