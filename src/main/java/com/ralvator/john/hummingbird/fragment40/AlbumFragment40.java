/*
 * Shows the app's album as a two-page ViewPager2, with photos at index 0 and videos at index 1,
 * and runs a shared selection mode over whichever page is showing. The adapter reports each page
 * fragment as it is created, and the select-all, delete, download and share buttons forward their
 * work to that fragment. State is shared through a PhotoViewModel scoped to the host activity. Its
 * LiveData flags and counts show or hide the selection title and bottom bar, lock swiping and dim
 * buttons that cannot act. Sharing turns the selected items' file paths into content or parsed
 * URIs and opens a system chooser.
 */
package com.ralvator.john.hummingbird.fragment40;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.activity40.ProductPhotosActivity40;
import com.ralvator.john.hummingbird.adapter40.AlbumAdapter40;
import com.ralvator.john.hummingbird.adapter40.PhotoStemBean40;
import com.ralvator.john.hummingbird.databinding.FragmentAlbum40Binding;
import com.ralvator.john.hummingbird.interfaces.LongClickListener;
import com.ralvator.john.hummingbird.viewmodels.PhotoViewModel;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.activitys.BaseFragment;
import com.ralvator.library.adapters.VideoGroupModel;
import com.ralvator.library.base.BaseConfig;
import com.ralvator.library.constant.EventBusConst;
import com.ralvator.library.constant.EventCenter;
import com.ralvator.library.skins.SkinManager;
import com.ralvator.library.utils.HawkUtil;
import com.ralvator.library.utils.PermissionUtil4;
import com.ralvator.library.utils.StringUtil;
import com.ralvator.library.utils.SystemUtil;
import com.ralvator.library.utils.ToastUtils;
import com.ralvator.library.views.RecyclerViewExtensionDrag;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 相册
 */
public class AlbumFragment40 extends BaseFragment {
    private String TAG = "AlbumFragment40";
    /**
     * Index of the visible pager page, where 0 is photos and 1 is videos; it is set only in
     * onPageSelected, and the handlers here do nothing for any other value.
     */
    private int currentPosition = 0;
    private PhotoViewModel photoViewModel;
    public ImageView iv_cancel;
    private SkinManager skinManager;
    public View view_status_bar;
    public TextView tvShare;

