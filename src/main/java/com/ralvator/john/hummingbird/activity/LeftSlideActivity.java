/*
 * Shows a full-size, left-anchored menu screen that lists app actions in a recycler view and
 * handles each tap by the row's "pos" code. open() packs a new-version flag and optional board
 * JSON into a bundle, and onGetBundle reads them back. initData then uses those values to decide
 * whether the reset-password row appears and whether the version row shows a badge.
 * initRecyclerView loads those rows into the adapter once, and setItemData draws each row.
 * onItemClick opens other screens, runs a version check or feedback flow that may log in first,
 * shares an image, or switches the UI. Most actions close the menu through finishActivity, which
 * delays finishLeft with an RxJava timer bound to this activity's lifecycle.
 */
package com.ralvator.john.hummingbird.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.impl2.LoginImpl2;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.activitys.BaseRecyclerViewActivity;
import com.ralvator.library.base.BaseConfig;
import com.ralvator.library.utils.AppManager;
import com.ralvator.library.utils.DrawableUtils;
import com.ralvator.library.utils.HawkUtil;
import com.ralvator.library.utils.ImageToUriUtil;
import com.ralvator.library.utils.PermissionUtil;
import com.ralvator.library.utils.SystemUtil;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.RxLifecycle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Each list row is a JSONObject with the keys icon (drawable resource id), itemName (label text),
 * hasNew (badge flag) and pos (action code read by onItemClick).
 */
public class LeftSlideActivity extends BaseRecyclerViewActivity<JSONObject> {
    @BindView(R.id.view_right)
    public View view_right;

    @BindView(R.id.iv_logo)
    public ImageView iv_logo;

    private MediaScannerConnection mediaScannerConnection;

