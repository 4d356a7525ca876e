/*
 * Extends the JZ standard video player so that taps on the video press the start button, the stock
 * bottom bar and bottom progress bar stay hidden, and progress is mirrored onto an external
 * NoJumpSeekBar and two TextViews handed in through setBottomView. The library calls
 * setProgressAndText, which feeds both the built-in and external widgets and stores the duration
 * that setVideoProgress later uses to seek. State callbacks keep isPlaying in step and post each
 * play or pause change on the default EventBus, and an optional PlayStatusInterface hears when
 * playback starts.
 */
package com.ralvator.john.hummingbird.playersview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZUtils;
import cn.jzvd.JZVideoPlayerStandard;

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.views.NoJumpSeekBar;
import com.ralvator.library.constant.EventBusConst;
import com.ralvator.library.constant.EventCenter;
import com.tencent.mm.opensdk.utils.Log;

import java.util.Formatter;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class JZVideoPlayerStandardMy extends JZVideoPlayerStandard {
    /**
     * Start point of the current surface gesture, or -1 when none is in progress; onTouch records
     * it on the first DOWN or MOVE and resets it on UP and CANCEL.
     */
    float x = -1;
    float y = -1;



    /**
     * The external widgets follow playback only after this call, because setProgressAndText skips
     * them unless all three are non-null.
     */
    public void setBottomView(NoJumpSeekBar sb, TextView current2, TextView total2){
        this.seekBar = sb;
        this.current2 = current2;
        this.total2 = total2;
    }
    public JZVideoPlayerStandardMy(Context context) {
        super(context);
    }

    public JZVideoPlayerStandardMy(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jz_layout_standard;
    }

    @Override
    public void updateStartImage() {
        // The replay label is hidden in every state; in the error state the start button is hidden
        // too, and the fallback branch only swaps the icon, leaving visibility as it was.
        if (currentState == CURRENT_STATE_PLAYING) {
           startButton.setVisibility(VISIBLE);
            startButton.setImageResource(R.drawable.jz_click_pause_selector);
            replayTextView.setVisibility(INVISIBLE);
        } else if (currentState == CURRENT_STATE_ERROR) {
            startButton.setVisibility(INVISIBLE);
            replayTextView.setVisibility(INVISIBLE);
        } else if (currentState == CURRENT_STATE_AUTO_COMPLETE) {
            startButton.setVisibility(VISIBLE);
            startButton.setImageResource(R.drawable.jz_click_play_selector);
            replayTextView.setVisibility(INVISIBLE);
        } else {
            startButton.setImageResource(R.drawable.jz_click_play_selector);
            replayTextView.setVisibility(INVISIBLE);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every touch is consumed by returning true and super.onTouch is never called, so the
        // library's own gesture handling on these views does not run.
        int id = v.getId();
        //拦截事件，不处理触摸事件，
        //为popwindow控制播放、暂停
        if(id == R.id.bottom_seek_progress
                ){

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Holding the seek bar stops the controls from auto-hiding; releasing it
                    // restarts the hide timer.
                    cancelDismissControlViewTimer();
                    break;
                case MotionEvent.ACTION_UP:
                    startDismissControlViewTimer();
                    break;
            }
        } else if (id == R.id.surface_container) {
            switch (event.getAction()) {
                //记录按下位置，解决与popupwindow播放暂停冲突
                case MotionEvent.ACTION_DOWN:
                    // Only the first DOWN or MOVE of a gesture sets the start point, since the -1
                    // sentinel is only restored on UP or CANCEL.
                    if(x<0||y<0){
                        x= event.getX();
                        y= event.getY();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if(x<0||y<0){
                        x= event.getX();
                        y= event.getY();
                    }
                    break;
                case MotionEvent.ACTION_UP:

                    //手势后的事件，解决popupwindow播放暂停冲突
                    if(Math.abs(event.getX()-x)>20||Math.abs(event.getY()-y)>20){

                    }else{
                        // A release within 20 px of the start on both axes counts as a tap and
                        // clicks the start button whatever isPlaying holds; e.g. down at (100,
                        // 100) and up at (115, 90) is a tap, while up at (125, 100) does nothing
                        // here.
                        if(isPlaying) {
                            startButton.callOnClick();
                        }else{
                            startButton.callOnClick();
                        }
                    }
                    // Restoring -1 lets the next gesture record a fresh start point.
                    x=-1;
                    y=-1;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    x=-1;
                    y=-1;
                    break;
            }

        }
        return true;
    }


    @Override
    public void onClickUiToggle() {
        // When the bottom bar is not showing, time, battery and the clarity label are refreshed
        // first; the clarity text is the data-source key at currentUrlMapIndex.
        if (bottomContainer.getVisibility() != View.VISIBLE) {
            setSystemTimeAndBattery();
            clarity.setText(JZUtils.getKeyFromDataSource(dataSourceObjects, currentUrlMapIndex));
        }
        if (currentState == CURRENT_STATE_PREPARING) {
            changeUiToPreparing();
            if (bottomContainer.getVisibility() != View.VISIBLE) {
                setSystemTimeAndBattery();
            }
        } else if (currentState == CURRENT_STATE_PLAYING) {
            // In playing and pause states the bottom bar's visibility chooses between the clear
            // and show layouts, so repeated calls flip between them; states other than preparing,
            // playing and pause change nothing.
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                changeUiToPlayingClear();
            } else {
                changeUiToPlayingShow();
            }
        } else if (currentState == CURRENT_STATE_PAUSE) {
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                changeUiToPauseClear();
            } else {
                changeUiToPauseShow();
            }
        }
    }

    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro,
                                        int thumbImg, int bottomPro, int retryLayout) {

        topContainer.setVisibility(topCon);
        // The bottomCon and bottomPro arguments are ignored: the bottom container and bottom
        // progress bar are set GONE whatever layout the library asks for.
        bottomContainer.setVisibility(View.GONE);
        startButton.setVisibility(startBtn);
        loadingProgressBar.setVisibility(loadingPro);
        thumbImageView.setVisibility(thumbImg);
        bottomProgressBar.setVisibility(View.GONE);
        mRetryLayout.setVisibility(retryLayout);
    }

    //为父类使用私有变量及方法故重写
    private TextView current2;
    private TextView total2;
    private NoJumpSeekBar seekBar;
    @Override
    public void showProgressDialog(float deltaX, String seekTime, long seekTimePosition, String totalTime, long totalTimeDuration) {
        // Delegates unchanged and only adds a log line with the seek and total time strings.
        super.showProgressDialog(deltaX,seekTime,seekTimePosition,totalTime,totalTimeDuration);
        Log.e("JiaoZiVideoPlayer","totalTime:"+totalTime+",seekTime:"+seekTime);
    }
    @Override
    public void setBufferProgress(int bufferProgress) {
        // A zero buffer value is skipped, so the secondary progress keeps its last non-zero level.
        if (bufferProgress != 0) progressBar.setSecondaryProgress(bufferProgress);
    }

    //-------------------------------------------------------进度条处理------------------------------------
    int lastProgress = 0;
    /**
     * Duration from the latest setProgressAndText call; it is 0 until that first call, and
     * setVideoProgress then seeks to 0.
     */
    long durationForVideo = 0;
    long totalDuration = 0;
    @Override
    public void setProgressAndText(int progress, long position, long duration) {
        //为父类使用私有变量及方法故重写
        if (duration>0&&position>0){
            // Positions within 800 ms of the end snap to the end so the display reaches the full
            // duration; e.g. 9,300 of 10,000 ms becomes 10,000, which later sets the external bar
            // to 100.
            if (duration-position<800){
                position = duration;
            }
        }
        Log.e("JiaoZiVideoPlayer", "setProgressAndText: progress="+progress+" position=" + position + " duration="+duration);
        durationForVideo = duration;
        // Zero progress and zero position are skipped so a zero report does not wipe the built-in
        // bar or current time; the total time is always rewritten.
        if (progress != 0) progressBar.setProgress(progress);
        if (position != 0) currentTimeTextView.setText(stringForTime(position));
        totalTimeTextView.setText(stringForTime(duration));
        // The external widgets update only when progress differs from the last value seen, and
        // lastProgress advances even when those widgets are absent.
        if (progress!=lastProgress){
            if (seekBar!=null&&current2!=null&&total2!=null) {
                if (progress>=80){
                    // From 80% on, clips under 3 s jump to 100 and clips under 6 s do so from 95%;
                    // e.g. duration 2,500 at 80% shows 100, while duration 5,000 at 90% shows 90
                    // unless the position was snapped to the end.
                    if (duration<3000){
                        seekBar.setProgress(100);
                    } else if (duration<6000&&progress>=95){//5秒到6秒视频，95%以后才能在弹出窗口里跳
                        seekBar.setProgress(100);
                    } else {
                        if (position==duration){
                            seekBar.setProgress(100);
                        }else {
                            seekBar.setProgress(progress);
                        }
                    }
                }else {
                    if (position==duration){
                        seekBar.setProgress(100);
                    }else {
                        seekBar.setProgress(progress);
                    }
                }
                current2.setText(stringForTime(position));
                total2.setText(stringForTime(duration));
            }
            lastProgress = progress;
        }
    }

    /**
     * 弹窗中点击设置进度
     * @param progress
     */
    public void setVideoProgress(int progress){
        // Converts a percent of the stored duration to milliseconds; e.g. 50 of 120,000 ms seeks
        // to 60,000 ms. Only current2 is updated here, with the library formatter rather than the
        // stringForTime below.
        long time = progress * durationForVideo / 100;
        JZMediaManager.seekTo(time);
        if (current2!=null) current2.setText(JZUtils.stringForTime(time));
    }


    /**
     * True after onStatePlaying, false after auto-completion or a pause-show layout; each change
     * is also posted as VIDEO_PLAY_STATUS_CHANGE with the same boolean.
     */
    public boolean isPlaying = false;
    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        Log.e("JiaoZiVideoPlayer","正在播放");
        isPlaying = true;
        EventBus.getDefault().post(new EventCenter<>(EventBusConst.VIDEO_PLAY_STATUS_CHANGE, true));
        if (playStatusInterface!=null){
            // Within this class the callback is only called here, always with 1.
            playStatusInterface.playStatusCallback(1);
        }
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        Log.e("JiaoZiVideoPlayer","播放完成");
        isPlaying = false;
        EventBus.getDefault().post(new EventCenter<>(EventBusConst.VIDEO_PLAY_STATUS_CHANGE, false));
    }

    @Override
    public void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        Log.e("JiaoZiVideoPlayer","播放暂停");
        // Pause is detected through the pause-show layout change, so isPlaying turns false and the
        // event is posted every time that layout is applied, including from onClickUiToggle.
        isPlaying = false;
        EventBus.getDefault().post(new EventCenter<>(EventBusConst.VIDEO_PLAY_STATUS_CHANGE, false));
    }

    /**
     * 播放状态的回调
     */
    public interface PlayStatusInterface{
        /**
         * 1 播放
         * @param index
         */
        void playStatusCallback(int index);
    }
    public PlayStatusInterface playStatusInterface;
    public void setPlayStatusInterface(PlayStatusInterface playStatusInterface){
        this.playStatusInterface = playStatusInterface;
    }
    //-------------------------------------------------------进度条处理end------------------------------------



    public String stringForTime(long timeMs) {
        // Values at or below zero and at or above 24 hours format as 00:00.
        if (timeMs <= 0 || timeMs >= 24 * 60 * 60 * 1000) {
            return "00:00";
        }
        // Milliseconds are rounded to whole seconds and hours appear only when non-zero; e.g.
        // 65,600 ms gives 66 s, shown as 01:06, and 3,725,400 ms gives 3,725 s, shown as 1:02:05,
        // using the default locale's digits.
        long totalSeconds = Math.round(timeMs / 1000.0);
        int seconds = (int) (totalSeconds % 60);
        int minutes = (int) ((totalSeconds / 60) % 60);
        int hours = (int) (totalSeconds / 3600);
        StringBuilder stringBuilder = new StringBuilder();
        Formatter mFormatter = new Formatter(stringBuilder, Locale.getDefault());
        if (hours > 0) {
            return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return mFormatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }
}
