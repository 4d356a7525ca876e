/*
 * Header bar for a work screen that is built on its first attach to a window. It inflates a
 * data-bound layout, gets a WorkViewModel40 through the view tree's ViewModelStore owner, and
 * observes that model's LiveData to restyle the title, mode icon, back button and right-hand
 * controls. User input flows back the other way: the back button asks the host activity to finish,
 * and the right-hand area opens a mode popup that writes the chosen mode into the view model and
 * AppApplication. The observers share lastMode and lastNurseMode so they can react to transitions
 * rather than only to the current value.
 */
package com.ralvator.john.hummingbird.works40;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.activity.WorkParentActivity;
import com.ralvator.john.hummingbird.activity40.WorkActivity40;
import com.ralvator.john.hummingbird.base.AppApplication;
import com.ralvator.john.hummingbird.databinding.ViewWorkTop40Binding;
import com.ralvator.john.hummingbird.dialog.WorkSelectNurseModeDialog40;
import com.ralvator.john.hummingbird.interfaces.TouchViewInterface;
import com.ralvator.john.hummingbird.popupwindows.SelectWorkModePopup;
import com.ralvator.john.hummingbird.viewmodels.WorkViewModel40;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.bean.GenerateWorkData;
import com.ralvator.library.utils.DrawableUtils;
import com.ralvator.library.utils.HawkUtil;
import com.ralvator.library.utils.ToastUtils;

/**
 * Implements OnClickListener itself so one onClick handles both the back button and the right-hand
 * mode area, dispatching by view id.
 */
public class WorkTopView40 extends FrameLayout implements View.OnClickListener {
    private String TAG = "WorkTopView40";

    /**
     * Mode seen by the previous currentMode40 callback. Starting at standard means the first
     * non-old value leaves the text sizes as inflated.
     */
    private int lastMode = GenerateWorkData.MODE40_STANDARD;

    /**
     * Previous nurse mode, compared in the nurseMode observer to detect a return from acne mode to
     * ear mode.
     */
    private int lastNurseMode = GenerateWorkData.NURSE_MODE_EAR;


    /**
     * Null until the first attach succeeds far enough to inflate; onAttachedToWindow also uses it
     * as its "already set up" flag.
     */
    ViewWorkTop40Binding binding;

    private WorkViewModel40 workViewModel;
    private Context context;

    private WorkSelectNurseModeDialog40 workSelectNurseModeDialog = null;//选择洗护模式

    /**
     * Set through setBaseActivity. onClick casts it to WorkActivity40, and the nurse-mode dialog
     * is constructed with it.
     */
    private BaseActivity activity;
    public TouchViewInterface touchViewInterface;

    /**
     * All three constructors call initView, whose body is empty, so real setup happens in
     * onAttachedToWindow.
     */
    public WorkTopView40(Context context) {
        super(context);
        initView();
    }

