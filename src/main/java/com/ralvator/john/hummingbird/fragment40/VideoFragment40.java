/*
 * Lists the app's .mp4 recordings in a three-column sectioned grid and lets the user open,
 * multi-select, save to the gallery or delete them. refresh scans the video folders on an io
 * thread, turns the paths into beans through PhotoPathUtils, and requestSuccess2 swaps them into
 * the adapter on the main thread. Selection state is shared with the host activity through the
 * activity-scoped PhotoViewModel. isSelectedAbleForVideo switches select mode, isAllSelectedStatus
 * drives select-all or clear-all, and setSelectedNum publishes the counts back. initRecyclerView
 * must run before refresh and the observers, since they all use adapter.
 */
package com.ralvator.john.hummingbird.fragment40;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.activity.MainActivityScience;
import com.ralvator.john.hummingbird.activity40.BigVideosActivity40;
import com.ralvator.john.hummingbird.adapter40.PhotoStemBean40;
import com.ralvator.john.hummingbird.adapter40.VideoSectionedAdapter40;
import com.ralvator.john.hummingbird.databinding.FragmentPhotoVideoBinding;
import com.ralvator.john.hummingbird.interfaces.LongClickListener;
import com.ralvator.john.hummingbird.viewmodels.PhotoViewModel;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.activitys.BaseFragment;
import com.ralvator.library.adapters.SectionedSpanSizeLookup;
import com.ralvator.library.base.BaseConfig;
import com.ralvator.library.dialog.TipDialog;
import com.ralvator.library.skins.SkinManager;
import com.ralvator.library.utils.ToastUtils;
import com.ralvator.library.views.RecyclerViewExtensionDrag;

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

import utils.PhotoPathUtils;

public class VideoFragment40 extends BaseFragment {
    /**
     * Passed as the total to requestSuccess2, which does not read it, so it does not limit how
     * many videos are loaded.
     */
    public static final int PAGE_SIZE=300;
    protected RecyclerViewExtensionDrag recyclerView;
    protected VideoSectionedAdapter40 adapter;
    FragmentPhotoVideoBinding binding;
    private SkinManager skinManager;
    private LongClickListener longClickListener;
    private String TAG="VideoFragment40";
    private PhotoViewModel photoViewModel;
    private int ITEM_WIDTH=500;
    private boolean  isOldMode=false;
    /**
     * Initial empty list handed to the adapter when it is built in initRecyclerView.
     */
    List<PhotoStemBean40> list= new ArrayList<>();

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_photo_video;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Keeps inflater and container on the base fragment's fields and stores the binding root
        // as parentView.
        this.inflater = inflater;
        this.container = container;
        binding = FragmentPhotoVideoBinding.inflate(inflater, container, false);
        skinManager= SkinManager.getInstance();
        binding.setSkinManager(skinManager);

