/*
 * Plays a playlist of ContentSection tracks through one Android MediaPlayer, keeping the list and
 * the current position in SharedPreferences. Each play call sets flags and goes to
 * checkMusicListenUrl. A local track is posted straight to PlayMsgCenter; a remote one first
 * fetches its details by content type (1, 2 or 3), copies the result onto the item and then posts
 * the same playOneMusic task. playOneMusic picks a URL, asks for audio focus and loads the player
 * through setDataSourceImpl; onPrepared starts playback and onCompletion moves on through next.
 * The volatile flags isStopInvoke, isPauseInvoke, isPrepared, isInited and isFirstStart are
 * rechecked at each asynchronous step (HTTP reply, queued task, prepare callback), so a stop or
 * pause made in between stops the chain. Audio focus changes and phone call states pause and
 * resume the player through pause and play.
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
import com.rich.player.clientmsgcenter.MessageHandler2;
import com.rich.player.init.PlayMusicModuleInit;
import com.rich.player.sdk.PlayMusicClient;
import com.rich.player.upload.UploadManager;

import java.io.IOException;
import java.util.Collection;
import java.util.LinkedList;
import java.util.Stack;

/**
 * The player must be built through the constructor, which sets the context, audio focus, phone
 * listener and preferences that the other methods read.
 */
public class IPlayImpl2 implements IPlay<ContentSection> {
    private static final String TAG = "IPlayImpl";
    /**
     * Used twice by reportInfo, in milliseconds: as the least gap between two report calls and as
     * the least play time worth uploading.
     */
    private final int minTime = 5000;
    /**
     * Upper bound on play time for an upload: 24 * 60 * 60 * 1000 = 86,400,000 ms, one day.
     */
    private final int maxTime = 24 * 60 * 60 * 1000;
    private Context context;
    /**
     * The instance can be replaced: setDataSourceImpl and onErrorListener release it and assign a
     * new MediaPlayer, so code reads the field each time instead of holding on to an old
     * reference.
     */
    private volatile MediaPlayer curMediaPlayer = new MediaPlayer();//多个线程会同时调
    /**
     * Set by setRepeatMode with no range check; a value outside the constants below falls to the
     * default branch of next, which replays curPos.
     */
    private volatile int playMode = 0;//默认列表循环
    private static final int MODE_ENDLESS_LOOP = 0;
    private static final int MODE_SINGLE = 1;
    private static final int MODE_RANDOM = 2;
    /**
     * On automatic advance at the last track, next sends a list-end message and stops instead of
     * wrapping; preSong at index 0 just returns.
     */
    public static final int MODE_LIST_LOOP_ONCE = 3;
    /**
     * In this mode next and preSong play nothing and only send sendPlayModeCustom with 0 or 1,
     * leaving the choice to the client.
     */
    public static final int MODE_CUSTOM = 4;
    /**
     * Lookups in this list use indexOf and contains, so ContentSection.equals decides which entry
     * counts as the current track. The whole list is replaced by play(list, item, pos) and by
     * initPlayListFromCache.
     */
    private LinkedList<ContentSection> musicInfos = new LinkedList<>();
    private ContentSection curMusic;//当前播放的音频信息
    /**
     * Index into musicInfos; stop sets it to -1. It can go stale when the list changes, which is
     * why next and preSong recompute it from indexOf(curMusic).
     */
    private int curPos = 0;
    /**
     * History of loaded positions: setDataSourceImpl pushes curPos on each successful load, so the
     * top is the track now loading or playing and the entry below it is the one before.
     */
    private Stack<Integer> prePlaySong = new Stack<>();
    /**
     * Fixed in the constructor; when false no focus listener exists and focus is never requested.
     */
    private volatile boolean isListening;
    /**
     * isInited turns true once a data source is set, isPrepared only once onPrepared has passed
     * its stop and pause checks and started playback. isFirstStart stays true until a play call,
     * and while true onPrepared and the phone listener do not start audio.
     */
    private volatile boolean isPrepared = false, isInited = false, isFirstStart = true;
    private AudioManager audioManager;
    /**
     * Applied to the player at every load in setDataSourceImpl, so setAudioStreamTypeByUser takes
     * effect from the next track.
     */
    private int audioType = AudioManager.STREAM_MUSIC;
    private AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener;
    private boolean isFocusDenied = false;
    /**
     * Set by stop or pause calls and cleared by the play calls; HTTP callbacks, playOneMusic and
     * onPrepared return early while either is set, so a reply that arrives late cannot start
     * audio.
     */
    private volatile boolean isStopInvoke = false, isPauseInvoke = false;
    private SharedPreferences sharedPreferences;
    /**
     * mStartPlayTime is taken when onPrepared starts a track, mLastUploadTime at every non-local
     * reportInfo call; together they limit how often and for what plays an upload happens.
     */
    private long mStartPlayTime, mLastUploadTime;
    private PhoneListener phoneListener;
    /**
     * The track that last started playing; it is reported when the next track prepares, then
     * replaced.
     */
    private ContentSection mPlayingMusic;

