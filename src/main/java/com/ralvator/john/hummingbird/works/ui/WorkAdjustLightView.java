package com.ralvator.john.hummingbird.works.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.ralvator.john.hummingbird.databinding.WorkAdjustLightBinding;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.base.DeviceConnectInfo;
import com.ralvator.library.views.AdjustLineView2;
import com.tornelio.libbb.BebirdTube;
import com.tornelio.libbb.NativeLibs;
import com.trello.rxlifecycle4.android.ActivityEvent;
import com.welnonia.devicelibrary.base.AppStore;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Camera light slider of the work screens (work_adjust_light): reads the connected device's light
 * level and writes the level the user drags to, 0 to 100.
 */
public class WorkAdjustLightView extends FrameLayout {

    private final WorkAdjustLightBinding binding;
    private volatile BebirdTube tube;
    private float lightLocal = 0;

    public WorkAdjustLightView(Context context) {
        this(context, null);
    }

    public WorkAdjustLightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = WorkAdjustLightBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * Reads the level once (BB devices over the command socket, ML devices through the native
     * library) and sends every drag step to the device; releasing the slider on a BB device also
     * sends 0xFF, which ends the adjustment.
     */
    public void adjustLight(BaseActivity activity) {
        DeviceConnectInfo info = AppStore.getInstance().getDeviceConnectInfo();
        int device = info.getUseFullDevice();
        String host = info.getHostAddressBB();
        Observable.fromCallable(() -> {
                    if (device == DeviceConnectInfo.BB) {
                        tube = BebirdTube.getInstance(host);
                        return (int) tube.SetCameraBrightness((byte) -2);
                    } else if (device == DeviceConnectInfo.ML) {
                        return NativeLibs.libBBCmdGetCameraPwm();
                    }
                    return -1;
                })
                .subscribeOn(Schedulers.io())
                .compose(activity.<Integer>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(level -> {
                    if (level >= 0) {
                        lightLocal = Math.min(level, 100) / 100f;
                        binding.adjustCameraLight.setPosition(lightLocal);
                    }
                }, e -> {
                });
        // One io worker runs the drag steps one after another, in the order they were made.
        Scheduler.Worker lightWorker = Schedulers.io().createWorker();
        activity.lifecycle()
                .filter(event -> event == ActivityEvent.DESTROY)
                .take(1)
                .subscribe(event -> lightWorker.dispose());
        // Asked once, at the first draw, when setPosition came before the view had a width.
        binding.adjustCameraLight.setGetUsefullDevice(() -> lightLocal);

        binding.adjustCameraLight.setAdjustScrollCallback(new AdjustLineView2.AdjustScrollCallback() {
            @Override
            public void scrollCallBack(float position, boolean isUp) {
                int level = Math.round(position * 100);
                lightWorker.schedule(() -> {
                    if (device == DeviceConnectInfo.BB) {
                        if (tube == null) {
                            return;
                        }
                        tube.SetCameraBrightness((byte) level);
                        if (isUp) {
                            tube.SetCameraBrightness((byte) -1);
                        }
                    } else if (device == DeviceConnectInfo.ML) {
                        NativeLibs.libBBCmdSetCameraPwm(level);
                    }
                });
            }
        });
    }
}
