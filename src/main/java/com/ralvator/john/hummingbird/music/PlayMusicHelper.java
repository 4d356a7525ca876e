/*
 * Static helper that starts two SDKs, only when HawkUtil reports the policy agreed and the
 * application reports being in China. initMiguPlaySdk initialises the player service and turns its
 * play-change, stop and error callbacks into MUSIC_CHANGE_AUTO event-bus posts that song screens
 * such as MySongsActivity consume. initMiguSdk sets the device serial and keys, then chains
 * deviceStatus to deviceActive or deviceLogin, which update the static activted and logined flags
 * and post event 531. It then calls pushUseTime, which uploads a usage value and shares the static
 * time and times fields with its callback.
 */
package com.ralvator.john.hummingbird.music;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.ralvator.john.hummingbird.base.AppApplication;
import com.ralvator.john.hummingbird.impl2.LoginImpl2;
import com.ralvator.library.constant.EventBusConst;
import com.ralvator.library.constant.EventCenter;
import com.ralvator.library.db.SongBean;
import com.ralvator.library.utils.HawkUtil;
import com.ralvator.sciencemirror.dots.SongEventBean;
import com.rich.homeplatformlibrary.bean.ContentSection;
import com.rich.homeplatformlibrary.bean.DeviceStatusDataResult;
import com.rich.homeplatformlibrary.bean.Result;
import com.rich.homeplatformlibrary.sdk.MiguAmberHttpClientManager;
import com.rich.homeplatformlibrary.sdk.MiguHomeHttpClientManager;
import com.rich.homeplatformlibrary.sdk.MiguHomeSDK;
import com.rich.homeplatformlibrary.sdk.ResultCallback;
import com.rich.player.sdk.IPlayEventListener6;
import com.rich.player.sdk.InitPlayerServiceCallback;
import com.rich.player.sdk.PlayMusicClient;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import utils.WindowUtil;

public class PlayMusicHelper {

    private static String TAG = PlayMusicHelper.class.getSimpleName();
    private static String appkey_tmp = "YOUR_MIGU_APP_KEY";
    private static String key_tmp = "YOUR_MIGU_KEY";
    /**
     * Filled from LoginImpl2.getMacForMigu in initMiguSdk; an empty value stops that setup before
     * the SDK is initialised.
     */
    private static String sn_temp = "";
    /**
     * These three flags are written only by the callbacks below and read elsewhere. They start
     * false on every process start.
     */
    public static boolean logined = false;
    public static boolean activted = false;
    public static boolean service_init = false;