    /**
     * Runs only from the constructor when isListening is set; otherwise audioManager and the
     * listener stay null and requestAudioFocus returns 0.
     */
    private void createAudioFocusListener() {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        onAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int i) {
                Log.e("AudioFocus", "" + i);
                Log.e("AudioFocus", "" + isAudioFocesChange);
                // For the values grouped here the player is paused if it is playing, or reset if
                // it has a source but is not yet prepared; in any other state the method returns
                // before isAudioFocesChange is set, so a later gain will not resume.
                switch (i) {
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT://暂时失去AudioFocus，如来电
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK://暂时失去AudioFocus，但是可以降低音量。
                    case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                    case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE:
                        try {
                            if (curMediaPlayer != null && isPrepared && curMediaPlayer.isPlaying()) {//播放时
                                curMediaPlayer.pause();
                                MessageHandler2.sendMusicPauseMsg();
                            } else if (curMediaPlayer != null && !isPrepared && isInited) {//初始化了准备播放，没有第一次准备播放
                                curMediaPlayer.reset();
                                isPrepared = false;
                                isInited = false;
                                MessageHandler2.sendMusicPauseMsg();
                            } else {
                                return;
                            }
                            // Marks that this listener, not the user, halted playback; only then
                            // does AUDIOFOCUS_GAIN restart it.
                            isAudioFocesChange = true;
                        } catch (Exception e) {
                            MessageHandler2.sendMusicOtherMsg("internal player engine has not been initialized or has been released");
                        }
                        break;
                    // pause sets isPauseInvoke, and focus is abandoned, so a later gain does not
                    // restart audio here; the user must call play.
                    case AudioManager.AUDIOFOCUS_LOSS://永久失去AudioFocus
                        pause();
                        releaseAudioFocus();
                        break;
                    case AudioManager.AUDIOFOCUS_GAIN://重新获得焦点  恢复播放
                        // Resumes only when the pause came from a focus change, no stop was asked
                        // for, the player is still prepared and the user has not paused. A player
                        // reset while loading has isPrepared false, so it stays idle and the flag
                        // is just cleared.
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
     * A local item goes straight to the play queue; a remote one is resolved by content type (1
     * audio, 2 song, 3 book) before playing. Any other type sends no request and no message, so
     * nothing plays.
     */
    private void checkMusicListenUrl(final ContentSection musicInfo, final boolean isAdd, final int position) {
        if (musicInfo.isLocal()) {
            // Dropping the pending task before posting a new one keeps only the latest request, so
            // a queued earlier track cannot start after it.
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
        } else {
            int type = musicInfo.getContentType();
            if (type == 1) {
                getAudioDetail(musicInfo, isAdd);
            } else if (type == 2) {
                getSongDetail(musicInfo, isAdd);
            } else if (type == 3) {
                getBookDetail(musicInfo, isAdd);
            }
        }
    }

    /**
     * Fetches book content by parent id, index and type 3. On success it aborts if stop or pause
     * was called while the request ran, reports code "1" when the returned contentId is empty, "2"
     * when any part of the reply is null, and "3" from onFailed.
     */
    private void getBookDetail(final ContentSection musicInfo, final boolean isAdd) {
        MiguHomeHttpClientManager.contentBookDetail(musicInfo.getParentContentId(), 3, musicInfo.getContentIndex(), new ResultCallback<BookDetailDataResult>() {
            @Override
            public void onStart() {
                Log.e("stopPlay", "onStart=" + isStopInvoke);
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(BookDetailDataResult bookDetailDataResult) {
                String musicId = "";
                try {
                    Log.e("stopPlay", "onSuccess=" + isStopInvoke);
                    Log.e("stopPlay", "picsize=" + PlayMusicModuleInit.getInstance().getPicSize().getSize());
                    if (isStopInvoke) {
                        return;
                    }
                    if (isPauseInvoke) {
                        return;
                    }
                    // A null anywhere in getData().getContentSection() throws here and is caught
                    // below as error code "2".
                    if (TextUtils.isEmpty(bookDetailDataResult.getData().getContentSection().getContentId())) {
                        MessageHandler2.sendMusicErrorMsg(errorMsgToJSON(curMusic != null ? curMusic.getContentId() : "", "get play url failed,missing permissions;", "1"));
                        return;
                    }
                    // Values are copied onto the passed item rather than swapping in the new
                    // object, so the entry already held in musicInfos and curMusic receives the
                    // fetched URLs.
                    ContentSection tmp = bookDetailDataResult.getData().getContentSection();
                    musicInfo.setAlbum(tmp.getAlbum());
                    musicInfo.setCollectFlag(tmp.getCollectFlag());
                    musicInfo.setContentId(tmp.getContentId());
                    musicInfo.setContentIndex(tmp.getContentIndex());
                    musicInfo.setContentName(tmp.getContentName());
                    musicInfo.setContentPackageId(tmp.getContentPackageId());
                    musicInfo.setContentType(tmp.getContentType());
                    musicInfo.setDuration(tmp.getDuration());
                    musicInfo.setLrcUrl(tmp.getLrcUrl());
                    musicInfo.setLyricAuthor(tmp.getLyricAuthor());
                    musicInfo.setParentContentId(tmp.getParentContentId());
                    musicInfo.setPic(tmp.getPic());
                    musicInfo.setPlayBqUrl(tmp.getPlayBqUrl());
                    musicInfo.setPlayHqUrl(tmp.getPlayHqUrl());
                    musicInfo.setPlaySqUrl(tmp.getPlaySqUrl());
                    musicInfo.setPlayUrl(tmp.getPlayUrl());
                    musicInfo.setSinger(tmp.getSinger());
                    musicInfo.setSongAuthor(tmp.getSongAuthor());
                    musicInfo.setTag(tmp.getTag());

                    // Same queueing as the local path: the pending task is removed and the new one
                    // posted, so of several replies only the last posted track plays.
                    if (playRunable != null) {
                        PlayMsgCenter.getInstance().remove(playRunable);
                    }
                    playRunable = new Runnable() {
                        @Override
                        public void run() {
                            playOneMusic(musicInfo, isAdd);
                        }
                    };
                    // During a burst of taps the task waits 800 ms; any later reply in that window
                    // removes it, so only the final choice is loaded.
                    if (ClickUtil.isFastClick()) {//快速点击时延时播放
                        PlayMsgCenter.getInstance().postDelay(playRunable, 800);
                    } else {
                        PlayMsgCenter.getInstance().post(playRunable);
                    }
                    Log.e(TAG, "checkMusicListenUrl" + Thread.currentThread().getName() + "--" + Thread.currentThread().getId());
                } catch (NullPointerException e) {
                    MessageHandler2.sendMusicErrorMsg(errorMsgToJSON(curMusic != null ? curMusic.getContentId() : musicId, "get play url failed,use copyrightid get the play url;", "2"));
                }
            }

            @Override
            public void onFailed(String code, String failedInfo) {
                MessageHandler2.sendMusicErrorMsg(errorMsgToJSON(curMusic != null ? curMusic.getContentId() : "", "get play url failed! code:" + code + ";failedInfo:" + failedInfo, "3"));
            }
        });
    }

    /**
     * Fetches song details by contentId with type 2; the reply's data is itself the
     * ContentSection, and an empty playUrl, not contentId, is what triggers error code "1".
     */
    private void getSongDetail(final ContentSection musicInfo, final boolean isAdd) {
        //需要请求查询音频的播放路径
        MiguHomeHttpClientManager.contentSongDetail(musicInfo.getContentId(), 2, new ResultCallback<SongDetailResult>() {
            @Override
            public void onStart() {
                Log.e("stopPlay", "onStart=" + isStopInvoke);
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onFailed(String code, String failedInfo) {
                MessageHandler2.sendMusicErrorMsg(errorMsgToJSON(curMusic != null ? curMusic.getContentId() : "", "get play url failed! code:" + code + ";failedInfo:" + failedInfo, "3"));
            }

            @Override
            public void onSuccess(SongDetailResult songDetailResult) {
                String musicId = "";
                try {
                    Log.e("stopPlay", "onSuccess=" + isStopInvoke);
                    Log.e("stopPlay", "picsize=" + PlayMusicModuleInit.getInstance().getPicSize().getSize());
                    if (isStopInvoke) {
                        return;
                    }
                    if (isPauseInvoke) {
                        return;
                    }
                    if (TextUtils.isEmpty(songDetailResult.getData().getPlayUrl())) {
                        MessageHandler2.sendMusicErrorMsg(errorMsgToJSON(curMusic != null ? curMusic.getContentId() : "", "get play url failed,missing permissions;", "1"));
                        return;
                    }

                    // Copied field by field onto the existing item, as in getBookDetail, so the
                    // playlist entry keeps its identity.
                    ContentSection tmp = songDetailResult.getData();
                    musicInfo.setAlbum(tmp.getAlbum());
                    musicInfo.setCollectFlag(tmp.getCollectFlag());
                    musicInfo.setContentId(tmp.getContentId());
                    musicInfo.setContentIndex(tmp.getContentIndex());
                    musicInfo.setContentName(tmp.getContentName());
                    musicInfo.setContentPackageId(tmp.getContentPackageId());
                    musicInfo.setContentType(tmp.getContentType());
                    musicInfo.setDuration(tmp.getDuration());
                    musicInfo.setLrcUrl(tmp.getLrcUrl());
                    musicInfo.setLyricAuthor(tmp.getLyricAuthor());
                    musicInfo.setParentContentId(tmp.getParentContentId());
                    musicInfo.setPic(tmp.getPic());
                    musicInfo.setPlayBqUrl(tmp.getPlayBqUrl());
                    musicInfo.setPlayHqUrl(tmp.getPlayHqUrl());
                    musicInfo.setPlaySqUrl(tmp.getPlaySqUrl());
                    musicInfo.setPlayUrl(tmp.getPlayUrl());
                    musicInfo.setSinger(tmp.getSinger());
                    musicInfo.setSongAuthor(tmp.getSongAuthor());
                    musicInfo.setTag(tmp.getTag());

                    if (playRunable != null) {
                        PlayMsgCenter.getInstance().remove(playRunable);
                    }
                    playRunable = new Runnable() {
                        @Override
                        public void run() {
                            playOneMusic(musicInfo, isAdd);
                        }
                    };
                    if (ClickUtil.isFastClick()) {//快速点击时延时播放
                        PlayMsgCenter.getInstance().postDelay(playRunable, 800);
                    } else {
                        PlayMsgCenter.getInstance().post(playRunable);
                    }
                    Log.e(TAG, "checkMusicListenUrl" + Thread.currentThread().getName() + "--" + Thread.currentThread().getId());
                } catch (NullPointerException e) {
                    MessageHandler2.sendMusicErrorMsg(errorMsgToJSON(curMusic != null ? curMusic.getContentId() : musicId, "get play url failed,use copyrightid get the play url;", "2"));
                }
            }
        });
    }

    /**
     * Fetches audio content by parent id, index and type 1; the flow and error codes match
     * getBookDetail, and the NullPointerException path also logs the message.
     */
    private void getAudioDetail(final ContentSection musicInfo, final boolean isAdd) {
        //需要请求查询音频的播放路径
        MiguHomeHttpClientManager.contentAudioDetail(musicInfo.getParentContentId(), 1, musicInfo.getContentIndex(), new ResultCallback<AudioDetailDataResult>() {
            @Override
            public void onStart() {
                Log.e("stopPlay", "onStart=" + isStopInvoke);
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onFailed(String code, String failedInfo) {
                MessageHandler2.sendMusicErrorMsg(errorMsgToJSON(curMusic != null ? curMusic.getContentId() : "", "get play url failed! code:" + code + ";failedInfo:" + failedInfo, "3"));
            }

            @Override
            public void onSuccess(AudioDetailDataResult audioDetailDataResult) {
                String musicId = "";
                try {
                    Log.e("stopPlay", "onSuccess=" + isStopInvoke);
                    Log.e("stopPlay", "picsize=" + PlayMusicModuleInit.getInstance().getPicSize().getSize());
                    if (isStopInvoke) {
                        return;
                    }
                    if (isPauseInvoke) {
                        return;
                    }
                    // Same check as the book path: an empty contentId means the track cannot be
                    // played and no task is posted.
                    if (TextUtils.isEmpty(audioDetailDataResult.getData().getContentSection().getContentId())) {
                        MessageHandler2.sendMusicErrorMsg(errorMsgToJSON(curMusic != null ? curMusic.getContentId() : "", "get play url failed,missing permissions;", "1"));
                        return;
                    }
                    ContentSection tmp = audioDetailDataResult.getData().getContentSection();
                    musicInfo.setAlbum(tmp.getAlbum());
                    musicInfo.setCollectFlag(tmp.getCollectFlag());
                    musicInfo.setContentId(tmp.getContentId());
                    musicInfo.setContentIndex(tmp.getContentIndex());
                    musicInfo.setContentName(tmp.getContentName());
                    musicInfo.setContentPackageId(tmp.getContentPackageId());
                    musicInfo.setContentType(tmp.getContentType());
                    musicInfo.setDuration(tmp.getDuration());
                    musicInfo.setLrcUrl(tmp.getLrcUrl());
                    musicInfo.setLyricAuthor(tmp.getLyricAuthor());
                    musicInfo.setParentContentId(tmp.getParentContentId());
                    musicInfo.setPic(tmp.getPic());
                    musicInfo.setPlayBqUrl(tmp.getPlayBqUrl());
                    musicInfo.setPlayHqUrl(tmp.getPlayHqUrl());
                    musicInfo.setPlaySqUrl(tmp.getPlaySqUrl());
                    musicInfo.setPlayUrl(tmp.getPlayUrl());
                    musicInfo.setSinger(tmp.getSinger());
                    musicInfo.setSongAuthor(tmp.getSongAuthor());
                    musicInfo.setTag(tmp.getTag());

                    if (playRunable != null) {
                        PlayMsgCenter.getInstance().remove(playRunable);
                    }
                    playRunable = new Runnable() {
                        @Override
                        public void run() {
                            playOneMusic(musicInfo, isAdd);
                        }
                    };
                    if (ClickUtil.isFastClick()) {//快速点击时延时播放
                        PlayMsgCenter.getInstance().postDelay(playRunable, 800);
                    } else {
                        PlayMsgCenter.getInstance().post(playRunable);
                    }
                    Log.e(TAG, "checkMusicListenUrl" + Thread.currentThread().getName() + "--" + Thread.currentThread().getId());
                } catch (NullPointerException e) {
                    Log.e(TAG, "checkMusicListenUrl" + Thread.currentThread().getName() + "--" + e.getMessage());

                    MessageHandler2.sendMusicErrorMsg(errorMsgToJSON(curMusic != null ? curMusic.getContentId() : musicId, "get play url failed,use copyrightid get the play url;", "2"));
                }
            }
        });
    }

    /**
     * The single pending play task shared by the local path and all three fetch callbacks; each of
     * them removes it before replacing it.
     */
    private Runnable playRunable;

    /**
     * Overwrites all three fields of one reused ErrorMsg and serializes it with GsonUtil, so no
     * value from an earlier error is carried into the JSON.
     */
    public String errorMsgToJSON(String musicId, String msg, Object object) {
        if (errorMsg == null) {
            errorMsg = new ErrorMsg();
        }
        errorMsg.setMsg(msg);
        errorMsg.setMusicId(musicId);
        errorMsg.setObject(object);
        return GsonUtil.bean2json(errorMsg, ErrorMsg.class);
    }

    private ErrorMsg errorMsg;

    /**
     * Shape of the JSON error payload: a message, the track's content id, and a free value used as
     * an error code such as "1", "2", "3" or "urlEmpty".
     */
    class ErrorMsg {
        private String msg;
        private String musicId;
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

    /**
     * Counts consecutive load failures that playOneMusic skipped past; cleared when a track
     * prepares or when playOneMusic gives up.
     */
    private int playErrCount;
    /**
     * Shared by the IllegalStateException rebuilds in setDataSourceImpl and the unknown or system
     * error retries in onErrorListener; onPrepared clears it.
     */
    private int illegalCount;//播放异常重试次数

    /**
     * Runs from the PlayMsgCenter task. It places the item in the list, chooses a URL, takes audio
     * focus, rechecks stop and pause, and then loads the player; a failed load moves on through
     * next.
     */
    private void playOneMusic(ContentSection musicInfo, boolean isAdd) {
        // With isAdd the list is kept and the item appended only if absent. For example, with [A,
        // B] playing C gives [A, B, C] and curPos 2; without isAdd the list becomes [C] and curPos
        // 0.
        if (isAdd) {
            int pos = musicInfos.indexOf(musicInfo);
            if (pos == -1) {//添加到默认的播放list中
                musicInfos.add(musicInfo);
                pos = musicInfos.size() - 1;//取到刚add到musicinfos里面的musicinfo的pos
            }
            curPos = pos;
        } else {
            musicInfos.clear();
            musicInfos.add(musicInfo);
            curPos = 0;
        }
        curMusic = musicInfo;
        PlayMusicClient.ToneQuality userSetToneQuality;
        String url = "";
        // A local path always wins. For remote tracks the chosen quality falls back to the best
        // URL present, and the quality actually used is recorded.
        if (!TextUtils.isEmpty(curMusic.getLocalPath())) {
            url = curMusic.getLocalPath();
        } else {
            userSetToneQuality = PlayMusicModuleInit.getInstance().getUserSetToneQuality();
            switch (userSetToneQuality) {
                case NORMAL:
                    url = curMusic.getPlayUrl();
                    PlayMusicModuleInit.getInstance().setCurPlayMusicToneQuality(PlayMusicClient.ToneQuality.NORMAL);
                    break;
                case HQ:
                    if (!TextUtils.isEmpty(curMusic.getPlayHqUrl())) {
                        url = curMusic.getPlayHqUrl();
                        PlayMusicModuleInit.getInstance().setCurPlayMusicToneQuality(PlayMusicClient.ToneQuality.HQ);
                    } else {
                        url = curMusic.getPlayUrl();
                        PlayMusicModuleInit.getInstance().setCurPlayMusicToneQuality(PlayMusicClient.ToneQuality.NORMAL);
                    }
                    break;
                case SQ:
                    if (!TextUtils.isEmpty(curMusic.getPlaySqUrl())) {
                        url = curMusic.getPlaySqUrl();
                        PlayMusicModuleInit.getInstance().setCurPlayMusicToneQuality(PlayMusicClient.ToneQuality.SQ);
                    } else if (!TextUtils.isEmpty(curMusic.getPlayHqUrl())) {
                        url = curMusic.getPlayHqUrl();
                        PlayMusicModuleInit.getInstance().setCurPlayMusicToneQuality(PlayMusicClient.ToneQuality.HQ);
                    } else {
                        url = curMusic.getPlayUrl();
                        PlayMusicModuleInit.getInstance().setCurPlayMusicToneQuality(PlayMusicClient.ToneQuality.NORMAL);
                    }
                    break;
                default:
                    break;
            }
            // A remote item with no URL at the chosen quality or its fallbacks reports the quality
            // name with "urlEmpty" and loads nothing.
            if (TextUtils.isEmpty(url)) {
                MessageHandler2.sendMusicErrorMsg(errorMsgToJSON(curMusic.getContentId(), userSetToneQuality.toString(), "urlEmpty"));
                return;
            }
        }
        //audiofocesListener 监听
        if (isListening) {
            // isFocusDenied true here means the request was refused, and the track is not loaded.
            isFocusDenied = !(requestAudioFocus() == AudioManager.AUDIOFOCUS_REQUEST_GRANTED);//true 代表没有获得焦点
            if (isFocusDenied) {//再次check
                return;
            }
        }
        // These checks come after the focus request and before the player is touched, so a stop or
        // pause made while the task was queued leaves the current player as it was.
        if (isStopInvoke) {//判断停止播放 不setdataSource
            return;
        }
        if (isPauseInvoke) {
            return;
        }
        // Each failed load skips ahead. playErrCount caps the skips at the list size, so a list of
        // four dead sources gives up after four skips instead of looping forever. It is reset when
        // giving up or when a track prepares.
        if (!setDataSourceImpl(curMediaPlayer, url)) {//prepared 准备设置成功 进入播放;失败 切换下一首
            if (playErrCount < musicInfos.size()) { //查询list数量个数 不然无限
                playErrCount++;
                next(false);
            } else {
                playErrCount = 0;
                MessageHandler2.sendMusicErrorMsg(errorMsgToJSON(curMusic != null ? curMusic.getContentId() : "", "play err , please check media source", ""));
            }

        }
    }

    /**
     * Uploads a play record for the track that just ended; local tracks are never reported.
     */
    private void reportInfo(ContentSection musicInfo) {
        if (musicInfo.isLocal()) {
            return;
        }
        long endTismme = System.currentTimeMillis();
        long playTime = endTismme - mStartPlayTime;
        long diff = endTismme - mLastUploadTime;
        // Both limits must hold. For example, a start at t=0 with a call at t=3000 has playTime
        // 3000, not above 5000, so nothing is sent, yet mLastUploadTime becomes 3000 and a call at
        // t=7000 then fails the gap test with diff 4000.
        if (diff > minTime) {
            if (playTime > minTime && playTime < maxTime) {
                UploadManager.uploadMusicPlayInfo(musicInfo, "", "", mStartPlayTime, endTismme, getDuration());
            }
        }
        // Updated on every non-local call, even when nothing was uploaded.
        mLastUploadTime = endTismme;
    }

    /**
     * Returns true once a source is set and preparation has begun, false after reporting an error.
     * Flags are cleared and the player reset first, because a MediaPlayer only accepts
     * setDataSource from the idle state.
     */
    private boolean setDataSourceImpl(MediaPlayer mediaPlayer, String url) {
        try {
            Log.e(TAG, "setDataSourceImpl:" + Thread.currentThread().getName() + "--" + Thread.currentThread().getId());
            isPrepared = false;
            isInited = false;
            mediaPlayer.reset();
            Log.e(TAG, "player.reset():" + Thread.currentThread().getName() + "--" + Thread.currentThread().getId());
            mediaPlayer.setAudioStreamType(audioType);
            // A content URI needs the context-based setDataSource and is prepared synchronously on
            // the calling thread; any other string is treated as a path or URL and prepared
            // asynchronously.
            if (url.startsWith("content://")) {
                mediaPlayer.setDataSource(context, Uri.parse(url));
                isInited = true;
                mediaPlayer.setOnPreparedListener(onPreparedListener);
                mediaPlayer.prepare();//耗时操作
                mediaPlayer.setOnCompletionListener(onCompletionListener);
            } else {
                mediaPlayer.setDataSource(url);//耗时操作
                isInited = true;
                mediaPlayer.setOnPreparedListener(onPreparedListener);
                mediaPlayer.setOnCompletionListener(onCompletionListener);
                mediaPlayer.setOnSeekCompleteListener(onSeekCompleteListener);
                mediaPlayer.prepareAsync();
            }
            // Pushed only on success, so random-mode preSong finds this load on top of the stack.
            prePlaySong.add(curPos);
            MessageHandler2.sendMusicChangeMsg();
        } catch (IOException e) {
            MessageHandler2.sendMusicErrorMsg(errorMsgToJSON(curMusic != null ? curMusic.getContentId() : "", "the file path is not exists", ""));
            return false;
        } catch (IllegalArgumentException e) {
            MessageHandler2.sendMusicErrorMsg(errorMsgToJSON(curMusic != null ? curMusic.getContentId() : "", "cookies are provided and the installed handler is not a CookieManager", ""));
            return false;
        } catch (IllegalStateException e) {
            // The player is rebuilt and the load retried, at most twice: the first and second
            // failures each raise illegalCount and retry on a new MediaPlayer, and the third
            // reports the error, clears the count and returns false, so at most three attempts are
            // made.
            e.printStackTrace();
            //状态异常时重建播放器重试
            if (illegalCount >= 2) {
                MessageHandler2.sendMusicErrorMsg(errorMsgToJSON(curMusic != null ? curMusic.getContentId() : "", "IllegalStateException:" + e.getMessage(), ""));
                illegalCount = 0;
                return false;
            }
            // The retry uses the new curMediaPlayer, not the mediaPlayer argument, which has just
            // been released.
            curMediaPlayer.release();
            curMediaPlayer = null;
            curMediaPlayer = new MediaPlayer();
            illegalCount++;
            return setDataSourceImpl(curMediaPlayer, url);
        }

        // Reached only on success; buffering progress is reported for http and https sources only.
        mediaPlayer.setOnErrorListener(onErrorListener);
        if (url.startsWith("http://") || url.startsWith("https://")) {
            mediaPlayer.setOnBufferingUpdateListener(onBufferingUpdateListener);
        }
        return true;
    }

    /**
     * Returning true tells MediaPlayer the error is handled; returning false makes MediaPlayer
     * call OnCompletionListener, whose onCompletion runs reportInfo and next(false), which is how
     * this listener skips to the next track.
     */
    private MediaPlayer.OnErrorListener onErrorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
            // Cleared first so seek, getDuration and isPlaying treat the player as unusable from
            // here on.
            isPrepared = false;
            isInited = false;
            switch (what) {
                // Rebuilds the player and replays curMusic through play(curMusic, true), which
                // fetches a remote URL again; after five retries the count resets and false is
                // returned instead.
                case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                case MediaPlayer.MEDIA_ERROR_SYSTEM://系统错误
                    Log.e(TAG, "当前尝试次数：" + illegalCount);
                    curMediaPlayer.release();
                    curMediaPlayer = new MediaPlayer();
                    if (illegalCount >= 5) {
                        illegalCount = 0;
                        return false;
                    } else {
                        if (curMusic != null) {
                            play(curMusic, true);
                        }
                        illegalCount++;
                    }
                    return true;
                // The player is rebuilt and the error reported, but true is returned, so there is
                // no automatic skip.
                case MediaPlayer.MEDIA_ERROR_SERVER_DIED://media server died 服务异常退出
                    curMediaPlayer.release();
                    curMediaPlayer = new MediaPlayer();
                    MessageHandler2.sendMusicErrorMsg(errorMsgToJSON(curMusic != null ? curMusic.getContentId() : "", "MEDIA_ERROR_SERVER_DIED:service 异常退出", ""));
                    return true;
                case -38://播放器状态错误
                    // An error after stopPlayMusic or stop is expected. The player is only reset,
                    // the pause flag is cleared and the error is swallowed; the stop flag stays set
                    // until the next play call. Otherwise the player is rebuilt and playback falls
                    // through to the skip below.
                    if (isStopInvoke) {
                        curMediaPlayer.reset();
                        isPauseInvoke = false;
                        isPrepared = false;
                        return true;
                    }
                    curMediaPlayer.release();
                    curMediaPlayer = new MediaPlayer();
                    break;
                default:
                    // With one track or in single mode a skip would just replay the failing
                    // source, so playback stops with an error report and true is returned.
                    if (musicInfos.size() <= 1 || playMode == MODE_SINGLE) {
                        MessageHandler2.sendMusicErrorMsg(errorMsgToJSON(curMusic != null ? curMusic.getContentId() : "", "当前歌曲播放异常：" + what + "," + extra + ",停止播放", ""));
                        curMediaPlayer.release();
                        curMediaPlayer = new MediaPlayer();
                        return true;
                    }
                    break;
            }
            // Shared tail for the -38 rebuild and the default case with more than one track:
            // report, then return false to hand over to onCompletion.
            MessageHandler2.sendMusicErrorMsg(errorMsgToJSON(curMusic != null ? curMusic.getContentId() : "", "当前歌曲播放异常:" + what + "," + extra + "，自动进入下一首", ""));
            Log.e(TAG, "Music Server Error what: " + what + " extra: " + extra);
            return false;
        }
    };
    /**
     * Runs when a track ends or when onErrorListener returns false.
     */
    private MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {

            // These flags are cleared after reporting, so getDuration() still returns the
            // track's duration inside reportInfo here.
            try {
                reportInfo(musicInfos.get(curPos));
            } catch (Exception e) {
                Log.e("reportInfo-line-833", "exception:" + e.getMessage());
            }
            isPrepared = false;
            isInited = false;

            //list中有歌时播放下一首
            if (musicInfos != null && musicInfos.size() > 0) {
                // next(false) counts as automatic: single mode replays curPos and list-once mode
                // stops at the last track.
                next(false);
            }

        }
    };
    private MediaPlayer.OnSeekCompleteListener onSeekCompleteListener = new MediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(MediaPlayer mediaPlayer) {
            MessageHandler2.sendMusicSeekCompleteMsg("complete");
        }
    };
    /**
     * Starts playback once a source is ready, unless the first play has not happened yet or stop
     * or pause was called while preparing.
     */
    private MediaPlayer.OnPreparedListener onPreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
            // Both counters reset before the checks below, so a source that prepares counts as
            // success even when it is not started.
            illegalCount = 0;
            playErrCount = 0;
            if (isFirstStart) {//创服务会执行一次  不开始播放
                return;
            }
            Log.e("stopPlay", "OnPreparedListener=" + isStopInvoke);
            // Returning here leaves isPrepared false, so a later play() takes its reload path
            // through play(curMusic, true) rather than calling start.
            if (isStopInvoke) {
                return;
            }
            if (isPauseInvoke) {
                return;
            }
            isPrepared = true;
            try {
                // The track that played before is reported only now, when the next one is ready,
                // and this one becomes mPlayingMusic.
                if (mPlayingMusic != null) {
                    reportInfo(mPlayingMusic);
                }
                mPlayingMusic = curMusic;
            } catch (IndexOutOfBoundsException e) {
                Log.e("reportInfo-line-856", "exception:" + e.getMessage());
            }
            // The start time is read by reportInfo when this track is later reported.
            mStartPlayTime = System.currentTimeMillis();
            mediaPlayer.start();
            MessageHandler2.sendMusicPlayMsg();
            // The position is saved only once a track really starts, so a failed load never
            // changes pos2.
            savePos();
        }
    };

