/*
 * Builds a centered dialog from the dialog_warn_power_firmup layout and closes it when the commit
 * text is tapped. The constructor stores the context, looks up the views and styles the button in
 * initView, and only then attaches the click listener.
 */
package com.ralvator.library.dialog;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvator.library.R;
import com.ralvator.library.utils.DrawableUtils;

public class PowerWarnFirmUpDialog extends CommonDialog{
	
    public LinearLayout ll_top;
    public ImageView iv_power;
    public TextView tv_remain_power,tv_commit,tv_warning;
    public Context context;
	public PowerWarnFirmUpDialog(Context context) {
		super(context, R.style.dialog_theme_center_dispay,R.layout.dialog_warn_power_firmup);
		
		// Must be assigned before initView, which reads context to resolve the button colors.
		this.context = context;
		// Runs before the listener is attached, because tv_commit stays null until initView finds
		// it.
		initView();
		tv_commit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				dismiss();
			}
		});
	}
	/**
	 * Fills the view fields from the root view and gives tv_commit a StateListDrawable background.
	 */
	private void initView() {
		this.ll_top = (LinearLayout) findViewByRootView(R.id.ll_top);
		this.iv_power = (ImageView) findViewByRootView(R.id.iv_power);
		this.tv_remain_power = (TextView) findViewByRootView(R.id.tv_remain_power);
		this.tv_commit = (TextView) findViewByRootView(R.id.tv_commit);
		// Both color arguments resolve to the same resource, so whichever states the selector
		// tells apart share one color.
		StateListDrawable selectors = DrawableUtils.getSelectors(context.getResources().getColor(R.color.btn_background2),context.getResources().getColor(R.color.btn_background2), 5);
		tv_commit.setBackground(selectors);
	}

}
