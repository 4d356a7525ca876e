/*
 * Holds observable state for outside code to set and observe, including modes, call state,
 * microphone and recording flags, and a stored click listener. Most fields start from fixed
 * values, but currentMode30 is computed by getInitMode when the view model is built, reading
 * stored settings through HawkUtil. initVM resets only currentMode and isLeftEar, leaving every
 * other field as it was.
 */
package com.ralvator.john.hummingbird.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ralvator.library.bean.GenerateWorkData;
import com.ralvator.library.db.SongBean;
import com.ralvator.library.utils.HawkUtil;

public class WorkViewModel extends ViewModel {
    /**
     * Values for callState; the field starts at CALL_STATE_ORIGINAL.
     */
    public static final int CALL_STATE_WAITTING = 1;
    public static final int CALL_STATE_TALKING = 3;
    public static final int CALL_STATE_ORIGINAL = -1;
    public MutableLiveData<Integer> currentMode = new MutableLiveData<>(1);
    public MutableLiveData<Boolean> isLeftEar = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> isTweezer = new MutableLiveData<>(false);
    public MutableLiveData<Integer> cameraStatus = new MutableLiveData<>(0);
    public MutableLiveData<Integer> configInternetStatus = new MutableLiveData<>(0);
    public MutableLiveData<Integer> callState = new MutableLiveData<>(CALL_STATE_ORIGINAL);
    public MutableLiveData<Boolean> isMicroPhoneMuteEnable = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> microPhoneMuteChange = new MutableLiveData<>(false);
    public MutableLiveData<String> recordTime = new MutableLiveData<>("00:00");
    public MutableLiveData<Boolean> focus = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> acceptShareVideoTest = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> canAdjustLight = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> recordingStatus = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> isNote3 = new MutableLiveData<>(false);
    public MutableLiveData<SongBean> musicBean = new MutableLiveData<>(null);
    public MutableLiveData<Integer> goToInviterWaittingAcTimes = new MutableLiveData<>(0);
    public MutableLiveData<Boolean> onViewVisible = new MutableLiveData<>();
    public MutableLiveData<Boolean> haveStartShareVideo = new MutableLiveData<>(false);
    public MutableLiveData<String> picUrl = new MutableLiveData<>("");
    public MutableLiveData<String> modelName = new MutableLiveData<>("");
    public boolean isF30 = true;
    /**
     * Initialized from getInitMode while the instance is being built, so the persisted settings
     * are read once per view model; later changes to them are not reflected until the value is set
     * again.
     */
    public MutableLiveData<Integer> currentMode30 = new MutableLiveData<>(getInitMode());
    public MutableLiveData<Boolean> locked = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> isLowPower = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> adjustingCamera = new MutableLiveData<>(false);
    public MutableLiveData<Integer> touchEvent = new MutableLiveData<>(0);

    /**
     * Kept only as a reference here; this class never calls it, so callers invoke toSetAcClick on
     * it themselves.
     */
    public WorkViewClickListener workViewClickListener;

    public MutableLiveData<SongBean> getMusicBean() {
        return musicBean;
    }

    public MutableLiveData<Boolean> getIsNote3() {
        return isNote3;
    }

    public MutableLiveData<Boolean> getRecordingStatus() {
        return recordingStatus;
    }

    public MutableLiveData<Boolean> getCanAdjustLight() {
        return canAdjustLight;
    }

    public MutableLiveData<Boolean> getAcceptShareVideoTest() {
        return acceptShareVideoTest;
    }

    public MutableLiveData<Boolean> getHaveStartShareVideo() {
        return haveStartShareVideo;
    }

    public MutableLiveData<String> getPicUrl() {
        return picUrl;
    }

    public MutableLiveData<Boolean> getOnViewVisible() {
        return onViewVisible;
    }

    public MutableLiveData<Integer> getGoToInviterWaittingAcTimes() {
        return goToInviterWaittingAcTimes;
    }

    public MutableLiveData<Boolean> getFocus() {
        return focus;
    }

    public MutableLiveData<String> getRecordTime() {
        return recordTime;
    }

    public void setWorkViewClickListener(WorkViewClickListener workViewClickListener) {
        this.workViewClickListener = workViewClickListener;
    }

    public MutableLiveData<Boolean> getIsMicroPhoneMuteEnable() {
        return isMicroPhoneMuteEnable;
    }

    public MutableLiveData<Boolean> getMicroPhoneMuteChange() {
        return microPhoneMuteChange;
    }

    public MutableLiveData<Integer> getCallState() {
        return callState;
    }

    public MutableLiveData<Integer> getCurrentMode() {
        return currentMode;
    }

    public WorkViewModel() {

    }

    /**
     * Resets currentMode to 1 and isLeftEar to false; currentMode30, callState and the other
     * fields keep their values.
     */
    public void initVM() {
        currentMode.setValue(1);
        isLeftEar.setValue(false);
    }

    public MutableLiveData<Integer> getCurrentMode30() {
        return currentMode30;
    }

    public MutableLiveData<Boolean> getLocked() {
        return locked;
    }

    public MutableLiveData<Boolean> getIsLowPower() {
        return isLowPower;
    }

    public MutableLiveData<Boolean> getAdjustingCamera() {
        return adjustingCamera;
    }

    public MutableLiveData<Integer> getTouchEvent() {
        return touchEvent;
    }

    @Override
    public void onCleared() {
        super.onCleared();
    }

    /**
     * Static so it can run in a field initializer before the constructor body. An exception from
     * getOldManMode is swallowed and leaves oldManMode at 1.0, which takes the else branch;
     * exceptions from getCurrentModeHome30S are not caught.
     */
    public static int getInitMode() {
        float oldManMode = 1.0f;
        try {
            oldManMode = HawkUtil.getOldManMode();
        } catch (Exception e) {

        }
        if (oldManMode > 1) {//老人模式
            return GenerateWorkData.OLD_MODE30_2;
        } else {
            // A stored mode is used only when positive, else CLEAR_MODE30. For example, an old-man
            // value of 1.5 gives OLD_MODE30_2, a value of 1.0 with stored mode 3 gives 3, and
            // stored mode 0 gives CLEAR_MODE30; the stored mode is read twice.
            if (HawkUtil.getCurrentModeHome30S() > 0) {
                return HawkUtil.getCurrentModeHome30S();
            } else {
                return GenerateWorkData.CLEAR_MODE30;
            }
        }

    }

}