    private MediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener = new MediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {

            MessageHandler2.sendMusicBufferMsg(String.valueOf(percent));
        }
    };

    /**
     * Sets up focus handling only when isListening is set, registers a call-state listener when
     * telephony is available, and opens the "PLAYLIST" preferences used by savePos and
     * savePlayList.
     */
    public IPlayImpl2(Context context, boolean isListening) {
        this.context = context;
        this.isListening = isListening;
        if (isListening) {
            createAudioFocusListener();
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);//监听电话的来电状态
        if (tm != null) {
            phoneListener = new PhoneListener(context);
            tm.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
        // All persisted state lives in this file under the keys "list2" for the JSON list and
        // "pos2" for the index.
        sharedPreferences = context.getSharedPreferences("PLAYLIST", Context.MODE_PRIVATE);
    }

    /**
     * Restores the saved list and position without loading the player; playback still needs a play
     * call.
     */
    @Override
    public void initPlayListFromCache() {
        String cache = sharedPreferences.getString("list2", "");
        int pos = sharedPreferences.getInt("pos2", -1);

        LinkedList<ContentSection> list = (LinkedList<ContentSection>) GsonUtil.json2bean(cache, new TypeToken<LinkedList<ContentSection>>() {
        }.getType());
        // An out-of-range index falls back to 0; for example, a stored pos2 of -1 with three saved
        // items selects item 0. When the parsed list is null or empty, nothing changes.
        if (list != null && list.size() > 0) {
            if (pos < 0 || pos >= list.size()) {
                pos = 0;
                curMusic = list.get(pos);
                curPos = pos;
            }
            curMusic = list.get(pos);
            curPos = pos;

            musicInfos = list;
        }
    }

    /**
     * Replaces the playlist with the caller's list object and plays the item, which must equal the
     * list entry at pos; otherwise an empty or mismatch message is sent and nothing changes.
     */
    @Override
    public void play(LinkedList<ContentSection> musicInfos, ContentSection musicInfo, int pos) {
        if (musicInfos == null || musicInfos.size() == 0 || musicInfos.size() <= pos || pos < 0 || musicInfo == null) {
            MessageHandler2.sendMusicEmptyMsg();
            return;
        }
        if (!musicInfo.equals(musicInfos.get(pos))) {
            MessageHandler2.sendMusicOtherMsg("music和pos对应位置的music不一致");
            return;
        }
        // Random-mode history from the old list would point at the wrong tracks, so it is cleared.
        prePlaySong.clear();
        this.musicInfos = musicInfos;
        curMusic = musicInfo;
        curPos = pos;
        // playOneMusic resets curPos from indexOf, so when equal items repeat, curPos becomes the
        // first match: for [A, B, A] with pos 2, curPos ends as 0.
        play(musicInfo, true);
        savePlayList();
    }


    /**
     * Resumes or starts playback: a prepared but paused player restarts in place, while an
     * unprepared one reloads curMusic from scratch.
     */
    @Override
    public void play() {
        isStopInvoke = false;
        isPauseInvoke = false;
        if (isFirstStart) {
            isFirstStart = false;
        }
        try {
            // Not prepared covers a paused load, a stop, an error or a removal; the whole fetch
            // and load chain runs again through play(curMusic, true).
            if (curMediaPlayer != null && curMusic != null && !isPrepared) {
                play(curMusic, true);
                return;
            } else if (curMediaPlayer != null && isPrepared) {
                if (curMediaPlayer.isPlaying()) {
                    return;
                } else {
                    if (isListening) {
                        isFocusDenied = requestAudioFocus() != AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
                        if (isFocusDenied) {
                            return;
                        }
                    }
                    curMediaPlayer.start();
                    MessageHandler2.sendMusicPlayMsg();
                }
            }
        } catch (Exception e) {
            MessageHandler2.sendMusicOtherMsg("internal player engine has not been initialized or has been released");
        }
    }

    /**
     * Only onPrepared calls this, so pos2 reflects the last track that began playing.
     */
    private void savePos() {
        sharedPreferences.edit().putInt("pos2", curPos).apply();
    }

    /**
     * Clears the stop and pause flags and sets curMusic before the asynchronous fetch, so curMusic
     * already names the requested track while its URL is being resolved.
     */
    @Override
    public void play(final ContentSection musicInfo, final boolean isAdd) {
        isStopInvoke = false;
        isPauseInvoke = false;
        if (isFirstStart) {
            isFirstStart = false;
        }
        if (musicInfo == null) {
            MessageHandler2.sendMusicEmptyMsg();
            return;
        }
        curMusic = musicInfo;
        MessageHandler2.sendMusicPreChangeMsg();
        checkMusicListenUrl(musicInfo, isAdd, -1);
    }

    /**
     * Same as the two-argument form; position is passed on to checkMusicListenUrl.
     */
    @Override
    public void play(ContentSection musicInfo, boolean isAdd, int position) {
        isStopInvoke = false;
        isPauseInvoke = false;
        if (isFirstStart) {
            isFirstStart = false;
        }
        if (musicInfo == null) {
            MessageHandler2.sendMusicEmptyMsg();
            return;
        }
        curMusic = musicInfo;
        MessageHandler2.sendMusicPreChangeMsg();
        checkMusicListenUrl(musicInfo, isAdd, position);
    }

    /**
     * isMan marks a user request. The checks run in order: empty list, end of list in list-once
     * mode (automatic only), custom mode, single track, then the mode switch.
     */
    @Override
    public synchronized void next(boolean isMan) {
        if (musicInfos.size() == 0) {
            return;
        }
        // Only automatic advances stop here; a user can still wrap from the last track to the
        // first.
        if (playMode == MODE_LIST_LOOP_ONCE && curPos == musicInfos.size() - 1 && !isMan) {
            MessageHandler2.sendMusicListPlayEnd();
            return;
        }
        if (playMode == MODE_CUSTOM) {
            MessageHandler2.sendPlayModeCustom(0);
            return;
        }
        // With one track every mode gives the same answer, so it is simply replayed.
        if (musicInfos.size() == 1) {//边界问题  1首的时候 无需判断模式
            curPos = 0;
            play(musicInfos.get(0), true);
            return;
        }
        switch (playMode) {
            case MODE_ENDLESS_LOOP:
            case MODE_LIST_LOOP_ONCE:
                if (curMusic == null) {
                    curPos = 0;
                    play(musicInfos.get(curPos), true);
                } else {
                    int pos = musicInfos.indexOf(curMusic);
                    if (pos != -1) {
                        // Wraps around: with four tracks and the current one at 3, (3 + 1) % 4 =
                        // 0.
                        pos = ((pos + 1) % musicInfos.size());
                        curPos = pos;
                    } else {//当前music不在list中
                        curPos = 0;
                    }
                    play(musicInfos.get(curPos), true);
                }
                break;
            // An automatic advance replays curPos, repeating the track; only a user request moves
            // to the next one.
            case MODE_SINGLE:
                if (isMan) {
                    if (curMusic == null) {
                        curPos = 0;
                    } else {
                        int pos = musicInfos.indexOf(curMusic);
                        if (pos != -1) {
                            pos = ((pos + 1) % musicInfos.size());
                            curPos = pos;
                        } else {//当前music不在list中
                            curPos = 0;
                        }
                    }
                }
                play(musicInfos.get(curPos), true);
                break;
            case MODE_RANDOM:
                // Math.round over random * (n - 1) gives 0 to n - 1 with the two ends half as
                // likely; for n = 3, 0 comes from random below 0.25, 1 from 0.25 to 0.75 and 2
                // from above 0.75. The current track can be picked again.
                int curRandomPos = (int) Math.round(Math.random() * (musicInfos.size() - 1));
                curPos = curRandomPos;
                play(musicInfos.get(curPos), true);
                break;
            default:
                // Reached for unknown mode values; it replays curPos unchanged.
                play(musicInfos.get(curPos), true);
                break;
        }
    }

    /**
     * Mirror of next: in list-once mode an automatic call at index 0 returns without any message,
     * and custom mode hands off with sendPlayModeCustom(1).
     */
    @Override
    public synchronized void preSong(boolean isMan) {
        if (musicInfos.size() == 0) {
            return;
        }
        if (playMode == MODE_LIST_LOOP_ONCE && curPos == 0 && !isMan) {
            return;
        }
        if (playMode == MODE_CUSTOM) {
            MessageHandler2.sendPlayModeCustom(1);
            return;
        }
        if (musicInfos.size() == 1) {//边界问题  1首的时候 无需判断模式
            curPos = 0;
            play(musicInfos.get(0), true);
            return;
        }
        switch (playMode) {
            case MODE_ENDLESS_LOOP:
            case MODE_LIST_LOOP_ONCE:
                if (curMusic == null) {
                    curPos = 0;
                } else {
                    int pos = musicInfos.indexOf(curMusic);
                    if (pos != -1) {
                        // Wraps backward: at index 0 the previous track is the last, size - 1.
                        pos = pos == 0 ? musicInfos.size() : pos;
                        pos = pos - 1;
                        curPos = pos;
                    } else {//当前music不在list中
                        curPos = 0;
                    }
                }
                break;
            case MODE_SINGLE:
                if (isMan) {
                    if (curMusic == null) {
                        curPos = 0;
                    } else {
                        int pos = musicInfos.indexOf(curMusic);
                        if (pos != -1) {
                            pos = pos == 0 ? musicInfos.size() : pos;
                            curPos = pos - 1;
                        } else {//当前music不在list中
                            curPos = 0;
                        }
                    }
                }
                break;
            case MODE_RANDOM:
                try {
                    // The first pop discards the current track, which setDataSourceImpl pushed
                    // when it loaded; the second gives the one before. With fewer than two entries
                    // the pop throws and the catch picks a random track.
                    prePlaySong.pop();

                    int pos = prePlaySong.pop();
                    // A stored position beyond the shrunken list is replaced by a random one.
                    curPos = pos >= musicInfos.size() ? (int) Math.round(Math.random() * (musicInfos.size() - 1)) : pos;
                } catch (Exception e) {
                    curPos = (int) Math.round(Math.random() * (musicInfos.size() - 1));
                }
                break;
            default:
                break;
        }
        // curPos can still be out of range, for example when single mode keeps a stale index after
        // the list shrank, so that case falls back to the first track.
        try {
            play(musicInfos.get(curPos), true);
        } catch (IndexOutOfBoundsException e) {
            play(musicInfos.get(0), true);
        }
    }

    /**
     * isPauseInvoke is set before anything else so that a pending fetch reply, queued task or
     * onPrepared callback also stops short of playing.
     */
    @Override
    public void pause() {
        isPauseInvoke = true;
        try {
            if (curMediaPlayer != null && isPrepared && curMediaPlayer.isPlaying()) {
                curMediaPlayer.pause();
                MessageHandler2.sendMusicPauseMsg();
            } else if (curMediaPlayer != null && !isPrepared && isInited) {//初始化了准备播放，没有第一次准备播放
                curMediaPlayer.reset();
                isPrepared = false;
                isInited = false;
                MessageHandler2.sendMusicPauseMsg();
            }
        } catch (Exception e) {
            MessageHandler2.sendMusicOtherMsg("internal player engine has not been initialized or has been released");
        }
    }

    /**
     * Ignored until prepared. From Android 8.0 the seek goes to the nearest sync frame at or
     * before the target.
     */
    @Override
    public void seek(long millisecond) {
        if (curMediaPlayer != null && isPrepared) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                curMediaPlayer.seekTo(millisecond, MediaPlayer.SEEK_PREVIOUS_SYNC);//android 8.0 seekTo 接口变化
            } else {
                curMediaPlayer.seekTo((int) millisecond);
            }
        }
    }

    /**
     * Returns -1 while nothing is prepared, unlike getDuration, which returns 0.
     */
    @Override
    public long getCurPlayingTime() {
        if (curMediaPlayer == null || !isPrepared) {
            return -1;
        }
        return curMediaPlayer.getCurrentPosition();
    }

    /**
     * Returns 0 while nothing is prepared; reportInfo passes this value along, which is why
     * onCompletion reports before clearing the flags.
     */
    @Override
    public long getDuration() {
        if (curMediaPlayer == null || !isPrepared) {
            return 0;
        }
        return curMediaPlayer.getDuration();
    }

    /**
     * Any exception from the player is reported and treated as not playing, so callers such as the
     * phone listener never see it.
     */
    @Override
    public boolean isPlaying() {
        if (curMediaPlayer != null && isPrepared) {
            try {
                return curMediaPlayer.isPlaying();
            } catch (Exception e) {
                MessageHandler2.sendMusicOtherMsg("internal player engine has not been initialized or has been released");
                return false;
            }
        }
        return false;
    }

    /**
     * Returns isPrepared, which is true from onPrepared starting a track until a stop,
     * pause-reset, removal or error clears it.
     */
    @Override
    public boolean isPreparing() {
        return isPrepared;
    }

    /**
     * Set only by the focus listener when it halted playback itself, and cleared on the next gain.
     */
    private boolean isAudioFocesChange;

    /**
     * Stops audio but keeps the playlist and curMusic, so resumePlayMusic can continue with the
     * same track.
     */
    @Override
    public void stopPlayMusic() {
        try {
            isStopInvoke = true;
            // stop() keeps the source and isInited true, so resumePlayMusic can call prepareAsync
            // directly; an unprepared player is reset instead and must be loaded again.
            if (curMediaPlayer != null && isInited && isPrepared) {
                curMediaPlayer.stop();
                isPrepared = false;
                MessageHandler2.sendMusicStopMsg();
            } else if (curMediaPlayer != null) {
                isInited = false;
                isPrepared = false;
                curMediaPlayer.reset();
            }
            releaseAudioFocus();
        } catch (IllegalStateException e) {
            MessageHandler2.sendMusicOtherMsg("internal player engine has not been initialized");
        }
    }

    /**
     * Also clears isFocusDenied, so no denial is remembered after focus is given up.
     */
    private void releaseAudioFocus() {
        isFocusDenied = false;
        if (audioManager != null && onAudioFocusChangeListener != null) {
            audioManager.abandonAudioFocus(onAudioFocusChangeListener);
        }
    }

    /**
     * Returns 0, which is AUDIOFOCUS_REQUEST_FAILED, when no manager or listener exists; callers
     * treat that as denied.
     */
    private int requestAudioFocus() {
        if (audioManager != null && onAudioFocusChangeListener != null) {
            return audioManager.requestAudioFocus(onAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
        return 0;
    }

    /**
     * Unlike stopPlayMusic, this also empties the playlist, sets curPos to -1 and saves the empty
     * list. A player still loading is not reset here, but isStopInvoke makes onPrepared return.
     */
    @Override
    public void stop() {
        try {
            isStopInvoke = true;
            if (curMediaPlayer != null && isPrepared) {
                curMediaPlayer.stop();
                curMediaPlayer.reset();
                isPrepared = false;
                isInited = false;
            }
            // The list is cleared in place, so a caller holding the list from getPlayingMusic sees
            // it empty as well.
            musicInfos.clear();
            curMusic = null;
            curPos = -1;
            savePlayList();
        } catch (IllegalStateException e) {
            MessageHandler2.sendMusicOtherMsg("internal player engine has not been initialized");
        }
    }

    /**
     * Tears down in order: focus, phone listener, then stop and release of the player.
     */
    @Override
    public void release() {
        releaseAudioFocus();
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null && phoneListener != null) {
            tm.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
            phoneListener = null;
        }
        if (curMediaPlayer != null) {
            stop();
            curMediaPlayer.release();
        }
        // With these null, later focus requests return 0, so any play with isListening stops at
        // the focus check.
        audioManager = null;
        onAudioFocusChangeListener = null;
    }

    /**
     * Acts only when nothing is prepared and the current track has a play URL or local path. It
     * clears only the stop flag, and isFirstStart is left as is, so while it is still true
     * onPrepared returns without starting.
     */
    @Override
    public void resumePlayMusic() {
        try {
            isStopInvoke = false;
            if ((curMediaPlayer != null && !isPrepared && curMusic != null && (!TextUtils.isEmpty(curMusic.getPlayUrl()) || !TextUtils.isEmpty(curMusic.getLocalPath())))) {
                // isInited with no prepare means stopPlayMusic left the player stopped with its
                // source set, so prepareAsync can run directly. isPauseInvoke is cleared so that
                // onPrepared starts playback.
                if (isInited) {
                    if (isListening) {
                        isFocusDenied = requestAudioFocus() != AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
                        if (isFocusDenied) {//再次check
                            return;
                        }
                    }
                    isPauseInvoke = false;
                    curMediaPlayer.prepareAsync();
                    MessageHandler2.sendMusicResumePlayMsg();
                } else {
                    // isAdd is true, so the playlist is kept.
                    this.play(curMusic, true);
                }
            }
        } catch (IllegalStateException e) {
            MessageHandler2.sendMusicOtherMsg("internal player engine has not been initialized");
        }
    }

    /**
     * Moves one entry for drag-and-drop sorting and recomputes curPos from curMusic, so the same
     * track stays current.
     */
    @Override
    public synchronized void resetPlayList(int oldPosition, int newPosition) {//drag and sort list
        if (oldPosition < 0 || newPosition < 0 || oldPosition == newPosition) {
            MessageHandler2.sendResetPlayListMsg("error,oldPos < 0 || newPos < 0 || oldPos == newPos");
            return;
        }
        // An oldPosition equal to this size passes the check below; the remove then throws and the
        // catch replies with "err,".
        int maxPos = musicInfos.size();
        if (oldPosition > maxPos) {
            MessageHandler2.sendResetPlayListMsg("error,oldPos越界");
            return;
        }
        try {
            if (newPosition == 0) {
                ContentSection tmp = musicInfos.remove(oldPosition);
                musicInfos.addFirst(tmp);
                if (curMusic != null) {
                    curPos = musicInfos.indexOf(curMusic);
                }
                MessageHandler2.sendResetPlayListMsg("suc");
                return;
            }
            if (newPosition >= maxPos) {//移到最后一首
                ContentSection tmp = musicInfos.remove(oldPosition);
                musicInfos.addLast(tmp);
                if (curMusic != null) {
                    curPos = musicInfos.indexOf(curMusic);
                }
                MessageHandler2.sendResetPlayListMsg("suc");
                return;
            }
            // Removal shifts later indexes down, hence newPosition - 1. For [A, B, C, D], moving 1
            // to 3 gives [A, C, B, D], and moving 3 to 1 gives [A, D, B, C].
            ContentSection tmp = musicInfos.remove(oldPosition);
            if (oldPosition < newPosition) {
                musicInfos.add(newPosition - 1, tmp);
            } else {
                musicInfos.add(newPosition, tmp);
            }
            if (curMusic != null) {
                curPos = musicInfos.indexOf(curMusic);
            }
            MessageHandler2.sendResetPlayListMsg("suc");
        } catch (Exception e) {
            MessageHandler2.sendResetPlayListMsg("err," + e.getMessage());
        }
    }

    /**
     * Takes effect at the next call to next or preSong; no check is made against the mode
     * constants.
     */
    @Override
    public void setRepeatMode(int mode) {
        playMode = mode;
    }

    @Override
    public int getRepeatMode() {
        return playMode;
    }

    /**
     * Applied to both channels and only while playing; a value set while paused or loading is not
     * stored.
     */
    @Override
    public void setVolume(float sysMaxVolume) {
        if (isPlaying()) {
            curMediaPlayer.setVolume(sysMaxVolume, sysMaxVolume);
        }
    }

    /**
     * Serializes the current list under "list2". If serialization throws, a non-empty list leaves
     * the stored value untouched, and a null or empty one writes "".
     */
    @Override
    public void savePlayList() {
        try {
            sharedPreferences.edit().putString("list2", GsonUtil.bean2json(musicInfos, null)).apply();
        } catch (Exception ex) {
            if (musicInfos != null && musicInfos.size() != 0) {
                return;
            }
            sharedPreferences.edit().putString("list2", "").apply();
        }
    }

    @Override
    public void setAudioStreamTypeByUser(int audioType) {
        this.audioType = audioType;
    }

    /**
     * Appends without removing duplicates and without saving; savePlayList must be called to
     * persist the change.
     */
    @Override
    public synchronized void addMusicListToPlayList(Collection<? extends ContentSection> musicInfos) {
        this.musicInfos.addAll(musicInfos);
    }

    @Override
    public synchronized void addMusicToPlayList(ContentSection musicInfo) {
        musicInfos.add(musicInfo);
    }

    /**
     * Returns the live list itself, so changes made by the caller change the playlist.
     */
    @Override
    public LinkedList<ContentSection> getPlayingMusic() {
        return musicInfos;
    }

    @Override
    public int getPlaySize() {
        return musicInfos != null ? musicInfos.size() : -1;
    }

    /**
     * Derived from indexOf(curMusic), not from curPos, so it can differ from curPos after list
     * edits; -1 when nothing is current.
     */
    @Override
    public int getPlayPos() {//当前播放list pos
        if (curMusic != null && musicInfos != null) {
            return musicInfos.indexOf(curMusic);
        }
        return -1;
    }

    /**
     * Returns whether the item was removed. Removing the current track stops playback and leaves
     * no current track.
     */
    @Override
    public synchronized boolean removeMusic(ContentSection musicInfo) {
        if (musicInfo == null) {
            return false;
        }
        if (musicInfos.size() == 0) {
            return false;
        }
        // With one track, removing it runs stop(), which clears the whole list and the saved
        // playlist.
        if (musicInfos.size() == 1) {
            if (musicInfos.contains(musicInfo)) {
                stop();
                MessageHandler2.sendMusicOtherMsg("stopMediaPlayer");
                return true;
            } else {
                return false;
            }
        }
        // This local curPos hides the field, so the field is written below through this.curPos.
        int curPos = musicInfos.indexOf(musicInfo);
        if (curPos >= 0) {
            // removeElement gets a boxed Integer and drops the first history entry equal to the
            // removed index; other entries keep their old indexes.
            prePlaySong.removeElement(curPos);
        }
        //移除的是当前播放的音乐时先停止播放
        if (musicInfo.equals(curMusic)) {
            // When the current track is removed, a prepared player is stopped and a preparing one
            // reset, so it cannot start. The next play reloads it.
            if (isPrepared) {
                curMediaPlayer.stop();
                MessageHandler2.sendMusicOtherMsg("stopMediaPlayer");
            } else if (isInited) {
                curMediaPlayer.reset();
            }
            // The stop flag stays set until the next play call, so a pending fetch reply or queued
            // task for this track does nothing.
            isStopInvoke = true;
            curMusic = null;
            this.curPos = 0;

            isPrepared = false;
            isInited = false;
            MessageHandler2.sendMusicEmptyMsg();

            // The list is changed only after the player is halted.
            return musicInfos.remove(musicInfo);

        } else {
            return musicInfos.remove(musicInfo);
        }
    }

    @Override
    public boolean isMusicLocal() {
        if (curMusic != null) {
            return curMusic.isLocal();
        }
        return false;
    }

    /**
     * Pauses on ringing or off-hook and resumes when the line goes idle, but only if this listener
     * did the pausing.
     */
    public class PhoneListener extends PhoneStateListener {
        /**
         * 来电前是否正在播放
         **/
        private boolean isPlaying = false;
        private Context context;

        public PhoneListener(Context context) {
            this.context = context;
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            try {
                Log.e("onPhoneCall", state + "---" + incomingNumber);
                switch (state) {
                    case TelephonyManager.CALL_STATE_IDLE: //空闲状态 没有拨号拨出 没有被拨号 通话结束后也为闲置状态
                        // Before the first play call, an idle state never starts audio.
                        if (isFirstStart) {
                            return;
                        }
                        // Resumes through play(), which also clears any pause the user made during
                        // the call.
                        if (isPlaying) {
                            isPlaying = false;
                            play();
                        }
                        break;
                    case TelephonyManager.CALL_STATE_OFFHOOK://拨号或是通话状态
                        // isPlaying() calls the outer player's method, while isPlaying is this
                        // listener's field. After the pause, the method returns false, so the
                        // ringing-then-off-hook sequence does not overwrite the remembered state.
                        if (isPlaying()) {
                            isPlaying = true;
                            pause();
                        }
                        break;
                    case TelephonyManager.CALL_STATE_RINGING://有来电话，但未接听 响铃
                        if (isPlaying()) {
                            isPlaying = true;
                            pause();
                        }
                        break;
                }
            } catch (IllegalStateException e) {
                MessageHandler2.sendMusicOtherMsg("PhoneListener IllegalStateException:" + e.getMessage());
            }
        }
    }
}
