/*
 * Drives one Android MediaPlayer through a queue of ContentSection items. A play call records the
 * song, resolves its play URLs (through a content-detail request for non-local items, or directly
 * for local ones) and posts playOneMusic to PlayMsgCenter. playOneMusic updates the queue, picks a
 * URL by tone quality, takes audio focus and hands the URL to setDataSourceImpl. The player's
 * prepared, completion and error listeners then start sound, report listening time, advance with
 * next, or retry on a fresh player. The flags isPrepared, isInited, isStopInvoke, isPauseInvoke
 * and isFirstStart are shared across these paths and with the audio-focus and phone-call
 * listeners, and they decide whether a late callback may still start sound. The queue and current
 * index are written to SharedPreferences so initPlayListFromCache can restore them.
 */
package com.rich.player.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.rich.gson.reflect.TypeToken;
import com.rich.homeplatformlibrary.bean.AudioDetailDataResult;
import com.rich.homeplatformlibrary.bean.BookDetailDataResult;
import com.rich.homeplatformlibrary.bean.ContentSection;
import com.rich.homeplatformlibrary.bean.SongDetailResult;
import com.rich.homeplatformlibrary.sdk.MiguHomeHttpClientManager;
import com.rich.homeplatformlibrary.sdk.ResultCallback;
import com.rich.player.asynplay.ClickUtil;
import com.rich.player.asynplay.GsonUtil;
import com.rich.player.asynplay.PlayMsgCenter;
import com.rich.player.clientmsgcenter.MessageHandler;
import com.rich.player.init.PlayMusicModuleInit;
import com.rich.player.sdk.PlayMusicClient;
import com.rich.player.upload.UploadManager;

import java.io.IOException;
import java.util.Collection;
import java.util.LinkedList;
import java.util.Stack;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Its methods are reached from client calls, network callbacks, tasks run by PlayMsgCenter and
 * MediaPlayer listeners. Only the list-editing methods and next/preSong are synchronized, so the
 * volatile flags carry most of the coordination between those paths.
 */
public class IPlayImpl implements IPlay<ContentSection> {

    private static final String TAG = "IPlayImpl";
    /**
     * reportInfo skips a play span of 5000 ms or less.
     */
    private final int minTime = 5000;  //5s
    /**
     * reportInfo also skips a span of 24 hours or more, giving an upload window of (5 s, 24 h).
     */
    private final int maxTime = 24 * 60 * 60 * 1000;  // 24 hour
    /**
     * Passed to setAudioStreamType each time setDataSourceImpl runs, so a change made through
     * setAudioStreamTypeByUser only applies from the next source set.
     */
    private int audioType = AudioManager.STREAM_MUSIC;

    /**
     * setDataSourceImpl's IllegalStateException retry and onErrorListener replace this with a new
     * MediaPlayer, so code reads the field each time rather than keeping a reference to the
     * player.
     */
    private volatile MediaPlayer curMediaPlayer = new MediaPlayer();
    //播放模式
    private static final int MODE_ENDLESS_LOOP = 0;

    /**
     * With this mode an automatic advance replays the song at curPos; only a user-triggered next
     * or preSong moves the index.
     */
    private static final int MODE_SINGLE = 1;

    /**
     * With this mode next picks a random index, and preSong steps back through the prePlaySong
     * history.
     */
    private static final int MODE_RANDOM = 2;

    /**
     * With this mode an automatic next at the last index sends sendMusicListPlayEnd instead of
     * wrapping, and an automatic preSong at index 0 does nothing.
     */
    public static final int MODE_LIST_LOOP_ONCE = 3;  //列表播放一次

    /**
     * With this mode next and preSong choose no song; they only send sendPlayModeCustom with 0 for
     * next and 1 for previous.
     */
    public static final int MODE_CUSTOM = 4;

    /**
     * setRepeatMode stores any int unchecked; an unknown value takes the default branches, where
     * next and preSong replay the song at curPos.
     */
    private volatile int playMode = MODE_ENDLESS_LOOP;    //播放模式
    /**
     * play(list, ...) and initPlayListFromCache replace this list wholesale, and getPlayingMusic
     * returns the same object, so outside holders see and can change the live queue.
     */
    private LinkedList<ContentSection> musicInfos = new LinkedList<>();//要播放的歌曲列表
    private ContentSection curMusic;//当前播放的歌曲
    /**
     * Index into musicInfos, set by playOneMusic, next, preSong and the restore and reorder
     * methods; stop sets it to -1.
     */
    private int curPos = 0;//当前歌曲在列表中位置

    /**
     * Each setDataSourceImpl that accepts a source pushes curPos here; preSong in MODE_RANDOM pops
     * it to go back. It is cleared when play(list, ...) installs a new queue, because the stored
     * indices refer to the old list.
     */
    private Stack<Integer> prePlaySong = new Stack<>();
    /**
     * True only from onPrepared until the next reset, stop or error; the getters, seek and play()
     * use it to decide whether the player may be queried or started.
     */
    private volatile boolean isPrepared = false;//歌曲是否准备完毕
    /**
     * True once setDataSource succeeded but before prepare finishes (and after stopPlayMusic stops
     * a prepared player), which lets pause, stop and the focus listener reset a player that is
     * still preparing.
     */
    private volatile boolean isInited = false;  //歌曲是否完成初始化

    /**
     * Cleared by the first play call. While it is set, onPrepared returns without starting and the
     * phone listener does not resume on call end.
     */
    private volatile boolean isFirstStart = true;//是否第一次启动播放器
    //音频焦点
    private AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener;
    //音频管理
    private AudioManager audioManager;
    //上下文
    private Context context;

    /**
     * Start time of the current play span, set in onPrepared just before start.
     */
    private long mStartPlayTime;
    /**
     * Song whose span began at mStartPlayTime; onPrepared reports it before moving to the next
     * song.
     */
    private ContentSection mStartPlayMusic;
    /**
     * Time of the last reportInfo call for a non-local song, whether or not it uploaded; used for
     * the 5 s spacing.
     */
    private long mLastUploadTime;

    /**
     * When false no focus listener or AudioManager is created and focus is never requested.
     */
    private volatile boolean isListening;

    /**
     * Whether this player believes it holds audio focus; requestAudioFocus is only called while
     * this is false. A transient loss and releaseAudioFocus clear it.
     */
    private boolean isGetFouces = false;

    /**
     * Set by stop, stopPlayMusic and removing the current song, cleared by the play calls and
     * resumePlayMusic. Network callbacks, playOneMusic and onPrepared return early while it is set.
     */
    private volatile boolean isStopInvoke = false;

    /**
     * Set by pause and cleared by the play calls, by resumePlayMusic's prepare path and by the -38
     * branch after a stop. While set, network callbacks, playOneMusic and onPrepared return before
     * starting, and regaining focus does not resume.
     */
    private volatile boolean isPauseInvoke = false;


    /**
     * The one pending playOneMusic task. Every new request removes the previous one from
     * PlayMsgCenter before posting, so a request still waiting in the queue is dropped in favour
     * of the newer one.
     */
    private Runnable playRunable;


    /**
     * Set only when a transient or duck loss actually paused or reset the player; AUDIOFOCUS_GAIN
     * resumes only when it is set, then clears it.
     */
    private boolean isAudioFocesChange = false;

    /**
     * Holds the queue as JSON under "list" and the index under "pos".
     */
    private SharedPreferences sharedPreferences;


    /**
     * @param context     上下文
     * @param isListening 是否监听音频焦点
     */
    public IPlayImpl(Context context, boolean isListening) {
        this.context = context;
        this.isListening = isListening;
        // Without this call audioManager stays null, and play paths skip focus handling because
        // isListening is false.
        if (isListening) {
            createAudioFocusListener();
        }
        // Call-state events pause and resume playback through PhoneListener; release unregisters
        // it with LISTEN_NONE.
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            phoneListener = new PhoneListener(context);
            telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
        }


