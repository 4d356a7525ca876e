/*
 * Shows a one-button notice with a fixed title and content, and can make the button ignore taps
 * during a five-second countdown. With TYPE_NO_DELAY the button works at once. With
 * TYPE_SHOW_DELAY the button is dimmed, and timerRunnable runs on the main looper every second,
 * decreasing TIMER and relabelling the button until the count reaches zero. onStop removes pending
 * ticks and onStart posts them again while time remains, so the countdown pauses while the dialog
 * is stopped.
 */
package com.ralvator.john.hummingbird.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;

import com.ralvator.library.R;
import com.ralvator.library.databinding.DialogMyTipOkBinding;
import com.ralvator.library.dialog.CommonDialog;
import com.ralvator.library.skins.SkinManager;

public class SwitchDeviceT24HzDialog extends CommonDialog {

  private DialogMyTipOkBinding binding;

  private SwitchDeviceT24HzDialog tipOkayDialog;
  private TextView tv_tip_content;
  private TextView tv_title;
  private TextView tv_sure;
  private final int TYPE_NO_DELAY = 1;
  private final int TYPE_SHOW_DELAY = 2;

  private int type = TYPE_NO_DELAY;
  /**
   * Created only for TYPE_SHOW_DELAY; otherwise it stays null and both lifecycle hooks skip it.
   */
  private Handler mHandler = null;
  /**
   * Seconds left; it starts at 5 to match the "(5 s)" label and only counts down in
   * TYPE_SHOW_DELAY.
   */
  private int TIMER = 5;
  private String btnStr = "";

  public interface ClickCallback {

    void clickCall(CommonDialog tipOkayDialog);
  }

  public SwitchDeviceT24HzDialog(Context context, int type, ClickCallback clickCallback) {
    super(context, R.style.dialog_theme_center_dispay, R.layout.dialog_my_tip_ok);
      binding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_my_tip_ok, null, false);
      binding.setSkinManager(SkinManager.getInstance());
    if (context instanceof LifecycleOwner) {
        binding.setLifecycleOwner((LifecycleOwner) context);
    }
    mRootView = binding.getRoot();
    setContentView(binding.getRoot());
      tv_title = (TextView) findViewByRootView(R.id.tv_title);
    tipOkayDialog = this;
    this.type = type;
    setCanceledOnTouchOutside(false);
      tv_tip_content = (TextView) findViewByRootView(R.id.tv_tip_content);
    tv_sure = (TextView) findViewByRootView(R.id.tv_sure);

    String tvTitle = ActivityCompat.getString(context, R.string.auto_connect_switch_52_title);
    String tvTipContent = ActivityCompat.getString(context, R.string.auto_connect_switch_52_content);

    this.btnStr = ActivityCompat.getString(context, R.string.w30_work_share_complete);

      tv_title.setText(tvTitle);
      tv_tip_content.setText(tvTipContent);

    try {
      tv_sure.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              // type here is the captured constructor parameter, so a tap does nothing until the
              // countdown ends unless no delay was asked for.
              if (TIMER<=0 || type==TYPE_NO_DELAY){
                if (clickCallback != null) clickCallback.clickCall(tipOkayDialog);
                  else dismiss();
              }
            }
          });
    } catch (Exception ex) {

    }

    if (type == TYPE_NO_DELAY) {

        tv_sure.setText(this.btnStr);

    } else if (type == TYPE_SHOW_DELAY) {

        tv_sure.setText(this.btnStr+"(5 s)");
        // Dimmed to 30% opacity until the count reaches zero.
        tv_sure.setAlpha(0.3f);

      mHandler = new Handler(Looper.getMainLooper());
      // The first tick comes one second after construction.
      mHandler.postDelayed(timerRunnable, 1000);
    }
  }

  private Runnable timerRunnable =
      new Runnable() {
        @Override
        public void run() {
          // Trace: 5 becomes 4 and shows "(4) s", and so on down to "(1) s"; at 0 the button gets
          // full opacity and its bare label back, and the runnable stops posting itself.
          TIMER--;
          if (TIMER > 0) {
            if (tv_sure != null)
                tv_sure.setText(btnStr + String.format("(%d) s", TIMER));
          } else if (TIMER == 0) {
          tv_sure.setAlpha(1f);
            if (tv_sure != null) tv_sure.setText(btnStr);
          }
          if (TIMER > 0) {
            mHandler.postDelayed(this, 1000);
          }
        }
      };

  @Override
  protected void onStart() {
    super.onStart();
    // Removing the runnable first keeps only one tick pending, and a restart waits a full second
    // before the next decrement.
    if (mHandler != null && TIMER > 0) {
      mHandler.removeCallbacks(timerRunnable);
      mHandler.postDelayed(timerRunnable, 1000);
    }
  }

  @Override
  protected void onStop() {
    super.onStop();
    // Stops ticks while the dialog is not visible.
    if (mHandler != null) mHandler.removeCallbacks(timerRunnable);
  }
}
