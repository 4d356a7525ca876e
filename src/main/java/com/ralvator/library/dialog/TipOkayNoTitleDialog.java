/*
 * Shows a single-button dialog with no title, built from a data-bound layout that carries the
 * shared SkinManager. Content is always set, and the button label changes only when non-empty. The
 * sure button passes the dialog to ClickCallback when one is given and otherwise dismisses it. The
 * content view is kept so setContentAlignLeft can change its gravity afterwards.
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
import com.ralvator.library.databinding.DialogMyTipOkNoTitleBinding;
import com.ralvator.library.skins.SkinManager;

public class TipOkayNoTitleDialog extends CommonDialog {
	private DialogMyTipOkNoTitleBinding binding;
	private TipOkayNoTitleDialog tipOkayDialog;
	private TextView tv_tip_content;
	private TextView tv_sure;


	public TipOkayNoTitleDialog(Context context, String content, String sureStr,
								final ClickCallback clickCallback) {
		super(context, R.style.dialog_theme_center_dispay, R.layout.dialog_my_tip_ok_no_title);
		binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_my_tip_ok_no_title, null, false);
		binding.setSkinManager(SkinManager.getInstance());
		// The lifecycle owner is set only when the context is one, so skin data observed by the
		// layout can update.
		if (context instanceof LifecycleOwner) {
			binding.setLifecycleOwner((LifecycleOwner) context);
		}
		mRootView = binding.getRoot();
		setContentView(binding.getRoot());
		// Set before the listener is built so clickCall receives this dialog rather than null.
		tipOkayDialog = this;
		tv_tip_content = (TextView) findViewByRootView(R.id.tv_tip_content);
		tv_sure = (TextView) findViewByRootView(R.id.tv_sure);
		// Always applied, so null content leaves the text empty.
		tv_tip_content.setText(content);
		if(!TextUtils.isEmpty(sureStr)) {
			tv_sure.setText(sureStr);
		}
		try {
			tv_sure.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A given callback replaces the default dismiss; it must close the dialog
					// itself.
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

	public void setContentAlignLeft(){
		tv_tip_content.setGravity(Gravity.LEFT);
	}
	public interface ClickCallback{
		void clickCall(CommonDialog dialog);
	}
}
