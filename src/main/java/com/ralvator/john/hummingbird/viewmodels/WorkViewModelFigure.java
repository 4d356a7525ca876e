/*
 * Holds two observable values, a flag starting false and a text starting empty, for outside code
 * to set and observe.
 */
package com.ralvator.john.hummingbird.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class WorkViewModelFigure extends ViewModel {
    public MutableLiveData<Boolean> needUpToFigureDoctor = new MutableLiveData<>(false);
    public MutableLiveData<String> figureDoctorTip = new MutableLiveData<>("");
}
