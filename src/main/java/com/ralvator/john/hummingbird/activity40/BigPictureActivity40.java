/*
 * Shows a full-screen, swipeable viewer over a list of local image paths, with a page counter, a
 * back button and bottom actions to share, delete or save the photo on screen. open packs the
 * start index and the paths into a bundle, onGetBundle reads them back, and initActivity wraps
 * each path in a PhotoStemBean and hands the paths to the pager. currentItem is shared by the page
 * listener and every action, so each action works on the page being shown. Deleting rebuilds the
 * pager and closes the screen once no photos are left. Saving below Android 10 first needs write
 * permission, and the permission result resumes the save.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.db.PhotoStemBean;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.base.BaseConfig;
import com.ralvator.library.constant.EventBusConst;
import com.ralvator.library.constant.EventCenter;
import com.ralvator.library.dialog.TipDialog;
import com.ralvator.library.utils.LogCook;
import com.ralvator.library.utils.PermissionUtil4;
import com.ralvator.library.utils.SystemUtil;
import com.ralvator.library.utils.ToastUtils;
import com.ralvator.library.views.DragPhotoView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import utils.PhotoPathUtils;

public class BigPictureActivity40 extends BigPhotoParentActivity {


    public ImageView iv_back;

    public RelativeLayout rl_top;

    public TextView tv_page;

    /**
     * Holds one bean per path in the same order as urls, so an index into the pager is also an
     * index into this list.
     */
    private List<PhotoStemBean> list = new ArrayList<>();

    /**
     * Suffix of the page counter, such as "/5", rebuilt whenever the list size changes.
     */
    private String pageSize = "";

    private boolean isLoad = false;

    private String currentPath = "";



    ArrayList<String> urls = new ArrayList<>();
    private LinearLayout ll_bottom_btn;


    /**
     * Keys written here must match those read in onGetBundle; the result comes back under request
     * code 290.
     */
    public static void open(BaseActivity activity, int pageIndex, ArrayList<String> urls, int left, int top, int width, int height) {
        Bundle bundle = new Bundle();
        bundle.putInt("pageIndex", pageIndex);
        bundle.putStringArrayList("datas", urls);
        bundle.putInt("left", left);
        bundle.putInt("top", top);
        bundle.putInt("height", height);
        bundle.putInt("width", width);
        activity.startActivityForResultCenter(bundle, BigPictureActivity40.class, 290);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_big_picture40;
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        // Falls back to the first page when no index was passed.
        currentItem = bundle.getInt("pageIndex", 0);
        String[] pics = bundle.getStringArray("pics");

        // Can be null if the key is missing, which is why initActivity checks urls before building
        // the list.
        urls = bundle.getStringArrayList("datas");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .transparentStatusBar()  //透明状态栏，不写默认透明色
                .statusBarDarkFont(false)
                .navigationBarColor(R.color.black)
                .autoNavigationBarDarkModeEnable(true, 0.0f)
                .navigationBarDarkIcon(true)  //底部导航栏图标是否为暗色
                .navigationBarColorTransform(R.color.white)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .init();
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        initFindView();

        // The status bar is made transparent in onCreate, so the top bar is pushed down by the
        // status bar height to keep it from sitting under the status bar.
        FrameLayout.LayoutParams rl_top_params = (FrameLayout.LayoutParams) rl_top.getLayoutParams();
        int statusHeight = getStatusBarHeight();
        rl_top_params.setMargins(0, statusHeight, 0, 0);



        // 把所有的数据都换成 PhotoStemBean 对象
        if (urls != null && urls.size() > 0) {
            for (int i = 0; i < urls.size(); i++) {
                list.add(new PhotoStemBean(urls.get(i), "1"));
            }
        }


        // Computed after the list is filled so the counter shows the real total, e.g. 5 paths give
        // "/5".
        pageSize = "/" + String.valueOf(list.size());

        // While a photo is being dragged the top bar and bottom buttons are hidden, and they come
        // back when the drag ends. The visibility checks skip repeat calls that would only set the
        // same state and log again.
        moveCallback = new DragPhotoView.MoveCallback() {
            @Override
            public void moveStatus(boolean isMove) {
                Log.e(TAG, "moveStatus:" + isMove);
                if (isMove) {
                    if (rl_top.getVisibility() == View.VISIBLE) {
                        rl_top.setVisibility(View.INVISIBLE);
                        ll_bottom_btn.setVisibility(View.INVISIBLE);
                        LogCook.e(TAG, "隐藏标题");
                    }


                } else {
                    if (rl_top.getVisibility() != View.VISIBLE) {
                        rl_top.setVisibility(View.VISIBLE);
                        ll_bottom_btn.setVisibility(View.VISIBLE);
                        LogCook.e(TAG, "显示标题");
                    }
                }
            }
        };

        // Runs after moveCallback is assigned so the pager can use the callback from its first
        // page.
        initData(urls, currentItem);

        refreshPages(currentItem);
    }

    private void initFindView() {
        mViewPager = this.findViewById(R.id.pager);
        tv_page = findViewById(R.id.tv_page);
        iv_back = findViewById(R.id.iv_back);
        rl_top = findViewById(R.id.rl_top);
        iv_back.setOnClickListener(this::onViewClick);

        findViewById(R.id.tv_share_single).setOnClickListener(this::onViewClick);
        findViewById(R.id.tv_delete_single).setOnClickListener(this::onViewClick);
        findViewById(R.id.tv_download_single).setOnClickListener(this::onViewClick);

        ll_bottom_btn = findViewById(R.id.ll_bottom_btn);

    }


    public void onViewClick(View view) {
        //返回
        if (view.getId() == R.id.iv_back) {
            finishLocal();
        } else if (view.getId() == R.id.tv_share_single) {
            // 分享
            shareTop();
        } else if (view.getId() == R.id.tv_delete_single) {
            // 删除
            ToastUtils.cancelMessage();
            new TipDialog(activity,
                    getResources().getString(R.string.photo_delete_photo_title),
                    getResources().getString(R.string.photo_delete_photo_tip),
                    "",
                    null,
                    getResources().getString(R.string.productPhotoAlbum_delete),
                    new TipDialog.TipDialogOnConfirm() {
                        @Override
                        public void onConfirm(TipDialog tipDialog) {
                            try {
                                // Bounds check so a stale index never removes the wrong entry or
                                // throws; out of range, the dialog just closes.
                                if (currentItem >= 0 && currentItem < list.size()) {
                                    delete = true;
                                    // Removes the file itself and its stored path record before
                                    // the bean is dropped, because both calls need the URL read
                                    // from the bean.
                                    activity.deleteFileMy(list.get(currentItem).getUrl());
                                    PhotoPathUtils.deleteByUrl(list.get(currentItem).getUrl());
                                    list.remove(currentItem);
                                    // With nothing left to show the viewer closes instead of
                                    // rebuilding an empty pager.
                                    if (list.size() == 0) {
                                        finishLocal();
                                    } else {
                                        if (adapter != null) {
                                            adapter.deleteByPosition(currentItem);
                                            pageSize = "/" + String.valueOf(list.size());
                                            // Clamps the index when the last page was deleted.
                                            // With 3 photos and currentItem 2, the adapter then
                                            // reports 2 pages, so currentItem becomes 1; deleting
                                            // a middle page keeps the index, which now points at
                                            // the next photo.
                                            if (currentItem >= adapter.getCount() - 1) {
                                                currentItem = adapter.getCount() - 1;
                                            }
                                            adapter.notifyDataSetChanged();
                                            // Setting the adapter again makes the pager rebuild
                                            // its pages from the shortened data before it jumps to
                                            // the clamped index.
                                            mViewPager.setAdapter(adapter);
                                            mViewPager.setCurrentItem(currentItem, true);
                                            refreshPages(currentItem);
                                            ToastUtils.showMessageWhiteBg(getResources().getString(R.string.photo_photo_deleted));
                                        }
                                    }
                                }
                                tipDialog.dismiss();
                            } catch (Exception e) {
                                // Any failure here only logs; the dialog is not dismissed in that
                                // case.
                                Log.e(TAG, e.getMessage());
                            }
                        }
                    }).show();

        } else if (view.getId() == R.id.tv_download_single) {

            // 下载
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                downLoadPics();
            } else {
                //非Android10查看图片，需要读写sd卡权限
                if (PermissionUtil4.haveWrightPermissions(activity)) {
                    downLoadPics();
                } else {
                    PermissionUtil4.requestWrightPhotoPermissions(activity);
                }
            }
        }
    }

    private void downLoadPics() {
        try {
            // Equivalent to currentItem < list.size(), guarding against an index past the end.
            if (list != null && list.size() >= currentItem + 1) {
                File file = null;
                file = new File(list.get(currentItem).getUrl());
                // Nothing is saved and no toast is shown when the file is no longer on disk.
                if (file.exists()) {
                    // Android 10 and later take the single file through insertImage; older
                    // versions copy the path list into BaseConfig.PHOTO_PATH_NEW through
                    // insertImageToAlbum.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        insertImage(file);
                    } else {
                        List<String> files = new ArrayList<>();
                        files.add(list.get(currentItem).getUrl());
                        insertImageToAlbum(files, BaseConfig.PHOTO_PATH_NEW);
                    }
                    ToastUtils.showMessageWhiteBg(ContextCompat.getString(getBaseContext(), R.string.work_save_to_photo_lower));
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "downLoadPics", e);
        }

    }

    @Override
    public void onBackPressedMy() {
        finishLocal();
    }

    @Override
    public void initListener() {
        // Keeps currentItem and the counter in step with swipes, and forces the bars visible,
        // because a drag may have hidden them before the page changed.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentItem = position;
                refreshPages(position);
                Log.e(TAG, "position:" + position);
                if (moveCallback != null) {
                    moveCallback.moveStatus(false);
                }

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
	
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		
		
		/**全部授权*/
		boolean isGranted = true;
		/**部分或全部被拒绝*/
		boolean granteSomethingFail = false;
		// isGranted turns false on any denial; granteSomethingFail is set only for a denial where
		// no rationale may be shown, which happens after the user picked "don't ask again". An
		// empty result array leaves isGranted true.
		for (int index = 0; index < grantResults.length; index++) {
			if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {//判断部分或全部被拒绝
				isGranted = false;
				if (!ActivityCompat.shouldShowRequestPermissionRationale(BigPictureActivity40.this, permissions[index])) {//点了禁止，不再询问
					Log.e(TAG , "Rationale:" + permissions[index]);
					granteSomethingFail = true;
				}
			}
		}
		
		// Only the write-permission request started from the download button is handled here;
		// other request codes fall through after the scan.
		if (requestCode == PermissionUtil4.RC_WRIGHT_PHOTO_PERMISSIONS_PERM) {
			
			if (isGranted) {
				/**下载图片*/
				downLoadPics();
			} else {
				/**部分或全部授权失败时，如果点了禁止，不再询问，去系统设置手动开启*/
				if (granteSomethingFail) {
					// The system will not prompt again, so the user is sent to the app's settings
					// page instead.
					toSysteSettings(requestCode);
				}
			}
		}
	}

    @Override
    protected void onEventComing(EventCenter center) {
        // Closes the viewer when the DEVICEA_EXCHANGE event arrives; other event codes are
        // ignored.
        if (center.getEventCode() == EventBusConst.DEVICEA_EXCHANGE) {
            finish();
        }
    }


    protected void toSysteSettings(int requestCodeApp) {
        // Opens this app's details page in system settings, identified by a package URI.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // Passes the permission request code through so the return from settings arrives under the
        // same code.
        BigPictureActivity40.this.startActivityForResult(intent, requestCodeApp);
    }

    private void refreshPages(int curpage) {
        // Turns the zero-based page into a one-based label, e.g. page 0 of 5 reads "1/5".
        tv_page.setText((curpage + 1) + pageSize);
    }

    private void shareTop() {
        List<PhotoStemBean> listShare = new ArrayList<>();
        // A one-element list makes shareImage take its single-item ACTION_SEND branch.
        listShare.add(list.get(currentItem));
        shareImage(listShare, "image/*");
    }


    /**
     * 分享图片
     */
    private void shareImage(List<PhotoStemBean> exportPics, String type) {
        ArrayList<Uri> imageUris = new ArrayList<Uri>();
        // Nothing is started for a null or empty list.
        if (exportPics == null || exportPics.size() == 0)
            return;
        Intent shareIntent = new Intent();
        if (exportPics.size() > 1) {
            if (type.contains("image")) {
                for (PhotoStemBean name : exportPics) {
                    // Image files are shared as content URIs from the app's FileProvider, whose
                    // authority is the package name plus ".fileprovider".
                    imageUris.add(FileProvider.getUriForFile(this.getApplication(), getPackageName() + ".fileprovider", new File(name.getUrl())));
                }
            } else if (type.contains("video")) {
                for (PhotoStemBean name : exportPics) {
                    // Videos are passed as URIs parsed straight from their stored paths.
                    imageUris.add(Uri.parse(name.getUrl()));
                }
            }
            shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
            if (type.contains("video")) {
                ToastUtils.showMessageWhiteBg(getResources().getString(R.string.product_share_tip));
            }
        } else if (exportPics.size() == 1) {
            Uri pic = null;
            try {
                if (type.contains("image")) {
                    // HarmonyOS devices and Android 7 and later get a FileProvider content URI;
                    // older Android versions get a URI parsed from the raw path.
                    if (SystemUtil.isHarmony(this.getApplication())) {
                        pic = FileProvider.getUriForFile(this.getApplication(), getPackageName() + ".fileprovider", new File(exportPics.get(0).getUrl()));
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            pic = FileProvider.getUriForFile(this.getApplication(), getPackageName() + ".fileprovider", new File(exportPics.get(0).getUrl()));
                        } else {
                            pic = Uri.parse(exportPics.get(0).getUrl());
                        }
                    }
                } else {
                    if (SystemUtil.isHarmony(this.getApplication())) {
                        pic = FileProvider.getUriForFile(this.getApplication(), getPackageName() + ".fileprovider", new File(exportPics.get(0).getUrl()));
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            pic = FileProvider.getUriForFile(this.getApplication(), getPackageName() + ".fileprovider", new File(exportPics.get(0).getUrl()));
                        } else {
                            pic = Uri.parse(exportPics.get(0).getUrl());
                        }
                    }
                }
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_STREAM, pic);
            } catch (Exception e) {
                // If building the URI fails this only logs; the chooser below is still opened.
                Log.e("productPhotosAc", e.getMessage());
            }
        }
        // The MIME type is set on both branches, so the chooser offers only apps that accept it.
        shareIntent.setType(type);
        startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.productPhotoAlbum_share)));
    }

	@Override
	protected boolean isBindEventBusHere() {
		return true;
	}
}
