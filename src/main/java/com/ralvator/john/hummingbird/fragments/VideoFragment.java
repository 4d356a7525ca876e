/*
 * Shows the locally saved .mp4 videos in a three-column grid of JzvdStd players and adds a
 * multi-select mode used for batch deletion. refresh scans the video folders on an io thread and
 * emits the whole list once, and requestSuccess then replaces the adapter data as page 1; loadMore
 * only ever appends an empty page. Selection lives in each PhotoStemBean's selected flag together
 * with isSelectAll, and setSelectedNum reports the count through longClickListener after each
 * change. deleteVideos gathers the selected items, asks for confirmation, removes the files and
 * then updates the adapter and the empty state.
 */
package com.ralvator.john.hummingbird.fragments;

import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.activity.BigVideosActivity;
import com.ralvator.john.hummingbird.activity.MainActivityScience;
import com.ralvator.john.hummingbird.db.PhotoStemBean;
import com.ralvator.john.hummingbird.interfaces.LongClickListener;
import com.ralvator.library.activitys.BaseRecyclerViewFragment;
import com.ralvator.library.base.BaseConfig;
import com.ralvator.library.bean.GenerateWorkData;
import com.ralvator.library.constant.EventBusConst;
import com.ralvator.library.constant.EventCenter;
import com.ralvator.library.dialog.TipNoTitleDialog;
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

