/*
 * Hosts a two-tab album: tab 0 holds a PhotosFragment and tab 1 a VideoFragment, in a pager that
 * can be locked. A page listener records the current tab in currentPosition. The select-all,
 * cancel, delete and share buttons use it to pick which fragment to act on. Both fragments report
 * back through one shared LongClickListener. A long press enters select mode, showing the
 * selection bar and bottom buttons and locking paging. clickCallback updates the count and
 * select-all state, and cancel leaves select mode. Sharing builds a send intent whose URIs depend
 * on the Android version. Activity results and the ALBUM_DELETE_ALL event refresh a fragment or
 * leave select mode.
 */
package com.ralvator.john.hummingbird.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.db.PhotoStemBean;
import com.ralvator.john.hummingbird.fragments.PhotosFragment;
import com.ralvator.john.hummingbird.fragments.VideoFragment;
import com.ralvator.john.hummingbird.interfaces.LongClickListener;
import com.ralvator.john.hummingbird.views.PagerSlidingTabStrip;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.adapters.MyPagerAdapter;
import com.ralvator.library.adapters.VideoGroupModel;
import com.ralvator.library.base.BaseConfig;
import com.ralvator.library.constant.EventBusConst;
import com.ralvator.library.constant.EventCenter;
import com.ralvator.library.utils.ImageToUriUtil;
import com.ralvator.library.utils.SystemUtil;
import com.ralvator.library.utils.ToastUtils;
import com.ralvator.library.views.NoScrollViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ProductPhotosActivity extends BaseCommonActivity {
    public  @BindView(R.id.iv_back)
    ImageView iv_back;
    public @BindView(R.id.view_status_bar)
    View view_status_bar;

    public @BindView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    public @BindView(R.id.pager)
    NoScrollViewPager pager;
    public  @BindView(R.id.ll_select_state)
    LinearLayout  ll_select_state;
    public  @BindView(R.id.tv_selected)
    TextView  tv_selected;
    public  @BindView(R.id.tv_select_all)
    TextView  tv_select_all;
    public  @BindView(R.id.iv_select_cancel)
    ImageView  iv_select_cancel;
    public  @BindView(R.id.ll_bottom_btn)
    LinearLayout  ll_bottom_btn;
    public  @BindView(R.id.tv_delete)
    TextView  tv_delete;
    public  @BindView(R.id.tv_share)
    TextView  tv_share;

    /**
     * Both fragment fields are set only in getFragments, which initActivity calls while building
     * the adapter, so they are null before that.
     */
    VideoFragment videoFragment;
    PhotosFragment photosFragment;

    /**
     * 0 means the photo tab and 1 the video tab. Only onPageSelected changes it, and every
     * fragment dispatch below checks just these two values.
     */
    private int currentPosition=0;
    //adapter
    public MyPagerAdapter myPagerAdapter;

    /**
     * Mirrors the last isSelectAll value a fragment reported through clickCallback. The select-all
     * button sends its negation, so each press toggles.
     */
    boolean isAllSelected=false;
    public static void open(BaseActivity baseActivity){
        baseActivity.startActivity(null,ProductPhotosActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideNavigationWhiteBackground(activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_photos;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        try{
            tv_selected.getPaint().setFakeBoldText(true);
        }catch (Exception e){

        }

        //调整statusbar高度
        LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams)view_status_bar.getLayoutParams();
        layoutParams.height=getStatusBarHeight();


        try {
            // getVideoGroupModels and getFragments are built in the same order, so title "1" pairs
            // with the photo fragment and "2" with the video fragment. The ArrayList cast holds
            // because getVideoGroupModels builds an ArrayList.
            myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(),
                    (ArrayList<VideoGroupModel>) getVideoGroupModels(), getFragments());

            pager.setAdapter(myPagerAdapter);
            tabs.setViewPager(pager);
            initPager();
            // Keeps currentPosition in step with the visible tab. Paging is locked during select
            // mode, so the tab cannot change while a selection is open.
            pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    currentPosition = position;
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }

        initScreenShotListener();

    }



    @Override
    protected boolean isBindEventBusHere() {
        // Returning true has the base class register for EventCenter events, which onEventComing
        // receives.
        return true;
    }

    @Override
    public void initListener() {

    }

    /**
     * 多选
     */
    LongClickListener longClickListener=new LongClickListener() {
        @Override
        public void onLongClickListerer() {
            multySelectClick();
        }

        @Override
        public void clickCallback(int position, boolean isSelectAll) {
            // The int from the fragment is filled into the photo_selected format string, for
            // example 3 for three picked items. Formatting errors are swallowed and leave the old
            // text.
            String formatStr= getResources().getString(R.string.photo_selected);
            try{
                if(!TextUtils.isEmpty(formatStr)){
                    String content=String.format(formatStr,position);
                    tv_selected.setText(content);
                }
            }catch (Exception e){

            }
            isAllSelected=isSelectAll;
            // When everything is selected the button offers the cancel label with the filled icon;
            // otherwise it shows the other label with the empty icon, drawn above the text.
            if(isSelectAll){
                tv_select_all.setText(getResources().getString(R.string.productPhotoAlbum_cancel));
                Drawable drawable=getResources().getDrawable(R.drawable.photo_slect_all);
                tv_select_all.setCompoundDrawablesWithIntrinsicBounds(null,drawable,null,null);
            }else{
                tv_select_all.setText(getResources().getString(R.string.productPhotoAlbum_futureGenerations));
                Drawable drawable=getResources().getDrawable(R.drawable.photo_not_select);
                tv_select_all.setCompoundDrawablesWithIntrinsicBounds(null,drawable,null,null);
            }



        }

        @Override
        public void cancel() {
            cancelClick();
        }
    };
    /**
     * 多选被点击
     */
    private void multySelectClick(){
        // The selection bar and bottom buttons are shown only when both bound views exist. Select
        // mode is then switched on, without select-all, in the fragment of the current tab.
        if(ll_select_state!=null &&ll_bottom_btn!=null){
            ll_select_state.setVisibility(View.VISIBLE);
            ll_bottom_btn.setVisibility(View.VISIBLE);
        }
        if(currentPosition==0){
            photosFragment.setSelectAbleMode(true,false);
        }else if(currentPosition==1){
            videoFragment.setSelectAbleMode(true,false);
        }

        // Select mode calls setNoScroll(true), and cancelClick sets it back to false.
        pager.setNoScroll(true);
    }

    /**
     * 取消被点击
     */
    private void cancelClick(){
        if(ll_select_state!=null &&ll_bottom_btn!=null){
            ll_select_state.setVisibility(View.GONE);
            ll_bottom_btn.setVisibility(View.GONE);
        }
        // Passes false to the current tab's fragment to leave select mode and clear the select-all
        // flag, and hides the bars shown by multySelectClick.
        if(currentPosition==0){
            photosFragment.setSelectAbleMode(false,false);
        }else if(currentPosition==1){
            videoFragment.setSelectAbleMode(false,false);
        }

        pager.setNoScroll(false);
    }


    @OnClick({R.id.iv_back, R.id.tv_select_all, R.id.iv_select_cancel, R.id.tv_delete, R.id.tv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_select_all:
                //全选
                if(currentPosition==0){
                    // Sends the opposite of isAllSelected. For example, after the fragment
                    // reported everything selected (true), this sends false to clear the
                    // selection; the fragment then calls clickCallback, which updates the button.
                    photosFragment.setSelectAbleMode(true, !isAllSelected);
                }else if(currentPosition==1){
                    videoFragment.setSelectAbleMode(true, !isAllSelected);
                }
                break;
            case R.id.iv_select_cancel:
                //取消
               cancelClick();
                break;
            case R.id.tv_delete:
                //删除
                if(currentPosition==0){
                    // Deletion is left to the fragment of the current tab. The activity changes no
                    // selection state itself here.
                    photosFragment.deletePicture();
                }else if(currentPosition==1){
                    videoFragment.deleteVideos();
                }
                break;
            case R.id.tv_share:
                //分享
                if(currentPosition==0){
                    // With nothing selected, a toast is shown and the method returns before any
                    // intent is built.
                    if(photosFragment.getSelectedImgs()==null||photosFragment.getSelectedImgs().size()==0){
                        ToastUtils.showMessageAngle(getResources().getString(R.string.product_photo_select_picture));
                        return;
                    }

                    // The mime type string decides the branch in shareImage: "image/jpeg" takes
                    // the photo path and "video/mp4" the video path.
                    shareImage(photosFragment.getSelectedImgs(),"image/jpeg");
                }else if(currentPosition==1){
                    if(videoFragment.getSelectedVideos()==null||videoFragment.getSelectedVideos().size()==0){
                        ToastUtils.showMessageAngle(getResources().getString(R.string.product_video_select_video));
                        return;
                    }

                    shareImage(videoFragment.getSelectedVideos(),"video/mp4");
                }



                break;
        }
    }




    /**
     * 设置tabs样式
     */
    private void initPager() {
        tabs.setShouldExpand(true);
        tabs.setUnderlineHeight(0);
        tabs.setUnderlineColor(getResources().getColor(R.color.transparent));
        tabs.setFadeEnabled(true);
        tabs.setZoomMax(0f);
        tabs.setIndicatorColor(getResources().getColor(R.color.btn_background2));
        tabs.setIndicatorHeight(2);
    }

    /**
     * 默认要显示的页面,相册和视频
     */
    protected List<Fragment> getFragments() {
        List<Fragment> fs = new ArrayList<Fragment>();

        photosFragment = new PhotosFragment();
        photosFragment.setLongClickListener(longClickListener);


        videoFragment=new VideoFragment();
        videoFragment.setLongClickListener(longClickListener);

        fs.add(photosFragment);
        fs.add(videoFragment);
        return fs;

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Nothing happens without result data. The photo list refreshes when the result code
        // equals BIGPICTURE_ACTIVITY_CODE, and the video list when the request code equals
        // BIG_VIDEOS_ACTIVITY_CODE. Both also need the "delete" extra to be true.
        if(data!=null){
            boolean isDeleteData=data.getBooleanExtra("delete",false);
            if(resultCode==BaseConfig.BIGPICTURE_ACTIVITY_CODE){
                //删除了照片
                if(isDeleteData){
                    if(photosFragment!=null){
                        photosFragment.refresh();
                    }
                }
            }else if(requestCode==BaseConfig.BIG_VIDEOS_ACTIVITY_CODE){
                //删除了录像
                if(isDeleteData){
                    if(videoFragment!=null){
                        videoFragment.refresh();
                    }
                }
            }
        }



    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        if(eventCenter.getEventCode()==EventBusConst.ALBUM_DELETE_ALL){
            //收到事件后退出多选状态
            if(iv_select_cancel!=null){
                // Goes through the same click handler as the cancel button, so ALBUM_DELETE_ALL
                // leaves select mode exactly as a user tap would.
                iv_select_cancel.callOnClick();
            }
        }
    }



    public List<VideoGroupModel> getVideoGroupModels() {
        List<VideoGroupModel> models = new ArrayList<>();
        // The ids "1" and "2" and this order must stay aligned with the fragment list in
        // getFragments.
        models.add(new VideoGroupModel("1", getResources().getString(R.string.productPhotoAlbum_image)));
        models.add(new VideoGroupModel("2", getResources().getString(R.string.productPhotoAlbum_video)));
        return models;
    }



    /**
     * Turns the selected items into content or file URIs and opens a system chooser. More than one
     * item uses ACTION_SEND_MULTIPLE, one item uses ACTION_SEND, and an empty or null list returns
     * at once.
     */
    private void shareImage(List<PhotoStemBean> imgUrl, String mime_type) {
        ArrayList<Uri> filesUri = new ArrayList<>();
     if(imgUrl==null|| imgUrl.size()==0){
        return;
     }

        Intent intent = new Intent();


        // Multi-item path. Images are resolved one by one from their local path, while videos use
        // their stored url text directly.
        if (imgUrl != null && imgUrl.size() > 1) {
            //多文件分享
            if(mime_type.contains("image")){
                for (int i = 0; i < imgUrl.size(); i++) {
                    Uri fileUri=null;
                    // An item with a url is shared only if that file exists. An item with an empty
                    // url falls back to its stored Uri, if it has one.
                    if(!TextUtils.isEmpty(imgUrl.get(i).getUrl())){
                        File file=new File(imgUrl.get(i).getUrl());
                        if(file.exists()){
                            //安卓10及以上的做处理
                            if(Build.VERSION.SDK_INT>=29){
                                File file1=new File(imgUrl.get(i).getUrl());
                                fileUri=FileProvider.getUriForFile(getBaseContext(),
                                        getPackageName()+".fileprovider",
                                        file1);
                            }else{
                                fileUri=ImageToUriUtil.getImageContentUri(getBaseContext(), imgUrl.get(i).getUrl(),mime_type);
                            }
                        }


                        if(fileUri!=null){
                            filesUri.add(fileUri);
                        }


                    }else if(imgUrl.get(i).getUri()!=null){
                        filesUri.add(imgUrl.get(i).getUri());
                    }
                }
            }else if(mime_type.contains("video")){
                for(PhotoStemBean bean:imgUrl){
                    if(!TextUtils.isEmpty(bean.getUrl())){
                        // Video urls are parsed as they are, with no FileProvider step, and empty
                        // urls are skipped.
                        filesUri.add(Uri.parse(bean.getUrl()));
                    }

                }
            }


            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, filesUri);
            //根据视频还是图片提示
            if(filesUri.size()==0){
                showMessage(getResources().getString(R.string.fail_to_getfile));
            }else{
                if(mime_type.contains("video")&&filesUri.size()>1){
                    ToastUtils.showMessageAngle(getResources().getString(R.string.share_video_only_one));
                }
            }

        } else if (imgUrl != null && imgUrl.size() == 1) {

            // Single-item path. Any exception is logged, and the intent then goes to the chooser
            // without an action or stream.
            try{
                Uri fileUri=null;
                String photoUrl=imgUrl.get(0).getUrl();
                if(mime_type.contains("image")){
                    //照片
                    if(TextUtils.isEmpty(photoUrl)){
                        showMessage(getResources().getString(R.string.fail_to_getfile));
                        return;
                    }

                    // Devices that SystemUtil reports as Harmony always use FileProvider, whatever
                    // the API level.
                    if(SystemUtil.isHarmony(this.getApplicationContext())){
                        //鸿蒙兼容
                        fileUri=FileProvider.getUriForFile(activity.getBaseContext(),
                                getPackageName()+".fileprovider",
                                new File(photoUrl));
                    }else{
                        //安卓10及以上的做处理
                        if(Build.VERSION.SDK_INT>=29){
                            fileUri=FileProvider.getUriForFile(getBaseContext(),
                                    getPackageName()+".fileprovider",
                                    new File(photoUrl));
                        }else if(Build.VERSION.SDK_INT<24){
                            fileUri=Uri.parse(photoUrl);
                        }else{
                            fileUri=ImageToUriUtil.getImageContentUri(this,photoUrl,mime_type);
                        }

                    }


                }else{
                    //录像
                    if(TextUtils.isEmpty(photoUrl)){
                        showMessage(getResources().getString(R.string.fail_to_getfile));
                        return;
                    }
                    if(SystemUtil.isHarmony(getBaseContext())){
                        //鸿蒙兼容
                        fileUri=FileProvider.getUriForFile(getBaseContext(),
                                getPackageName()+".fileprovider",
                                new File(photoUrl));
                    }else{
                        //大于或等于安卓版本11才这样处理，保留小于11原判断
                        if(Build.VERSION.SDK_INT>=30){
                            fileUri=FileProvider.getUriForFile(getBaseContext(),
                                    getPackageName()+".fileprovider",
                                    new File(photoUrl));
                        }else if(Build.VERSION.SDK_INT<24){
                            fileUri=Uri.parse(imgUrl.get(0).getUrl());
                        }else{
                            fileUri=ImageToUriUtil.getImageContentUri(this,photoUrl,mime_type);
                        }
                    }



                }

                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_STREAM, fileUri);

            }catch (Exception e){
                Log.e("productPhotosAc",e.getMessage());
            }


        }


        // The type is set here for both paths, after the action and stream extras.
        intent.setType(mime_type);


        // Reached on every path that passes the initial empty check, including when no URI was
        // collected.
        startActivity(Intent.createChooser(intent, getResources().getString(R.string.productPhotoAlbum_share)));

    }

    private void shareImage2(List<String> imgUrl, String mime_type) {
        ArrayList<Uri> filesUri = new ArrayList<>();
        Intent intent = new Intent();
        if (imgUrl != null && imgUrl.size() != 0) {
            Uri fileUri=null;
            for (int i = 0; i < imgUrl.size(); i++) {
                if(new File(imgUrl.get(i)).exists()){
                    if(android.os.Build.VERSION.SDK_INT>=29){
                        File file=new File(imgUrl.get(i));
                        fileUri=  FileProvider.getUriForFile(getApplicationContext(),
                                "com.ralvator.john.hummingbird.fileprovider", file);
                    }else{
                        fileUri=ImageToUriUtil.getImageContentUri(getBaseContext(), imgUrl.get(i),mime_type);
                    }
                }

                filesUri.add(fileUri);
            }


            if (mime_type.contains("video")) {
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("video/mp4");
                if (imgUrl.size() > 1) {
                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, filesUri);
                } else if (imgUrl.size() == 1) {
                    intent.putExtra(Intent.EXTRA_STREAM, filesUri.get(0));
                }

            } else {
                intent.setType("image/jpeg");
                if (filesUri.size() == 1) {
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_STREAM, filesUri.get(0));

                } else if (filesUri.size() > 1) {
                    intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, filesUri);
                }

            }

            startActivity(Intent.createChooser(intent, "多图文件分享"));


        }


    }
}