        // Ties binding updates to the view's lifecycle, so they stop when the view is destroyed
        // even if the fragment lives on.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        if (activity == null)
            activity = (BaseActivity) getSupportActivity();
        parentView = binding.getRoot();
        return parentView;
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        // Activity-scoped, so this fragment and the activity share one PhotoViewModel and its
        // selection LiveData.
        photoViewModel=new ViewModelProvider(requireActivity()).get(PhotoViewModel.class);
        if (MainActivityScience.widthSc>0){
            // A third of the screen width when it is known, e.g. 1080 gives 360; otherwise it
            // stays 500.
            ITEM_WIDTH=MainActivityScience.widthSc/3;
        }
        initRecyclerView();
        refresh();
        // Keeps the adapter's select mode in step with the shared flag; it acts only when the two
        // differ, so repeated emissions of the same value do not reset the adapter.
        photoViewModel.isSelectedAbleForVideo.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (adapter==null||(adapter!=null&&adapter.getBeans()==null)){
                    return;
                }
                boolean isSelectAble=adapter.getIsSelectAbleMode();
                if (photoViewModel.isSelectedAbleForVideo.getValue().booleanValue()!=isSelectAble){
                    adapter.setSelectAbleMode(photoViewModel.isSelectedAbleForVideo.getValue().booleanValue());
                    setSelectedNum();
                }
            }
        });
        photoViewModel.isAllSelectedStatus.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Select-all and clear-all requests are ignored outside select mode.
                if (photoViewModel.isSelectedAbleForVideo.getValue().booleanValue()==false){
                    return;
                }
                // Value 1 marks every item selected and 2 clears every item; any other value does
                // nothing.
                if (integer==1||integer==2){
                    if (integer==1){//全选
                        for (int i = 0; i <adapter.getPhotoStemBeans().size() ; i++) {
                            adapter.getPhotoStemBeans().get(i).setSelected(true);
                        }
                    }else if (integer==2){
                        for (int i = 0; i <adapter.getPhotoStemBeans().size() ; i++) {
                            adapter.getPhotoStemBeans().get(i).setSelected(false);
                        }
                    }
                    // Full rebind so every cell redraws its check state, then the new counts are
                    // published.
                    adapter.notifyDataSetChanged();
                    setSelectedNum();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    public  void refresh(){
        if (activity == null)
            activity = (BaseActivity) requireActivity();
        if (activity==null){
            return;
        }
        // Runs the folder scan and bean conversion on an io thread and delivers the result on the
        // main thread; bindToLifecycle ties the stream to the activity's lifecycle.
        Observable
                .create(new ObservableOnSubscribe<List<PhotoStemBean40>>() {

                    @Override
                    public void subscribe(ObservableEmitter<List<PhotoStemBean40>> emitter) throws Throwable {
                        List<PhotoStemBean40> beanP=new ArrayList<>();
                        List<PhotoStemBean40> temFinalBeans=getNewUrlPaths();
                        beanP.addAll(PhotoPathUtils.getPhotoStemBeanByPhotoStem40(activity.getApplicationContext(),temFinalBeans));
                        // Emits one list and never calls onComplete, which matches the single item
                        // the subscriber requests.
                        emitter.onNext(beanP);
                    }
                })
                .subscribeOn(Schedulers.io())
                .compose(activity.bindToLifecycle())
                .toFlowable(BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<PhotoStemBean40>>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        if (s != null)
                            s.request(1);
                    }

                    @Override
                    public void onNext(List<PhotoStemBean40> photoStemBeans) {
                        requestSuccess2(0,PAGE_SIZE,photoStemBeans);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // On failure an empty list is passed, which clears the grid and shows the
                        // empty view.
                        Log.e(TAG, "refresh failed", t);
                        requestSuccess2(0,PAGE_SIZE,new ArrayList<PhotoStemBean40>());
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * Replaces the adapter's contents with list rather than appending; page and total are not
     * read. An empty list shows the placeholder and sets videoShowEmpty to true.
     */
    public void requestSuccess2(int page, int total, List<PhotoStemBean40> list) {
        adapter.getBeans().clear();
        adapter.getBeans().addAll(list);

        if(adapter.getBeans().size()==0){
            showEmpty(true,"");
        }else{
            showEmpty(false,"");
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Takes the URL of each item from getSelectedDatas that is still flagged selected and saves
     * those files to the gallery: through the activity's content-resolver helper on Android 10 (Q)
     * and later, or into BaseConfig.VIDEO_PATH_NEW below it. Afterwards it cancels the long-click
     * listener and shows the saved toast, even when no item was selected.
     */
    public void downloadVideos(){
        List<PhotoStemBean40> realBeans=adapter.getSelectedDatas();
        List<String> beanF=new ArrayList<>();
        for (PhotoStemBean40 bean :realBeans){
            if (bean.isSelected()){
                beanF.add(bean.getUrl());
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            activity.addVideoToContentResolve(beanF);
        } else {
            activity.insertImageToAlbum(beanF, BaseConfig.VIDEO_PATH_NEW);
        }
        if (longClickListener!=null){
            longClickListener.cancel();
        }
        ToastUtils.showMessageBlackBg(getResources().getString(R.string.work_save_to_photo_lower));
    }
    /**
     * Builds one bean per .mp4 path, each with an empty second field and type "2". Files come from
     * videoFolder under both the external files dir and the external cache dir. On Q and later the
     * files-dir entries come first; below Q the cache entries are added first.
     */
    private List<PhotoStemBean40> getNewUrlPaths() {
        List<PhotoStemBean40> beans = new ArrayList<>();
        List<String> urlPaths = new ArrayList<>();
        List<PhotoStemBean40> urlPathBeans= new ArrayList<>();
        final String folder= activity.getExternalFilesDir(null).getAbsolutePath()+ BaseConfig.videoFolder;
        urlPaths.addAll(activity.getFilePathList(folder,".mp4"));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String newFolder2=activity.getExternalCacheDir().getAbsolutePath()+BaseConfig.videoFolder;
            urlPaths.addAll(activity.getFilePathList(newFolder2,".mp4"));
        }else{
            final String newFolder= activity.getExternalCacheDir().getAbsolutePath()+BaseConfig.videoFolder;
            final List<String> list2= activity.getFilePathList(newFolder,".mp4");
            if (list2!=null&&list2.size()>0){
                for (String url: list2){
                    beans.add(new PhotoStemBean40(url,"","2"));
                }
            }
        }
        if (urlPaths.size()>0){
            for (String url:urlPaths){
                beans.add(new PhotoStemBean40(url,"","2"));
            }
        }
        return beans;
    }

    protected void initRecyclerView() {
        adapter = new VideoSectionedAdapter40(getContext(), list);

        // Three cells per row; the span of each position comes from SectionedSpanSizeLookup, which
        // reads the adapter.
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        layoutManager.setSpanSizeLookup(new SectionedSpanSizeLookup(adapter, layoutManager));

        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Drag selection reports a start-to-end range; the adapter applies it, then the counts are
        // republished.
        recyclerView.setSelectListener(new RecyclerViewExtensionDrag.onSelectListener() {
            @Override
            public void onSelectChange(int start, int end, boolean isCan) {
                Log.e(TAG, "onSelectChange:"+"start:"+start+",end:"+end);
                adapter.selectRangeChange(start,end,isCan);
                setSelectedNum();
            }
        });
        adapter.setOnItemClickListener(new VideoSectionedAdapter40.OnItemClickListener() {
            @Override
            public void onItemClick(int section, int relativePosition) {
                // In select mode a tap only refreshes the counts; outside it the tap opens the
                // full-screen viewer.
                if (photoViewModel.isSelectedAbleForVideo.getValue().booleanValue()){
                    setSelectedNum();
                }else {
                    PhotoStemBean40 bean40=adapter.getGroupData(section).getList().get(relativePosition);
                    List<PhotoStemBean40> beans=adapter.getPhotoStemBeans();
                    String imageUrl=bean40.getUrl();
                    ArrayList<String> urls=new ArrayList<>();
                    int currentIndex=0;
                    // The viewer gets every non-empty URL, and the tapped URL's index in that
                    // filtered list. For example, URLs [a, "", b] with b tapped give urls [a, b]
                    // and index 1. If the URL is missing, index 0 is used; if it appears twice,
                    // the last match wins.
                    for (int i = 0; i < beans.size(); i++) {
                        String url=beans.get(i).getUrl();
                        if (!TextUtils.isEmpty(url)){
                            urls.add(url);
                        }
                    }
                    for (int i = 0; i < urls.size(); i++) {
                        if (urls.get(i).equals(imageUrl)){
                            currentIndex=i;
                        }
                    }
                    BigVideosActivity40.open(activity,currentIndex,urls);
                }
            }

            @Override
            public void onItemLongClick(int section, int relativePosition) {
                // Turns on select mode and starts drag selection from this item's position tag and
                // its current selected state; any lookup failure is logged and ignored.
                try {
                    PhotoStemBean40 bean40=adapter.getGroupData(section).getList().get(relativePosition);
                    photoViewModel.isSelectedAbleForVideo.setValue(true);
                    setSelectedNum();
                    recyclerView.setStartSelectPosition(bean40.getPositionTag(),bean40.isSelected());
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());

                }
            }

        });

    }

    /**
     * Publishes the selected and total counts. If no items remain while select mode is on, select
     * mode is switched off, and the isSelectedAbleForVideo observer passes that change to the
     * adapter.
     */
    private void setSelectedNum() {
        if (adapter == null) {
            return;
        }
        final int selectNum = adapter.getSelectedNum();
        final int totalNum= adapter.getTotalNum();
        photoViewModel.totalPhotoNum.setValue(totalNum);
        photoViewModel.selectedPotoNum.setValue(selectNum);
        if (totalNum==0&&photoViewModel.isSelectedAbleForVideo.getValue().booleanValue()){
            photoViewModel.isSelectedAbleForVideo.setValue(false);
        }
    }
    private void setNoSelectedNum(){
        if (longClickListener!=null){
            longClickListener.clickCallback(0,false);
        }
    }

    //删除
    public void deleteVideos() {
        // Gathers the selected items from getPhotoStemRealData. If none are selected it shows a
        // toast and stops; otherwise it asks for confirmation before deleting.
        if (adapter == null || (adapter != null && adapter.getPhotoStemRealData() == null)) {
            return;
        }
        final List<PhotoStemBean40> deletes = new ArrayList<>();
        for (int i = 0; i < adapter.getPhotoStemRealData().size(); i++) {
            final PhotoStemBean40 cb = adapter.getPhotoStemRealData().get(i);
            if (cb.isSelected()) {
                deletes.add(cb);
            }
        }
        if(deletes.size()==0) {
            ToastUtils.showMessageBlackBg(getResources().getString(R.string.product_video_select_video));
            return;
        }
        final TipDialog dialog = new TipDialog(activity,
                getResources().getString(R.string.photo_delete_video_title),
                getResources().getString(R.string.photo_delete_video_tip),"",null,
                getResources().getString(R.string.productPhotoAlbum_delete),
                new TipDialog.TipDialogOnConfirm() {
                    @Override
                    public void onConfirm(TipDialog dlg) {
                        List<String> beans= new ArrayList<>();
                        // Deletes each selected file from disk and ignores failures; the rescan in
                        // refresh then shows only the files that remain.
                        for (PhotoStemBean40 delete : deletes) {
                            try {
                                beans.add(delete.getUrl());
                                final File file = new File(delete.getUrl());
                                file.delete();
                            } catch (Exception e) {
                            }
                        }
                        ToastUtils.showMessageBlackBg(getResources().getString(R.string.photo_video_deleted));
                        if (longClickListener!=null){
                            longClickListener.cancel();
                        }
                        // Shows the empty view at once when every item was deleted, before the
                        // rescan finishes.
                        if (adapter.getPhotoStemRealData().size()==deletes.size()){
                            showEmpty(true,"");
                        }
                        refresh();
                        dlg.dismiss();
                    }
                });
        dialog.show();
    }
    /**
     * 获取选中视频列表
     */
    public List<PhotoStemBean40> getSelectedVideos(){
        List<PhotoStemBean40> beans=new ArrayList<>();
        if (adapter==null){
            return beans;
        }
        // Returns an empty list rather than null when there is no adapter or no beans, so callers
        // can iterate without checks.
        if(adapter.getPhotoStemBeans()==null||(adapter.getPhotoStemBeans()!=null&&adapter.getPhotoStemBeans().size()==0)){
            return beans;
        }
        for (PhotoStemBean40 bean: adapter.getPhotoStemBeans()) {
            if (bean.isSelected()){
                beans.add(bean);
            }
        }
        return  beans;
    }

    public void setLongClickListener(LongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    /**
     * Shows or hides the empty placeholder and reports the state through videoShowEmpty. The text
     * argument is not used: the message always comes from album_no_video, and any exception raised
     * here is ignored.
     */
    public void showEmpty(boolean show, String text) {
        try {
            View viewEmpty=findViewById(R.id.layout_empty);
            if (show) {
                viewEmpty.setVisibility(View.VISIBLE);
            } else {
                viewEmpty.setVisibility(View.GONE);
            }
            TextView no_data= findViewById(R.id.no_data);
            no_data.setText(getResources().getString(R.string.album_no_video));
            // Nothing in this class sets isOldMode, so the 18sp size applies only if it is set
            // elsewhere.
            if (isOldMode){
                no_data.setTextSize(18f);
            }
            no_data.setCompoundDrawablesWithIntrinsicBounds(null,
                    getResources().getDrawable(R.drawable.photo_video_empy),
                    null, null);
            photoViewModel.videoShowEmpty.setValue(show);
        } catch (Exception e) {
        }
    }
}
