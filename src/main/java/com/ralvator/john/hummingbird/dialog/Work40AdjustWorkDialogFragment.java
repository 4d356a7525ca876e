/*
 * Bottom-anchored dialog that lets the user tune three settings and passes each change to an
 * AdjustCallback: a camera light position from a line slider, a zoom of 1x, 2x or 3x from three
 * buttons, and a lens correction angle from a rotating dial. The starting light and zoom values
 * arrive in the fragment arguments and are read in onCreateView, before onViewCreated uses them to
 * set up tabs, listeners and the first display. One flag per setting records whether it has
 * changed. These flags drive the recover button and decide whether a tap outside the window may
 * dismiss the dialog. Cancel pushes the starting values back through the callback, while recover
 * resets only the tab that is currently selected.
 */
package com.ralvator.john.hummingbird.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.activity40.WorkActivity40;
import com.ralvator.john.hummingbird.databinding.DialogWorkAdjustBottomBinding;
import com.ralvator.john.hummingbird.views.AdjustLineView40;
import com.ralvator.john.hummingbird.views.DialView;
import com.ralvator.library.skins.SkinManager;
import com.ralvator.library.utils.StringUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;

@SuppressLint("LogNotTimber")
public class Work40AdjustWorkDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Set in onCreateView and cleared in onDestroyView; the posted runnables and the click
     * handlers dereference it, so they assume the view still exists.
     */
    private DialogWorkAdjustBottomBinding binding;
    private String TAG = "Work40AdjustWorkDialogFragment";
    /**
     * May stay null: every call to it is guarded, so without a callback the dialog still updates
     * its own views but nothing outside it changes.
     */
    public AdjustCallback adjustCallback;

    /**
     * 原本的参数
     */
    private int originalScalTimes = 1;
    /**
     * -1 is the marker for "no light parameter": it hides the light tab, and restoring is skipped
     * unless the value lies within 0 to 1.
     */
    private float originalCameraLight = -1f;
    /**
     * Nothing shown assigns this after construction, so the dial always starts at 0, and the angle
     * flag is compared with 0 rather than with this field.
     */
    private float originalCorrectAngle = 0f;

    /**
     * 是否可以重置，当前的状态与之前不同时可以重置
     */
    private boolean isRecoverEnableCameraLight = false;
    /**
     * The zoom flag is true only for 2x or 3x and false for 1x, so it measures the change from 1x,
     * not from originalScalTimes.
     */
    private boolean isRecoverEnableScall = false;
    private boolean isRecoverEnableCorrectAngle = false;

    /**
     * 传参构建方法
     */
    public static Work40AdjustWorkDialogFragment newInstance(float cameraLightPosition, int initScallTime) {
        Work40AdjustWorkDialogFragment fragment = new Work40AdjustWorkDialogFragment();
        Bundle args = new Bundle();
        args.putFloat("cameraLight", cameraLightPosition);
        args.putInt("scallTime", initScallTime);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil
                .inflate(inflater, R.layout.dialog_work_adjust_bottom, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // Without arguments the field defaults stay in place: no light tab and a 1x zoom.
        Bundle arguments = getArguments();
        if(arguments!=null){
            originalCameraLight = arguments.getFloat("cameraLight",-1f);
            originalScalTimes = arguments.getInt("scallTime",1);
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any exception in setup is swallowed with no log, so a failure part way through leaves
        // the dialog partly initialised but still shown.
        try{
            initView();
            initListener();
            binding.dialView.setCurrentAngle(originalCorrectAngle);
            try{
                // Posting defers the resize until the layout has been attached and the view's
                // message queue runs it on the UI thread.
                binding.clResetLensesContent.post(new Runnable() {
                    @Override
                    public void run() {
                        try{
                            // widthSc and heightSc are static fields on WorkActivity40; when
                            // either is not positive the dial keeps its XML width, and the
                            // division below cannot hit zero.
                            if(WorkActivity40.widthSc > 0 && WorkActivity40.heightSc > 0){
                                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.dialView.getLayoutParams();
                                BigDecimal bigDecimal = new BigDecimal(WorkActivity40.widthSc);
                                // The width/height ratio is rounded to 2 decimals with HALF_DOWN.
                                // For example, 1080/1920 = 0.5625 becomes 0.56 and takes the last
                                // branch, while 1200/1600 = 0.75 takes the first.
                                double wm = bigDecimal.divide(new BigDecimal(WorkActivity40.heightSc),2, RoundingMode.HALF_DOWN).floatValue();
                                if(wm > 0.7){
                                    // Narrower screens get larger multipliers (1.2, 1.4, 1.56),
                                    // all applied to the screen width minus 32dp in pixels, so the
                                    // dial is wider than that space.
                                    layoutParams.width = (int) (((WorkActivity40.widthSc)-StringUtil.dp2px(32.0f))*1.2);
                                    binding.dialView.setLayoutParams(layoutParams);
                                }else if(wm > 0.6){
                                    layoutParams.width = (int) (((WorkActivity40.widthSc)-StringUtil.dp2px(32.0f))*1.4);
                                    binding.dialView.setLayoutParams(layoutParams);
                                }else{
                                    layoutParams.width = (int) (((WorkActivity40.widthSc)-StringUtil.dp2px(32.0f))*1.56);
                                    binding.dialView.setLayoutParams(layoutParams);
                                }
                            }
                        }catch (Exception e){

                        }
                    }
                });
            }catch (Exception e){

            }
            // The slider asks this callback for its default position, which ties it to the light
            // value passed in.
            binding.adjustCameraLight.setGetUsefullDevice(new AdjustLineView40.GetDefaultPositionInterface() {
                @Override
                public float getDefaultPosition() {
                    return originalCameraLight;
                }
            });
            isRecoverEnableScall = false;
            // For example, originalScalTimes 2 shows "2x".
            binding.tvScalTimesNumber.setText(String.format("%dx",originalScalTimes));
            binding.setCurrentScallTime(originalScalTimes);
            // With no light parameter, a click on the zoom tab is posted so that onClick selects
            // tab 2 and sets the zoom progress once the layout is ready. The light tab also loses
            // its listener so it cannot be selected.
            if(originalCameraLight==-1f){
                //原本就没有光感调节的参数
                binding.setCurrentScallTime(originalScalTimes);
                binding.llScalTimes.post(new Runnable() {
                    @Override
                    public void run() {
                        binding.llScalTimes.callOnClick();
                    }
                });

                binding.llAdjustCameraLight.setOnClickListener(null);
                binding.llAdjustCameraLight.setVisibility(View.GONE);
            }else{
                // Select type 1 is the light tab, 2 the zoom tab and 3 the lens tab, matching the
                // branches in onClick.
                binding.setSelectType(1);
                binding.llAdjustCameraLight.setVisibility(View.VISIBLE);
            }
            binding.setIsRecover(false);
            // Any skin style other than 1 swaps in the alternative line and arrow drawables.
            if(SkinManager.getInstance().currentTheme.get().styleType != 1){
                binding.ivLine.setImageDrawable(ActivityCompat.getDrawable(getContext(),R.drawable.shape_line_2_origin_ultrax));
                binding.ivLensArrow.setImageDrawable(ActivityCompat.getDrawable(getContext(),R.drawable.work40_adjust_lenses_arrow_ultrax));
            }
        }catch (Exception e){

        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Dialog subclass: a press outside the decor view's hit rectangle dismisses the dialog
        // only while all three change flags are false, so unsaved changes keep it open.
        Dialog dialog = new Dialog(requireContext(), R.style.fragment_dialog_theme_bottom2top) {
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Rect rect = new Rect();
                    getWindow().getDecorView().getHitRect(rect);
                    if (!rect.contains((int) event.getX(), (int) event.getY())
                            && !isRecoverEnableScall && !isRecoverEnableCameraLight && !isRecoverEnableCorrectAngle) {
                        dismiss();
                        return true;
                    }
                }
                return super.onTouchEvent(event);
            }
        };
        return dialog;
    }

    @SuppressLint("InlinedApi")
    @Override
    public void onStart() {
        super.onStart();
        // Run on every start: full width, content height, pinned to the bottom, transparent, with
        // no dimming, and the navigation bar hidden in sticky immersive mode.
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setGravity(Gravity.BOTTOM);
                window.setBackgroundDrawableResource(android.R.color.transparent);
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
            // Turning off cancelable stops back-press and the framework's own outside-touch
            // cancel, which leaves the custom onTouchEvent check as the only outside dismissal.
            setCancelable(false);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before onCreateDialog builds the dialog.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.fragment_dialog_theme_bottom2top);
    }

    private void initListener() {
        binding.adjustCameraLight.setAdjustScrollCallback(new AdjustLineView40.AdjustScrollCallback() {
            @SuppressLint("DefaultLocale")
            @Override
            public void scrollCallBack(float position, boolean actionUp) {
                Log.e(TAG,"position:" + position + ",actionUp:" + actionUp);
                // The slider position is scaled by 100 and truncated for both the progress and the
                // label, so 0.456 shows 45.
                binding.cameraLightProgress.setCurrent((int) (position * 100));
                binding.tvCameraLightNumber.setText(String.valueOf((int) (100 * position)));
                if (binding.ivAdjustCameraLightIcon.getVisibility() == View.VISIBLE) {
                    binding.ivAdjustCameraLightIcon.setVisibility(View.INVISIBLE);
                }
                if (adjustCallback != null) {
                    adjustCallback.adjustCameraLight(position,actionUp);
                }

                //用于重置设置的位置，表明当前位置发生改变了。
                isRecoverEnableCameraLight = position != originalCameraLight;
                // The float is compared exactly with the starting value, so the flag clears only
                // when the slider lands on that exact position. The recover state follows the
                // light flag even when another tab is selected.
                binding.setIsRecover(isRecoverEnableCameraLight);
            }
        });

        binding.dialView.setDialAngleCallback(new DialView.DialAngleCallback() {
            @Override
            public void angleCallback(int angle) {
                Log.e(TAG,"回传角度：" + angle + "," + Thread.currentThread().getName());
                // The raw dial angle is folded into 0 to 359. For example, 370 gives 10, -30 gives
                // 330, -370 gives -10 and then 350, and both 360 and 0 give 0, because the last
                // step turns 360 into 0.
                int newAngle = 0;
                if(angle > 0){
                    newAngle = angle > 360 ? (angle % 360) : angle;
                }else{
                    newAngle = angle < -360 ? (angle % 360) : angle;
                    newAngle = 360 + newAngle;
                }
                newAngle = newAngle==360 ? 0 : newAngle;
                // The angle is converted to a percentage of a full turn, rounded HALF_DOWN to a
                // whole number at the scale of newAngle. For example, 90° gives 25, 180° gives 50
                // and 359° gives 100.
                int angePer = new BigDecimal(newAngle).divide(new BigDecimal(3.6), RoundingMode.HALF_DOWN).intValue();
                Log.e(TAG,"angePer:" + angePer);
                binding.lenseProgress.setCurrent(angePer);
                binding.tvCorrectAngleNum.setText(String.format("%d°",newAngle));

                if (binding.ivCorrentLensesIcon.getVisibility() == View.VISIBLE) {
                    binding.ivCorrentLensesIcon.setVisibility(View.INVISIBLE);
                }
                if (adjustCallback != null) {
                    adjustCallback.adjustLenses(newAngle);
                }
                //用于重置设置的位置，表明当前位置发生改变了。
                isRecoverEnableCorrectAngle = newAngle != 0;
                // The flag is true for any angle other than 0, since the starting angle is always
                // 0.
                binding.setIsRecover(isRecoverEnableCorrectAngle);
            }
        });
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.llAdjustCameraLight) {
            //光感
            binding.setSelectType(1);
            // Each tab restores the recover state from its own flag, so the button reflects only
            // the selected setting.
            binding.setIsRecover(isRecoverEnableCameraLight);
        } else if (v.getId() == R.id.llScalTimes) {
            //缩放
            binding.setSelectType(2);
            binding.setIsRecover(isRecoverEnableScall);
            if (!initScallProgress) {
                //用于首次点击设置旋钮和放大倍数
                binding.setCurrentScallTime(originalScalTimes);
                // This first-time setup runs once per fragment instance. It maps the starting zoom
                // to 33, 66 or 100, and any value other than 2 or 3 maps to 33.
                initScallProgress = true;
                int scallProgress;
                if (originalScalTimes == 2) {
                    scallProgress = 66;
                } else if (originalScalTimes == 3) {
                    scallProgress = 100;
                } else {
                    scallProgress = 33;
                }
                binding.scallProgress.setCurrent(scallProgress);
            }
        } else if (v.getId() == R.id.llLenses) {
            //矫正镜片
            binding.setSelectType(3);
            binding.setIsRecover(isRecoverEnableCorrectAngle);
        } else if (v.getId() == R.id.tvScal1) {
            // The zoom buttons update the progress (33, 66 or 100), the label, the bound value and
            // the callback. The shared recover update follows at the end of onClick.
            binding.scallProgress.setCurrent(33);
            binding.tvScalTimesNumber.setText(String.format("%dx",1));
            binding.setCurrentScallTime(1);
            if (adjustCallback != null) {
                adjustCallback.adjustScallTime(1);
            }
            isRecoverEnableScall = false;
        } else if (v.getId() == R.id.tvScal2) {
            binding.scallProgress.setCurrent(66);
            binding.tvScalTimesNumber.setText(String.format("%dx",2));
            binding.setCurrentScallTime(2);
            if (adjustCallback != null) {
                adjustCallback.adjustScallTime(2);
            }
            isRecoverEnableScall = true;
        } else if (v.getId() == R.id.tvScal3) {
            binding.scallProgress.setCurrent(100);
            binding.tvScalTimesNumber.setText(String.format("%dx",3));
            binding.setCurrentScallTime(3);
            if (adjustCallback != null) {
                adjustCallback.adjustScallTime(3);
            }
            isRecoverEnableScall = true;
        } else if (v.getId() == R.id.ivAdjustCancel) {
            //取消按钮恢复之前的值
            if (adjustCallback != null) {
                // On cancel, the light is sent back only if it changed and its starting value is
                // in range. The zoom is always sent back. The angle is sent as 0 only if it
                // changed. dismiss then triggers onDismiss.
                if(isRecoverEnableCameraLight){
                    if(originalCameraLight >= 0f && originalCameraLight <= 1f){
                        adjustCallback.adjustCameraLight(originalCameraLight,true);
                    }
                }
                adjustCallback.adjustScallTime(originalScalTimes);
                if(isRecoverEnableCorrectAngle){
                    adjustCallback.adjustLenses(0f);
                }
            }
            dismiss();
        } else if (v.getId() == R.id.ivAdjustRecover) {
            //重置按钮，恢复到最初的倍数值
            int selectTyoe = binding.getSelectType();
            // Recover acts only on the selected tab. For light, nothing happens when the starting
            // value is outside 0 to 1, for example the -1 marker.
            if (selectTyoe == 1) {
                if(originalCameraLight >= 0f && originalCameraLight <= 1f){
                    //恢复最初进来的位置的光感
                    binding.adjustCameraLight.setPosition(originalCameraLight);
                    // The progress, number and icon return to their untouched look, although the
                    // slider sits at the starting position.
                    binding.cameraLightProgress.setCurrent(0);
                    binding.tvCameraLightNumber.setText("");
                    binding.ivAdjustCameraLightIcon.setVisibility(View.VISIBLE);
                    isRecoverEnableCameraLight = false;
                    if(adjustCallback!=null){
                        adjustCallback.adjustCameraLight(originalCameraLight,true);
                    }
                }
            } else if (selectTyoe == 2) {
                // The progress is set to 0 and then to 33, so it ends on the 1x mark and the zoom
                // returns to 1x, not to originalScalTimes.
                binding.scallProgress.setCurrent(0);
                binding.tvScalTimesNumber.setText(String.format("%dx",1));
                binding.setCurrentScallTime(1);
                isRecoverEnableScall = false;
                binding.scallProgress.setCurrent(33);
                if (adjustCallback != null) {
                    adjustCallback.adjustScallTime(1);
                }
            } else if (selectTyoe == 3) {
                binding.lenseProgress.setCurrent(0);
                binding.tvCorrectAngleNum.setText("");
                binding.ivCorrentLensesIcon.setVisibility(View.VISIBLE);
                isRecoverEnableCorrectAngle = false;
                // The dial is reset to 0° to match the flag and the callback value.
                binding.dialView.setCurrentAngle(0f);
                if(adjustCallback!=null){
                    adjustCallback.adjustLenses(0f);
                }
            }
            // The recover state is cleared after any recover click, even if another tab's flag is
            // still true.
            binding.setIsRecover(false);
        } else if (v.getId() == R.id.ivAdjustOk) {
            dismiss();
        }
        // After a zoom button, the recover state follows the zoom flag set in the branch above.
        if (v.getId() == R.id.tvScal1 || v.getId() == R.id.tvScal2 || v.getId() == R.id.tvScal3) {
            binding.setIsRecover(isRecoverEnableScall);
        }
    }

    /**
     * Maps 1 to 33 and 2 to 66, and any other value, including 0 or a negative, to 100.
     */
    private int getScallTimeProgress(int scalTime) {
        if (scalTime == 1) {
            return 33;
        } else if (scalTime == 2) {
            return 66;
        }
        return 100;
    }

    /**
     * Stays false until the zoom tab is first selected in onClick.
     */
    boolean initScallProgress = false;

    /**
     * All nine clickable views go to the same onClick, which branches on the view id.
     */
    private void initView() {
        binding.llAdjustCameraLight.setOnClickListener(this::onClick);
        binding.llScalTimes.setOnClickListener(this::onClick);
        binding.llLenses.setOnClickListener(this::onClick);

        binding.tvScal1.setOnClickListener(this::onClick);
        binding.tvScal2.setOnClickListener(this::onClick);
        binding.tvScal3.setOnClickListener(this::onClick);

        binding.ivAdjustCancel.setOnClickListener(this::onClick);
        binding.ivAdjustRecover.setOnClickListener(this::onClick);
        binding.ivAdjustOk.setOnClickListener(this::onClick);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The callback hears about every dismissal, whether from cancel, OK or an outside tap.
        super.onDismiss(dialog);
        Log.e(TAG, "弹窗消失了");
        if (adjustCallback != null) {
            adjustCallback.dialogDismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing the binding stops it from holding the destroyed view hierarchy.
        binding = null;
    }

    public int dp2px(float value) {
        // Uses the system display density and truncates the result, so 32dp at density 2.75 gives
        // 88 px.
        return (int) (value * Resources.getSystem().getDisplayMetrics().density);
    }

    public void setAdjustCallback(AdjustCallback adjustCallback) {
        this.adjustCallback = adjustCallback;
    }

    /**
     * adjustLenses takes a float, but the dial passes whole-degree angles from 0 to 359 and cancel
     * or recover pass 0.
     */
    public interface AdjustCallback {
        void adjustCameraLight(float position,boolean actionUp);

        void adjustScallTime(int scallTime);

        void adjustLenses(float position);

        void dialogDismiss();
    }
}
