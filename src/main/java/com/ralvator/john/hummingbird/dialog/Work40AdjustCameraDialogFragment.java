/*
 * A bottom-anchored dialog fragment lets the user adjust the camera light with an AdjustLineView40
 * slider and return to the starting value. newInstance stores the starting value in the arguments,
 * and onCreateView reads it back into originalCameraLight. Every slider movement is forwarded to
 * the caller's AdjustCallback and toggles the recover state bound to the layout. Cancel sends the
 * original value back when it was changed, recover resets the slider, and OK keeps the current
 * value. A touch outside the window dismisses the dialog only while the value is unchanged.
 */
package com.ralvator.john.hummingbird.dialog;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.databinding.DialogWorkAdjustCameraLightBinding;
import com.ralvator.john.hummingbird.views.AdjustLineView40;

public class Work40AdjustCameraDialogFragment extends DialogFragment implements View.OnClickListener {
    private String TAG = "Work40AdjustCameraDialogFragment";

    /**
     * -1 means no starting value was supplied; the range check 0..1 used below keeps this default
     * from ever being sent to the callback.
     */
    private float originalCameraLight = -1;
    /**
     * True while the slider sits at a value different from the original. It drives the recover
     * state in the layout and blocks dismissal by an outside touch.
     */
    private boolean isRecoverEnableCameraLight = false;

    private DialogWorkAdjustCameraLightBinding binding;

    public static Work40AdjustCameraDialogFragment newInstance(float originalCameraLight) {
        Work40AdjustCameraDialogFragment fragment = new Work40AdjustCameraDialogFragment();
        Bundle args = new Bundle();
        // Keeping the value in the arguments bundle lets it survive the system recreating the
        // fragment.
        args.putFloat("cameraLight", originalCameraLight);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_work_adjust_camera_light, parent, false);
        Bundle arguments = getArguments();
        if (arguments != null) {
            originalCameraLight = arguments.getFloat("cameraLight", -1);
        }
        return binding.getRoot();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            initView();
            initListener();
            // The slider asks this provider for its default position, which is the original light
            // value.
            binding.adjustCameraLight.setGetUsefullDevice(new AdjustLineView40.GetDefaultPositionInterface() {
                @Override
                public float getDefaultPosition() {
                    return originalCameraLight;
                }
            });
            // The layout starts in the unchanged state.
            binding.setIsRecover(false);
        } catch (Exception e) {
        }

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext(), R.style.fragment_dialog_theme_bottom2top) {
            @Override
            public boolean onTouchEvent(@NonNull MotionEvent event) {
                Log.e(TAG, "\u70b9\u51fb\u4e86onTouchEvent");
                // Only the initial press is tested; the other touch actions go straight to the
                // default handling.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    // 获取对话框 DecorView 的点击区域
                    Rect rect = new Rect();
                    Window window = this.getWindow();
                    View decorView = window.getDecorView();
                    decorView.getHitRect(rect);
                    // A touch outside the window's hit rectangle closes the dialog only when
                    // nothing changed; after a change the touch is passed on, and because the
                    // fragment is not cancelable it leaves the dialog open.
                    if (rect.contains((int) event.getX(), (int) event.getY())) {
                        // 点击事件在 View 的可见区域内部
                        Log.e(TAG, "\u70b9\u51fb\u4e86onTouchEvent\u5185\u90e8");
                    } else {
                        // 点击事件不在 View 的可见区域内部
                        if (!isRecoverEnableCameraLight) {
                            dismiss();
                            return true;
                        }
                    }
                }
                return super.onTouchEvent(event);
            }
        };

        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();

        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            // Full width and content height with bottom gravity make the dialog a sheet along the
            // bottom edge; the transparent background and cleared dim leave the screen behind it
            // visible.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setWindowAnimations(R.style.dialog_theme_bottom2top);
            // Back presses and outside touches do not cancel the dialog, so closing it goes
            // through the buttons or the override above.
            setCancelable(false);

            // 获取 DecorView
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // 隐藏导航栏
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY // 启用沉浸模式
            );
        }
    }

    private void initListener() {
        binding.adjustCameraLight.setAdjustScrollCallback(new AdjustLineView40.AdjustScrollCallback() {
            @Override
            public void scrollCallBack(float position, boolean actionUp) {
                Log.e(TAG, "position:" + position + ",actionUp:" + actionUp);
                // Every slider movement, not only the final release, is forwarded with its
                // actionUp flag.
                if (adjustCallback != null) {
                    adjustCallback.adjustCameraLight(position, actionUp);
                }
                // Exact float comparison means only a position equal to the original clears the
                // changed state.
                if (position != originalCameraLight) {
                    isRecoverEnableCameraLight = true;
                } else {
                    isRecoverEnableCameraLight = false;
                }
                binding.setIsRecover(isRecoverEnableCameraLight);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivAdjustCancel) {
            // Cancel sends the original value back with actionUp true only if the user changed it
            // and the value is within 0..1, then closes the dialog.
            if (adjustCallback != null && isRecoverEnableCameraLight) {
                if (originalCameraLight >= 0 && originalCameraLight <= 1) {
                    adjustCallback.adjustCameraLight(originalCameraLight, true);
                }
            }
            dismiss();
        } else if (v.getId() == R.id.ivAdjustRecover) {
            // Recover moves the slider back, clears the changed state and sends the original
            // value, but only when a valid original in 0..1 was supplied.
            if (originalCameraLight >= 0 && originalCameraLight <= 1) {
                binding.adjustCameraLight.setPosition(originalCameraLight);
                isRecoverEnableCameraLight = false;
                binding.setIsRecover(false);
                if (adjustCallback != null) {
                    adjustCallback.adjustCameraLight(originalCameraLight, true);
                }
            }
        } else if (v.getId() == R.id.ivAdjustOk) {
            // OK closes the dialog and keeps whatever value the slider last reported.
            dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        binding.ivAdjustCancel.setOnClickListener(this::onClick);
        binding.ivAdjustRecover.setOnClickListener(this::onClick);
        binding.ivAdjustOk.setOnClickListener(this::onClick);
    }

    /**
     * Uses the system display density and truncates the result; for example, 10 dp at density 2.75
     * gives 27.5, returned as 27.
     */
    public int dp2px(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density);
    }

    /**
     * Not saved in the arguments, so after the fragment is recreated it stays null until set
     * again, and slider changes then reach no one.
     */
    public AdjustCallback adjustCallback;

    public void setAdjustCallback(AdjustCallback adjustCallback) {
        this.adjustCallback = adjustCallback;
    }

    public interface AdjustCallback {
        public void adjustCameraLight(float value, boolean actionUp);
    }

}
