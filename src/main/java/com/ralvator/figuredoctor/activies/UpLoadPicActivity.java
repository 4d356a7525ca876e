/*
 * Shows two three-column photo grids, one per ear, where the user collects ear photos and then
 * submits them for an ear-health assessment. Each grid keeps an "add" placeholder item (ADD_MARK)
 * at the end while it holds fewer than three items; tapping it records the ear in `type` and opens
 * a picker dialog. Chosen photos come back as event-bus events that either replace a grid or
 * append one photo. Submitting copies the photo paths into six slot fields and checks connectivity
 * (after binding the process to a network when the connected device reports 260). It then
 * compresses and uploads each photo with at most two uploads at once, writes the returned
 * addresses back into the grid items, and posts them with the assessment id. Skin switches
 * re-render both grids at once when the window has focus, and otherwise at the next focus gain.
 */
package com.ralvator.figuredoctor.activies;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.welnonia.devicelibrary.base.AppStore;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvator.figuredoctor.R;
import com.ralvator.figuredoctor.api.FigureDoctorApi;
import com.ralvator.figuredoctor.databinding.ActivityUpLoadPicBinding;
import com.ralvator.figuredoctor.db.UpPicBean;
import com.ralvator.figuredoctor.db.UploadResult;
import com.ralvator.figuredoctor.db.UploadTask;
import com.ralvator.figuredoctor.dialogs.UploadPicRequireDialog;
import com.ralvator.figuredoctor.dialogs.WorkFigureSelectPhotoDialogFragment;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.base.BaseConfig;
import com.ralvator.library.constant.EventBusConst;
import com.ralvator.library.constant.EventCenter;
import com.ralvator.library.dialog.ActionSheetDialog;
import com.ralvator.library.http2.Httpbuild2;
import com.ralvator.library.http2.JsonResultStr2;
import com.ralvator.library.http2.RequestCallBackStr3;
import com.ralvator.library.impl.AuthInternetApi;
import com.ralvator.library.skins.SkinManager;
import com.ralvator.library.utils.DrawableUtils;
import com.ralvator.library.utils.InternetUtils;
import com.ralvator.library.utils.LogCook;
import com.ralvator.library.utils.NavigationBarUtils;
import com.ralvator.library.utils.ToastUtils;
import com.ralvator.library.views.RoundImageView;
import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;

import top.zibin.luban.Luban;

/**
 * Screen for uploading left- and right-ear photos. It shares state with the picker dialogs only
 * through AppStore and event-bus events.
 */
public class UpLoadPicActivity extends BaseActivity implements View.OnClickListener {

    ActivityUpLoadPicBinding binding;

    /**
     * Log tag used by both Log and LogCook calls in this class.
     */
    private String TAG = "UpLoadPicActivity";

    private BaseQuickAdapter<UpPicBean, BaseViewHolder> adapterLeftEar = null;
    private BaseQuickAdapter<UpPicBean, BaseViewHolder> adapterRightEar = null;
    /**
     * Side length in pixels that Glide resizes each thumbnail to. It is static, so the value read
     * in onGetBundle is shared by every instance of this screen until another launch overwrites
     * it.
     */
    public static int ITEM_WIDTH = 400;

    /**
     * Sentinel URL that marks the "add photo" placeholder item. Every routine that counts or
     * uploads photos strips it first by removing the last element, so the code relies on the
     * placeholder always sitting at the end of a grid's data.
     */
    private final String ADD_MARK = "upload";

    /**
     * Only used to seed each adapter with the single placeholder item in initActivity; after that
     * the adapters' own data lists are the state.
     */
    List<UpPicBean> listLeftEar = new ArrayList<UpPicBean>();
    List<UpPicBean> listRightEar = new ArrayList<UpPicBean>();
    private InternetUtils internetUtils;
    /**
     * Assessment id passed in by open(). It is sent as participateEarHealthAssessmentId when the
     * photos are submitted.
     */
    private String assessmentId;
    /**
     * Kept as a field so onDestroy can unregister the exact same callback from SkinManager's theme
     * observable.
     */
    private Observable.OnPropertyChangedCallback skinCallback;

    @Override
    public int getLayoutId() {
        return R.layout.activity_up_load_pic;
    }

    ActionSheetDialog mImageSourceDialog = null;

    /**
     * Created lazily once and reused. Its click callback reads earType2 at click time, so it
     * always uses the ear tapped most recently.
     */
    private WorkFigureSelectPhotoDialogFragment workFigureSelectPhotoDialogFragment = null;

    /**
     * Ear codes stored in `type`. Event handlers use them to decide which grid receives incoming
     * photos.
     */
    private final int TYPE_LEFT_EAR = 1;

    private final int TYPE_RIGHT_EAR = 2;

