/*
 * Plain Dialog that sets its content from a layout id and ignores taps outside its window.
 */
package com.ralvator.library.downdialog;

import android.app.Dialog;
import android.content.Context;

public class BaseDialog extends Dialog {

	private int res;

	public BaseDialog(Context context, int theme,
                      int resLayout) {
		super(context, theme);
		setContentView(resLayout);
		this.res = resLayout;
		setCanceledOnTouchOutside(false);
	}
}
