/*
 * Hosts the overlay controls of a video screen and acts as their hub: children call back through
 * BottomTabChangeControl, and it fans events out to two lists. Every constructor inflates the base
 * layout and adds a bottom tab and a bottom mode scroller. It then adds the one top mode scroller
 * that matches the current orientation; the other is created on the first orientation change. Ear
 * toggles and orientation changes go to every BaseVideoControl in controlls, while mode picks go
 * to every ModeChangeListenner. Music commands lazily create a MusicView bound through the
 * activity given to setActivity.
 */
package com.ralvator.sciencemirror.works.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONObject;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.utils.StringUtil;
import com.ralvator.sciencemirror.R;
import com.ralvator.sciencemirror.cameras.CameraSurfaceHolder;
import com.ralvator.sciencemirror.dialogs.MusicDialog;
import com.ralvator.sciencemirror.views.horizontalviewlib.DSVOrientation;
import com.ralvator.sciencemirror.works.controller.BaseVideoControl;
import com.ralvator.sciencemirror.works.controller.BottomTabChangeControl;
import com.ralvator.sciencemirror.works.controller.ModeChangeListenner;
import com.ralvator.sciencemirror.works.controller.ScreenStatusChangeListenner;

import java.util.ArrayList;
import java.util.List;

public class BaseVideoView extends FrameLayout implements BottomTabChangeControl, MusicDialog.MusicClickCallBack {
    private String TAG = BaseVideoView.class.getSimpleName();
    private WorkModeTopScrollView workModeTopPortrait;
    WorkModeTopScrollView workModeTopLandscape;
    WorkBottomTabView workBottomLandscape;
    private WorkBottomTabView workBottomPortrait;
    private WorkModeBottomScrollView workModeBottomScrollView;
    private int screenWidth;
    private int screenHeight;
    /**
     * Field initializers run after super(), so getResources() works here. They also run before the
     * constructor body, so this field and both lists exist when addSingleView runs.
     */
    private int mOrientation = getResources().getConfiguration().orientation;
    private SurfaceView surfaceView;
    /**
     * Receives ear and orientation broadcasts; it grows as child views are created and through
     * addBaseVideoControl.
     */
    List<BaseVideoControl> controlls = new ArrayList<>();
    private List<ModeChangeListenner> modeChangeListenners = new ArrayList<>();
    private boolean isLeftEarBs = false;
    DisplayMetrics metrics;
    private BaseActivity activity;
    private int currentMode = 0;
    CameraSurfaceHolder cameraSurfaceHolder = new CameraSurfaceHolder();
    MusicView musicView;

