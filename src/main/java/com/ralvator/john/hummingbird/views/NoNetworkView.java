/*
 * Placeholder shown when there is no network, with a refresh text that forwards taps to a
 * ClickListener. The layout is inflated in onAttachedToWindow, so binding and its child views
 * exist only after the first attach. Each attach rebinds the skin manager and lifecycle owner and
 * registers the click handler again.
 */
package com.ralvator.john.hummingbird.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewTreeLifecycleOwner;

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.databinding.ViewNoNetworkBinding;
import com.ralvator.library.skins.SkinManager;
import com.ralvator.library.utils.StringUtil;

public class NoNetworkView extends LinearLayout {

    private Context context;
    private String TAG = "NoNetworkView";
    private ViewNoNetworkBinding binding;
    /**
     * Read at click time, so a listener set either before or after attach is used.
     */
    private ClickListener onClickListenerTv;


    public NoNetworkView(Context context) {
        this(context, null);
    }

    public NoNetworkView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }


    @Override
    protected void onAttachedToWindow() {


        super.onAttachedToWindow();
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        context = getContext();


        // The layout is inflated and added as a child on the first attach only.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.view_no_network, this, true);
        }
        // 尝试获取生命周期所有者
        if (ViewTreeLifecycleOwner.get(this) != null) {
            // The owner is looked up from this view through its ancestors, so it is found only
            // when the view sits under a host that registered one.
            binding.setLifecycleOwner(ViewTreeLifecycleOwner.get(this));
        } else {
            Log.e(TAG, "error: lifecycleOwner = nul");
        }


        SkinManager skinManager = SkinManager.getInstance();
        binding.setSkinManager(skinManager);

        binding.tvRefresh.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListenerTv != null) {
                    onClickListenerTv.onCall();
                }
            }
        });
    }

    public void setRefreshOnClickListener(ClickListener onClickListener) {
        onClickListenerTv = onClickListener;
    }

    public interface ClickListener {
        void onCall();
    }


    /**
     * Needs binding, so it must run after the view has been attached. It sets the text sizes in sp
     * and makes the image 139dp square, assigning the params back so the image is laid out again.
     */
    public void setOldStyle() {
        binding.tvRefresh.setTextSize(17f);
        binding.tvNetErrorTip.setTextSize(15f);
        LinearLayout.LayoutParams ivParams = (LinearLayout.LayoutParams) binding.ivNotNet.getLayoutParams();
        ivParams.width = StringUtil.dp2px(139f);
        ivParams.height = StringUtil.dp2px(139f);
        binding.ivNotNet.setLayoutParams(ivParams);

    }


}
