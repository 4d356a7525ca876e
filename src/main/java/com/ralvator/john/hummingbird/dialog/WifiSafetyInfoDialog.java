/*
 * Shows a notice about Wi-Fi safety whose acknowledge button stays locked during a three-second
 * countdown. The constructor fills in the title, the text and the dimmed button label "(3s)", then
 * posts timerRunnable on the main looper. Each run lowers TIMER, updates the label and reposts
 * itself until TIMER reaches 0, when the button becomes fully opaque and clickable. onStop removes
 * any pending run.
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

public class WifiSafetyInfoDialog extends CommonDialog {
    private WifiSafetyInfoDialog tipOkayDialog;
    private TextView tv_tip_content;
    private TextView tv_title;

    private TextView tv_sure;
    private DialogMyTipOkBinding binding;

    private Handler mHandler = null;

    /**
     * Seconds left before the button accepts clicks; the click handler and the runnable both read
     * it, and both run on the main thread.
     */
    private int TIMER = 3;
    private String btnStr = "";

    public WifiSafetyInfoDialog(Context context, ClickCallback clickCallback) {
        super(context, R.style.dialog_theme_center_dispay, R.layout.dialog_my_tip_ok);
        LayoutInflater mInflater = LayoutInflater.from(context);
        binding = DataBindingUtil.inflate(mInflater, R.layout.dialog_my_tip_ok, null, false);
        binding.setSkinManager(SkinManager.getInstance());

        if (context instanceof LifecycleOwner) {
            binding.setLifecycleOwner((LifecycleOwner) context);
        }
        mRootView = binding.getRoot();
        setContentView(binding.getRoot());
        tv_title = findViewByRootView(R.id.tv_title);

        tipOkayDialog = this;
        setCanceledOnTouchOutside(false);
        tv_tip_content = findViewByRootView(R.id.tv_tip_content);


        tv_sure = findViewByRootView(R.id.tv_sure);
        String title = ActivityCompat.getString(context, R.string.wifi_safety_title);
        String tip = ActivityCompat.getString(context, R.string.wifi_safety_content);
        btnStr = ActivityCompat.getString(context, R.string.btn_known);
        tv_title.setText(title);
        tv_tip_content.setText(tip);

        try {
            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks are ignored while the countdown runs; once it has ended, the
                    // callback, if any, receives the dialog before it is dismissed.
                    if (TIMER <= 0) {
                        if (clickCallback != null) {
                            clickCallback.clickCall(tipOkayDialog);
                            dismiss();
                        } else {
                            dismiss();
                        }
                    }

                }
            });
        } catch (Exception e) {
        }

        if (tv_sure != null) {
            tv_sure.setText(btnStr + String.format(" (%ds)", TIMER));
        }
        // The button is drawn at 30% opacity to show it is locked until the countdown ends.
        tv_sure.setAlpha(0.3f);
        mHandler = new Handler(Looper.getMainLooper());
        // The countdown starts when the dialog is built, not when it is shown. The field
        // initializer for timerRunnable has already run, so the posted runnable is not null.
        mHandler.postDelayed(timerRunnable, 1000);

    }

    /**
     * Starting from 3, the first run shows "(2s)" after one second, the second shows "(1s)", and
     * the third reaches 0, restores full opacity and the plain label, and does not repost.
     */
    private Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            TIMER--;
            if (TIMER > 0) {
                if (tv_sure != null) {
                    tv_sure.setText(btnStr + String.format(" (%ds)", TIMER));
                }
            } else if (TIMER == 0) {
                tv_sure.setAlpha(1f);
                if (tv_sure != null) {
                    tv_sure.setText(btnStr);
                }
            }
            if (TIMER > 0) {
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    public interface ClickCallback {
        public void clickCall(CommonDialog dialog);
    }

    /**
     * Removing the pending runnable stops the countdown from ticking after the dialog stops.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (mHandler != null) {
            mHandler.removeCallbacks(timerRunnable);
        }
    }
}
