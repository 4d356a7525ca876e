/*
 * Sets up a page that adapts a top image for wide screens and a second image for language.
 * onCreateView inflates the binding and stores the inflater, container and root view in inherited
 * fields, plus the host activity if that field is unset. initFragment then adjusts ivTop and
 * ivTeams. initFragment reads binding, so onCreateView must run first.
 */
package com.ralvator.john.hummingbird.fragment40;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.databinding.FragmentPublicity3Binding;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.activitys.BaseFragment;
import com.ralvator.library.launguages.utils.LanguageConstants;

public class PublicicyFragment3 extends BaseFragment {

    /**
     * Null until onCreateView runs.
     */
    private FragmentPublicity3Binding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        this.container = container;
        // attachToParent is false since the framework adds the returned root to the container
        // itself.
        binding = FragmentPublicity3Binding.inflate(inflater, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        if (activity == null) {
            activity = (BaseActivity) getSupportActivity();
        }
        parentView = binding.getRoot();
        return parentView;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_publicity_3;
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        // 平板适配
        if (getResources().getConfiguration().smallestScreenWidthDp >= 600) {
            // At a smallest width of 600dp or more, ivTop takes full height and keeps its aspect
            // ratio through adjustViewBounds and FIT_CENTER. CENTER_IN_PARENT centres it. The cast
            // needs ivTop's parent to be a RelativeLayout, otherwise a ClassCastException is
            // thrown.
            RelativeLayout.LayoutParams  lp = (RelativeLayout.LayoutParams) binding.ivTop.getLayoutParams();
            lp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            lp.height = LinearLayout.LayoutParams.MATCH_PARENT;
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            binding.ivTop.setLayoutParams(lp);
            binding.ivTop.setAdjustViewBounds(true);
            binding.ivTop.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }

        // When isChinaLanguage returns false, ivTeams shows the English drawable; otherwise it
        // keeps the image set by the layout.
        if (!LanguageConstants.isChinaLanguage(getContext())) {
            binding.ivTeams.setImageDrawable(ActivityCompat.getDrawable(getContext(), R.drawable.publicity_3_certificate3_en));
        }
    }
}