import org.greenrobot.eventbus.EventBus;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class VideoFragment extends BaseRecyclerViewFragment<PhotoStemBean> {

    private String TAG = VideoFragment.class.getSimpleName();
    /**
     * Pixel size Glide decodes each poster to. It starts at 500 and initFragment replaces it with
     * a third of MainActivityScience.widthSc when that is positive, so a width of 1080 gives 360,
     * one grid column.
     */
    private int ITEM_WIDTH = 500;

    /**
     * 是否开启多选模式
     */
    private boolean isSelectAbleMode = false;
    /**
     * Set by setSelectAbleMode(..., true) and cleared when a click finds an unselected item;
     * deleteVideos needs it true to take the whole-folder deletion path.
     */
    private boolean isSelectAll = false;
    /**
     * Reused by every refresh: cleared at the start of each scan, and this same instance is the
     * list that gets emitted.
     */
    private List<PhotoStemBean> listAllVideos = new ArrayList<>();

    /**
     * Because refresh delivers everything as page 1, load-more stays enabled only when the scan
     * found at least 20 files.
     */
    public static final int PAGE_SIZE = 20;

    /**
     * Receives the first long press, which starts multi-select, and every selection-count update;
     * it may be null.
     */
    private LongClickListener longClickListener;

    @Override
    public void initFragment(Bundle mSavedInstanceState) {
        // Set before super.initFragment so the flag is already in place while the base
        // initialisation runs.
        setRefreshAble(true);
        super.initFragment(mSavedInstanceState);
        if (MainActivityScience.widthSc > 0) {
            ITEM_WIDTH = MainActivityScience.widthSc / 3;
        }
    }

    @Override
    protected void setItemData(BaseViewHolder helper, PhotoStemBean item) {
        try {
            View topV = helper.getView(R.id.view_top);
            if (topV != null) {
                // Layout positions 0 to 2 form the first row of the three-column grid, so only
                // those cells show the top spacer.
                topV.setVisibility(helper.getLayoutPosition() <= 2 ? View.VISIBLE : View.GONE);
            }
            JzvdStd jzvdStd = helper.getView(R.id.videoPlayer);
            // The file path is both the playback source and, on the next line, the poster image
            // source.
            jzvdStd.setUp(item.getUrl(), "", 0);
            // override makes Glide decode a square frame at cell size rather than the full video
            // resolution.
            Glide.with(getContext()).load(item.getUrl()).apply(new RequestOptions().override(ITEM_WIDTH, ITEM_WIDTH)).into(jzvdStd.posterImageView);
            // The checkbox is visible only in multi-select mode, and its checked state mirrors the
            // item's flag.
            if (isSelectAbleMode) {
                helper.getView(R.id.cb_select_video).setVisibility(View.VISIBLE);
                ((CheckBox) helper.getView(R.id.cb_select_video)).setChecked(item.isSelected());
            } else {
                helper.getView(R.id.cb_select_video).setVisibility(View.GONE);
            }
            // Selected items are dimmed to 30% opacity in either mode, so the state shows even
            // where the checkbox is hidden.
            if (item.isSelected()) {
                helper.getView(R.id.videoPlayer).setAlpha(0.3f);
            } else {
                helper.getView(R.id.videoPlayer).setAlpha(1.0f);
            }
            // A View holds one click listener, so this replaces the player's own start-button
            // handling and routes the tap through itemClick.
            jzvdStd.startButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens, not at bind time, so it stays
                    // current after items shift.
                    itemClick(item, helper.getLayoutPosition());
                }
            });
            // 长按播放按钮事件
            jzvdStd.startButton.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Once multi-select is on, long presses are consumed with no change; returning
                    // true also keeps a click from following the long press.
                    if (isSelectAbleMode) {
                        /* 多选模式不在响应 */
                        return true;
                    }
                    /* 第一次长按后开始多选模式 */
                    if (longClickListener != null) {
                        longClickListener.onLongClickListerer();
                        // The pressed item is pre-selected only when a listener exists, but the
                        // count on the next line is reported in either case.
                        item.setSelected(true);
                    }
                    setSelectedNum();
                    return true;
                }
            });
            // 长按视频封面事件
            jzvdStd.posterImageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (isSelectAbleMode) {
                        /* 多选模式不在响应 */
                        return true;
                    }
                    /* 第一次长按后开始多选模式 */
                    if (longClickListener != null) {
                        // Unlike the start-button handler, both the selection and the count report
                        // here happen only when a listener is set.
                        longClickListener.onLongClickListerer();
                        item.setSelected(true);
                        setSelectedNum();
                    }
                    return true;
                }
            });
            // 点击视频封面后处理事件
            jzvdStd.posterImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClick(item, helper.getLayoutPosition());
                }
            });

        } catch (Exception e) {
        }
    }


    @Override
    public void refresh() {
        // The scan runs on an io thread, and the result is delivered to the adapter on the main
        // thread.
        Observable.create(new ObservableOnSubscribe<List<PhotoStemBean>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<PhotoStemBean>> emitter) throws Throwable {
                        // Clearing first keeps repeated refreshes from duplicating entries.
                        listAllVideos.clear();
                        List<String> pathsList = new ArrayList<>();
                        // On Android 10 and above, only the app's external cache video folder is
                        // scanned. Below it, that cache folder is read first and then
                        // "/bebirdVideo/" on shared external storage, so cache videos come first
                        // in the grid.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            String localPath = activity.getExternalCacheDir().getAbsolutePath() + BaseConfig.videoFolder;
                            pathsList = activity.getFilePathList(localPath, ".mp4");
                        } else {
                            // From caches .
                            String localCacheVideo = activity.getExternalCacheDir().getAbsolutePath() + BaseConfig.videoFolder;
                            List<String> cacheVideos = activity.getFilePathList(localCacheVideo, ".mp4");
                            if (cacheVideos != null && cacheVideos.size() > 0) {
                                for (String path : cacheVideos) {
                                    PhotoStemBean bean = new PhotoStemBean(path, "2");
                                    listAllVideos.add(bean);
                                }
                            }
                            // From external storage.
                            String filePath = Environment.getExternalStorageDirectory() + "/bebirdVideo/";
                            pathsList = activity.getFilePathList(filePath, ".mp4");
                        }
                        if (pathsList != null && pathsList.size() > 0) {
                            for (String path : pathsList) {
                                PhotoStemBean bean = new PhotoStemBean(path, "2");
                                listAllVideos.add(bean);
                            }
                        }
                        // Emits a single list and never completes. Any exception thrown while
                        // scanning reaches onError instead.
                        emitter.onNext(listAllVideos);
                    }
                }).subscribeOn(Schedulers.io()).compose(activity.bindToLifecycle()).toFlowable(BackpressureStrategy.BUFFER) //开启Flowable反压模式
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<PhotoStemBean>>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        if (s != null) {
                            // A Flowable delivers nothing until request is called; asking for 1
                            // lets through the single list the scan emits.
                            s.request(1);//不设置拿不到值回调
                        }
                    }

                    @Override
                    public void onNext(List<PhotoStemBean> s) {
                        // Always page 1, so the scanned list replaces whatever the adapter held.
                        requestSuccess(1, PAGE_SIZE, s);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // On failure an empty page 1 clears the grid and shows the empty-video
                        // message.
                        requestSuccess(1, PAGE_SIZE, new ArrayList<PhotoStemBean>());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private List<PhotoStemBean> getPrivateVideoPath() {
        List<PhotoStemBean> resultList = new ArrayList<>();
        String localPath = getContext().getExternalCacheDir().getAbsolutePath() + BaseConfig.videoFolder;
        return resultList;
    }

    @Override
    protected void loadMore(int pageNum) {
        // The empty page goes through requestSuccess: 0 < PAGE_SIZE turns load-more off, and
        // mPageNum becomes pageNum. Select-all is then reapplied to every item in the adapter.
        requestSuccess(pageNum, PAGE_SIZE, new ArrayList<PhotoStemBean>());
        if (isSelectAbleMode && isSelectAll) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                adapter.getData().get(i).setSelected(isSelectAll);
            }
        }
    }

    /**
     * 请求做请求回调，可以记录应该显示第几页
     */
    @Override
    public void requestSuccess(int mPageNum, int pageSize, List<PhotoStemBean> list) {
        this.mPageNum = mPageNum;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Page 1 replaces the data and later pages append. For example, a refresh that finds 25
        // files shows all 25 with load-more enabled; a following loadMore(2) adds 0 and disables
        // it.
        if (mPageNum == 1) {
            adapter.getData().clear();
            adapter.addData(list);
        } else {
            adapter.addData(list);
        }

        // The empty state is judged on the adapter's whole list, not on this page.
        if (adapter.getData().size() == 0) {
            showEmpty(true, getResources().getString(R.string.album_empty_video));
        } else {
            showEmpty(false, "");
        }

        if (list.size() < pageSize) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }

    }

    @Override
    protected void showEmpty(boolean show, String msg) {
        // Looked up on every call, so the fragment_album layout must contain both ll_empty and
        // tv_empty.
        LinearLayout ll_empty = findViewById(R.id.ll_empty);
        TextView tv_empty = findViewById(R.id.tv_empty);
        if (show) {
            ll_empty.setVisibility(View.VISIBLE);
            tv_empty.setText(msg);
        } else {
            ll_empty.setVisibility(View.GONE);
        }

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_album;
    }

    @Override
    protected int setItemId() {
        return R.layout.item_video;
    }

    @Override
    protected void initRecyclerView() {
        // This linear manager is replaced by the three-column grid set further down, which is the
        // one that takes effect.
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(llm);

        adapter = new BaseQuickAdapter<PhotoStemBean, BaseViewHolder>(setItemId()) {
            @Override
            protected void convert(BaseViewHolder helper, PhotoStemBean item) {
                try {
                    setItemData(helper, item);
                } catch (Exception e) {
                    // Rethrown with a message asking to check that the view ids used in
                    // setItemData exist in the item layout.
                    throw new IllegalArgumentException("检查下setItemData中使用的控件id在item布局中是否存在");
                }
            }
        };
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In multi-select a tap toggles the item. Deselecting also clears isSelectAll,
                // while selecting never sets it back to true.
                if (isSelectAbleMode) {
                    //点击了每一项
                    boolean selected = ((PhotoStemBean) adapter.getData().get(position)).isSelected();
                    if (selected) {
                        isSelectAll = false;
                    }
                    ((PhotoStemBean) adapter.getData().get(position)).setSelected(!selected);
                    // Only the tapped cell is rebound, which updates its checkbox and opacity.
                    adapter.notifyItemChanged(position);
                    setSelectedNum();
                } else {
                    //不是多选模式，点击事件跟单选一样
                    itemClick((PhotoStemBean) adapter.getData().get(position), position);
                }
            }
        });
    }

    /**
     * 是否开启多选模式
     *
     * @param isSelectAbleMode
     */
    public void setSelectAbleMode(boolean isSelectAbleMode, boolean selectAll) {
            // The mode flag is stored before the null check, so it changes even when there is no
            // data to update.
            this.isSelectAbleMode = isSelectAbleMode;
            if (adapter.getData() == null) {
                return;
            }
            // Every item is forced to selectAll, so calling this with false also clears any
            // earlier selection, including a long-pressed one.
            isSelectAll = selectAll;
            for (int i = 0; i < adapter.getData().size(); i++) {
                adapter.getData().get(i).setSelected(selectAll);
            }
            // A full rebind is needed because every cell's checkbox visibility depends on the
            // mode.
            adapter.notifyDataSetChanged();
            setSelectedNum();
    }

    /**
     * 设置相册页面选中的数量，并且返回到父界面显示选中的数据量
     */
    private void setSelectedNum() {
        // Counts the selected items and reports true only when all of them are selected. For
        // example, 3 of 5 reports (3, false) and 5 of 5 reports (5, true); an empty list reports
        // (0, true).
        int total = adapter.getData().size();
        int selectedNum = 0;
        for (PhotoStemBean item : adapter.getData()) {
            if (item.isSelected()) {
                selectedNum++;
            }
        }
        if (selectedNum < total) {
            if (longClickListener != null) {
                longClickListener.clickCallback(selectedNum, false);
            }
        } else {
            if (longClickListener != null) {
                longClickListener.clickCallback(selectedNum, true);
            }
        }
    }

    public void itemClick(PhotoStemBean item, int position) {
        // In multi-select, toggles the item and then walks the list until it reaches the entry
        // with the same URL. Only entries up to that match are checked, and isSelectAll can only
        // be cleared here. Example: with A, B, C all selected, tapping B deselects it; the walk
        // finds B unselected, clears isSelectAll, matches B and rebinds index 1.
        if (isSelectAbleMode) {//多选状态,点击的事件为改变选中状态并标记选中数量和是否选中全部
            item.setSelected(!item.isSelected());
            //遍历是否选中了所有item
            for (int j = 0; j < adapter.getData().size(); j++) {
                if (!adapter.getData().get(j).isSelected()) {
                    isSelectAll = false;
                }
                //找到具体的条目
                if (item.getUrl().equals(adapter.getData().get(j).getUrl())) {
                    adapter.notifyItemChanged(j);
                    break;
                }
            }
            setSelectedNum();
        } else {//单选的情况点击大图查看
            // Outside multi-select, the adapter position is passed to BigVideosActivity.
            BigVideosActivity.open(activity, position);
        }
    }

    private void itemLongClick(PhotoStemBean item) {
    }


    /**
     * Returns early with no dialog when there are no items, and with a toast when none are
     * selected.
     */
    public void deleteVideos() {
        if (adapter.getData() == null || adapter.getData().size() == 0) {
            return;
        }
        List<PhotoStemBean> listSelected = new ArrayList<>();
        for (int j = 0; j < adapter.getData().size(); j++) {
            PhotoStemBean item = adapter.getData().get(j);
            if (item.isSelected()) {
                listSelected.add(item);
            }
        }
        if (listSelected.size() == 0) {
            ToastUtils.showMessageAngle(getResources().getString(R.string.product_video_select_video));
            return;
        }
        // The arguments are the message, the confirm label with the callback that performs the
        // deletion, and then the cancel label with a callback that only dismisses.
        new TipNoTitleDialog(activity,
                getResources().getString(R.string.product_photo_confirm_delete),
                getResources().getString(R.string.confirm),
                new TipNoTitleDialog.TipDialogOnCancel() {
                    @Override
                    public void onCancel(TipNoTitleDialog dialog) {
                        // Everything below runs in one try, so an exception anywhere skips the
                        // remaining steps, dismissal included.
                        try {
                            // Whole folders are deleted only when multi-select is on, isSelectAll
                            // is true and every item is selected; otherwise each selected file is
                            // deleted on its own.
                            if (isSelectAbleMode && isSelectAll && listSelected.size() == adapter.getData().size()) {
                                // 视频列表只会存在全选和不全选两种状态
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    // On Android 10 and above only the cache video folder is
                                    // removed, the same single folder refresh scans there.
                                    String localVideo = "";
                                    if (activity != null) {
                                        localVideo = activity.getExternalCacheDir().getAbsolutePath() + BaseConfig.videoFolder;
                                    }
                                    if (activity!= null) {
                                        activity.deleteDirectory(localVideo);
                                    }
                                } else {
                                    // Below Android 10 the shared folder is deleted and
                                    // refreshMedia is called on its path, and then the cache
                                    // folder is removed as well, covering both folders refresh
                                    // reads.
                                    String filePath = Environment.getExternalStorageDirectory() + "/bebirdVideo/";
                                    if (activity != null) {
                                        activity.deleteDirectory(filePath);
                                    }

                                    if (activity != null) {
                                        activity.refreshMedia(filePath);
                                    }

                                    String localVideo = "";
                                    if (activity != null) {
                                        localVideo = activity.getExternalCacheDir().getAbsolutePath() + BaseConfig.videoFolder;
                                    }

                                    if (activity != null) {
                                        activity.deleteDirectory(localVideo);
                                    }

                                }
                            } else {
                                for (PhotoStemBean imageViewHolder : listSelected) {
                                    try {
                                        // File.delete's boolean result is ignored, and an
                                        // exception from one file does not stop the rest.
                                        new File(imageViewHolder.getUrl()).delete();
                                    } catch (Exception e) {
                                    }
                                }
                            }
                            String selected = getResources().getString(R.string.productPhotoAlbum_video);
                            String message = getResources().getString(R.string.tip_delete_success);
                            // When isLetterLanguage is true, a space is inserted between the two
                            // strings.
                            if (GenerateWorkData.isLetterLanguage(getResources().getString(R.string.language))) {
                                selected = selected + " " + message;
                            } else {
                                selected = selected + message;
                            }
                            ToastUtils.showMessageBottom(selected, Gravity.BOTTOM);
                            // The selected beans are removed from the adapter whether or not the
                            // file deletions succeeded.
                            adapter.getData().removeAll(listSelected);
                            adapter.notifyDataSetChanged();
                            // When the list becomes empty, ALBUM_DELETE_ALL is posted on EventBus
                            // and the empty message is shown.
                            if (adapter.getData().size() == 0) {//照片数显示为0时回调修改title
                                EventBus.getDefault().post(new EventCenter<>(EventBusConst.ALBUM_DELETE_ALL));
                                showEmpty(true, getResources().getString(R.string.album_empty_video));
                            }

                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        } catch (Exception e) {

                        }
                    }
                },
                getResources().getString(R.string.productPhotoAlbum_cancel),
                new TipNoTitleDialog.TipDialogOnConfirm() {
                    @Override
                    public void onConfirm(TipNoTitleDialog dialog) {
                        // This callback, paired with the cancel label, only closes the dialog.
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                }).show();
    }

    /**
     * 获取选中的视频列表
     *
     * @return 选中的列表
     */
    public List<PhotoStemBean> getSelectedVideos() {
        // Always returns a new list, which is empty when the adapter or its data is missing.
        List<PhotoStemBean> items = new ArrayList<>();
        if (adapter == null || adapter.getData() == null || adapter.getData().size() == 0) {
            return items;
        }
        for (PhotoStemBean item : adapter.getData()) {
            if (item.isSelected()) {
                items.add(item);
            }
        }
        return items;
    }

    public boolean isSelectAbleMode() {
        return isSelectAbleMode;
    }

    /**
     * Should be set before the user interacts with the grid; without it, long presses on posters
     * do nothing and no counts are reported.
     */
    public void setLongClickListener(LongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }
}