    public TextView tvDelete;
    private TextView tvDownload;
    private TextView tvPhotos, tvVideos;
    private PhotosFragment40 photosFragment;
    private VideoFragment40 videoFragment;
    public TextView tvSelectAll;
    public LinearLayout ll_bottom_btn;
    public LinearLayout rl_selected_title;
    private TextView tv_select_tip;
    public ViewPager2 pager;
    private AlbumAdapter40 albumAdapter40 = null;
    /**
     * Restored from the "canBack" bundle key; only when it is true does initFindView show the back
     * arrow and attach its click listener.
     */
    private boolean canBack = false;
    /**
     * Restored from the "type" bundle key, defaulting to 1; the value 2 makes initFragment switch
     * to the videos page shortly after setup.
     */
    private int type = 1;
    /**
     * Kept in a field so onDestroyView can unregister the same instance that was registered.
     */
    private ViewPager2.OnPageChangeCallback onPageChangeCallback = null;
    private FragmentAlbum40Binding binding;
    /**
     * Set when the stored font scale is above 1; it makes refreshTitle use the larger tab sizes 18
     * and 22 instead of 15 and 18.
     */
    private boolean isOldMode = false;
    /**
     * Written by deletePicForWork: true only when both the photo folder and the video folder held
     * zero files at the last check.
     */
    public boolean isPhotoVideoEmpty = false;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_album40;
    }

    @Override
    public void onGetBundle(Bundle savedInstanceState) {
        // With no bundle, canBack stays false and type stays 1.
        if (savedInstanceState != null) {
            canBack = savedInstanceState.getBoolean("canBack", false);
            type = savedInstanceState.getInt("type", 1);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        this.container = container;
        binding = FragmentAlbum40Binding.inflate(inflater,
                container, false);
        skinManager = SkinManager.getInstance();
        binding.setSkinManager(skinManager);
        // Tying the binding to the view lifecycle means binding expressions stop updating once the
        // view is destroyed.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // Falls back to the supporting activity when the base class has not yet set activity,
        // because later code calls its file helpers and starts activities through it.
        if (activity == null){
            activity = (BaseActivity) getSupportActivity();
        }
        parentView = binding.getRoot();
        return parentView;
    }


    @Override
    public void initFragment(Bundle savedInstanceState) {
        // The owner is the activity, not this fragment, so any component that obtains
        // PhotoViewModel with the same activity as owner shares these flags and counts.
        photoViewModel = new ViewModelProvider(requireActivity()).get(PhotoViewModel.class);
        // Must run before the following lines, which dereference view_status_bar, pager and the
        // other views it looks up.
        initFindView();

        //设置状态栏高度
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view_status_bar.getLayoutParams();
        // The cast requires view_status_bar's parent to be a RelativeLayout; it sits outside the
        // try blocks, so a different parent would throw from initFragment.
        int toolbarHeight = getStatusBarHeight();
        layoutParams.height = toolbarHeight;

        // The drag offset is the status bar height plus 34 dp converted by dp2px, which lines up
        // drag handling below the header area.
        RecyclerViewExtensionDrag.setOffsetY(toolbarHeight + StringUtil.dp2px(34));

        try {
            // Page fragments arrive through this callback: position 0 is cast to PhotosFragment40
            // and position 1 to VideoFragment40. Until the callback fires, these fields are null,
            // which is why several handlers check them.
            albumAdapter40 = new AlbumAdapter40(activity, photoLongClickListener, new AlbumAdapter40.InitFragmentCallback() {
                @Override
                public void setFragment(int position, BaseFragment fragment) {
                    if (position == 0) {
                        photosFragment = (PhotosFragment40) fragment;
                    } else if (position == 1) {
                        videoFragment = (VideoFragment40) fragment;
                    }
                }
            });

            this.onPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    // Switching pages resets the shared selection and hides both selection bars,
                    // so a selection never carries over to the other page.
                    if (photoViewModel != null) photoViewModel.reSet();
                    rl_selected_title.setVisibility(View.GONE);
                    ll_bottom_btn.setVisibility(View.GONE);

                    if (position == 0) {
                        tvShare.setVisibility(View.VISIBLE);
                    } else if (position == 1) {
                        tvShare.setVisibility(View.VISIBLE);
                    }

                    currentPosition = position;
                    refreshTitle(currentPosition);
                }
            };

            // The callback is registered before setAdapter, so it is already in place when the
            // adapter attaches.
            pager.registerOnPageChangeCallback(this.onPageChangeCallback);
            pager.setAdapter(albumAdapter40);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Each selectable observer acts only while its own page is visible, so a flag change
            // for the hidden page does not toggle the bars.
            photoViewModel.isSelectedAbleForPhoto.observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean value) {
                    if (currentPosition == 0) {
                        selectAbleChanged(value);
                    }
                }
            });
            photoViewModel.isSelectedAbleForVideo.observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean value) {
                    Log.e(TAG, "视频是否是否可选:" + value);
                    if (currentPosition == 1) {
                        selectAbleChanged(value);
                    }
                }
            });
            photoViewModel.selectedPotoNum.observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer value) {
                    // A count of 0 shows the none-selected text; for example, a count of 3 is
                    // formatted into the some-selected string as "3". Either way setSelectedStatus
                    // then updates the button states.
                    if (value == 0) {
                        tv_select_tip.setText(getResources().getString(R.string.photo_no_selected));
                    } else {
                        tv_select_tip.setText(String.format(getResources().getString(R.string.photo_some_selected), String.valueOf(value)));
                    }
                    setSelectedStatus();
                }
            });

            // The total video count is only logged here; it drives no UI.
            photoViewModel.totalVideoNum.observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer value) {

                    Log.e(TAG, "图片总数量:" + value);
                }
            });

            // When either page reports it is empty, deletePicForWork checks the disk, so the work
            // image is removed only when both folders are empty.
            photoViewModel.photoShowEmpty.observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean value) {
                    if (value) {
                        deletePicForWork();
                    }
                }
            });

            photoViewModel.videoShowEmpty.observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean value) {
                    if (value) {
                        deletePicForWork();
                    }
                }
            });

            // In old mode, refreshTitle(0) reapplies the larger sizes to the tabs, styled as if
            // the photos page were selected.
            float fontScale = HawkUtil.getOldManMode40();
            if (fontScale > 1) {
                isOldMode = true;
                refreshTitle(0);
            }

            //判断是否打开相册的时候需要定位到视频页面
            if (type == 2) {
                pager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (tvVideos != null) tvVideos.callOnClick();
                    }
                }, 100);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Counts the files in the photo folder and the video folder under the app's external files
     * directory. Only when both counts are 0 does it delete workPic.jpg from the work folder and
     * set isPhotoVideoEmpty. Any exception, such as getExternalFilesDir returning null, leaves the
     * flag unchanged.
     */
    private void deletePicForWork() {
        try {
            String folder = activity.getExternalFilesDir(null).getAbsolutePath() + BaseConfig.PHOTO_PATH_NEW;
            String vlogFolder = activity.getExternalFilesDir(null).getAbsolutePath() + BaseConfig.videoFolder;

            int folderSize = activity.getFoldFileNumbers(folder);
            int vlogFolderSize = activity.getFoldFileNumbers(vlogFolder);
            if (folderSize == 0 && vlogFolderSize == 0) {
                String absolutePath = getContext().getExternalFilesDir(null).getAbsolutePath();
                String file = absolutePath + BaseConfig.PHOTO_WORK_PATH_40 + "/workPic.jpg";
                activity.deleteFileMy(file);
                isPhotoVideoEmpty = true;
            } else {
                isPhotoVideoEmpty = false;
            }
        }catch (Exception e){
        }
    }

    /**
     * 设置老人模式
     */
    private void setOldUi() {
        // setTextSize(float) interprets 13 as scaled pixels.
        tvSelectAll.setTextSize(13);
        tvShare.setTextSize(13);
        tvDownload.setTextSize(13);
        tvDelete.setTextSize(13);

    }


    /**
     * The selected tab gets lineTextSize and the highlight color, and the other tab gets textSize
     * and a muted color. The color pair depends on whether the theme's styleType is 1. A position
     * other than 0 or 1 changes nothing, and errors are ignored.
     */
    private void refreshTitle(int currentPosition) {
        int textSize = 15;
        int lineTextSize = 18;

        if (isOldMode) {
            textSize = 18;
            lineTextSize = 22;
        }
        try {
            if (currentPosition == 0) {
                tvPhotos.setTextSize(lineTextSize);
                if (skinManager.currentTheme.get().styleType == 1) {

                    tvPhotos.setTextColor(ActivityCompat.getColor(getContext(), R.color.title_color));
                    tvVideos.setTextColor(ActivityCompat.getColor(getContext(), R.color.suppert_color));
                } else {
                    tvPhotos.setTextColor(ActivityCompat.getColor(getContext(), R.color.white));
                    tvVideos.setTextColor(ActivityCompat.getColor(getContext(), R.color.gray_666));
                }

                tvVideos.setTextSize(textSize);
            } else if (currentPosition == 1) {
                tvPhotos.setTextSize(textSize);
                tvVideos.setTextSize(lineTextSize);
                if (skinManager.currentTheme.get().styleType == 1) {
                    tvPhotos.setTextColor(ActivityCompat.getColor(getContext(), R.color.suppert_color));
                    tvVideos.setTextColor(ActivityCompat.getColor(getContext(), R.color.title_color));
                } else {
                    tvPhotos.setTextColor(ActivityCompat.getColor(getContext(), R.color.gray_666));
                    tvVideos.setTextColor(ActivityCompat.getColor(getContext(), R.color.white));
                }

            }
        } catch (Exception e) {
        }
    }

    /**
     * When selection mode starts (value true), this shows the selection title and bottom bar,
     * disables swiping so the page cannot change mid-selection, and passes the same value to the
     * host's callback. When value is false, it reverses each of these.
     */
    private void selectAbleChanged(boolean value) {
        try {
            if (rl_selected_title != null) {
                rl_selected_title.setVisibility(value ? View.VISIBLE : View.GONE);
            }
            if (ll_bottom_btn != null) {
                ll_bottom_btn.setVisibility(value ? View.VISIBLE : View.GONE);
            }

            if (pager != null) pager.setUserInputEnabled(!value);

            if (hideBottomCallback != null) {
                hideBottomCallback.hideBottom(value);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Looks up every field-backed view and routes all clicks to onViewClicked; the back arrow is
     * wired and made visible only when canBack is true.
     */
    private void initFindView() {
        pager = findViewById(R.id.pager);
        tvSelectAll = findViewById(R.id.tvSelectAll);
        ll_bottom_btn = findViewById(R.id.llBottomBtn);
        tvShare = findViewById(R.id.tvShare);
        view_status_bar = findViewById(R.id.view_status_bar);
        rl_selected_title = findViewById(R.id.rl_selected_title);
        iv_cancel = findViewById(R.id.iv_cancel);
        tv_select_tip = findViewById(R.id.tv_select_tip);
        tvDownload = findViewById(R.id.tv_download);
        tvDelete = findViewById(R.id.tvDelete);
        tvPhotos = findViewById(R.id.tvPhotos);
        tvVideos = findViewById(R.id.tvVideos);

        tvPhotos.setOnClickListener(this::onViewClicked);
        tvVideos.setOnClickListener(this::onViewClicked);
        if (canBack) {
            findViewById(R.id.iv_back).setOnClickListener(this::onViewClicked);
            findViewById(R.id.iv_back).setVisibility(View.VISIBLE);
        }
        findViewById(R.id.tvSelectAll).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tvDelete).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tvShare).setOnClickListener(this::onViewClicked);
        findViewById(R.id.iv_cancel).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tv_download).setOnClickListener(this::onViewClicked);
    }

    /**
     * These record the last select-all flag the adapter reported for each page, chosen by
     * currentPosition at the time of the callback.
     */
    boolean photoSelectAll = false;
    boolean videoSelectAll = false;
    /**
     * Passed to the adapter; cancel() simulates a tap on iv_cancel, so it follows the same
     * cancelClick path as the on-screen button.
     */
    LongClickListener photoLongClickListener = new LongClickListener() {
        @Override
        public void clickCallback(int position, boolean selectAll) {
            if (currentPosition == 0) {
                photoSelectAll = selectAll;
            } else if (currentPosition == 1) {
                videoSelectAll = selectAll;
            }
        }

        @Override
        public void cancel() {
            if (iv_cancel != null) {
                iv_cancel.callOnClick();
            }
        }

        @Override
        public void onLongClickListerer() {

        }
    };

    /**
     * Dispatches on view id; the action buttons act on the child fragment for currentPosition.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            if (activity != null) {
                // Back only finishes the host when it is a ProductPhotosActivity40; any other host
                // ignores the tap.
                if (activity instanceof ProductPhotosActivity40) {
                    ((ProductPhotosActivity40) activity).finishWithIntent();
                }
            }
        } else if (view.getId() == R.id.iv_cancel) {
            cancelClick();
        } else if (view.getId() == R.id.tvSelectAll) {
            if (currentPosition == 0) {
                if (photosFragment != null) {
                    // Objects.equals tolerates null counts. For example, 5 of 5 selected sets
                    // status 2, while 3 of 5 sets status 1. This comparison matches the one
                    // setSelectedStatus uses to switch the label to cancel.
                    if (Objects.equals(photoViewModel.totalPhotoNum.getValue(), photoViewModel.selectedPotoNum.getValue())) {
                        photoViewModel.isAllSelectedStatus.setValue(2);
                    } else {
                        photoViewModel.isAllSelectedStatus.setValue(1);
                    }
                }
            } else if (currentPosition == 1) {
                if (videoFragment != null) {
                    if (Objects.equals(photoViewModel.totalPhotoNum.getValue(), photoViewModel.selectedPotoNum.getValue())) {
                        photoViewModel.isAllSelectedStatus.setValue(2);
                    } else {
                        photoViewModel.isAllSelectedStatus.setValue(1);
                    }
                }
            }
        } else if (view.getId() == R.id.tvDelete) {
            // A button dimmed to 0.3 alpha by setSelectedStatus counts as disabled; only full
            // alpha lets the action run.
            if (tvDelete.getAlpha() != 1) return;
            if (currentPosition == 0) {
                photosFragment.deletePicture();
            } else if (currentPosition == 1) {
                videoFragment.deleteVideos();
            }
        } else if (view.getId() == R.id.tvShare) {
            if (tvShare.getAlpha() != 1) return;
            shareTop();
        } else if (view.getId() == R.id.tv_download) {
            if (tvDownload.getAlpha() != 1) return;
            // From Android Q on, the write permission is not checked. Below Q, the permission must
            // be granted first; otherwise it is requested and nothing is downloaded on this tap.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // More than 9 selected items blocks the download, matching the dimming of
                // tvDownload at the same threshold.
                if (photoViewModel.selectedPotoNum.getValue() > 9) {
                    return;
                }
                if (currentPosition == 0) {
                    photosFragment.downLoadPhotos();
                } else if (currentPosition == 1) {
                    videoFragment.downloadVideos();
                }
            } else {
                if (PermissionUtil4.haveWrightPermissions(activity)) {
                    if (photoViewModel.selectedPotoNum.getValue() > 9) {
                        return;
                    }
                    if (currentPosition == 0) {
                        photosFragment.downLoadPhotos();
                    } else if (currentPosition == 1) {
                        videoFragment.downloadVideos();
                    }
                } else {
                    PermissionUtil4.requestWrightPhotoPermissions(activity);
                }
            }
        } else if (view.getId() == R.id.tvPhotos) {
            // Tapping the tab that is already shown does nothing; otherwise the animated scroll
            // triggers onPageSelected, which resets the selection and restyles the titles.
            if (currentPosition == 0) {
                return;
            }
            if (pager != null) pager.setCurrentItem(0, true);
        } else if (view.getId() == R.id.tvVideos) {
            if (currentPosition == 1) return;
            if (pager != null) pager.setCurrentItem(1, true);
        }
    }

    /**
     * Clears only the current page's selectable flag, re-enables swiping, hides both bars, and
     * tells the host to show its bottom area again by passing false.
     */
    private void cancelClick() {
        if (currentPosition == 0) {
            photoViewModel.isSelectedAbleForPhoto.setValue(false);
        } else if (currentPosition == 1) {
            photoViewModel.isSelectedAbleForVideo.setValue(false);
        }
        if (pager != null) pager.setUserInputEnabled(true);
        ll_bottom_btn.setVisibility(View.GONE);
        rl_selected_title.setVisibility(View.GONE);

        if (hideBottomCallback != null) {
            hideBottomCallback.hideBottom(false);
        }
    }

    /**
     * Implemented by the host; hideBottom receives true when selection mode starts and false when
     * it ends.
     */
    public interface HideBottomCallback {
        public void hideBottom(boolean value);
    }


    /**
     * 分享顶部
     */
    private void shareTop() {

        if (currentPosition == 0) {
            if (photosFragment.getSelectedImgs() == null || photosFragment.getSelectedImgs().size() == 0) {
                ToastUtils.showMessageBlackBg(getResources().getString(R.string.product_photo_select_picture));
                return;
            }
            shareImage(photosFragment.getSelectedImgs(), "image/*");
        } else if (currentPosition == 1) {
            if (videoFragment.getSelectedVideos() == null || videoFragment.getSelectedVideos().size() == 0) {
                ToastUtils.showMessageBlackBg(getResources().getString(R.string.product_video_select_video));
                return;
            }
            shareImage(videoFragment.getSelectedVideos(), "video/*");
        }
    }

    private void setSelectedStatus() {
        // With 0 selected, all three actions are dimmed. Otherwise delete and share are at full
        // alpha, and download is full only for 1 to 9 items; for example, 10 selected dims
        // download. The getValue() calls are unboxed, so these counts are expected to hold values.
        if (photoViewModel.selectedPotoNum.getValue() == 0) {
            tvShare.setAlpha(0.3f);
            tvDownload.setAlpha(0.3f);
            tvDelete.setAlpha(0.3f);
        } else {
            tvDelete.setAlpha(1f);
            tvShare.setAlpha(1f);

            if (photoViewModel.selectedPotoNum.getValue() > 9) {
                tvDownload.setAlpha(0.3f);
            } else {
                tvDownload.setAlpha(1f);
            }
        }

        // When the selected and total counts are equal, the button shows the selected icon and the
        // cancel label. With 0 of 0, the counts are equal too, so the cancel label shows.
        if (photoViewModel.selectedPotoNum.getValue().intValue() == photoViewModel.totalPhotoNum.getValue().intValue()) {

            if (skinManager.currentTheme.get().styleType == 1) {
                tvSelectAll.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.photo_slect_all), null, null);
            } else {
                tvSelectAll.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.photo_slect_all_ultrax), null, null);
            }
            tvSelectAll.setText(getResources().getString(R.string.productPhotoAlbum_cancel));
        } else {

            if (skinManager.currentTheme.get().styleType == 1) {
                tvSelectAll.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.photo_not_select), null, null);
            } else {
                tvSelectAll.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.photo_not_select_ultrax), null, null);
            }
            tvSelectAll.setText(getResources().getString(R.string.productPhotoAlbum_futureGenerations));
        }
    }

    /**
     * Builds the two tab groups in a fixed order: id "1" with the image title and id "2" with the
     * video title.
     */
    public List<VideoGroupModel> getVideoGroupModels() {
        List<VideoGroupModel> videoGroupModels = new ArrayList<>();
        VideoGroupModel items0 = new VideoGroupModel("1", getResources().getString(R.string.productPhotoAlbum_image));
        videoGroupModels.add(items0);

        VideoGroupModel items1 = new VideoGroupModel("2", getResources().getString(R.string.productPhotoAlbum_video));
        videoGroupModels.add(items1);
        return videoGroupModels;
    }


    /**
     * On either page, both child fragments that exist are refreshed; any other position refreshes
     * nothing.
     */
    public void refreshData() {
        if (currentPosition == 0) {
            if (photosFragment != null) photosFragment.refresh();
            if (videoFragment != null) videoFragment.refresh();
        } else if (currentPosition == 1) {
            if (photosFragment != null) photosFragment.refresh();
            if (videoFragment != null) videoFragment.refresh();
        }
    }

    /**
     * Returning true registers this fragment on the event bus so onEventComing receives events.
     */
    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        // A skin switch reloads both pages so they pick up the new theme.
        if (eventCenter.getEventCode() == EventBusConst.SKIN_SWITCH) {
            refreshData();
        }
    }

    /**
     * 分享图片
     */
    private void shareImage(List<PhotoStemBean40> imgs, String contentType) {


        // In the multi-item branch, imgs.size() > 1 sends one ACTION_SEND_MULTIPLE intent with
        // every URI in EXTRA_STREAM. A single item uses ACTION_SEND with one EXTRA_STREAM URI.
        List<Uri> imageUris = new ArrayList<>();

        if (imgs == null || imgs.size() == 0) {
            return;
        }
        Intent share_intent = new Intent();

        if (imgs.size() > 1) {
            Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            if (contentType.contains("image")) {
                for (int i = 0; i < imgs.size(); i++) {
                    // Image paths always go through FileProvider with the authority packageName +
                    // ".fileprovider". getUriForFile throws when a path lies outside the
                    // provider's configured roots, and this loop has no try, so such an exception
                    // leaves shareImage.
                    Uri uri1 = FileProvider.getUriForFile(
                            activity.getBaseContext(),
                            activity.getPackageName() + ".fileprovider",
                            new File(imgs.get(i).getUrl()));
                    imageUris.add(uri1);
                }
                intent.setType(contentType);
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, new ArrayList<>(imageUris));
                startActivity(Intent.createChooser(intent, getResources().getString(R.string.productPhotoAlbum_share)));
            } else if (contentType.contains("video")) {
                for (int i = 0; i < imgs.size(); i++) {
                    Uri uri1;
                    // For videos, a content URI is used on Android N and later; on older versions
                    // the raw path is parsed as a URI.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uri1 = FileProvider.getUriForFile(getContext(), activity.getPackageName() + ".fileprovider", new File(imgs.get(i).getUrl()));
                    } else {
                        uri1 = Uri.parse(imgs.get(i).getUrl());
                    }
                    if (uri1 != null) {
                        imageUris.add(uri1);
                    }
                }
                if (contentType.contains("video")) {
                    Intent share_intent2 = new Intent(Intent.ACTION_SEND_MULTIPLE);
                    share_intent2.putParcelableArrayListExtra(Intent.EXTRA_STREAM, new ArrayList<>(imageUris));
                    share_intent2.setType("video/*");

                    // The video chooser is started from the activity and given an empty title.
                    activity.startActivity(Intent.createChooser(share_intent2, ""));
                }
            }
        } else if (imgs.size() == 1) {
            Uri imageUri = null;
            try {

                if (contentType.contains("image")) {

                    // A single item uses FileProvider when SystemUtil.isHarmony is true or the SDK
                    // is N or later; otherwise it falls back to a parsed path.
                    if (SystemUtil.isHarmony(activity.getBaseContext())) {
                        imageUri = FileProvider.getUriForFile(
                                activity.getBaseContext(),
                                activity.getPackageName() + ".fileprovider",
                                new File(imgs.get(0).getUrl()));
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            imageUri = FileProvider.getUriForFile(
                                    activity.getBaseContext(),
                                    activity.getPackageName() + ".fileprovider",
                                    new File(imgs.get(0).getUrl()));
                        } else {
                            imageUri = Uri.parse(imgs.get(0).getUrl());
                        }

                    }
                } else {
                    if (SystemUtil.isHarmony(activity.getBaseContext())) {
                        imageUri = FileProvider.getUriForFile(
                                getContext(),
                                activity.getPackageName() + ".fileprovider",
                                new File(imgs.get(0).getUrl()));
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            imageUri = FileProvider.getUriForFile(
                                    getContext(),
                                    activity.getPackageName() + ".fileprovider",
                                    new File(imgs.get(0).getUrl()));
                        } else {
                            imageUri = Uri.parse(imgs.get(0).getUrl());
                        }
                    }
                }

                // The action and stream are set only after a URI is built. If building throws, the
                // chooser below still opens with just the type set.
                share_intent.setAction(Intent.ACTION_SEND);

                share_intent.putExtra(Intent.EXTRA_STREAM, imageUri);
            } catch (Exception e) {
                Log.e("productPhotosAc", e.getMessage());
            }

            share_intent.setType(contentType);
            startActivity(Intent.createChooser(share_intent, getResources().getString(R.string.productPhotoAlbum_share)));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // The result code, not the request code, is compared against the five BaseConfig
            // activity codes, and the returned Intent must be non-null.
            if (resultCode == BaseConfig.BIGPICTURE_ACTIVITY_CODE || resultCode == BaseConfig.BIG_VIDEOS_ACTIVITY_CODE || resultCode == BaseConfig.PHOTO_MAKE_GROUP_ACTIVITY_CODE || resultCode == BaseConfig.BIG_GROUP_ACTIVITY_CODE || resultCode == BaseConfig.GROUP_PHOTO_VIDEO_EX_SHOW_ACTIVITY_CODE) {
                try {
                    boolean delete = data.getBooleanExtra("delete", false);
                    // A "delete" extra of true means items were removed elsewhere, so both pages
                    // reload on either current page.
                    if (delete) {

                        if (currentPosition == 0) {
                            if (photosFragment != null) photosFragment.refresh();
                            if (videoFragment != null) videoFragment.refresh();
                        } else if (currentPosition == 1) {
                            if (photosFragment != null) photosFragment.refresh();
                            if (videoFragment != null) videoFragment.refresh();
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        }
    }

    /**
     * Set by the host through setHideBottomCallback; every use checks it for null first.
     */
    public HideBottomCallback hideBottomCallback;

    public void setHideBottomCallback(HideBottomCallback hideBottom) {
        this.hideBottomCallback = hideBottom;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing the binding and unregistering the page callback stops the pager from calling
        // into this fragment after its view is gone.
        binding = null;
        if (onPageChangeCallback != null && pager != null) {
            pager.unregisterOnPageChangeCallback(onPageChangeCallback);
        }
    }
}
