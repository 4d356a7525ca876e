/*
 * Centered dialog that shows the accessory needed for a nursing mode: oral mode and nose mode each
 * get their own tip text and animated GIF, with the GIF picked by the current skin style. The
 * layout is inflated through data binding with the skin manager bound in, and the ready button
 * simply dismisses the dialog.
 */
package com.ralvator.john.hummingbird.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;

import com.bumptech.glide.Glide;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.databinding.DialogWork40ComponetBinding;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.bean.GenerateWorkData;
import com.ralvator.library.dialog.CommonDialog;
import com.ralvator.library.skins.SkinManager;

public class Work40ComponetDialog extends CommonDialog {

    private DialogWork40ComponetBinding binding;
    private TextView tvReady;
    private ImageView ivComponet;
    private TextView tvComponetTypeTip;
    private String TAG = "Work40ComponetDialog";

    public interface ClickInterface{
        void goToBuy();
    }

    public Work40ComponetDialog(BaseActivity context, int type, ClickInterface clickInterface) {
        super(context, R.style.dialog_theme_center_dispay, R.layout.dialog_work40_componet);
        // Inflated with no parent, so the root gets no layout params from a container.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_work40_componet, null, false);
        binding.setSkinManager(SkinManager.getInstance());
        // The lifecycle owner is set only when the context provides one, which lets bound
        // observable data update the view.
        if (context instanceof LifecycleOwner) {
            binding.setLifecycleOwner((LifecycleOwner) context);
        }
        // mRootView is set to the binding root before the findViewByRootView lookups below.
        mRootView = binding.getRoot();
        setContentView(binding.getRoot());

        ivComponet = findViewByRootView(R.id.ivComponet);
        tvReady = findViewByRootView(R.id.tvReady);
        tvComponetTypeTip = findViewByRootView(R.id.tvComponetTypeTip);

        // A type other than oral or nose leaves the tip text and the image as the layout defines
        // them.
        if (type == GenerateWorkData.NURSE_MODE_ORAL) {
            tvComponetTypeTip.setText(ActivityCompat.getString(getContext(),R.string.work40_confirm_have_oral_presser));
            if(SkinManager.getInstance().currentTheme.get().styleType == 1){
                //默认皮肤
                Glide.with(context).asGif().load(R.drawable.work40_oral_cover).into(ivComponet);
            }else{
                //科技感皮肤
                Glide.with(context).asGif().load(R.drawable.work40_oral_cover_ultrax).into(ivComponet);
            }
        } else if (type == GenerateWorkData.NURSE_MODE_NOSE) {
            tvComponetTypeTip.setText(ActivityCompat.getString(getContext(),R.string.work40_confirm_have_norse_watcher));
            // As in the oral branch, style 1 (the default skin) gets the plain GIF and any other
            // style gets the ultrax GIF.
            if(SkinManager.getInstance().currentTheme.get().styleType == 1){
                Glide.with(context).asGif().load(R.drawable.work40_norse_cover).into(ivComponet);
            }else{
                Glide.with(context).asGif().load(R.drawable.work40_norse_cover_ultrax).into(ivComponet);
            }
        }

        // The ready button only closes the dialog; it reports nothing back to the caller.
        tvReady.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

}
