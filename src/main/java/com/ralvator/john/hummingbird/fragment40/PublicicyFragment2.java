/*
 * Sets up a page whose only runtime change is choosing images by language. onCreateView inflates
 * the binding and stores the inflater, container and root view in inherited fields, plus the host
 * activity if that field is unset. initFragment then swaps four images. initFragment reads
 * binding, so onCreateView must run first.
 */
package com.ralvator.john.hummingbird.fragment40;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.databinding.FragmentPublicity2Binding;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.activitys.BaseFragment;
import com.ralvator.library.launguages.utils.LanguageConstants;

public class PublicicyFragment2 extends BaseFragment {

    /**
     * Null until onCreateView runs.
     */
    private FragmentPublicity2Binding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        this.container = container;
        binding = FragmentPublicity2Binding.inflate(inflater, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        if (activity == null) {
            // Only runs while the inherited field is unset, so an activity set earlier is kept.
            activity = (BaseActivity) getSupportActivity();
        }
        parentView = binding.getRoot();
        return parentView;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_publicity_2;
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        // When isChinaLanguage returns false, all four image views get English drawables;
        // otherwise the images set by the layout stay as they are.
        if (!LanguageConstants.isChinaLanguage(getContext())) {
            binding.ivMatherDaughter.setImageDrawable(ActivityCompat.getDrawable(getContext(), R.drawable.publicity_2_mather_daughter_en));
            binding.ivMather.setImageDrawable(ActivityCompat.getDrawable(getContext(), R.drawable.publicity_2_mather_en));
            binding.ivGrandMather.setImageDrawable(ActivityCompat.getDrawable(getContext(), R.drawable.publicity_2_grandma_en));
            binding.ivFather.setImageDrawable(ActivityCompat.getDrawable(getContext(), R.drawable.publicity_2_mather_father_en));
        }
    }
}
