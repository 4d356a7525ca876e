/*
 * Shows a single-button confirmation dialog with a title, built from a data-bound layout that
 * carries the shared SkinManager. Taps outside the dialog do not close it. The sure button hands
 * the dialog to ClickCallback when one is given and otherwise dismisses it. The content TextView
 * is kept in a field so setContentAlignLeft can change its gravity later.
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
import com.ralvator.library.databinding.DialogMyTipOkBinding;
import com.ralvator.library.skins.SkinManager;

public class TipOkayDialog extends CommonDialog {
	private DialogMyTipOkBinding binding;
	private TextView tv_title;
	private TipOkayDialog tipOkayDialog;
	private TextView tv_tip_content;
	private TextView tv_sure;


	public TipOkayDialog(Context context, String title, String content, String sureStr,
						 final ClickCallback clickCallback) {
		super(context, R.style.dialog_theme_center_dispay, R.layout.dialog_my_tip_ok);
		binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_my_tip_ok, null, false);
		binding.setSkinManager(SkinManager.getInstance());
		// Only a LifecycleOwner context lets the binding follow lifecycle-aware skin data.
		if (context instanceof LifecycleOwner) {
			binding.setLifecycleOwner((LifecycleOwner) context);
		}
		mRootView = binding.getRoot();
		setContentView(binding.getRoot());
		tv_title = (TextView) findViewByRootView(R.id.tv_title);
		// Assigned before the click listener is created so the callback receives this dialog.
		tipOkayDialog = this;
		// Forces the user to use the sure button, or the back key, to close.
		setCanceledOnTouchOutside(false);
		// The title is applied only when the layout has a tv_title view; a null title then shows
		// empty text.
		if(tv_title!=null){
			tv_title.setText(title);
		}
		tv_tip_content = (TextView) findViewByRootView(R.id.tv_tip_content);
		tv_sure = (TextView) findViewByRootView(R.id.tv_sure);
		tv_tip_content.setText(content);
		// A null or empty label keeps the layout's default button text.
		if(!TextUtils.isEmpty(sureStr)) {
			tv_sure.setText(sureStr);
		}
		try {
			tv_sure.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(clickCallback!=null){
						clickCallback.clickCall(tipOkayDialog);
					}else{
						dismiss();
					}
				}
			});
		}catch (Exception e){

		}
	}

	/**
	 * Safe to call any time after construction, since tv_tip_content is set in the constructor.
	 */
	public void setContentAlignLeft(){
		tv_tip_content.setGravity(Gravity.LEFT);
	}
	public interface ClickCallback{
		void clickCall(CommonDialog dialog);
	}
}
