/*
 * Shows a full-screen pager that plays one local video per page, with share, delete and save
 * actions for the video on screen. The open method passes a list of file paths and a start index,
 * which onGetBundle reads back. initViews wraps each path in a PhotoStemBean on an io thread, then
 * on the main thread fills the pager and starts the first video. Page changes release the old
 * page's player and start the new one through playVideoByPosition after a short delay, so
 * currentItem, listAllVideos and the adapter must stay aligned by index. A one-second ticker hides
 * the time overlay of a stopped player, and finishLocal tells the caller whether anything was
 * deleted.
 */
package com.ralvator.john.hummingbird.activity40;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayerStandard;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.adapter.BigVideosAdapter;
import com.ralvator.john.hummingbird.base.AppApplication;
import com.ralvator.john.hummingbird.db.PhotoStemBean;
import com.ralvator.john.hummingbird.playersview.JZVideoPlayerStandardMy;
import com.ralvator.john.hummingbird.views.MyViewPager;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.base.BaseConfig;
import com.ralvator.library.constant.EventBusConst;
import com.ralvator.library.constant.EventCenter;
import com.ralvator.library.dialog.TipDialog;
import com.ralvator.library.utils.PermissionUtil4;
import com.ralvator.library.utils.SystemUtil;
import com.ralvator.library.utils.ToastUtils;
import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import utils.PhotoPathUtils;

/**
 * 外部调用,需要完成的功能:
 * 1、可以传递视频路径集合和当前显示的位置
 * 2、设置删除、单分享和保存功能
 */
public class BigVideosActivity40 extends BaseActivity {
    private String TAG="BigVideosActivity40";
    /**
     * Puts the start index under pageIndex and the video paths under datas, the keys onGetBundle
     * reads back; the screen is started for a result with BIG_VIDEOS_ACTIVITY_CODE, the same code
     * finishLocal answers with.
     */
    public static void open(BaseActivity activity, int intentCode, ArrayList<String> pics){
        Bundle bundle = new Bundle();
        bundle.putInt("pageIndex", intentCode);
        bundle.putStringArrayList("datas", pics);
        activity.startActivityForResult(bundle, BigVideosActivity40.class, BaseConfig.BIG_VIDEOS_ACTIVITY_CODE);
    }

    // 预览的页码
    public TextView tv_page;
    public ImageView iv_back;
    public RelativeLayout rl_top;



    // 数据分页
    private int currentItem = 0;
    // 当前照片的张数
    private String pageSize = "";

    // 当前选择的Adapter
    private BigVideosAdapter adapter;
    public MyViewPager pager;
    // 全部视频
    private List<PhotoStemBean> listAllVideos = new ArrayList<>();

