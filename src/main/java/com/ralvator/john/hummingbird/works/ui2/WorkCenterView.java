/*
 * Builds the central overlay of the work screen from one inflated layout: a lock toggle, a button
 * that opens a scale slider (ScrollSizeView), and a music-center entry. Drags on the slider pass
 * their X position to the attached SurfaceView through setScall. The slider also reports when it
 * opens or closes, so the other buttons are hidden while it is up and restored afterwards. Three
 * shared flags decide which buttons may show or rotate: recordStatus, lockOpen and
 * isFocusDistanceUsefull. setRecordingStatus, setNoTipStatus, onClick and orientationAngleChange
 * all read them. isFocusDistanceUsefull stays false until onResumeView runs.
 */
package com.ralvator.john.hummingbird.works.ui2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.base.AppApplication;
import com.ralvator.john.hummingbird.views.SurfaceView;
import com.ralvator.john.hummingbird.works.controller.AdjustScrollInterface;
import com.ralvator.john.hummingbird.works.controller.OrientationChangListener;
import com.ralvator.john.hummingbird.works.controller.WorkCenterClickListener;
import com.ralvator.john.hummingbird.works.ui.BaseVideoView;
import com.ralvator.john.hummingbird.works.ui.ScrollSizeView;
import com.ralvator.library.limitclick.OnLimitClickLongHelper;
import com.ralvator.library.utils.HawkUtil;

public class WorkCenterView extends WorkParentView implements OrientationChangListener, View.OnClickListener, View.OnLongClickListener {

    private TextView tv_lock, tv_scroll_times, tv_music;
    private SurfaceView surfaceView;

    private FrameLayout fl_scroll;
    private ScrollSizeView scroll_size;
    private RelativeLayout cl_scroll_size;
    private String TAG = WorkCenterView.class.getSimpleName();
    private WorkCenterClickListener workCenterClickListener;
    /**
     * Assigned before init() in every constructor, because initView decodes the drag-icon bitmap
     * through it.
     */
    private Context context;

    public void setWorkCenterClickListener(WorkCenterClickListener workCenterClickListener) {
        this.workCenterClickListener = workCenterClickListener;
    }

    /**
     * Cached copy of the stored focus-distance setting; while it is false, the scroll-times button
     * is left alone by the orientation, lock, slider and no-tip paths.
     */
    private boolean isFocusDistanceUsefull = false;

    public WorkCenterView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    private void init() {
        // Attaching to this view as root makes the inflated children searchable by the
        // findViewById calls in initView.
        LayoutInflater.from(getContext()).inflate(R.layout.work_center_view, this, true);
        initView();
    }

