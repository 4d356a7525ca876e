/*
 * Bottom dialog offering take photo, album and cancel, which reports the choice through a
 * ClickCallback. onCreateView inflates the data-bound layout. onViewCreated wires the three
 * buttons to onClick and sets a theme-dependent background, and onStart sizes and places the
 * window once the dialog exists. onClick passes 1 for take photo or 2 for album to the callback,
 * when one is set, then dismisses; cancel only dismisses.
 */
package com.ralvator.figuredoctor.dialogs;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.ralvator.figuredoctor.R;
import com.ralvator.figuredoctor.databinding.DialogWorkFigureSelectPhotoBinding;
import com.ralvator.library.skins.SkinManager;
import com.ralvator.library.utils.DrawableUtils;

public class WorkFigureSelectPhotoDialogFragment extends DialogFragment implements View.OnClickListener {

    private String TAG = "WorkFigureSelectPhotoDialogFragment";

    private DialogWorkFigureSelectPhotoBinding binding;

    public static WorkFigureSelectPhotoDialogFragment newInstance() {
        return new WorkFigureSelectPhotoDialogFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_work_figure_select_photo, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setSkinManager(SkinManager.getInstance());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any exception while wiring views or building the background is caught and ignored, so
        // the sheet can appear without listeners or background.
        try {
            initView();
            initListener();
            Drawable shapeDrawable = DrawableUtils.getShapeDrawable(Color.parseColor("#FFFFFF"), 16f, 0);
            //按主题选择背景
            boolean isWhiteBg = SkinManager.getInstance().currentTheme.get().styleType == 1;
            Drawable drawable;

            // styleType 1 keeps the white shape built above; any other theme builds the same shape
            // in #363636.
            if (isWhiteBg) {
                drawable = shapeDrawable;
            } else {
                drawable = DrawableUtils.getShapeDrawable(Color.parseColor("#363636"), 16f, 0);
            }
            binding.llContent.setBackground(drawable);

        } catch (Exception e) {

        }
    }

    private void initListener() {

    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null when the fragment is not shown as a dialog, and then there is no
        // window to style.
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        // A transparent window background leaves only the content's own background visible behind
        // the sheet.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.dialog_theme_bottom2top);
        setCancelable(true);
        View decorView = window.getDecorView();
        // Immersive sticky with hide navigation keeps the navigation bar hidden while the sheet is
        // open, showing it only briefly after a swipe.
        int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |     //隐藏导航栏
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        decorView.setSystemUiVisibility(uiOptions);
    }

    /**
     * This is a plain field that is not saved in arguments, so an instance the framework recreates
     * starts without it. While it is null, the photo and album buttons just dismiss.
     */
    public WorkFigureSelectPhotoDialogFragment.ClickCallback clickCallback;

    @Override
    public void onClick(View v) {
        // The choice is reported before dismiss is called.
        if (v.getId() == R.id.tvToTakePhoto) {
            if (clickCallback != null) {
                clickCallback.clickPosition(1);
            }
            dismiss();
        } else if (v.getId() == R.id.tvToAlbum) {
            if (clickCallback != null) {
                clickCallback.clickPosition(2);
            }
            dismiss();
        } else if (v.getId() == R.id.tvCancel) {
            dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        binding.tvToTakePhoto.setOnClickListener(this::onClick);
        binding.tvToAlbum.setOnClickListener(this::onClick);
        binding.tvCancel.setOnClickListener(this::onClick);
    }

    public interface ClickCallback {
        public void clickPosition(int position);
    }

    /**
     * Converts dp using the system display density rather than this fragment's context, and
     * truncates the result. For example, 10.5 dp at density 2.75 gives 28.875, which is returned
     * as 28.
     */
    public int dp2px(float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale);
    }

    public void setClickCallback(WorkFigureSelectPhotoDialogFragment.ClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

}
