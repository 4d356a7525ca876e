/*
 * Shows a device model name in its layout, choosing one of two names according to whether the
 * app's language resource string is recognised as a Chinese-language setting.
 */
package com.ralvator.john.hummingbird.fragment40;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.databinding.FragmentYadangRightBinding;
import com.ralvator.library.activitys.BaseFragment;
import com.ralvator.library.launguages.utils.LanguageConstants;

public class YaDangRightFragment extends BaseFragment  implements View.OnClickListener {
    private FragmentYadangRightBinding binding;

    private String TAG="YaDangRightFragment";
    @Override
    public int getLayoutResId() {
        return R.layout.fragment_yadang_right;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Calls the base onCreateView first but discards its view and returns the data-binding
        // root instead.
        super.onCreateView(inflater,container,savedInstanceState);
        binding = DataBindingUtil.inflate(getInflater(), R.layout.fragment_yadang_right, getContainer(), false);
        return binding.getRoot();
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        // The choice is made each time initFragment runs, by reading the language string resource.
        if (LanguageConstants.isChinaLanguage(ActivityCompat.getString(getContext(), R.string.language))) {
            binding.setModelName("Bebird 3 Ultra X");
        }else{
            binding.setModelName("EarSight Ultra X");
        }
    }
}
