/*
 * A bottom control bar for the work screen that inflates its data-bound layout the first time it
 * is attached and then keeps itself in step with a WorkViewModel40 taken from the view tree's
 * ViewModelStoreOwner. Observers on that view model's LiveData (recording state, child lock, work
 * mode, ear side, nurse mode, tip flag) swap drawables, hide or show controls and resize buttons.
 * Click, long-click and touch handlers either write back into the same LiveData or forward photo
 * and record requests to a BottomTab30ClickListenr. A two-item horizontal gallery chooses whether
 * the photo or the record button is shown. Tweezer taps send open or close commands through
 * NativeLibs or a BebirdTube, chosen by WorkActivity40.userfulDevice.
 */
package com.ralvator.john.hummingbird.works40;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.welnonia.devicelibrary.views.SurfaceView;
import com.tornelio.libbb.BebirdTube;
import com.tornelio.libbb.NativeLibs;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.activity40.ProductPhotosActivity40;
import com.ralvator.john.hummingbird.activity40.WorkActivity40;
import com.ralvator.john.hummingbird.databinding.ViewWorkBottom40Binding;
import com.ralvator.john.hummingbird.interfaces.BebirdTubeInterface;
import com.ralvator.john.hummingbird.popupwindows.RecordTipPopupwindow;
import com.ralvator.john.hummingbird.viewmodels.WorkViewModel40;
import com.ralvator.john.hummingbird.views.CircleProgressView;
import com.ralvator.john.hummingbird.works.controller.BottomTab30ClickListenr;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.base.BaseConfig;
import com.ralvator.library.bean.GenerateWorkData;
import com.ralvator.library.constant.EventBusConst;
import com.ralvator.library.constant.EventCenter;
import com.ralvator.library.managers.GalleryLayoutManager;
import com.ralvator.library.skins.SkinManager;
import com.ralvator.library.utils.HawkUtil;
import com.ralvator.library.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements both listener interfaces so that the taps wired in initView all land in the single
 * onClick and onLongClick dispatchers below, which branch on the tapped view's id.
 */
public class WorkBottomTabView40 extends FrameLayout implements View.OnClickListener, View.OnLongClickListener {
    private String TAG = "WorkBottomTabView40";
    private Context context;
    /**
     * Null until onAttachedToWindow inflates the layout; that method's null check on it is what
     * limits inflation and observer registration to the first attach.
     */
    public ViewWorkBottom40Binding binding;
    private WorkViewModel40 workViewModel;
    /// 切换耳机
    boolean isLeftEar = false;
    BaseActivity activity;
    /// 连续点击间隔
    private long lastClickTime = 0;
    public final int LIMIT_TIME = 800;
    private BaseQuickAdapter<JSONObject, BaseViewHolder> adapter;
    /// 记录上次的模式
    private int lastMode = GenerateWorkData.MODE40_STANDARD;
    /**
     * Plays the same role as lastMode, but for nurseMode changes; it decides whether the gallery
     * is scrolled back to its first item.
     */
    private int lastNurseMode = GenerateWorkData.NURSE_MODE_EAR;
    /// 儿童保护锁
    int progressAll = 0;
    public static final int tweezerStatusMax = 1;
    public static final int tweezerStatusClose = 2;
    /**
     * Starts closed, so the first tweezer tap sends the open command. It only changes after a
     * command reports success in twzeerChange.
     */
    public int tweezerStatus = tweezerStatusClose;
    /**
     * Fetched lazily from bebirdTubeInterface on the first tweezer command and reused afterwards.
     * If the fetch returns null, it is tried again on the next tap.
     */
    BebirdTube bebirdTube =null;
    private BebirdTubeInterface bebirdTubeInterface;
    SurfaceView mSurfaceView;
    int useFullDevice = 0x0104;
    /**
     * Index of the selected gallery item: 0 is the photo entry and 1 is the record entry, in the
     * order initRecyclerView adds them.
     */
    int selectedPos =0;
    GalleryLayoutManager layoutManager = null;
    public WorkBottomTabView40(Context context) {
        super(context);
        init(context);
    }

