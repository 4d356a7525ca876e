/*
 * Holds observable state as MutableLiveData fields, each with an initial value, that outside code
 * sets and observes. Three setters store a count and then recompute unReadMsgNum from the firmware
 * flag and the device, push and doctor counts, so the total stays in step only when changes go
 * through them. getMoreRight throttles clicks and reports them by setting action to 1.
 */
package com.ralvator.john.hummingbird.viewmodels;

import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alibaba.fastjson.JSONObject;

import java.util.Calendar;

public class MainViewModel extends ViewModel {
    public MutableLiveData<Integer> unReadMsgNum = new MutableLiveData<>(0);
    public MutableLiveData<Integer> unReadDoctorNum = new MutableLiveData<>(0);
    public MutableLiveData<Integer> unReadPushNum = new MutableLiveData<>(0);
    public MutableLiveData<Integer> firstDevice = new MutableLiveData<>(0);
    public MutableLiveData<Integer> haveDownloadFirmware = new MutableLiveData<>(0);
    public MutableLiveData<UnReadBean> unReadBean = new MutableLiveData<>(new UnReadBean());
    public MutableLiveData<Integer> upDateStatus = new MutableLiveData<>(0);
    public MutableLiveData<String> modelName = new MutableLiveData<>("");
    public MutableLiveData<Boolean> connectedDevice = new MutableLiveData<>(false);
    public MutableLiveData<Integer> rightType = new MutableLiveData<>(0);
    public MutableLiveData<Integer> action = new MutableLiveData<>(0);
    public MutableLiveData<String> deviceChange = new MutableLiveData<>("");
    public MutableLiveData<Boolean> haveNewAppVersion = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> scall = new MutableLiveData<>(false);
    public MutableLiveData<Integer> usefullDevice = new MutableLiveData<>(-10);
    public MutableLiveData<Integer> healthAssiment = new MutableLiveData<>(0);
    public MutableLiveData<Boolean> showBestYaDang = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> haveAutoConnectFunction = new MutableLiveData<>(false);
    public MutableLiveData<String> yadangRightNumTip = new MutableLiveData<>("");
    public MutableLiveData<JSONObject> boardInfoBB = new MutableLiveData<>();
    /**
     * Time of the last accepted click in milliseconds; starting at 0 lets the first click through.
     */
    private long lastClickTime = 0l;

    public MainViewModel() {
    }

    public MutableLiveData<UnReadBean> getUnReadBean() {
        return unReadBean;
    }

    public void setHaveDownloadFirmware(int state) {
        haveDownloadFirmware.setValue(state);
        setUnReadMsgNum();
    }

    public void setUnReadPushNum(int pushNumInt) {
        unReadPushNum.setValue(pushNumInt);
        setUnReadMsgNum();
    }

    public void setDeviceChangeByName(String deviceName) {

    }


    public void setFistDeviceNum(int firstDeviceTip) {
        firstDevice.setValue(firstDeviceTip);
        setUnReadMsgNum();
    }

    public MutableLiveData<Integer> getFirstDevice() {
        return firstDevice;
    }

    /**
     * Sums firstDevice, unReadPushNum and unReadDoctorNum and adds 1 when haveDownloadFirmware is
     * 1, e.g. 1 + 3 + 2 + 1 = 7. Unboxing getValue() relies on these fields holding non-null
     * values, which their initial values provide. unReadDoctorNum has no setter here, so writing
     * it directly does not refresh the total.
     */
    private void setUnReadMsgNum() {
        int temp = 0;
        if (haveDownloadFirmware.getValue() == 1) {
            temp = firstDevice.getValue() + unReadPushNum.getValue() + unReadDoctorNum.getValue() + 1;
        } else {
            temp = firstDevice.getValue() + unReadPushNum.getValue() + unReadDoctorNum.getValue();
        }
        unReadMsgNum.setValue(temp);
    }

    public MutableLiveData<Integer> getUnReadMsgNum() {
        return unReadMsgNum;
    }

    public MutableLiveData<Integer> getUnReadDoctorNum() {
        return unReadDoctorNum;
    }

    public MutableLiveData<Integer> getUnReadPushNum() {
        return unReadPushNum;
    }

    public MutableLiveData<Integer> getHaveDownloadFirmware() {
        return haveDownloadFirmware;
    }

    /**
     * Accepts a click only if more than 1500 ms have passed since the last accepted one, and
     * rejected clicks do not move lastClickTime. For example, after an accepted click at 10000 ms,
     * one at 11000 is ignored and one at 11600 is accepted.
     */
    public void getMoreRight(View view) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - lastClickTime > 1500) {
            lastClickTime = currentTime;
            action.setValue(1);
        }
    }

    @Override
    public void onCleared() {
        super.onCleared();
    }
}
