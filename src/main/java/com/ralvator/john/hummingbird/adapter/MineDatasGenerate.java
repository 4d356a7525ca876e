/*
 * Builds the MineServiceDto entries for two sections of a personal screen, and each entry carries
 * its own click handler. The shop section has four order entries whose badge numbers come from a
 * JSON object; the object is kept and exposed by getData. The tool section opens the album, music,
 * address, privacy settings, a version check and app sharing. Most web targets first ask
 * HawkUtil.getLoginMacOrNone and open the login/register page instead when it returns true. The
 * version check drives LoginImpl2 through a listener, and sharing writes a bundled image to the
 * cache dir before opening an ACTION_SEND chooser.
 */
package com.ralvator.john.hummingbird.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSONObject;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.activity.BaseWebActivity;
import com.ralvator.john.hummingbird.activity.CheckVersionActivity;
import com.ralvator.john.hummingbird.activity.ProductPhotosActivity;
import com.ralvator.john.hummingbird.base.AppApplication;
import com.ralvator.john.hummingbird.dtos.MineServiceDto;
import com.ralvator.john.hummingbird.impl2.LoginImpl2;
import com.ralvator.john.hummingbird.music.MyMusicActivity;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.base.BaseConfig;
import com.ralvator.library.utils.HawkUtil;
import com.ralvator.library.utils.ImageToUriUtil;
import com.ralvator.library.utils.PermissionUtil2;
import com.ralvator.library.utils.SystemUtil;
import com.ralvator.library.utils.WifiUtil;
import com.ralvator.sciencemirror.activitys.PrivacySetActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MineDatasGenerate {

    /**
     * Created lazily by the first getInstance call and then shared by every caller.
     */
    private static MineDatasGenerate mInstance;

    private MineDatasGenerate() {
    }

    /**
     * The outer null check skips locking once the instance exists; the inner check stops two
     * threads that both saw null from each creating one.
     */
    public static MineDatasGenerate getInstance() {
        if (mInstance == null) {
            synchronized (MineDatasGenerate.class) {
                if (mInstance == null) {
                    mInstance = new MineDatasGenerate();
                }
            }
        }
        return mInstance;
    }

    /**
     * The JSON last passed to generateShopData, null included, so a null call overwrites earlier
     * counts.
     */
    private JSONObject data;
    private MediaScannerConnection mediaScannerConnection;

    public JSONObject getData() {
        return data;
    }

    /**
     * Returns the four order entries in a fixed order. Each entry's badge is read from data by
     * string keys "0" to "3", and a null data leaves all badges unset.
     */
    public List<MineServiceDto> generateShopData(final BaseActivity activity, JSONObject data) {

        this.data = data;
        List<MineServiceDto> datas = new ArrayList<>();
        MineServiceDto dto1 = new MineServiceDto(R.mipmap.mine_buy_unpaid, activity.getResources().getString(R.string.tab_me_no_pay), "", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When this returns true, the login/register page opens instead of the order page;
                // the same check guards each shop entry.
                if (HawkUtil.getLoginMacOrNone()) {
                    BaseWebActivity.open(activity, BaseConfig.login_register);
                } else {
                    // The order list URL gets a status suffix: "1" here, "2" and "3" for the next
                    // two entries. The fourth entry opens the after-sales page.
                    BaseWebActivity.open(activity, BaseConfig.order_list + "1");
                }
            }
        });

        if (data != null) {
            // Badge keys are one below the URL suffixes: key "0" labels the entry that opens
            // suffix "1". A key missing from data gives null from getString.
            dto1.setTopNumber(data.getString("0"));
        }


        datas.add(dto1);

        MineServiceDto dto2 = new MineServiceDto(R.mipmap.mine_buy_unsend, activity.getResources().getString(R.string.tab_me_no_send), "", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (HawkUtil.getLoginMacOrNone()) {
                    BaseWebActivity.open(activity, BaseConfig.login_register);
                } else {
                    BaseWebActivity.open(activity, BaseConfig.order_list + "2");
                }
            }
        });

        if (data != null) {
            dto2.setTopNumber(data.getString("1"));
        }


        datas.add(dto2);

        MineServiceDto dto3 = new MineServiceDto(R.mipmap.mine_buy_unreceive, activity.getResources().getString(R.string.tab_me_no_receive), "", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (HawkUtil.getLoginMacOrNone()) {
                    BaseWebActivity.open(activity, BaseConfig.login_register);
                } else {
                    BaseWebActivity.open(activity, BaseConfig.order_list + "3");
                }
            }
        });

        if (data != null) {
            dto3.setTopNumber(data.getString("2"));
        }
        datas.add(dto3);

        MineServiceDto dto4 = new MineServiceDto(R.mipmap.mine_buy_return, activity.getResources().getString(R.string.tab_me_reture_pay), "", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (HawkUtil.getLoginMacOrNone()) {
                    BaseWebActivity.open(activity, BaseConfig.login_register);
                } else {
                    BaseWebActivity.open(activity, BaseConfig.aftersales);
                }
            }
        });

        if (data != null) {
            dto4.setTopNumber(data.getString("3"));
        }

        datas.add(dto4);

        return datas;
    }

    /**
     * The list holds six entries when getIsInChina is true (album, music, address, privacy,
     * version, share) and four otherwise, because music and address are added only in that branch.
     */
    public List<MineServiceDto> generateToolData(final BaseActivity activity) {
        List<MineServiceDto> datas = new ArrayList<>();
        MineServiceDto dto1 = new MineServiceDto(R.mipmap.mine_tool_album, activity.getResources().getString(R.string.tab_me_my_album), "", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProductPhotosActivity.open(activity);
            }
        });

        datas.add(dto1);
        if (AppApplication.getInstance().getIsInChina()) {
            MineServiceDto dto2 = new MineServiceDto(R.mipmap.mine_tool_music, activity.getResources().getString(R.string.tab_me_music), "", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Music opens only after the privacy policy was accepted; otherwise a
                    // toast-style message says the service is unavailable without agreement.
                    if (HawkUtil.getAgreenPolicy()) {
                        MyMusicActivity.open(activity);
                    } else {
                        if (activity != null) {
                            activity.showMessage("您不同意隐私政策，无法使用该服务");
                        }
                    }
                }
            });

            datas.add(dto2);
            MineServiceDto dto3 = new MineServiceDto(R.mipmap.mine_tool_address, activity.getResources().getString(R.string.tab_me_address), "", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (HawkUtil.getLoginMacOrNone()) {
                        BaseWebActivity.open(activity, BaseConfig.login_register);
                    } else {
                        BaseWebActivity.open(activity, BaseConfig.address_manager);
                    }
                }
            });

            datas.add(dto3);
        }
        MineServiceDto dto4 = new MineServiceDto(R.mipmap.mine_tool_privacy, activity.getResources().getString(R.string.privacy_set_title), "", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrivacySetActivity.open(activity);
            }
        });

        datas.add(dto4);

        MineServiceDto dto5 = new MineServiceDto(R.mipmap.mine_tool_check_version, activity.getResources().getString(R.string.tab_me_check_version), "NEW", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read once per tap, and used inside the callback to choose between the store page
                // and CheckVersionActivity.
                boolean isDownload = AppApplication.getInstance().getIsInlandPackage();
                LoginImpl2 loginImpl2 = new LoginImpl2(activity, false);
                loginImpl2.setNewVersionListener(new LoginImpl2.NewVersionListener() {
                    @Override
                    public void checkNewVersion(boolean hasNewVersion, String linkUrl) {
                        if (!isDownload) {
                            if (hasNewVersion) {
                                launchAppDetail(activity, activity.getPackageName());
                            }


                        } else {
                            CheckVersionActivity.open(activity, true);
                        }

                        if (activity != null) {
                            activity.closeProgressFlowerDialog();
                        }
                    }

                    @Override
                    public void checkFailed() {
                        // On failure, CheckVersionActivity opens with false and the progress
                        // dialog is closed.
                        if (activity != null) {
                            CheckVersionActivity.open(activity, false);
                            activity.closeProgressFlowerDialog();
                        }
                    }
                });

                // With no token stored, the device is first registered by MAC instead of querying
                // the version, and no progress dialog is shown on this path.
                if (TextUtils.isEmpty(HawkUtil.getToken2())) {
                    loginImpl2.registerByMac("1111", WifiUtil.getMac(AppApplication.getInstance()));
                } else {
                    // The progress dialog is shown after the request starts; both listener
                    // callbacks close it.
                    loginImpl2.getNewVersion("bebird.android", isDownload, false);

                    if (activity != null) {
                        activity.showProgressFlowerDialog();
                    }
                }

            }
        });

        datas.add(dto5);

        MineServiceDto dto7 = new MineServiceDto(R.mipmap.mine_tool_share_app, activity.getResources().getString(R.string.menu_share_app), "", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // From API 23 on, sharing goes ahead only when PermissionUtil2 reports the
                // permission held, and otherwise nothing happens here. Earlier versions have no
                // runtime permissions, so they share directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (PermissionUtil2.hasTAKE_PHOTO_PERMISSIONS(activity)) {
                        shareImage(activity);
                    }
                } else {
                    shareImage(activity);
                }
            }
        });

        datas.add(dto7);


        return datas;
    }

    /**
     * Writes one of two bundled drawables, chosen by getIsInChina, as a quality-100 JPEG into a
     * fixed file in the external cache dir, replacing the file's content on every share. It then
     * sends the file to a share chooser.
     */
    private void shareImage(BaseActivity activity) {
        try {
            // getExternalCacheDir can return null when external storage is unavailable; the
            // resulting exception is caught below and no chooser appears.
            File fileFolder = new File(activity.getExternalCacheDir().getAbsolutePath());
            File tempFile = new File(fileFolder, "shareAppInlands.jpg");
            if (!tempFile.exists()) {  //文件已存在不必新创建
                tempFile.createNewFile();
            }

            if (tempFile.exists()) {
                Bitmap bitmap;
                if (AppApplication.getInstance().getIsInChina()) {
                    bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.app_share_inland);
                } else {
                    bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.app_share_forien);
                }

                FileOutputStream fOut = null;
                try {
                    // A write failure is only printed, and sharing still continues with whatever
                    // the file holds.
                    fOut = new FileOutputStream(tempFile);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                    fOut.flush();
                    fOut.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }


            String path = tempFile.getAbsolutePath();
            Intent shareIntent = new Intent();
            Uri uri ;
            //注意：//Android 7.0(API 级别 24）添加了一项强制性的更改，即禁止对外公开 file:// URI。如果您的目标应用以 Android 7.0 或更高版本为目标，则您必须使用 FileProvider 对象在应用之间共享文件。确保更改应用中的文件共享方式以遵守此强制性要求。
            if (SystemUtil.isHarmony(activity.getApplicationContext())) {
                uri= FileProvider.getUriForFile(activity.getBaseContext(), activity.getPackageName() + ".fileprovider", tempFile);
            }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                uri= FileProvider.getUriForFile(activity.getBaseContext(), activity.getPackageName() + ".fileprovider", tempFile);
            }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = ImageToUriUtil.getImageContentUri(activity, path, "image/*");
            } else {
                uri = Uri.fromFile(tempFile);
            }

            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.setType("image/*");
            activity.startActivity(Intent.createChooser(shareIntent, activity.getResources().getString(R.string.productPhotoAlbum_share)));


        } catch (Exception e) {
            // Any failure in the whole share flow is only logged, so the user sees no chooser and
            // no message.
            Log.e("productPhotosAc",e.getMessage());
        }

    }



    /**
     * android 启动谷歌市场Activity ,前提是你Android 设备得有google play。
     *
     * @param packagename
     */
    public void launchAppDetail(BaseActivity activity, String packagename) {
        try {
            if (TextUtils.isEmpty(packagename))
                return;
            // An empty package name returns silently before any intent is built.
            Uri uri = Uri.parse("market://details?id=" + packagename);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Restricting the intent to the Play Store package means startActivity throws when
            // that app is missing, and the catch then shows the updata_app_google message.
            intent.setPackage("com.android.vending");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (activity != null)
                activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            if (activity != null)
                activity.showMessage(activity.getResources().getString(R.string.updata_app_google));
        }
    }
}