    public WorkBottomTabView40(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WorkBottomTabView40(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 监听器
     */
    public void setBebirdTubeInterface(BebirdTubeInterface tubeInterface){
        this.bebirdTubeInterface = tubeInterface;
    }

    BottomTab30ClickListenr bottomTab30ClickListener;
    /**
     * May stay null; every place that calls takePhoto or record checks it first, so taps are
     * silently dropped until a listener is set.
     */
    public void setBottomTab40ClickListener(BottomTab30ClickListenr bottomTab30ClickListener) {
        this.bottomTab30ClickListener = bottomTab30ClickListener;
    }

    private void init(Context context) {
        // Only stores the context. Inflation waits for onAttachedToWindow because the ViewTree
        // lifecycle and view-model owners used there are looked up through the attached parent
        // chain.
        this.context = context;
    }
    private View.OnClickListener onClickListener;
    private void initView() {
        onClickListener = v -> onClick(v);
        // rlEar is registered with this view directly, while the other controls use lambdas that
        // call the same onClick, so every tap goes through one dispatcher.
        binding.rlEar.setOnClickListener(this);
        binding.rlToAlbum.setOnClickListener(v -> onClick(v));
        binding.ivTakePhoto.setOnClickListener(v->onClick(v));
        binding.ivRecord.setOnClickListener(v -> onClick(v));
        binding.rlChildLock.setOnClickListener(v -> onClick(v));
        binding.rlTakePhotoRecord.setOnClickListener(v -> onClick(v));
        // A long press on the combined photo/record control always asks for recording, whatever
        // the current recording state is.
        binding.rlTakePhotoRecord.setOnLongClickListener(v -> onLongClick(v));
        binding.rlScal.setOnClickListener(v -> onClick(v));
        binding.ivTweezer.setOnClickListener(v -> onClick(v));
    }

    /**
     * 附加到窗口时加载布局
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-attaching after a detach keeps the existing binding, so the observers and listeners
        // registered below are not added a second time.
        if (binding != null) {
            return;
        }
        try {
            LayoutInflater localObject = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            context = getContext();
            // Inflates straight into this FrameLayout (attachToRoot true), so the layout's root
            // becomes this view's child.
            binding = DataBindingUtil.inflate(localObject, R.layout.view_work_bottom40, this, true);
            initView();
            initRecyclerView();
            // ViewModelProvider hands back the same instance for the same owner and class, so this
            // view shares LiveData state with anything else that gets WorkViewModel40 from the
            // same store owner.
            workViewModel = new ViewModelProvider(ViewTreeViewModelStoreOwner.get(this), new ViewModelProvider.NewInstanceFactory()).get(WorkViewModel40.class);
            binding.setWorkViewModel(workViewModel);
            // The tweezer flag is copied into the binding once at attach time; later changes to
            // isTweezer are not pushed to this binding variable here.
            binding.setIsTweezer(workViewModel.isTweezer.getValue());
            // The binding only refreshes LiveData-driven expressions when it has a lifecycle
            // owner. The observe calls below also use this same owner.
            if (ViewTreeLifecycleOwner.get(this) != null) {
                binding.setLifecycleOwner(ViewTreeLifecycleOwner.get(this));
            } else {
                Log.e(TAG, "error: lifecycleOwner = nul");
            }
            /// 观察者记录逻辑
            workViewModel.recordingStatus.observe(ViewTreeLifecycleOwner.get(this), new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean recording) {
                    // While recording, controls that do not belong to recording are hidden with
                    // INVISIBLE rather than GONE, so the rest of the row keeps its position; the
                    // else branch undoes exactly the same set.
                    if (recording) {
                        //隐藏按钮
                        if(workViewModel.isTweezer.getValue()){
                            //美容钳情况下
                            binding.ivTakePhotoRecord.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.work40_recording_tweezer));
                            binding.rlEar.setVisibility(View.INVISIBLE);
                        }else {
                            // The nurse-mode check comes first, so in the NOSE, ORAL, ACNE or
                            // TW100 nurse modes the currentMode40 branches are not consulted at
                            // all.
                            if (workViewModel.nurseMode.getValue() == GenerateWorkData.NURSE_MODE_NOSE
                                    || workViewModel.nurseMode.getValue() == GenerateWorkData.NURSE_MODE_ORAL
                                    || workViewModel.nurseMode.getValue() == GenerateWorkData.NURSE_MODE_ACNE
                                    || workViewModel.nurseMode.getValue() == GenerateWorkData.NURSE_MODE_TW100) {
                                binding.rlAdjustCamera.setVisibility(View.INVISIBLE);
                                binding.rlToAlbum.setVisibility(View.INVISIBLE);
                            } else if (workViewModel.currentMode40.getValue() == GenerateWorkData.MODE40_OLD || workViewModel.currentMode40.getValue() == GenerateWorkData.MODE40_OLD_MINE) {
                                binding.rlEar.setVisibility(View.INVISIBLE);
                                binding.rlScal.setVisibility(View.INVISIBLE);
                            } else if (workViewModel.currentMode40.getValue() == GenerateWorkData.MODE40_CHILD) {
                                binding.rlEar.setVisibility(View.INVISIBLE);
                                binding.rlChildLock.setVisibility(View.INVISIBLE);
                            } else if (workViewModel.currentMode40.getValue() == GenerateWorkData.MODE40_STANDARD) {
                                binding.rlEar.setVisibility(View.INVISIBLE);
                                binding.rlToAlbum.setVisibility(View.INVISIBLE);
                            }
                            // Outside tweezer mode the record icon and gallery are always
                            // switched, whichever mode branch above was taken.
                            binding.ivRecord.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.work40_recording));
                            binding.recyclerView.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        // Mirror of the recording branch: each control hidden there is made
                        // visible again, and the idle drawables are restored.
                        if(workViewModel.isTweezer.getValue()){
                            //美容钳情况下
                            binding.ivTakePhotoRecord.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.selector_takephoto_40));
                            binding.rlEar.setVisibility(View.VISIBLE);
                        }else {
                            if (workViewModel.nurseMode.getValue() == GenerateWorkData.NURSE_MODE_NOSE
                                    || workViewModel.nurseMode.getValue() == GenerateWorkData.NURSE_MODE_ORAL
                                    || workViewModel.nurseMode.getValue() == GenerateWorkData.NURSE_MODE_ACNE
                                    || workViewModel.nurseMode.getValue() == GenerateWorkData.NURSE_MODE_TW100) {
                                binding.rlAdjustCamera.setVisibility(View.VISIBLE);
                                binding.rlToAlbum.setVisibility(View.VISIBLE);
                            } else if (workViewModel.currentMode40.getValue() == GenerateWorkData.MODE40_OLD || workViewModel.currentMode40.getValue() == GenerateWorkData.MODE40_OLD_MINE) {
                                binding.rlEar.setVisibility(View.VISIBLE);
                                binding.rlScal.setVisibility(View.VISIBLE);
                            } else if (workViewModel.currentMode40.getValue() == GenerateWorkData.MODE40_CHILD) {
                                binding.rlEar.setVisibility(View.VISIBLE);
                                binding.rlChildLock.setVisibility(View.VISIBLE);
                            } else if (workViewModel.currentMode40.getValue() == GenerateWorkData.MODE40_STANDARD) {
                                binding.rlEar.setVisibility(View.VISIBLE);
                                binding.rlToAlbum.setVisibility(View.VISIBLE);
                            }
                            binding.ivRecord.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.selector_record_40));
                            binding.recyclerView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
            // 儿童保护锁
            workViewModel.locked.observe(ViewTreeLifecycleOwner.get(this), aBoolean -> {
                // Theme style 1 picks the plain lock drawables; any other style picks the ultrax
                // variants.
                int styleType = 0;
                if (SkinManager.getInstance().currentTheme.get().styleType == 1) {
                    styleType = 1;
                }
                // Lock changes only affect the UI in child mode; in other modes the locked value
                // is ignored here.
                if (workViewModel.currentMode40.getValue() == GenerateWorkData.MODE40_CHILD) {
                    if (aBoolean) {
                        binding.ivEar.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.work40_child_locked_ear));
                        binding.recyclerView.setVisibility(View.INVISIBLE);
                        binding.ivTakePhoto.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.work40_child_locked_takephoto));
                        binding.ivRecord.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.work40_child_locked_takephoto));
                        if (styleType != 0) {
                            binding.ivChildLock.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.work40_locked));
                        } else {
                            binding.ivChildLock.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.work40_locked_ultrax));
                        }
                    } else {
                        // Unlocking restores the ear icon from the current ear side instead of a
                        // fixed drawable, so it matches the last side chosen.
                        setEarImage(workViewModel.isLeftEar.getValue(), GenerateWorkData.MODE40_CHILD);
                        binding.recyclerView.setVisibility(View.VISIBLE);
                        binding.ivTakePhoto.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.selector_takephoto_40));
                        binding.ivRecord.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.selector_record_40));
                        if (styleType != 0) {
                            binding.ivChildLock.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.work40_unlock));
                        } else {
                            binding.ivChildLock.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.work40_unlock_ultrax));
                        }
                    }
                    // While locked, the ear and photo controls stop taking clicks. The record
                    // button stays clickable and checks the lock itself in onClick.
                    binding.rlEar.setClickable(!aBoolean);
                    binding.ivTakePhoto.setClickable(!aBoolean);
                }
            });
            // Sets the unlocked ultrax icon up front for non-style-1 themes, because the locked
            // observer only changes this icon in child mode.
            if (SkinManager.getInstance().currentTheme.get().styleType != 1) {
                binding.ivChildLock.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.work40_unlock_ultrax));
            }
            // 工作模式监听
            workViewModel.currentMode40.observe(ViewTreeLifecycleOwner.get(this), new Observer<Integer>() {
                @Override
                public void onChanged(Integer mode) {
                    try {
                        // The ear icon has child-mode variants, so it is redrawn on every mode
                        // change.
                        setEarImage(workViewModel.isLeftEar.getValue(), mode);
                        // Button and text sizes are recomputed when entering or leaving OLD or
                        // OLD_MINE. lastMode still holds the previous mode at this point.
                        if (mode == GenerateWorkData.MODE40_OLD || lastMode == GenerateWorkData.MODE40_OLD || mode == GenerateWorkData.MODE40_OLD_MINE || lastMode == GenerateWorkData.MODE40_OLD_MINE) {
                            setBtnHeight();
                            setPhotoVideoTextSize();
                        }
                        // Entering OLD shows the zoom factor held in
                        // WorkActivity40.scalTimeForOld, formatted as, for example, "2x".
                        if (mode == GenerateWorkData.MODE40_OLD) {
                            int scallTimes = WorkActivity40.scalTimeForOld;
                            binding.tvScal.setText(String.format("%sx", scallTimes));
                        }
                        // The album thumbnail is reloaded only when switching to STANDARD; other
                        // modes keep whatever image it already has.
                        if (mode == GenerateWorkData.MODE40_STANDARD) {
                            loadPicToBtn();
                        }
                        // When the photo item is already selected, only a rebind is needed so
                        // convert reapplies the text size. Otherwise the gallery is scrolled back
                        // to the photo item.
                        if (lastMode != mode) {
                            if (selectedPos == 0) {
                                adapter.notifyDataSetChanged();
                            } else {
                                if (binding.recyclerView != null) {
                                    binding.recyclerView.smoothScrollToPosition(0);
                                }
                            }
                        }
                        // Updated last, so the checks above still see the previous mode.
                        lastMode = mode;
                    } catch (Exception e) {
                        Log.e(TAG, "currentMode40:" + e.getMessage());
                    }
                }
            });
            // 左右耳观察
            workViewModel.isLeftEar.observe(ViewTreeLifecycleOwner.get(this), isLeftEar -> setEarImage(isLeftEar, workViewModel.currentMode40.getValue()));
            // 护理类型
            workViewModel.nurseMode.observe(ViewTreeLifecycleOwner.get(this), new Observer<Integer>() {
                @Override
                public void onChanged(Integer mode) {
                    try {
                        // The four nurse modes use the enlarged old-mine button sizes and the
                        // margin_top spacer; any other nurse mode uses margin_top2.
                        if (mode == GenerateWorkData.NURSE_MODE_ORAL
                                || mode == GenerateWorkData.NURSE_MODE_NOSE
                                || mode == GenerateWorkData.NURSE_MODE_TW100
                                || mode == GenerateWorkData.NURSE_MODE_ACNE) {
                            setBtnHeightForMineOld();
                            refreshTopHeight((int) getResources().getDimension(R.dimen.work_bottom_tab_margin_top));
                        } else {
                            refreshTopHeight((int) getResources().getDimension(R.dimen.work_bottom_tab_margin_top2));
                        }
                        // Same set of nurse modes as above; each of them also reloads the album
                        // thumbnail.
                        if (mode == GenerateWorkData.NURSE_MODE_NOSE
                                || mode == GenerateWorkData.NURSE_MODE_ORAL
                                || mode == GenerateWorkData.NURSE_MODE_ACNE
                                || mode == GenerateWorkData.NURSE_MODE_TW100) {
                            loadPicToBtn();
                        }
                        // Unlike the mode observer, a nurse-mode change with the photo item
                        // already selected does not rebind the adapter.
                        if (lastNurseMode != mode) {
                            if (selectedPos != 0) {
                                if (binding.recyclerView != null) {
                                    binding.recyclerView.smoothScrollToPosition(0);
                                }
                            }
                        }
                        // Waits 100 ms so that llTop is measured with the new spacer and button
                        // sizes before its height is published to bottomViewHeight.
                        binding.llTop.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                workViewModel.bottomViewHeight.setValue(binding.llTop.getHeight());
                            }
                        }, 100);
                        lastNurseMode = mode;
                    } catch (Exception e) {
                        Log.e(TAG, "nurseMode:" + e.getMessage());
                    }
                }
            });
            // 儿童锁，长按
            binding.rlChildLock.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    try {
                        // Releasing early while still locked cancels the ring, resets it to 0 and
                        // shows the hint. Returning true consumes the release so the tap does not
                        // also reach onClick.
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            Log.e(TAG, "up");
                            if (workViewModel.locked.getValue()) {
                                binding.lockProgress.destroy();
                                binding.lockProgress.setCurrent(0);
                                ToastUtils.showMessageWhiteBg(ContextCompat.getString(getContext(), R.string.work40_unlock_tip));
                                return true;
                            }
                            // A release right after the ring completes (progressAll is still 100)
                            // is also consumed; otherwise the click handler would set locked back
                            // to true at once.
                            if (progressAll == 100) {
                                return true;
                            }
                        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            // Holding only starts the unlock ring in child mode and only while
                            // locked. In any other state the press falls through to normal click
                            // handling, which then locks.
                            if (workViewModel.currentMode40.getValue() == GenerateWorkData.MODE40_CHILD) {
                                progressAll = 0;
                                if (workViewModel.locked.getValue()) {
                                    EventBus.getDefault().post(new EventCenter(EventBusConst.VIBRATOR_EVENT));
                                    // Animates toward 100 with a duration of 1000; the listener
                                    // below is replaced on each press.
                                    binding.lockProgress.startAnimProgress(100, 1000);
                                    binding.lockProgress.setOnAnimProgressListener(new CircleProgressView.OnAnimProgressListener() {
                                        @Override
                                        public void valueUpdate(int progress) {
                                            progressAll = progress;
                                            // On reaching 100 the ring is cleared, the view model
                                            // is unlocked, and a vibration event is posted, the
                                            // same as at the start of the hold.
                                            if (progress == 100) {
                                                binding.lockProgress.setCurrent(0);
                                                workViewModel.locked.setValue(false);
                                                ToastUtils.showMessageWhiteBg(ActivityCompat.getString(getContext(), R.string.work40_open_lock_tip));
                                                EventBus.getDefault().post(new EventCenter(EventBusConst.VIBRATOR_EVENT));
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "儿童：" + e.getMessage());
                    }
                    // Returning false lets the press continue into the view's normal click and
                    // pressed-state handling.
                    return false;
                }
            });
            // Updates workPic from the file on disk first; the posted loadPicToBtn then reads that
            // value once the current message has finished.
            refreshWorkPic();
            binding.ivToAlbum.post(new Runnable() {
                @Override
                public void run() {
                    loadPicToBtn();
                }
            });
            // 录屏提示
            workViewModel.showTips.observe(ViewTreeLifecycleOwner.get(this), new Observer<Integer>() {
                @Override
                public void onChanged(Integer flag) {
                    // Value 2 either schedules the record tip or moves straight to 3. The tip is
                    // shown only in tweezer mode and only if HawkUtil has not recorded it as shown
                    // before.
                    if (flag == 2) {
                        if (workViewModel.isTweezer.getValue() && HawkUtil.getHaveShowRecordTip() == 0) {
                            // The 50 ms delay runs showRecordTip after the current pass, anchored
                            // to rlToAlbum.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    showRecordTip();
                                }
                            }, 50);
                        } else {
                            workViewModel.showTips.setValue(3);
                        }
                    }
                }
            });
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * 加载相册按钮图片
     */
    public void loadPicToBtn() {
        try {
            // workPic holds either an absolute file path set by refreshWorkPic or an empty string.
            // Empty or null falls back to the theme's default album icon.
            String uriPic = workViewModel.workPic.getValue();
            if (!TextUtils.isEmpty(uriPic)) {
                // Disk and memory caching are both off, so an image rewritten at the same path is
                // decoded again instead of served from a cache entry keyed on that path.
                Glide.with(getContext())
                        .asBitmap()
                        .load(uriPic)
                        .apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true))
                        .into(binding.ivToAlbum);
            } else {
                // Style 1 picks work40_to_album; any other style picks the ultrax variant.
                if (SkinManager.getInstance().currentTheme.get().styleType == 1) {
                    binding.ivToAlbum.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.work40_to_album));
                } else {
                    binding.ivToAlbum.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.work40_to_album_ultrax));
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 刷新工作图片
     */
    public void refreshWorkPic() {
        try {
            // The folder is created under the app's external files directory if missing. If
            // getExternalFilesDir returns null, the exception is caught and workPic is left as it
            // was.
            String dir = getContext().getExternalFilesDir(null).getAbsolutePath() + BaseConfig.PHOTO_WORK_PATH_40;
            File downloadPath = new File(dir);
            if (!downloadPath.exists()) {
                downloadPath.mkdirs();
            }
            // Only a regular file named workPic.jpg counts; a missing file or a directory with
            // that name sets workPic to the empty string.
            File file = new File(downloadPath, "workPic.jpg");
            if (file.exists() && file.isFile()) {
                workViewModel.workPic.setValue(file.getAbsolutePath());
            } else {
                workViewModel.workPic.setValue("");
            }
        } catch (Exception e) {
        }
    }
    private void refreshTopHeight(int topHeight) {
        // Changes the spacer's height in the LayoutParams object it already holds, without calling
        // setLayoutParams.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.viewTop.getLayoutParams();
        layoutParams.height = topHeight;
    }
    /**
     * 提示录屏弹窗
     */
    private void showRecordTip() {
        try {
            // The tip is marked as shown before the popup opens, so the showTips observer will not
            // schedule it again even if the popup throws.
            HawkUtil.setHaveShowRecordTip();
            new RecordTipPopupwindow(getContext(), new RecordTipPopupwindow.PopCallBack() {
                @Override
                public void dismiss() {
                    // Dismissing the popup moves showTips to 3, the same value the observer sets
                    // when no tip is needed.
                    workViewModel.showTips.setValue(3);
                    EventBus.getDefault().post(new EventCenter(EventBusConst.HIDE_NAVIGATION_BAR));
                }
            }).showPopupwindow(binding.rlToAlbum, binding.rlToAlbum.getHeight());
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // workViewModel is null if inflation or setup failed during attach, so the guard keeps
        // detach from throwing.
        if(null!=workViewModel)
            workViewModel.onCleared();
        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rlEar) {
            try {
                // The local flag is the source of truth for the toggle; the view model is updated
                // and the icon redrawn right away instead of waiting for the isLeftEar observer.
                isLeftEar = !isLeftEar;
                workViewModel.isLeftEar.setValue(isLeftEar);
                setEarImage(isLeftEar, workViewModel.currentMode40.getValue());
                String leftEarStr = ActivityCompat.getString(getContext(), R.string.work40_switch_left_ear);
                String rightEarStr = ActivityCompat.getString(getContext(), R.string.work40_switch_right_ear);
                String earStr = isLeftEar ? leftEarStr : rightEarStr;
                ToastUtils.showMessageWhiteBg(earStr);
            } catch (Exception e) {
            }
        } else if (view.getId() == R.id.rlToAlbum) {
            // ivRecord is GONE whenever the photo item is selected, so flag 2 means the record
            // button is showing. The activity passed is the one given to setInitData.
            int flag = binding.ivRecord.getVisibility() != View.GONE ? 2 : 1;
            ProductPhotosActivity40.open(activity, flag);
        } else if (view.getId() == R.id.ivTakePhoto) {
            // Wall-clock debounce shared with the other photo and record handlers through
            // lastClickTime.
            long curTime = Calendar.getInstance().getTimeInMillis();
            if ((curTime - lastClickTime) <= LIMIT_TIME) return;
            lastClickTime = curTime;
            if (bottomTab30ClickListener != null) {
                bottomTab30ClickListener.takePhoto();
            }
        }else if (view.getId() == R.id.rlTakePhotoRecord) {
            long curTime = Calendar.getInstance().getTimeInMillis();
            if ((curTime - lastClickTime) <= LIMIT_TIME) return;
            lastClickTime = curTime;
            // A tap on the combined control while recording goes to record(); when not recording
            // it takes a photo.
            if (workViewModel.recordingStatus.getValue()) {
                if (bottomTab30ClickListener != null) {
                    bottomTab30ClickListener.record();
                }
            } else {
                if (bottomTab30ClickListener != null) {
                    bottomTab30ClickListener.takePhoto();
                }
            }
        } else if (view.getId() == R.id.ivRecord) {
            // The record button stays clickable while locked, so the lock is checked here; the
            // photo button relies on being made unclickable instead.
            if (workViewModel.locked.getValue()) {
                ToastUtils.showMessageWhiteBg(ActivityCompat.getString(getContext(), R.string.work40_unlock_tip));
                return;
            }
            if (bottomTab30ClickListener != null) {
                bottomTab30ClickListener.record();
            }
        } else if (view.getId() == R.id.rlChildLock) {
            // A plain tap always locks. Unlocking goes only through the hold gesture in the touch
            // listener above.
            workViewModel.locked.setValue(true);
            ToastUtils.showMessageWhiteBg(ActivityCompat.getString(getContext(), R.string.work40_close_lock_tip));
        } else if (view.getId() == R.id.rlScal) {
            int scallTimes = workViewModel.scallTimesForOld.getValue();
            // Cycles the old-mode zoom 1, 2, 3, then back to 1. Example: 3 gives 1, and 2 gives 3.
            int tmpTi = scallTimes < 3 ? scallTimes + 1 : 1;
            binding.tvScal.setText(String.format("%sx", tmpTi));
            workViewModel.scallTimesForOld.setValue(tmpTi);
        }else if (view.getId() == R.id.ivTweezer) {
            twzeerChange();
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (v.getId() == R.id.rlTakePhotoRecord) {
            long curTime = Calendar.getInstance().getTimeInMillis();
            // A debounced long press returns false, so the press is not reported as handled.
            if ((curTime - lastClickTime) <= LIMIT_TIME) return false;
            lastClickTime = curTime;
            if (bottomTab30ClickListener != null) {
                bottomTab30ClickListener.record();
            }
        }
        // Every other long press, including an accepted one, is reported as handled.
        return true;
    }

    /**
     * 设置左右耳图片
     */
    public void setEarImage(boolean isLeftEar, int mode) {
        try {
            // Style 1 uses the plain ear drawables; any other style uses the ultrax variants.
            int styleType = SkinManager.getInstance().currentTheme.get().styleType;
            boolean isBlackTheme = true;
            if (styleType == 1) {
                isBlackTheme = true;
            } else {
                isBlackTheme = false;
            }
            // Child mode gets dedicated left and right drawables. The OLD/OLD_MINE branch and the
            // default branch choose the same drawables.
            if (isLeftEar) {
                if (mode == GenerateWorkData.MODE40_CHILD) {
                    if (isBlackTheme) {
                        binding.ivEar.setImageDrawable(getResources().getDrawable(R.drawable.work40_left_ear_child));
                    } else {
                        binding.ivEar.setImageDrawable(getResources().getDrawable(R.drawable.work40_left_ear_child_ultrax));
                    }
                } else if (mode == GenerateWorkData.MODE40_OLD || mode == GenerateWorkData.MODE40_OLD_MINE) {
                    if (isBlackTheme) {
                        binding.ivEar.setImageDrawable(getResources().getDrawable(R.drawable.work40_left_ear));
                    } else {
                        binding.ivEar.setImageDrawable(getResources().getDrawable(R.drawable.work40_left_ear_ultrax));
                    }
                } else {
                    if (isBlackTheme) {
                        binding.ivEar.setImageDrawable(getResources().getDrawable(R.drawable.work40_left_ear));
                    } else {
                        binding.ivEar.setImageDrawable(getResources().getDrawable(R.drawable.work40_left_ear_ultrax));
                    }
                }
            } else {
                if (mode == GenerateWorkData.MODE40_CHILD) {
                    if (isBlackTheme) {
                        binding.ivEar.setImageDrawable(getResources().getDrawable(R.drawable.work40_right_ear_child));
                    } else {
                        binding.ivEar.setImageDrawable(getResources().getDrawable(R.drawable.work40_right_ear_child_ultrax));
                    }
                } else if (mode == GenerateWorkData.MODE40_OLD || mode == GenerateWorkData.MODE40_OLD_MINE) {
                    if (isBlackTheme) {
                        binding.ivEar.setImageDrawable(getResources().getDrawable(R.drawable.work40_right_ear));
                    } else {
                        binding.ivEar.setImageDrawable(getResources().getDrawable(R.drawable.work40_right_ear_ultrax));
                    }
                } else {
                    if (isBlackTheme) {
                        binding.ivEar.setImageDrawable(getResources().getDrawable(R.drawable.work40_right_ear));
                    } else {
                        binding.ivEar.setImageDrawable(getResources().getDrawable(R.drawable.work40_right_ear_ultrax));
                    }
                }
            }
        } catch (Exception e) {
        }
    }
    /**
    * 美容钳状态改变
    * */
    public void twzeerChange() {
        try {
            // Closed state sends the open command (argument 1) and open state sends the close
            // command (argument 2). flag stays 0 unless a path reports or implies failure.
            if(tweezerStatus == tweezerStatusClose){
                int flag = 0;
                // For device code 0x0102 the native call's return value is used as the result
                // directly, so any nonzero value counts as failure.
                if (WorkActivity40.userfulDevice == 0x0102) {
                    flag = NativeLibs.libBBCmdSetTweezerStatus(1);
                } else if (WorkActivity40.userfulDevice == 0x0104) {
                    // For 0x0104 a missing interface or a null tube both count as failure.
                    if(bebirdTubeInterface  != null) {
                        if(bebirdTube == null) {
                            bebirdTube = bebirdTubeInterface.getBebirdTube();
                        }
                        if(bebirdTube != null){
                            byte triggerTweezers = bebirdTube.TriggerTweezers((byte) 1);
                            // Only a return of -1 from TriggerTweezers counts as failure; any
                            // other byte is treated as success.
                            if(triggerTweezers == -1){
                                flag = triggerTweezers;
                            }
                        } else {
                            // bebirdTube 初始化失败，错误
                            flag = -1;
                        }
                    } else {
                        // bebirdTubeInterface 为空，错误
                        flag = -1;
                    }
                } else {
                    // 其他，是错误状态
                    flag = -1;
                }

                //发送成功
                if(flag == 0) {
                    //张开
                    tweezerStatus = tweezerStatusMax;
                    // Only a successful command flips tweezerStatus and the icon. On failure both
                    // stay, so the next tap retries the same command.
                    binding.ivTweezer.setImageDrawable(getResources().getDrawable(R.drawable.work_tweezer_opened_30));
                }
            } else if(tweezerStatus == tweezerStatusMax){
                int flag = 0;
                if (WorkActivity40.userfulDevice == 0x0102) {
                    flag = NativeLibs.libBBCmdSetTweezerStatus(2);
                } else if (WorkActivity40.userfulDevice == 0x0104 && bebirdTubeInterface != null) {
                    if(bebirdTube == null) {
                        bebirdTube = bebirdTubeInterface.getBebirdTube();
                    }
                    if(bebirdTube != null) {
                        byte triggerTweezers = bebirdTube.TriggerTweezers((byte) 2);
                        if(triggerTweezers == -1){
                            flag = triggerTweezers;
                        }
                    } else {
                        // bebirdTube 初始化失败，错误
                        flag = -1;
                    }
                } else {
                    // 其他，是错误状态
                    flag = -1;
                }
                // A successful close returns the state to closed, so the next tap opens again.
                if(flag == 0) {
                    //合上
                    tweezerStatus = tweezerStatusClose;
                    binding.ivTweezer.setImageDrawable(getResources().getDrawable(R.drawable.work_tweezer_closed_30));
                }
            }

        } catch (Exception e) {
            Log.e(TAG,e.getMessage());
        }
    }
    /**
     * 初始化
     */
    public void setInitData(int useFullDevice, SurfaceView mSurfaceView, BaseActivity activity){
        // Only stores references. The activity is used when opening the album, and the other two
        // values are kept in fields here.
        this.useFullDevice = useFullDevice;
        this.activity = activity;
        this.mSurfaceView = mSurfaceView;
    }
    /**
     * 初始化照片视频按钮
     */
    private void initRecyclerView() {
        // The gallery is attached at the current selectedPos, which is 0 on first attach, so the
        // photo entry starts selected.
        layoutManager = new GalleryLayoutManager(0);
        layoutManager.attach(binding.recyclerView, selectedPos);
        adapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_work_bottom_photo) {
            @Override
            protected void convert(BaseViewHolder holder, JSONObject item) {
                try {
                    TextView tvPhoto = holder.getView(R.id.tvPhoto);
                    tvPhoto.setText(item.getString("name"));
                    // Only raises the size to 16 in the old modes; returning to 13 is done by
                    // setPhotoVideoTextSize, not here.
                    if (workViewModel.currentMode40.getValue() == GenerateWorkData.MODE40_OLD_MINE || workViewModel.currentMode40.getValue() == GenerateWorkData.MODE40_OLD) {
                        tvPhoto.setTextSize(16);
                    }
                    // The selected item is drawn white and the other grey; this is why selection
                    // changes rebind the whole adapter.
                    tvPhoto.setTextColor(Color.parseColor(holder.getAdapterPosition() == selectedPos ? "#FFFFFF" : "#858585"));
                    float textSize = tvPhoto.getTextSize();
                    Paint paint = new Paint();
                    paint.setTextSize(textSize);
                    // Measures the label at its current pixel size and sets that width plus 1 px
                    // as the minimum width. This keeps the label from wrapping or clipping after
                    // the size changes.
                    tvPhoto.setMinWidth((int) paint.measureText(item.getString("name")) + 1);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        };
        // Item order sets the meaning of selectedPos: photo first (0), record second (1).
        List<JSONObject> list = new ArrayList<>();
        JSONObject jsonPhoto = new JSONObject();
        jsonPhoto.put("name", ActivityCompat.getString(getContext(), R.string.work50_take_photo));
        list.add(jsonPhoto);
        JSONObject jsonRecord = new JSONObject();
        jsonRecord.put("name", ActivityCompat.getString(getContext(), R.string.work50_record_video));
        list.add(jsonRecord);
        adapter.addData(list);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping an item only scrolls to it; the selection logic runs in the layout
                // manager's listener below.
                binding.recyclerView.smoothScrollToPosition(position);
            }
        });