    public BaseVideoView(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.view_base_video, this, true);
        addSingleView();
        // Only portrait and landscape add a top scroller; an undefined orientation adds none until
        // onOrientationChanged.
        if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
            addPortraitView();
        } else if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            addLandScapeView();
        }
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.view_base_video, this, true);
        addSingleView();
        if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
            addPortraitView();
        } else if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            addLandScapeView();
        }

    }

    public BaseVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.view_base_video, this, true);
        addSingleView();
        if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
            addPortraitView();
        } else if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            addLandScapeView();
        }
    }

    private void addPortraitView() {
        // Built with the current mode and ear side, so a scroller created after a change starts in
        // the same state.
        workModeTopPortrait = new WorkModeTopScrollView(getContext(), DSVOrientation.HORIZONTAL, Configuration.ORIENTATION_PORTRAIT, currentMode, isLeftEarBs);
        workModeTopPortrait.setBottomTabChangeControl(this);
        controlls.add(workModeTopPortrait);
        this.addView(workModeTopPortrait);
    }

    private void addLandScapeView() {
        workModeTopLandscape = new WorkModeTopScrollView(getContext(), DSVOrientation.VERTICAL, Configuration.ORIENTATION_LANDSCAPE, currentMode, isLeftEarBs);
        workModeTopLandscape.setBottomTabChangeControl(this);
        controlls.add(workModeTopLandscape);
        this.addView(workModeTopLandscape);
    }


    /**
     * Creates the views shared by both orientations. The bottom tab is added first so that its
     * measure spec, chosen by orientation and -1 when there is neither, can be handed to the
     * bottom scroller.
     */
    private void addSingleView() {
        workBottomPortrait = new WorkBottomTabView(getContext(), Configuration.ORIENTATION_PORTRAIT);
        workBottomPortrait.setBottomTabChangeControl(this);
        controlls.add(workBottomPortrait);
        modeChangeListenners.add(workBottomPortrait);
        // Sends the bottom tab's music choices to onMusicSelect below.
        workBottomPortrait.setMusicClickCallBack(this::onMusicSelect);
        addView(workBottomPortrait);
        int measureSpec = -1;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            measureSpec = workBottomPortrait.getMeasureSpec(false);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            measureSpec = workBottomPortrait.getMeasureSpec(true);
        }
        Log.e(TAG, measureSpec + "");
        workModeBottomScrollView = new WorkModeBottomScrollView(getContext(), measureSpec);
        controlls.add(workModeBottomScrollView);
        modeChangeListenners.add(workModeBottomScrollView);
        workModeBottomScrollView.setBottomTabChangeControl(this);
        addView(workModeBottomScrollView);


    }


    /**
     * 旋转时数据改变
     */
    public void onOrientationChanged(int orientation) {
        // Compared with the previous orientation, which is overwritten only at the end. On the
        // first real change the missing top scroller is added, so from then on both top scrollers
        // stay in controlls and receive every broadcast.
        if (orientation != mOrientation) {
            if (workModeTopPortrait == null) {
                addPortraitView();
            }
            if (workModeTopLandscape == null) {
                addLandScapeView();
            }
        }
        // Runs after any new scroller is appended, so that scroller also receives this
        // orientation.
        for (BaseVideoControl control : controlls) {
            control.orientationChangeListenner(orientation);

        }
        mOrientation = orientation;
    }

    @Override
    public void earChangeListenner() {
        // The ear side is held here, and children have the new value pushed to them rather than
        // each flipping its own.
        isLeftEarBs = !isLeftEarBs;
        for (BaseVideoControl control : controlls) {
            control.earChangeListenner(isLeftEarBs);

        }
    }

    @Override
    public boolean getEarStatus() {
        return isLeftEarBs;
    }

    @Override
    public void workTopScrollViewListenner(int mode) {
        // Stored before dispatch, so a listener that calls getTopScrollViewStatus inside changMode
        // already sees the new mode.
        currentMode = mode;
        Log.e(TAG, "workTopScrollViewListennerBaseVideoView收到回调");
        for (ModeChangeListenner modeChangeListenner : modeChangeListenners) {
            Log.e(TAG, "workTopScrollViewListenner分发回调");
            modeChangeListenner.changMode(mode);
        }
    }

    @Override
    public int getTopScrollViewStatus() {
        return currentMode;
    }

    @Override
    public DisplayMetrics getScreenMetrics() {
        // Null until setDisplayMetrics is called.
        return metrics;
    }

    @Override
    public void finishClick() {
        if (activity != null) {
            activity.finish();
        }
    }

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    public void setScreenStatusChangeListenner(ScreenStatusChangeListenner screenStatusChangeListenner) {
        if (workBottomPortrait != null) {
            workBottomPortrait.setScreenStatusChangeListenner(screenStatusChangeListenner);

        }
    }

    public int getScreenStatus() {
        if (workBottomPortrait != null) {
            return workBottomPortrait.getExchange_screen_status();
        }
        return 1;

    }

    /**
     * Sets the flag without notifying children; top scrollers created later still read it when
     * they are constructed.
     */
    public void setLeftEarBs(boolean leftEarBs) {
        isLeftEarBs = leftEarBs;
    }

    public void addModeChangeListenner(ModeChangeListenner modeChangeListenner) {
        if (modeChangeListenners != null) {
            modeChangeListenners.add(modeChangeListenner);
        }
    }

    public void setDisplayMetrics(DisplayMetrics displayMetrics) {
        metrics = displayMetrics;
        if (metrics != null) {
            screenWidth = metrics.widthPixels;
            screenHeight = metrics.heightPixels;

        }
    }

    public int getBottomTabHeight() {
        if (workBottomPortrait != null) {
            return workBottomPortrait.getTabHeight();
        }
        // Fallback: 70 dp when the current mode is 3, otherwise 110 dp, converted to pixels.
        return currentMode == 3 ? StringUtil.dp2px(70) : StringUtil.dp2px(110);
    }

    public void destroy() {

    }

    /**
     * 添加全局监听
     *
     * @param control
     */
    public void addBaseVideoControl(BaseVideoControl control) {
        if (controlls != null) {
            controlls.add(control);
        }
    }

    @Override
    public void onMusicSelect(JSONObject object) {
        Log.e(TAG, "选择了音乐");
        // Order 0 toggles playback only once a MusicView exists; order 1 creates and binds it
        // once, and later 1s are ignored; any other value does nothing.
        if (object.getIntValue("order") == 0) {
            if (musicView != null) {
                musicView.playOrPause();
            }

        } else if (object.getIntValue("order") == 1) {
            if (musicView == null) {
                musicView = new MusicView(getContext());
                addView(musicView);
                // Binding needs setActivity to have been called first. With a null activity the
                // view is added but no service is bound, and because musicView is now non-null no
                // later order 1 retries.
                musicView.bindServiceConnection(activity);
            }

        }
    }

    /**
     * Repeat calls do nothing more, because MusicView clears its activity after unbinding.
     */
    public void onDestroy() {
        if (musicView != null) {
            musicView.destroy();
        }
    }
}
