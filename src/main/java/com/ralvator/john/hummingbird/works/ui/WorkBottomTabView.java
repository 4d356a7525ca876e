/*
 * Builds and drives the bottom control bar of a camera-style work screen. It inflates a portrait
 * layout, wires the buttons, and forwards taps to a BottomTabClickListener, a
 * BottomTabChangeControl and a ScreenStatusChangeListenner. On each orientation, ear-side or mode
 * change, the bar is rearranged in three steps: changeOrInitView sets the ear icon, the exchange
 * status and the side margins; changeBottomOritation makes the bar a horizontal row in portrait or
 * a vertical column in landscape; and changeTweezerUi redraws the tweezer icon. The mode given to
 * changeMode picks which buttons show and whether the record button records or takes a photo.
 * Tweezer taps send a device command, and the stored tweezer state changes only when that command
 * reports success.
 */
package com.ralvator.john.hummingbird.works.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornelio.libbb.BebirdTube;
import com.tornelio.libbb.NativeLibs;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.activity.MainActivityScience;
import com.ralvator.john.hummingbird.activity.WorkActivity20;
import com.ralvator.john.hummingbird.base.AppApplication;
import com.ralvator.john.hummingbird.interfaces.BebirdTubeInterface;
import com.ralvator.john.hummingbird.works.controller.BaseVideoControl;
import com.ralvator.john.hummingbird.works.controller.BottomTabChangeControl;
import com.ralvator.john.hummingbird.works.controller.BottomTabClickListener;
import com.ralvator.john.hummingbird.works.controller.ModeChangeListenner;
import com.ralvator.john.hummingbird.works.controller.RecordTimeInterface;
import com.ralvator.john.hummingbird.works.controller.ScreenStatusChangeListenner;
import com.ralvator.library.utils.StringUtil;
import com.ralvator.sciencemirror.dialogs.MusicDialog;
import com.ralvator.sciencemirror.views.CircleImageView;

public class WorkBottomTabView extends FrameLayout implements View.OnClickListener, BaseVideoControl, ModeChangeListenner, RecordTimeInterface {
    private ImageView iv_portrait_landscap, iv_take_photo, iv_exchange_screen, iv_record;
    private CircleImageView circle_imageview;
    private String TAG = WorkBottomTabView.class.getSimpleName();
    private RelativeLayout rl_bottom_tab;
    private LinearLayout ll_bottom_tab;
    private ImageView iv_ear;
    private ImageView iv_tweezer;
    private ImageView iv_to_photos;
    private ImageView iv_music;
    private LinearLayout ll_to_photo;
    private RelativeLayout rl_record;
    /**
     * Layout weights given to iv_take_photo inside its LinearLayout: 5 in mode 2 and 8 in every
     * other mode (see resetBottomHeight). They are not percentages of a fixed total, because the
     * share depends on the weights of the sibling views.
     */
    private final int TAB_TWEEZER_PERCENTAGE = 8;
    private final int TAB_NORMAL_PERCENTAGE = 5;
    /**
     * Kept from the constructor and read in onClick to get the current configuration. It is the
     * same Context the superclass receives.
     */
    private Context context;
    /**
     * Captured once in init from the configuration at construction time. It is public so outside
     * code can read it, and it is not updated on later orientation changes.
     */
    public int originalOrientation = -1;
    private BottomTabClickListener bottomTabClickListener;
    //界面方向 1下 2上 3左 4右
    private int exchange_screen_status = 2;
    private BottomTabChangeControl bottomTabChangeControl;
    private boolean isLeftEar = false;
    public static final int EXCHANGE_SCREEN_DOWN = 1;
    public static final int EXCHANGE_SCREEN_UP = 2;
    public static final int EXCHANGE_SCREEN_LEFT = 3;
    public static final int EXCHANGE_SCREEN_RIGHT = 4;
    public static final int tweezerStatusMax = 1, tweezerStatusClose = 2;
    private TextView tv_record_time_bottom;
    /**
     * Decides what a tap on iv_record does: TYPE_RECORD calls record() and TYPE_PHOTO calls
     * takePhoto(). Only switchRecordPhotoPic changes it.
     */
    private String record_btn_type = TYPE_RECORD;
    /**
     * Becomes true once switchRecordPhotoPicByBaseView has run. After that, orientation changes in
     * mode 0 no longer force the record button back to photo.
     */
    private boolean hasSwitchRecordType = false;
    public static final String TYPE_RECORD = "record";
    public static final String TYPE_PHOTO = "photo";
    public ScreenStatusChangeListenner screenStatusChangeListenner;
    public int tweezerStatus = tweezerStatusClose;//镊子状态
    /**
     * Last angle passed to orientationChangeListenner, starting at -1 until the first call.
     */
    int current_angle = -1;
    /**
     * Filled lazily from bebirdTubeInterface the first time a tweezer command needs it, then
     * reused. While it stays null, each tweezer tap asks the interface again.
     */
    BebirdTube bebirdTube = null;
    /**
     * Mode last applied by changeMode. changeBottomOritation reads it to choose the bar thickness,
     * and orientationChangeListenner reads it to decide whether to force photo.
     */
    int currentMode = 0;
    private boolean modeApplied = false;
    /**
     * Set by setRecordTimeVG and read by setRecordTimeVisible. When it is false, the time label is
     * INVISIBLE rather than GONE, so it still takes up its space in the layout.
     */
    boolean isRecording = false;
    private MusicDialog.MusicClickCallBack musicClickCallBack;
    private BebirdTubeInterface bebirdTubeInterface;

