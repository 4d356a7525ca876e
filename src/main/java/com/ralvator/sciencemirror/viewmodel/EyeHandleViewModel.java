/*
 * Holds three integer LiveData values that screens can observe and set, each starting at 1. init
 * overwrites only the steps value.
 */
package com.ralvator.sciencemirror.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class EyeHandleViewModel extends ViewModel {
    private MutableLiveData<Integer> positionResult = new MutableLiveData<>(1);
    private MutableLiveData<Integer> steps = new MutableLiveData<>(1);
    private MutableLiveData<Integer> showCircleStatus = new MutableLiveData<>(1);

    public MutableLiveData<Integer> getPositionResult() {
        return positionResult;
    }

    public MutableLiveData<Integer> getSteps() {
        return steps;
    }

    public MutableLiveData<Integer> getShowCircleStatus() {
        return showCircleStatus;
    }

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    public void init(int step) {
        steps.setValue(step);
    }
}
