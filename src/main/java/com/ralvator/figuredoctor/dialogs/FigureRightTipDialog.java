/*
 * Shows an award tip whose image is chosen by app language and skin theme; tapping that image
 * dismisses the dialog. The constructor does all the setup. It inflates the data-bound layout,
 * looks up the views, picks the drawable, then animates the circle background: first a scale-in,
 * then a spin that never ends. onStop cancels that spin, so the constructor and onStop share the
 * rotation field.
 */
package com.ralvator.figuredoctor.dialogs;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;

import com.ralvator.figuredoctor.R;
import com.ralvator.figuredoctor.databinding.DialogFigureRightTipBinding;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.dialog.CommonDialog;
import com.ralvator.library.launguages.utils.LanguageConstants;
import com.ralvator.library.skins.SkinManager;

public class FigureRightTipDialog extends CommonDialog {

    private String TAG = "FigureRightTipDialog";

    private TextView tvToGet;
    private ImageView tvClose, ivCirclrBg;

    private TextView tvTitleTip;
    private TextView tvCongratulationTiele;
    private FrameLayout flContent;
    private TextView tvRemainTimes;

    /**
     * Kept as a field only so onStop can cancel the endless spin; the scale animators are local.
     */
    ObjectAnimator rotation = null;

    private DialogInterface.OnDismissListener onDismissListener;
    private DialogFigureRightTipBinding binding;

    public FigureRightTipDialog(BaseActivity context, DialogInterface.OnDismissListener listener) {
        super(context, R.style.dialog_theme_fade_in, R.layout.dialog_figure_right_tip);

        onDismissListener = listener;

        // The layout is inflated through data binding with SkinManager set, and gets the activity
        // as lifecycle owner when it is one. Its root then becomes mRootView and the content view
        // before initView runs.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_figure_right_tip, null, false);
        binding.setSkinManager(SkinManager.getInstance());
        if (context instanceof LifecycleOwner) {
            binding.setLifecycleOwner((LifecycleOwner) context);
        }
        mRootView = binding.getRoot();
        setContentView(mRootView);
        // initView must run before the image choice below, because the non-Chinese branch and the
        // click listener use the ivFigureAward field it assigns and would otherwise hit null.
        initView();

        // styleType 1 picks the light drawables and any other value picks the ultrax variants. For
        // example, an English UI on a theme with styleType 2 gets figure_award_en_ultrax.
        boolean isWhiteBg = SkinManager.getInstance().currentTheme.get().styleType == 1;
        if (LanguageConstants.isChinaLanguage(ActivityCompat.getString(getContext(),R.string.language))){
            if (isWhiteBg){
                binding.ivFigureAward.setImageDrawable(ActivityCompat.getDrawable(getContext(),R.drawable.figure_award_zhrcn));
            }else {
                binding.ivFigureAward.setImageDrawable(ActivityCompat.getDrawable(getContext(),R.drawable.figure_award_zhrcn_ultrax));
            }
        }else {
            if (isWhiteBg){
                ivFigureAward.setImageDrawable(ActivityCompat.getDrawable(getContext(),R.drawable.figure_award_en));
            }else {
                ivFigureAward.setImageDrawable(ActivityCompat.getDrawable(getContext(),R.drawable.figure_award_en_ultrax));
            }
        }

        ivFigureAward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Both axes grow from 70% to full size over 500 ms and are played together, so the
        // background scales in evenly.
        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(ivCirclrBg,
                View.SCALE_X, 0.7f, 1.0f);
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(ivCirclrBg,
                View.SCALE_Y, 0.7f, 1.0f);
        objectAnimatorX.setDuration(500);
        objectAnimatorY.setDuration(500);


        // One full turn every 1000 ms with a linear interpolator gives constant speed. INFINITE
        // with RESTART repeats the turn from 0 degrees until it is cancelled.
        rotation = ObjectAnimator.ofFloat(ivCirclrBg, View.ROTATION, 0.0F, 360.0F);
        rotation.setDuration(1000);
        rotation.setInterpolator(new LinearInterpolator());
        rotation.setRepeatCount(ObjectAnimator.INFINITE);
        rotation.setRepeatMode(ValueAnimator.RESTART);


        AnimatorSet set = new AnimatorSet();
        set
                .play(objectAnimatorX)
                .with(objectAnimatorY);

        // The spin is chained after the X scale, so it starts once the 500 ms scale-in ends.
        set
                .play(rotation)
                .after(objectAnimatorX);
        set.start();


        // The caller's listener is attached last and fires on any dismiss, including the one from
        // tapping the award image.
        setOnDismissListener(onDismissListener);
    }

    private void initView() {
        tvToGet = (TextView) findViewByRootView(R.id.tvToGet);
        tvClose = (ImageView) findViewByRootView(R.id.tvClose);
        ivCirclrBg = (ImageView) findViewByRootView(R.id.ivCirclrBg);

        tvTitleTip = (TextView) findViewByRootView(R.id.tvTitleTip);
        flContent = (FrameLayout) findViewByRootView(R.id.flContent);
        tvRemainTimes = (TextView) findViewByRootView(R.id.tvRemainTimes);
        tvCongratulationTiele = (TextView) findViewByRootView(R.id.tvCongratulationTiele);
        ivFigureAward = (ImageView) findViewByRootView(R.id.ivFigureAward);
    }

    private ImageView ivFigureAward;

    @Override
    public void onStop() {
        super.onStop();
        // The rotation never ends on its own, so it is cancelled when the dialog stops. The field
        // is cleared so a repeated onStop skips this.
        if (rotation != null) {
            rotation.cancel();
            rotation = null;
        }
    }
}