    // 是否删除了照片,用于关闭之前,进行数据的处理
    private boolean delete = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_big_video40;
    }

    private View bottom_view;

    /**
     * After the base setup, makes the status bar transparent with light text and hides the
     * navigation bar, which is why initActivity later pushes the top bar below the status bar.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 透明状态栏
        ImmersionBar.with(this)
                .transparentStatusBar()  //透明状态栏，不写默认透明色
                .statusBarDarkFont(false)   // 状态栏字体是否为深色
                .navigationBarColor(R.color.black)  //导航栏颜色，不写默认黑色
                .autoNavigationBarDarkModeEnable(true, 0.0f)
                .navigationBarDarkIcon(true) //设置导航栏图标的深色/浅色，目前flyme和MIUI可用
                .navigationBarColorTransform(R.color.white)//导航栏颜色转换，不写默认为黑色
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)//隐藏ActionBar、状态栏或导航栏,包括flag:FLAG_HIDE_BAR、FLAG_HIDE_NAVIGATION_BAR、FLAG_HIDE_STATUS_BAR
                .init();
    }

    /**
     * Video file paths from the caller; replaced by onGetBundle and read by initViews to build
     * listAllVideos.
     */
    ArrayList<String> datas = new ArrayList<>();
    @Override
    public void onGetBundle(Bundle bundle) {
        datas = bundle.getStringArrayList("datas");
        // currentItem falls back to 0 when pageIndex is absent.
        currentItem = bundle.getInt("pageIndex", 0);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        initFindView();
        // The status bar is transparent, so the top bar gets a top margin equal to the status bar
        // height to sit below it rather than under it.
        RelativeLayout.LayoutParams rlp= (RelativeLayout.LayoutParams) rl_top.getLayoutParams();
        rlp.setMargins(0,AppApplication.getInstance().getStatusBarHeight(),0,0);

        // Must run after initFindView, since the loading callback uses pager and tv_page.
        initViews();
    }

    /**
     * 初始化控件
     */
    private void initFindView() {
        pager = this.findViewById(R.id.pager);
        tv_page = this.findViewById(R.id.tv_page);
        iv_back = this.findViewById(R.id.iv_back);
        rl_top=findViewById(R.id.rl_top);
        bottom_view=findViewById(R.id.bottom_view);
    }

    /**
     * 列出所有的视频
     */
    private void initViews() {
        // Builds the item list off the main thread and hands it to the main thread;
        // bindUntilEvent(DESTROY) drops the result if the screen is destroyed first.
        Observable.create(new ObservableOnSubscribe<List<PhotoStemBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<PhotoStemBean>> emitter) throws Throwable {
                for (int i = 0; i < datas.size(); i++) {
                    // Each path becomes a PhotoStemBean tagged with type "2", in the same order as
                    // datas, so pager index and list index match.
                    listAllVideos.add(new PhotoStemBean(datas.get(i), "2"));
                }

                emitter.onNext(listAllVideos);
            }
        }).subscribeOn(Schedulers.io())
             .compose(activity.<List<PhotoStemBean>>bindUntilEvent(ActivityEvent.DESTROY))
             .observeOn(AndroidSchedulers.mainThread())
             .toFlowable(BackpressureStrategy.BUFFER)
             .subscribe(new Consumer<List<PhotoStemBean>>() {
                 @Override
                 public void accept(List<PhotoStemBean> photoStemBeans) throws Throwable {
                     adapter = new BigVideosAdapter(activity, photoStemBeans);
                     // Stored as a "/count" suffix, e.g. "/5", which refreshPages appends to the
                     // 1-based page number.
                     pageSize = "/" + String.valueOf(photoStemBeans.size());

                     pager.setAdapter(adapter);

                     // Keeps one page on each side alive, so after a swipe to a neighbouring page
                     // the old page's player can still be found by tag and released.
                     pager.setOffscreenPageLimit(1);
                     // 默认获取viewpager的下标
                     pager.setCurrentItem(currentItem, true);
                     refreshPages(currentItem);

                     //初始化取数据的第一项
                     if (!isInitPage || currentItem > 0) {
                         // isInitPage is still false on the first load, so the start page plays
                         // here; if setCurrentItem already fired onPageSelected, that call only
                         // set the flag, and currentItem > 0 still lets the chosen page start.
                         playVideoByPosition(currentItem);
                         // From here on, onPageSelected handles releasing and starting players.
                         isInitPage = true;
                     }
                 }
             });
    }

    /**
     * 重新刷新页码
     * @param page
     */
    private void refreshPages(int page) {
        // page is 0-based; the int addition runs before string concatenation, so page 2 with
        // pageSize "/5" shows "3/5".
        tv_page.setText(page + 1 + pageSize);
    }

    /**
     * Gates onPageSelected: the first selection only sets this flag, and later ones release the
     * old player and play the new page.
     */
    boolean isInitPage = false;
    /**
     * Count of one-second ticks the current player has spent not playing; reset to 0 while
     * playing, when there is no player, and by playVideoByPosition.
     */
    int stopTimer = 0;
    @Override
    public void initListener() {
        // 设置对应的状态监听
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            // 当前选的哪一个
            @Override
            public void onPageSelected(int position) {
                if (isInitPage) {
                    if (currentItem >= 0) {
                        //最好做释放判断
                        try {
                            // currentItem still holds the previous page here; its view is found by
                            // tag, and any failure is only logged so the switch goes on.
                            View currentPlayerView = pager.findViewWithTag(currentItem);
                            if (currentPlayerView != null) {
                                JZVideoPlayerStandard currentPlayer = currentPlayerView.findViewById(R.id.videoPlayer);
                                if (currentPlayer != null) {
                                    try {
                                        //VideoPlayer的默认释放方法
                                        currentPlayer.seekToInAdvance = 0;
                                        // seekToInAdvance is cleared before release so the old
                                        // player keeps no pending seek position when its page is
                                        // shown again.
                                        currentPlayer.release();
                                    } catch (Exception e) {
                                        Log.e(TAG, e.getMessage());
                                    }
                                }
                            }
                        } catch (Exception e) {
                            Log.e(TAG, e.getMessage());
                        }
                    }
                    // 判断当前选中的,是否可见,如果可见,则进行播放
                    playVideoByPosition(position);

                    // Updated only after the release step, which finds the previous page through
                    // currentItem.
                    currentItem = position;
                    // 刷新当前的页码信息
                    refreshPages(position);
                }
                isInitPage = true;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // All four buttons share onViewClicked, which branches on the view id.
        findViewById(R.id.tv_share_single).setOnClickListener(this::onViewClicked);
        findViewById(R.id.iv_back).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tv_delete_single).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tv_download_single).setOnClickListener(this::onViewClicked);


        // Main-thread ticker every second until destroy; since stopTimer is checked before it is
        // incremented, the overlay is hidden on the tick that reads 3, the fourth tick in a row
        // without playback, and because counting goes on past 3 this happens once per stop.
        Observable.interval(1000, TimeUnit.MILLISECONDS).compose(activity.<Long> bindUntilEvent(ActivityEvent.DESTROY))
                .toFlowable(BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Throwable {
                        if (currentPlayer != null) {
                            if (!currentPlayer.isPlaying) {
                                //停止播放3秒后隐藏计时
                                if (stopTimer == 3) {
                                    if (llTimerCurrent != null) {
                                        llTimerCurrent.setVisibility(View.INVISIBLE);
                                    }
                                }
                                stopTimer++;
                            } else {
                                stopTimer = 0;
                            }
                        } else {
                            stopTimer = 0;
                        }
                    }
                });


    }

    /**
     * Time overlay inside the page last set up by playVideoByPosition; the ticker hides it.
     */
    LinearLayout llTimerCurrent;
    /**
     * Player of the page now playing; null between a switch and the delayed setup, and while it is
     * null the ticker keeps stopTimer at 0.
     */
    JZVideoPlayerStandardMy currentPlayer = null;

    /**
     * Clears the tracked player, then after 500 ms on the main thread looks up the page view
     * tagged with position, giving the pager time to create it. If the view or its player is
     * missing, nothing plays; otherwise it becomes currentPlayer, is set up with the adapter's
     * value for that position, and starts through a click on its start button.
     */
    public void playVideoByPosition(int position) {
        try {
            currentPlayer = null;
            stopTimer = 0;
            Observable.timer(500, TimeUnit.MILLISECONDS).compose(activity.<Long>bindUntilEvent(ActivityEvent.DESTROY)).toFlowable(BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Throwable {
                    //如果现在可见,则进行播放
                    View cu = pager.findViewWithTag(position);
                    if (cu == null) {
                        return;
                    }
                    Log.e(TAG, "播放item:" + position);
                    llTimerCurrent = cu.findViewById(R.id.llTimer);
                    JZVideoPlayerStandardMy jzVideoPlayerStandardMy = cu.findViewById(R.id.videoPlayer);
                    if (jzVideoPlayerStandardMy == null) {
                        return;
                    }
                    currentPlayer = jzVideoPlayerStandardMy;

                    jzVideoPlayerStandardMy.setUp(adapter.getCurrentPosition(position), 0,
                            "");
                    if (jzVideoPlayerStandardMy != null) {
                        jzVideoPlayerStandardMy.startButton.callOnClick();
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * 分享当前视频
     */
    private void shareTop() {
        // 当前视频
        List<PhotoStemBean> photoStemBeans = new ArrayList<>();
        // 只能分享当前
        if (currentItem >= 0 && currentItem < listAllVideos.size())
            photoStemBeans.add(listAllVideos.get(currentItem));
        shareImage(photoStemBeans, "video/*");
    }


    @Override
    protected void onDestroy() {

        // Stops playback only when this page's player is the media manager's current one; a
        // missing view throws and the exception is swallowed, so super.onDestroy still runs.
        try {
            //释放当前播放器
            if (currentItem >= 0) {
                View view = pager.findViewWithTag(currentItem);
                JZVideoPlayerStandard player = view.findViewById(R.id.videoPlayer);
                if (player != null) {
                    if (player.isCurrentPlay()) {
                        JZMediaManager.pause();
                        player.release();
                    }
                }
            }
        } catch (Exception e) {

        }
        super.onDestroy();
    }

    /**
     * 按钮点击处理
     */
    public void onViewClicked(View view) {
        // 直接返回

        if (view.getId() == R.id.iv_back) {
            // Returns through finishLocal so the caller learns whether anything was deleted.
            finishLocal();

        } else if (view.getId() == R.id.tv_share_single) {
            // 单分享的按钮
            shareTop();
        } else if (view.getId() == R.id.tv_delete_single) {
            // 单删除
            ToastUtils.cancelMessage();
            // Deletion happens only after the user confirms, and the callback uses currentItem as
            // it is at confirm time.
            TipDialog dialog=new TipDialog(activity, getResources().getString(R.string.photo_delete_video_title), getResources().getString(R.string.photo_delete_video_tip), "", null, getResources().getString(R.string.productPhotoAlbum_delete), new TipDialog.TipDialogOnConfirm() {
                @Override
                public void onConfirm(TipDialog dialog) {
                    try{

                        // 防止出现异常,首选进行合法性验证
                        if (currentItem >= 0 && currentItem < listAllVideos.size()) {
                            // Set before the delete steps, so the caller is told about the
                            // deletion even if a later step throws.
                            delete = true;

                            // 删除给定值
                            activity.deleteFileMy(listAllVideos.get(currentItem).getUrl());
                            // 视频删除之后,需要将数据库中的内容进行删除
                            PhotoPathUtils.deleteByUrl(listAllVideos.get(currentItem).getUrl());
                            // 移除视频
                            listAllVideos.remove(currentItem);

                            // 还剩余视频,刷新页面
                            if (listAllVideos.size() != 0) {

                                if (adapter != null) {
                                    // Removes the same index from the adapter, keeping it aligned
                                    // with listAllVideos.
                                    adapter.deleteByPosition(currentItem);
                                    pageSize = "/" + String.valueOf(listAllVideos.size());

                                    // 删除的是最后一项时,下标前移
                                    if (currentItem >= adapter.getCount() - 1) {
                                        // Clamps the index when the last page was removed:
                                        // deleting index 2 of 3 leaves a count of 2, and 2 >= 1
                                        // moves currentItem to 1.
                                        currentItem = adapter.getCount() - 1;
                                    }

                                    // 进行重新加载页面
                                    adapter.notifyDataSetChanged();
                                    // Setting the adapter again rebuilds the pages; the pager then
                                    // returns to the kept index, and the label is redrawn with the
                                    // new total.
                                    pager.setAdapter(adapter);
                                    pager.setCurrentItem(currentItem, true);
                                    refreshPages(currentItem);

                                    if (currentItem == 0) {
                                        // Selecting index 0 right after setAdapter, which also
                                        // starts at 0, fires no onPageSelected, so page 0 needs
                                        // this explicit play call; other indices start through the
                                        // listener.
                                        playVideoByPosition(0);
                                    }
                                    ToastUtils.showMessageWhiteBg(ContextCompat.getString(getBaseContext(),R.string.photo_video_deleted));
                                }
                            } else {
                                // Nothing is left to show, so the screen closes and reports the
                                // deletion.
                                finishLocal();
                            }
                        }
                    }catch (Exception ex){
                        Log.e(TAG, ex.getMessage());
                    }
                    // Runs whether or not the delete succeeded, since exceptions above are only
                    // logged.
                    dialog.dismiss();

                }
            });

            dialog.show();
        } else if (view.getId() == R.id.tv_download_single) {

            // From API 29 this path saves without a permission check; below that, a missing
            // permission leads to a request whose result handler retries the save.
            if (android.os.Build.VERSION.SDK_INT >= 29) {
                downLoadVideos();
            } else {
                if (PermissionUtil4.haveWrightPermissions(activity)) {
                    downLoadVideos();
                } else {
                    PermissionUtil4.requestWrightPhotoPermissions(activity);
                }
            }
        }
    }

    /**
     * 下载当前视频
     */
    private void downLoadVideos() {
        try {
            // Range check on the index: with 3 videos, currentItem 2 passes because 3 >= 3, while
            // 3 would not.
            if (listAllVideos != null && listAllVideos.size() >= currentItem + 1) {
                File source =  new File(listAllVideos.get(currentItem).getUrl());
                // Nothing is saved and no toast is shown when the file no longer exists.
                if (source.exists()) {
                    List<String> sourceList = new ArrayList<>();
                    sourceList.add(source.getAbsolutePath());
                    if (android.os.Build.VERSION.SDK_INT >= 29) {
                        addVideoToContentResolve(sourceList);
                    } else {//需要首先复制到专辑
                        insertImageToAlbum(sourceList, BaseConfig.VIDEO_PATH_NEW);
                    }
                    ToastUtils.showMessageWhiteBg(ContextCompat.getString(getApplicationContext(),R.string.work_save_to_photo_lower));
                }
            }
        } catch (Exception e) {
        }
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // flag ends false if any permission was denied; isSecurity is set when a denied permission
        // should no longer show a rationale, which is the case after the user chose not to be
        // asked again.
        boolean flag = true;
        boolean isSecurity = false;//是否选中了 禁止再次询问
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                flag = false;
                //回调是否显示请求权限说明
                boolean isShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
                if (!isShowRationale) {
                    Log.e(TAG, "Rationale:" + permissions[i]);
                    isSecurity = true;//选中了 禁止再次询问
                }
            }
        }
        // Only the write-permission request is handled here: a full grant retries the save, and a
        // permanent denial sends the user to the app's settings page.
        if(requestCode == PermissionUtil4.RC_WRIGHT_PHOTO_PERMISSIONS_PERM){
            if (flag) {
                downLoadVideos();
            } else {
                //跳转系统设置页面
                if (isSecurity) {
                    toSysteSettings(requestCode);
                }
            }
        }
    }

    protected void toSysteSettings(int requestCode) {
        // Opens this app's details page in the system settings, addressed by a package: URI.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", this.getPackageName(), null));
        startActivityForResult(intent, requestCode);
    }



    @Override
    protected void onEventComing(EventCenter eventCenter) {
        if (eventCenter.getEventCode() == EventBusConst.VIDEO_PLAY_STATUS_CHANGE) {
            ((Boolean) eventCenter.getData()).booleanValue();
        }else if(eventCenter.getEventCode() == EventBusConst.DEVICEA_EXCHANGE){
            // This event closes the screen with finish() directly, so finishLocal's result
            // carrying the delete flag is not sent from this path.
            finish();
        }


    }

    @Override
    public void onBackPressedMy() {
        // Back goes through finishLocal so the delete flag reaches the caller.
        finishLocal();
    }


    /**
     * 关闭当前界面
     */
    private void finishLocal() {
        Intent intent = new Intent();
        // Tells the caller whether any video was removed while this screen was open.
        intent.putExtra("delete", delete);
        this.finishResult(intent, BaseConfig.BIG_VIDEOS_ACTIVITY_CODE);
    }

    /**
     * 分享图片或视频
     */
    private void shareImage(List<PhotoStemBean> list, String srcType) {
        ArrayList<Uri> imageUris = new ArrayList<Uri>();
        // With nothing to share, it returns before any intent is built.
        if (list == null || list.size() == 0) {
            return;
        }
        Intent shareIntent = new Intent();
        // 多个图片
        if (list.size() > 1) {
            // For several items, each URL is parsed as-is into a URI and the list is sent with
            // ACTION_SEND_MULTIPLE.
            if (srcType.contains("image")) {
                for (PhotoStemBean photoStemBean :
                        list) {
                    if (android.os.Build.VERSION.SDK_INT >= 29) {
                        imageUris.add(Uri.parse(photoStemBean.getUrl()));
                    } else {
                        imageUris.add(Uri.parse(photoStemBean.getUrl()));
                    }
                }
            } else if (srcType.contains("video")) {
                for (PhotoStemBean photoStemBean :
                        list) {
                    imageUris.add(Uri.parse(photoStemBean.getUrl()));
                }
            }
            shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
            if (srcType.contains("video")) {
                ToastUtils.showMessageWhiteBg(ContextCompat.getString(getBaseContext(),R.string.product_share_tip));
            }

        } else if (list.size() == 1) {//单个图片
            try {
                Uri fileUri = null;

                if (srcType.contains("image"))
                {
                    // For one item, the URI comes from the FileProvider with authority package +
                    // ".fileprovider" on Harmony or API 24 and up, where passing a file: URI to
                    // another app throws; older versions parse the path directly.
                    if (SystemUtil.isHarmony(getApplication())) {//需要配置ContentPro
                        fileUri = FileProvider.getUriForFile(getApplication(), getPackageName() + ".fileprovider", new File(list.get(0).getUrl()));
                    } else if (android.os.Build.VERSION.SDK_INT >= 24) {
                        fileUri = FileProvider.getUriForFile(getApplication(), getPackageName() + ".fileprovider", new File(list.get(0).getUrl()));
                    } else {
                        fileUri = Uri.parse(list.get(0).getUrl());
                    }
                } else {
                    if (SystemUtil.isHarmony(getApplication())) {//需要配置ContentPro
                        fileUri = FileProvider.getUriForFile(getApplication(), getPackageName() + ".fileprovider", new File(list.get(0).getUrl()));
                    } else if (android.os.Build.VERSION.SDK_INT >= 24) {
                        fileUri = FileProvider.getUriForFile(getApplication(), getPackageName() + ".fileprovider", new File(list.get(0).getUrl()));
                    } else {
                        fileUri = Uri.parse(list.get(0).getUrl());
                    }
                }

                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);


            } catch (Exception ex) {
                Log.e("productPhotosAc", ex.getMessage());
            }

        }
        shareIntent.setType(srcType);//此处可发送多种文件

        startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.productPhotoAlbum_share)));

    }

    @Override
    protected boolean isBindEventBusHere() {
        // Returns true so this screen joins the base class's event bus, through which
        // onEventComing receives its events.
        return true;
    }


}
