package com.ralvator.john.hummingbird.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ralvator.john.hummingbird.R;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.dialog.CommonDialog;

public class DisconnectDeviceDialog extends CommonDialog {

    TextView tv_i_know;
    TextView tv_title_first;
    TextView tv_title_second;

    BaseActivity activity;
    public ConnectCallBack connectCallBack;

    /**
     * Exceptions during setup are swallowed, so the dialog can still be created with some views
     * left unwired. The activity is stored before initView because the Glide load there needs it.
     */
    public DisconnectDeviceDialog(BaseActivity activity,ConnectCallBack connectCallBack,String strTitleFirst,String strTitleSecond) {
        super(activity, R.style.dialog_theme_center_dispay, R.layout.dialog_disconnect_device);
        try {
            this.activity = activity;
            this.connectCallBack = connectCallBack;
            initView(strTitleFirst,strTitleSecond);
            initClickListenner();
        } catch (Exception e) {

        }
    }

    /**
     * A null or empty title leaves the layout's own text in place instead of blanking it.
     */
    private void initView(String strTitleFirst,String strTitleSecond) {
        try {
            tv_i_know = findViewByRootView(R.id.tv_i_know);
            tv_title_first = findViewByRootView(R.id.tv_title_first);
            tv_title_second = findViewByRootView(R.id.tv_title_second);

            if (!TextUtils.isEmpty(strTitleFirst) && tv_title_first != null) {
                tv_title_first.setText(strTitleFirst);
            }

            if (!TextUtils.isEmpty(strTitleSecond) && tv_title_second != null) {
                tv_title_second.setText(strTitleSecond);
            }

            ImageView iv_disconnect = findViewByRootView(R.id.iv_disconnect);
            if (iv_disconnect!=null && activity!=null){
                // RESOURCE caching keeps the decoded GIF on disk, so later openings can skip
                // decoding the drawable.
                Glide.with(activity).asGif()
                        .load(R.drawable.disconnect_device)
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                        .into(iv_disconnect);
            }

        } catch (Exception e) {
        }
    }

    /**
     * If the tv_i_know lookup failed in initView, that button gets no listener and the close icon
     * is left as the way out.
     */
    private void initClickListenner() {
        if (tv_i_know !=null){
            tv_i_know.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The notice closes before the refresh prompt is built, so the two are not
                    // shown at once.
                    dismiss();
                    // Offer a refresh when the callback reports a connection status
                    if (connectCallBack!=null && connectCallBack.getConnectStatus()){
                        new MainRefreshDialog(activity, new MainRefreshDialog.TipDialogOnConfirm() {
                            @Override
                            public void onConfirm() {
                                dismiss();
                                if (connectCallBack!=null){
                                    connectCallBack.refresh();
                                }
                            }
                        }).show();
                    }

                }
            });
        }
        // The close icon is looked up only to check that it exists; the listener is attached by id
        // through the base class.
        ImageView iv_close = findViewByRootView(R.id.iv_close);

        if (iv_close!=null) {
            setOnClickListener(R.id.iv_close, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    /**
     * The caller's answer from getConnectStatus decides whether the refresh prompt follows, and
     * refresh runs once that prompt is confirmed.
     */
    public interface ConnectCallBack{
        void refresh();
        boolean getConnectStatus();
    }
}