        binding.recyclerView.setAdapter(adapter);

        layoutManager.setOnItemSelectedListener(new GalleryLayoutManager.OnItemSelectedListener() {
            @Override
            public void onItemSelected(RecyclerView recyclerView, View item, int position) {
                try {
                    // Repeated reports for the item already selected are ignored, so no extra
                    // rebind or visibility change happens.
                    if (position == selectedPos) {
                        return;
                    }
                    selectedPos = position;
                    adapter.notifyDataSetChanged();
                    // Exactly one of the photo and record buttons stays in layout; the other is
                    // GONE, which the album click reads back as its flag.
                    binding.ivTakePhoto.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                    binding.ivRecord.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        });
    }

    /**
     * 调整按钮宽高
     */
    private void setBtnHeight() {
        try {
            // The ear icon is 56dp in the old modes and 48dp otherwise. In tweezer mode the
            // combined button is enlarged to 56dp only for the old modes.
            if (workViewModel.currentMode40.getValue() == GenerateWorkData.MODE40_OLD || workViewModel.currentMode40.getValue() == GenerateWorkData.MODE40_OLD_MINE) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.ivEar.getLayoutParams();
                params.height = dp2px(56);
                params.width = dp2px(56);
                binding.ivEar.setLayoutParams(params);
                if (workViewModel.isTweezer.getValue()) {
                    RelativeLayout.LayoutParams param2 = (RelativeLayout.LayoutParams) binding.ivTakePhotoRecord.getLayoutParams();
                    param2.height = dp2px(56);
                    param2.width = dp2px(56);
                    binding.ivTakePhotoRecord.setLayoutParams(param2);
                }
            } else {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.ivEar.getLayoutParams();
                params.height = dp2px(48);
                params.width = dp2px(48);
                binding.ivEar.setLayoutParams(params);
            }
            // The photo/record and tweezer sizes are recomputed on every call, whichever mode
            // branch ran.
            setBtnHeightForTakePhoto();
            setBtnHeightForTweezer();
        } catch (Exception e) {
            Log.e(TAG, "setBtnHeight" + e.getMessage());
        }
    }
    /**
     * 调整老人或护理按钮宽高
     */
    private void setBtnHeightForMineOld() {
        try {
            // Does nothing unless the current mode is OLD_MINE. The nurse-mode observer can call
            // it in any mode, but only OLD_MINE resizes the camera and album buttons.
            if (workViewModel.currentMode40.getValue() == GenerateWorkData.MODE40_OLD_MINE) {
                RelativeLayout.LayoutParams cameraParam = (RelativeLayout.LayoutParams) binding.ivAdjustCamera.getLayoutParams();
                cameraParam.width = dp2px(56);
                cameraParam.height = dp2px(56);
                binding.ivAdjustCamera.setLayoutParams(cameraParam);

                RelativeLayout.LayoutParams albumParam = (RelativeLayout.LayoutParams) binding.ivToAlbum.getLayoutParams();
                albumParam.width = dp2px(56);
                albumParam.height = dp2px(56);
                binding.ivToAlbum.setLayoutParams(albumParam);
                setBtnHeightForTakePhoto();
            }
        } catch (Exception e) {
        }
    }
    /**
     * 调整拍照、录像按钮宽高
     */
    private void setBtnHeightForTakePhoto() {
        try {
            // Photo and record buttons are 86dp in the old modes and 74dp otherwise, always set
            // together.
            if (workViewModel.currentMode40.getValue() == GenerateWorkData.MODE40_OLD || workViewModel.currentMode40.getValue() == GenerateWorkData.MODE40_OLD_MINE) {
                RelativeLayout.LayoutParams param1 = (RelativeLayout.LayoutParams) binding.ivTakePhoto.getLayoutParams();
                param1.width = dp2px(86);
                param1.height = dp2px(86);
                binding.ivTakePhoto.setLayoutParams(param1);
                RelativeLayout.LayoutParams param2 = (RelativeLayout.LayoutParams) binding.ivRecord.getLayoutParams();
                param2.width = dp2px(86);
                param2.height = dp2px(86);
                binding.ivRecord.setLayoutParams(param2);
            } else {
                RelativeLayout.LayoutParams param1 = (RelativeLayout.LayoutParams) binding.ivTakePhoto.getLayoutParams();
                param1.width = dp2px(74);
                param1.height = dp2px(74);
                binding.ivTakePhoto.setLayoutParams(param1);
                RelativeLayout.LayoutParams param2 = (RelativeLayout.LayoutParams) binding.ivRecord.getLayoutParams();
                param2.width = dp2px(74);
                param2.height = dp2px(74);
                binding.ivRecord.setLayoutParams(param2);
            }
        } catch (Exception e) {
        }

    }

