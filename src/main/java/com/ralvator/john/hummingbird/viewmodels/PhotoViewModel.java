/*
 * Holds observable selection state and photo and video totals for outside code to set and observe;
 * reSet returns most of it to its starting values.
 */
package com.ralvator.john.hummingbird.viewmodels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

public class PhotoViewModel extends AndroidViewModel {
    public MutableLiveData<Integer> selectedPotoNum = new MutableLiveData<>(0);
    public MutableLiveData<Boolean> isSelectedAbleForPhoto = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> isSelectedAbleForVideo = new MutableLiveData<>(false);
    public MutableLiveData<Integer> isAllSelectedStatus = new MutableLiveData<>(0);

    public MutableLiveData<Integer> totalPhotoNum = new MutableLiveData<>(0);
    public MutableLiveData<Integer> totalVideoNum = new MutableLiveData<>(0);

    public MutableLiveData<Boolean> photoShowEmpty = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> videoShowEmpty = new MutableLiveData<>(false);


    private String TAG = "PhotoViewModel";

    public PhotoViewModel(Application application) {
        super(application);
    }

    /**
     * Restores the selection flags, counts and totals to their initial values; photoShowEmpty and
     * videoShowEmpty are left unchanged. setValue must be called on the main thread.
     */
    public void reSet() {
        selectedPotoNum.setValue(0);
        isSelectedAbleForPhoto.setValue(false);
        isSelectedAbleForVideo.setValue(false);
        isAllSelectedStatus.setValue(0);
        totalPhotoNum.setValue(0);
        totalVideoNum.setValue(0);
    }
}