    public static void initMiguPlaySdk() {
        if (HawkUtil.getAgreenPolicy() && AppApplication.getInstance().getIsInChina()) {
            // service_init becomes true only when the callback's second argument equals "success";
            // any other value sets it false.
            PlayMusicClient.getInstance().init(AppApplication.getInstance(),true).setInitCallback(new InitPlayerServiceCallback() {
                @Override
                public void callback(String s, String s1) {
                    try {
                        if ("success".equals(s1)) {
                            service_init = true;
                        } else {
                            service_init = false;
                        }
                    } catch (Exception e) {
                    }
                }
            });

            // Of the listener's callbacks, only onPlayChange, onStopPlay and onPlayError act.
            PlayMusicClient.getInstance().registerPlayEventListener(new IPlayEventListener6() {

                @Override
                public void onBufferChange(String status) {
                }

                @Override
                public void onPlayListReSet(String msg) {

                }

                @Override
                public void onStopAndClear() {

                }

                @Override
                public void onResumePlay() {

                }

                @Override
                public void onPlayModeCustom(int playModel) {

                }

                @Override
                public void onPreChange() {

                }

                @Override
                public void onPlayChange() {
                    int pos = PlayMusicClient.getInstance().getPlayPos();
                    LinkedList<ContentSection> songBeans = PlayMusicClient.getInstance().getPlayingMusic();
                    // Guards the queue lookup: a null queue or a position outside 0..size-1 posts
                    // nothing.
                    if (null == songBeans || pos < 0 || pos >= songBeans.size()) {
                        return;
                    }
                    ContentSection contentSection = songBeans.get(pos);
                    String songId = contentSection.getContentId();
                    String localPath = contentSection.getLocalPath();
                    // When playingMark already equals the current song's id or local path, no
                    // event is posted, so repeated change callbacks for the same track stay
                    // silent.
                    if (!TextUtils.isEmpty(WindowUtil.playingMark)) {
                        if (WindowUtil.playingMark.equals(songId) || WindowUtil.playingMark.equals(localPath)) {
                            return;
                        }
                    }
                    List<SongBean> songBeanList = new ArrayList<>();
                    // The whole player queue is converted, not just the current track. Each
                    // SongBean gets number -1 and the track's local path.
                    for (int i = 0; i < songBeans.size(); i++) {
                        ContentSection contentSection1 = songBeans.get(i);
                        String singerName = MusicUtils.getSingerNameByContentSection(contentSection1);
                        SongBean songBean = new SongBean(contentSection1.getContentName(), "", false, singerName, contentSection1.getContentId(), contentSection1.getContentType(), -1);
                        songBean.setLocalMp3Url(contentSection1.getLocalPath());
                        songBeanList.add(songBean);
                    }
                    // The type depends only on the current track: an empty local path gives
                    // "LINE", anything else "LOCAL".
                    String playingMusic_type = "LOCAL";
                    if (TextUtils.isEmpty(localPath)) {
                        playingMusic_type = "LINE";
                    }
                    SongEventBean songEventBean = new SongEventBean(songBeanList, playingMusic_type);
                    // The index is the position in the player's queue. Subscribers compare it with
                    // their own row positions.
                    songEventBean.setIndex(pos);
                    EventBus.getDefault().post(new EventCenter<>(EventBusConst.MUSIC_CHANGE_AUTO, songEventBean));
                }

                @Override
                public void onStopPlay() {
                    // Posted only while a song is marked as playing. The empty list with index -1
                    // tells subscribers to clear every playing flag.
                    if (!TextUtils.isEmpty(WindowUtil.playingMark)) {
                        SongEventBean songEventBean = new SongEventBean(new ArrayList<SongBean>(), "");
                        songEventBean.setIndex(-1);
                        EventBus.getDefault().post(new EventCenter<>(EventBusConst.MUSIC_CHANGE_AUTO, songEventBean));
                    }

                }

                @Override
                public void onPlaying() {

                }

                @Override
                public void onPlayPause() {

                }

                @Override
                public void onPlayError(String errorMsg, String errorCode) {
                    // Shows a toast, then posts the same clearing event as onStopPlay, with type
                    // "LOCAL".
                    Toast.makeText(AppApplication.getInstance(), "播放器异常", Toast.LENGTH_LONG).show();
                        if (!TextUtils.isEmpty(WindowUtil.playingMark)) {
                            List<SongBean> songBeans = new ArrayList<>();
                            SongEventBean songEventBean = new SongEventBean(songBeans, "LOCAL");
                            songEventBean.setIndex(-1);
                            EventBus.getDefault().post(new EventCenter<>(EventBusConst.MUSIC_CHANGE_AUTO, songEventBean));
                        }

                }

                @Override
                public void onPlayListEnd() {

                }

                @Override
                public void onSeekComplete(String desc) {

                }

                @Override
                public void onOtherMessage(String s, String s1) {

                }
            });
        }
    }




    /**
     * time holds the value waiting to be uploaded. times holds the list read from
     * HawkUtil.getAppUseTime; pushUseTime and its callbacks share both.
     */
    static int time = 0;
    static List<Integer> times = new ArrayList<>();

