/*
 * Builds a centered two-button tip dialog from the data-bound dialog_connect_function layout. It
 * fills in the title, the button labels and, depending on type, one of two preset instruction
 * texts. Because the inflated binding becomes both mRootView and the content view, the
 * CommonDialog helpers setText, findViewByRootView and setOnClickListener act on the bound views.
 * Cancel and confirm taps pass the dialog itself to the caller's listeners, so those listeners
 * decide whether to dismiss it.
 */
package com.ralvator.john.hummingbird.dialog;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.databinding.DialogConnectFunctionBinding;
import com.ralvator.library.dialog.CommonDialog;
import com.ralvator.library.skins.SkinManager;

public class ConnectFunctionDialog extends CommonDialog {

  private DialogConnectFunctionBinding binding;

  /**
   * Kept so the anonymous click listeners pass the dialog to the callbacks rather than the
   * listener object.
   */
  private ConnectFunctionDialog tipDialog = this;

  public ConnectFunctionDialog(
      Context context,
      String title,
      String cancelText,
      TipDialogOnCancel cancelListener,
      String okayText,
      final TipDialogOnConfirm confirmListener,
      int type) {
    super(context, R.style.dialog_theme_center_dispay, R.layout.dialog_connect_function);
    // The layout is inflated again here through data binding, and mRootView is set to this tree
    // below so the helper lookups find the bound views.
    binding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.dialog_connect_function, null, false);
    binding.setSkinManager(SkinManager.getInstance());
    // A plain Context with no lifecycle leaves the binding without an owner.
    if (context instanceof LifecycleOwner) {
      binding.setLifecycleOwner((LifecycleOwner) context);
    }
    mRootView = binding.getRoot();
    setContentView(binding.getRoot());
    // A null or empty title keeps the layout's own title, and the same rule applies to both button
    // labels below.
    if (!TextUtils.isEmpty(title)) {
      setText(R.id.tv_dialog_title, title);
    }

    try {
      TextView tv_dialog_title = (TextView) this.findViewByRootView(R.id.tv_dialog_title);
    } catch (Exception e) {

    }

    // Any type other than 1 or 2 leaves tv_tip_content as laid out until setMessage is called.
    if (type == 1) {
      //1：wlan
      String wlankeyStr = ActivityCompat.getString(context, R.string.auto_connect_open_wlan_way);
      SpannableStringBuilder wlanObj = new SpannableStringBuilder(wlankeyStr);
      setText(R.id.tv_tip_content, wlanObj);
    } else if (type == 2) {
      //2：bt
      String bluetoothkeyStr =
          ActivityCompat.getString(context, R.string.auto_connect_open_bluttoth_way);
      SpannableStringBuilder bluetoothObj = new SpannableStringBuilder(bluetoothkeyStr);
      setText(R.id.tv_tip_content, bluetoothObj);
    }

    if (!TextUtils.isEmpty(okayText)) {
      setText(R.id.tv_sure, okayText);
    }
    if (!TextUtils.isEmpty(cancelText)) {
      setText(R.id.tv_cancel, cancelText);
    }
    this.setCloseDialogListener(R.id.tv_cancel);
    setOnClickListener(
        R.id.tv_cancel,
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // With no cancel listener the dialog closes itself; with one, dismissing is the
            // listener's job.
            if (cancelListener != null) cancelListener.onCancel(tipDialog);
            else dismiss();
          }
        });
    setOnClickListener(
        R.id.tv_sure,
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // There is no fallback here, so with a null confirm listener tapping tv_sure does
            // nothing.
            if (confirmListener != null) confirmListener.onConfirm(tipDialog);
          }
        });
  }

  /**
   * Replaces any type-based content with plain text and shows the dialog in the same call.
   */
  public void setMessage(String content) {
    setText(R.id.tv_tip_content, content);
    show();
  }

  /**
   * setGravity replaces the whole gravity, so with only LEFT given the vertical alignment falls
   * back to top.
   */
  public void setContentAlignLeft() {
    TextView tv_message = (TextView) findViewByRootView(R.id.tv_tip_content);
    tv_message.setGravity(Gravity.LEFT);
  }

  /**
   * Both callbacks receive this dialog instance.
   */
  public interface TipDialogOnCancel {
    void onCancel(ConnectFunctionDialog tipDialog);
  }

  public interface TipDialogOnConfirm {
    void onConfirm(ConnectFunctionDialog tipDialog);
  }
}