    public WorkCenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public WorkCenterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }


    public void onResumeView() {
        // Reloaded from storage on every resume; the value both updates the cache and shows
        // tv_scroll_times (VISIBLE) or removes it (GONE).
        isFocusDistanceUsefull = HawkUtil.getFocusDistanceUsefull();
        if (isFocusDistanceUsefull) {
            setVisibleWithClearAnimation(tv_scroll_times, true);
        } else {
            setVisibleWithClearAnimation(tv_scroll_times, false);
        }
    }

    private void initView() {
        cl_scroll_size = findViewById(R.id.cl_scroll_size);

        tv_lock = findViewById(R.id.tv_lock);
        tv_lock.setOnClickListener(this::onClick);

        tv_scroll_times = findViewById(R.id.tv_scroll_times);
        tv_scroll_times.setOnClickListener(this);
        tv_scroll_times.setOnLongClickListener(this);
        //初始化音乐中心
        tv_music = findViewById(R.id.tv_music);

        // Outside China mode the music entry is INVISIBLE rather than GONE, so it still occupies
        // its layout slot.
        if (AppApplication.getInstance().getIsInChina()) {
            tv_music.setVisibility(View.VISIBLE);
        } else {
            tv_music.setVisibility(View.INVISIBLE);
        }

        // The click goes through OnLimitClickLongHelper, and its callback reaches openMusicCenter
        // only once a listener has been set.
        tv_music.setOnClickListener(new OnLimitClickLongHelper(new OnLimitClickLongHelper.OnLimitClickListener() {
            @Override
            public void onClickLongLimit(View v) {
                if (workCenterClickListener != null) {
                    workCenterClickListener.openMusicCenter();
                }
            }
        }));


        fl_scroll = findViewById(R.id.fl_scroll);
        scroll_size = findViewById(R.id.scroll_size);
        //滚动控件高度取拖动图标高度的10倍
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.scroll_zise_move);
        // If decoding fails or the icon height is 0, the slider keeps its layout height; a 48 px
        // icon would give 480 px.
        if (bitmap != null) {
            int dx = bitmap.getHeight();
            if (dx > 0) {
                if (scroll_size != null) {
                    FrameLayout.LayoutParams lp = (LayoutParams) scroll_size.getLayoutParams();
                    lp.height = dx * 10;
                    scroll_size.setLayoutParams(lp);
                }
            }
        }

        // Only currentX is forwarded; currentY is ignored, and drags before setSurfaceView has
        // been called change nothing.
        scroll_size.setAdjustScrollInterface(new AdjustScrollInterface() {
            @Override
            public void adjustScrollCallBack(int currentX, int currentY) {
                if (surfaceView != null) {
                    surfaceView.setScall(currentX);
                }
            }
        });
        scroll_size.setScrollViewVisibleCallback(new ScrollSizeView.ScrollViewVisibleCallback() {
            @Override
            public void scrollViewVisible(boolean visible) {
                // Opening the slider removes tv_scroll_times; closing it restores that button, the
                // lock (unless recording) and the music entry.
                if (visible) {
                    if (isFocusDistanceUsefull) {
                        if (tv_scroll_times.getVisibility() == View.VISIBLE) {
                            tv_scroll_times.setVisibility(View.GONE);
                        }
                    }
                } else {
                    if (isFocusDistanceUsefull) {
                        if (tv_scroll_times.getVisibility() == View.GONE) {
                            tv_scroll_times.setVisibility(View.VISIBLE);
                        }
                    }
                    // Writes 5 into a static field of BaseVideoView, so every user of that class
                    // sees the new value.
                    BaseVideoView.visible_gone_time = 5;

                    if (tv_lock != null) {
                        // While recording, the lock is kept INVISIBLE even after the slider
                        // closes.
                        setVisibleInvisibleWithClearAnimation(tv_lock, !recordStatus);
                    }

                    if (AppApplication.getInstance().getIsInChina()) {
                        if (tv_music != null)
                            tv_music.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    public void orientationAngleChange(int angle) {
        // Mapping 270 to -90 keeps the turn short: going from 0 to 270 would animate three quarter
        // turns, whereas 0 to -90 animates one.
        if (angle == 270) {
            angle = -90;
        }
        try {
            // Repeated angles are ignored. lastAngle is updated only at the end of this branch, so
            // rotateView receives the previous angle as its start.
            if (angle != lastAngle) {
                // With the slider open, only the slider is told the new angle and the buttons are
                // not rotated.
                if (scroll_size != null && scroll_size.getScrollViewVisible()) {
                    scroll_size.setOrientationAngle(angle);
                }

                // Defaults to true when there is no slider, so the buttons still rotate.
                boolean isScrollSizeConainerVisible = true;
                if (scroll_size != null) {
                    isScrollSizeConainerVisible = !scroll_size.getScrollViewVisible();
                }

                if (isScrollSizeConainerVisible) {
                    if (tv_lock != null && !recordStatus) {
                        rotateView(tv_lock, angle, lastAngle);
                    }
                    if (isFocusDistanceUsefull) {
                        if (tv_scroll_times != null)
                            rotateView(tv_scroll_times, angle, lastAngle);
                    }
                    if (AppApplication.getInstance().getIsInChina()) {
                        if (tv_music != null)
                            rotateView(tv_music, angle, lastAngle);
                    }
                }
                lastAngle = angle;
            }
        } catch (Exception e) {
        }
    }


    /**
     * Starts true (unlocked); each tap on tv_lock flips it, and getLockStatus exposes it.
     */
    boolean lockOpen = true;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_lock:
                // The flag is flipped first, so the text, icon, visibility and the clickLock
                // callback below all use the new state; when locked, the other two buttons become
                // INVISIBLE rather than GONE.
                lockOpen = !lockOpen;
                if (lockOpen) {
                    tv_lock.setText(getResources().getString(R.string.work_lock));
                    tv_lock.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.work_unlock2), null, null);
                } else {
                    tv_lock.setText(getResources().getString(R.string.work_open_lock));
                    tv_lock.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.work_locked2), null, null);
                }
                if (isFocusDistanceUsefull) {
                    tv_scroll_times.setVisibility(lockOpen ? View.VISIBLE : View.INVISIBLE);
                }
                if (AppApplication.getInstance().getIsInChina()) {
                    tv_music.setVisibility(lockOpen ? View.VISIBLE : View.INVISIBLE);
                }
                if (workCenterClickListener != null) {
                    workCenterClickListener.clickLock(lockOpen);
                }
                break;
            case R.id.tv_scroll_times:
                // A short click and a long click on this button both open the slider.
                clickScallSurfaceView();
                break;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        clickScallSurfaceView();
        // Returning true consumes the long press, so no ordinary click is delivered after it.
        return true;
    }

    /**
     * Hides the lock (INVISIBLE) and the other buttons (GONE), then opens the slider; the slider's
     * visibility callback brings them back when it closes.
     */
    private void clickScallSurfaceView() {
        setVisibleInvisibleWithClearAnimation(tv_lock, false);
        if (isFocusDistanceUsefull) {
            setVisibleWithClearAnimation(tv_scroll_times, false);
        }
        if (AppApplication.getInstance().getIsInChina()) {
            setVisibleWithClearAnimation(tv_music, false);
        }
        scroll_size.refreshUiOutside(true);
    }

    public void setSurfaceView(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    /**
     * Set only through setRecordingStatus; while it is true, the lock is never shown or rotated.
     */
    boolean recordStatus = false;

    /**
     * Starting to record hides the lock. Stopping shows the lock and the music entry and closes an
     * open slider. It also re-shows tv_scroll_times from a fresh HawkUtil read rather than the
     * cached flag.
     */
    public void setRecordingStatus(boolean status) {
        this.recordStatus = status;
        if (tv_lock != null)
            setVisibleInvisibleWithClearAnimation(tv_lock, !status);
        if (!status) {
            if (AppApplication.getInstance().getIsInChina()) {
                if (tv_music != null)
                    setVisibleWithClearAnimation(tv_music, true);
            }
            if (scroll_size != null) {
                if (scroll_size.getScrollViewVisible()) {
                    scroll_size.refreshUiOutside(false);
                }
            }
            if (tv_scroll_times != null) {
                if (HawkUtil.getFocusDistanceUsefull()) {
                    setVisibleWithClearAnimation(tv_scroll_times, true);
                }
            }
        }
    }

    /**
     * Returns false and changes nothing while the slider is open; otherwise it applies status to
     * each permitted button and returns true. For example, false while not recording makes the
     * lock INVISIBLE and the others GONE.
     */
    public boolean setNoTipStatus(boolean status) {
        if (scroll_size != null) {
            if (scroll_size.getScrollViewVisible()) {
                return false;
            }
        }
        try {
            if (!recordStatus)
                setVisibleInvisibleWithClearAnimation(tv_lock, status);
            if (isFocusDistanceUsefull) {
                if (tv_scroll_times != null)
                    setVisibleWithClearAnimation(tv_scroll_times, status);
            }
            if (AppApplication.getInstance().getIsInChina()) {
                setVisibleWithClearAnimation(tv_music, status);
            }
        } catch (Exception e) {
        }
        return true;
    }

    public boolean getLockStatus() {
        return lockOpen;
    }


    /**
     * Teardown is forwarded only to the slider.
     */
    public void destroyView() {
        if (scroll_size != null)
            scroll_size.destroyView();
    }
}
