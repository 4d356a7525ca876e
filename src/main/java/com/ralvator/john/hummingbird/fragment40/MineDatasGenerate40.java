/*
 * Builds two lists of menu entries: service and help items, and tool items. Each entry is a
 * MineServiceDto with an icon chosen by the current skin's style type, a label from resources, an
 * optional badge number and a click listener that opens a web page or an activity. Which entries
 * appear depends on stored flags, region, language and board model, and the final entry of each
 * list is marked with setLastOne. Unread counts are cleared on click by writing an updated
 * UnReadBean back into the MainViewModel.
 */
package com.ralvator.john.hummingbird.fragment40;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSONObject;
import com.welnonia.devicelibrary.utils.BoardUtils;
import com.ralvator.figuredoctor.activies.FigureMainActivity;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.activiteslogins.LoginByLocalPhoneActivity40;
import com.ralvator.john.hummingbird.activity.BaseWebActivity;
import com.ralvator.john.hummingbird.activity40.HealthActivity50;
import com.ralvator.john.hummingbird.activity40.MineSetActivity40;
import com.ralvator.john.hummingbird.base.AppApplication;
import com.ralvator.john.hummingbird.broadcast.ConnectInternetUtils;
import com.ralvator.john.hummingbird.dtos.MineServiceDto;
import com.ralvator.john.hummingbird.viewmodels.MainViewModel;
import com.ralvator.john.hummingbird.viewmodels.UnReadBean;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.base.BaseConfig;
import com.ralvator.library.http2.Httpbuild2;
import com.ralvator.library.launguages.utils.LanguageConstants;
import com.ralvator.library.skins.SkinManager;
import com.ralvator.library.utils.HawkUtil;
import com.ralvator.library.utils.PreLoginUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MineDatasGenerate40 {

    private JSONObject data;

    private MineDatasGenerate40() {

    }

    private static MineDatasGenerate40 mInstance = null;

    /**
     * Lazily creates the single shared instance; the second null check inside the lock stops two
     * threads that both saw null from each creating one.
     */
    public static MineDatasGenerate40 getInstance() {
        if (null == mInstance) {
            synchronized (MineDatasGenerate40.class) {
                if (null == mInstance) {
                    mInstance = new MineDatasGenerate40();
                }
            }
        }
        return mInstance;
    }

    /**
     * unReadBean is read without a null check for the first entry, so this method needs a non-null
     * one; later entries check it anyway.
     */
    public List<MineServiceDto> generateServiceHelp(final BaseActivity activity, final UnReadBean unReadBean, final MainViewModel mainViewModel) {
        List<MineServiceDto> serviceDtos = new ArrayList<>();
        // Style type 1 selects the first icon set; any other style selects the _ultrax icons.
        boolean isTheme1 = SkinManager.getInstance().currentTheme.get().styleType == 1 ? true : false;
        MineServiceDto mineServiceDto = new MineServiceDto(isTheme1 ? R.mipmap.mine_use_videos : R.mipmap.mine_use_videos_ultrax,
                ActivityCompat.getString(activity, R.string.mine_use_videos), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check uses the bean captured when the list was built, while the reset goes
                // to the view model's current bean so observers of getUnReadBean see the cleared
                // count.
                if (unReadBean.getUnReadUseVideoNumInt() > 0) {
                    UnReadBean unReadBean = mainViewModel.getUnReadBean().getValue();
                    unReadBean.setUnReadUseVideoNumInt(0);
                    mainViewModel.getUnReadBean().setValue(unReadBean);
                }
                String URL = BaseConfig.useVideosForOther;
                // The page depends on the board model: no stored board leaves the model empty; an
                // UltraYaDang model gets its own page, otherwise a Home30 model gets another, and
                // any other model keeps useVideosForOther.
                JSONObject board = HawkUtil.getHfBoardInfo();
                String model = "";
                if (board != null) {
                    model = BoardUtils.getModelNameByJson(board);
                }
                boolean isUltraYaDang = BoardUtils.getIsUltraYaDang(model);
                if (isUltraYaDang) {
                    URL = BaseConfig.useVideosForUpgrateYaDang;
                } else {
                    boolean isHome30 = BoardUtils.getIsHome30(model);
                    if (isHome30) {
                        URL = BaseConfig.useVideosForHome30s;
                    }
                }
                BaseWebActivity.open(activity, URL);
            }
        });
        // This badge is a flag, not a count: 3 unread videos still show 1.
        if (unReadBean.getUnReadUseVideoNumInt() > 0) {
            mineServiceDto.setTopNumber(1);
        }
        serviceDtos.add(mineServiceDto);
        MineServiceDto serviceDto = new MineServiceDto(isTheme1 ? R.mipmap.mine_service_online30 : R.mipmap.mine_service_online30_ultrax
                , activity.getResources().getString(R.string.service_online), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (unReadBean != null && unReadBean.getUnReadServiceNumInt() > 0) {
                    UnReadBean value = mainViewModel.getUnReadBean().getValue();
                    value.setUnReadServiceNumInt(0);
                    mainViewModel.getUnReadBean().setValue(value);
                }
                BaseWebActivity.open(activity, BaseConfig.serviceOnLine);
            }
        });
        if (unReadBean != null) {
            serviceDto.setTopNumber(unReadBean.getUnReadServiceNumInt());
        }
        // The online service entry is always listed in China, and elsewhere only when the stored
        // foreign online service flag is set; its badge is the unread service count.
        if (AppApplication.getInstance().getIsInChina()) {
            serviceDtos.add(serviceDto);
        } else {
            boolean isShowInternationService = HawkUtil.getForienServiceOnLine();
            if (isShowInternationService) {
                serviceDtos.add(serviceDto);
            }
        }

        // Log export appears only when Httpbuild2.isShowLogBtn is set; it shares log/test.txt from
        // the app's external files directory, or shows a toast if that file is missing.
        if (Httpbuild2.isShowLogBtn) {
            serviceDtos.add(new MineServiceDto(isTheme1 ? R.mipmap.mine_evaluate30 : R.mipmap.mine_evaluate30_ultrax,
                    ActivityCompat.getString(activity.getBaseContext(), R.string.system_log_export), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String path = activity.getExternalFilesDir("log").getAbsolutePath();
                    File file = new File(path, "test.txt");
                    if (file.exists()) {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        // For apps targeting API 24 or higher, a file URI handed to another app
                        // throws, so the file is exposed through a FileProvider content URI under
                        // the package name plus .fileprovider.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            //如果sdk版本>=24,即包含Android N
                            Uri uri = FileProvider.getUriForFile(activity, activity.
                                    getPackageName() + ".fileprovider", file);
                            intent.putExtra(Intent.EXTRA_STREAM, uri);
                            //赋予一个URI的临时访问权限
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        } else {
                            Uri uri = Uri.fromFile(file);
                            intent.putExtra(Intent.EXTRA_STREAM, uri);
                        }
                        intent.setType("application/vnd.ms-excel");
                        // setFlags replaces all earlier flags, so the read-URI grant added above
                        // is lost here and has to be added again after it.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        //赋予一个URI的临时访问权限
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        activity.startActivity(Intent.createChooser(intent, "分享文件"));
                    } else {
                        Toast.makeText(activity, "分享文件不存在", Toast.LENGTH_SHORT).show();
                    }
                }
            }));
        }
        // The usage-video entry is always added, so the list is never empty and the last entry is
        // whichever optional entry made it in.
        serviceDtos.get(serviceDtos.size() - 1).setLastOne(true);
        return serviceDtos;
    }

    public List<MineServiceDto> generateToolData(final BaseActivity activity, final UnReadBean unReadBean, final MainViewModel mainViewModel) {
        List<MineServiceDto> serviceDtos = new ArrayList<>();
        boolean isTheme1 = SkinManager.getInstance().currentTheme.get().styleType == 1 ? true : false;
        // The ear canal evaluation entry needs a stored figure doctor time above 0 and a Chinese
        // app language; its badge is the unread ear estimate count when unReadBean is given.
        if (HawkUtil.getShowFigureDoctorTime() > 0) {
            String lan = ActivityCompat.getString(activity, R.string.language);
            boolean isChineseLan = LanguageConstants.isChinaLanguage(lan);
            if (isChineseLan) {
                MineServiceDto mineServiceDto = new MineServiceDto(isTheme1 ? R.mipmap.mine_evaluate30 : R.mipmap.mine_evaluate30_ultrax,
                        activity.getResources().getString(R.string.figure_doctor_ear_canal_valuate), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When the stored login flag is set the user is sent to log in first: the
                        // pre-login check answers through a callback, opening one-tap local phone
                        // login if that is possible and the web login page otherwise.
                        boolean isLoginByOne = HawkUtil.getLoginMacOrNone();
                        if (isLoginByOne) {
                            PreLoginUtil.getCanLoginByOneBtn(activity.getBaseContext(), new PreLoginUtil.PreLoginInterface() {
                                @Override
                                public void preLoginResult(boolean canLoginByOneBtn) {
                                    if (canLoginByOneBtn) {
                                        LoginByLocalPhoneActivity40.open(activity);
                                    } else {
                                        BaseWebActivity.open(activity, BaseConfig.login_register);
                                    }
                                }
                            });
                        } else {
                            boolean isHasNet = ConnectInternetUtils.getHasInternet();
                            if (mainViewModel != null) {
                                // healthAssiment and getFirstDevice are unboxed into int, so both
                                // LiveData must already hold a value when this is clicked. A
                                // positive assessment count opens the experiencer selection page;
                                // zero or less opens FigureMainActivity with the network state
                                // read above.
                                int healthAssess = mainViewModel.healthAssiment.getValue();
                                if (healthAssess > 0) {
                                    BaseWebActivity.open(activity, BaseConfig.selectExperiencer);
                                } else {
                                    FigureMainActivity.open(activity, isHasNet);
                                }
                                // After the page is opened, a positive first-device count is reset
                                // to 0.
                                int firstDevice = mainViewModel.getFirstDevice().getValue();
                                if (firstDevice > 0) {
                                    mainViewModel.setFistDeviceNum(0);
                                }
                            }
                        }
                    }
                });
                if (unReadBean != null) {
                    mineServiceDto.setTopNumber(unReadBean.getUnReadEarEstimateNumInt());
                }
                serviceDtos.add(mineServiceDto);
            }
        }
        // With the health status flag set, the health entry is added, followed by the collection
        // entry for every language except Japanese.
        boolean isHealthStatus = HawkUtil.getHealthStatus();
        if (isHealthStatus) {
            String lan = ActivityCompat.getString(activity.getBaseContext(), R.string.main_tab_health);
            serviceDtos.add(new MineServiceDto(isTheme1 ? R.mipmap.mine_health50 : R.mipmap.mine_health50_ultrax, lan,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HealthActivity50.open(activity);
                        }
                    }));
            boolean isJapan = LanguageConstants.isJapan(activity.getApplicationContext());
            if (!isJapan) {
                String collection = ActivityCompat.getString(activity.getBaseContext(), R.string.mine_my_collection);
                serviceDtos.add(new MineServiceDto(isTheme1 ? R.mipmap.mine_my_collection : R.mipmap.mine_my_collection_ultrax, collection,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Same login gate as the evaluation entry; only users past it
                                // reach the collection page.
                                boolean isLoginByOne = HawkUtil.getLoginMacOrNone();
                                if (isLoginByOne) {
                                    PreLoginUtil.getCanLoginByOneBtn(activity.getBaseContext(), new PreLoginUtil.PreLoginInterface() {
                                        @Override
                                        public void preLoginResult(boolean canLoginByOneBtn) {
                                            if (canLoginByOneBtn) {
                                                LoginByLocalPhoneActivity40.open(activity);
                                            } else {
                                                BaseWebActivity.open(activity, BaseConfig.login_register);
                                            }
                                        }
                                    });
                                } else {
                                    BaseWebActivity.open(activity, BaseConfig.mingMyCollection);
                                }
                            }
                        }));
            }
        }
        // The settings entry is always added and always last, so setLastOne is set on it directly.
        MineServiceDto setDataDto = new MineServiceDto(isTheme1 ? R.mipmap.mine_set : R.mipmap.mine_set_ultrax,
                ActivityCompat.getString(activity.getBaseContext(), R.string.set_set), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MineSetActivity40.open(activity);
            }
        });
        if (mainViewModel != null) {
            // haveNewAppVersion is unboxed, so it needs a value whenever mainViewModel is given; a
            // new version puts -1 into the badge instead of a count.
            boolean havaNewAppVersion = mainViewModel.haveNewAppVersion.getValue();
            if (havaNewAppVersion) {
                setDataDto.setTopNumber(-1);
            }
        }
        setDataDto.setLastOne(true);
        serviceDtos.add(setDataDto);
        return serviceDtos;
    }
}