    /**
     * 调整按钮宽高
     */
    private void setBtnHeightForTweezer() {
        try {
            // A hidden tweezer button keeps its current size; it is not resized until it is
            // visible during a later call.
            if(binding.ivTweezer.getVisibility() != View.VISIBLE) return ;
            if (workViewModel.currentMode40.getValue() == GenerateWorkData.MODE40_OLD || workViewModel.currentMode40.getValue() == GenerateWorkData.MODE40_OLD_MINE) {
                RelativeLayout.LayoutParams param1 = (RelativeLayout.LayoutParams) binding.ivTweezer.getLayoutParams();
                param1.width = dp2px(86);
                param1.height = dp2px(86);
                binding.ivTweezer.setLayoutParams(param1);
            } else {
                RelativeLayout.LayoutParams param1 = (RelativeLayout.LayoutParams) binding.ivTweezer.getLayoutParams();
                param1.width = dp2px(74);
                param1.height = dp2px(74);
                binding.ivTweezer.setLayoutParams(param1);
            }
        } catch (Exception e) {
        }
    }
    private void setPhotoVideoTextSize() {
        if (layoutManager == null) {
            return;
        }
        try {
            // Only item views currently laid out can be found. If either is missing, the method
            // returns and the size is left to convert on the next bind.
            View viewPhoto = layoutManager.findViewByPosition(0);
            View viewVideo = layoutManager.findViewByPosition(1);
            if (viewPhoto == null || viewVideo == null) {
                return;
            }
            // Applies 16 in the old modes and 13 otherwise, in the scaled units setTextSize(float)
            // uses.
            if(workViewModel.currentMode40.getValue() == GenerateWorkData.MODE40_OLD || workViewModel.currentMode40.getValue() == GenerateWorkData.MODE40_OLD_MINE){
                ((TextView) viewPhoto.findViewById(R.id.tvPhoto)).setTextSize(16);
                ((TextView) viewVideo.findViewById(R.id.tvPhoto)).setTextSize(16);
            }else{
                ((TextView) viewPhoto.findViewById(R.id.tvPhoto)).setTextSize(13);
                ((TextView) viewVideo.findViewById(R.id.tvPhoto)).setTextSize(13);
            }
        } catch (Exception e) {
        }

    }

    public int dp2px(final float dpValue) {
        // Uses the system display density and truncates. Example: at density 2.75, 56dp gives 154
        // px and 74dp gives 203 px (203.5 truncated).
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale);
    }
}
