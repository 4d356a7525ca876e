/*
 * Keeps the choices of an ear picture flow: the picked picture paths for each ear, which ear is
 * being worked on, whether each photo requirement dialog was already shown, and whether pictures
 * must be uploaded to a server before the article page is made. The two picture lists are created
 * once and never replaced; the setters copy into them, so a reference taken from a getter stays
 * valid across later sets.
 */
package com.ralvator.library.base;

import androidx.databinding.BaseObservable;

import java.util.ArrayList;
import java.util.List;

public class FigureDoctorInfo extends BaseObservable {
    private boolean needUpToFigureDoctor= false;//是否需要先上传Figure Doctor服务器，再生成文章页
    private List<String> selectedPicsLeftEar = new ArrayList<>();//左耳
    private List<String> selectedPicsRightEar = new ArrayList<>();//右耳
    private int earType = 1;//1左，2右
    private boolean haveShowPhotoRequireDialog = false;//弹过图片要求弹窗
    private boolean haveShowTakePhotoRequireDialog = false;//弹过拍照要求弹窗

    public boolean isHaveShowTakePhotoRequireDialog() {
        return haveShowTakePhotoRequireDialog;
    }

    public void setHaveShowTakePhotoRequireDialog(boolean haveShowTakePhotoRequireDialog) {
        this.haveShowTakePhotoRequireDialog = haveShowTakePhotoRequireDialog;
    }

    public boolean isHaveShowPhotoRequireDialog() {
        return haveShowPhotoRequireDialog;
    }

    public void setHaveShowPhotoRequireDialog(boolean haveShowPhotoRequireDialog) {
        this.haveShowPhotoRequireDialog = haveShowPhotoRequireDialog;
    }

    public int getEarType() {
        return earType;
    }

    public void setEarType(int earType) {
        this.earType = earType;
    }

    /**
     * The list is cleared before copying, so null empties it, and passing the list returned by the
     * getter keeps its current contents.
     */
    public void setSelectedPicsRightEar(List<String> selectedPicsRightEar) {
        if (selectedPicsRightEar == this.selectedPicsRightEar)
            return;
        this.selectedPicsRightEar.clear();
        if (selectedPicsRightEar != null)
            this.selectedPicsRightEar.addAll(selectedPicsRightEar);
    }

    /**
     * Returns the stored list itself, so a caller's edits change the selection directly.
     */
    public List<String> getSelectedPicsRightEar() {
        return selectedPicsRightEar;
    }

    public void setSelectedPicsLeftEar(List<String> selectedPicsLeftEar) {
        // Without this identity check, clear() on the same list would empty the source before
        // addAll copied it.
        if (selectedPicsLeftEar == this.selectedPicsLeftEar)
            return;
        this.selectedPicsLeftEar.clear();
        if (selectedPicsLeftEar != null)
            this.selectedPicsLeftEar.addAll(selectedPicsLeftEar);
    }

    public List<String> getSelectedPicsLeftEar() {
        return selectedPicsLeftEar;
    }

    public boolean isNeedUpToFigureDoctor() {
        return needUpToFigureDoctor;
    }

    public void setNeedUpToFigureDoctor(boolean needUpToFigureDoctor) {
        this.needUpToFigureDoctor = needUpToFigureDoctor;
    }
}
