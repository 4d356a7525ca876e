/*
 * Builds a centered low-battery warning dialog from the dialog_warn_power layout. The base dialog
 * inflates the layout, initView then looks up the views and styles the confirm button, and a tap
 * on that button only dismisses the dialog. The views stay public fields.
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

public class PowerWarnDialog extends CommonDialog {

    public LinearLayout ll_top;
    public ImageView iv_power;
    public TextView tv_remain_power;
    public TextView tv_warning;
    public TextView tv_commit;
    public Context context;

    public PowerWarnDialog(Context context) {
        super(context, R.style.dialog_theme_center_dispay, R.layout.dialog_warn_power);
        // Must be set before initView, which reads the button colors through this context.
        this.context = context;
        initView();
        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private void initView() {
        ll_top = (LinearLayout) findViewByRootView(R.id.ll_top);
        iv_power = (ImageView) findViewByRootView(R.id.iv_power);
        tv_remain_power = (TextView) findViewByRootView(R.id.tv_remain_power);
        tv_remain_power.getPaint().setFakeBoldText(true);
        tv_commit = (TextView) findViewByRootView(R.id.tv_commit);
        // Both colors passed are btn_background2, so whatever states the selector maps them to
        // draw the same color.
        StateListDrawable stateListDrawableLogin = DrawableUtils.getSelectors(context.getResources().getColor(R.color.btn_background2),
                context.getResources().getColor(R.color.btn_background2), 26);
        tv_commit.setBackground(stateListDrawableLogin);
    }
}
