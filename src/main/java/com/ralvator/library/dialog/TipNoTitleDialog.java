/*
 * Shows a two-button tip dialog with no title, built from a data-bound layout that carries the
 * shared SkinManager. Content is a CharSequence, so styled text can be passed, and it is always
 * set. Button labels change only when non-empty. Each button hands this dialog to its listener
 * when one is given and otherwise dismisses it. The nested callback interfaces take this class,
 * not TipDialog.
 */
package com.ralvator.library.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;

import com.ralvator.library.R;
import com.ralvator.library.databinding.DialogNoTitleTipBinding;
import com.ralvator.library.skins.SkinManager;

public class TipNoTitleDialog extends CommonDialog {
	/**
	 * Gives the anonymous listeners a reference to the dialog, since this inside them is the
	 * listener.
	 */
	private TipNoTitleDialog tipDialog = this;
	private DialogNoTitleTipBinding binding;

	public TipNoTitleDialog(Context context, CharSequence content, String leftBtnText, final TipDialogOnCancel cancelListener, String rightBtnText, final TipDialogOnConfirm confirmListener) {
		super(context, R.style.dialog_theme_center_dispay, R.layout.dialog_no_title_tip);
		// The bound root becomes both mRootView and the content view, so the setText lookups below
		// reach the bound views.
		binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_no_title_tip, null, false);
		binding.setSkinManager(SkinManager.getInstance());
		// A lifecycle owner is set only when the context is one, letting skin data observed by the
		// layout update while it is active.
		if (context instanceof LifecycleOwner) {
			binding.setLifecycleOwner((LifecycleOwner) context);
		}
		mRootView = binding.getRoot();
		setContentView(binding.getRoot());

		// Set unconditionally, so null or empty content clears the text.
		setText(R.id.tv_tip_content, content);
		if(!TextUtils.isEmpty(leftBtnText)) {
			setText(R.id.tv_cancel, leftBtnText);
		}
		if(!TextUtils.isEmpty(rightBtnText)) {
			setText(R.id.tv_sure, rightBtnText);
		}
		setCloseDialogListener(R.id.tv_cancel);
		// A supplied cancel listener replaces the default dismiss, so the dialog stays open unless
		// the listener closes it.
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
	 * Updates the content and shows the dialog, so this also works as the first show.
	 */
	public void setMessage(String message) {
		setText(R.id.tv_tip_content, message);
		show();
	}

	public interface TipDialogOnCancel{
		void onCancel(TipNoTitleDialog dialog);
	}
	public interface TipDialogOnConfirm{
		void onConfirm(TipNoTitleDialog dialog);
	}
}
