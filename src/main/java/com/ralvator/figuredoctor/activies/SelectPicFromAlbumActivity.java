/*
 * Shows the app's saved .jpg photos in a grid so the user can pick images for one ear, with
 * earType choosing left (1) or right (2). initActivity first loads the files through getPicsBean,
 * which marks each photo as chosen for this ear or taken by the other ear using the AppStore
 * selection lists. getPhotosFigureBeans then splits them into date sections plus a catch-all
 * section for the adapter. Selection changes come from the adapter callback or
 * FIGURE_DOCTOR_SELECT_ONE_PIC events, and both go through refreshSelectNum to update the title
 * and commit button. Commit posts the chosen URLs on EventBus and closes the screen.
 */
package com.ralvator.figuredoctor.activies;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.welnonia.devicelibrary.base.AppStore;
import com.ralvator.figuredoctor.R;
import com.ralvator.figuredoctor.adapter.PhotosFigureDoctorAdapter30;
import com.ralvator.figuredoctor.databinding.ActivitySelectPicFromAlbumBinding;
import com.ralvator.figuredoctor.db.PhotoBean;
import com.ralvator.figuredoctor.db.PhotosFigureBean;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.adapters.SectionedSpanSizeLookup;
import com.ralvator.library.base.BaseConfig;
import com.ralvator.library.constant.EventBusConst;
import com.ralvator.library.constant.EventCenter;
import com.ralvator.library.launguages.utils.LanguageConstants;
import com.ralvator.library.skins.SkinManager;
import com.ralvator.library.utils.HawkUtil;
import com.ralvator.library.utils.NavigationBarUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectPicFromAlbumActivity extends BaseActivity implements View.OnClickListener {


    private String TAG = SelectPicFromAlbumActivity.class.getSimpleName();

    ActivitySelectPicFromAlbumBinding binding;
    PhotosFigureDoctorAdapter30 adapter;
    private String KEY_URL = "url";
    private String KEY_SELECT = "selectKey";
    private String KEY_SELECT_BY_OTHER = "selectKeyByOther";

    private TextView tv_title;

    /**
     * Puts earType in the launch bundle, which onGetBundle reads back before initActivity uses it
     * for the title and selection lists.
     */
    public static void open(BaseActivity baseActivity, int earType) {
        Bundle b = new Bundle();
        b.putInt("earType", earType);
        baseActivity.startActivity(b, SelectPicFromAlbumActivity.class);
    }

    /**
     * Stays 1 only when no bundle arrives; a bundle without the key gives 0 from getInt, which
     * sets no title and leaves every bean unselected in getPicsBean.
     */
    private int earType = 1;

    @Override
    public void onGetBundle(Bundle bundle) {
        if (bundle != null) {
            earType = bundle.getInt("earType");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_pic_from_album;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NavigationBarUtils.manageNavigation(activity);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(SelectPicFromAlbumActivity.this, R.layout.activity_select_pic_from_album);
        binding.setLifecycleOwner(this);
        binding.setSkinManager(SkinManager.getInstance());
        try {
            // Sizes the top spacer to the status bar height; a missing view or non-LinearLayout
            // params throws, and the catch keeps the default height.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) findViewById(R.id.view_top_status).getLayoutParams();
            params.height = getStatusBarHeight();
        } catch (Exception e) {

        }

        if (earType == 1) {
            setTitleBar(true, getResources().getString(R.string.ear_canal_evaluation_please_select_left_image), true, false);
        } else if (earType == 2) {
            setTitleBar(true, getResources().getString(R.string.ear_canal_evaluation_please_select_right_image), true, false);
        }

        try {
            // With old-man mode above 1 the back icon is swapped here and the grid below drops
            // from 3 columns to 2.
            if (HawkUtil.getOldManMode() > 1) {
                ImageView iv_back = findViewById(R.id.iv_back);
                iv_back.setImageDrawable(getDrawable(R.drawable.iv_back_black_old));
            }
        } catch (Exception e) {

        }
        // Must run after the binding is set, since getPicsBean toggles binding.llEmpty.
        List<PhotoBean> photoBeanList = getPicsBean();
        List<PhotosFigureBean> photosFigureBeans = new ArrayList<>();

        if (photoBeanList != null && photoBeanList.size() > 0) {
            photosFigureBeans.addAll(getPhotosFigureBeans(photoBeanList));
        }

        adapter = new PhotosFigureDoctorAdapter30(activity, earType, photosFigureBeans);
        adapter.setOnItemClickListener(new PhotosFigureDoctorAdapter30.OnItemClickListener() {
            @Override
            public void refreshUi(int selectNum) {
                refreshSelectNum(selectNum);
            }
        });

        GridLayoutManager manager = new GridLayoutManager(activity.getBaseContext(), 3);
        if (HawkUtil.getOldManMode() > 1) {
            manager = new GridLayoutManager(activity.getBaseContext(), 2);
        }
        manager.setSpanSizeLookup(new SectionedSpanSizeLookup(adapter, manager));
        binding.recyclerview.setLayoutManager(manager);
        binding.recyclerview.setAdapter(adapter);

        binding.tvCommit.setOnClickListener(this);
        binding.tvCommit.setEnabled(false);
        // tv_title has to be found before refreshSelectNum runs, because that method writes to it.
        tv_title = findViewById(R.id.tv_title);
        // The button starts disabled; this call re-enables it when getPicsBean already marked
        // photos as chosen for this ear.
        refreshSelectNum(adapter.getSelectedNum());
    }

    /**
     * Walks the adapter's flat bean list and collects the URLs of selected beans in that list's
     * order; an empty result means nothing is chosen.
     */
    private ArrayList<String> getSelectedList() {
        ArrayList<String> selectedList = new ArrayList<>();
        List<PhotoBean> data = adapter.getPhotoBeans();
        for (int i = 0; i < data.size(); i++) {
            PhotoBean bean = data.get(i);
            if (bean.getSelected()) {
                selectedList.add(bean.getUrl());
            }
        }
        return selectedList;
    }

    /**
     * With selectNum 3 the button is enabled and the title becomes the select-pics string
     * formatted with 3; with 0 the button is disabled and the title returns to the ear prompt, the
     * right-ear text for any earType other than 1.
     */
    private void refreshSelectNum(int selectNum) {

        binding.tvCommit.setEnabled(selectNum > 0);

        String titleString = getResources().getString(R.string.figure_doctor_select_pics);

        if (selectNum > 0) {
            tv_title.setText(String.format(titleString, selectNum));
        } else {
            if (earType == 1) {
                tv_title.setText(getResources().getString(R.string.ear_canal_evaluation_please_select_left_image));
            } else {
                tv_title.setText(getResources().getString(R.string.ear_canal_evaluation_please_select_right_image));
            }

        }


    }


    /**
     * Groups consecutive photos whose file name is a millisecond timestamp by the calendar day it
     * formats to. For example, names A, B, C where A and B fall on day X and C on day Y give
     * sections X with two photos and Y with one. Only neighbouring photos merge, so a later file
     * from day X after C starts a second X section. Names that are empty or not all digits, and
     * digit strings too long for parseLong (caught below), go to a catch-all list that is appended
     * last.
     */
    private List<PhotosFigureBean> getPhotosFigureBeans(List<PhotoBean> photoBeanList) {
        List<PhotosFigureBean> photos = new ArrayList<>();

        try {
            String lastName = "";
            List<PhotoBean> currentPhotoBeanList = new ArrayList<>();

            List<PhotoBean> otherPhotoBeanList = new ArrayList<>();

            if (photoBeanList != null && photoBeanList.size() > 0) {


                for (int i = 0; i < photoBeanList.size(); i++) {
                    PhotoBean photoBean = photoBeanList.get(i);
                    String photoPath = photoBean.getUrl();
                    String podDate = "";
                    try {
                        if (TextUtils.isEmpty(photoPath)) {
                            otherPhotoBeanList.add(photoBean);
                        } else {
                            String name = "";
                            String[] names = photoPath.split("/");
                            name = names[names.length - 1];
                            // Removes every ".jpg" occurrence, so "123.jpg" becomes "123".
                            name = name.replace(".jpg", "");
                            if (!getNameFormat(name)) {
                                otherPhotoBeanList.add(photoBean);
                            } else {
                                podDate = name;
                                String language = getResources().getString(R.string.language);
                                // Chinese-language resources get a year/month/day pattern with
                                // Chinese characters, others get yyyy-MM-dd; both use the default
                                // time zone, which decides where day boundaries fall.
                                SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
                                if (!LanguageConstants.isUseChina(language)) {
                                    format = new SimpleDateFormat("yyyy-MM-dd");
                                }
                                String result = format.format(new Date(Long.parseLong(podDate)));
                                if (result.equals(lastName)) {
                                    currentPhotoBeanList.add(photoBean);
                                } else {
                                    // Flushes the finished section under its label before this
                                    // photo starts a new one; the first dated photo skips this
                                    // because the list is still empty.
                                    if (currentPhotoBeanList.size() > 0) {
                                        addNewPhotoExpandable(lastName, currentPhotoBeanList, photos);
                                        currentPhotoBeanList = new ArrayList<>();
                                    }

                                    try {
                                        currentPhotoBeanList.add(photoBean);
                                        lastName = result;
                                    } catch (Exception e) {
                                        lastName = result;
                                        otherPhotoBeanList.add(photoBean);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        otherPhotoBeanList.add(photoBean);
                    }

                }


                // The loop only flushes when the day changes, so the last run has to be added
                // here.
                if (currentPhotoBeanList.size() > 0) {
                    addNewPhotoExpandable(lastName, currentPhotoBeanList, photos);
                }

            }

            if (otherPhotoBeanList.size() > 0) {
                // The catch-all section uses the fixed label "其它" and always comes after every
                // dated section.
                photos.add(new PhotosFigureBean("其它", otherPhotoBeanList));
            }

        } catch (Exception e) {
            // An unexpected failure is logged and the sections built so far are still returned.
            Log.e(TAG, e.getMessage());
        }

        return photos;
    }

    /**
     * True only for a non-empty name made solely of digits, the condition for reading it as a
     * timestamp.
     */
    private boolean getNameFormat(String photoName) {
        if (TextUtils.isEmpty(photoName)) {
            return false;
        }
        if (!TextUtils.isDigitsOnly(photoName)) {
            return false;
        }

        return true;


    }

    /**
     * Copies the beans into a new list and then clears the caller's list, so each section owns its
     * list and the accumulator can be refilled.
     */
    private void addNewPhotoExpandable(String name, List<PhotoBean> currentPhotoBeanList, List<PhotosFigureBean> photos) {
        List<PhotoBean> showPhotoBeans = new ArrayList<>();
        showPhotoBeans.addAll(currentPhotoBeanList);
        currentPhotoBeanList.clear();
        photos.add(new PhotosFigureBean(name, showPhotoBeans));
    }


    /**
     * Lists .jpg files under the app's external files directory plus PHOTO_PATH_NEW and shows the
     * empty view when there are none. The current ear's list is checked first, so a URL stored in
     * both lists counts as selected here rather than as taken by the other ear. For example, with
     * earType 2 a URL present only in the left list gets setSelectKeyByOther(true) and stays
     * unselected.
     */
    private List<PhotoBean> getPicsBean() {
        String thumb = getExternalFilesDir(null).getAbsolutePath() + BaseConfig.PHOTO_PATH_NEW;
        List<String> filePathList = getFilePathList(thumb, ".jpg");
        List<PhotoBean> photos = new ArrayList<>();
        if (filePathList == null || filePathList.size() == 0) {
            binding.llEmpty.setVisibility(View.VISIBLE);
            return photos;
        }
        binding.llEmpty.setVisibility(View.GONE);

        List<String> selectedPicsLeftEar = AppStore.getInstance().getFigureDoctorInfo().getSelectedPicsLeftEar();
        List<String> selectedPicsRightEar = AppStore.getInstance().getFigureDoctorInfo().getSelectedPicsRightEar();
        for (String url : filePathList) {
            PhotoBean bean = new PhotoBean(url, false, false);
            bean.setUrl(url);
            if (earType == 1) {
                if (selectedPicsLeftEar != null && selectedPicsLeftEar.size() > 0 && selectedPicsLeftEar.contains(url)) {
                    bean.setSelected(true);
                } else if (selectedPicsRightEar != null && selectedPicsRightEar.size() > 0 && selectedPicsRightEar.contains(url)) {
                    bean.setSelectKeyByOther(true);
                } else {
                    bean.setSelected(false);
                }

            } else if (earType == 2) {
                if (selectedPicsLeftEar != null && selectedPicsLeftEar.size() > 0 && selectedPicsLeftEar.contains(url)) {
                    bean.setSelectKeyByOther(true);
                } else if (selectedPicsRightEar != null && selectedPicsRightEar.size() > 0 && selectedPicsRightEar.contains(url)) {
                    bean.setSelected(true);
                } else {
                    bean.setSelected(false);
                }
            }
            photos.add(bean);
        }
        return photos;
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onBackPressedMy() {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result closes this screen, whatever the request code.
        if (resultCode == RESULT_OK) {
            finish();
        }
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tvCommit) {
            // With nothing chosen the click does nothing; otherwise FIGURE_DOCTOR_ADD_ONE_PIC with
            // an empty string is posted before FIGURE_DOCTOR_ADD_PIC with the URL list, then the
            // screen closes.
            if (getSelectedList() == null || getSelectedList().size() == 0) {
                return;
            }
            EventBus.getDefault().post(new EventCenter(EventBusConst.FIGURE_DOCTOR_ADD_ONE_PIC, ""));
            EventBus.getDefault().post(new EventCenter(EventBusConst.FIGURE_DOCTOR_ADD_PIC, getSelectedList()));
            finish();
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }


    @SuppressLint("LongLogTag")
    @Override
    protected void onEventComing(EventCenter eventCenter) {
        try {
            // Toggles the first bean whose URL matches, passes its index in the flat bean list to
            // notifyItemChanged, then recounts. A null payload throws inside the try and is
            // ignored, leaving the title unchanged.
            if (eventCenter.getEventCode() == EventBusConst.FIGURE_DOCTOR_SELECT_ONE_PIC) {
                List<PhotoBean> data = adapter.getPhotoBeans();
                String url = (String) eventCenter.getData();
                for (int i = 0; i < data.size(); i++) {
                    PhotoBean bean = data.get(i);
                    if (url.equals(bean.getUrl())) {
                        bean.setSelected(!bean.getSelected());
                        Log.e(TAG, "修改的记录:" + i);
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
                refreshSelectNum(adapter.getSelectedNum());
            } else if (eventCenter.getEventCode() == EventBusConst.SKIN_SWITCH) {
                if (adapter != null) {
                    adapter.refreshSkin();
                    adapter.notifyDataSetChanged();
                }
            } else if (eventCenter.getEventCode() == EventBusConst.DEVICEA_EXCHANGE) {
                // A device exchange closes the picker.
                finish();

            }

        } catch (Exception e) {

        }

    }

}
