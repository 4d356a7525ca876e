package com.ralvator.john.hummingbird.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.ralvator.john.hummingbird.databinding.View404Binding;
import com.ralvator.library.skins.SkinManager;
import com.ralvator.library.utils.StringUtil;

/**
 * The "server error" state of a page: the skinned view_404 picture and message.
 */
public class Server404VIew extends LinearLayout {

    private final View404Binding binding;

    public Server404VIew(Context context) {
        this(context, null);
    }

    public Server404VIew(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        binding = View404Binding.inflate(LayoutInflater.from(context), this, true);
        binding.setSkinManager(SkinManager.getInstance());
    }

    /**
     * Larger text and picture for the large-font mode, as NoNetworkView does.
     */
    public void setOldStyle() {
        binding.tvServerError.setTextSize(15f);
        LinearLayout.LayoutParams ivParams = (LinearLayout.LayoutParams) binding.ivServerError.getLayoutParams();
        ivParams.width = StringUtil.dp2px(139f);
        ivParams.height = StringUtil.dp2px(139f);
        binding.ivServerError.setLayoutParams(ivParams);
    }
}
