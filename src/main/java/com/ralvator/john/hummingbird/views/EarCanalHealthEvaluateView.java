/*
 * Card view that inflates its layout through data binding, reshapes it for the active skin, and
 * switches between a loading state and a content state. The style type from SkinManager's current
 * theme sets the border margins and transparency in changeTheme. The same style type also decides,
 * in stopLoading and setRemainTimes, whether the light image and the count text appear. Styles 1
 * and 2 are the only handled values; any other leaves those views as inflated.
 */
package com.ralvator.john.hummingbird.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralvator.john.hummingbird.common.BindingUtil;
import com.ralvator.john.hummingbird.databinding.ViewEarCanalHealthEvaluateBinding;
import com.ralvator.library.skins.SkinManager;

public class EarCanalHealthEvaluateView extends ConstraintLayout {

    private ViewEarCanalHealthEvaluateBinding binding;

    private SkinManager skinManager;

    public EarCanalHealthEvaluateView(Context context) {
        super(context);
        init(context);
    }

    public EarCanalHealthEvaluateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EarCanalHealthEvaluateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        // Inflated with attachToParent true, so the layout's views become children of this
        // ConstraintLayout. binding must exist before changeTheme reads it.
        binding = ViewEarCanalHealthEvaluateBinding.inflate(LayoutInflater.from(context), this, true);
        skinManager = SkinManager.getInstance();
        binding.setSkinManager(skinManager);
        changeTheme();
    }

    /**
     * Each branch sets absolute values, so calling this again after a theme change gives the same
     * result as a fresh view.
     */
    public void changeTheme() {
        int styleType = skinManager.currentTheme.get().styleType;
        switch (styleType) {
            case 1:
                styleTypeDefault();
                break;
            case 2:
                styleTypeUltraX();
                break;
        }

    }

    private void styleTypeDefault() {
        try {
            //修改边框距离
            ConstraintLayout.LayoutParams ivBorderParams1 = (ConstraintLayout.LayoutParams) binding.ivBorder1.getLayoutParams();
            ivBorderParams1.topMargin = 0;

            ConstraintLayout.LayoutParams ivBorderParams3 = (ConstraintLayout.LayoutParams) binding.ivBorder3.getLayoutParams();
            ivBorderParams3.bottomMargin = 0;

            ConstraintLayout.LayoutParams ivBorderParams4 = (ConstraintLayout.LayoutParams) binding.ivBorder4.getLayoutParams();
            ivBorderParams4.rightMargin = 0;
            binding.ivBorder1.setAlpha(0.2f);
            binding.ivBorder2.setAlpha(0.2f);
            binding.ivBorder3.setAlpha(0.2f);
            binding.ivBorder4.setAlpha(0.2f);
        } catch (Exception e) {

        }
    }

    private void styleTypeUltraX() {
        try {
            int dp2px = BindingUtil.dp2px(0.5f);
            //修改边框距离
            ConstraintLayout.LayoutParams ivBorderParams1 = (ConstraintLayout.LayoutParams) binding.ivBorder1.getLayoutParams();
            ivBorderParams1.topMargin = dp2px;

            ConstraintLayout.LayoutParams ivBorderParams3 = (ConstraintLayout.LayoutParams) binding.ivBorder3.getLayoutParams();
            ivBorderParams3.bottomMargin = dp2px;

            ConstraintLayout.LayoutParams ivBorderParams4 = (ConstraintLayout.LayoutParams) binding.ivBorder4.getLayoutParams();
            ivBorderParams4.topMargin = dp2px;
            ivBorderParams4.rightMargin = dp2px;
            // The count text is hidden in this style. stopLoading shows it again, and
            // setRemainTimes hides it again for style 2.
            binding.tvNotCount.setVisibility(GONE);

            binding.ivBorder1.setAlpha(0.5f);
            binding.ivBorder2.setAlpha(0.5f);
            binding.ivBorder3.setAlpha(0.5f);
            binding.ivBorder4.setAlpha(0.5f);
        } catch (Exception e) {

        }

    }


    /**
     * In the loading state the spinner shows, viewCard and ivOnlineDoctor go INVISIBLE so they
     * keep their space, and the other content views go GONE.
     */
    public void startLoading() {
        binding.loadingView.setVisibility(VISIBLE);
        binding.viewCard.setVisibility(INVISIBLE);
        binding.ivBorder1.setVisibility(GONE);
        binding.ivBorder2.setVisibility(GONE);
        binding.ivBorder3.setVisibility(GONE);
        binding.ivBorder4.setVisibility(GONE);
        binding.tvTitle.setVisibility(GONE);
        binding.tvContent.setVisibility(GONE);
        binding.tvNotCount.setVisibility(GONE);
        binding.ivLight.setVisibility(GONE);
        binding.ivOnlineDoctor.setVisibility(INVISIBLE);


    }

    public void stopLoading() {
        binding.loadingView.setVisibility(GONE);
        binding.ivOnlineDoctor.setVisibility(VISIBLE);
        binding.viewCard.setVisibility(VISIBLE);
        binding.ivBorder1.setVisibility(VISIBLE);
        binding.ivBorder2.setVisibility(VISIBLE);
        binding.ivBorder3.setVisibility(VISIBLE);
        binding.ivBorder4.setVisibility(VISIBLE);
        binding.tvTitle.setVisibility(VISIBLE);
        binding.tvContent.setVisibility(VISIBLE);
        // The count text becomes visible in every style here; setRemainTimes decides its final
        // visibility.
        binding.tvNotCount.setVisibility(VISIBLE);
        // ivLight appears only in style 2. With any other style value it keeps its previous
        // visibility, which is GONE after startLoading.
        int styleType = skinManager.currentTheme.get().styleType;
        switch (styleType) {
            case 1:
                binding.ivLight.setVisibility(GONE);
                break;
            case 2:
                binding.ivLight.setVisibility(VISIBLE);
                break;
        }

    }


    /**
     * The count text shows only when at least 10 uses remain and the style is 1. For example, 12
     * in style 1 shows it, while 12 in style 2 or 9 in any style hides it. Every branch below
     * overrides the first setVisibility.
     */
    public void setRemainTimes(int leftTimesPreMonth) {
        binding.tvNotCount.setVisibility(VISIBLE);
        if (leftTimesPreMonth >= 10) {
            if (skinManager.currentTheme.get().styleType == 1) {
                binding.tvNotCount.setVisibility(VISIBLE);
            } else {
                binding.tvNotCount.setVisibility(GONE);
            }
        } else {
            binding.tvNotCount.setVisibility(GONE);
        }
    }


    /**
     * setTextSize(float) takes sp, so these sizes follow the user's font scale.
     */
    public void setOldStyle() {
        binding.tvTitle.setTextSize(19f);
        binding.tvContent.setTextSize(15f);
        binding.tvNotCount.setTextSize(14f);
    }
}