    /**
     * Does nothing without policy agreement, the in-China flag and a non-empty serial. pushType 0
     * uploads the value 60. Any other pushType passes 0, so pushUseTime falls back to the first
     * stored value.
     */
    public  static void initMiguSdk(int pushType) {
        if (HawkUtil.getAgreenPolicy() && AppApplication.getInstance().getIsInChina()) {
            sn_temp = LoginImpl2.getMacForMigu();
            if (TextUtils.isEmpty(sn_temp)) {
                return;
            }
            MiguHomeSDK.getInstance().setSn(sn_temp).setAppKey(appkey_tmp).setKey(key_tmp).init(AppApplication.getInstance());
            deviceStatus();
            if (pushType == 0) {
                pushUseTime(60);
            } else {
                pushUseTime(0);
            }
        }

    }
    private static void deviceStatus() {
        MiguHomeHttpClientManager.deviceStatus(new ResultCallback<DeviceStatusDataResult>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(DeviceStatusDataResult result) {
                if (null != result && "000000".equals(result.getCode())) {
                    // Status 1 triggers activation. Status 3 marks the device activated and logs
                    // in only if the result says it is not logged in. Other statuses change
                    // nothing.
                    int deviceStatus = result.getData().getDeviceStatus();
                    if (deviceStatus == 1) {
                        deviceActive();
                    } else if (deviceStatus == 3) {
                        activted = true;
                        logined = result.getData().isLogined();
                        if (!logined) {
                            deviceLogin();
                        }
                    }

                }
            }

            @Override
            public void onFailed(String errorCode, String errorMsg) {
                Log.e(TAG, errorCode + " " + errorMsg);
                try {
                    if (!TextUtils.isEmpty(errorMsg)) {
                        // A failure whose message contains "100001" or the given text also
                        // triggers activation. Other failures are only logged.
                        if (errorMsg.contains("100001") || errorMsg.contains("设备不存在")) {
                            deviceActive();
                        }
                    }
                } catch (Exception e) {

                }

            }
        });
    }

    private static void deviceActive() {
        MiguHomeHttpClientManager.deviceActivate(null, null, null, new ResultCallback<Result>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(Result result) {
                Log.e(TAG, "激活成功");
                // The log line is written for every success callback, but event 531 and the
                // activted flag happen only for code "000000".
                if ("000000".equals(result.getCode())) {
                    EventBus.getDefault().post(new EventCenter<>(531));
                    activted = true;
                }
            }

            @Override
            public void onFailed(String errorCode, String errorMsg) {
                Log.e(TAG, "激活失败" + errorCode + errorMsg);
            }
        });
    }


    private static void deviceLogin() {
        MiguHomeHttpClientManager.deviceLogin(null, null, new ResultCallback<Result>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(Result result) {
                // On code "000000", sets logined and posts the same event 531 used after
                // activation.
                if ("000000".equals(result.getCode())) {
                    logined = true;
                    EventBus.getDefault().post(new EventCenter<>(531));
                }

            }

            @Override
            public void onFailed(String errorCode, String errorMsg) {

            }
        });
    }

    /**
     * A positive argument replaces time. Otherwise, when time is 0 or below, the stored list is
     * loaded and its first entry used. For example, pushUseTime(0) with stored [120, 45] uploads
     * 120. With nothing stored and time at 0, nothing is uploaded.
     */
    public static void pushUseTime(int pushtime) {
        if (pushtime > 0) {
            time = pushtime;
        }
        if (time <= 0) {
            times = HawkUtil.getAppUseTime();
            if (times != null && times.size() > 0) {
                time = times.get(0);
            }
        }
        // The value is copied into a local before the request, so the upload argument is fixed
        // even though the callbacks later reset time.
        int pushTime = time;
        if (pushTime > 0) {
            try {
                MiguAmberHttpClientManager.uploadEventUserUse(pushTime, new ResultCallback<Result>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish() {
                        // time goes back to 0 in onFinish, onSuccess and onFailed, so the next
                        // call with 0 reads from storage again.
                        time = 0;
                    }

                    @Override
                    public void onSuccess(Result result) {
                        try {
                            if ("000000".equals(result.getCode()) && PlayMusicHelper.times != null && PlayMusicHelper.times.contains(time)) {
                                // The cast to Object makes List.remove delete by value, not by
                                // index. With times [60, 30] and time 30, the list becomes [60],
                                // which is then saved back through HawkUtil.
                                PlayMusicHelper.times.remove((Object) time);
                                HawkUtil.setAppUseTime(PlayMusicHelper.times);
                            }
                            time = 0;
                        } catch (Exception e) {

                        }

                    }

                    @Override
                    public void onFailed(String errorCode, String errorMsg) {
                        time = 0;
                    }
                });
            } catch (Exception e) {

            }

        }
    }
}
