/*
 * Shows the .jpg files found under BaseConfig.PHOTO_PATH_NEW in the app's external files and cache
 * directories as a three-column sectioned grid, with a selection mode shared through an
 * activity-scoped PhotoViewModel. initFragment gets the view model, builds the grid and its tap,
 * long-press and drag-select listeners, observes the selection LiveData, then calls refresh.
 * refresh scans the directories on an io thread and passes the beans to requestSuccess2 on the
 * main thread, which replaces the adapter data and toggles the empty view. After every selection
 * change, setSelectedNum pushes the counts back to the view model. deletePicture and
 * downLoadPhotos act on the selected items.
 */
package com.ralvator.john.hummingbird.fragment40;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.activity.MainActivityScience;
import com.ralvator.john.hummingbird.activity40.BigPictureActivity40;
import com.ralvator.john.hummingbird.adapter40.PhotoStemBean40;
import com.ralvator.john.hummingbird.adapter40.PhotosSectionedAdapter40;
import com.ralvator.john.hummingbird.databinding.FragmentPhotoVideoBinding;
import com.ralvator.figuredoctor.db.PhotoBean;
import com.ralvator.john.hummingbird.interfaces.LongClickListener;
import com.ralvator.john.hummingbird.viewmodels.PhotoViewModel;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.activitys.BaseFragment;
import com.ralvator.library.adapters.SectionedSpanSizeLookup;
import com.ralvator.library.base.BaseConfig;
import com.ralvator.library.dialog.TipDialog;
import com.ralvator.library.skins.SkinManager;
import com.ralvator.library.utils.StringUtil;
import com.ralvator.library.utils.ToastUtils;
import com.ralvator.library.views.RecyclerViewExtensionDrag;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import utils.PhotoPathUtils;

public class PhotosFragment40 extends BaseFragment {
    /**
     * Passed to requestSuccess2 as totalPage, which does not read that argument.
     */
    public static final int PAGE_SIZE = 300;
    private SkinManager skinManager;
    private String TAG = "PhotosFragment40";

    private SmartRefreshLayout refreshLayout;
    protected RecyclerViewExtensionDrag recyclerView;
    protected PhotosSectionedAdapter40 adapter;
    /**
     * Starts at 500 and becomes a third of MainActivityScience.widthSc in initFragment when that
     * width is positive; for example, a width of 1080 gives 360.
     */
    private int ITEM_WIDTH = 500;

    //点击相册长按,列表全选
    private LongClickListener longClickListener;
    private PhotoViewModel photoViewModel;
    /**
     * When true, showEmpty enlarges the empty-state text to 18.
     */
    private boolean isOldMode = false;

