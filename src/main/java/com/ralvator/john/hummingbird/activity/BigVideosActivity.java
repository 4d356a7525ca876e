/*
 * Shows locally stored .mp4 videos full screen in a ViewPager, one page per video, with an
 * "n/total" counter and buttons to save, delete or share the video on screen. initViews collects
 * the file paths on an IO thread into listAllVideos. On the main thread it builds the adapter over
 * that same list and jumps to the start index passed to open. currentItem follows page swipes and
 * is the index every button acts on, so each action checks it against the list bounds first. Any
 * delete attempt sets a flag that finishLocal returns in the result Intent under
 * BIG_VIDEOS_ACTIVITY_CODE, so the caller learns whether files changed.
 */
package com.ralvator.john.hummingbird.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.adapter.BigVideosAdapter;
import com.ralvator.john.hummingbird.base.AppApplication;
import com.ralvator.john.hummingbird.db.PhotoStemBean;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.base.BaseConfig;
import com.ralvator.library.bean.GenerateWorkData;
import com.ralvator.library.dialog.TipNoTitleDialog;
import com.ralvator.library.utils.ImageToUriUtil;
import com.ralvator.library.utils.PermissionUtil2;
import com.ralvator.library.utils.SystemUtil;
import com.ralvator.library.utils.ToastUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class BigVideosActivity extends BaseCommonActivity {

    @BindView(R.id.pager)
    public ViewPager pager;
    @BindView(R.id.tv_page)
    public TextView tv_page;
    @BindView(R.id.iv_back)
    public ImageView iv_back;
    @BindView(R.id.rl_top)
    public RelativeLayout rl_top;
    @BindView(R.id.ll_bottom_btn)
    public LinearLayout ll_bottom_btn;
    /**
     * Stays null until the first list reaches the main thread; the delete path checks it for that
     * reason.
     */
    private BigVideosAdapter adapter;
    /**
     * Index of the page on screen. It starts from the pageIndex extra, follows swipes and is
     * clamped after a delete.
     */
    private int currentItem = 0;
    /**
     * Holds the "/N" suffix shown after the 1-based page number, and is rebuilt whenever the list
     * size changes.
     */
    private String pageSize = "";
    /**
     * Holds every loaded video. The same list object is passed to the adapter in onNext.
     */
    private List<PhotoStemBean> listAllVideos = new ArrayList<>();
    /**
     * Becomes true once a delete is attempted and never goes back to false; finishLocal reports it
     * to the caller.
     */
    private boolean delete = false;

    /**
     * Started for a result so the caller can read the "delete" extra when this screen closes;
     * pageIndex picks the first page shown.
     */
    public static void open(BaseActivity activity, int pageIndex) {
        Bundle bundle = new Bundle();
        bundle.putInt("pageIndex", pageIndex);
        activity.startActivityForResult(bundle, BigVideosActivity.class, BaseConfig.BIG_VIDEOS_ACTIVITY_CODE);
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        // A missing extra falls back to the first video.
        currentItem = bundle.getInt("pageIndex", 0);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // A failure in setting the margin or in starting the load is swallowed, so the screen
        // still opens, possibly with an empty pager.
        try {
            // Moves the top bar down by the status bar height so it is not drawn underneath it.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rl_top.getLayoutParams();
            lp.setMargins(0, AppApplication.getInstance().getStatusBarHeight(), 0, 0);
            initViews();
        } catch (Exception e) {
        }
        initScreenShotListener();
    }

    private void initViews() {
        // The scan runs on an IO thread, and the result is delivered on the main thread, where the
        // pager and the counter are updated.
        Observable.create(new ObservableOnSubscribe<List<PhotoStemBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<PhotoStemBean>> emitter) throws Throwable {
                // Cleared first so that a second load does not append duplicates.
                listAllVideos.clear();
                List<String> videoList = new ArrayList<>();
                List<String> videoList1 = new ArrayList<>();
                String dirPath = "";
                // From Android 10 (Q) only the video folder in the app's external cache is
                // scanned. Below that, the cache folder is scanned first and the shared folder
                // second, so cache videos come first in page order.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    dirPath = activity.getExternalCacheDir().getAbsolutePath() + BaseConfig.videoFolder;
                    videoList = activity.getFilePathList(dirPath, ".mp4");
                } else {
                    dirPath = activity.getExternalCacheDir().getAbsolutePath() + BaseConfig.videoFolder;
                    videoList1 = activity.getFilePathList(dirPath, ".mp4");
                    if (videoList1 != null && videoList1.size() > 0) {
                        for (String url : videoList1) {
                            PhotoStemBean mediaBean = new PhotoStemBean(url, "2");
                            listAllVideos.add(mediaBean);
                        }
                    }
                    // Before Android 10 videos are also read from the legacy external folder
                    dirPath = Environment.getExternalStorageDirectory() + "/bebirdVideo/";
                    videoList = activity.getFilePathList(dirPath, ".mp4");
                }
                // A null or empty result adds nothing. An empty list is still emitted, and with no
                // files the counter then reads "1/0".
                if (videoList != null && videoList.size() > 0) {
                    for (String url : videoList) {
                        PhotoStemBean mediaBean = new PhotoStemBean(url, "2");
                        listAllVideos.add(mediaBean);
                    }
                }
                // Emits the field itself, not a copy, exactly once, and no completion is
                // signalled.
                emitter.onNext(listAllVideos);
            }
        }).subscribeOn(Schedulers.io())
                .compose(activity.bindToLifecycle())
                .toFlowable(BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<PhotoStemBean>>() {
                    @Override
                    public void onSubscribe(Subscription subscription) {
                        // Asks for one item, which is all the source ever emits.
                        if (subscription != null)
                            subscription.request(1);
                    }

                    @Override
                    public void onNext(List<PhotoStemBean> listAllVideos) {
                        // The parameter shadows the field but is the same list object emitted
                        // above.
                        adapter = new BigVideosAdapter(activity, listAllVideos);
                        pageSize = "/" + String.valueOf(listAllVideos.size());
                        pager.setAdapter(adapter);
                        // With five videos and a pageIndex of 2, this shows the third video and
                        // refreshPages sets the counter to "3/5".
                        pager.setCurrentItem(currentItem, true);
                        refreshPages(currentItem);
                    }

                    // Load errors are ignored, which leaves the pager without an adapter.
                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    private void refreshPages(int position) {
        // position is 0-based, so position 0 with pageSize "/4" displays "1/4".
        tv_page.setText((position + 1) + pageSize);
    }

    @Override
    public void initListener() {
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps currentItem in step so that the buttons act on the page the user sees.
                currentItem = position;
                refreshPages(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * A single handler serves all four buttons and dispatches on the id of the clicked view.
     */
    @OnClick({R.id.iv_back, R.id.iv_save_album, R.id.tv_delete_single, R.id.tv_share_single})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Leaves through finishLocal so the delete flag reaches the caller.
                finishLocal();
                break;
            case R.id.iv_save_album:
                try {
                    // The bounds check covers an index with no matching entry, for example before
                    // the list has loaded.
                    if (currentItem >= 0 && currentItem < listAllVideos.size()) {
                        String videoPath = listAllVideos.get(currentItem).getUrl();
                        if (TextUtils.isEmpty(videoPath))
                            return;
                        File file = new File(videoPath);
                        // If the file no longer exists, nothing happens and no message is shown.
                        if (file.exists()) {
                            // The save route depends on the OS level, and both inherited helpers
                            // receive the original file.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                addVideoToContentResolve(file);
                            } else {
                                insertImageToAlbum(file, BaseConfig.VIDEO_PATH_NEW);
                            }
                        }
                    }
                } catch (Exception e) {

                }
                break;
            case R.id.tv_delete_single:
                // Clears any toast on screen before the dialog appears.
                ToastUtils.cancelMessage();
                // The deletion runs in the callback passed after the delete label; the other
                // callback only dismisses the dialog.
                TipNoTitleDialog mDialog = new TipNoTitleDialog(activity, getResources().getString(R.string.product_photo_confirm_delete), getResources().getString(R.string.productPhotoAlbum_delete), new TipNoTitleDialog.TipDialogOnCancel() {
                    @Override
                    public void onCancel(TipNoTitleDialog dialog) {
                        try {
                            if (currentItem >= 0 && currentItem < listAllVideos.size()) {
                                // The flag is set before the file is deleted, so the caller is told
                                // to refresh even if removing the file fails.
                                delete = true;
                                String url = listAllVideos.get(currentItem).getUrl();
                                new File(url).delete();
                                // The entry is removed from the list before the pager is reset, so
                                // the page count and the counter match the remaining files.
                                listAllVideos.remove(currentItem);
                                // Deleting the last video closes the screen, with delete already
                                // true.
                                if (listAllVideos.size() == 0) {
                                    finishLocal();
                                } else if (adapter != null) {
                                    adapter.deleteByPosition(currentItem);
                                    pageSize = "/" + String.valueOf(listAllVideos.size());
                                    // Clamps the index when the removed page was the last one.
                                    // With three videos and the third deleted, an adapter
                                    // reporting 2 pages turns a currentItem of 2 into 1.
                                    if (currentItem >= (adapter.getCount() - 1)) {
                                        currentItem = adapter.getCount() - 1;
                                    }
                                    adapter.notifyDataSetChanged();
                                    // Setting the adapter again makes the pager rebuild its pages
                                    // instead of keeping the view of the removed item.
                                    pager.setAdapter(adapter);
                                    pager.setCurrentItem(currentItem, true);
                                    refreshPages(currentItem);
                                    String show = getResources().getString(R.string.productPhotoAlbum_video);
                                    String deleteSuccess = getResources().getString(R.string.tip_delete_success);
                                    // For languages written with letters, a space joins the two
                                    // words of the toast; for other languages they are joined
                                    // directly.
                                    if (GenerateWorkData.isLetterLanguage(getResources().getString(R.string.language))) {
                                        show = show + " " + deleteSuccess;
                                    } else {
                                        show = show + deleteSuccess;
                                    }
                                    ToastUtils.showMessageBottom(show, 160);
                                }
                            }
                            // The dialog is dismissed whether or not an item was deleted.
                            if (dialog != null)
                                dialog.dismiss();
                        } catch (Exception e) {

                        }
                    }
                }, getResources().getString(R.string.productPhotoAlbum_cancel), new TipNoTitleDialog.TipDialogOnConfirm() {
                    @Override
                    public void onConfirm(TipNoTitleDialog dialog) {
                        if (dialog != null)
                            dialog.dismiss();
                    }
                });
                mDialog.show();
                break;
            case R.id.tv_share_single:
                // On Android 6 (M) and later, sharing goes ahead only when PermissionUtil2 reports
                // the permission; otherwise the tap does nothing here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (PermissionUtil2.hasTAKE_PHOTO_PERMISSIONS(activity)) {
                        shareTop();
                    }
                } else {
                    shareTop();
                }
                break;
        }
    }

    /**
     * Shares only the page on screen. An index outside the list shares nothing.
     */
    private void shareTop() {
        List<PhotoStemBean> mList = new ArrayList<>();
        if (currentItem >= 0 && currentItem < listAllVideos.size())
            mList.add(listAllVideos.get(currentItem));
        shareImage(mList, "video/*");
    }

    @Override
    public void onBackPressed() {
        finishLocal();
    }

    /**
     * The single exit used by the back key, the back icon and the deletion of the last video. It
     * puts the delete flag into the result and finishes with BIG_VIDEOS_ACTIVITY_CODE.
     */
    private void finishLocal() {
        Intent mIntent = new Intent();
        mIntent.putExtra("delete", delete);
        finishResult(mIntent, BaseConfig.BIG_VIDEOS_ACTIVITY_CODE);
    }

    /**
     * Builds a send Intent and opens a chooser: several items use ACTION_SEND_MULTIPLE, and one
     * item uses ACTION_SEND with a Uri chosen by OS level. A null or empty list returns before any
     * Intent is built.
     */
    private void shareImage(List<PhotoStemBean> data, String type) {
        ArrayList<Uri> imageUris = new ArrayList<>();
        if (data == null || data.size() == 0)
            return;
        Intent shareIntent = new Intent();
        if (data.size() > 1) {
            // For images, each existing file becomes a FileProvider Uri on Android 10 and later,
            // or a content Uri from ImageToUriUtil below that. An item with no path but a stored
            // Uri contributes that Uri.
            if (type.contains("image")) {
                for (int i = 0; i < data.size(); i++) {
                    Uri imageUri = null;
                    if (!TextUtils.isEmpty(data.get(i).getUrl())) {
                        if (new File(data.get(i).getUrl()).exists()) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                File videoFile = new File(data.get(i).getUrl());
                                imageUri = FileProvider.getUriForFile(getBaseContext(), getPackageName() + ".fileprovider", videoFile);
                            } else {
                                imageUri = ImageToUriUtil.getImageContentUri(getBaseContext(), data.get(i).getUrl(), type);
                            }
                        }
                        if (imageUri != null) {
                            imageUris.add(imageUri);
                        }
                    } else if (data.get(i).getUri() != null) {
                        imageUris.add(data.get(i).getUri());
                    }
                }
            } else if (type.contains("video")) {
                // For videos, each raw path is parsed directly as a Uri.
                for (PhotoStemBean gridBean : data) {
                    if (!TextUtils.isEmpty(gridBean.getUrl())) {
                        imageUris.add(Uri.parse(gridBean.getUrl()));
                    }
                }
            }
            shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
            // The chooser still opens after either of these messages.
            if (imageUris.size() == 0) {
                showMessage(getResources().getString(R.string.fail_to_getfile));
            } else if (type.contains("video") && imageUris.size() > 1) {
                ToastUtils.showMessageAngle(getResources().getString(R.string.share_video_only_one));
            }
        } else if (data.size() == 1) {
            try {
                String url = data.get(0).getUrl();
                Uri imageUri = null;
                if (type.contains("image")) {
                    if (TextUtils.isEmpty(url)) {
                        showMessage(getResources().getString(R.string.fail_to_getfile));
                        return;
                    }
                    // On Harmony devices FileProvider is used regardless of the Android version.
                    if(SystemUtil.isHarmony(getApplicationContext())){
                        imageUri = FileProvider.getUriForFile(activity.getBaseContext(), getPackageName() + ".fileprovider", new File(url));
                    }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        imageUri = FileProvider.getUriForFile(getBaseContext(), getPackageName() + ".fileprovider", new File(url));
                    } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        imageUri = Uri.parse(url);
                    } else {
                        imageUri = ImageToUriUtil.getImageContentUri(this, url, type);
                    }
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                } else {
                    if (TextUtils.isEmpty(url)) {
                        showMessage(getResources().getString(R.string.fail_to_getfile));
                        return;
                    }
                    if(SystemUtil.isHarmony(getBaseContext())){
                        imageUri = FileProvider.getUriForFile(getBaseContext(), getPackageName() + ".fileprovider", new File(url));
                    }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        imageUri = FileProvider.getUriForFile(getBaseContext(), getPackageName() + ".fileprovider", new File(url));
                    } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        imageUri = Uri.parse(data.get(0).getUrl());
                    } else {
                        imageUri = ImageToUriUtil.getImageContentUri(this, url, type);
                    }
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                }
            } catch (Exception e) {
                // If building the Uri throws, the error is logged and the chooser still opens, but
                // without an action or stream set.
                Log.e("productPhotosAc", e.getMessage());
            }
        }
        shareIntent.setType(type);
        startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.productPhotoAlbum_share)));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_big_video;
    }

}