    public WorkTopView40(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public WorkTopView40(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Returns early on a later attach, so the layout is not inflated again and the observers
        // are not registered a second time.
        if (binding != null) {
            return;
        }
        try {

            LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            context = getContext();
            // Inflated here because the ViewTree owners used below are looked up through the
            // attached parents. The layout is inflated and added only on the first attach.
            binding = DataBindingUtil.inflate(layoutInflater, R.layout.view_work_top40, this, true);
            // Sizes the spacer to the status bar height so the title content sits below it; the
            // cast requires viewTopStatus to live inside a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding
                    .viewTopStatus.getLayoutParams();
            layoutParams.height = AppApplication.getInstance().getStatusBarHeight();

            binding.ivBack.setOnClickListener(this);

            // NewInstanceFactory scoped to the nearest ViewModelStoreOwner up the view tree, so
            // views under the same owner get the same WorkViewModel40 instance.
            workViewModel = new ViewModelProvider(ViewTreeViewModelStoreOwner.get(this), new ViewModelProvider.NewInstanceFactory()).get(WorkViewModel40.class);
            binding.setWorkViewModel(workViewModel);
            // Every observe call below passes this same owner; any exception thrown during setup
            // is caught and logged by the catch at the end.
            if (ViewTreeLifecycleOwner.get(this) != null)
                binding.setLifecycleOwner(ViewTreeLifecycleOwner.get(this));
            else {
                Log.e(TAG, "error: lifecycleOwner = nul");
            }
            //当前模式
            workViewModel.currentMode40.observe(ViewTreeLifecycleOwner.get(this), new Observer<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    // MODE40_OLD and MODE40_OLD_MINE share the old-mode icon; any other value
                    // leaves the icon unchanged.
                    if (integer == GenerateWorkData.MODE40_STANDARD) {
                        binding.ivChangeMode.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.work40_change_mode_standard_right_title));
                    } else if (integer == GenerateWorkData.MODE40_OLD || integer == GenerateWorkData.MODE40_OLD_MINE) {
                        binding.ivChangeMode.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.work40_change_mode_old_right_title));
                    } else if (integer == GenerateWorkData.MODE40_CHILD) {
                        binding.ivChangeMode.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.work40_change_mode_child_right_title));
                    }

                    // Text sizes and the back icon change only when entering or leaving
                    // MODE40_OLD. For example, OLD to STANDARD gives sizes 15/24 and the normal
                    // icon, while STANDARD to CHILD skips the block. OLD_MINE to STANDARD also
                    // skips it, because only MODE40_OLD is tested against lastMode.
                    if (lastMode == GenerateWorkData.MODE40_OLD || integer == GenerateWorkData.MODE40_OLD || integer == GenerateWorkData.MODE40_OLD_MINE) {
                        if (integer == GenerateWorkData.MODE40_OLD || integer == GenerateWorkData.MODE40_OLD_MINE) {
                            binding.tvTitle.setTextSize(18);
                            binding.tvRecordTime.setTextSize(28);
                            binding.ivBack.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.iv_back_white_old));
                        } else {
                            binding.tvTitle.setTextSize(15);
                            binding.tvRecordTime.setTextSize(24);
                            binding.ivBack.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.iv_back_white));
                        }
                    }
                    lastMode = integer;
                }
            });

            workViewModel.locked.observe(ViewTreeLifecycleOwner.get(this), new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean locked) {
                    // The lock only dims and disables the header in child mode; in other modes a
                    // lock change does nothing here.
                    if (workViewModel.currentMode40.getValue() == GenerateWorkData.MODE40_CHILD) {
                        if (locked) {
                            binding.ivChangeMode.setAlpha(0.3f);
                            binding.ivBack.setAlpha(0.3f);
                            binding.ivTitleRight.setAlpha(0.3f);
                        } else {
                            binding.ivChangeMode.setAlpha(1);
                            binding.ivBack.setAlpha(1);
                            binding.ivTitleRight.setAlpha(1);
                        }

                        // Disabling clicks on the back button, the right area and the title blocks
                        // navigation while locked; unlocking restores them.
                        binding.ivBack.setClickable(!locked);
                        binding.llRight.setClickable(!locked);
                        binding.llTitle.setClickable(!locked);
                    }
                }
            });

            workViewModel.nurseMode.observe(ViewTreeLifecycleOwner.get(this), new Observer<Integer>() {
                @Override
                public void onChanged(Integer integer) {

                    // In ear mode, the right-hand mode control is shown only when neither
                    // multiMode nor isTW100 is set and getOldManMode40 is at most 1. In ear mode
                    // with either flag set, the value is left as it was. All other nurse modes
                    // hide it.
                    if (integer == GenerateWorkData.NURSE_MODE_EAR) {
                        if (!WorkParentActivity.multiMode && !WorkParentActivity.isTW100) {
                            if (HawkUtil.getOldManMode40() > 1) {
                                workViewModel.topRightModeVisible.setValue(false);
                            } else {
                                workViewModel.topRightModeVisible.setValue(true);
                            }
                        }
                    } else {
                        workViewModel.topRightModeVisible.setValue(false);
                    }

                    // Title text, the bottom view and the height report are updated only when the
                    // model is not TW100.
                    if (!workViewModel.isTw100.getValue()) {
                        if (integer == GenerateWorkData.NURSE_MODE_EAR) {
                            binding.tvTitle.setText(ActivityCompat.getString(getContext(), R.string.work40_eary_clear));

                            // Coming back from acne forces the control visible even if the check
                            // above hid it. For example, lastNurseMode ACNE, new value EAR and
                            // getOldManMode40 of 2: the first block sets false, then this line
                            // sets true.
                            if (lastNurseMode == GenerateWorkData.NURSE_MODE_ACNE)
                                workViewModel.topRightModeVisible.setValue(true);
                        } else if (integer == GenerateWorkData.NURSE_MODE_NOSE) {
                            binding.tvTitle.setText(ActivityCompat.getString(getContext(), R.string.work40_norse_clear));
                        } else if (integer == GenerateWorkData.NURSE_MODE_ORAL) {
                            binding.tvTitle.setText(ActivityCompat.getString(getContext(), R.string.work40_oral_clear));
                        } else if (integer == GenerateWorkData.NURSE_MODE_ACNE) {
                            binding.tvTitle.setText(ActivityCompat.getString(getContext(), R.string.work_type_acen));
                            workViewModel.topRightModeVisible.setValue(false);

                        }


                        // The bottom view is hidden in ear mode and shown for every other nurse
                        // mode, which changes the header height.
                        if (integer == GenerateWorkData.NURSE_MODE_EAR) {
                            binding.viewBottom.setVisibility(View.GONE);
                        } else {
                            binding.viewBottom.setVisibility(View.VISIBLE);

                        }

                        // Waits 100 ms so the height is read after the visibility change has been
                        // laid out; the reported height is the title content plus the status
                        // spacer.
                        binding.viewBottom.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                workViewModel.topViewHeight.setValue(binding.rlTitleContent.getHeight() + binding.viewTopStatus.getHeight());

                            }
                        }, 100);

                    }

                    lastNurseMode = integer;
                }
            });


            workViewModel.isTweezer.observe(ViewTreeLifecycleOwner.get(this), new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean aBoolean) {
                    // Only a true value acts, hiding the right area while keeping its space; false
                    // does not make it visible again.
                    if (aBoolean)
                        binding.llRight.setVisibility(INVISIBLE);
                }
            });


            workViewModel.action.observe(ViewTreeLifecycleOwner.get(this), new Observer<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    // Action value 2 opens the nurse-mode dialog; other action values are ignored
                    // by this view.
                    if (integer == 2) {
                        // Created on the first request and reused afterwards, so the
                        // haveAcneFunction value it receives is the one current at creation.
                        if (workSelectNurseModeDialog == null)
                            workSelectNurseModeDialog = new WorkSelectNurseModeDialog40(activity, workViewModel.nurseMode.getValue(), workViewModel.haveAcneFunction.getValue(), new WorkSelectNurseModeDialog40.ClickInterface() {
                                @Override
                                public void connectAuto(int mode) {
                                    // Writing the choice back to nurseMode re-triggers the
                                    // nurseMode observer above, which updates the title and
                                    // controls.
                                    workViewModel.nurseMode.setValue(mode);
                                }
                            });
                        // Refreshes the selection before each show because the same dialog
                        // instance is reused.
                        workSelectNurseModeDialog.setNurseMode(workViewModel.nurseMode.getValue());
                        workSelectNurseModeDialog.show();
                    }
                }
            });

            workViewModel.modelName.observe(ViewTreeLifecycleOwner.get(this), new Observer<String>() {
                @Override
                public void onChanged(String s) {
                    // A model name of TW100 sets the title directly; the nurseMode observer leaves
                    // the title alone when isTw100 is true.
                    if ("TW100".equals(s)) {
                        binding.tvTitle.setText("TW100");
                    }
                }
            });

            // Both listeners route to the same onClick, replacing the listener set on ivBack
            // earlier.
            binding.llRight.setOnClickListener(this::onClick);
            binding.ivBack.setOnClickListener(this::onClick);

        } catch (Exception e) {
            Log.e(TAG, "onAttachedToWindow setup failed", e);
        }
        // This runs outside the try block, only once binding has been assigned.
        if (binding != null) {
            // Applied after setup so the low-battery badge gets its rounded background even if a
            // later step inside the try failed.
            Drawable drawable = DrawableUtils.getShapeDrawable(Color.parseColor("#301110"), 12, 12);
            binding.llLowBattery.setBackground(drawable);
        }


    }

    private void initView() {

    }

    @Override
    public void onDetachedFromWindow() {
        // Guarded because a failed attach can leave workViewModel null; onCleared is called
        // directly on each detach.
        if (workViewModel != null) {
            workViewModel.onCleared();
        }
        super.onDetachedFromWindow();
    }

    public void setBaseActivity(BaseActivity baseActivity) {
        activity = baseActivity;
    }

    @Override
    public void onClick(View v) {
        // Finishing goes through the host activity, which must be a WorkActivity40 for this cast
        // to work.
        if (v.getId() == R.id.ivBack) {
            ((WorkActivity40) activity).finishWorkWithResult();
        } else if (v.getId() == R.id.llRight) {
            // No popup in MODE40_OLD_MINE. Otherwise the popup opens preselected to the current
            // mode.
            if (workViewModel.currentMode40.getValue() != GenerateWorkData.MODE40_OLD_MINE) {
                SelectWorkModePopup selectWorkModePopup = new SelectWorkModePopup(context, new SelectWorkModePopup.PopupClickInterface() {
                    @Override
                    public void connectAuto(int type) {
                        // The choice is stored both in the view model, whose observer restyles the
                        // header, and in AppApplication.currentMode. Only old, standard and child
                        // get a toast.
                        workViewModel.currentMode40.setValue(type);
                        AppApplication.getInstance().currentMode = type;
                        if (type == GenerateWorkData.MODE40_OLD) {
                            ToastUtils.showMessageWhiteBg(ActivityCompat.getString(getContext(), R.string.work40_switch_old_mode));
                        } else if (type == GenerateWorkData.MODE40_STANDARD) {
                            ToastUtils.showMessageWhiteBg(ActivityCompat.getString(getContext(), R.string.work40_switch_normal_mode));

                        } else if (type == GenerateWorkData.MODE40_CHILD) {
                            ToastUtils.showMessageWhiteBg(ActivityCompat.getString(getContext(), R.string.work40_switch_chid_mode));

                        }
                    }
                }, workViewModel.currentMode40.getValue());
                // Anchored to the right-hand area that was tapped.
                selectWorkModePopup.showPopupwindow(binding.llRight);
            }

        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Log.e(TAG, "点击UP");
        }
        // Returning false leaves the event unconsumed, so it goes back up to the parent for
        // handling.
        return false;
    }

    public void setTouchViewInterface(TouchViewInterface touchViewInterface) {
        this.touchViewInterface = touchViewInterface;
    }

    /**
     * Uses the system display density, not this view's context, and truncates the result. For
     * example, 10 dp at density 2.75 gives 27.5, which becomes 27.
     */
    public int dp2px(float dipValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dipValue * scale);
    }
}