    GridLayoutManager layoutManager = null;
    /**
     * Running sum of the vertical scroll deltas reported by the grid's scroll listener; it is only
     * logged when a photo is opened.
     */
    int offsetY = 0;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_photo_video;
    }

    FragmentPhotoVideoBinding binding;

    /**
     * Inflates through data binding instead of getLayoutResId, binds the skin manager, and gives
     * the binding the view lifecycle owner so its observers stop with the view. The root is kept
     * as parentView and returned as the fragment's view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        this.container = container;
        this.binding = FragmentPhotoVideoBinding.inflate(inflater, container, false);
        this.skinManager = SkinManager.getInstance();

        this.binding.setSkinManager(skinManager);
        this.binding.setLifecycleOwner(getViewLifecycleOwner());

        // Falls back to the hosting activity when the inherited activity field has not been set
        // yet.
        if (activity == null) {
            activity = (BaseActivity) getSupportActivity();
        }
        this.parentView = this.binding.getRoot();

        return parentView;
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        try {
            // Scoped to the activity, so anything else in the same activity that asks the provider
            // for PhotoViewModel shares this selection state.
            photoViewModel = new ViewModelProvider(requireActivity()).get(PhotoViewModel.class);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }

        // A widthSc of zero or less keeps the default of 500.
        if (MainActivityScience.widthSc > 0) {
            ITEM_WIDTH = MainActivityScience.widthSc / 3;
        }

        // The adapter must exist before the observers below run and before refresh, because both
        // read it.
        initRecyclerView();

        photoViewModel.isSelectedAbleForPhoto.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean selectAble) {
                // Runs only once the adapter and its bean list exist. It changes the adapter's
                // mode only when the LiveData value differs from it, which avoids a redundant
                // recount.
                if (adapter != null && (adapter == null || adapter.getBeans() != null)) {
                    boolean isMode = adapter.getIsSelectAbleMode();
                    boolean isMode1 = photoViewModel.isSelectedAbleForPhoto.getValue();
                    if (isMode1 != isMode) {
                        adapter.setSelectAbleMode(isMode1);
                        setSelectedNum();
                    }
                }
            }
        });

        //全选、反选
        photoViewModel.isAllSelectedStatus.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer selectStatus) {
                // Does nothing unless selection mode is on. Status 1 selects every stem bean, 2
                // clears every one, and any other value is ignored.
                if (!photoViewModel.isSelectedAbleForPhoto.getValue()) {
                    return;
                }

                if (selectStatus == 1 || selectStatus == 2) {
                    if (selectStatus == 1) {
                        for (int i = 0; i < adapter.getPhotoStemBeans().size(); i++) {
                            PhotoStemBean40 bean = adapter.getPhotoStemBeans().get(i);
                            bean.setSelected(true);
                        }
                    } else if (selectStatus == 2) {
                        for (int i = 0; i < adapter.getPhotoStemBeans().size(); i++) {
                            PhotoStemBean40 bean = adapter.getPhotoStemBeans().get(i);
                            bean.setSelected(false);
                        }
                    }
                    // Rebinds the whole grid because any cell may have changed, then republishes
                    // the counts.
                    adapter.notifyDataSetChanged();
                    setSelectedNum();
                }
            }
        });

        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void refresh() {
        if (activity == null) {
            activity = (BaseActivity) requireActivity();
        }
        if (activity == null) {
            return;
        }

        // Emits a single list and never signals completion. The subscriber below requests exactly
        // one item, so nothing more is expected.
        Observable.create(new ObservableOnSubscribe<List<PhotoStemBean40>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<PhotoStemBean40>> emitter) throws Throwable {
                        List<PhotoStemBean40> list = new ArrayList<>();
                        //新
                        List<PhotoStemBean40> paths = getNewUrlPaths();
                        // The raw path beans are passed through
                        // PhotoPathUtils.getPhotoStemBeanByPhotoStem40 with the application
                        // context before they are emitted.
                        list.addAll(PhotoPathUtils.getPhotoStemBeanByPhotoStem40(activity.getApplicationContext(), paths));

                        emitter.onNext(list);
                    }
                })
                .subscribeOn(Schedulers.io())
                .compose(activity.bindToLifecycle())
                .toFlowable(BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<PhotoStemBean40>>() {
                    // A reactive-streams subscriber receives nothing until it requests, so this
                    // request of one is what lets the single list through.
                    @Override
                    public void onSubscribe(Subscription s) {
                        if (s != null)
                            s.request(1L);
                    }

                    @Override
                    public void onNext(List<PhotoStemBean40> photoBeans) {
                        requestSuccess2(0, PAGE_SIZE, photoBeans);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // On failure, an empty list still goes through requestSuccess2, so the
                        // empty view shows and the progress dialog gets closed.
                        Log.e(TAG, "refresh failed", t);
                        requestSuccess2(0, PAGE_SIZE, new ArrayList<>());
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * Replaces the adapter's bean list in place by clearing it and then adding all, and decides
     * the empty state from the new size. The what and totalPage arguments are not read here.
     */
    public void requestSuccess2(int what, int totalPage, List<PhotoStemBean40> photoBeans) {
        adapter.getBeans().clear();
        adapter.getBeans().addAll(photoBeans);

        if (adapter.getBeans().size() == 0) {
            showEmpty(true, "");
        } else {
            showEmpty(false, "");
        }
        adapter.notifyDataSetChanged();

        // Closes the activity's progress dialog 600 ms after the data lands. The timer is bound to
        // the activity's DESTROY event, so it does not fire after the activity is destroyed.
        Observable.timer(600, TimeUnit.MILLISECONDS).compose(activity.bindUntilEvent(ActivityEvent.DESTROY)).toFlowable(BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Throwable {
                activity.closeProgressDialog();
            }
        });

    }

    /**
     * Runs on the io thread from refresh. It collects .jpg paths from the external files directory
     * first, then from the external cache directory. Each path becomes a bean with an empty second
     * value and "1" as the third, and duplicates across the two directories are kept.
     */
    private List<PhotoStemBean40> getNewUrlPaths() {
        List<PhotoStemBean40> newPaths = new ArrayList<>();

        //新
        List<String> newUrlPaths = new ArrayList<>();

        String path = this.activity.getExternalFilesDir(null).getAbsolutePath() + BaseConfig.PHOTO_PATH_NEW;
        List<String> paths = this.activity.getFilePathList(path, ".jpg");
        if (paths != null && paths.size() > 0) {
            for (String path1 : paths) {
                newPaths.add(new PhotoStemBean40(path1, "", "1"));
            }
        }
        String path0 = this.activity.getExternalCacheDir().getAbsolutePath() + BaseConfig.PHOTO_PATH_NEW;
        List<String> paths0 = this.activity.getFilePathList(path0, ".jpg");
        if (paths0 != null && paths0.size() > 0) {
            for (String path1 : paths0) {
                newPaths.add(new PhotoStemBean40(path1, "", "1"));
            }
        }

        return newPaths;
    }

    /**
     * Handed to the adapter when it is constructed.
     */
    List<PhotoStemBean40> list = new ArrayList<>();

    protected void initRecyclerView() {
        // Pull-to-refresh and load-more are both switched off; the refresh layout only hosts the
        // grid.
        this.refreshLayout = findViewById(R.id.refreshLayout);
        this.refreshLayout.setEnableLoadMore(false);
        this.refreshLayout.setEnableRefresh(false);

        this.adapter = new PhotosSectionedAdapter40(this.getContext(), list);
        this.layoutManager = new GridLayoutManager(this.getContext(), 3);
        SectionedSpanSizeLookup lookup = new SectionedSpanSizeLookup(this.adapter, this.layoutManager);
        this.layoutManager.setSpanSizeLookup(lookup);
        this.recyclerView = findViewById(R.id.recyclerview);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.setAdapter(this.adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                offsetY += dy;
            }
        });
        // Drag selection reports an inclusive start and end range. The adapter applies isSelect to
        // that range, then the counts are republished.
        this.recyclerView.setSelectListener(new RecyclerViewExtensionDrag.onSelectListener() {
            @Override
            public void onSelectChange(int start, int end, boolean isSelect) {
                Log.e(TAG, "onSelectChange:start:" + start + ",end:" + end);
                adapter.selectRangeChange(start, end, isSelect);
                setSelectedNum();
            }
        });

        this.adapter.setOnItemClickListener(new PhotosSectionedAdapter40.OnItemClickListener() {
            @Override
            public void onItemClick(int section, int positionInSection) {
                // In selection mode a tap only republishes the counts; otherwise it opens the
                // full-screen viewer.
                if (photoViewModel.isSelectedAbleForPhoto.getValue()) {
                    setSelectedNum();
                } else {
                    //列表
                    List<PhotoStemBean40> allPhotoStemBeans = adapter.getPhotoStemBeans();
                    String clickUrl = adapter.getGroupData(section).getList().get(positionInSection).getUrl();
                    ArrayList<String> urls = new ArrayList<>();
                    int clickIndex = 0;

                    // The URL list skips beans with empty URLs, and j counts only the kept ones,
                    // so clickIndex indexes into urls. For example, URLs [a, "", b, c] with c
                    // tapped give urls [a, b, c] and clickIndex 2. If the tapped URL appears more
                    // than once, the last match wins.
                    for (int i = 0, j = 0; i < allPhotoStemBeans.size(); i++) {
                        PhotoStemBean40 bean = allPhotoStemBeans.get(i);
                        String url = bean.getUrl();
                        if (!TextUtils.isEmpty(url)) {
                            urls.add(url);
                            if (url.equals(clickUrl)) {
                                clickIndex = j;
                            }
                            j++;
                        }
                    }

                    List<PhotoBean> beanList = new ArrayList<>();

                    if (layoutManager != null) {
                        int start = layoutManager.findFirstVisibleItemPosition();
                        int end = layoutManager.findLastVisibleItemPosition();
                        Log.e(TAG, "第一个：" + start + ",第二个：" + end);

                        // Records positions from the first visible one up to and including the
                        // last visible one, and only those whose view holder is currently bound.
                        for (int i = start; i <= end; i++) {
                            String url = adapter.getBeans().get(i).getUrl();

                            View view = null;
                            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(i);
                            int left = 0;
                            int top = 0;
                            if (holder != null) {
                                view = holder.itemView;
                                if (view != null) {
                                    // left is the item's left edge inside the grid plus 10 dp
                                    // converted to pixels, and top is the item's on-screen y.
                                    left = view.getLeft() + StringUtil.dp2px(10.0F);
                                    int[] location = new int[2];
                                    view.getLocationOnScreen(location);
                                    top = location[1];

                                    beanList.add(new PhotoBean(url, left, top));
                                    Log.e(TAG, "url:" + url + "," + "left:" + left + "," + "top:" + top + ",i=" + i);
                                }
                            }
                        }
                    }
                    // The shared static list in PhotoPathUtils is replaced wholesale on each open,
                    // so it only holds the items visible at the last tap.
                    PhotoPathUtils.photoUiBeans.clear();
                    PhotoPathUtils.photoUiBeans.addAll(beanList);

                    // The grid's recorded touch point is turned into four values, passed on as two
                    // pairs. When the lookup returns null, the viewer is not opened.
                    float[] fl = recyclerView.getPoint();
                    int[] location = recyclerView.getLocationByPoint(fl[0], fl[1]);
                    if (location != null) {
                        Log.e(TAG, "location[0]:" + location[0] + ",location[1]:" + location[1] + ",scrollY:" + offsetY);

                        RecyclerViewExtensionDrag.getOffsetY();
                        BigPictureActivity40.open(activity, clickIndex, urls,
                                location[0], location[1],
                                location[2], location[3]);
                    }
                }
            }

            @Override
            public void onItemLongClick(int section, int positionInSection) {
                // A long press turns on selection mode and republishes the counts. It then anchors
                // drag selection at the bean's position tag with its current selected state. Any
                // exception, such as a bad section or index, is logged.
                try {
                    PhotoStemBean40 bean = adapter.getGroupData(section).getList().get(positionInSection);
                    photoViewModel.isSelectedAbleForPhoto.setValue(true);
                    setSelectedNum();
                    recyclerView.setStartSelectPosition(bean.getPositionTag(), bean.isSelected());
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }

        });
    }

    /**
     * Pushes the total and selected counts to the view model. When nothing is left to show, it
     * also turns selection mode off, so the mode cannot stay on over an empty grid.
     */
    private void setSelectedNum() {
        if (adapter == null) {
            return;
        }
        int selectedNum = adapter.getSelectedNum();
        int totalNum = adapter.getTotalNum();
        photoViewModel.totalPhotoNum.setValue(totalNum);
        photoViewModel.selectedPotoNum.setValue(selectedNum);

        if (totalNum == 0 && photoViewModel.isSelectedAbleForPhoto.getValue()) {
            photoViewModel.isSelectedAbleForPhoto.setValue(false);
        }
    }

    private void setNoSelectedNum() {
        // Reports zero selected and false to the listener, if one is set.
        if (longClickListener != null) {
            longClickListener.clickCallback(0, false);
        }
    }

    //删除
    public void deletePicture() {
        // Returns early when there is no adapter or it has no real data.
        if (adapter == null || (adapter != null && adapter.getPhotoStemRealData() == null)) {
            return;
        }
        List<PhotoStemBean40> adapterData = adapter.getPhotoStemRealData();

        List<PhotoStemBean40> deletes = new ArrayList<>();

        for (int i = 0; i < adapterData.size(); i++) {
            PhotoStemBean40 bean = adapterData.get(i);
            if (bean.isSelected()) {
                deletes.add(bean);
            }
        }

        // With nothing selected, only a hint toast appears and no dialog opens.
        if (deletes.size() == 0) {
            ToastUtils.showMessageBlackBg(this.getResources().getString(R.string.product_photo_select_picture));
            return;
        }

        TipDialog tipDialog = new TipDialog(
                this.activity,
                this.getResources().getString(R.string.photo_delete_photo_title),
                this.getResources().getString(R.string.photo_delete_photo_tip),
                "", null,
                this.getResources().getString(R.string.productPhotoAlbum_delete),
                new TipDialog.TipDialogOnConfirm() {
                    @Override
                    public void onConfirm(TipDialog tipDialog) {
                        // Deletes each selected file through the activity, then ends the
                        // long-click mode through the listener.
                        List<String> urls = new ArrayList<>();
                        for (PhotoStemBean40 bean : deletes) {
                            if (activity != null) {
                                activity.deleteFileMy(bean.getUrl());
                            }
                            urls.add(bean.getUrl());
                        }
                        ToastUtils.showMessageBlackBg(getResources().getString(R.string.photo_photo_deleted));
                        if (longClickListener != null) {
                            longClickListener.cancel();
                        }
                        // When every item was selected, the empty view is shown at once instead of
                        // waiting for the asynchronous rescan that refresh starts.
                        if (adapterData.size() == deletes.size()) {
                            showEmpty(true, "");
                        }
                        refresh();

                        // refresh only starts background work, so the dialog is dismissed before
                        // the new list arrives.
                        tipDialog.dismiss();
                    }
                }
        );
        tipDialog.show();

    }

    public void downLoadPhotos() {
        try {
            // Uses the adapter's selected data and filters it again by isSelected before
            // collecting the URLs.
            List<PhotoStemBean40> realmPhotoBeans = adapter.getSelectedDatas();

            List<String> urls = new ArrayList<>();
            for (int i = 0; i < realmPhotoBeans.size(); i++) {
                PhotoStemBean40 realmPhotoBean = realmPhotoBeans.get(i);
                if (realmPhotoBean.isSelected()) {
                    urls.add(realmPhotoBean.getUrl());
                }
            }

            if (longClickListener != null) {
                // The long-click mode is ended before saving, whether or not an activity is
                // available.
                longClickListener.cancel();
            }

            // The success toast is shown only when there is an activity to save through; any
            // exception here is logged.
            if (activity != null) {
                activity.savePics(urls);
                ToastUtils.showMessageBlackBg(ContextCompat.getString(this.getContext(), R.string.work_save_to_photo_lower));
            }
        } catch (Exception e) {
            Log.e(TAG, "downLoadPhotos failed", e);
        }
    }

    public List<PhotoStemBean40> getSelectedImgs() {
        // Returns the adapter's own selected list as it stands.
        return adapter.getSelectedDatas();
    }

    public void setLongClickListener(LongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    /**
     * Sets the empty layout's visibility and redoes its text and top icon on every call, then
     * reports the state to the view model. Any exception, for example from views that are not
     * there yet, is swallowed.
     */
    public void showEmpty(boolean isShow, String tip) {
        try {
            View view = findViewById(R.id.layout_empty);
            if (isShow) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }

            TextView tvNoData = findViewById(R.id.no_data);
            tvNoData.setText(this.getResources().getString(R.string.album_no_photo));

            if (isOldMode) {
                tvNoData.setTextSize(18f);
            }
            tvNoData.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.photo_empty), null, null);
            photoViewModel.photoShowEmpty.setValue(isShow);
        } catch (Exception e) {
        }
    }

}
