/*
 * Shows a wrap-content popup with discount text and a close icon, anchored below a given view. The
 * constructor inflates popupwindown_discount into an inner PopupWindow, popupWindow1, and wires
 * the close icon to dismiss it. show fills the text with the deadline and displays that inner
 * window, so showing and dismissing both act on popupWindow1.
 */
package com.ralvator.sciencemirror.views;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralvator.sciencemirror.R;

public class DiscountPopuwindow extends PopupWindow {

    private PopupWindow popupWindow1 = null;
    private String TAG = DiscountPopuwindow.class.getSimpleName();
    private TextView tv_discount_content;
    private ImageView iv_close;

    public DiscountPopuwindow(Context context) {

        super();
        LayoutInflater inflater = LayoutInflater.from(context);
        View popupView = inflater.inflate(R.layout.popupwindown_discount, null);
        popupWindow1 = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow1.setContentView(popupView);
        // Touches outside the popup can dismiss it.
        popupWindow1.setOutsideTouchable(true);

        tv_discount_content = popupView.findViewById(R.id.tv_discount_content);
        iv_close = popupView.findViewById(R.id.iv_close);

        if (iv_close != null) {
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupWindow1 != null) {
                        popupWindow1.dismiss();
                    }
                }
            });
        }
    }

    /**
     * The deadline is inserted through %s into a fixed message, so null prints as "null".
     * Exceptions from setting the text or showing the popup are logged under TAG rather than
     * passed on.
     */
    public void show(View view, String deadline) {
        try {
            if (popupWindow1 != null) {
                if (tv_discount_content != null) {
                    tv_discount_content.setText(String.format("请在%s前完成领取", deadline));
                }
                popupWindow1.showAsDropDown(view);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }
}
