/*
 * Holds a fragmentType integer as LiveData that observers of this ViewModel can watch. It starts
 * with no value.
 */
package com.ralvator.john.hummingbird.base;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class SearchDeviceViewModel extends ViewModel {

    public MutableLiveData<Integer> fragmentType = new MutableLiveData<>();
}
