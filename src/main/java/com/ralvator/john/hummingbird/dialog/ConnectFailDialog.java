/*
 * Shows a centered dialog after a failed connection, offering a retry and a second action reported
 * through onToSystem. The retry button appears only while failTimes is at most 1. A
 * theme-dependent GIF hint is loaded into the image, and each exit, including a cancel, reports
 * one callback before the dialog closes.
 */
package com.ralvator.john.hummingbird.dialog;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;

import com.bumptech.glide.Glide;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.databinding.DialogConnectFailBinding;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.dialog.CommonDialog;
import com.ralvator.library.skins.SkinManager;

public class ConnectFailDialog extends CommonDialog {

    private TextView tvConnectAgain, tvConnectByHandle;
    private ImageView ivConnectTip;
    private BaseActivity activity;
    private CommonDialog commonDialog;
    private ConnectFailCallback connectFailCallback;
    /**
     * Read once in initView to decide whether retry is offered.
     */
    private int failTimes;
    DialogConnectFailBinding binding;

    public ConnectFailDialog(BaseActivity activity, int failTimes, ConnectFailCallback connectFailCallback) {
        super(activity, R.style.dialog_theme_center_dispay, R.layout.dialog_connect_fail);
        this.activity = activity;
        this.commonDialog = this;
        this.connectFailCallback = connectFailCallback;
        this.failTimes = failTimes;
        binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_connect_fail, null, false);
        binding.setSkinManager(SkinManager.getInstance());
        if (activity instanceof LifecycleOwner) {
            binding.setLifecycleOwner(activity);
        }
        mRootView = binding.getRoot();
        setContentView(binding.getRoot());
        initView();
        setCanceledOnTouchOutside(false);
        // Outside touches are disabled, so this fires on a back press or a programmatic cancel,
        // and either one counts as a request to try again.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (connectFailCallback != null) {
                    connectFailCallback.onTryAgain();
                }
                dialogInterface.dismiss();
            }
        });
    }

    private void initView() {
        tvConnectAgain = findViewByRootView(R.id.tvConnectAgain);
        tvConnectByHandle = findViewByRootView(R.id.tvConnectByHandle);
        ivConnectTip = findViewByRootView(R.id.ivConnectTip);
        // styleType 1 picks one GIF and every other theme value picks the alternate; Glide loads
        // it into ivConnectTip as an animated image.
        if (SkinManager.getInstance().currentTheme.get().styleType == 1) {
            Glide.with(activity).asGif().load(R.drawable.connect_handle_tip).into(ivConnectTip);
        } else {
            Glide.with(activity).asGif().load(R.drawable.connect_handle_tip_ultrax).into(ivConnectTip);
        }
        tvConnectAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (connectFailCallback != null) {
                    connectFailCallback.onTryAgain();
                }
                dismiss();
            }
        });
        tvConnectByHandle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (connectFailCallback != null) {
                    // This dialog is passed to the callback before it is dismissed.
                    connectFailCallback.onToSystem(commonDialog);
                }
                dismiss();
            }
        });
        // A failTimes of 0 or 1 shows retry; from 2 on the button leaves the layout and only the
        // second action remains, though a back press still calls onTryAgain.
        if (failTimes <= 1) {
            // 显示重试按钮
            tvConnectAgain.setVisibility(View.VISIBLE);
        } else {
            // 隐藏重试按钮
            tvConnectAgain.setVisibility(View.GONE);
        }
    }

    public interface ConnectFailCallback {

        void onTryAgain();

        void onToSystem(CommonDialog dialog);
    }
}
