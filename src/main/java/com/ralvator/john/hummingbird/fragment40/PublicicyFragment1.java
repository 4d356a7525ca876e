/*
 * Sets up a page whose body text colours an inserted phrase. onCreateView inflates the binding and
 * stores the inflater, container and root view in inherited fields, plus the host activity if that
 * field is still unset. initFragment then fills the text, resizes views on wide screens and swaps
 * the background image by language. initFragment reads binding, so onCreateView must run first.
 */
package com.ralvator.john.hummingbird.fragment40;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.databinding.FragmentPublicity1Binding;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.activitys.BaseFragment;
import com.ralvator.library.launguages.utils.LanguageConstants;
import com.ralvator.library.utils.StringUtil;

public class PublicicyFragment1 extends BaseFragment {

    /**
     * Null until onCreateView inflates the view; initFragment depends on it being set.
     */
    private FragmentPublicity1Binding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        this.container = container;
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        binding = FragmentPublicity1Binding.inflate(inflater, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        if (activity == null) {
            activity = (BaseActivity) getSupportActivity();
        }
        parentView = binding.getRoot();
        return parentView;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_publicity_1;
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        String content = ActivityCompat.getString(getContext(), R.string.publicity_1_content);
        // The spaces on both sides are part of contentAdd, so the highlight below covers them too.
        String contentAdd = " "+ ActivityCompat.getString(getContext(), R.string.publicity_1_content_add)+" ";
        content = String.format(content, contentAdd);
        // Example: template "A%sB" with phrase "X" gives contentAdd " X ", content "A X B",
        // firstIndex 1 and a span from 1 to 4. indexOf finds only the first match, and returns -1
        // when the formatted text lacks the phrase, which falls back to plain text.
        int firstIndex = content.indexOf(contentAdd);
        if (firstIndex!=-1){
            SpannableString ss = new SpannableString(content);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#00F1FE"));
            ss.setSpan(colorSpan, firstIndex, firstIndex+contentAdd.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.tvUsedNum.setText(ss);
        }else {
            binding.tvUsedNum.setText(content);
        }
        // 平板适配
        if (getResources().getConfiguration().smallestScreenWidthDp >= 600) {
            // The casts need ivBg's parent to be a FrameLayout and both text views' parents to be
            // LinearLayouts, or a ClassCastException is thrown. adjustViewBounds with FIT_CENTER
            // keeps the image at full height with its aspect ratio.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) binding.ivBg.getLayoutParams();
            lp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            lp.height = LinearLayout.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            binding.ivBg.setLayoutParams(lp);
            binding.ivBg.setAdjustViewBounds(true);
            binding.ivBg.setScaleType(ImageView.ScaleType.FIT_CENTER);
            LinearLayout.LayoutParams tvParams = (LinearLayout.LayoutParams) binding.tvUsedNum.getLayoutParams();
            // Both text views get the same width and centring so they stay aligned on wide
            // screens.
            tvParams.width = StringUtil.dp2px(311);
            tvParams.gravity = Gravity.CENTER_HORIZONTAL;
            binding.tvUsedNum.setLayoutParams(tvParams);
            LinearLayout.LayoutParams tvParams1 = (LinearLayout.LayoutParams) binding.tvTipTitle.getLayoutParams();
            tvParams1.width = StringUtil.dp2px(311);
            tvParams1.gravity = Gravity.CENTER_HORIZONTAL;
            binding.tvTipTitle.setLayoutParams(tvParams1);
        }
        // When isChinaLanguage returns false, the English drawable replaces whatever image the
        // layout set for ivBg.
        if (!LanguageConstants.isChinaLanguage(getContext())) {
            binding.ivBg.setImageDrawable(ActivityCompat.getDrawable(getContext(), R.drawable.publicity_en_1));
        }
    }
}
