/*
 * Shows photos full screen in a ViewPager, with delete, share and save for the page on view.
 * onGetBundle reads the start page and any passed picture paths. initActivity then appends photos
 * from the external cache folder, and then one of: jpg files from pictureFolder when
 * SystemUtil.isHarmony is true, MediaStore images on Q and later, or LitePal rows of type "1". It
 * then builds the adapter and shows the "page/total" label. onPageSelected keeps currentItem in
 * step with the pager, and every action works on list.get(currentItem). Leaving by back or iv_back
 * returns the delete flag to the caller.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.adapter.BigPictureAdapter;
import com.ralvator.john.hummingbird.db.PhotoStemBean;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.base.BaseConfig;
import com.ralvator.library.bean.GenerateWorkData;
import com.ralvator.library.db.ContentBean;
import com.ralvator.library.dialog.TipNoTitleDialog;
import com.ralvator.library.utils.ImageToUriUtil;
import com.ralvator.library.utils.PermissionUtil2;
import com.ralvator.library.utils.SystemUtil;
import com.ralvator.library.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class BigPictureActivity extends BaseCommonActivity {
    @BindView(R.id.pager)
    public ViewPager pager;
    @BindView(R.id.tv_page)
    public TextView tv_page;
    @BindView(R.id.iv_back)
    public ImageView iv_back;
    @BindView(R.id.rl_top)
    public RelativeLayout rl_top;
    /**
     * List order is passed pics, then cache-folder photos, then the source chosen in initActivity;
     * a pager page index is an index into this list.
     */
    private List<PhotoStemBean> list = new ArrayList<>();
    private BigPictureAdapter adapter;
    /**
     * Holds the "/total" suffix of the page label and is rebuilt after each deletion.
     */
    private String pageSize = "";
    private int currentItem = 0;
    /**
     * True only when picture paths came in the bundle; it is handed to BigPictureAdapter.
     */
    private boolean isLoad = false;
    /**
     * Set as soon as one item is deleted and sent back in the result by finishLocal.
     */
    private boolean delete = false;

    /**
     * Started for a result with request code 290 and no paths, so only the stored photos are
     * shown.
     */
    public static void open(BaseActivity aty, int pageIndex) {
        Bundle bundle = new Bundle();
        bundle.putInt("pageIndex", pageIndex);
        aty.startActivityForResult(bundle, BigPictureActivity.class, 290);
    }

    /**
     * Started without a result; the paths are shown first, ahead of the stored photos.
     */
    public static void open(BaseActivity aty, int pageIndex, String[] pics) {
        Bundle bundle = new Bundle();
        bundle.putInt("pageIndex", pageIndex);
        bundle.putStringArray("pics", pics);
        aty.startActivity(bundle, BigPictureActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_big_picture;
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        currentItem = bundle.getInt("pageIndex", 0);
        String[] pics = bundle.getStringArray("pics");
        // A null or empty array leaves isLoad false and adds nothing.
        if (null != pics && pics.length > 0) {
            isLoad = true;
            for (int i = 0; i < pics.length; i++) {
                PhotoStemBean bean = new PhotoStemBean(pics[i], "1");
                list.add(bean);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideNavigationBlackBackground(activity);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // 顶部栏下移到状态栏下方
        FrameLayout.LayoutParams paramsBody = (FrameLayout.LayoutParams) rl_top.getLayoutParams();
        int statusBarHeight = getStatusBarHeight();
        paramsBody.setMargins(0, statusBarHeight, 0, 0);
        // Cache-folder photos are added after any passed paths and before the photos from the
        // chosen source.
        List<PhotoStemBean> list2 = getNewUrlPaths();
        if (list2 != null && list2.size() > 0) {
            list.addAll(list2);
        }
        // This branch lists jpg files by path under the external storage directory instead of
        // querying MediaStore.
        if (SystemUtil.isHarmony(activity)) {
            String path = Environment.getExternalStorageDirectory() + BaseConfig.pictureFolder;
            List<String> picturePaths = new ArrayList<>();
            picturePaths = activity.getFilePathList(path, ".jpg");
            if (picturePaths != null && picturePaths.size() > 0) {
                for (String picturePath : picturePaths) {
                    list.add(new PhotoStemBean(picturePath, "1"));
                }
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                List<ContentBean> contentBeans = searchImage();

                // MediaStore items get an empty url and carry only a Uri, so delete, save and
                // share take their Uri branches.
                for (int i = 0; i < contentBeans.size(); i++) {
                    PhotoStemBean bean2 = new PhotoStemBean("", "1");
                    bean2.setUri(contentBeans.get(i).getUri());
                    list.add(bean2);
                }
            } else {
                // Rows are filtered by type "1" and ordered by url, descending.
                List<PhotoStemBean> list1 = LitePal.where("type=?", "1").order("url desc").find(PhotoStemBean.class);
                if (list1 != null && list1.size() > 0) {
                    list.addAll(list1);
                }
            }

        }

        // With 12 items this gives "/12", so page 0 shows as "1/12".
        pageSize = "/" + String.valueOf(list.size());

        adapter = new BigPictureAdapter(BigPictureActivity.this, list, isLoad);
        pager.setAdapter(adapter);
        pager.setCurrentItem(currentItem);
        refreshPages(currentItem);
        initScreenShotListener();
    }

    private List<PhotoStemBean> getNewUrlPaths() {

        List<PhotoStemBean> urlPaths = new ArrayList<>();

        String picPath = activity.getExternalCacheDir().getAbsolutePath() + BaseConfig.PHOTO_PATH_NEW;
        List<String> picturePaths = new ArrayList<>();
        picturePaths = activity.getFilePathList(picPath, ".jpg");
        if (picturePaths != null && picturePaths.size() > 0) {
            for (String picturePath : picturePaths) {
                urlPaths.add(new PhotoStemBean(picturePath, "1"));
            }
        }

        return urlPaths;
    }
    @OnClick({R.id.iv_back, R.id.tv_delete_single, R.id.tv_share_single, R.id.iv_downLoad})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finishLocal();
                break;
            case R.id.tv_delete_single:
                // Any toast still on screen is cleared before the dialog opens.
                ToastUtils.cancelMessage();
                // Deletion runs in the TipDialogOnCancel callback, which is passed after the
                // productPhotoAlbum_delete string; the TipDialogOnConfirm callback, passed after
                // productPhotoAlbum_cancel, only dismisses.
                new TipNoTitleDialog(activity,
                        getResources().getString(R.string.product_photo_confirm_delete),
                        getResources().getString(R.string.productPhotoAlbum_delete),
                        new TipNoTitleDialog.TipDialogOnCancel() {
                            @Override
                            public void onCancel(TipNoTitleDialog dialog) {
                                // The range check stops a removal when currentItem does not point
                                // into the list.
                                if (currentItem >= 0 && currentItem < list.size()) {
                                    delete = true;
                                    // The file or MediaStore entry is deleted before the list
                                    // entry is removed, because the bean is needed to find it.
                                    deleteItem(list.get(currentItem));
                                    list.remove(currentItem);
                                    // Deleting the last photo closes the viewer, returning delete
                                    // as true.
                                    if(list.size()==0){
                                        finishLocal();
                                    }else {
                                        if (null != adapter) {
                                            pageSize = "/" + String.valueOf(list.size());
                                            // Clamps to the adapter's last page: with getCount()
                                            // of 4 and currentItem 4, currentItem becomes 3.
                                            if (currentItem >= adapter.getCount() - 1) {
                                                currentItem = adapter.getCount() - 1;
                                            }
                                            adapter.notifyDataSetChanged();
                                            // Setting the adapter again makes the pager rebuild
                                            // its pages, so the removed photo's page is not left
                                            // on screen.
                                            pager.setAdapter(adapter);
                                            pager.setCurrentItem(currentItem, true);
                                            refreshPages(currentItem);
                                            String flag = getResources().getString(R.string.productPhotoAlbum_image);
                                            String tip = getResources().getString(R.string.tip_delete_success);
                                            // isLetterLanguage decides whether a space joins the
                                            // two words of the toast.
                                            if (GenerateWorkData.isLetterLanguage(getResources().getString(R.string.language))) {
                                                ToastUtils.showMessageBottom(flag + " " + tip, 160);
                                            } else {
                                                ToastUtils.showMessageBottom(flag + tip, 160);
                                            }
                                        }
                                    }
                                }
                                if (null != dialog) {
                                    dialog.dismiss();
                                }
                            }
                        },
                        getResources().getString(R.string.productPhotoAlbum_cancel),
                        new TipNoTitleDialog.TipDialogOnConfirm() {
                            @Override
                            public void onConfirm(TipNoTitleDialog dialog) {
                                if (null != dialog) {
                                    dialog.dismiss();
                                }
                            }
                        }
                ).show();
                break;
            case R.id.tv_share_single:
                // On M and later sharing runs only when PermissionUtil2.hasTAKE_PHOTO_PERMISSIONS
                // passes; a later grant with RC_TAKE_PHOTO_PERMISSIONS_PERM reaches shareTop
                // through onPermissionsGranted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (PermissionUtil2.hasTAKE_PHOTO_PERMISSIONS(activity)) {
                        shareTop();
                    }
                } else {
                    shareTop();
                }
                break;
            case R.id.iv_downLoad:
                try {
                    // For a non-negative currentItem, size >= currentItem + 1 means currentItem is
                    // a valid index.
                    if (list != null && list.size() >= currentItem + 1) {
                        PhotoStemBean photoStemBean = list.get(currentItem);
                        // A Uri-only item came from MediaStore and is already in the gallery, so
                        // nothing is saved.
                        if (photoStemBean.getUri() != null) {
                            showMessage(getResources().getString(R.string.already_in_phone));
                        } else if (!TextUtils.isEmpty(photoStemBean.getUrl())) {
                            File bitmapFile = new File(list.get(currentItem).getUrl());
                            if (bitmapFile.exists()) {
                                // On Q and later the file goes through insertImageNewVersion, and
                                // below Q through insertImageToAlbum with PHOTO_PATH_NEW; if the
                                // file is missing, nothing is saved and no message is shown.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    //新版本图片保存
                                    insertImageNewVersion(bitmapFile);
                                } else {
                                    insertImageToAlbum(bitmapFile, BaseConfig.PHOTO_PATH_NEW);
                                }
                                showMessage(getResources().getString(R.string.product_savedto_photstem));
                            }

                        }
                    }

                } catch (Exception e) {
                    Log.e("productPhotosAc", "save failed", e);
                    showMessage(getResources().getString(R.string.fail_to_getfile));
                }
                break;
        }
    }

    @Override
    public void initListener() {
        // Only onPageSelected acts: it moves currentItem to the new page and updates the label.
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                currentItem = position;
                refreshPages(position);
            }
        });
    }

    private void refreshPages(int currentPage) {
        // The int sum is worked out before the string join: currentPage 2 with pageSize "/5" gives
        // "3/5".
        tv_page.setText(currentPage + 1 + pageSize);
    }

    @Override
    public void onBackPressed() {
        finishLocal();
    }

    /**
     * Both back paths end here, so the caller always gets the delete flag with
     * BIGPICTURE_ACTIVITY_CODE.
     */
    private void finishLocal() {
        Intent intent = new Intent();
        intent.putExtra("delete", delete);
        finishResult(intent, BaseConfig.BIGPICTURE_ACTIVITY_CODE);
    }

    /**
     * Deletes the item's file by path, or its MediaStore entry when it has only a Uri.
     */
    private void deleteItem(PhotoStemBean bean) {
        // A path takes priority over a Uri; the result of File.delete is not checked, and a
        // SecurityException from the resolver is logged and ignored.
        if (!TextUtils.isEmpty(bean.getUrl())) {
            new File(bean.getUrl()).delete();
        } else if (bean.getUri() != null) {
            try {
                getContentResolver().delete(bean.getUri(), null, null);
            } catch (SecurityException e) {
                Log.e("productPhotosAc", "delete failed", e);
            }
        }
    }

    /**
     * Only the photo on view is passed, so shareImage, which is called only from here, always
     * takes its single-item branch.
     */
    private void shareTop() {
        List<PhotoStemBean> photoStemBeans = new ArrayList<>();
        photoStemBeans.add(list.get(currentItem));
        shareImage(photoStemBeans, "image/*");
    }

    /**
     * 分享图片
     */
    private void shareImage(List<PhotoStemBean> photoStemBeans, String mime) {

        // For more than one item, images are turned into Uris and videos keep their raw paths;
        // everything is sent with ACTION_SEND_MULTIPLE.
        ArrayList<Uri> shareList = new ArrayList<>();

        if (photoStemBeans == null) {
            return;
        }

        if (photoStemBeans != null && photoStemBeans.size() == 0) {
            return;
        }

        Intent shareIntent = new Intent();
        if (photoStemBeans != null &&
                photoStemBeans.size() > 1) {
            if (mime.contains("image")) {
                for (int i = 0; i < photoStemBeans.size(); i++) {

                    Uri image = null;

                    if (TextUtils.isEmpty(photoStemBeans.get(i).getUrl())) {
                        if (photoStemBeans.get(i).getUri() != null) {
                            image = photoStemBeans.get(i).getUri();
                        }
                    } else {
                        // An image whose file is missing gets no Uri and is left out of the share.
                        File pictureFile = new File(photoStemBeans.get(i).getUrl());
                        if (pictureFile != null && pictureFile.exists()) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                File shareFile = new File(photoStemBeans.get(i).getUrl());
                                // On Q and later a FileProvider Uri is used, with the package name
                                // plus ".fileprovider" as the authority; below Q ImageToUriUtil
                                // supplies a content Uri.
                                image = FileProvider.getUriForFile(BigPictureActivity.this.getBaseContext(),
                                        BigPictureActivity.this.getPackageName() + ".fileprovider",
                                        shareFile);
                            } else {
                                image = ImageToUriUtil.getImageContentUri(getBaseContext(), photoStemBeans.get(i).getUrl(), mime);
                            }
                        }
                    }
                    if (image != null) shareList.add(image);
                }
            } else if (mime.contains("video")) {
                for (PhotoStemBean photoStemBean : photoStemBeans) {
                    // Videos are shared by their raw path parsed as a Uri, and items with an empty
                    // url are skipped.
                    if (!TextUtils.isEmpty(photoStemBean.getUrl()))
                        shareList.add(Uri.parse(photoStemBean.getUrl()));
                }
            }
            shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, shareList);

            if (shareList.size() == 0) {
                showMessage(getResources().getString(R.string.fail_to_getfile));
            } else {
                // Sharing more than one video also shows share_video_only_one.
                if (mime.contains("video") && shareList.size() > 1) {
                    ToastUtils.showMessageAngle(getResources().getString(R.string.share_video_only_one));
                }
            }
        } else if (photoStemBeans.size() == 1) {
            try {
                // A single image is shared by its file path, or by its Uri when the path is
                // empty. With neither, fail_to_getfile is shown and it returns before the chooser.
                String currentPath = photoStemBeans.get(0).getUrl();
                Uri uri;
                if (mime.contains("image")) {
                    if (!TextUtils.isEmpty(currentPath)) {
                        //华为专用
                        if (SystemUtil.isHarmony(getApplicationContext())) {
                            uri = FileProvider.getUriForFile(activity.getBaseContext(),
                                    BigPictureActivity.this.getPackageName() + ".fileprovider",
                                    new File(currentPath));
                        } else {
                            // Image paths: Q and later use a FileProvider Uri, below N the raw
                            // path is parsed as a Uri, and N to below Q use ImageToUriUtil.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                uri = FileProvider.getUriForFile(BigPictureActivity.this.getBaseContext(),
                                        BigPictureActivity.this.getPackageName() + ".fileprovider",
                                        new File(currentPath));
                            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                                uri = Uri.parse(currentPath);
                            } else {
                                uri = ImageToUriUtil.getImageContentUri(BigPictureActivity.this, currentPath, mime);
                            }
                        }
                    } else if (photoStemBeans.get(0).getUri() != null) {
                        uri = photoStemBeans.get(0).getUri();
                    } else {
                        showMessage(getResources().getString(R.string.fail_to_getfile));
                        return;
                    }

                } else {
                    if (!TextUtils.isEmpty(currentPath)) {
                        if (SystemUtil.isHarmony(getBaseContext())) {
                            uri = FileProvider.getUriForFile(BigPictureActivity.this.getBaseContext(),
                                    BigPictureActivity.this.getPackageName() + ".fileprovider",
                                    new File(currentPath));
                        } else {
                            // The video branch uses R rather than Q as the threshold for
                            // FileProvider Uris.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                uri = FileProvider.getUriForFile(BigPictureActivity.this.getBaseContext(),
                                        BigPictureActivity.this.getPackageName() + ".fileprovider",
                                        new File(currentPath));
                            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                                uri = Uri.parse(photoStemBeans.get(0).getUrl());
                            } else {
                                uri = ImageToUriUtil.getImageContentUri(BigPictureActivity.this, currentPath, mime);
                            }
                        }
                    } else {
                        showMessage(getResources().getString(R.string.fail_to_getfile));
                        return;
                    }
                }
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            } catch (Exception e) {
                // The failure is logged and shown; no chooser is started.
                Log.e("productPhotosAc", "share failed", e);
                showMessage(getResources().getString(R.string.fail_to_getfile));
                return;
            }
        }
        // Set for both branches before the chooser starts, with its title from
        // productPhotoAlbum_share.
        shareIntent.setType(mime);
        Intent shareIntentChooser = Intent.createChooser(shareIntent, getResources().getString(R.string.productPhotoAlbum_share));
        startActivity(shareIntentChooser);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only the take-photo permission request leads to a share; other request codes are
        // ignored.
        if (requestCode == PermissionUtil2.RC_TAKE_PHOTO_PERMISSIONS_PERM) {
            shareTop();
        }
    }
}