    /**
     * Backing list reused by initData: it is cleared on every call, so rebuilding the rows never
     * doubles them.
     */
    private List<JSONObject> list = new ArrayList<>();
    /**
     * hasNew is always put in the bundle, but bord only when non-empty, so onGetBundle gets null
     * for it and bordJson stays null in that case.
     */
    public static void open(BaseActivity activity, boolean hasNew, String bord) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("hasNew", hasNew);
        if (!TextUtils.isEmpty(bord)) {
            bundle.putString("bord", bord);
        }
        activity.startActivityLeft(bundle, LeftSlideActivity.class);
    }

    /**
     * Set from the bundle in onGetBundle and copied into the version row's hasNew by initData.
     */
    private boolean hasNewVersion = false;

    /**
     * Parsed board data; it controls whether initData adds the reset-password row and is passed on
     * by the reset-password action.
     */
    private JSONObject bordJson = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Closes on a touch outside the window, pins the window to the left edge, and sets width
        // and height to -1, which is the MATCH_PARENT value, so the window fills the screen.
        hideNavigationWhiteBackground(activity);
        setFinishOnTouchOutside(true);
        Window w = getWindow();
        w.setGravity(Gravity.LEFT);
        DisplayMetrics d = new DisplayMetrics();
        w.getWindowManager().getDefaultDisplay().getMetrics(d);
        w.setLayout(-1, -1);
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        hasNewVersion = bundle.getBoolean("hasNew");

        String bord = bundle.getString("bord");

        // Parsing only runs for a non-empty string, so an absent bord leaves bordJson null.
        if (!TextUtils.isEmpty(bord)) {
            bordJson = JSONObject.parseObject(bord);
        }
    }

    @Override
    public void initRefreshLayout() {
        // Both pull-to-refresh and load-more are turned off because the rows are fixed; refresh()
        // and loadMore() are empty for the same reason.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void initRecyclerView() {
        super.initRecyclerView();

        // Sizes the status-bar spacer to the status bar height. Any exception, such as a missing
        // view or layout params of another type, is ignored so the list still loads.
        try {
            View v_status = findViewById(R.id.view_status);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v_status.getLayoutParams();
            layoutParams.height = getStatusBarHeight();
        } catch (Exception e) {
        }

        // Copies the built rows into the adapter's own data list and redraws, since the base class
        // starts the adapter empty.
        adapter.getData().addAll(initData());
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int setItemId() {
        return R.layout.item_left_slide;
    }

    @Override
    public void initListener() {

    }

    /**
     * The icon id was stored as an int; getString returns its decimal text and BigDecimal turns it
     * back into the same int for getDrawable. The badge view is shown with a red shape background
     * only when hasNew is true. Otherwise it is hidden, so recycled views never keep a stale
     * badge.
     */
    @Override
    protected void setItemData(BaseViewHolder viewHolder, JSONObject item) {
        ((ImageView) viewHolder.getView(R.id.iv_menu_icon)).setImageDrawable(getResources().getDrawable(new BigDecimal(item.getString("icon")).intValue()));
        viewHolder.setText(R.id.tv_content, item.getString("itemName"));

        // If the row has no hasNew key, unboxing the missing value throws; the catch logs this and
        // leaves the badge view as it was.
        try {
            boolean hasNew = item.getBoolean("hasNew");

            if (hasNew) {
                viewHolder.getView(R.id.tv_content_right).setVisibility(View.VISIBLE);

                viewHolder.getView(R.id.tv_content_right).setBackground(
                        DrawableUtils.getShapeDrawable(activity.getResources().getColor(R.color.red),
                                activity.getResources().getColor(R.color.red), 0, 3)

                );

                viewHolder.getView(R.id.tv_content_right).setVisibility(View.VISIBLE);
            } else {
                viewHolder.getView(R.id.tv_content_right).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Log.e("TAG", e.getMessage());
        }
        
    }

    /**
     * Tapping the area to the right of the menu closes it at once through finishLeft, without the
     * delay used by finishActivity.
     */
    @OnClick({R.id.view_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_right:
                finishLeft();
                break;
            default:
                break;
        }
    }

    @Override
    protected void refresh() {

    }

    @Override
    protected void loadMore(int page) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_left_slide;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Dispatches on the row's pos value, not on the adapter position, because the reset row may be
     * absent. For example, without it the album row sits at position 1 but still carries pos 2 and
     * opens the album.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        JSONObject item = (JSONObject) adapter.getItem(position);

        if (item == null) {
            return;
        }
        switch (item.getIntValue("pos")) {
            case 0: //换设备
                ChangeProductActivity.open(activity);
                finishActivity();
                break;
            case 1: //重置密码
                // The reset row is only added when bordJson exists, but this guard also keeps a
                // null board from being sent; with a null board the tap does nothing.
                if (bordJson != null) {
                    ResetDevicePwdActivity.open(activity, bordJson.toJSONString());
                    finishActivity();
                }
                break;
            case 2: //产品相册
                ProductPhotosActivity.open(activity);
                finishActivity();
                break;
            case 3: //隐私条款
                PrivacyPolicy.open(activity);
                finishActivity();
                break;
            case 4: //版本
                // The version check needs a login token. If token2 is empty it logs in by MAC
                // first, and loginSuccess then runs getNewVersion. Otherwise getNewVersion runs
                // directly.
                LoginImpl2 loginImpl2 = new LoginImpl2(activity, false);

                loginImpl2.setNewVersionListener(new LoginImpl2.NewVersionListener() {
                    @Override
                    public void checkNewVersion(boolean hasNew) {
                        // CheckVersionActivity opens with true only when no newer version is
                        // reported, and with false when the check or the login fails. When a newer
                        // version exists nothing opens here, and this case never closes the menu.
                        if (!hasNew) {
                            CheckVersionActivity.open(activity, true);
                        }
                    }

                    @Override
                    public void checkFailed() {
                        CheckVersionActivity.open(activity, false);
                    }
                });
                loginImpl2.setLoginCallback(new LoginImpl2.LoginCallback() {
                    @Override
                    public void loginSuccess() {
                        LoginImpl2 impl = loginImpl2;
                        if (impl != null) {
                            impl.getNewVersion("bebird.android", true, false);
                        }
                    }

                    @Override
                    public void loginFailed() {
                        CheckVersionActivity.open(activity, false);
                    }
                });

                String token2 = HawkUtil.getToken2();
                if (TextUtils.isEmpty(token2)) {
                    String mac = LoginImpl2.getMac();
                    // With neither a token nor a MAC, no request is made and the tap has no
                    // effect.
                    if (!TextUtils.isEmpty(mac))
                        loginImpl2.getCode("mac", mac, null);
                } else {
                    loginImpl2.getNewVersion("bebird.android", true, false);
                }
                break;
            case 5: //意见反馈
                // Feedback follows the same login-first pattern. Without a token it logs in by MAC
                // and opens the feedback page only on success; a failed login shows the disconnect
                // message and keeps the menu open.
                if (TextUtils.isEmpty(HawkUtil.getToken2())) {
                    LoginImpl2 loginImpl = new LoginImpl2(activity, false);
                    loginImpl.setLoginCallback(new LoginImpl2.LoginCallback() {
                        @Override
                        public void loginSuccess() {
                            BaseWebActivity.open(activity, BaseConfig.feed_back);
                            finishActivity();
                        }

                        @Override
                        public void loginFailed() {
                            showMessage(getResources().getString(R.string.disconnect_device));
                        }
                    });

                    String mac = LoginImpl2.getMac();

                    loginImpl.getCode("mac", mac, null);

                } else {
                    BaseWebActivity.open(activity, BaseConfig.feed_back);
                    finishActivity();
                }
                break;
            case 6: //分享应用
                // On API 23 and later the permission is requested at run time before sharing.
                // Below that, install-time permissions apply and sharing starts at once. A plain
                // denial does nothing, and a denial with "don't ask again" shows a message.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PermissionUtil.openTakePhotoPermission(activity, new PermissionUtil.PermissionCallBack() {
                        @Override
                        public void success() {
                            shareImage();
                        }

                        @Override
                        public void fail() {

                        }

                        @Override
                        public void onSetting() {

                        }
                    }, new PermissionUtil.PermissionCallBackNoAsk() {
                        @Override
                        public void failAndNoAsk() {
                            if (activity != null) {
                                activity.showMessage(getResources().getString(R.string.permission_read_wright));
                            }
                        }
                    });
                } else {
                    shareImage();
                }
                break;
            case 7: //切换新界面
                // Saves the non-classic UI choice, then starts MainActivityScience. After 60 ms it
                // finishes MainActivity if AppManager still tracks it, and the menu closes through
                // finishActivity.
                HawkUtil.setIsClassicUi(false);
                startActivity(null, MainActivityScience.class);
                Observable.timer(60, TimeUnit.MILLISECONDS).compose(RxLifecycle.bindUntilEvent(lifecycle(), ActivityEvent.DESTROY))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io()).subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (AppManager.getInstance().containActivity(MainActivity.class)) {
                            AppManager.getInstance().finishActivity(MainActivity.class);
                        }
                    }
                });
                finishActivity();
                break;
            case 8: //常见问题
                HelpActivity2.open(activity);
                finishActivity();
                break;
            default:
                break;
        }
    }

    /**
     * Waits 50 ms on the io scheduler, then calls finishLeft on the main thread. Binding to
     * DESTROY unsubscribes the timer if the activity is destroyed first, so finishLeft is not
     * called on a dead activity.
     */
    private void finishActivity() {
        Observable.timer(50, TimeUnit.MILLISECONDS).compose(RxLifecycle.bindUntilEvent(lifecycle(), ActivityEvent.DESTROY)).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                finishLeft();
            }
        });
    }

    /**
     * Writes a bundled drawable as a JPEG at quality 100 into a fixed file in the external cache
     * dir, replacing it on each share. It then builds a URI that suits the platform and sends it
     * through an ACTION_SEND chooser. Any exception, including a null cache dir when external
     * storage is unavailable, is logged and the share is dropped.
     */
    private void shareImage() {
        try{
            File file = new File(getExternalCacheDir().getAbsolutePath(), "shareAppInlands.jpg");
            // The file is created only if it is missing, and the bitmap is written only if the
            // file then exists. If creation fails, the share still goes ahead with whatever file
            // is there.
            if (!file.exists()){
                file.createNewFile();
            }
            if (file.exists()){
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.app_share_inland);
                try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                }catch (IOException e){
                    e.printStackTrace();
                }
            }
            // The absolute path is needed only by the branch that builds a content URI through
            // ImageToUriUtil.
            String imagePath = file.getAbsolutePath();
            Intent intent = new Intent();
            Uri uri;
            // Both the first and second branches use the FileProvider authority. API 24 to 28 uses
            // a content URI from ImageToUriUtil, and older versions fall back to a plain file URI.
            if (SystemUtil.isHarmony(getApplicationContext())){
                uri = FileProvider.getUriForFile(getBaseContext(), "com.ralvator.john.hummingbird.fileprovider", file);
            }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                uri = FileProvider.getUriForFile(getBaseContext(), "com.ralvator.john.hummingbird.fileprovider", file);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = ImageToUriUtil.getImageContentUri(this, imagePath, "image/*");
            } else
                uri = Uri.fromFile(file);
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setType("image/*");
            startActivity(Intent.createChooser(intent, getResources().getString(R.string.productPhotoAlbum_share)));
        }catch (Exception e){
            Log.e("productPhotosAc", e.getMessage());
        }
    }

    /**
     * Builds the menu rows in display order with fixed pos codes 0 to 8 that match the cases in
     * onItemClick. Only the version row takes its hasNew from hasNewVersion; every other row is
     * false. Returns the shared list field itself, whose elements initRecyclerView copies into the
     * adapter.
     */
    private List<JSONObject> initData() {
        list.clear();

        JSONObject jsonObject1 = new JSONObject();
        jsonObject1.put("icon", R.drawable.ic_menu_change_product);
        jsonObject1.put("itemName", getResources().getString(R.string.menu_replaceTheEquipment));
        jsonObject1.put("hasNew", false);
        jsonObject1.put("pos", 0);
        list.add(jsonObject1);

        // The reset-password row (pos 1) appears only when board data exists and its model is
        // exactly "E3". For any other model, or with no board, the list has eight rows instead of
        // nine.
        if (bordJson != null) {
            String model = bordJson.getString("model");

            if (!TextUtils.isEmpty(model) &&
                    "E3".equals(model)) {
                JSONObject jsonObject2 = new JSONObject();
                jsonObject2.put("icon", R.drawable.ic_menu_reset_bord_pwd);
                jsonObject2.put("itemName", getResources().getString(R.string.menu_device_pwd));
                jsonObject2.put("hasNew", false);
                jsonObject2.put("pos", 1);
                list.add(jsonObject2);
            }
        }

        JSONObject jsonObject3 = new JSONObject();
        jsonObject3.put("icon", R.drawable.ic_menu_album);
        jsonObject3.put("itemName", getResources().getString(R.string.menu_productPhotoAlbum));
        jsonObject3.put("hasNew", false);
        jsonObject3.put("pos", 2);
        list.add(jsonObject3);


        JSONObject jsonObject4 = new JSONObject();
        jsonObject4.put("icon", R.drawable.ic_menu_privacy);
        jsonObject4.put("itemName", getResources().getString(R.string.menu_privce));
        jsonObject4.put("hasNew", false);
        jsonObject4.put("pos", 3);
        list.add(jsonObject4);


        JSONObject jsonObject5 = new JSONObject();
        jsonObject5.put("icon", R.drawable.ic_menu_version);
        jsonObject5.put("itemName", getResources().getString(R.string.menu_versionChecking));
        // Turns on the badge for the version row when the opener passed hasNew as true.
        jsonObject5.put("hasNew", hasNewVersion);
        jsonObject5.put("pos", 4);
        list.add(jsonObject5);


        JSONObject jsonObject7 = new JSONObject();
        jsonObject7.put("icon", R.drawable.ic_menu_feedback);
        jsonObject7.put("itemName", getResources().getString(R.string.menu_feed_back));
        jsonObject7.put("hasNew", false);
        jsonObject7.put("pos", 5);
        list.add(jsonObject7);

        JSONObject jsonObject8 = new JSONObject();
        jsonObject8.put("icon", R.drawable.ic_menu_share);
        jsonObject8.put("itemName", getResources().getString(R.string.menu_share_app));
        jsonObject8.put("pos", 6);
        jsonObject8.put("hasNew", false);
        list.add(jsonObject8);

        JSONObject jsonObject9 = new JSONObject();
        jsonObject9.put("icon", R.drawable.ic_menu_switch_ui);
        jsonObject9.put("itemName", getResources().getString(R.string.menu_switch_new_ui));
        jsonObject9.put("pos", 7);
        jsonObject9.put("hasNew", false);
        list.add(jsonObject9);

        JSONObject jsonObject10 = new JSONObject();
        jsonObject10.put("icon", R.drawable.ic_menu_questions);
        jsonObject10.put("itemName", getResources().getString(R.string.home_questions));
        jsonObject10.put("hasNew", false);
        jsonObject10.put("pos", 8);
        list.add(jsonObject10);


        return list;
    }
}
