/*
 * Shows captured photos in a three-column grid with a selection mode for bulk deletion. refresh
 * builds the list on an io thread and hands it to requestSuccess on the main thread. It starts
 * with new .jpg files from the app's external cache folder, then adds one source that depends on
 * the platform: a picture folder on Harmony, Uris from the activity's image search on API 29 and
 * above, and LitePal rows of type "1" below that. A long click enters selection through
 * LongClickListener, after which taps toggle items and each change reports the selected count
 * back. deletePicture confirms with a dialog, removes files, Uris or rows the same
 * platform-dependent way, and then drops the items from the adapter.
 */
package com.ralvator.john.hummingbird.fragments;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.activity.BigPictureActivity;
import com.ralvator.john.hummingbird.activity.MainActivityScience;
import com.ralvator.john.hummingbird.db.PhotoStemBean;
import com.ralvator.john.hummingbird.interfaces.LongClickListener;
import com.ralvator.library.activitys.BaseRecyclerViewFragment;
import com.ralvator.library.base.BaseConfig;
import com.ralvator.library.bean.GenerateWorkData;
import com.ralvator.library.constant.EventBusConst;
import com.ralvator.library.constant.EventCenter;
import com.ralvator.library.db.ContentBean;
import com.ralvator.library.dialog.TipNoTitleDialog;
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

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class PhotosFragment extends BaseRecyclerViewFragment<PhotoStemBean> {


    /**
     * Pixel size, in both dimensions, that each thumbnail is decoded to.
     */
    private int ITEM_WIDTH = 500;
    /**
     * Row cap for the LitePal query in refresh, and the pageSize given to requestSuccess, where a
     * shorter result turns load-more off.
     */
    public final static int PAGE_SIZE = 300;


    /**
     * Decides whether a tap toggles selection or opens BigPictureActivity, and makes long clicks
     * do nothing while it is true.
     */
    private boolean isSelectAbleMode = false;
    /**
     * Set by setSelectAbleMode and cleared when a tap deselects an item; deletePicture uses it,
     * together with the selection count, to pick its bulk path.
     */
    private boolean isSelectAll = false;
    private ImageView iv_select_cancel;
    /**
     * Gets told of the long click that starts selection and of every selection count; while null,
     * long clicks select nothing.
     */
    private LongClickListener longClickListener;

    @Override
    public void initFragment(Bundle savedInstanceState) {
        setRefreshAble(true);
        super.initFragment(savedInstanceState);
        // One third of the screen width matches the three grid columns: a widthSc of 1080 gives
        // 360. When widthSc is not positive, 500 stays.
        if(MainActivityScience.widthSc>0){
            ITEM_WIDTH = MainActivityScience.widthSc/3;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_album;
    }

    @Override
    protected int setItemId() {
        return R.layout.item_photos;
    }

    @Override
    protected void loadMore(int page) {
    }

    @Override
    protected void setItemData(BaseViewHolder helper, PhotoStemBean item) {

        try {
            // A row with neither a path nor a Uri is left as the recycled view last showed it.
            if (!TextUtils.isEmpty(item.getUrl()) || item.getUri() != null) {
                View view_top = helper.getView(R.id.view_top);
                if (view_top != null) {
                    // Only layout positions 0 to 2, which is the top row of the three-column grid,
                    // show view_top.
                    view_top.setVisibility(helper.getLayoutPosition() <= 2 ? View.VISIBLE : View.GONE);
                }
                ImageView ziv_big_picture = helper.getView(R.id.iv_photo);
                // Harmony and API 29 and above load directly, because their items may carry only a
                // Uri. Below 29 the path is first checked on disk.
                if (SystemUtil.isHarmony(activity)) {
                    loadPic(ziv_big_picture, item);
                } else {
                    if(Build.VERSION.SDK_INT>=29){
                        loadPic(ziv_big_picture, item);
                    }else {
                        File file = new File(item.getUrl());
                        // A missing file clears the row's picture; checkbox and alpha still update.
                        if (!file.exists()) {
                            Glide.with(getContext()).clear(ziv_big_picture);
                            ziv_big_picture.setImageDrawable(null);
                        } else {
                            loadPic(ziv_big_picture, item);
                        }

                    }
                }


                // The checkbox is shown and mirrors isSelected only in selection mode.
                if (isSelectAbleMode) {
                    helper.getView(R.id.cb_select_photos).setVisibility(View.VISIBLE);
                    ((CheckBox) helper.getView(R.id.cb_select_photos)).setChecked(item.isSelected());
                } else {
                    helper.getView(R.id.cb_select_photos).setVisibility(View.GONE);
                }
                // Selected items are dimmed to 0.3 alpha whatever the mode, and deselected ones
                // return to full opacity.
                if (item.isSelected()) {
                    helper.getView(R.id.iv_photo).setAlpha(0.3f);
                } else {
                    helper.getView(R.id.iv_photo).setAlpha(1f);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Decodes the picture as a bitmap scaled to an ITEM_WIDTH square and sets it on the view once
     * ready. A Uri is tried before the path, and with neither nothing is requested. The
     * CustomViewTarget ties the request to the view. The empty failure and clear callbacks leave
     * the current image untouched.
     */
    private void loadPic(ImageView ziv_big_picture, PhotoStemBean item) {
        try {
            if (item.getUri() != null) {

                Glide.with(getContext()).asBitmap().load(item.getUri()).apply(new RequestOptions().override(ITEM_WIDTH, ITEM_WIDTH)).into(new CustomViewTarget<View, Bitmap>(ziv_big_picture) {
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {

                    }

                    @Override
                    protected void onResourceCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (ziv_big_picture != null) {
                            ziv_big_picture.setImageBitmap(resource);
                        }
                    }
                });
            } else if (!TextUtils.isEmpty(item.getUrl())) {

                Glide.with(getContext()).asBitmap().load(item.getUrl()).apply(new RequestOptions().override(ITEM_WIDTH, ITEM_WIDTH)).into(new CustomViewTarget<View, Bitmap>(ziv_big_picture) {
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {

                    }

                    @Override
                    protected void onResourceCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {


                        if (ziv_big_picture != null) {
                            ziv_big_picture.setImageBitmap(resource);
                        }

                    }
                });
            }
        } catch (Exception e) {

        }
    }


    @Override
    protected void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Binding is delegated to setItemData; an exception escaping it becomes an
        // IllegalArgumentException whose message points at the item layout's view ids.
        adapter = new BaseQuickAdapter<PhotoStemBean, BaseViewHolder>(setItemId()) {
            @Override
            protected void convert(BaseViewHolder helper, PhotoStemBean item) {
                try {
                    setItemData(helper, item);
                } catch (Exception e) {
                    throw new IllegalArgumentException("检查下setItemData中使用的控件id在item布局中是否存在");
                }
            }
        };
        // This grid replaces the LinearLayoutManager set above before the adapter is attached, so
        // the three-column grid is what the list uses.
        recyclerView.setLayoutManager(new GridLayoutManager(activity,3));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In selection mode a tap flips the item's flag, redraws that row and reports the
                // new count. Outside it, the tap opens BigPictureActivity at the same index into
                // the adapter's data.
                if (isSelectAbleMode) {

                    boolean select = ((PhotoStemBean) adapter.getData().get(position)).isSelected();

                    // Deselecting any item means not everything is selected any more, which keeps
                    // deletePicture off its bulk path.
                    if (select) {
                        isSelectAll = false;
                    }
                    ((PhotoStemBean) adapter.getData().get(position)).setSelected(!select);
                    adapter.notifyItemChanged(position);

                    setSelectedNum();

                } else {
                    BigPictureActivity.open(activity, position);
                }


            }
        });

        //item的长按事件
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

                // In selection mode a long click is consumed without changing anything.
                if (isSelectAbleMode) {
                    return true;
                }

                // The listener is told before the item is marked, so any reset it performs, for
                // instance through setSelectAbleMode, cannot undo this mark. The row itself is not
                // redrawn here and shows its dimmed state when it is next bound.
                if (longClickListener != null) {
                    longClickListener.onLongClickListerer();
                    ((PhotoStemBean) adapter.getData().get(position)).setSelected(true);
                    setSelectedNum();
                }
                return true;

            }
        });

    }

    /**
     * The mode flag is stored even when there is no adapter data yet, while isSelectAll and the
     * per-item flags change only when data exists. Every loaded item then takes selectAll as its
     * flag before the whole list is redrawn and the count reported.
     */
    public void setSelectAbleMode(boolean selectAbleMode, boolean selectAll) {
        isSelectAbleMode = selectAbleMode;
        if (adapter == null || adapter.getData() == null) {
            return;
        }
        isSelectAll = selectAll;
        for (int i = 0; i < adapter.getData().size(); i++) {
            adapter.getData().get(i).setSelected(selectAll);
        }
        adapter.notifyDataSetChanged();

        setSelectedNum();
    }

    /**
     * Counts the selected items and reports the count to the listener, with true only when nothing
     * is left unselected. For example, 3 of 3 gives (3, true) and 2 of 3 gives (2, false). An
     * empty list gives (0, true), because 0 < 0 is false.
     */
    private void setSelectedNum() {

        int size = adapter.getData().size();
        int selesize = 0;

        for (PhotoStemBean photoStemBean : adapter.getData()) {
            if (photoStemBean.isSelected()) {
                selesize++;
            }
        }
        if (selesize < size) {

            if (longClickListener != null) {
                longClickListener.clickCallback(selesize, false);
            }
        } else {
            if (longClickListener != null) {
                longClickListener.clickCallback(selesize, true);
            }
        }
    }

    /**
     * With nothing selected a toast is shown and nothing else happens. Otherwise a confirmation
     * dialog opens, and all deletion happens inside its callback.
     */
    public void deletePicture() {
        if (adapter == null || adapter.getData() == null) {
            return;
        }
        List<PhotoStemBean> deletes = new ArrayList<>();
        for (int i = 0; i < adapter.getData().size(); i++) {
            PhotoStemBean photoStemBean = adapter.getData().get(i);
            if (photoStemBean.isSelected()) {
                deletes.add(photoStemBean);
            }
        }
        if (deletes.size() == 0) {
            ToastUtils.showMessageAngle(getResources().getString(R.string.product_photo_select_picture));
            return;
        }

        // The deletion runs in the TipDialogOnCancel callback passed right after the confirm text.
        // The TipDialogOnConfirm callback passed after the cancel text only dismisses the dialog.
        new TipNoTitleDialog(activity,
                getResources().getString(R.string.product_photo_confirm_delete),
                getResources().getString(R.string.confirm),
                new TipNoTitleDialog.TipDialogOnCancel() {
                    @Override
                    public void onCancel(TipNoTitleDialog dialog) {
                        try {
                            // The bulk path needs selection mode, select-all, and a selection as
                            // large as the whole list, and it then works from the full adapter
                            // list rather than from deletes.
                            if (isSelectAbleMode && isSelectAll && deletes.size() == adapter.getData().size()) {
                                List<PhotoStemBean> itemDatas = adapter.getData();
                                // On API 29 and above each item is removed by its Uri when it has
                                // one, otherwise by its non-empty path.
                                if(Build.VERSION.SDK_INT>=29){
                                    if (itemDatas != null && itemDatas.size() > 0) {
                                        for (int i = 0; i < itemDatas.size(); i++) {
                                            Uri media = itemDatas.get(i).getUri();
                                            String url = itemDatas.get(i).getUrl();
                                                if (media != null) {
                                                    if(activity!=null){
                                                        activity.deleteMediaByUri(media);
                                                    }


                                                } else {
                                                    if(!TextUtils.isEmpty(url))
                                                    activity.deleteFileMy(url);
                                                }

                                        }


                                    }


                                }else {
                                    // The array is LitePal's condition form, clause first and then
                                    // its argument, so every type-1 row is removed in one call
                                    // before the files are deleted by path.
                                    String[] params = {"type=?", "1"};
                                    LitePal.deleteAll(PhotoStemBean.class, params);
                                    if (itemDatas != null) {
                                        for (PhotoStemBean stemBean : itemDatas) {
                                            activity.deleteFileMy(stemBean.getUrl());
                                        }
                                    }
                                }

                            }else {
                                // Only the selected items are handled here: Harmony deletes by
                                // path; API 29 and above by Uri, or else by non-empty path; below
                                // 29 both the matching LitePal row and the file go.
                                if (SystemUtil.isHarmony(activity)) {
                                    for (PhotoStemBean stemBean : deletes) {
                                        activity.deleteFileMy(stemBean.getUrl());
                                    }
                                } else {
                                    if(Build.VERSION.SDK_INT>=29){
                                        for (PhotoStemBean stemBean : deletes) {
                                            if(activity!=null){
                                                if(stemBean.getUri()!=null){

                                                        activity.deleteMediaByUri(stemBean.getUri());


                                                }else {
                                                    if(!TextUtils.isEmpty(stemBean.getUrl())){
                                                        activity.deleteFileMy(stemBean.getUrl());
                                                    }
                                                }
                                            }


                                        }

                                    }else {
                                        for (PhotoStemBean stemBean : deletes) {
                                            LitePal.deleteAll(PhotoStemBean.class,"url=?", stemBean.getUrl());
                                            activity.deleteFileMy(stemBean.getUrl());
                                        }
                                    }

                                }

                            }

                            // The toast joins two string resources, with a space between them only
                            // when GenerateWorkData.isLetterLanguage accepts the current language
                            // resource.
                            String resultStr = getResources().getString(R.string.productPhotoAlbum_image);
                            //已删除
                            String delStr = getResources().getString(R.string.tip_delete_success);
                            if (GenerateWorkData.isLetterLanguage(getResources().getString(R.string.language)))
                                resultStr += " " + delStr;
                            else resultStr += delStr;
                            ToastUtils.showMessageBottom(resultStr, Gravity.BOTTOM);
                            // The adapter loses the deleted items only after the file work
                            // finishes. An exception above skips this step and leaves both the
                            // list and the open dialog unchanged.
                            adapter.getData().removeAll(deletes);
                            adapter.notifyDataSetChanged();
                            // An album emptied this way posts ALBUM_DELETE_ALL on the EventBus and
                            // switches to the empty view.
                            if (adapter.getData().size() == 0) {
                                EventBus.getDefault().post(new EventCenter<>(EventBusConst.ALBUM_DELETE_ALL));
                                showEmpty(true, getResources().getString(R.string.album_empty_pic));
                            }
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        } catch (Exception ignored) {

                        }
                    }
                }, getResources().getString(R.string.productPhotoAlbum_cancel), new TipNoTitleDialog.TipDialogOnConfirm() {
            @Override
            public void onConfirm(TipNoTitleDialog dialog) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }).show();


    }

    /**
     * Returns a new list of the selected items in adapter order, or an empty list when there is no
     * adapter data.
     */
    public List<PhotoStemBean> getSelectedImgs() {
        List<PhotoStemBean> itemDatas = new ArrayList<>();
        if (adapter == null || adapter.getData() == null) {
            return itemDatas;
        }

        for (PhotoStemBean photoStemBean : adapter.getData()) {
            if (photoStemBean.isSelected()) {
                itemDatas.add(photoStemBean);
            }
        }

        return itemDatas;
    }

    public void setLongClickListener(LongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }


    /**
     * The list is built on an io thread: new cache-folder photos first, then the platform source.
     * Below API 29, rows whose file is gone are deleted first, and the table is then queried again
     * with the PAGE_SIZE limit, newest url first by descending order.
     */
    @Override
    public void refresh() {
        //查找
        Observable.create(new ObservableOnSubscribe<List<PhotoStemBean>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<PhotoStemBean>> emitter) throws Throwable {
                List<PhotoStemBean> bigPicList = new ArrayList<>();
                List<PhotoStemBean> newPaths = getNewUrlPaths();
                // The new cache-folder photos always lead the list, whatever source follows.
                if (newPaths != null && newPaths.size() > 0) {
                    bigPicList.addAll(newPaths);
                }
                if (SystemUtil.isHarmony(activity)) {
                    String assetPathName = Environment.getExternalStorageDirectory() + BaseConfig.pictureFolder;
                    List<String> list = new ArrayList<>();
                    list = activity.getFilePathList(assetPathName, ".jpg");
                    if (list != null && list.size() > 0) {
                        for (String url : list) {
                            PhotoStemBean cameraSubtitleBean = new PhotoStemBean(url, "1");
                            bigPicList.add(cameraSubtitleBean);
                        }
                    }
                }else {
                    if(Build.VERSION.SDK_INT>=29){
                        if(activity!=null){
                            List<ContentBean> list =activity.searchImage();
                            if(list!=null&& list.size()>0){
                                for (int i=0;i<list.size();i++){
                                    PhotoStemBean cameraSubtitleBean = new PhotoStemBean("", "1");
                                    cameraSubtitleBean.setUri(list.get(i).getUri());
                                    bigPicList.add(cameraSubtitleBean);
                                }

                            }
                        }


                    }else {
                        List<PhotoStemBean> cameraSubtitleBeans = LitePal.where("type=?", "1").order("url desc").find(PhotoStemBean.class);
                        //删除无效
                        for (int i = 0; i < cameraSubtitleBeans.size(); i++) {
                            PhotoStemBean photoStemBean = cameraSubtitleBeans.get(i);
                            File file = new File(photoStemBean.getUrl());
                            if (!file.exists()) {
                                LitePal.deleteAll(PhotoStemBean.class,"url=?", photoStemBean.getUrl());
                            }
                        }
                        cameraSubtitleBeans = LitePal.where("type=?", "1").limit(PAGE_SIZE).order("url desc").find(PhotoStemBean.class);
                        if (cameraSubtitleBeans != null && cameraSubtitleBeans.size() > 0) {
                            bigPicList.addAll(cameraSubtitleBeans);
                        }
                    }

                }
                emitter.onNext(bigPicList);

            }
        }).subscribeOn(Schedulers.io())
                .compose(activity.bindToLifecycle())
                .toFlowable(BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<PhotoStemBean>>() {

                    @Override
                    public void onSubscribe(Subscription s) {
                        // The source emits exactly one list, so requesting one is enough.
                        if (s != null) {
                            s.request(1);
                        }
                    }

                    @Override
                    public void onNext(List<PhotoStemBean> photoStemBeans) {
                        // Every refresh is passed as page 1, so the adapter's list is replaced,
                        // not extended.
                        requestSuccess(1, PAGE_SIZE, photoStemBeans);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Both spinners stop, and the empty view appears only if nothing was
                        // loaded earlier, so a previous list stays on screen after a failed
                        // refresh.
                        t.printStackTrace();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (adapter.getData().size() == 0) {
                            showEmpty(true, getResources().getString(R.string.album_empty_pic));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Page 1 clears the list and refills it, and later pages append. Load-more stays on only when
     * a full page arrived: with PAGE_SIZE 300, a result of 300 keeps it enabled and a result of
     * 120 disables it.
     */
    @Override
    public void requestSuccess(int PageNum, int pageSize, List<PhotoStemBean> data) {
        mPageNum = PageNum;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (PageNum == 1) {
            adapter.getData().clear();
            adapter.addData(data);
        } else {
            adapter.addData(data);
        }

        if (adapter.getData().size() == 0) {
            showEmpty(true, getResources().getString(R.string.album_empty_pic));
        } else {
            showEmpty(false, "");
        }
        if (data.size() < pageSize) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    protected void showEmpty(boolean show, String msg) {
        // The empty-state views are looked up again on every call, not cached.
        LinearLayout ll_empty = findViewById(R.id.ll_empty);
        TextView tv_empty = findViewById(R.id.tv_empty);
        if (show) {
            ll_empty.setVisibility(View.VISIBLE);
            tv_empty.setText(msg);
        } else {
            ll_empty.setVisibility(View.GONE);
        }
    }

    /**
     * Wraps each .jpg that getFilePathList finds under the external cache directory plus
     * PHOTO_PATH_NEW into a PhotoStemBean, with "1" as the second argument like the other sources.
     * It returns an empty list when nothing is found.
     */
    private List<PhotoStemBean> getNewUrlPaths() {
        List<PhotoStemBean> bigPicList = new ArrayList<>();
        String sdcardTempPath = activity.getExternalCacheDir().getAbsolutePath() + BaseConfig.PHOTO_PATH_NEW;
        List<String> list = new ArrayList<>();
        list = activity.getFilePathList(sdcardTempPath, ".jpg");
        if (list != null && list.size() > 0) {
            for (String url : list) {
                PhotoStemBean cameraSubtitleBean = new PhotoStemBean(url, "1");
                bigPicList.add(cameraSubtitleBean);
            }
        }
        return bigPicList;
    }

}
