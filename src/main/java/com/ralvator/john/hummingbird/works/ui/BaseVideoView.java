package com.ralvator.john.hummingbird.works.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.interfaces.BebirdTubeInterface;
import com.ralvator.john.hummingbird.views.SurfaceView;
import com.ralvator.john.hummingbird.works.controller.BaseVideoControl;
import com.ralvator.john.hummingbird.works.controller.BottomTabChangeControl;
import com.ralvator.john.hummingbird.works.controller.BottomTabClickListener;
import com.ralvator.john.hummingbird.works.controller.FinishCallback;
import com.ralvator.john.hummingbird.works.controller.ModeChangeListenner;
import com.ralvator.john.hummingbird.works.controller.OrientationChangListener;
import com.ralvator.john.hummingbird.works.controller.ScreenStatusChangeListenner;
import com.ralvator.john.hummingbird.works.controller.WorkCenterClickListener;
import com.ralvator.john.hummingbird.works.controller2.GotoSetInterfac;
import com.ralvator.john.hummingbird.works.ui2.WorkBottomTabView2;
import com.ralvator.john.hummingbird.works.ui2.WorkCenterView;
import com.ralvator.john.hummingbird.works.ui2.WorkModeTopScrollView2;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.utils.HawkUtil;
import com.ralvator.library.utils.ToastUtils;
import com.ralvator.sciencemirror.dialogs.TweerStatusRecordTipDialog;
import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BaseVideoView extends FrameLayout implements BottomTabChangeControl {

    private String TAG = BaseVideoView.class.getSimpleName();
    private WorkBottomTabView2 workBottomTabView2;
    private WorkModeTopScrollView2 workModeTopScrollView2;
    private WorkCenterView workCenterView;
    /**
     * Receivers of the ear flag; initView registers the bottom tab view first, and adding the same
     * control twice notifies it twice.
     */
    List<BaseVideoControl> controlls = new ArrayList<>();
    /**
     * Notified in list order by workTopScrollViewListenner; addModeChangeListenner can put a
     * listener at the front.
     */
    private List<ModeChangeListenner> modeChangeListenners = new ArrayList<>();
    /**
     * Filled in initView with the bottom, center and top views, in that order, and fed by
     * refreshOrientation.
     */
    private List<OrientationChangListener> orientationChangListeners = new ArrayList<>();
    private boolean isLeftEarBs = false;
    /**
     * Starts at 1 and holds the last mode reported by the top scroll view; mode 0 triggers the
     * record tip dialog.
     */
    private int currentMode = 1;
    /**
     * Last rotation angle; 0 selects the plain bottom toast, and any other value rotates toasts
     * and the tip dialog.
     */
    private int angle = 0;
    private BaseActivity activity;
    private boolean canAdjustCameraLight = false;
    /**
     * While true, the tip countdown is held.
     */
    private boolean isRecording = false;
    /**
     * While false, the tip countdown is held and the top scroll view is invisible.
     */
    boolean lockOpen = true;
    /**
     * Countdown length in ticks; the ticks are one second apart, so tips hide about five seconds
     * after a reset.
     */
    public static final int VISIBLE_GONE_TIME = 5;
    /**
     * Static, so every instance shares one countdown. From 5 each tick goes 4, 3, 2, 1, 0 (hide
     * tips), then -1, -2, where decrementing stops.
     */
    public static int visible_gone_time = VISIBLE_GONE_TIME;
    /**
     * Created lazily on the first switch to mode 0 and reused after that.
     */
    private TweerStatusRecordTipDialog tweerStatusRecordTip;
    /**
     * When it reports true, the countdown is held like during recording.
     */
    public DialogStatusInterface dialogStatusInterface;

    public void setBottomTabClickListener(BottomTabClickListener bottomTabClickListener) {
        if (workBottomTabView2 != null) {
            workBottomTabView2.setBottomTabClickListener(bottomTabClickListener);
        }
    }

    public WorkBottomTabView2 getWorkBottomTabView2() {
        return workBottomTabView2;
    }

    /**
     * Each constructor inflates the layout into this view before initView, because initView finds
     * the children by id and would get null otherwise.
     */
    public BaseVideoView(@NonNull Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.view_base_video, this, true);
        initView();
    }

    public BaseVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.view_base_video, this, true);
        initView();
    }

    public BaseVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.view_base_video, this, true);
        initView();
    }

    /**
     * Wires the children: the bottom tab gets this as its control and joins the ear, mode and
     * orientation lists; the center view joins only orientation; the top scroll view joins
     * orientation and reports back through this.
     */
    private void initView() {
        workCenterView = findViewById(R.id.work_center_view);
        workBottomTabView2 = findViewById(R.id.work_bottom_tab_view2);
        workBottomTabView2.setBottomTabChangeControl(this);
        addBaseVideoControl(workBottomTabView2);
        // Any position other than 0 appends, so the bottom tab goes after any front-inserted
        // listeners.
        addModeChangeListenner(workBottomTabView2, 1);
        orientationChangListeners.add(workBottomTabView2);
        orientationChangListeners.add(workCenterView);
        workModeTopScrollView2 = findViewById(R.id.work_mode_top_scrollView2);
        orientationChangListeners.add(workModeTopScrollView2);
        workModeTopScrollView2.setBottomTabChangeControl(this);
        // Resets the shared countdown so a new view starts from the full five ticks even if
        // another instance ran it down.
        visible_gone_time = VISIBLE_GONE_TIME;
    }

    public void refreshOrientation(int angle){
        this.angle = angle;
        if (orientationChangListeners != null){
            for (OrientationChangListener listener:orientationChangListeners) {
                listener.orientationAngleChange(angle);
            }
        }
        // A hidden dialog is skipped here; workTopScrollViewListenner passes the stored angle when
        // it shows the dialog.
        if (tweerStatusRecordTip != null && tweerStatusRecordTip.isShowing()) {
            tweerStatusRecordTip.refreshRotateAngle(angle);
        }
    }

    public void setSurfaceView(SurfaceView surfaceView) {
        if (workCenterView != null) {
            workCenterView.setSurfaceView(surfaceView);
        }
    }

    public void onResumeView() {
        if (workCenterView != null) {
            workCenterView.onResumeView();
        }
    }

    /**
     * While HawkUtil reports the sensor locked, shows a toast (bottom offset 170 at angle 0,
     * otherwise rotated by the angle) and leaves the flag unchanged. Otherwise it flips the flag
     * and pushes the new value to each control.
     */
    @Override
    public void earChangeListenner() {
        if (HawkUtil.getSensorLocked()) {
            if (angle == 0) {
                ToastUtils.showMessageBottom(activity.getResources().getString(R.string.work_close_sensor_tip), 170);
            } else {
                ToastUtils.showMessageAngle(activity.getResources().getString(R.string.work_close_sensor_tip), angle);
            }
            return;
        }
        isLeftEarBs = !isLeftEarBs;
        for (BaseVideoControl baseVideoControl : controlls) {
            baseVideoControl.earChangeListenner(isLeftEarBs);
        }
    }

    @Override
    public boolean getEarStatus() {
        return isLeftEarBs;
    }

    /**
     * Stores the mode first, so getTopScrollViewStatus already returns it while listeners run.
     */
    @Override
    public void workTopScrollViewListenner(int mode) {
        currentMode = mode;
        if (mode == 0) {
            try {
                // The dialog is only shown while the stored count is below 5, and
                // HawkUtil.setRecordTipTimes runs after each fresh show, not after a re-rotate.
                if (HawkUtil.getRecordTipTimes() < 5) {
                    if(tweerStatusRecordTip == null){
                        tweerStatusRecordTip = new TweerStatusRecordTipDialog(activity, angle);
                    }
                    if (tweerStatusRecordTip != null) {
                        if (tweerStatusRecordTip.isShowing()) {
                            tweerStatusRecordTip.refreshRotateAngle(angle);
                        } else {
                            tweerStatusRecordTip.show();
                            tweerStatusRecordTip.refreshRotateAngle(angle);
                            HawkUtil.setRecordTipTimes();
                        }
                    }
                }
            } catch (Exception r) {

            }
        }
        // Runs for every mode, including 0, and still runs when the dialog step threw, since that
        // exception is swallowed above.
        for (ModeChangeListenner modeChangeListenner : modeChangeListenners) {
            modeChangeListenner.changeMode(mode);
        }
    }

    @Override
    public int getTopScrollViewStatus() {
        return currentMode;
    }

    @Override
    public void finishClick() {
        if (finishCallback != null) {
            finishCallback.finishActivity();

        }

    }

    /**
     * Also starts a one-second tick stream bound to the activity's DESTROY event; ticks reach the
     * main thread with DROP backpressure, so ticks arriving while it is busy are discarded, and
     * each call starts another stream.
     */
    public void setActivity(BaseActivity activity) {
        this.activity = activity;
        // Counts down once per second and hides the tips when the countdown reaches zero
        Observable.interval(1, TimeUnit.SECONDS).
                compose(activity.<Long>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .toFlowable(BackpressureStrategy.DROP)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Throwable {
                        if (visible_gone_time > -2) {
                            // && binds tighter than ||, so the dialog callback is consulted only
                            // when it is set and neither recording nor the closed lock already
                            // holds the count.
                            boolean isSet = isRecording || !lockOpen || dialogStatusInterface != null && dialogStatusInterface.getDialogStatus();
                            if (!isSet) {
                                visible_gone_time--;
                                if (visible_gone_time == 0) {
                                    if (workCenterView != null) {
                                        // If the center view refuses to hide the tips, the count
                                        // is set to 1 so the next tick reaches 0 again and
                                        // retries.
                                        if (!workCenterView.setNoTipStatus(false)) {
                                            visible_gone_time = 1;
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Public, so it can also be assigned directly instead of through the setter.
     */
    public FinishCallback finishCallback;

    public void setFinishCallback(FinishCallback finishCallback) {
        this.finishCallback = finishCallback;
    }

    /**
     * Position 0 inserts at the head so that listener is notified before all others; any other
     * value appends and is never used as an index, e.g. 5 on a two-item list just appends.
     */
    public void addModeChangeListenner(ModeChangeListenner modeChangeListenner, int position) {
        if (modeChangeListenners != null) {
            if (position == 0) {
                modeChangeListenners.add(position, modeChangeListenner);
            } else {
                modeChangeListenners.add(modeChangeListenner);
            }
        }
    }

    public void addBaseVideoControl(BaseVideoControl baseVideoControl) {
        if (controlls != null) {
            controlls.add(baseVideoControl);
        }
    }

    /**
     * The bottom tab gets both the text and the visibility, while the top scroll view gets only
     * the text.
     */
    public void setRecordTime(String time, int visibility) {
        if (workBottomTabView2 != null) {
            workBottomTabView2.setRecordTime(time, visibility);
        }
        if (workModeTopScrollView2 != null) {
            workModeTopScrollView2.setRecordTime(time);
        }
    }

    /**
     * Stores the flag that holds the countdown and pushes it to all three children.
     */
    public void setRecordTime(boolean isRecording) {
        this.isRecording = isRecording;
        if (workBottomTabView2 != null) {
            workBottomTabView2.setRecordTime(isRecording);
        }
        if (workCenterView != null) {
            workCenterView.setRecordingStatus(isRecording);
        }
        if (workModeTopScrollView2 != null) {
            workModeTopScrollView2.setRecordStatus(isRecording);
        }
    }

    public void setCanAdjustCameraLight(boolean canAdjustCameraLight) {
        this.canAdjustCameraLight = canAdjustCameraLight;
    }

    public void stop() {
    }

    public void setBebirdTubeInterface(BebirdTubeInterface bebirdTubeInterface) {
        if (workBottomTabView2 != null) {
            workBottomTabView2.setBebirdTubeInterface(bebirdTubeInterface);
        }
    }

    public void setWorkCenterViewListener(WorkCenterClickListener workCenterViewListener) {
        if (workCenterView != null) {
            workCenterView.setWorkCenterClickListener(workCenterViewListener);
        }
    }

    /**
     * INVISIBLE rather than GONE, so the top scroll view keeps its layout space while locked.
     */
    public void setLockStatus(boolean lockStatus) {
        lockOpen = lockStatus;
        if (workBottomTabView2 != null) {
            workBottomTabView2.setLockStatusVisible(lockOpen);
        }
        if (workModeTopScrollView2 != null) {
            if (lockOpen) {
                workModeTopScrollView2.setVisibility(View.VISIBLE);
            } else {
                workModeTopScrollView2.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Acts only at 2 or below, which includes the -2 resting state after the tips hid; calls at 3
     * to 5 do nothing, so the count is not restarted early. It restarts at 5 only when the center
     * view accepts showing the tips.
     */
    public void setTipListener() {
        if (visible_gone_time <= 2) {
            if (workCenterView != null) {
                if (workCenterView.setNoTipStatus(true)) {
                    visible_gone_time = VISIBLE_GONE_TIME;
                }
            }
        }
    }

    public void setEarAlpha() {
        if (workBottomTabView2 != null) {
            workBottomTabView2.setEarAlph();
        }
    }
    public void setDialogShowing(DialogStatusInterface dialogStatusInterface){
        this.dialogStatusInterface = dialogStatusInterface;
    }

    public void setGoSetAc(GotoSetInterfac gotoSetInterfac) {
        if (workModeTopScrollView2 != null) {
            workModeTopScrollView2.setGotoSetInterfac(gotoSetInterfac);
        }
    }

    public void setScreenStatusChangeListenner(ScreenStatusChangeListenner screenStatusChange) {
    }

    /**
     * Only the center view is torn down here; the tick stream ends with the activity's DESTROY
     * event.
     */
    public void destroyView() {
        if (workCenterView != null) {
            workCenterView.destroyView();
        }
    }
    /**
     * Polled on each tick while the countdown is above -2; returning true holds the count.
     */
    public interface DialogStatusInterface{
        boolean getDialogStatus();
    }
}