    /**
     * Launches this screen. The bundle keys "width" and "id" must match the ones read back in
     * onGetBundle.
     */
    public static void open(BaseActivity activity, int itemWidth, String assessmentId) {
        Bundle bundle = new Bundle();
        bundle.putInt("width", itemWidth);
        bundle.putString("id", assessmentId);
        activity.startActivity(bundle, UpLoadPicActivity.class);
    }

    /**
     * Ear whose grid receives the next photo event. It is -1 until an add tile is tapped, and
     * events arriving while it is -1 change no grid.
     */
    private int type = -1;

    /**
     * True when the current skin's styleType is 1. Both adapters' convert methods then use the
     * light drawables and a white header; otherwise they use the "ultrax" variants on black.
     */
    private boolean isBaseStyle = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NavigationBarUtils.manageNavigation(activity);
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        // Bundle.getInt returns 0 when "width" is absent, and that 0 would become the Glide
        // override size.
        ITEM_WIDTH = bundle.getInt("width");
        assessmentId = bundle.getString("id");
    }

    /**
     * Set by a SKIN_SWITCH event that arrives while the window lacks focus. This defers the grid
     * refresh to onWindowFocusChanged.
     */
    public boolean skinChanged = false;

    /**
     * Mirrors the latest window focus state so onEventComing can choose between refreshing now and
     * deferring the refresh.
     */
    public boolean isFocusA = false;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Applies a skin change that arrived while unfocused. It re-reads the style and redraws
        // both grids once, then clears the flag so later focus changes do nothing.
        if (hasFocus && skinChanged) {
            skinChanged = false;
            isBaseStyle = SkinManager.getInstance().currentTheme.get().styleType == 1;
            if (adapterLeftEar != null) {
                adapterLeftEar.notifyDataSetChanged();
            }
            if (adapterRightEar != null) {
                adapterRightEar.notifyDataSetChanged();
            }
        }
        isFocusA = hasFocus;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_up_load_pic);
        binding.setLifecycleOwner(this);
        binding.setSkinManager(SkinManager.getInstance());
        try {
            // Sizes the status-bar spacer to the real status-bar height. The exception is
            // swallowed, so the layout still loads if the view is missing or its params are not
            // LinearLayout params.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) findViewById(R.id.view_top_status).getLayoutParams();
            layoutParams.height = getStatusBarHeight();
        } catch (Exception ignored) {

        }
        setTitleBar(true, getResources().getString(R.string.figure_doctor_upload_pic), true, false);
        // Read before the adapters are built so their first convert pass already uses the right
        // skin.
        isBaseStyle = SkinManager.getInstance().currentTheme.get().styleType == 1;

        // Left-ear grid. convert restyles each cell for the skin and shows either the add tile or
        // the photo with a delete button; it also wires per-cell click handlers that edit this
        // adapter's data directly.
        adapterLeftEar = new BaseQuickAdapter<UpPicBean, BaseViewHolder>(R.layout.item_up_pics) {
            @Override
            protected void convert(BaseViewHolder helper, UpPicBean item) {
                ImageView ivAddPic = helper.getView(R.id.iv_add_pic);
                RoundImageView ivPhoto = helper.getView(R.id.iv_photo);
                ImageView ivDeletePic = helper.getView(R.id.iv_delete_pic);
                LinearLayout llTop = helper.getView(R.id.ll_top);
                if (isBaseStyle) {
                    ivAddPic.setImageDrawable(ActivityCompat.getDrawable(getBaseContext(), R.drawable.figure_add_pic_item));
                    ivDeletePic.setImageDrawable(ActivityCompat.getDrawable(getBaseContext(), R.drawable.figure_doctor_delete_pic));
                    ivPhoto.setBackground(ActivityCompat.getDrawable(getBaseContext(), R.drawable.shape_gray_r8_f9));
                    llTop.setBackgroundColor(ActivityCompat.getColor(getBaseContext(), R.color.white));
                } else {
                    ivAddPic.setImageDrawable(ActivityCompat.getDrawable(getBaseContext(), R.drawable.figure_add_pic_item_ultrax));
                    ivDeletePic.setImageDrawable(ActivityCompat.getDrawable(getBaseContext(), R.drawable.figure_doctor_delete_pic_ultrax));
                    llTop.setBackgroundColor(ActivityCompat.getColor(getBaseContext(), R.color.black));
                    ivPhoto.setBackground(DrawableUtils.getShapeDrawable(ActivityCompat.getColor(getBaseContext(), R.color.black_26), 8f, 8f));
                }
                // The placeholder cell clears any recycled bitmap so a reused view does not keep
                // showing an old photo.
                if (ADD_MARK.equals(item.getUrl())) {
                    ivAddPic.setVisibility(View.VISIBLE);
                    ivDeletePic.setVisibility(View.GONE);
                    ivPhoto.setImageBitmap(null);
                } else {
                    ivAddPic.setVisibility(View.GONE);
                    ivDeletePic.setVisibility(View.VISIBLE);
                    Glide.with(ivPhoto)
                            .asBitmap()
                            .apply(new RequestOptions()
                                    .override(ITEM_WIDTH, ITEM_WIDTH))
                            .load(item.getUrl())
                            .into(ivPhoto);
                }

                ivDeletePic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // Removes the item at the holder's current adapter position. Any
                            // failure, such as a stale position, is only logged.
                            UpPicBean selectPic = getData().get(helper.getAdapterPosition());
                            getData().remove(selectPic);
                            // After a delete the grid is below three items, so the add tile is
                            // restored if it was missing. Example: [a, b, c] minus b gives [a, c,
                            // mark].
                            if (!isContainMark(getData())) {
                                getData().add(new UpPicBean(ADD_MARK));
                            }
                            notifyDataSetChanged();
                            // Re-evaluates whether Submit is enabled, since the grid may now hold
                            // only the placeholder.
                            refreshBtn();
                        } catch (Exception e) {
                            Log.e(TAG, e.getMessage());
                        }
                    }
                });

                ivPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            if (ADD_MARK.equals(item.getUrl())) {
                                // Publishes the current photo paths of both ears to AppStore
                                // before a picker opens, presumably so the picker can see what is
                                // already chosen. Device code 260 goes straight to
                                // UploadPicRequireDialog with the ear; other devices go through
                                // the image-source chooser.
                                setSelectedData();
                                AppStore.getInstance().getFigureDoctorInfo().setEarType(1);
                                if (AppStore.getInstance().getDeviceConnectInfo().getUseFullDevice() == 260) {
                                    type = TYPE_LEFT_EAR;
                                    new UploadPicRequireDialog(activity, 1, true, type).show();
                                } else {
                                    // earType2 must be set before showImageSourceDialog, because
                                    // the reused dialog callback reads it when an option is
                                    // clicked.
                                    earType2 = 1;
                                    showImageSourceDialog(TYPE_LEFT_EAR);
                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                });
            }
        };
        // Each grid starts with only the add tile, so Submit starts disabled.
        listLeftEar.add(new UpPicBean(ADD_MARK));
        adapterLeftEar.getData().addAll(listLeftEar);
        // Three columns match the limit at which the add tile stops being appended.
        binding.recyclerviewLeftEar.setLayoutManager(new GridLayoutManager(activity, 3));
        binding.recyclerviewLeftEar.setAdapter(adapterLeftEar);

        // Right-ear grid. It mirrors the left-ear adapter but marks AppStore with ear type 2 and
        // routes picks to TYPE_RIGHT_EAR.
        adapterRightEar = new BaseQuickAdapter<UpPicBean, BaseViewHolder>(R.layout.item_up_pics) {
            @Override
            protected void convert(BaseViewHolder helper, UpPicBean item) {
                ImageView ivAddPic = helper.getView(R.id.iv_add_pic);
                RoundImageView ivPhoto = helper.getView(R.id.iv_photo);
                ImageView ivDeletePic = helper.getView(R.id.iv_delete_pic);
                LinearLayout llTop = helper.getView(R.id.ll_top);

                if (isBaseStyle) {
                    ivAddPic.setImageDrawable(ActivityCompat.getDrawable(getBaseContext(), R.drawable.figure_add_pic_item));
                    llTop.setBackgroundColor(ActivityCompat.getColor(getBaseContext(), R.color.white));
                    ivDeletePic.setImageDrawable(ActivityCompat.getDrawable(getBaseContext(), R.drawable.figure_doctor_delete_pic));
                    ivPhoto.setBackground(ActivityCompat.getDrawable(getBaseContext(), R.drawable.shape_gray_r8_f9));
                } else {
                    ivAddPic.setImageDrawable(ActivityCompat.getDrawable(getBaseContext(), R.drawable.figure_add_pic_item_ultrax));
                    llTop.setBackgroundColor(ActivityCompat.getColor(getBaseContext(), R.color.black));
                    ivDeletePic.setImageDrawable(ActivityCompat.getDrawable(getBaseContext(), R.drawable.figure_doctor_delete_pic_ultrax));
                    ivPhoto.setBackground(DrawableUtils.getShapeDrawable(ActivityCompat.getColor(getBaseContext(), R.color.black_26), 8f, 8f));
                }
                if (ADD_MARK.equals(item.getUrl())) {
                    ivAddPic.setVisibility(View.VISIBLE);
                    ivDeletePic.setVisibility(View.GONE);
                    ivPhoto.setImageBitmap(null);
                } else {
                    ivAddPic.setVisibility(View.GONE);
                    ivDeletePic.setVisibility(View.VISIBLE);
                    Glide.with(ivPhoto)
                            .asBitmap()
                            .apply(new RequestOptions()
                                    .override(ITEM_WIDTH, ITEM_WIDTH))
                            .load(item.getUrl())
                            .into(ivPhoto);
                }

                ivDeletePic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // Same delete logic as the left grid, except that failures here are
                            // silently ignored.
                            UpPicBean selectPic = getData().get(helper.getAdapterPosition());
                            getData().remove(selectPic);
                            if (!isContainMark(getData())) {
                                getData().add(new UpPicBean(ADD_MARK));
                            }
                            notifyDataSetChanged();
                            refreshBtn();
                        } catch (Exception e) {

                        }

                    }
                });

                ivPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (ADD_MARK.equals(item.getUrl())) {
                            setSelectedData();
                            // Sets the ear type before the dialog opens, so whatever the dialog
                            // reads from AppStore refers to the right ear.
                            AppStore.getInstance().getFigureDoctorInfo().setEarType(2);
                            if (AppStore.getInstance().getDeviceConnectInfo().getUseFullDevice() == 260) {
                                type = TYPE_RIGHT_EAR;
                                new UploadPicRequireDialog(activity, 1, true, type).show();
                            } else {
                                earType2 = 2;
                                showImageSourceDialog(TYPE_RIGHT_EAR);
                            }
                        }
                    }
                });
            }
        };
        // Same seeding as the left grid: one placeholder item, so Submit stays disabled until a
        // photo arrives.
        listRightEar.add(new UpPicBean(ADD_MARK));
        adapterRightEar.getData().addAll(listRightEar);
        binding.recyclerviewRightEar.setLayoutManager(new GridLayoutManager(activity, 3));
        binding.recyclerviewRightEar.setAdapter(adapterRightEar);
        // Both clicks are handled by this activity's onClick, which branches on the view id.
        binding.llToLookRequiredPics.setOnClickListener(this);
        binding.tvCommit.setOnClickListener(this);

        // Registers the connectivity listener here; onDestroy unregisters it.
        internetUtils = new InternetUtils(activity);
        internetUtils.registerConnectivity();

        // Redraws both grids whenever SkinManager's current theme changes. This is separate from
        // the SKIN_SWITCH event path, which also updates isBaseStyle.
        skinCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (adapterLeftEar != null) {
                    adapterLeftEar.notifyDataSetChanged();
                }
                if (adapterRightEar != null) {
                    adapterRightEar.notifyDataSetChanged();
                }
            }
        };
        SkinManager.getInstance().currentTheme.addOnPropertyChangedCallback(skinCallback);
    }

    /**
     * Copies each grid's photo paths, without the trailing placeholder, into AppStore's
     * FigureDoctorInfo. An empty grid stores an empty list rather than null.
     */
    private void setSelectedData() {
        List<UpPicBean> leftPic = new ArrayList<>();
        leftPic.addAll(adapterLeftEar.getData());
        // Only the last element is dropped, on the assumption that the placeholder is always last.
        if (isContainMark(leftPic)) {
            leftPic.remove(leftPic.size() - 1);
        }
        List<String> leftUrl = new ArrayList<>();
        if (leftPic.size() > 0) {
            for (UpPicBean data : leftPic) {
                leftUrl.add(data.getUrl());
            }
        }
        AppStore.getInstance().getFigureDoctorInfo().setSelectedPicsLeftEar(leftUrl);

        List<UpPicBean> rightPic = new ArrayList<>();
        rightPic.addAll(adapterRightEar.getData());
        if (isContainMark(rightPic)) {
            rightPic.remove(rightPic.size() - 1);
        }
        List<String> rightUrl = new ArrayList<>();
        if (rightPic.size() > 0) {
            for (UpPicBean data : rightPic) {
                rightUrl.add(data.getUrl());
            }
        }
        AppStore.getInstance().getFigureDoctorInfo().setSelectedPicsRightEar(rightUrl);
    }

    @Override
    public void initListener() {
    }

    /**
     * Reports whether any item in the list carries the placeholder URL, not only the last one.
     * Null and empty lists return false.
     */
    public boolean isContainMark(List<UpPicBean> picUrls) {
        if (picUrls == null || picUrls.size() == 0) {
            return false;
        }
        for (UpPicBean mark : picUrls) {
            if (ADD_MARK.equals(mark.getUrl())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 显示图片来源选择框
     *
     * @param type 1 左耳 2 右耳
     */
    private void showImageSourceDialog(int type) {
        // Records the ear so incoming photo events go to the right grid.
        this.type = type;
        if (workFigureSelectPhotoDialogFragment == null) {
            workFigureSelectPhotoDialogFragment = WorkFigureSelectPhotoDialogFragment.newInstance();
            workFigureSelectPhotoDialogFragment.setClickCallback(new WorkFigureSelectPhotoDialogFragment.ClickCallback() {
                @Override
                public void clickPosition(int position) {
                    // Option 1 opens UploadPicRequireDialog with mode 1 and false, and option 2
                    // with mode 2 and true. Both pass the ear captured in earType2; other
                    // positions do nothing.
                    if (position == 1) {
                        new UploadPicRequireDialog(activity, 1, false, earType2).show();
                    } else if (position == 2) {
                        new UploadPicRequireDialog(activity, 2, true, earType2).show();
                    }
                }
            });
        }
        // The same fragment instance is shown on each call, with an empty tag.
        workFigureSelectPhotoDialogFragment.show(activity.getSupportFragmentManager(), "");

    }

    /**
     * Ear passed to the image-source dialog's callbacks. It defaults to 1 (left) and is updated by
     * both grids' add tiles.
     */
    int earType2 = 1;

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        try {
            // FIGURE_DOCTOR_ADD_PIC replaces the whole grid of the ear in `type` with the
            // delivered list. A null or empty list leaves the grid unchanged.
            if (eventCenter.getEventCode() == EventBusConst.FIGURE_DOCTOR_ADD_PIC) {
                ArrayList<String> urls = (ArrayList<String>) eventCenter.getData();
                if (urls == null || urls.size() == 0) {
                    return;
                }
                if (type == TYPE_LEFT_EAR) {
                    List<UpPicBean> upPicBeansLeftEar = new ArrayList<>();
                    adapterLeftEar.getData().clear();
                    for (String url : urls) {
                        upPicBeansLeftEar.add(new UpPicBean(url));
                    }
                    adapterLeftEar.getData().addAll(upPicBeansLeftEar);
                    // The placeholder is appended only when fewer than three items remain.
                    // Example: two URLs give [u1, u2, mark]; three or more give no placeholder,
                    // and every delivered URL is shown.
                    if (adapterLeftEar.getData().size() < 3) {
                        adapterLeftEar.getData().add(new UpPicBean(ADD_MARK));
                    }
                    adapterLeftEar.notifyDataSetChanged();
                } else if (type == TYPE_RIGHT_EAR) {
                    List<UpPicBean> upPicBeansRightEar = new ArrayList<>();
                    adapterRightEar.getData().clear();
                    for (String url : urls) {
                        upPicBeansRightEar.add(new UpPicBean(url));
                    }
                    adapterRightEar.getData().addAll(upPicBeansRightEar);
                    if (adapterRightEar.getData().size() < 3) {
                        adapterRightEar.getData().add(new UpPicBean(ADD_MARK));
                    }
                    adapterRightEar.notifyDataSetChanged();
                }
                // Runs for both ears, and also when `type` matches neither, in which case no grid
                // changed.
                refreshBtn();
            } else if (eventCenter.getEventCode() == EventBusConst.FIGURE_DOCTOR_ADD_ONE_PIC) {
                // FIGURE_DOCTOR_ADD_ONE_PIC appends one photo to the grid of the ear in `type`. An
                // empty string is ignored.
                String url = eventCenter.getData().toString();
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                if (type == TYPE_LEFT_EAR) {
                    // Take the placeholder off the end first, then apply the three-photo cap,
                    // append the photo and re-add the placeholder if still under three. Example:
                    // [a, mark] becomes [a], then [a, b], then [a, b, mark]; [a, b, mark] ends as
                    // [a, b, c] with no placeholder.
                    if (isContainMark(adapterLeftEar.getData())) {
                        adapterLeftEar.getData().remove(adapterLeftEar.getData().size()-1);
                    }
                    // When the grid already holds three photos, the handler returns before the new
                    // photo is added and before notifyDataSetChanged.
                    if (adapterLeftEar.getData().size() >= 3) {
                        return;
                    }
                    adapterLeftEar.getData().add(new UpPicBean(url));
                    if (adapterLeftEar.getData().size()<3) {
                        adapterLeftEar.getData().add(new UpPicBean(ADD_MARK));
                    }
                    adapterLeftEar.notifyDataSetChanged();
                } else if (type == TYPE_RIGHT_EAR) {
                    if (isContainMark(adapterRightEar.getData())) {
                        adapterRightEar.getData().remove(adapterRightEar.getData().size()-1);
                    }
                    if (adapterRightEar.getData().size() >= 3) {
                        return;
                    }
                    adapterRightEar.getData().add(new UpPicBean(url));
                    if (adapterRightEar.getData().size()<3) {
                        adapterRightEar.getData().add(new UpPicBean(ADD_MARK));
                    }
                    adapterRightEar.notifyDataSetChanged();
                }
                refreshBtn();
            } else if (eventCenter.getEventCode() == EventBusConst.CONNECTED_DEVICE) {
                bindNetWork(false);
            } else if (eventCenter.getEventCode() == EventBusConst.SKIN_SWITCH) {
                isBaseStyle = SkinManager.getInstance().currentTheme.get().styleType == 1;
                if (isFocusA) {
                    if (adapterLeftEar != null) {
                        adapterLeftEar.notifyDataSetChanged();
                    }
                    if (adapterRightEar != null) {
                        adapterRightEar.notifyDataSetChanged();
                    }
                } else {
                    skinChanged = true;
                }
            } else if (eventCenter.getEventCode() == EventBusConst.DEVICEA_EXCHANGE) {
                // Closes this screen on a device-exchange event.
                finish();
            }
        } catch (Exception e) {

        }

    }

    private void refreshBtn() {
        try {
            // Enables Submit when either grid holds more than one item. Example: [mark] counts 1
            // and stays disabled, while [a, mark] counts 2 and enables it. A grid of three photos
            // has no placeholder and also counts above 1.
            binding.tvCommit.setEnabled(adapterLeftEar.getData().size() > 1 || adapterRightEar.getData().size() > 1);
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_to_look_required_pics) {
            // Shows UploadPicRequireDialog with mode 2, false and ear 0.
            new UploadPicRequireDialog(activity, 2, false, 0).show();
        } else if (v.getId() == R.id.tvCommit) {
            LogCook.e(TAG, "开始上传照片");
            // Works on copies of the grid data with the trailing placeholder removed, so the
            // adapters themselves are not changed here.
            List<UpPicBean> leftPic = new ArrayList<>();
            leftPic.addAll(adapterLeftEar.getData());
            if (isContainMark(leftPic)) {
                leftPic.remove(leftPic.size() - 1);
            }
            List<UpPicBean> rightPic = new ArrayList<>();
            rightPic.addAll(adapterRightEar.getData());
            if (isContainMark(rightPic)) {
                rightPic.remove(rightPic.size() - 1);
            }
            // Nothing to submit when both ears have no photos.
            if (leftPic.size() < 1 && rightPic.size() < 1) {
                Log.e(TAG, "没有左耳照片");
                return;
            }
            // 清除上次提交留下的图片路径
            leftFirst = leftSecond = leftThird = null;
            rightFirst = rightSecond = rightThird = null;
            // Copies up to three paths per ear into the slot fields by position; items beyond
            // index 2 are ignored. The slot index later maps upload results back to the same grid
            // position.
            for (int i = 0; i < leftPic.size(); i++) {
                switch (i) {
                    case 0:
                        leftFirst = leftPic.get(0).getUrl();
                        break;
                    case 1:
                        leftSecond = leftPic.get(1).getUrl();
                        break;
                    case 2:
                        leftThird = leftPic.get(2).getUrl();
                        break;
                    default:
                        break;
                }
            }
            for (int i = 0; i < rightPic.size(); i++) {
                switch (i) {
                    case 0:
                        rightFirst = rightPic.get(0).getUrl();
                        break;
                    case 1:
                        rightSecond = rightPic.get(1).getUrl();
                        break;
                    case 2:
                        rightThird = rightPic.get(2).getUrl();
                        break;
                    default:
                        break;
                }
            }

            // Device code 260 first binds the process to an internet network; bindNetWork(true)
            // then shows progress and calls testInternet after its delays. Other devices test
            // connectivity immediately.
            if (AppStore.getInstance().getDeviceConnectInfo().getUseFullDevice() == 260) {
                bindNetWork(true);
            } else {
                testInternet();
            }
        }
    }

    /**
     * 测试网络
     */
    private void testInternet() {
        // The progress dialog opened here stays up through the uploads and submission. It is
        // closed only on a failure or when the assessment call succeeds.
        if (activity != null) {
            activity.showProgressDialog(ActivityCompat.getString(getBaseContext(), R.string.submitting_str));
        }
        // Pings the connectivity-test endpoint. The request is disposed when the activity is
        // destroyed, and only success moves on to uploading.
        Httpbuild2.httpBuild.createApiTestInternet(AuthInternetApi.class)
                .testInternet().compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .toFlowable(BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .subscribe(new RequestCallBackStr3<JSONObject>() {
                    @Override
                    public void success(JSONObject data, String status, String msg) throws JSONException {
                        uploadAllPictures();
                    }

                    @Override
                    public void fail(String status, String msg, JSONObject data) {
                        if (activity != null) {
                            activity.closeProgressDialog();
                        }
                        ToastUtils.showMessageBlackBg(getResources().getString(R.string.upload_faile_with_internet));
                    }

                    @Override
                    public void tokenError() {

                    }
                });
    }

    /**
     * 上传所有图片
     */
    private void uploadAllPictures() {
        // 创建上传任务列表（包含图片路径和索引）
        List<UploadTask> tasks = new ArrayList<>();
        // Builds one UploadTask per filled slot, with its ear flag and 0–2 index. The onClick
        // guard ensures at least one task when reached from Submit.
        if (!TextUtils.isEmpty(leftFirst)) tasks.add(new UploadTask(leftFirst, true, 0));
        if (!TextUtils.isEmpty(leftSecond)) tasks.add(new UploadTask(leftSecond, true, 1));
        if (!TextUtils.isEmpty(leftThird)) tasks.add(new UploadTask(leftThird, true, 2));
        if (!TextUtils.isEmpty(rightFirst)) tasks.add(new UploadTask(rightFirst, false, 0));
        if (!TextUtils.isEmpty(rightSecond)) tasks.add(new UploadTask(rightSecond, false, 1));
        if (!TextUtils.isEmpty(rightThird)) tasks.add(new UploadTask(rightThird, false, 2));
        // 使用 flatMap 并发上传
        Flowable.fromIterable(tasks)
                .flatMap(task -> upLoad3(task.path)
                                .map(response -> new UploadResult(task, response)),
                        2) // 最大并发数
                .toList() // 按完成顺序收集
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(results -> {
                    // 按任务记录的索引写回结果
                    for (UploadResult result : results) {
                        // flatMap runs at most two uploads at once, and toList collects results in
                        // completion order, not submission order. Each result is therefore written
                        // back by the index stored in its task.
                        UploadTask task = result.task;
                        JsonResultStr2 response = result.response;
                        // The stored address is the server's picture base URL joined with the
                        // "url" field of each upload response.
                        String imageUrl = Httpbuild2.getPictureUrl() +
                                ((JSONObject) response.data).getString("url");
                        // The slot index equals the item's position in the grid data, because
                        // slots were filled from the grid in order with the placeholder last.
                        if (task.isLeft) {
                            adapterLeftEar.getData().get(task.index).setUrlUpLoad(imageUrl);
                        } else {
                            adapterRightEar.getData().get(task.index).setUrlUpLoad(imageUrl);
                        }
                    }
                    // Runs only after every upload has succeeded. A single failed upload goes to
                    // the error handler, which closes the progress dialog and shows the error
                    // message, and the assessment is not submitted.
                    upHealthInfomation();
                }, throwable -> {
                    if (activity != null) {
                        activity.closeProgressDialog();
                    }
                    ToastUtils.showMessageBlackBg(throwable.getMessage());
                    Log.e(TAG, "上传出错：" + throwable.getMessage());
                });
    }

    /**
     * Local paths of up to three photos per ear, captured when Submit is pressed and read by
     * uploadAllPictures.
     */
    String leftFirst, leftSecond, leftThird, rightFirst, rightSecond, rightThird;

    /**
     * 上传失败则不调用耳疾评估
     */
    private void upHealthInfomation() {
        // Builds the assessment request from each grid's uploaded addresses joined by commas.
        // Items without an uploaded address, including the placeholder, are skipped.
        JSONObject mParam = new JSONObject();
        StringBuilder stringBuilder = new StringBuilder();
        // 遍历左耳照片列表获取图片地址
        for (UpPicBean upPicBean : adapterLeftEar.getData()) {
            if (!TextUtils.isEmpty(upPicBean.getUrlUpLoad())) {
                stringBuilder.append(upPicBean.getUrlUpLoad());
                // 每个地址后添加逗号
                stringBuilder.append(",");
            }
        }
        // 遍历右耳照片列表获取图片地址
        StringBuilder stringBuilder2 = new StringBuilder();
        for (UpPicBean upPicBean2 : adapterRightEar.getData()) {
            if (!TextUtils.isEmpty(upPicBean2.getUrlUpLoad())) {
                stringBuilder2.append(upPicBean2.getUrlUpLoad());
                // 每个地址后添加逗号
                stringBuilder2.append(",");
            }
        }
        String ear1Url = "";
        // 去掉末尾的逗号 -> 获取有效地址
        if (stringBuilder.length() > 1)
            ear1Url = stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1);
        String ear2Url = "";
        if (stringBuilder2.length() > 1)
            ear2Url = stringBuilder2.toString().substring(0, stringBuilder2.toString().length() - 1);
        // An ear without photos is still sent, with an empty string.
        mParam.put("leftEarPicture", ear1Url);
        mParam.put("rightEarPicture", ear2Url);
        mParam.put("participateEarHealthAssessmentId", assessmentId);
        // The submission result is delivered on the main thread, so the success and failure
        // callbacks can touch dialogs, toasts and navigation.
        Httpbuild2.httpBuild.createApi(FigureDoctorApi.class)
                .upHealthAssessmentInformation(mParam)
                .toFlowable(BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestCallBackStr3<JSONObject>() {
                    @Override
                    public void success(JSONObject data, String status, String msg) throws JSONException {
                        if (activity != null) {
                            activity.closeProgressDialog();
                        }
                        // A success with null data only closes the progress dialog; the screen
                        // stays open.
                        if (data != null) {
                            String id = data.getString("id");
                            ToastUtils.showMessageBlackBg(getResources().getString(R.string.figure_doctor_commit_success));
                            ARouter.getInstance()
                                    .build("/app/activity/baseWebAc")
                                    .withString("url", BaseConfig.earEstimateResult + "?id=" + new BigDecimal(id).setScale(0).intValue())
                                    .navigation();
                            // Finishes after starting the result web page so that Back does not
                            // return to this upload screen.
                            finish();
                        }
                    }

                    @Override
                    public void fail(String code, String msg, JSONObject data) {
                        if (activity != null) {
                            activity.closeProgressDialog();
                        }
                        // On failure the screen stays open with its grids intact, so the user can
                        // submit again.
                        LogCook.e(TAG, "耳道评估失败upHealthInfomation：" + msg);
                        ToastUtils.showMessageBlackBg(msg);
                    }

                    @Override
                    public void tokenError() {

                    }
                });

    }

    /**
     * Binds the whole process to an internet-capable network after a 1.5 s delay. When
     * needTestNetWork is set, it shows progress first and runs the connectivity test 2 s after
     * binding, about 3.5 s after the call.
     */
    private void bindNetWork(boolean needTestNetWork) {
        try {

            if (needTestNetWork) {
                activity.showProgressDialog(ActivityCompat.getString(getBaseContext(), R.string.submitting_str));
            }
            // The delay is posted through a view so it runs on the main thread.
            binding.tvRightEar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Network mNetwork = null;
                    ConnectivityManager mConnectivityManager = (ConnectivityManager) getSystemService
                            (Context.CONNECTIVITY_SERVICE);
                    // The search runs only on Android 10 and above. On older versions no network
                    // is bound and only the failure is logged.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        Network[] networks = mConnectivityManager.getAllNetworks();
                        for (Network network : networks) {
                            NetworkCapabilities networkInfo = mConnectivityManager.getNetworkCapabilities(network);
                            if (networkInfo != null && networkInfo.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                                mNetwork = network;
                                // The first network that reports internet capability is bound, and
                                // InternetUtils is told the binding is in place.
                                mConnectivityManager.bindProcessToNetwork(network);
                                LogCook.e(TAG, "绑定网络成功" + "network:" + network);
                                InternetUtils.setHaveBindToInternet(true);
                                break;
                            }
                        }
                    }
                    if (mNetwork == null) {
                        LogCook.e(TAG, "绑定网络失败");
                    }
                    // The test runs even when binding failed, so its result decides whether the
                    // upload proceeds.
                    if (needTestNetWork) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                testInternet();
                            }
                        }, 2000);
                    }
                }
            }, 1500);
        } catch (Exception e) {

        }

    }

    @Override
    public void onDestroy() {
        // Undoes both registrations made in initActivity before the base class tears down the
        // activity.
        if (internetUtils != null) {
            internetUtils.unRegisterConnectivity();
        }
        if (skinCallback != null) {
            SkinManager.getInstance().currentTheme.removeOnPropertyChangedCallback(skinCallback);
        }
        super.onDestroy();
    }

    /**
     * Compresses one local photo with Luban and uploads it as a multipart form with a "file" part
     * and attachType "customer-file". It emits the server's response. Both the compression and the
     * request are subscribed on the IO scheduler.
     */
    public Flowable<JsonResultStr2<JSONObject>> upLoad3(String picLocalPath) {
        // Compression is synchronous and runs inside fromCallable, so it executes on the IO thread
        // rather than the main thread. Luban's ignoreBy(100) leaves files under its size threshold
        // uncompressed.
        return Flowable.fromCallable(() -> {
                    // 1. 执行Luban压缩（同步操作）
                    List<File> compressedFiles = Luban.with(getBaseContext())
                            .load(picLocalPath)
                            .ignoreBy(100)
                            .get();
                    // An empty result is turned into an error, which reaches uploadAllPictures'
                    // error handler.
                    if (compressedFiles == null || compressedFiles.isEmpty()) {
                        throw new Exception("压缩失败");
                    }
                    // Only the first file is used because a single path was loaded.
                    return compressedFiles.get(0);
                })
                .flatMap(compressedFile -> {
                    // 2. 创建请求体
                    RequestBody fileBody = RequestBody.create(
                            MediaType.parse("image/jpeg"),
                            compressedFile
                    );
                    // 3. 构建Multipart请求
                    MultipartBody requestBody = new MultipartBody.Builder()
                            .setType(MultipartBody.FORM)
                            .addFormDataPart("file", compressedFile.getName(), fileBody)
                            .addFormDataPart("attachType", "customer-file")
                            .build();
                    // 4. 调用网络接口
                    return Httpbuild2.httpBuild
                            .createApi(FigureDoctorApi.class)
                            .upLoadPic2(requestBody)
                            .toFlowable(BackpressureStrategy.BUFFER)
                            .doFinally(() -> {
                                // 5. 清除压缩文件（保证在请求完成后执行）
                                if (compressedFile.exists()
                                        && !compressedFile.getAbsolutePath().equals(new File(picLocalPath).getAbsolutePath())) {
                                    // Deletes the temporary compressed copy after the request
                                    // ends, whether it succeeds or fails. It skips the deletion
                                    // when Luban returned the original file unchanged, so the
                                    // user's photo is kept.
                                    compressedFile.delete();
                                }
                            });
                })
                .subscribeOn(Schedulers.io());
    }

    @Override
    public void onBackPressedMy() {
        // Back closes this screen directly, discarding the selected photos.
        finish();
    }
}
