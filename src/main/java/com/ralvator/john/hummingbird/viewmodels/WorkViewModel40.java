/*
 * Holds observable state for outside code to set and observe, and turns click handlers into
 * numeric codes on action, which an observer then acts on. currentMode40 is copied from the
 * application instance when the view model is built, and initVM copies two static values from
 * WorkActivity40 into scallTimesForNormal and scallTimesForOld.
 */
package com.ralvator.john.hummingbird.viewmodels;

import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ralvator.john.hummingbird.activity40.WorkActivity40;
import com.ralvator.john.hummingbird.base.AppApplication;
import com.ralvator.library.bean.GenerateWorkData;

public class WorkViewModel40 extends ViewModel {
    /**
     * Snapshot of the application's currentMode at construction; later changes there do not update
     * this value.
     */
    public MutableLiveData<Integer> currentMode40 = new MutableLiveData<>(AppApplication.getInstance().currentMode);
    public MutableLiveData<Integer> nurseMode = new MutableLiveData<>(GenerateWorkData.NURSE_MODE_EAR);
    public MutableLiveData<Boolean> isLeftEar = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> isTweezer = new MutableLiveData<>(false);
    public MutableLiveData<Integer> cameraStatus = new MutableLiveData<>(0);
    public MutableLiveData<Integer> configInternetStatus = new MutableLiveData<>(0);
    public MutableLiveData<Boolean> isMicroPhoneMuteEnable = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> microPhoneMuteChange = new MutableLiveData<>(false);
    public MutableLiveData<String> recordTime = new MutableLiveData<>("00:00");
    public MutableLiveData<Boolean> focus = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> canAdjustLight = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> recordingStatus = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> isLowPower = new MutableLiveData<>(false);
    public MutableLiveData<Integer> scallTimesForNormal = new MutableLiveData<>(1);
    public MutableLiveData<Integer> scallTimesForOld = new MutableLiveData<>(1);
    public MutableLiveData<Integer> cameraBrighness = new MutableLiveData<>(-1);
    public MutableLiveData<Integer> action = new MutableLiveData<>(0);//0 means nothing , 1 means adjust light
    public MutableLiveData<Integer> showTips = new MutableLiveData<>(0);
    public MutableLiveData<String> workPic = new MutableLiveData<>("");
    public MutableLiveData<Boolean> haveMoreNurseMode = new MutableLiveData<>(false);
    public MutableLiveData<String> modelName = new MutableLiveData<>("");
    public MutableLiveData<Boolean> isTw100 = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> topRightModeVisible = new MutableLiveData<>(true);

    public MutableLiveData<Boolean> haveAcneFunction = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> isYaDang = new MutableLiveData<>(false);
    public MutableLiveData<Integer> bottomViewHeight = new MutableLiveData<>(0);
    public MutableLiveData<Integer> topViewHeight = new MutableLiveData<>(0);
    public MutableLiveData<Boolean> redCircleVisible = new MutableLiveData<>(true);
    public MutableLiveData<Boolean> locked = new MutableLiveData<>(false);



    public WorkViewModel40() {
    }

    /**
     * Reads the static WorkActivity40 values at call time, so the values copied are those current
     * at the call; it leaves currentMode40 and the other fields unchanged.
     */
    public void initVM() {
        isLeftEar.setValue(false);
        scallTimesForNormal.setValue(WorkActivity40.scalTimeForNormal);
        scallTimesForOld.setValue(WorkActivity40.scalTimeForOld);
    }

    @Override
    public void onCleared() {
        super.onCleared();
    }

    /**
     * The View parameter lets these methods serve as click handlers; it is not read. setValue
     * notifies observers even when action already holds the same code, so repeated clicks each
     * dispatch.
     */
    public void showAdjustCameraLight(View view) {
        action.setValue(1);
    }

    /**
     * Sets code 2 only when haveMoreNurseMode is true; otherwise the click does nothing. Unboxing
     * relies on haveMoreNurseMode being non-null, which its initial false provides.
     */
    public void showNurseMode(View view) {
        if (haveMoreNurseMode.getValue()) {
            action.setValue(2);
        }
    }

    /**
     * Sets code 4; codes 1, 2 and 4 are the ones these handlers produce.
     */
    public void requestCameraPermission(View view) {
        action.setValue(4);
    }
}