    /**
     * The interface is only asked for a BebirdTube when a tweezer command needs one, so this can
     * be set any time before the first tweezer tap.
     */
    public void setBebirdTubeInterface(BebirdTubeInterface bebirdTubeInterface) {
        this.bebirdTubeInterface = bebirdTubeInterface;
    }

    public void setBottomTabClickListener(BottomTabClickListener bottomTabClickListener) {
        this.bottomTabClickListener = bottomTabClickListener;
    }

    public int getExchange_screen_status() {
        return exchange_screen_status;
    }

    /**
     * All three constructors store the context and then run init, so views are found and listeners
     * attached however the view is created.
     */
    public WorkBottomTabView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public WorkBottomTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public WorkBottomTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    /**
     * The layout is inflated with attachToRoot true, so its children become children of this
     * FrameLayout. initView must run after this step because every findViewById in it depends on
     * those children existing.
     */
    private void init() {
        originalOrientation = getResources().getConfiguration().orientation;
        LayoutInflater.from(getContext()).inflate(R.layout.view_work_bottom_portrait_tab, this, true);
        initView();
    }

    private void initView() {
        iv_ear = findViewById(R.id.iv_ear);
        iv_tweezer = findViewById(R.id.iv_tweezer);
        iv_tweezer.setOnClickListener(this);
        iv_to_photos = findViewById(R.id.iv_to_photos);
        iv_to_photos.setOnClickListener(this);
        rl_bottom_tab = findViewById(R.id.rl_bottom_tab);
        ll_bottom_tab = findViewById(R.id.ll_bottom_tab);
        iv_music = findViewById(R.id.iv_music);
        iv_music.setOnClickListener(this);
        iv_ear.setOnClickListener(this);
        rl_record = findViewById(R.id.rl_record);
        ll_to_photo = findViewById(R.id.ll_to_photo);
        //视频录制时间
        tv_record_time_bottom = findViewById(R.id.tv_record_time_bottom);
        //切换按钮
        iv_exchange_screen = findViewById(R.id.iv_exchange_screen);
        iv_exchange_screen.setOnClickListener(this);
        iv_portrait_landscap = findViewById(R.id.iv_portrait_landscap);
        iv_portrait_landscap.setOnClickListener(this);
        iv_take_photo = findViewById(R.id.iv_take_photo);
        iv_take_photo.setOnClickListener(this);
        iv_record = findViewById(R.id.iv_record);
        iv_record.setOnClickListener(this);
        circle_imageview = findViewById(R.id.circle_imageview);
        // Runs only after every child has been found, because it reads each child's
        // LinearLayout.LayoutParams. currentMode is still 0 here, so the standard
        // work_bottom_tab_height dimension is used for the bar thickness.
        changeBottomOritation();
        // In landscape the exchange status starts at EXCHANGE_SCREEN_RIGHT; in portrait it keeps
        // its initial value of 2 (EXCHANGE_SCREEN_UP). The layout params are changed in place, and
        // the tab's gravity pulls it toward the side opposite the ear.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            exchange_screen_status = EXCHANGE_SCREEN_RIGHT;
            LayoutParams layoutParams = (LayoutParams) rl_bottom_tab.getLayoutParams();
            if (isLeftEar) {
                rl_bottom_tab.setGravity(Gravity.RIGHT);
                // The status-bar height becomes a margin only when WorkActivity20.lastAngle is 0.
                // For example, with the right ear and lastAngle 0, the margins are left =
                // status-bar height and right = 0. Any other angle clears both margins.
                if(WorkActivity20.lastAngle == 0)
                {
                    layoutParams.leftMargin = 0;
                    layoutParams.rightMargin = AppApplication.getInstance().getStatusBarHeight();
                } else {
                    layoutParams.leftMargin = 0;
                    layoutParams.rightMargin =  0;
                }
            } else {
                rl_bottom_tab.setGravity(Gravity.LEFT);
                if(WorkActivity20.lastAngle == 0)
                {
                    layoutParams.leftMargin = AppApplication.getInstance().getStatusBarHeight();
                    layoutParams.rightMargin = 0;
                } else {
                    layoutParams.leftMargin = 0;
                    layoutParams.rightMargin =  0;
                }
            }
        }
    }

    /**
     * Measures this view under AT_MOST specs using (1 << 30) - 1, which is 1073741823, the largest
     * size that fits in the MeasureSpec size bits. It then returns the spec built for the
     * requested axis: the width spec when isWidth is true, otherwise the height spec.
     */
    public int getMeasureSpec(boolean isWidth) {
        int widthMeasureSpec = MeasureSpec.makeMeasureSpec((1 << 30) - 1, MeasureSpec.AT_MOST);
        int heightMeasureSpec = MeasureSpec.makeMeasureSpec((1 << 30) - 1, MeasureSpec.AT_MOST);
        measure(widthMeasureSpec, heightMeasureSpec);
        int val = 0;
        if (isWidth) {
            val = widthMeasureSpec;
        } else {
            val = heightMeasureSpec;
        }
        return val;
    }

    @Override
    public void onClick(View v) {
        // Each branch matches one button id. Every listener call is guarded, so a tap before the
        // matching listener or control is set does nothing, except on the exchange and tweezer
        // buttons, which also change state here.
        if (v.getId() == R.id.iv_ear) {
            if (bottomTabChangeControl != null) {
                bottomTabChangeControl.earChangeListenner();
            }
        } else if (v.getId() == R.id.iv_exchange_screen) {
            // Toggles only within the pair that fits the current orientation: DOWN and UP in
            // portrait, LEFT and RIGHT in landscape. If the status holds a value from the other
            // pair, for example 3 while in portrait, it stays the same, but exchangeScreen still
            // reports it.
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (exchange_screen_status == EXCHANGE_SCREEN_DOWN) {
                    exchange_screen_status = EXCHANGE_SCREEN_UP;
                    iv_exchange_screen.setImageDrawable(getResources().getDrawable(R.drawable.work_exchange_portrait_up2));
                } else if (exchange_screen_status == EXCHANGE_SCREEN_UP) {
                    exchange_screen_status = EXCHANGE_SCREEN_DOWN;
                    iv_exchange_screen.setImageDrawable(getResources().getDrawable(R.drawable.work_exchange_portrait_down2));
                }
            } else {
                if (exchange_screen_status == EXCHANGE_SCREEN_LEFT) {
                    exchange_screen_status = EXCHANGE_SCREEN_RIGHT;
                    iv_exchange_screen.setImageDrawable(getResources().getDrawable(R.drawable.work_exchange_landscap_right));
                } else if (exchange_screen_status == EXCHANGE_SCREEN_RIGHT) {
                    exchange_screen_status = EXCHANGE_SCREEN_LEFT;
                    iv_exchange_screen.setImageDrawable(getResources().getDrawable(R.drawable.work_exchange_landscap_left));
                }
            }
            exchangeScreen();
        } else if (v.getId() == R.id.iv_portrait_landscap) {
            if (bottomTabClickListener != null) {
                bottomTabClickListener.potraitLandscapChange();
            }
        } else if (v.getId() == R.id.iv_take_photo) {
            if (bottomTabClickListener != null) {
                bottomTabClickListener.takePhoto();
            }
        } else if (v.getId() == R.id.iv_to_photos) {
            if (bottomTabClickListener != null) {
                bottomTabClickListener.toProductPhotos();
            }
        } else if (v.getId() == R.id.iv_record) {
            if (bottomTabClickListener != null) {
                // The same button records or takes a photo depending on record_btn_type. Any other
                // value makes the tap do nothing.
                if (TYPE_RECORD.equals(record_btn_type)) {
                    bottomTabClickListener.record();
                } else if (TYPE_PHOTO.equals(record_btn_type)) {
                    bottomTabClickListener.takePhoto();
                }
            }
        } else if (v.getId() == R.id.iv_tweezer) {
            // The listener is told first, then twzeerChange sends the device command and flips the
            // state. twzeerChange runs even when no listener is set.
            if (bottomTabClickListener != null) {
                bottomTabClickListener.tweezerChange();
            }
            twzeerChange();
        } else if (v.getId() == R.id.iv_music) {
            if (bottomTabClickListener != null) {
                bottomTabClickListener.openMusic();
            }
        }
    }

    /**
     * Toggles the tweezer between tweezerStatusClose and tweezerStatusMax. status starts at -1 and
     * only becomes 0 on success. With userfulDevice 258, the native return value is used as is, so
     * only exactly 0 counts. With 260, any BebirdTube result other than -1 is mapped to 0. For any
     * other userfulDevice value, status stays -1 and nothing changes. On failure, both the state
     * and the icon stay as they were.
     */
    public void twzeerChange() {
        int status = -1;
        if (tweezerStatus == tweezerStatusClose) {
            if (WorkActivity20.userfulDevice == 258) {
                status = NativeLibs.libBBCmdSetTweezerStatus(1);
            } else if (WorkActivity20.userfulDevice == 260) {
                if (bebirdTubeInterface != null) {
                    // The tube is fetched from the interface only when none is cached yet. If both
                    // the interface and the tube are missing, status is set to -1, which counts as
                    // failure.
                    if (bebirdTube == null) {
                        bebirdTube = bebirdTubeInterface.getBebirdTube();
                    }
                    if (bebirdTube != null) {
                        status = bebirdTube.TriggerTweezers((byte) 1);
                        if (status == -1) {
                            status = -1;
                        } else {
                            status = 0;
                        }
                    } else {
                        status = -1;
                    }
                } else {
                    status = -1;
                }
            }
            // Success flips the state to open. The icon follows the orientation and the ear side:
            // a top icon in portrait, and a left or right icon in landscape. In any other
            // orientation the state flips but the icon is left unchanged.
            if (status == 0) {
                tweezerStatus = tweezerStatusMax;
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    iv_tweezer.setImageDrawable(getResources().getDrawable(R.drawable.work_tweezer_open_big2_top));
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    if (isLeftEar) {
                        iv_tweezer.setImageDrawable(getResources().getDrawable(R.drawable.work_tweezer_open_big2_left));
                    } else {
                        iv_tweezer.setImageDrawable(getResources().getDrawable(R.drawable.work_tweezer_open_big2_right));
                    }
                }
            }
        } else if (tweezerStatus == tweezerStatusMax) {
            if (WorkActivity20.userfulDevice == 258) {
                status = NativeLibs.libBBCmdSetTweezerStatus(2);
            } else if (WorkActivity20.userfulDevice == 260) {
                if (bebirdTubeInterface != null) {
                    if (bebirdTube == null) {
                        bebirdTube = bebirdTubeInterface.getBebirdTube();
                    }
                    if (bebirdTube != null) {
                        status = bebirdTube.TriggerTweezers((byte) 2);
                        if (status == -1) {
                            status = -1;
                        } else {
                            status = 0;
                        }
                    } else {
                        status = -1;
                    }
                } else {
                    status = -1;
                }
            }
            // This is the closing direction of the same toggle, sending 2 instead of 1. Only
            // success (status 0) moves the state back to tweezerStatusClose.
            if (status == 0) {
                tweezerStatus = tweezerStatusClose;
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    iv_tweezer.setImageDrawable(getResources().getDrawable(R.drawable.work_tweezer_closed2_top));
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    if (isLeftEar) {
                        iv_tweezer.setImageDrawable(getResources().getDrawable(R.drawable.work_tweezer_closed2_left));
                    } else {
                        iv_tweezer.setImageDrawable(getResources().getDrawable(R.drawable.work_tweezer_closed2_right));
                    }
                }
            }
        }
    }

    /**
     * Sends the close command only when the tweezer is not already closed. If that command fails,
     * tweezerStatus stays open.
     */
    public void closeTweezer() {
        if (tweezerStatus != tweezerStatusClose) {
            twzeerChange();
        }
    }

    private void setRecordTimeVisible() {
        if (isRecording) {
            tv_record_time_bottom.setVisibility(VISIBLE);
        } else {
            tv_record_time_bottom.setVisibility(INVISIBLE);
        }
    }

    /**
     * Passes the current exchange status (1 to 4) to the listener. It is called both after a tap
     * on the exchange button and from changeBottomOritation.
     */
    private void exchangeScreen() {
        if (screenStatusChangeListenner != null) {
            screenStatusChangeListenner.screenStatusChange(exchange_screen_status);
        }
    }

    /**
     * When a BottomTabChangeControl is set, the ear side is re-read from it, which overrides any
     * value that earChangeListenner just stored. The exchange status is also reset by orientation:
     * RIGHT in landscape and UP in portrait, so any earlier toggle is lost.
     */
    private void changeOrInitView() {
        if (bottomTabChangeControl != null) {
            isLeftEar = bottomTabChangeControl.getEarStatus();
        }
        LayoutParams layoutParams = (LayoutParams) rl_bottom_tab.getLayoutParams();
        if (isLeftEar) {
            iv_ear.setImageDrawable(getResources().getDrawable(R.drawable.work_ear_left2));
        } else {
            iv_ear.setImageDrawable(getResources().getDrawable(R.drawable.work_ear_right2));
        }
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            exchange_screen_status = EXCHANGE_SCREEN_RIGHT;
            // Margins depend on both the ear side and WorkActivity20.lastAngle. With the left ear,
            // lastAngle 180 gives right = status-bar height. With the right ear, lastAngle 0 gives
            // left = status-bar height. Every other combination clears both margins.
            if (isLeftEar) {
                rl_bottom_tab.setGravity(Gravity.RIGHT);
                if(WorkActivity20.lastAngle == 0)
                {
                    layoutParams.leftMargin = 0;
                    layoutParams.rightMargin = 0;
                } else if(WorkActivity20.lastAngle == 180) {
                    layoutParams.leftMargin = 0;
                    layoutParams.rightMargin =  AppApplication.getInstance().getStatusBarHeight();
                } else {
                    layoutParams.leftMargin = 0;
                    layoutParams.rightMargin =  0;
                }
            } else {
                rl_bottom_tab.setGravity(Gravity.LEFT);
                if(WorkActivity20.lastAngle == 0) {
                    layoutParams.leftMargin = AppApplication.getInstance().getStatusBarHeight();
                    layoutParams.rightMargin = 0;
                } else if(WorkActivity20.lastAngle == 180) {
                    layoutParams.leftMargin = 0;
                    layoutParams.rightMargin = 0;
                } else {
                    layoutParams.leftMargin = 0;
                    layoutParams.rightMargin =  0;
                }
            }
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            exchange_screen_status = EXCHANGE_SCREEN_UP;
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;
        }
        // Re-applies the record-time label visibility from isRecording as part of each rebuild.
        setRecordTimeVisible();
    }

    /**
     * The order matters here. changeOrInitView first fixes isLeftEar and the exchange status;
     * changeBottomOritation then uses that status for the exchange icon and its notification; and
     * changeTweezerUi uses the updated isLeftEar to choose the tweezer icon.
     */
    @Override
    public void orientationChangeListenner(int orientation, int current_angle) {
        this.current_angle = current_angle;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            iv_portrait_landscap.setImageDrawable(getResources().getDrawable(R.drawable.work_portrait2));
        } else {
            iv_portrait_landscap.setImageDrawable(getResources().getDrawable(R.drawable.work_landscap2));
        }

        // In mode 0, the record button is forced back to photo on every orientation change until
        // switchRecordPhotoPicByBaseView has been called once.
        if (currentMode == 0 && !hasSwitchRecordType) {
            switchRecordPhotoPic(TYPE_PHOTO);
        }
        int mUseFullDevice = MainActivityScience.useFullDevice;
        changeOrInitView();
        changeBottomOritation();
        changeTweezerUi();
    }

    /**
     * Redraws the tweezer icon from the stored state, orientation and ear side without sending any
     * device command. This keeps the icon correct after layout changes.
     */
    private void changeTweezerUi() {
        if (tweezerStatus == tweezerStatusMax) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                iv_tweezer.setImageDrawable(getResources().getDrawable(R.drawable.work_tweezer_open_big2_top));
            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (isLeftEar) {
                    iv_tweezer.setImageDrawable(getResources().getDrawable(R.drawable.work_tweezer_open_big2_left));
                } else {
                    iv_tweezer.setImageDrawable(getResources().getDrawable(R.drawable.work_tweezer_open_big2_right));
                }
            }
        } else if (tweezerStatus == tweezerStatusClose) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                iv_tweezer.setImageDrawable(getResources().getDrawable(R.drawable.work_tweezer_closed2_top));
            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (isLeftEar) {
                    iv_tweezer.setImageDrawable(getResources().getDrawable(R.drawable.work_tweezer_closed2_left));
                } else {
                    iv_tweezer.setImageDrawable(getResources().getDrawable(R.drawable.work_tweezer_closed2_right));
                }
            }
        }
    }

    @Override
    public void earChangeListenner(boolean isLeftEar) {
        this.isLeftEar = isLeftEar;
        changeOrInitView();
        changeTweezerUi();
    }

    public void setBottomTabChangeControl(BottomTabChangeControl bottomTabChangeControl) {
        this.bottomTabChangeControl = bottomTabChangeControl;
    }

    /**
     * Marks the record or photo choice as made by the caller, so orientationChangeListenner stops
     * overriding it in mode 0.
     */
    public void switchRecordPhotoPicByBaseView(String type) {
        hasSwitchRecordType = true;
        switchRecordPhotoPic(type);
    }

    /**
     * An unrecognised type changes neither record_btn_type nor the icon.
     */
    public void switchRecordPhotoPic(String type) {
        if (TYPE_RECORD.equals(type)) {
            record_btn_type = TYPE_RECORD;
            iv_record.setImageDrawable(getResources().getDrawable(R.drawable.work_video2));
        } else if (TYPE_PHOTO.equals(type)) {
            record_btn_type = TYPE_PHOTO;
            iv_record.setImageDrawable(getResources().getDrawable(R.drawable.work_take_photo_acen));
        }
    }

    @Override
    public void changeMode(int mode) {
        // A repeated mode returns here only after a mode has been applied once, so a first call
        // with mode 0 still applies the mode 0 visibilities and the long-press handler.
        if (modeApplied && currentMode == mode) {
            return;
        }
        // currentMode is set before resetBottomHeight and changeBottomOritation run, because
        // changeBottomOritation reads it to pick the tab thickness for mode 2.
        currentMode = mode;
        modeApplied = true;
        resetBottomHeight(mode);
        changeBottomOritation();
        switch (mode) {
            case 0:
                iv_exchange_screen.setVisibility(GONE);
                iv_portrait_landscap.setVisibility(GONE);
                iv_ear.setVisibility(VISIBLE);
                iv_tweezer.setVisibility(VISIBLE);
                iv_take_photo.setVisibility(GONE);
                break;
            case 1:
            case 4:
                iv_exchange_screen.setVisibility(GONE);
                iv_portrait_landscap.setVisibility(GONE);
                iv_ear.setVisibility(VISIBLE);
                iv_tweezer.setVisibility(GONE);
                iv_take_photo.setVisibility(VISIBLE);
                break;
            case 2:
                iv_exchange_screen.setVisibility(VISIBLE);
                iv_portrait_landscap.setVisibility(GONE);
                iv_ear.setVisibility(GONE);
                iv_tweezer.setVisibility(GONE);
                iv_take_photo.setVisibility(VISIBLE);
                // Only mode 2 rebuilds the ear icon, the exchange status and the margins here.
                changeOrInitView();
                break;
            case 3:
                iv_exchange_screen.setVisibility(GONE);
                iv_portrait_landscap.setVisibility(GONE);
                iv_ear.setVisibility(VISIBLE);
                iv_tweezer.setVisibility(GONE);
                iv_take_photo.setVisibility(VISIBLE);
                break;
        }
        // Mode 0 sets the button to photo and adds a long-press handler. Every other mode removes
        // the handler, sets the button to record and closes the tweezer, since the tweezer button
        // is hidden in those modes.
        if (mode == 0) {
            switchRecordPhotoPic(TYPE_PHOTO);
            iv_record.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The callback fires only in portrait. Returning true consumes the long press
                    // in every orientation, so in landscape a long press does nothing and no click
                    // follows it.
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        if (bottomTabClickListener != null) {
                            bottomTabClickListener.recordLongClick(record_btn_type);
                        }
                    }
                    return true;
                }
            });
        } else {
            iv_record.setOnLongClickListener(null);
            switchRecordPhotoPic(TYPE_RECORD);
            closeTweezer();
        }
    }

    /**
     * Mode 2 uses the work_take_photo_acen image at weight 5 without adjusting the view bounds.
     * All other modes use work_take_photo2 at weight 8 with the bounds adjusted to the image.
     */
    private void resetBottomHeight(int mode) {
        if (mode == 2) {
            iv_take_photo.setImageDrawable(getResources().getDrawable(R.drawable.work_take_photo_acen));
            iv_take_photo.setAdjustViewBounds(false);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_take_photo.getLayoutParams();
            layoutParams.weight = TAB_NORMAL_PERCENTAGE;
            iv_take_photo.setLayoutParams(layoutParams);
        } else {
            iv_take_photo.setImageDrawable(getResources().getDrawable(R.drawable.work_take_photo2));
            iv_take_photo.setAdjustViewBounds(true);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_take_photo.getLayoutParams();
            layoutParams.weight = TAB_TWEEZER_PERCENTAGE;
            iv_take_photo.setLayoutParams(layoutParams);
        }
    }


    /**
     * Each child is given a size of 0 along the bar's axis: width 0 in the portrait row and height
     * 0 in the landscape column. This lets the LinearLayout weights share out the length of the
     * bar. The bar's thickness comes from work_bottom_tab_height_acen in mode 2 and from
     * work_bottom_tab_height in every other mode.
     */
    private void changeBottomOritation() {
        LinearLayout.LayoutParams iv_exchange_screen_lp = (LinearLayout.LayoutParams) iv_exchange_screen.getLayoutParams();
        LinearLayout.LayoutParams iv_portrait_landscap_lp = (LinearLayout.LayoutParams) iv_portrait_landscap.getLayoutParams();
        LinearLayout.LayoutParams iv_ear_lp = (LinearLayout.LayoutParams) iv_ear.getLayoutParams();
        LinearLayout.LayoutParams iv_music_lp = (LinearLayout.LayoutParams) iv_music.getLayoutParams();
        LinearLayout.LayoutParams iv_take_photo_lp = (LinearLayout.LayoutParams) iv_take_photo.getLayoutParams();
        LinearLayout.LayoutParams iv_tweezer_lp = (LinearLayout.LayoutParams) iv_tweezer.getLayoutParams();
        LinearLayout.LayoutParams rl_record_lp = (LinearLayout.LayoutParams) rl_record.getLayoutParams();
        LinearLayout.LayoutParams ll_to_photo_lp = (LinearLayout.LayoutParams) ll_to_photo.getLayoutParams();
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

            rl_bottom_tab.setGravity(Gravity.BOTTOM);
            ll_bottom_tab.setOrientation(LinearLayout.HORIZONTAL);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_bottom_tab.getLayoutParams();
            layoutParams.width = LayoutParams.MATCH_PARENT;
            if (currentMode == 2) {
                layoutParams.height = (int) getResources().getDimension(R.dimen.work_bottom_tab_height_acen);
            } else {
                layoutParams.height = (int) getResources().getDimension(R.dimen.work_bottom_tab_height);
            }
            ll_bottom_tab.setPadding(StringUtil.dp2px(10),0,StringUtil.dp2px(10),0);
            iv_exchange_screen_lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            iv_exchange_screen_lp.width = 0;

            iv_portrait_landscap_lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            iv_portrait_landscap_lp.width = 0;

            iv_ear_lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            iv_ear_lp.width = 0;

            iv_music_lp.height = LayoutParams.WRAP_CONTENT;
            iv_music_lp.width = 0;

            iv_take_photo_lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            iv_take_photo_lp.width = 0;

            iv_tweezer_lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            iv_tweezer_lp.width = 0;

            // rl_record fills the bar's full thickness, while the other buttons wrap their
            // content.
            rl_record_lp.height = LinearLayout.LayoutParams.MATCH_PARENT;
            rl_record_lp.width = 0;

            ll_to_photo_lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            ll_to_photo_lp.width = 0;

        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape the bar becomes a full-height column, and its padding moves from the
            // sides to the top and bottom.
            ll_bottom_tab.setOrientation(LinearLayout.VERTICAL);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_bottom_tab.getLayoutParams();
            if (currentMode == 2) {
                layoutParams.width = (int) getResources().getDimension(R.dimen.work_bottom_tab_height_acen);
            } else {
                layoutParams.width = (int) getResources().getDimension(R.dimen.work_bottom_tab_height);
            }
            layoutParams.height = LayoutParams.MATCH_PARENT;
            ll_bottom_tab.setPadding(0,StringUtil.dp2px(10),0,StringUtil.dp2px(10));
            iv_exchange_screen_lp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            iv_exchange_screen_lp.height = 0;

            iv_portrait_landscap_lp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            iv_portrait_landscap_lp.height = 0;

            iv_ear_lp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            iv_ear_lp.height = 0;

            iv_music_lp.width = LayoutParams.WRAP_CONTENT;
            iv_music_lp.height = 0;

            iv_take_photo_lp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            iv_take_photo_lp.height = 0;

            iv_tweezer_lp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            iv_tweezer_lp.height = 0;

            rl_record_lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
            rl_record_lp.height = 0;

            ll_to_photo_lp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            ll_to_photo_lp.height = 0;
        }
        // The exchange icon is refreshed and the listener notified only when a control is set and
        // its getTopScrollViewStatus() returns 2. Otherwise the icon keeps whatever it last
        // showed.
        if (bottomTabChangeControl != null) {
            if (bottomTabChangeControl.getTopScrollViewStatus() == 2) {
                if (exchange_screen_status == EXCHANGE_SCREEN_UP) {
                    iv_exchange_screen.setImageDrawable(getResources().getDrawable(R.drawable.work_exchange_portrait_up2));
                } else if (exchange_screen_status == EXCHANGE_SCREEN_DOWN) {
                    iv_exchange_screen.setImageDrawable(getResources().getDrawable(R.drawable.work_exchange_portrait_down2));
                } else if (exchange_screen_status == EXCHANGE_SCREEN_RIGHT) {
                    iv_exchange_screen.setImageDrawable(getResources().getDrawable(R.drawable.work_exchange_landscap_right));
                } else if (exchange_screen_status == EXCHANGE_SCREEN_LEFT) {
                    iv_exchange_screen.setImageDrawable(getResources().getDrawable(R.drawable.work_exchange_landscap_left));
                }
                exchangeScreen();
            }
        }
    }

    public void setScreenStatusChangeListenner(ScreenStatusChangeListenner screenStatusChangeListenner) {
        this.screenStatusChangeListenner = screenStatusChangeListenner;
    }

    /**
     * Reads the laid-out height of the inner bar, so it is 0 before the first layout pass.
     */
    public int getTabHeight() {
        return ll_bottom_tab.getHeight();
    }

    public void setMusicClickCallBack(MusicDialog.MusicClickCallBack musicClickCallBack) {
        this.musicClickCallBack = musicClickCallBack;
    }

    @Override
    public void setRecordTime(SpannableStringBuilder timeStr, int time) {
        tv_record_time_bottom.setText(timeStr);
    }

    public void setRecordTimeVG(boolean isShow) {
        isRecording = isShow;
        setRecordTimeVisible();
    }

    /**
     * Sizes the round thumbnail as a square 2dp narrower than iv_to_photos and centres it. For
     * example, if iv_to_photos is 60 pixels wide and dp2px(2) is 4, the thumbnail becomes 56 by
     * 56. Before layout, getWidth() is 0, so the computed size would be negative. Any exception
     * stops the update without reaching the caller.
     */
    public void setTakePhotoBitmap(Bitmap bitmap) {
        try {
            if (iv_to_photos != null && circle_imageview != null) {
                int widthHeight = iv_to_photos.getWidth() - StringUtil.dp2px(2);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) circle_imageview.getLayoutParams();
                layoutParams.width = widthHeight;
                layoutParams.height = widthHeight;
                layoutParams.gravity = Gravity.CENTER;
                circle_imageview.setImageBitmap(bitmap);
            }
        } catch (Exception ex) {
        }
    }
}
