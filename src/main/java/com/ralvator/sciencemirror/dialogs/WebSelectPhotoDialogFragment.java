/*
 * Shows a bottom-anchored dialog offering take-photo, album and cancel, and reports the choice to
 * a ClickCallback as an int code. onCreateView inflates the data-bound layout and hands it the
 * SkinManager singleton so text and divider colors follow the theme. onViewCreated wires the three
 * clicks and picks a light or dark rounded background for llContent from the same theme, and
 * onStart sizes and styles the window. The callback must be set before the user acts, or the
 * choice is not reported though the dialog still closes.
 */
package com.ralvator.sciencemirror.dialogs;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.ralvator.library.skins.SkinManager;
import com.ralvator.library.utils.DrawableUtils;
import com.ralvator.sciencemirror.R;
import com.ralvator.sciencemirror.databinding.DialogWebSelectPhotoBinding;

public class WebSelectPhotoDialogFragment extends DialogFragment implements View.OnClickListener {

    private String TAG = "WebSelectPhotoDialogFragment";
    private DialogWebSelectPhotoBinding binding;
    public ClickCallback clickCallback;

    /**
     * Codes sent: 0 take photo, 1 album, -1 for the cancel button or a cancel of the dialog
     * itself.
     */
    public interface ClickCallback {
        void clickPosition(int videoType);
    }

    public static WebSelectPhotoDialogFragment newInstance() {
        return new WebSelectPhotoDialogFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_web_select_photo, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // The binding's executeBindings reads currentTheme from this manager to color the views.
        binding.setSkinManager(SkinManager.getInstance());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any exception here is caught and ignored; a null current theme, for example, leaves the
        // click listeners set but llContent's background unchanged.
        try {

            initView();
            initListener();

            Drawable whiteDrawable = DrawableUtils.getShapeDrawable(Color.parseColor("#FFFFFF"), 16, 0);
            Drawable darkDrawable = DrawableUtils.getShapeDrawable(Color.parseColor("#363636"), 16, 0);
            Drawable drawable;
            // Style 1 gets the white drawable and every other style the dark one, matching the
            // binding's style-1 test.
            if (SkinManager.getInstance().currentTheme.get().styleType == 1) {
                drawable = whiteDrawable;
            } else {
                drawable = darkDrawable;
            }
            binding.llContent.setBackground(drawable);
        } catch (Exception e) {

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null when the fragment is not shown as a dialog, and window setup is then
        // skipped.
        if (getDialog() == null || getDialog().getWindow() == null) return;
        Window window = getDialog().getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        // A transparent window background lets llContent's rounded drawable be the visible shape.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.dialog_theme_bottom2top);
        setCancelable(true);
        // Hides the navigation bar in sticky immersive mode while the dialog is shown.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }


    @Override
    public void onClick(View view) {
        // Each choice calls the callback before dismiss(); clicks on other views do nothing.
        if (view.getId() == R.id.tvToTakePhoto) {
            if(clickCallback != null){
                clickCallback.clickPosition(0);
            }
            dismiss();
        }else if (view.getId() == R.id.tvToAlbum) {
            if(clickCallback != null){
                clickCallback.clickPosition(1);
            }
            dismiss();
        } else if (view.getId() == R.id.tvCancel) {
            if(clickCallback != null){
                clickCallback.clickPosition(-1);
            }

            dismiss();
        }
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // Runs when the dialog is cancelled, such as by the back key since setCancelable(true),
        // and reports -1; dismiss() from onClick does not come through here, so the cancel button
        // reports -1 once.
        if(clickCallback != null){
            clickCallback.clickPosition(-1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the binding so it no longer holds the view hierarchy after destruction.
        binding = null;
    }


    private void initView() {
        binding.tvToTakePhoto.setOnClickListener(this::onClick);
        binding.tvToAlbum.setOnClickListener(this::onClick);
        binding.tvCancel.setOnClickListener(this::onClick);
    }

    private void initListener() {


    }

    /**
     * Uses the system display metrics and truncates toward zero: 10 dp at density 2.75 gives 27
     * px.
     */
    public int dp2px(float dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale);
    }


    public void setClickCallback(ClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }
}