        sharedPreferences = context.getSharedPreferences("PLAYLIST", Context.MODE_PRIVATE);
    }


    /**
     * 创建音频焦点
     */
    private void createAudioFocusListener() {
        // The listener created here is the one handed to requestAudioFocus and abandonAudioFocus,
        // so both use the same object.
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        onAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
                Log.e("AudioFocus", focusChange + "");
                Log.e("AudioFocus", isAudioFocesChange + "");
                switch (focusChange) {

                    // pause() sets isPauseInvoke, and isAudioFocesChange is not set on this path,
                    // so a later gain does not restart sound; only an explicit play call does.
                    // Focus is abandoned at once.
                    case AudioManager.AUDIOFOCUS_LOSS://失去焦点（一般是打断）
                        pause();
                        releaseAudioFocus();
                        break;
                    // The player is paused directly rather than through pause(), so isPauseInvoke
                    // stays false and AUDIOFOCUS_GAIN may resume it. A player still preparing is
                    // reset instead, which drops its source; the gain branch needs isPrepared, so
                    // that case is not restarted on gain.
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT://短暂失去焦点
                    case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE:
                        isGetFouces = false;
                        try {
                            if (curMediaPlayer != null && isPrepared && curMediaPlayer.isPlaying()) {
                                curMediaPlayer.pause();
                                MessageHandler.sendMusicPauseMsg();
                            } else if (curMediaPlayer != null && !isPrepared && isInited) {
                                curMediaPlayer.reset();
                                isPrepared = false;
                                isInited = false;
                                MessageHandler.sendMusicPauseMsg();
                            } else {
                                // Nothing was playing or preparing, so isAudioFocesChange is left
                                // unchanged and a later gain does nothing.
                                return;
                            }

                            isAudioFocesChange = true;
                        } catch (Exception e) {
                            MessageHandler.sendMusicOtherMsg("internal player engine has not been initialized or has been released");
                        }
                        break;
                    // Handled the same way as a transient loss: playback is paused, not lowered in
                    // volume.
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK://减低音量
                    case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                        isGetFouces = false;
                        try {
                            if (curMediaPlayer != null && isPrepared && curMediaPlayer.isPlaying()) {
                                curMediaPlayer.pause();
                                MessageHandler.sendMusicPauseMsg();
                            } else if (curMediaPlayer != null && !isPrepared && isInited) {
                                curMediaPlayer.reset();
                                isPrepared = false;
                                isInited = false;
                                MessageHandler.sendMusicPauseMsg();
                            } else {
                                return;
                            }

                            isAudioFocesChange = true;
                        } catch (Exception e) {
                            MessageHandler.sendMusicOtherMsg("internal player engine has not been initialized or has been released");
                        }
                        break;
                    // Resumes through play() only if a transient loss paused the player, no stop
                    // came in since, the player is still prepared and the user did not pause. The
                    // flag is cleared in every case.
                    case AudioManager.AUDIOFOCUS_GAIN://重新获得焦点（一般是获得系列（恢复））
                        if (isAudioFocesChange) {
                            if (!isStopInvoke) {
                                if (isPrepared && !isPauseInvoke) {
                                    play();
                                }

                            }
                            isAudioFocesChange = false;
                        }

                        break;
                }
            }
        };
    }

    /**
     * Non-local items are routed by contentType: 1 to getAudioDetail, 2 to getSongDetail, 3 to
     * getBookDetail. Any other type starts no request and sends no message. Local items skip the
     * network and post playOneMusic directly.
     */
    private void checkMusicListenUrl(final ContentSection musicInfo, final boolean isAdd, int pos) {

        if (!musicInfo.isLocal()) {
            int contentType = musicInfo.getContentType();
            if (contentType == 1) {
                getAudioDetail(musicInfo, isAdd);
            } else if (contentType == 2) {
                getSongDetail(musicInfo, isAdd);
            } else if (contentType == 3) {
                getBookDetail(musicInfo, isAdd);
            }


        } else {

            // Drops a playOneMusic still waiting in PlayMsgCenter, so only the latest request
            // runs.
            if (playRunable != null) {
                PlayMsgCenter.getInstance().remove(playRunable);
            }
            playRunable = new Runnable() {
                @Override
                public void run() {
                    playOneMusic(musicInfo, isAdd);
                }
            };

            PlayMsgCenter.getInstance().post(playRunable);


        }


    }

    /**
     * Requests details by parent id and content index. On success the returned section's fields
     * are copied into musicInfo in place, so the object already in the queue or held as curMusic
     * gains the play URLs before playOneMusic reads them.
     */
    private void getAudioDetail(final ContentSection musicInfo, final boolean isAdd) {

        MiguHomeHttpClientManager.contentAudioDetail(musicInfo.getParentContentId(), 1, musicInfo.getContentIndex(), new ResultCallback<AudioDetailDataResult>() {
            @Override
            public void onFailed(String code, String failedInfo) {
                // Error code "3" marks a failed request; the id reported is curMusic's, which play
                // set to this song unless a newer play call came in meanwhile.
                MessageHandler.sendMusicErrorMsg(errorMsgToJSON(curMusic != null ? curMusic.getContentId() : "", "get play url failed! code:" + code + ";failedInfo:" + failedInfo, "3"));

            }

            @Override
            public void onStart() {
                Log.e("stopPlay", "onStart=" + isStopInvoke);
            }

            @Override
            public void onSuccess(AudioDetailDataResult data) {
                try {
                    Log.e("stopPlay", "onSuccess=" + isStopInvoke);
                    Log.e("stopPlay", "picsize=" + PlayMusicModuleInit.getInstance().getPicSize().getSize());
                    // A stop or pause that arrived while the request was in flight discards the
                    // result without playing.
                    if (isStopInvoke) {
                        return;
                    }
                    if (isPauseInvoke) {
                        return;
                    }

                    // Emptiness is tested on the returned section's content id; an empty value is
                    // reported with code "1".
                    String playUrl = data.getData().getContentSection().getContentId();
                    if (TextUtils.isEmpty(playUrl)) {
                        MessageHandler.sendMusicErrorMsg(errorMsgToJSON(curMusic != null ? curMusic.getContentId() : "", "get play url failed,missing permissions;", "1"));
                        return;
                    }

                    // Copies field by field into the existing object rather than swapping it, so
                    // indexOf lookups that use equals on the queue still find it.
                    ContentSection cur = data.getData().getContentSection();
                    musicInfo.setAlbum(cur.getAlbum());
                    musicInfo.setCollectFlag(cur.getCollectFlag());
                    musicInfo.setContentId(cur.getContentId());
                    musicInfo.setContentIndex(cur.getContentIndex());
                    musicInfo.setContentName(cur.getContentName());
                    musicInfo.setContentPackageId(cur.getContentPackageId());
                    musicInfo.setContentType(cur.getContentType());
                    musicInfo.setDuration(cur.getDuration());
                    musicInfo.setLrcUrl(cur.getLrcUrl());
                    musicInfo.setLyricAuthor(cur.getLyricAuthor());
                    musicInfo.setParentContentId(cur.getParentContentId());
                    musicInfo.setPic(cur.getPic());
                    musicInfo.setPlayBqUrl(cur.getPlayBqUrl());
                    musicInfo.setPlayHqUrl(cur.getPlayHqUrl());
                    musicInfo.setPlaySqUrl(cur.getPlaySqUrl());
                    musicInfo.setPlayUrl(cur.getPlayUrl());
                    musicInfo.setSinger(cur.getSinger());
                    musicInfo.setSongAuthor(cur.getSongAuthor());
                    musicInfo.setTag(cur.getTag());


                    if (playRunable != null) {
                        PlayMsgCenter.getInstance().remove(playRunable);
                    }
                    playRunable = new Runnable() {
                        @Override
                        public void run() {
                            playOneMusic(musicInfo, isAdd);
                        }
                    };

                    // During rapid requests the task is delayed 800 ms, so a quick series of taps
                    // collapses into the last one, because each newer request removes the pending
                    // task.
                    if (ClickUtil.isFastClick()) {
                        PlayMsgCenter.getInstance().postDelay(playRunable, 800);
                    } else {
                        PlayMsgCenter.getInstance().post(playRunable);
                    }


                    Log.e(TAG, "checkMusicListenUrl" + Thread.currentThread().getName() + "--" + Thread.currentThread().getId());

                } catch (NullPointerException e) {
                    Log.e(TAG, "checkMusicListenUrl" + Thread.currentThread().getName() + "--" + e.getMessage());
                    MessageHandler.sendMusicErrorMsg(errorMsgToJSON(curMusic != null ? curMusic.getContentId() : "", "get play url failed,use copyrightid get the play url;", "2"));
                    return;
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }


    /**
     * Looks up by the item's own content id and tests the returned play URL for emptiness; the
     * rest mirrors getAudioDetail.
     */
    private void getSongDetail(final ContentSection musicInfo, final boolean isAdd) {

        MiguHomeHttpClientManager.contentSongDetail(musicInfo.getContentId(), 2, new ResultCallback<SongDetailResult>() {
            @Override
            public void onFailed(String code, String failedInfo) {
                MessageHandler.sendMusicErrorMsg(errorMsgToJSON(curMusic != null ? curMusic.getContentId() : "", "get play url failed! code:" + code + ";failedInfo:" + failedInfo, "3"));

            }

            @Override
            public void onStart() {
                Log.e("stopPlay", "onStart=" + isStopInvoke);
            }

            @Override
            public void onSuccess(SongDetailResult data) {
                try {
                    Log.e("stopPlay", "onSuccess=" + isStopInvoke);
                    Log.e("stopPlay", "picsize=" + PlayMusicModuleInit.getInstance().getPicSize().getSize());
                    // A stop or pause during the request drops the result.
                    if (isStopInvoke) {
                        return;
                    }
                    if (isPauseInvoke) {
                        return;
                    }
                    // An empty play URL is reported with code "1" and nothing plays.
                    String playUrl = data.getData().getPlayUrl();
                    if (TextUtils.isEmpty(playUrl)) {
                        MessageHandler.sendMusicErrorMsg(errorMsgToJSON(curMusic != null ? curMusic.getContentId() : "", "get play url failed,missing permissions;", "1"));
                        return;
                    }

                    // The returned object is the section itself, not wrapped in getContentSection
                    // as in the other two lookups.
                    ContentSection cur = data.getData();
                    musicInfo.setAlbum(cur.getAlbum());
                    musicInfo.setCollectFlag(cur.getCollectFlag());
                    musicInfo.setContentId(cur.getContentId());
                    musicInfo.setContentIndex(cur.getContentIndex());
                    musicInfo.setContentName(cur.getContentName());
                    musicInfo.setContentPackageId(cur.getContentPackageId());
                    musicInfo.setContentType(cur.getContentType());
                    musicInfo.setDuration(cur.getDuration());
                    musicInfo.setLrcUrl(cur.getLrcUrl());
                    musicInfo.setLyricAuthor(cur.getLyricAuthor());
                    musicInfo.setParentContentId(cur.getParentContentId());
                    musicInfo.setPic(cur.getPic());
                    musicInfo.setPlayBqUrl(cur.getPlayBqUrl());
                    musicInfo.setPlayHqUrl(cur.getPlayHqUrl());
                    musicInfo.setPlaySqUrl(cur.getPlaySqUrl());
                    musicInfo.setPlayUrl(cur.getPlayUrl());
                    musicInfo.setSinger(cur.getSinger());
                    musicInfo.setSongAuthor(cur.getSongAuthor());
                    musicInfo.setTag(cur.getTag());


                    if (playRunable != null) {
                        PlayMsgCenter.getInstance().remove(playRunable);
                    }
                    playRunable = new Runnable() {
                        @Override
                        public void run() {
                            playOneMusic(musicInfo, isAdd);
                        }
                    };

                    // Rapid requests are delayed 800 ms so only the last one survives.
                    if (ClickUtil.isFastClick()) {
                        PlayMsgCenter.getInstance().postDelay(playRunable, 800);
                    } else {
                        PlayMsgCenter.getInstance().post(playRunable);
                    }


                    Log.e(TAG, "checkMusicListenUrl" + Thread.currentThread().getName() + "--" + Thread.currentThread().getId());

                } catch (NullPointerException e) {
                    MessageHandler.sendMusicErrorMsg(errorMsgToJSON(curMusic != null ? curMusic.getContentId() : "", "get play url failed,use copyrightid get the play url;", "2"));
                    return;
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }


    /**
     * Same request shape as getAudioDetail (parent id plus content index) through
     * contentBookDetail, with the same copy and posting steps.
     */
    private void getBookDetail(final ContentSection musicInfo, final boolean isAdd) {

        MiguHomeHttpClientManager.contentBookDetail(musicInfo.getParentContentId(), 3, musicInfo.getContentIndex(), new ResultCallback<BookDetailDataResult>() {
            @Override
            public void onFailed(String code, String failedInfo) {
                MessageHandler.sendMusicErrorMsg(errorMsgToJSON(curMusic != null ? curMusic.getContentId() : "", "get play url failed! code:" + code + ";failedInfo:" + failedInfo, "3"));

            }

            @Override
            public void onStart() {
                Log.e("stopPlay", "onStart=" + isStopInvoke);
            }

            @Override
            public void onSuccess(BookDetailDataResult data) {
                try {
                    Log.e("stopPlay", "onSuccess=" + isStopInvoke);
                    Log.e("stopPlay", "picsize=" + PlayMusicModuleInit.getInstance().getPicSize().getSize());
                    // A stop or pause during the request drops the result.
                    if (isStopInvoke) {
                        return;
                    }
                    if (isPauseInvoke) {
                        return;
                    }

                    // As in getAudioDetail, the emptiness test is on the returned section's
                    // content id.
                    String playUrl = data.getData().getContentSection().getContentId();
                    if (TextUtils.isEmpty(playUrl)) {
                        MessageHandler.sendMusicErrorMsg(errorMsgToJSON(curMusic != null ? curMusic.getContentId() : "", "get play url failed,missing permissions;", "1"));
                        return;
                    }

                    ContentSection cur = data.getData().getContentSection();
                    musicInfo.setAlbum(cur.getAlbum());
                    musicInfo.setCollectFlag(cur.getCollectFlag());
                    musicInfo.setContentId(cur.getContentId());
                    musicInfo.setContentIndex(cur.getContentIndex());
                    musicInfo.setContentName(cur.getContentName());
                    musicInfo.setContentPackageId(cur.getContentPackageId());
                    musicInfo.setContentType(cur.getContentType());
                    musicInfo.setDuration(cur.getDuration());
                    musicInfo.setLrcUrl(cur.getLrcUrl());
                    musicInfo.setLyricAuthor(cur.getLyricAuthor());
                    musicInfo.setParentContentId(cur.getParentContentId());
                    musicInfo.setPic(cur.getPic());
                    musicInfo.setPlayBqUrl(cur.getPlayBqUrl());
                    musicInfo.setPlayHqUrl(cur.getPlayHqUrl());
                    musicInfo.setPlaySqUrl(cur.getPlaySqUrl());
                    musicInfo.setPlayUrl(cur.getPlayUrl());
                    musicInfo.setSinger(cur.getSinger());
                    musicInfo.setSongAuthor(cur.getSongAuthor());
                    musicInfo.setTag(cur.getTag());


                    if (playRunable != null) {
                        PlayMsgCenter.getInstance().remove(playRunable);
                    }
                    playRunable = new Runnable() {
                        @Override
                        public void run() {
                            playOneMusic(musicInfo, isAdd);
                        }
                    };

                    // Rapid requests are delayed 800 ms so only the last one survives.
                    if (ClickUtil.isFastClick()) {
                        PlayMsgCenter.getInstance().postDelay(playRunable, 800);
                    } else {
                        PlayMsgCenter.getInstance().post(playRunable);
                    }


                    Log.e(TAG, "checkMusicListenUrl" + Thread.currentThread().getName() + "--" + Thread.currentThread().getId());

                } catch (NullPointerException e) {
                    MessageHandler.sendMusicErrorMsg(errorMsgToJSON(curMusic != null ? curMusic.getContentId() : "", "get play url failed,use copyrightid get the play url;", "2"));
                    return;
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }


    /**
     * 开始播放该音频
     */
    private void playOneMusic(ContentSection musicInfo, boolean isAdd) {
        // Runs as the PlayMsgCenter task posted by checkMusicListenUrl or a detail callback.
        String realPlayUrl;

        // With isAdd the song is found by equals or appended, for example queue [A,B] and C gives
        // [A,B,C] with curPos 2. Without isAdd the queue becomes just [C] with curPos 0.
        if (isAdd) {
            //查找在列表里是否包含
            int pos = musicInfos.indexOf(musicInfo);
            if (pos == -1) {
                musicInfos.add(musicInfo);
                pos = musicInfos.size() - 1;
            }
            curPos = pos;
        } else {
            musicInfos.clear();
            musicInfos.add(musicInfo);
            curPos = 0;
        }


        curMusic = musicInfo;
        // A local path takes priority over every network URL.
        if (!TextUtils.isEmpty(curMusic.getLocalPath())) {
            realPlayUrl = curMusic.getLocalPath();
        } else {

            // Falls back quality by quality and records the quality actually used. For example, a
            // user setting of SQ for a song that has only an HQ URL plays the HQ URL and sets the
            // current quality to HQ.
            PlayMusicClient.ToneQuality toneQuality = PlayMusicModuleInit.getInstance().getUserSetToneQuality();

            switch (toneQuality) {
                case NORMAL:
                    realPlayUrl = curMusic.getPlayUrl();
                    PlayMusicModuleInit.getInstance().setCurPlayMusicToneQuality(PlayMusicClient.ToneQuality.NORMAL);
                    break;
                case HQ:
                    if (!TextUtils.isEmpty(curMusic.getPlayHqUrl())) {
                        realPlayUrl = curMusic.getPlayHqUrl();
                        PlayMusicModuleInit.getInstance().setCurPlayMusicToneQuality(PlayMusicClient.ToneQuality.HQ);
                    } else {
                        realPlayUrl = curMusic.getPlayUrl();
                        PlayMusicModuleInit.getInstance().setCurPlayMusicToneQuality(PlayMusicClient.ToneQuality.NORMAL);
                    }
                    break;
                case SQ:
                    if (!TextUtils.isEmpty(curMusic.getPlaySqUrl())) {
                        realPlayUrl = curMusic.getPlaySqUrl();
                        PlayMusicModuleInit.getInstance().setCurPlayMusicToneQuality(PlayMusicClient.ToneQuality.SQ);
                    } else if (!TextUtils.isEmpty(curMusic.getPlayHqUrl())) {
                        realPlayUrl = curMusic.getPlayHqUrl();
                        PlayMusicModuleInit.getInstance().setCurPlayMusicToneQuality(PlayMusicClient.ToneQuality.HQ);
                    } else {
                        realPlayUrl = curMusic.getPlayUrl();
                        PlayMusicModuleInit.getInstance().setCurPlayMusicToneQuality(PlayMusicClient.ToneQuality.NORMAL);
                    }
                    break;
                // An unmatched quality value leaves the URL empty, which the check below reports.
                default:
                    realPlayUrl = "";
                    break;


            }
            // The message's object field carries "urlEmpty" and the message field the requested
            // quality name.
            if (TextUtils.isEmpty(realPlayUrl)) {
                MessageHandler.sendMusicErrorMsg(errorMsgToJSON(curMusic.getContentId(), toneQuality.toString(), "urlEmpty"));
                return;
            }
        }

        Log.e("AudioFocus", "playOneMusic() isGetFouces = " + isGetFouces);
        // Focus is requested before the stop and pause checks; if it is denied the method returns
        // with no message and nothing plays.
        if (isListening && !isGetFouces) {
            if (requestAudioFocus() == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                isGetFouces = true;
            } else {
                isGetFouces = false;
            }
            if (!isGetFouces) {
                return;
            }

        }

        // Checked again because a stop or pause may have arrived while this task waited in
        // PlayMsgCenter.
        if (isStopInvoke) {
            return;
        }

        if (isPauseInvoke) {
            return;
        }


        boolean ready = false;

        // A false result means the player did not accept the source, after setDataSourceImpl's own
        // retries.
        ready = setDataSourceImpl(curMediaPlayer, realPlayUrl);
        if (!ready) {

            // Skips forward up to the queue size before giving up. For example, with 3 songs the
            // failures move the count to 1, 2 and 3 through next(false), and the next failure
            // resets it to 0 and reports. onPrepared also resets it.
            if (playErrCount < musicInfos.size()) {
                playErrCount++;
                next(false);
            } else {
                playErrCount = 0;
                MessageHandler.sendMusicErrorMsg(errorMsgToJSON(curMusic != null ? curMusic.getContentId() : "", "play err , please check media source", ""));
            }

        }

    }

    /**
     * Counts consecutive source failures in playOneMusic; reset when a source prepares or the skip
     * limit is hit.
     */
    private int playErrCount = 0;

    private PhoneListener phoneListener;

    /**
     * Shared by setDataSourceImpl's IllegalStateException retries and onErrorListener's system and
     * unknown retries, so errors in one path use up attempts of the other until onPrepared resets
     * it.
     */
    private int illegalCount = 0;


    /**
     * 释放音频焦点
     */
    private void releaseAudioFocus() {
        // The flag is cleared even when there is no listener, so the next play call asks for focus
        // again.
        isGetFouces = false;
        if (audioManager != null && onAudioFocusChangeListener != null) {
            audioManager.abandonAudioFocus(onAudioFocusChangeListener);
        }
    }

    /**
     * 上报播放信息
     */
    private void reportInfo(ContentSection musicInfo) {
        // Local songs are never uploaded and do not move mLastUploadTime.
        if (musicInfo.isLocal()) {
            return;
        }


        long stopTime = System.currentTimeMillis();
        long tmp = stopTime - mStartPlayTime;

        // A call within 5 s of the previous one is skipped even if the previous one uploaded
        // nothing. For example, calls at 0 s, 4 s and 8 s skip the second and third, because each
        // is within 5 s of the call before it.
        if (stopTime - mLastUploadTime <= 5000) {

            // 两次上报间隔不超过5s

        } else {
            // For example, a span started at t and reported at t+3000 is skipped, while one
            // reported at t+60000 is uploaded.
            if (tmp <= minTime) {

                // 播放不到5秒钟不予上报

            } else if (tmp < maxTime) {
                // getDuration gives 0 unless the player is prepared; when called from onPrepared
                // the player already holds the newly prepared source, so that is the duration
                // passed.
                UploadManager.uploadMusicPlayInfo(musicInfo, "", "", mStartPlayTime, stopTime, getDuration());
            } else {
                // 播放大于24小时不予上报

            }

        }

        // Updated on every call that gets this far, uploaded or not, which restarts the 5 s
        // spacing.
        mLastUploadTime = stopTime;
    }

    /**
     * 请求音频焦点,请求成功的时候是 AudioManager.AUDIOFOCUS_REQUEST_GRANTED
     *
     * @return 0 or 1
     */
    private int requestAudioFocus() {
        // Returns 0 when no listener exists; callers compare the result with
        // AUDIOFOCUS_REQUEST_GRANTED.
        int requestCode = 0;
        if (audioManager != null && onAudioFocusChangeListener != null) {
            requestCode = audioManager.requestAudioFocus(onAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
        return requestCode;
    }

    /**
     * 保存当前位置
     */
    private void savePos() {
        // apply() writes asynchronously; only the index is saved here, and the list is saved by
        // savePlayList.
        sharedPreferences.edit().putInt("pos", curPos).apply();
    }

    /**
     * 设置多媒体数据
     */
    private boolean setDataSourceImpl(MediaPlayer mp, String url) {


        // Callers use the boolean result; an exception that is not caught below leaves this method
        // to the caller.
        try {
            Log.e(TAG, "setDataSourceImpl:" + Thread.currentThread().getName() + "--" + Thread.currentThread().getId());
            // Flags are cleared before reset so getters, seek and the focus listener treat the
            // player as unready during the switch.
            isPrepared = false;
            isInited = false;
            // reset returns a reused player to the idle state, the only state in which MediaPlayer
            // accepts setDataSource.
            mp.reset();
            Log.e(TAG, "player.reset():" + Thread.currentThread().getName() + "--" + Thread.currentThread().getId());
            //设置音频类型为播放音频


            mp.setAudioStreamType(audioType);
            // Content URIs are prepared synchronously on the calling thread, the completion
            // listener is registered after prepare returns, and no seek-complete listener is set
            // on this path.
            if (url.startsWith("content://")) {
                //内容URI
                mp.setDataSource(context, Uri.parse(url));
                isInited = true;
                //进行准备
                mp.setOnPreparedListener(onPreparedListener);
                mp.prepare();
                //注册完成监听
                mp.setOnCompletionListener(onCompletionListener);
            } else {
                //其他URI
                mp.setDataSource(url);
                isInited = true;
                //进行异步准备
                mp.setOnPreparedListener(onPreparedListener);
                mp.setOnCompletionListener(onCompletionListener);
                mp.setOnSeekCompleteListener(onSeekCompleteListener);
                // Preparation finishes later in onPreparedListener, which starts playback if no
                // stop or pause intervened.
                mp.prepareAsync();
            }
            // History is pushed and the change is announced only once the source was accepted.
            prePlaySong.add(curPos);
            MessageHandler.sendMusicChangeMsg();
        } catch (IOException e) {
            // Returning false lets playOneMusic skip to the next song.
            MessageHandler.sendMusicErrorMsg(errorMsgToJSON(curMusic != null ? curMusic.getContentId() : "", "the file path is not exists", ""));
            return false;
        } catch (IllegalArgumentException e) {
            MessageHandler.sendMusicErrorMsg(errorMsgToJSON(curMusic != null ? curMusic.getContentId() : "", "cookies are provided and the installed handler is not a CookieManager", ""));
            return false;
        } catch (IllegalStateException e) {
            e.printStackTrace();

            if (illegalCount >= 2) {
                MessageHandler.sendMusicErrorMsg(errorMsgToJSON(curMusic != null ? curMusic.getContentId() : "", "IllegalStateException:" + e.getMessage(), ""));
                illegalCount = 0;
                return false;
            } else {
                curMediaPlayer.release();
                curMediaPlayer = null;
                curMediaPlayer = new MediaPlayer();
                illegalCount++;
                return setDataSourceImpl(curMediaPlayer, url);
            }

        }
        //错误监听
        mp.setOnErrorListener(onErrorListener);
        //缓冲监听
        if (url.startsWith("http://") || url.startsWith("https://")) {
            mp.setOnBufferingUpdateListener(onBufferingUpdateListener);
        }
        return true;
    }

    /**
     * 播放完成的监听器
     */
    private MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // Reported under the song at curPos; any exception, such as an index out of range
            // after the queue changed, is logged and playback still advances.
            try {
                reportInfo(musicInfos.get(curPos));
            } catch (Exception e) {
                Log.e("reportInfo-line-833", "exception:" + e.getMessage());
            }
            // Cleared after reporting, so the move to the next song sees the player as not ready.
            isPrepared = false;
            isInited = false;

            if (musicInfos == null || musicInfos.size() <= 0) {
                return;
            }
            // Passes false, so MODE_SINGLE replays the song and MODE_LIST_LOOP_ONCE stops at the
            // end of the list.
            next(false);
        }
    };

    /**
     * Reused by errorMsgToJSON for every error message.
     */
    private ErrorMsg errorMsg;

    /**
     * A true return tells MediaPlayer the error is handled; false leaves it unhandled.
     */
    private MediaPlayer.OnErrorListener onErrorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            isPrepared = false;
            isInited = false;
            switch (what) {
                // Replaces the player and replays curMusic through the whole URL lookup, up to 5
                // times. When the count reaches 5 it is reset to 0 and false is returned without a
                // replay.
                case MediaPlayer.MEDIA_ERROR_SYSTEM:
                case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                    Log.e(TAG, "当前尝试次数：" + illegalCount);
                    curMediaPlayer.release();
                    curMediaPlayer = new MediaPlayer();
                    if (illegalCount >= 5) {
                        illegalCount = 0;
                        return false;
                    }
                    if (curMusic != null) {
                        play(curMusic, true);
                    }
                    illegalCount++;
                    return true;
                // Replaces the player and reports, with no retry and no advance.
                case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                    //媒体服务器死掉
                    curMediaPlayer.release();
                    curMediaPlayer = new MediaPlayer();
                    MessageHandler.sendMusicErrorMsg(errorMsgToJSON(curMusic != null ? curMusic.getContentId() : "", "MEDIA_ERROR_SERVER_DIED:service 异常退出", ""));
                    return true;
                // Outside a stop, the player is replaced and control falls through to the advance
                // message below.
                case -38:
                    // After a stop, this error is absorbed. The player is reset and the pause flag
                    // is cleared; the stop flag stays set until the next play call.
                    if (isStopInvoke) {
                        curMediaPlayer.reset();
                        isPauseInvoke = false;
                        isPrepared = false;
                        return true;
                    }
                    //是不适当的操作，会自动退出，这里要重新创建
                    curMediaPlayer.release();
                    curMediaPlayer = new MediaPlayer();
                    break;
                default:
                    // With one song, or in MODE_SINGLE, moving on would replay the same source, so
                    // playback stops on a fresh player with an error message.
                    if (musicInfos.size() <= 1 || playMode == MODE_SINGLE) {
                        MessageHandler.sendMusicErrorMsg(errorMsgToJSON(curMusic != null ? curMusic.getContentId() : "", "当前歌曲播放异常：" + what + "," + extra + ",停止播放", ""));
                        curMediaPlayer.release();
                        curMediaPlayer = new MediaPlayer();
                        return true;
                    }
                    break;
            }

            // Reached from the -38 branch outside a stop and from the default branch when more
            // songs exist. The false return leaves the error unhandled, which by MediaPlayer's
            // contract leads to the completion listener and its next(false).
            MessageHandler.sendMusicErrorMsg(errorMsgToJSON(curMusic != null ? curMusic.getContentId() : "", "当前歌曲播放异常:" + what + "," + extra + "，自动进入下一首", ""));
            Log.e(TAG, "Music Server Error what: " + what + " extra: " + extra);
            return false;
        }
    };

    /**
     * 当数据转换成功后,是否开始播放
     */
    private MediaPlayer.OnPreparedListener onPreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            // Any successful prepare clears both retry counters, even one that is not started
            // below.
            illegalCount = 0;
            playErrCount = 0;
            // A prepare that finishes before any play call, such as one begun by resumePlayMusic,
            // does not start sound.
            if (isFirstStart) {
                return;
            }
            Log.e("stopPlay", "OnPreparedListener=" + isStopInvoke);
            if (isStopInvoke) {
                return;
            }
            if (isPauseInvoke) {
                return;
            }

            // Set before reporting, so getDuration already reads the new source.
            isPrepared = true;
            try {
                // Called before mStartPlayTime is reset, so the span it measures runs from the
                // previous start and is reported under the song started then.
                if (mStartPlayMusic != null) {
                    reportInfo(mStartPlayMusic);
                }
            } catch (IndexOutOfBoundsException e) {
                Log.e("reportInfo-line-856", "exception:" + e.getMessage());
            }

            // Time and song are captured before start, opening the span the next report closes.
            mStartPlayTime = System.currentTimeMillis();
            mStartPlayMusic = curMusic;
            mp.start();
            MessageHandler.sendMusicPlayMsg();
            // Saves only the index; the list itself is saved when it is set or cleared.
            savePos();
        }
    };

    private MediaPlayer.OnSeekCompleteListener onSeekCompleteListener = new MediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(MediaPlayer mp) {
            // Registered only for non-content URIs.
            MessageHandler.sendMusicSeekCompleteMsg("complete");
        }
    };


    /**
     * 缓存进度
     */
    private MediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener = new MediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            // Sends the percentage as a string.
            MessageHandler.sendMusicBufferMsg(String.valueOf(percent));
        }
    };

    @Override
    public synchronized void addMusicListToPlayList(Collection<? extends ContentSection> musicInfos) {
        // Appends without changing curPos or curMusic; duplicates are allowed and indexOf then
        // finds the first one.
        this.musicInfos.addAll(musicInfos);
    }

    @Override
    public synchronized void addMusicToPlayList(ContentSection musicInfo) {
        // Appends to the end; curPos is unaffected.
        this.musicInfos.add(musicInfo);
    }

    public String errorMsgToJSON(String contentId, String msg, Object object) {
        // One ErrorMsg is reused and overwritten on each call; the returned JSON string is the
        // snapshot callers send.
        if (errorMsg == null) {
            errorMsg = new ErrorMsg();
        }
        errorMsg.setMsg(msg);
        errorMsg.setMusicId(contentId);
        errorMsg.setObject(object);
        return GsonUtil.bean2json(errorMsg, ErrorMsg.class);
    }

    @Override
    public long getCurPlayingTime() {
        long playTime;
        // Returns -1 while no source is prepared, unlike getDuration, which returns 0.
        if (curMediaPlayer != null && isPrepared) {
            playTime = curMediaPlayer.getCurrentPosition();
        } else {
            playTime = -1;
        }
        return playTime;
    }

    @Override
    public long getDuration() {
        long duration;
        // Returns 0 while no source is prepared; reportInfo passes this value to the upload.
        if (curMediaPlayer != null && isPrepared) {
            duration = curMediaPlayer.getDuration();
        } else {
            duration = 0;
        }
        return duration;
    }

    @Override
    public int getPlayPos() {
        int pos;
        // Computed with indexOf on curMusic, the first equal element, not read from curPos; -1
        // when nothing is current or the song is no longer queued.
        if (curMusic != null && musicInfos != null) {
            pos = musicInfos.indexOf(curMusic);
        } else {
            pos = -1;
        }
        return pos;
    }

    @Override
    public int getPlaySize() {
        // The -1 branch applies only if the list field were null; the constructor creates a list.
        return musicInfos != null ? musicInfos.size() : -1;
    }

    @Override
    public LinkedList<ContentSection> getPlayingMusic() {
        // The live queue, not a copy.
        return musicInfos;
    }

    @Override
    public int getRepeatMode() {
        // Whatever setRepeatMode stored.
        return playMode;
    }

    @Override
    public void initPlayListFromCache() {

        // An empty string is the default when nothing is cached, and cachePos defaults to -1.
        String json = sharedPreferences.getString("list", "");
        int cachePos = sharedPreferences.getInt("pos", -1);
        LinkedList<ContentSection> cacheList = (LinkedList<ContentSection>) GsonUtil.json2bean(json, new TypeToken<LinkedList<ContentSection>>() {
        }.getType());

        // The queue is replaced only by a non-empty cached list; an out-of-range saved index falls
        // back to 0.
        if (cacheList != null) {

            if (cacheList.size() > 0) {

                if (cachePos >= 0 && cachePos < cacheList.size()) {

                    curMusic = cacheList.get(cachePos);
                    curPos = cachePos;
                } else {
                    curPos = 0;
                    curMusic = cacheList.get(0);
                }


                // No player is prepared here; a later play() sees curMusic set and the player
                // unprepared, and starts it through play(curMusic, true).
                musicInfos = cacheList;
            }

        }


    }


    @Override
    public boolean isMusicLocal() {
        // False when nothing is current.
        return curMusic != null ? curMusic.isLocal() : false;
    }

    @Override
    public boolean isPlaying() {
        boolean ret;
        // MediaPlayer is queried only when prepared; an exception from the engine counts as not
        // playing.
        if (curMediaPlayer != null && isPrepared) {
            try {
                ret = curMediaPlayer.isPlaying();
            } catch (Exception e) {
                ret = false;
                MessageHandler.sendMusicOtherMsg("internal player engine has not been initialized or has been released");
            }
        } else {
            ret = false;
        }
        return ret;
    }

    @Override
    public boolean isPreparing() {
        // Returns isPrepared, so it is true once the source is ready, not while it is being
        // prepared.
        return isPrepared;
    }

    @Override
    public synchronized void next(boolean byUser) {
        // An empty queue ignores the request with no message.
        if (musicInfos.size() == 0) {
            return;
        }
        //列表循环一次
        if (playMode == MODE_LIST_LOOP_ONCE && curPos == musicInfos.size() - 1 && !byUser) {
            MessageHandler.sendMusicListPlayEnd();
            return;
        }

        // 0 tells the caller that next was asked for in custom mode.
        if (MODE_CUSTOM == playMode) {
            MessageHandler.sendPlayModeCustom(0);
            return;
        }

        // A single song is always replayed, whatever the mode.
        if (musicInfos.size() == 1) {
            curPos = 0;
            play(musicInfos.get(0), true);
            return;
        }
        switch (playMode) {
            case MODE_ENDLESS_LOOP://无限循环
            case MODE_LIST_LOOP_ONCE:
                // Position comes from indexOf on curMusic, so a song removed or moved since it
                // started restarts the list at 0. For example, 5 songs with the current one at 4
                // gives (4+1)%5 = 0.
                if (curMusic != null) {
                    int pos = musicInfos.indexOf(curMusic);
                    if (pos == -1) {
                        curPos = 0;
                    } else {
                        curPos = (pos + 1) % musicInfos.size();
                    }
                } else {
                    curPos = 0;
                }
                play(musicInfos.get(curPos), true);
                break;
            // An automatic advance keeps curPos, replaying the same song.
            case MODE_SINGLE://单曲播放
                //如果由用户触发该事件则将歌曲切换到下一首,否则切换到当前索引
                if (byUser) {
                    if (curMusic == null) {
                        curPos = 0;
                    } else {
                        int pos = musicInfos.indexOf(curMusic);
                        if (pos == -1) {
                            curPos = 0;
                        } else {
                            curPos = (pos + 1) % musicInfos.size();
                        }
                    }
                }
                play(musicInfos.get(curPos), true);
                break;
            case MODE_RANDOM://随机播放
                // round(random*(n-1)) yields 0..n-1 with the two end values half as likely. For
                // example, with n=4 the product lies in [0,3): 0 comes from [0,0.5) and 3 from
                // [2.5,3). The current song may be picked again.
                curPos = (int) Math.round(Math.random() * (musicInfos.size() - 1));
                play(musicInfos.get(curPos), true);
                break;
            // Unknown modes replay the song at curPos.
            default:
                play(musicInfos.get(curPos), true);
                break;
        }
    }

    @Override
    public void pause() {
        // Set first so URL lookups still in flight and queued playOneMusic tasks stop before
        // starting sound.
        isPauseInvoke = true;
        try {
            if (curMediaPlayer != null && isPrepared && curMediaPlayer.isPlaying()) {
                curMediaPlayer.pause();
                MessageHandler.sendMusicPauseMsg();
            } else if (curMediaPlayer != null && !isPrepared && isInited) {
                curMediaPlayer.reset();
                isPrepared = false;
                isInited = false;
                MessageHandler.sendMusicPauseMsg();
            }
        } catch (Exception e) {
            MessageHandler.sendMusicOtherMsg("internal player engine has not been initialized or has been released");
        }
    }

    @Override
    public void play() {
        // Clearing both flags lets pending callbacks go ahead again.
        isStopInvoke = false;
        isPauseInvoke = false;

        if (isFirstStart) {
            isFirstStart = false;
        }

        try {

            // Not prepared (never started, reset by pause, or stopped) means a full restart
            // through URL lookup, with isAdd true so the queue is kept.
            if (curMediaPlayer != null && curMusic != null && !isPrepared) {
                play(curMusic, true);
                return;
            }

            // A prepared, paused player resumes in place after getting focus; one that is already
            // playing is left alone.
            if (curMediaPlayer != null && isPrepared && !curMediaPlayer.isPlaying()) {
                Log.e("AudioFocus", "play() isGetFouces = " + isGetFouces);
                if (isListening && !isGetFouces) {
                    if (requestAudioFocus() == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                        isGetFouces = true;
                    } else {
                        isGetFouces = false;
                    }
                    if (!isGetFouces) {
                        return;
                    }
                }

                curMediaPlayer.start();
                MessageHandler.sendMusicPlayMsg();


            }

        } catch (Exception e) {
            MessageHandler.sendMusicOtherMsg("internal player engine has not been initialized or has been released");
        }


    }


    // 单首歌曲
    @Override
    public void play(ContentSection musicInfo, boolean isAdd) {

        // Flags are cleared before the null check, so even an empty request cancels an earlier
        // stop or pause.
        isStopInvoke = false;
        isPauseInvoke = false;
        if (isFirstStart) {
            isFirstStart = false;
        }
        if (musicInfo == null) {
            MessageHandler.sendMusicEmptyMsg();
            return;
        }
        // Set before the URL lookup, so getters and error messages already name the new song while
        // the previous one keeps sounding until setDataSourceImpl resets the player.
        curMusic = musicInfo;

        // The pre-change message goes out now; the change message follows only when
        // setDataSourceImpl accepts the source.
        MessageHandler.sendMusicPreChangeMsg();
        checkMusicListenUrl(musicInfo, isAdd, -1);

    }
    // 单首歌曲
    @Override
    public void play(ContentSection musicInfo, boolean isAdd, int pos) {

        // Behaves like play(musicInfo, isAdd), passing pos on to checkMusicListenUrl.
        isStopInvoke = false;
        isPauseInvoke = false;
        if (isFirstStart) {
            isFirstStart = false;
        }
        if (musicInfo == null) {
            MessageHandler.sendMusicEmptyMsg();
            return;
        }
        curMusic = musicInfo;

        MessageHandler.sendMusicPreChangeMsg();
        checkMusicListenUrl(musicInfo, isAdd, pos);

    }


    @Override
    public void play(LinkedList<ContentSection> musicInfos, ContentSection music, int pos) {
        // Rejects an empty list, a missing song or an index outside 0..size-1 with the empty
        // message.
        if (musicInfos == null || musicInfos.size() == 0 || musicInfos.size() <= pos || pos < 0 || music == null) {
            MessageHandler.sendMusicEmptyMsg();
            return;
        }
        // The song must equal the element at pos, checked with equals.
        if (!music.equals(musicInfos.get(pos))) {
            MessageHandler.sendMusicOtherMsg("music和pos对应位置的music不一致");
            return;
        }
        // Old history indices would point into the new list, so the history is dropped.
        prePlaySong.clear();
        // The caller's list object itself becomes the queue.
        this.musicInfos = musicInfos;
        this.curMusic = music;
        this.curPos = pos;
        // isAdd true, so playOneMusic finds the song with indexOf and sets curPos to the first
        // equal element, which equals pos unless an earlier duplicate exists.
        this.play(music, true, pos);
        // Saved right away, before the URL lookup finishes.
        savePlayList();
    }

    @Override
    public synchronized void preSong(boolean byUser) {
        // An empty queue ignores the request.
        if (musicInfos.size() == 0) {
            return;
        }
        //列表循环一次
        if (playMode == MODE_LIST_LOOP_ONCE && curPos == 0 && !byUser) {
            return;
        }

        // 1 tells the caller that previous was asked for in custom mode.
        if (MODE_CUSTOM == playMode) {
            MessageHandler.sendPlayModeCustom(1);
            return;
        }

        // A single song is always replayed.
        if (musicInfos.size() == 1) {
            curPos = 0;
            play(musicInfos.get(0), true);
            return;
        }
        switch (playMode) {

            //播放类型的前一首、后一首
            case MODE_SINGLE:
                if (byUser) {
                    if (curMusic == null) {
                        curPos = 0;
                    } else {
                        int pos = musicInfos.indexOf(curMusic);
                        if (pos == -1) {
                            curPos = 0;
                        } else {
                            // Wraps from the first song to the last, for example index 0 of 5
                            // gives 4.
                            curPos = pos == 0 ? musicInfos.size() - 1 : pos - 1;
                        }
                    }
                }
                break;

            case MODE_LIST_LOOP_ONCE:
            case MODE_ENDLESS_LOOP:
                // Position comes from indexOf on curMusic; a song no longer queued restarts at 0.
                if (curMusic != null) {
                    int pos = musicInfos.indexOf(curMusic);
                    if (pos == -1) {
                        curPos = 0;
                    } else {
                        curPos = pos == 0 ? musicInfos.size() - 1 : pos - 1;
                    }
                } else {
                    curPos = 0;
                }
                break;
            // The first pop discards the current song's entry, pushed when its source was set, and
            // the second gives the song before it. For example, history [2,5,1] at song 1 gives
            // curPos 5. An index beyond the list, or an empty stack, falls back to a random index.
            case MODE_RANDOM:
                try {
                    prePlaySong.pop();
                    curPos = prePlaySong.pop();
                    if (curPos >= musicInfos.size()) {
                        curPos = (int) Math.round(Math.random() * (musicInfos.size() - 1));
                    }
                } catch (Exception ex) {
                    curPos = (int) Math.round(Math.random() * (musicInfos.size() - 1));
                }
                break;

            default:
                break;


        }


        // An index out of range, such as curPos still -1 after stop and songs added back, falls
        // back to the first song.
        try {
            play(musicInfos.get(curPos), true);
        } catch (IndexOutOfBoundsException ex) {
            play(musicInfos.get(0), true);
        }

    }

    @Override
    public void release() {
        //如果已申请音频焦点则进行释放
        releaseAudioFocus();
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null && phoneListener != null) {
            tm.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
            phoneListener = null;
        }
        //如果音频播放器不为空则停止播放并进行释放
        if (curMediaPlayer != null) {
            stop();
            curMediaPlayer.release();
        }

        audioManager = null;
        onAudioFocusChangeListener = null;
    }

    @Override
    public synchronized boolean removeMusic(ContentSection music) {
        // Null, or an empty queue, returns false with no effect.
        if (music == null) {
            return false;
        }
        if (musicInfos.size() == 0) {
            return false;
        }
        //仅在列表中有一首歌的情况下进行
        if (musicInfos.size() == 1) {
            if (musicInfos.contains(music)) {
                stop();
                MessageHandler.sendMusicOtherMsg("stopMediaPlayer");
                return true;
            } else {
                return false;
            }
        }

        int indexOfMusic = musicInfos.indexOf(music);
        if (indexOfMusic >= 0) {
            // removeElement takes the boxed index as a value and removes its first equal entry in
            // the history, not the entry at that position; for example [0,2,0] minus index 0
            // leaves [2,0].
            prePlaySong.removeElement(indexOfMusic);
        }
        // Removing the current song stops or resets the player and sets isStopInvoke so pending
        // lookups and prepares drop out; nothing else is started.
        if (music.equals(curMusic)) {
            if (isPrepared) {
                curMediaPlayer.stop();
                MessageHandler.sendMusicOtherMsg("stopMediaPlayer");
            } else if (isInited) {
                curMediaPlayer.reset();
            }
            isStopInvoke = true;
            curMusic = null;
            curPos = 0;
            isPrepared = false;
            isInited = false;
            MessageHandler.sendMusicEmptyMsg();
            return musicInfos.remove(music);
        } else {
            // curPos is left as is; next and preSong recompute the position from curMusic in most
            // modes.
            return musicInfos.remove(music);
        }
    }

    @Override
    public synchronized void resetPlayList(int oldPos, int newPos) {

        // Both indices must be non-negative and different.
        if (oldPos >= 0 && newPos >= 0 && oldPos != newPos) {


            int playListSize = musicInfos.size();
            // oldPos equal to the size passes this check, then fails in remove, which the catch
            // reports as an "err," message.
            if (oldPos > playListSize) {
                MessageHandler.sendResetPlayListMsg("error,oldPos越界");
                return;
            }

            try {

                // Moves the item to the front.
                if (newPos == 0) {


                    //第一个位置
                    ContentSection remove = musicInfos.remove(oldPos);

                    musicInfos.addFirst(remove);

                    if (curMusic != null) {
                        curPos = musicInfos.indexOf(curMusic);
                    }

                    MessageHandler.sendResetPlayListMsg("suc");


                } else if (newPos >= playListSize) {
                    //最后一个位置


                    ContentSection remove = musicInfos.remove(oldPos);
                    // Any newPos at or past the original size moves the item to the end.
                    musicInfos.addLast(remove);

                    if (curMusic != null) {
                        curPos = musicInfos.indexOf(curMusic);
                    }


                    MessageHandler.sendResetPlayListMsg("suc");

                } else {
                    //中间位置

                    ContentSection remove = musicInfos.remove(oldPos);

                    // After the removal, items past oldPos shift down one, so moving forward
                    // inserts at newPos-1. For example, [A,B,C,D,E] with old 1 and new 3 gives
                    // [A,C,B,D,E]. Moving back, old 3 and new 1 gives [A,D,B,C,E]: the item always
                    // lands before the one that was at newPos.
                    if (oldPos < newPos) {

                        musicInfos.add(newPos - 1, remove);
                    } else {
                        musicInfos.add(newPos, remove);
                    }
                    // Each branch recomputes curPos from curMusic so it follows the moved items.
                    if (curMusic != null) {
                        curPos = musicInfos.indexOf(curMusic);
                    }

                    MessageHandler.sendResetPlayListMsg("suc");
                }

            } catch (Exception e) {
                // Any exception from the list operations is reported as "err," plus its message.
                MessageHandler.sendResetPlayListMsg("err," + e.getMessage());
            }


        } else {
            MessageHandler.sendResetPlayListMsg("error,oldPos < 0 || newPos < 0 || oldPos == newPos");
        }

    }

    @Override
    public void resumePlayMusic() {
        try {
            // Cleared before the checks, so even a call that returns early lifts an earlier stop.
            isStopInvoke = false;
            // Acts only when not prepared and the current song has a play URL or a local path.
            // isPauseInvoke is cleared only when playback is resumed.
            if (curMediaPlayer == null || isPrepared || curMusic == null || (TextUtils.isEmpty(curMusic.getPlayUrl()) && TextUtils.isEmpty(curMusic.getLocalPath()))) {
                return;
            }

            // isInited without isPrepared is the state stopPlayMusic leaves on a prepared player:
            // it is stopped, where prepareAsync is valid, so the same source is prepared again and
            // onPrepared starts it.
            if (isInited) {
                Log.e("AudioFocus", "resumePlayMusic() isGetFouces = " + isGetFouces);
                if (isListening && !isGetFouces) {
                    if (requestAudioFocus() == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                        isGetFouces = true;
                    } else {
                        isGetFouces = false;
                    }
                    if (!isGetFouces) {
                        return;
                    }
                }
                isPauseInvoke = false;
                // Starting sound still depends on onPrepared, which also checks isFirstStart.
                curMediaPlayer.prepareAsync();
                MessageHandler.sendMusicResumePlayMsg();

            } else {
                // isAdd is true, so the queue is kept.
                play(curMusic, true);
            }

        } catch (IllegalStateException e) {
            MessageHandler.sendMusicOtherMsg("internal player engine has not been initialized");
        }
    }

    @Override
    public void savePlayList() {
        try {

            // Serializes a snapshot copy of the queue.
            CopyOnWriteArrayList<ContentSection> cacheList = new CopyOnWriteArrayList<>(musicInfos);
            sharedPreferences.edit().putString("list", GsonUtil.bean2json(cacheList, null)).apply();

        } catch (Exception ex) {
            // On failure the cache is cleared only when the queue is empty; otherwise the old
            // cached list stays.
            if (musicInfos == null || musicInfos.size() == 0) {
                sharedPreferences.edit().putString("list", "").apply();
            }
        }

    }

    @Override
    public void seek(long millisecond) {
        //如果音频播放器存在并且是准备好了的情况下,则设置音频播放进度
        if (curMediaPlayer != null && isPrepared) {
            // On API 26 and later the seek goes to the sync frame at or before the position; older
            // versions take the value cast to int. Seeks are ignored while not prepared.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                curMediaPlayer.seekTo(millisecond, MediaPlayer.SEEK_PREVIOUS_SYNC);
            } else {
                curMediaPlayer.seekTo((int) millisecond);
            }

        }
    }

    @Override
    public void setAudioStreamTypeByUser(int type) {
        // Takes effect at the next setDataSourceImpl.
        this.audioType = type;
    }

    @Override
    public void setRepeatMode(int repeatMode) {
        // No validation; see playMode for how unknown values behave.
        playMode = repeatMode;
    }

    @Override
    public void setVolume(float volume) {
        // Applied only while playing; it is ignored when paused or preparing.
        if (isPlaying()) {
            curMediaPlayer.setVolume(volume, volume);
        }
    }

    @Override
    public void stop() {

        try {

            // Set first so any lookup or prepare still in flight returns without starting.
            isStopInvoke = true;
            // Only a prepared player is stopped and reset; one still preparing is kept from
            // starting by isStopInvoke in onPrepared.
            if (curMediaPlayer != null && isPrepared) {
                curMediaPlayer.stop();
                curMediaPlayer.reset();
                isPrepared = false;
                isInited = false;
            }


            // Clears the whole queue and the saved list; focus is not released here, unlike
            // stopPlayMusic.
            musicInfos.clear();
            curMusic = null;
            curPos = -1;
            MessageHandler.sendMusicStopAndClearMsg();

            savePlayList();


        } catch (IllegalStateException e) {
            MessageHandler.sendMusicOtherMsg("internal player engine has not been initialized");
        }
    }

    @Override
    public void stopPlayMusic() {
        try {

            // Stops sound but keeps the queue, curMusic and curPos.
            isStopInvoke = true;
            // isInited stays true so resumePlayMusic can prepare the same source again.
            if (curMediaPlayer != null && isInited && isPrepared) {
                curMediaPlayer.stop();
                isPrepared = false;
                MessageHandler.sendMusicStopMsg();

            } else if (curMediaPlayer != null) {
                isInited = false;
                isPrepared = false;
                curMediaPlayer.reset();
            }

            //手动停止后释放音频焦点
            releaseAudioFocus();

        } catch (IllegalStateException e) {
            MessageHandler.sendMusicOtherMsg("internal player engine has not been initialized");
        }
    }

    /**
     * Serialized by GsonUtil.bean2json in errorMsgToJSON; object carries a code such as "1", "2",
     * "3", "urlEmpty" or an empty string.
     */
    class ErrorMsg {
        private String musicId;
        private String msg;
        private Object object;

        public String getMsg() {
            return msg;
        }

        public String getMusicId() {
            return musicId;
        }

        public Object getObject() {
            return object;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setMusicId(String musicId) {
            this.musicId = musicId;
        }

        public void setObject(Object object) {
            this.object = object;
        }
    }

    public class PhoneListener extends PhoneStateListener {

        private Context context;
        /**
         * Remembers whether this listener paused playback for a call, so only that pause is undone
         * when the call ends.
         */
        private boolean isPlaying = false;

        public PhoneListener(Context context) {
            this.context = context;
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            try {
                Log.e("onPhoneCall", state + "---" + incomingNumber);
                switch (state) {
                    case TelephonyManager.CALL_STATE_IDLE:
                        //播放器尚未启动过则不恢复播放
                        if (isFirstStart) {
                            return;
                        }
                        // Resumes through play(), which clears isPauseInvoke, and only if this
                        // listener paused the player.
                        if (isPlaying) {
                            isPlaying = false;
                            play();
                        }
                        break;
                    case TelephonyManager.CALL_STATE_RINGING:
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                        //来电或通话中,记录播放状态并暂停
                        if (isPlaying()) {
                            isPlaying = true;
                            pause();
                        }
                        break;
                    default:
                        break;
                }
            } catch (IllegalStateException e) {
                MessageHandler.sendMusicOtherMsg("PhoneListener IllegalStateException:" + e.getMessage());
            }
        }
    }

}
