/*
 * Drives the control overlay of a work screen. It binds the views, reads the "orientation",
 * "device" and "multimode" arguments, and mirrors state kept on the WorkActivity: tweezer or wide
 * mode, tweezerStatus, currentSelectTwStatus, ear side, lock and the visible_gone_time countdown.
 * Clicks either call back into the activity and ViewClickListener, or send tweezer and reliability
 * commands through NativeLibs (device code 258) or a BebirdTube (code 260), and
 * tweezerStatusChange then writes the outcome back to the activity. setActivity has to run before
 * initFragment, because nearly all setup is skipped while activity is null. setBebirdTubeInterface
 * has to run before any code-260 command.
 */
package com.ralvator.john.hummingbird.fragments;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.tornelio.libbb.BebirdTube;
import com.tornelio.libbb.BebirdTubeHelpter;
import com.tornelio.libbb.NativeLibs;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.activity.ProductPhotosActivity;
import com.ralvator.john.hummingbird.activity.WorkActivity;
import com.ralvator.john.hummingbird.activity.WorkActivity20;
import com.ralvator.john.hummingbird.base.AppApplication;
import com.ralvator.john.hummingbird.db.PhotoStemBean;
import com.ralvator.john.hummingbird.interfaces.BebirdTubeInterface;
import com.ralvator.john.hummingbird.interfaces.TweerSpoonSwitchListener;
import com.ralvator.john.hummingbird.views.BatteryView;
import com.ralvator.john.hummingbird.views.TagScrollView;
import com.ralvator.library.activitys.BaseFragment;
import com.ralvator.library.utils.HawkUtil;
import com.ralvator.library.utils.LanguageUtil;
import com.ralvator.library.utils.StringUtil;
import com.ralvator.sciencemirror.utils.BitmapUtils;
import com.ralvator.sciencemirror.views.HorizontalSelectedView;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.RxLifecycle;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.litepal.LitePal;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 主显示界面
 */
public class WorkUiFragment extends BaseFragment {

    /**
     * Registered in initFragment as one of the tweezer/spoon switch listeners; its single-tap
     * callback toggles the overlay through singleTapVisible.
     */
    @BindView(R.id.tagScrollView)
    public TagScrollView tagScrollView;
    /**
     * Besides the lock state, the visibility of this checkbox is read as the flag for whether the
     * overlay is currently shown, by onResume, singleTapVisible, onConfigurationChange and
     * earListener.
     */
    @BindView(R.id.cb_lock)
    public CheckBox cb_lock;
    @BindView(R.id.iv_back)
    public ImageView iv_back;
    @BindView(R.id.tv_to_set)
    public TextView tv_to_set;
    /**
     * Clicking it flips activity.isLeftEar, which earListener uses to mirror the landscape layout.
     */
    @BindView(R.id.cb_ear_exchange)
    public AppCompatTextView cb_ear_exchange;
    /**
     * Holds the two mode options. initFragment hides it for device codes 257 and 259, and
     * setUiVisibleGone and earListener keep it hidden for those codes.
     */
    @BindView(R.id.rg_type)
    public RadioGroup rg_type;
    @BindView(R.id.tv_take_photo)
    public AppCompatTextView tv_take_photo;
    /**
     * Container of the tweezer toggle. It is shown only in tweezer mode, and tv_scen_direct takes
     * its place otherwise.
     */
    @BindView(R.id.cl_tweezer)
    public ConstraintLayout cl_tweezer;

    /**
     * Tweezer toggle: its clicks reach openAndCloseTweezer, and its drawable and text are redrawn
     * by openTweezerBtn and closeTweezerBtn. The radio listener and the test loop press it with
     * callOnClick.
     */
    @BindView(R.id.tv_tweezer)
    public AppCompatTextView tv_tweezer;
    @BindView(R.id.cl_take_photo)
    public ConstraintLayout cl_take_photo;
    @BindView(R.id.cb_video_record)
    public AppCompatTextView cb_video_record;
    @BindView(R.id.rb_type_ear_spoon)
    public RadioButton rb_type_ear_spoon;
    @BindView(R.id.rb_type_tweezer)
    public RadioButton rb_type_tweezer;
    @BindView(R.id.fl_top_fragment)
    public FrameLayout fl_top_fragment;
    /**
     * Clicking it swaps the requested orientation between portrait and landscape.
     */
    @BindView(R.id.tv_scen_direct)
    public AppCompatTextView tv_scen_direct;
    /**
     * Starts the repeated tweezer-click loop set up in initMyClickListener.
     */
    @BindView(R.id.tv_test_start)
    public TextView tv_test_start;
    /**
     * Input for maxClickTime, read when tv_set is clicked.
     */
    @BindView(R.id.ev_time)
    public EditText ev_time;
    @BindView(R.id.tv_set)
    public TextView tv_set;

    /**
     * Shows clickTime, either live from the test loop or as the persisted count loaded by
     * tv_get_local_times.
     */
    @BindView(R.id.tv_times_local)
    public TextView tv_times_local;
    @BindView(R.id.tv_get_local_times)
    public TextView tv_get_local_times;
    /**
     * Battery level view, fed by set_power_view and hidden for device code 259.
     */
    @BindView(R.id.power_view)
    public BatteryView power_view;
    @BindView(R.id.tv_remaining_power)
    public TextView tv_remaining_power;
    @BindView(R.id.iv_ear_spoon)
    public ImageView iv_ear_spoon;
    @BindView(R.id.iv_tweez)
    public ImageView iv_tweez;
    @BindView(R.id.tv_firm_num)
    public TextView tv_firm_num;
    @BindView(R.id.tv_wifi_name)
    public TextView tv_wifi_name;
    @BindView(R.id.ll_wifi_name)
    public LinearLayout ll_wifi_name;
    /**
     * Shows the state text that refreshFryStatus derives from fry_status.
     */
    @BindView(R.id.tv_fry_status)
    public TextView tv_fry_status;
    @BindView(R.id.iv_charging)
    public ImageView iv_charging;
    @BindView(R.id.power_fl)
    public FrameLayout power_fl;
    @BindView(R.id.rl_top_title)
    public RelativeLayout rl_top_title;
    @BindView(R.id.rl_title)
    public RelativeLayout rl_title;
    @BindView(R.id.rl_tab_button)
    public RelativeLayout rl_tab_button;
    @BindView(R.id.ll_work_bottom)
    public LinearLayout ll_work_bottom;
    /**
     * earListener hides this container in both landscape layouts.
     */
    @BindView(R.id.ll_note3)
    public LinearLayout ll_note3;
    @BindView(R.id.tv_to_photostem)
    public AppCompatTextView tv_to_photostem;
    /**
     * Filled in initFragment with two labels. horizontalViewChange selects index 1 when the
     * activity's currentSelectTwStatus is 1.
     */
    @BindView(R.id.note3_selected_view)
    public HorizontalSelectedView note3_selected_view;
    /**
     * Limit on the persisted test-click count, not on this session's clicks. For example, after
     * entering 200 through tv_set, the loop stops pressing once HawkUtil.getTestClick() reaches
     * 200, even across restarts.
     */
    int maxClickTime = 50000;
    /**
     * Session counter of test-loop presses; tv_get_local_times overwrites it with the persisted
     * count.
     */
    int clickTime = 0;
    boolean isTesting = false;
    /**
     * Receives the ids of back, photo, video record and ear-exchange clicks. Only ear exchange
     * passes a meaningful boolean (the new isLeftEar), the others pass false.
     */
    public ViewClickListener viewClickListener;
    /**
     * From the "multimode" argument. When true, the two options pick ear spoon or tweezer and
     * notify tweerSpoonSwitchListeners; when false they pick wide or focus and report through
     * tagScrollCallBack.
     */
    private boolean multiMode = false;
    /**
     * From the "orientation" argument, -1 when absent. Only Configuration.ORIENTATION_LANDSCAPE
     * selects the landscape paths; every other value, -1 included, takes the portrait paths.
     */
    int oritation = -1;
    /**
     * From the "device" argument, -1 when absent. Codes 257 and 259 hide rg_type, 259 also hides
     * the battery view, and only 258 lets setLockVisible show rg_type on unlock.
     */
    int device = -1;
    //监听收
    List<TweerSpoonSwitchListener> tweerSpoonSwitchListeners = new ArrayList<>();
    /**
     * Values 1, 0 and -1 map to the three texts in refreshFryStatus; other values leave the text
     * unchanged.
     */
    private int fry_status = -1;
    /**
     * Refreshed from bebirdTubeInterface right before each code-260 command. It stays null if no
     * interface was set.
     */
    BebirdTube bebirdTube = null;
    /**
     * Appends without checking for duplicates; each listener gets every later mode switch.
     */
    public void addTweerSpoonSwitchListener(TweerSpoonSwitchListener listener){
        tweerSpoonSwitchListeners.add(listener);
    }
    /**
     * Source of the BebirdTube used for device code 260 commands.
     */
    private BebirdTubeInterface bebirdTubeInterface;
    /**
     * 配置改变
     */
    public void onConfigurationChange() {
        // Re-applies the mode selection after an orientation change or after the fragment is
        // unhidden. In multi mode the tweezer branch shows cl_tweezer only while the overlay is
        // visible and redraws the button from tweezerStatus, where 2 means open. The ear-spoon
        // branch shows tv_scen_direct only while the overlay is visible and the lock is off.
        Log.e(TAG, "onConfigurationChange");

        if (activity!=null){
            if (multiMode){
                //换屏时保持选中状态
                if (activity!=null){
                    if (activity.isTweezerMode){
                        // A programmatic setChecked still fires the rg_type listener, but that
                        // listener returns early because the button is not pressed, so no tweezer
                        // command is sent here.
                        rb_type_tweezer.setChecked(true);
                        clickModeUiChange(R.id.iv_tweez);
                        if (cb_lock!=null&&cl_tweezer!=null&&tv_scen_direct!=null){
                            if (cb_lock.getVisibility()==View.VISIBLE){
                                cl_tweezer.setVisibility(View.VISIBLE);
                                tv_scen_direct.setVisibility(View.GONE);
                            } else {
                                cl_tweezer.setVisibility(View.GONE);
                                tv_scen_direct.setVisibility(View.GONE);
                            }
                        }
                        if (activity.tweezerStatus == 2) {
                            openTweezerBtn(-1);
                        } else {
                            closeTweezerBtn();
                        }
                    } else {
                        //耳勺
                        rb_type_ear_spoon.setChecked(true);
                        clickModeUiChange(R.id.iv_ear_spoon);
                        //横屏工具栏显示
                        if (cb_lock!=null&&cl_tweezer!=null&&tv_scen_direct!=null){
                            if (cb_lock.getVisibility()==View.VISIBLE){
                                if (cb_lock.isChecked()){
                                    cl_tweezer.setVisibility(View.GONE);
                                    tv_scen_direct.setVisibility(View.GONE);
                                } else {
                                    cl_tweezer.setVisibility(View.GONE);
                                    tv_scen_direct.setVisibility(View.VISIBLE);
                                }
                            } else {
                                cl_tweezer.setVisibility(View.GONE);
                                tv_scen_direct.setVisibility(View.GONE);
                            }

                        }
                    }
                }
            } else {
                //3在横竖屏下保持选中状态
                reFreshWideForcus();
            }
        }
    }

    /**
     * Maps activity.isWideMode onto the controls: wide selects the first option with the
     * top-selected background, and focus selects the second with the bottom-selected background.
     * Nothing happens while activity is null.
     */
    public void reFreshWideForcus() {
        if (activity != null) {
            if (activity.isWideMode) {
                rb_type_ear_spoon.setChecked(true);
                iv_ear_spoon.setBackground(getResources().getDrawable(R.drawable.selector_work_top__select_bg));
                iv_tweez.setBackground(getResources().getDrawable(R.drawable.selector_work_bottom_bg));
            } else {
                rb_type_tweezer.setChecked(true);
                iv_ear_spoon.setBackground(getResources().getDrawable(R.drawable.selector_work_top_bg));
                iv_tweez.setBackground(getResources().getDrawable(R.drawable.selector_work_bottom__select_bg));
            }
        }

    }

    /**
     * Set through setActivity. Almost every method checks it for null and does nothing without it.
     */
    private WorkActivity activity;
    private String TAG = "WorkUiFragment";

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_work_ui;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initFragment(Bundle bundle) {
        // Arguments are read before any view is touched, because the device code decides which
        // controls are hidden from the start.
        Bundle arguments = getArguments();
        if (arguments != null) {
            oritation = arguments.getInt("orientation", -1);
            device = arguments.getInt("device", -1);
            multiMode = arguments.getBoolean("multimode");
            // Device code 259 loses both the battery view and the mode radios; 257 loses only the
            // radios.
            if (device == 259) {
                //去掉电量显示
                power_view.setVisibility(View.GONE);
                rg_type.setVisibility(View.GONE);
            } else if (device == 257) {
                //去掉3选一
                rg_type.setVisibility(View.GONE);
            }
        }
        // Has to run before the state restore below, because the restore calls setChecked and
        // relies on the listeners' isPressed checks to ignore those calls.
        initMyClickListener();

        // Sets default labels and visibility from multiMode; the activity-based branches below may
        // override them.
        setMultiModeVisible();

        //初始化3
        List<String> strings = new ArrayList<>();
        strings.add(getResources().getString(R.string.work_note3_open_small));
        strings.add(getResources().getString(R.string.work_note3_open_big));
        note3_selected_view.setData(strings);
        if (activity != null) {
            /**
             * 耳镊工具状态改变
             */
            earListener(activity.isLeftEar);
            if (tagScrollView != null) {
                tagScrollView.setIsTweezerMode(activity.isTweezerMode);
            }
            if (multiMode) {
                if (activity != null) {
                    // On first creation in ear-spoon mode, tweezerStatusChange(0, 2, -1) marks the
                    // tweezer closed only locally: it copies currentSelectTwStatus into
                    // tweezerStatus and draws the closed button, and no device command is sent.
                    if (activity.createdFirst) {
                        if (!activity.isTweezerMode) {
                            cl_tweezer.setVisibility(View.GONE);
                            tweezerStatusChange(0, 2, -1);
                            tv_scen_direct.setVisibility(View.VISIBLE);
                        }
                    } else {
                        //ScreenShot屏幕切换初始化界面
                        if (activity.isTweezerMode) {
                            rb_type_tweezer.setChecked(true);
                            cl_tweezer.setVisibility(View.VISIBLE);
                            if (activity.tweezerStatus == 2) {
                                openTweezerBtn(-1);
                            } else {
                                closeTweezerBtn();
                            }
                            tv_scen_direct.setVisibility(View.GONE);
                        } else {
                            rb_type_ear_spoon.setChecked(true);
                            cl_tweezer.setVisibility(View.GONE);
                            tv_scen_direct.setVisibility(View.VISIBLE);
                        }

                    }
                }
            } else {
                // Without multi mode there is no tweezer toggle; the orientation switch is shown
                // and the wide or focus selection is restored.
                cl_tweezer.setVisibility(View.GONE);
                tv_scen_direct.setVisibility(View.VISIBLE);
                reFreshWideForcus();
            }

            if (activity.isLocked) {
                // A lock only hides the controls while the countdown is positive; with
                // visible_gone_time at 0 or -1 the locked layout is not applied here.
                if (activity.visible_gone_time > 0) {
                    setLockVisible();
                }
            }
            horizontalViewChange();
            refreshModeUi();
            // Cleared after the first setup, so every later creation takes the restore branch
            // above.
            if (activity!=null)
                activity.createdFirst=false;
            // The callback may have been set before the views were bound, so it is handed to the
            // scroll view here. Multi mode is passed along only in that case.
            if (tagScrollCallBack != null) {
                tagScrollView.setMultiMode(multiMode);
                tagScrollView.setTagScrollCallBack(tagScrollCallBack);
            }

            Observable.timer(1200, TimeUnit.MILLISECONDS)
                    .compose(RxLifecycle.bindUntilEvent(activity.lifecycle(), ActivityEvent.DESTROY))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            if (Build.VERSION.SDK_INT<29) {
                                List<PhotoStemBean> info = LitePal.limit(1).where("type=?", 1 + "").order("url desc").find(PhotoStemBean.class);
                                if (info != null && info.size() > 0 && !new File(info.get(0).getUrl()).exists()) {
                                }
                            }

                        }
                    });
        }
        // Single taps on the scroll view toggle the overlay, in the same way as a click on
        // fl_top_fragment.
        if (tagScrollView != null) {
            tagScrollView.setOnSingleTagListener(new TagScrollView.OnSingleTagListener() {
                @Override
                public void onSingleTagConfirm() {
                    singleTapVisible();
                }
            });
            if (activity != null)
                tagScrollView.setIsTweezerMode(activity.isTweezerMode);
            // The scroll view is added on each initFragment call, so repeated initialisation
            // registers it more than once.
            tweerSpoonSwitchListeners.add(tagScrollView);
        }
        // The wifi name and firmware rows start hidden and nothing in this fragment shows them
        // again.
        ll_wifi_name.setVisibility(View.GONE);
        tv_firm_num.setVisibility(View.GONE);
    }

    /**
     * Shows (true) or hides (false) the overlay controls. It returns without change if any of the
     * listed views is unbound, or while the lock is checked, so a locked screen keeps the layout
     * setLockVisible chose.
     */
    public void setUiVisibleGone(boolean viewVisibleGone) {
        if (cb_lock == null || iv_back == null||cb_ear_exchange==null||rg_type==null||tv_take_photo==null||cl_tweezer==null||tv_scen_direct==null||cb_video_record==null||tv_to_photostem==null) {
            return;
        }
        if (cb_lock.isChecked()) {
            return;
        }
        if (viewVisibleGone) {
            //显示
            cb_lock.setVisibility(View.VISIBLE);
            iv_back.setVisibility(View.VISIBLE);
            // The mode radios come back only for devices that keep them; codes 257 and 259 stay
            // without them.
            if (device != 257 && device != 259) {
                rg_type.setVisibility(View.VISIBLE);
            }
            cb_ear_exchange.setVisibility(View.VISIBLE);
            tv_take_photo.setVisibility(View.VISIBLE);
            // Exactly one of the tweezer toggle and the orientation switch is shown, depending on
            // tweezer mode.
            if (activity != null && activity.isTweezerMode){
                cl_tweezer.setVisibility(View.VISIBLE);
                tv_scen_direct.setVisibility(View.GONE);
            } else {
                cl_tweezer.setVisibility(View.GONE);
                tv_scen_direct.setVisibility(View.VISIBLE);
            }
            cb_video_record.setVisibility(View.VISIBLE);
            tv_to_photostem.setVisibility(View.VISIBLE);
        } else {
            //隐藏
            cb_lock.setVisibility(View.GONE);
            iv_back.setVisibility(View.GONE);
            rg_type.setVisibility(View.GONE);
            cb_ear_exchange.setVisibility(View.GONE);
            tv_take_photo.setVisibility(View.GONE);
            cl_tweezer.setVisibility(View.GONE);
            tv_scen_direct.setVisibility(View.GONE);
            cb_video_record.setVisibility(View.GONE);
            tv_to_photostem.setVisibility(View.GONE);
        }
    }

    /**
     * Landscape-only relabelling of the two mode options. For languages whose code contains "en",
     * "fr" or "de", or when the first label is made of letters, the texts are drawn into bitmaps
     * on the image views. Otherwise the radio buttons show the text with one character per line.
     */
    private void refreshModeUi() {
        if (activity == null || oritation != Configuration.ORIENTATION_LANDSCAPE) {
            return;
        }
        String language = LanguageUtil.getLanguage(activity);
        String rb_type_ear_spooString = getResources().getString(R.string.work_type_ear_spoon);
        String rb_type_tweezerString = getResources().getString(R.string.work_type_tweezer);
        if (multiMode){
            rb_type_ear_spooString = getResources().getString(R.string.work_type_ear_spoon);
            rb_type_tweezerString = getResources().getString(R.string.work_type_tweezer);
        } else {
            // Without multi mode the options mean wide and focus scenes rather than ear spoon and
            // tweezer.
            rb_type_ear_spooString = getResources().getString(R.string.work_wide_scen);
            rb_type_tweezerString = getResources().getString(R.string.work_focus_scen);
        }
        // A missing label or language leaves the current labels untouched.
        if (TextUtils.isEmpty(rb_type_ear_spooString) || TextUtils.isEmpty(rb_type_tweezerString) || TextUtils.isEmpty(language)) {
            return;
        }
        // Only the first label is tested, and that result decides the layout for both options.
        boolean letter = StringUtil.isLetter(rb_type_ear_spooString);
        if (language.toLowerCase().contains("en")||language.toLowerCase().contains("fr") ||  letter||language.toLowerCase().contains("de")) {
            rb_type_ear_spoon.setVisibility(View.GONE);
            rb_type_tweezer.setVisibility(View.GONE);
            iv_ear_spoon.setVisibility(View.VISIBLE);
            iv_tweez.setVisibility(View.VISIBLE);
            // In multi mode the selected-background highlight is restored on the image views,
            // which replace the radios in this branch.
            if (activity != null&&multiMode) {
                if (activity.isTweezerMode) {
                    clickModeUiChange(R.id.iv_tweez);
                } else {
                    clickModeUiChange(R.id.iv_ear_spoon);
                }
            }
            // BitmapUtils.makeFpsOverlay renders each label as a bitmap with a transparent
            // background and white text.
            iv_ear_spoon.setImageBitmap(BitmapUtils.makeFpsOverlay(activity, rb_type_ear_spooString, 12, 90, getResources().getColor(R.color.transparent), getResources().getColor(R.color.white)));
            iv_tweez.setImageBitmap(BitmapUtils.makeFpsOverlay(activity, rb_type_tweezerString, 12, 90, getResources().getColor(R.color.transparent), getResources().getColor(R.color.white)));
        } else {
            //每行一个字符

            rb_type_ear_spoon.setVisibility(View.VISIBLE);
            rb_type_tweezer.setVisibility(View.VISIBLE);
            iv_ear_spoon.setVisibility(View.GONE);
            iv_tweez.setVisibility(View.GONE);
            StringBuilder stringBuilder = new StringBuilder();
            // Puts a newline after every character except the last. For example, a three-character
            // label "ABC" becomes "A\nB\nC".
            for (int i = 0; i < rb_type_ear_spooString.length(); i++) {
                if (i == rb_type_ear_spooString.length() - 1) {
                    stringBuilder.append(rb_type_ear_spooString.charAt(i));
                } else {
                    stringBuilder.append(rb_type_ear_spooString.charAt(i));
                    stringBuilder.append("\n");
                }

            }
            if (!TextUtils.isEmpty(stringBuilder.toString())) {
                rb_type_ear_spoon.setText(stringBuilder.toString());
            }
            StringBuilder stringBuilder2 = new StringBuilder();
            for (int i = 0; i < rb_type_tweezerString.length(); i++) {
                if (i == rb_type_tweezerString.length() - 1) {
                    stringBuilder2.append(rb_type_tweezerString.charAt(i));
                } else {
                    stringBuilder2.append(rb_type_tweezerString.charAt(i));
                    stringBuilder2.append("\n");
                }

            }
            if (!TextUtils.isEmpty(stringBuilder2.toString())) {
                rb_type_tweezer.setText(stringBuilder2);
            }
        }

    }

    /**
     * Highlights one of the two image options. Any id other than iv_ear_spoon or iv_tweez changes
     * nothing.
     */
    private void clickModeUiChange(int resId) {
        if (resId==R.id.iv_ear_spoon){
            iv_ear_spoon.setBackground(getResources().getDrawable(R.drawable.selector_work_top__select_bg));
            iv_tweez.setBackground(getResources().getDrawable(R.drawable.selector_work_bottom_bg));
        } else if (resId==R.id.iv_tweez){
            iv_ear_spoon.setBackground(getResources().getDrawable(R.drawable.selector_work_top_bg));
            iv_tweez.setBackground(getResources().getDrawable(R.drawable.selector_work_bottom__select_bg));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (activity != null) {
            activity.visible_gone_time = 20;
        }
        if (cb_lock != null && cb_lock.getVisibility() == View.GONE) {
            setUiVisibleGone(true);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            if (activity != null) {
                activity.visible_gone_time = 20;
            }
            if (cb_lock != null && cb_lock.getVisibility() == View.GONE) {
                setUiVisibleGone(true);
            }
            earListener(activity.isLeftEar);
            if (activity != null) {
                setLockVisible();
                if (cb_lock != null) {
                    // A programmatic setChecked is ignored by the lock listener's isPressed check,
                    // so isLocked is not written back.
                    cb_lock.setChecked(activity.isLocked);
                }
            }
            onConfigurationChange();
        }
    }

    /**
     * Sets the option labels and the default choice between the tweezer toggle and the orientation
     * switch from multiMode.
     */
    private void setMultiModeVisible() {
        if (multiMode) {
            rb_type_ear_spoon.setText(getResources().getString(R.string.work_type_ear_spoon));
            rb_type_tweezer.setText(getResources().getString(R.string.work_type_tweezer));
            tv_scen_direct.setVisibility(View.GONE);
            cl_tweezer.setVisibility(View.VISIBLE);
        } else {
            rb_type_ear_spoon.setText(getResources().getString(R.string.work_wide_scen));
            rb_type_tweezer.setText(getResources().getString(R.string.work_focus_scen));
            tv_scen_direct.setVisibility(View.VISIBLE);
            cl_tweezer.setVisibility(View.GONE);
        }
    }

    /**
     * Callback through which the hosting screen handles back, photo, video record and ear-exchange
     * clicks.
     */
    public static interface ViewClickListener {
        public void initFragmentUiListener(int viewId, boolean isshow);
    }

    @OnClick({R.id.tv_tweezer, R.id.iv_ear_spoon, R.id.iv_tweez, R.id.tv_to_set, R.id.iv_back, R.id.tv_take_photo, R.id.cb_video_record, R.id.fl_top_fragment, R.id.tv_to_photostem, R.id.tv_scen_direct, R.id.tv_set, R.id.tv_fry_device_open, R.id.tv_fry_device_close, R.id.tv_fry_status})
    public void onViewClick(View view) {
        if (activity != null)
            activity.visible_gone_time = 20;
        switch (view.getId()) {
            case R.id.fl_top_fragment:
                singleTapVisible();
                break;
            //去设置
            case R.id.tv_to_set:
                if (activity != null) {
                    if (activity instanceof WorkActivity) {
                        activity.toSetActivity();
                    }
                }
                break;
            //返回
            case R.id.iv_back:
                if (this.viewClickListener != null) {
                    this.viewClickListener.initFragmentUiListener(R.id.iv_back, false);
                }
                break;
            //关闭
            case R.id.tv_fry_device_close:
                // Device code 258 gets the native result synchronously. Code 260 reports later
                // through the callback in triggerReliability.
                if (WorkActivity.userfulDevice == 258) {
                    closeFryResult(NativeLibs.libBBCmdSetAging(0));
                } else if (WorkActivity.userfulDevice == 260) {
                    triggerReliability((byte) 0);
                }
                break;
            //打开
            case R.id.tv_fry_device_open:
                // Only device code 260 accepts the open command; 258 only shows a message.
                if (WorkActivity.userfulDevice == 260) {
                    triggerReliability((byte) 1);
                } else if (WorkActivity.userfulDevice == 258) {
                    if (activity != null) {
                        activity.showMessage("该设备不支持打开命令");
                    }
                }
                break;
            //上下切换
            case R.id.tv_scen_direct:
                if (activity != null) {
                    // Requests the opposite orientation; the new layout then goes through
                    // onConfigurationChange.
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                }
                break;
            //耳勺
            case R.id.iv_ear_spoon:
                if (activity != null) {
                    // In multi mode, switching to ear spoon notifies the listeners and hides the
                    // tweezer toggle. If the tweezer is open (status 2), it also sends the close
                    // command before redrawing the highlight.
                    if (multiMode){
                        //通知3
                        for (TweerSpoonSwitchListener tweerSpoonSwitchListener : tweerSpoonSwitchListeners) {
                            tweerSpoonSwitchListener.tweerSpoonSwitch(false);
                        }
                        cl_tweezer.setVisibility(View.GONE);
                        if (activity.tweezerStatus == 2) {
                            int tweezerStatus = -1;
                            if (WorkActivity.userfulDevice == 258) {
                                tweezerStatus = NativeLibs.libBBCmdSetTweezerStatus(2);
                            } else if (WorkActivity.userfulDevice == 260) {
                                if (bebirdTubeInterface != null){
                                    bebirdTube = bebirdTubeInterface.getBebirdTube();
                                }
                                byte status0 = bebirdTube.TriggerTweezers((byte) 2);
                                // A byte of -1 becomes the failure result -1. Any other byte
                                // becomes 0, which tweezerStatusChange treats as success.
                                tweezerStatus = status0 == -1 ? -1 : 0;
                            }

                            // With request 2 (close), only a result of 0 updates tweezerStatus and
                            // the button; a failure leaves both as they were.
                            tweezerStatusChange(tweezerStatus, 2, -1);
                        }
                        tv_scen_direct.setVisibility(View.VISIBLE);
                        iv_ear_spoon.setBackground(getResources().getDrawable(R.drawable.selector_work_top__select_bg));
                        iv_tweez.setBackground(getResources().getDrawable(R.drawable.selector_work_bottom_bg));
                    } else {
                        if (activity != null) {
                            // Without multi mode the first option means wide mode. The callback
                            // passes the new flag on to the scroll view's owner.
                            activity.isWideMode = true;
                        }
                        reFreshWideForcus();
                        if (tagScrollCallBack != null) {
                            tagScrollCallBack.onFlingCallBack(activity.isWideMode);
                        }
                    }
            }
            break;
            //镊子
            case R.id.iv_tweez:
                if (activity != null) {
                    if (multiMode) {
                        for (TweerSpoonSwitchListener tweerSpoonSwitchListener : tweerSpoonSwitchListeners) {
                            tweerSpoonSwitchListener.tweerSpoonSwitch(true);
                        }
                        cl_tweezer.setVisibility(View.VISIBLE);
                        tv_scen_direct.setVisibility(View.GONE);

                        // Selecting tweezer also toggles it through openAndCloseTweezer. If it was
                        // already open (status 2), this click closes it.
                        openAndCloseTweezer(R.id.tv_tweezer);
                        iv_ear_spoon.setBackground(getResources().getDrawable(R.drawable.selector_work_top_bg));
                        iv_tweez.setBackground(getResources().getDrawable(R.drawable.selector_work_bottom__select_bg));
                    } else {
                        if (activity != null) {
                            activity.isWideMode = false;
                        }
                        reFreshWideForcus();
                        if (tagScrollCallBack != null) {
                            tagScrollCallBack.onFlingCallBack(activity.isWideMode);
                        }
                    }
            }
            break;
            //开关耳勺镊子
            case R.id.tv_tweezer:
                openAndCloseTweezer(R.id.tv_tweezer);
                break;
            //相机功能
            case R.id.tv_take_photo:
                if (this.viewClickListener != null) {
                    this.viewClickListener.initFragmentUiListener(R.id.tv_take_photo, false);
                }
                break;
            case R.id.cb_video_record:
                if (this.viewClickListener != null) {
                    this.viewClickListener.initFragmentUiListener(R.id.cb_video_record, false);
                }
                break;
            //进入照片墙
            case R.id.tv_to_photostem:
                if (activity != null) {
                    ProductPhotosActivity.open(activity);
                }
                break;
            case R.id.tv_set:
                try {
                    // A non-numeric entry leaves maxClickTime and the field unchanged and shows no
                    // message. For example, "abc" keeps the previous limit.
                    maxClickTime = Integer.parseInt(ev_time.getText().toString());
                } catch (NumberFormatException e) {
                    break;
                }
                ev_time.setText("");
                activity.showMessage("设置成功");
                break;
            default:

                break;
        }
    }

    /**
     * Sends a reliability command (1 open, 0 close) through BebirdTubeHelpter. The callback
     * ignores a result of -1; any other value is stored in fry_status and reported through
     * closeFryResult.
     */
    private void triggerReliability(byte mode) {
        BebirdTubeHelpter.CallBackReTurnInt callBackReTurnInt = new BebirdTubeHelpter.CallBackReTurnInt() {
            @Override
            public void callBackInt(int tweezerStatus) {
                if (tweezerStatus != -1) {
                    fry_status = tweezerStatus;
                    closeFryResult(tweezerStatus);
                }
            }
        };
        if (bebirdTubeInterface != null) {
            bebirdTube = bebirdTubeInterface.getBebirdTube();
        }
        new BebirdTubeHelpter(activity).TriggerReliability(bebirdTube, mode, callBackReTurnInt);
    }

    /**
     * A result of 1 reports open and 0 reports closed, and both refresh the status text. Any other
     * result shows nothing and leaves the text as it was.
     */
    private void closeFryResult(int tweezerStatus) {
        if (tweezerStatus == 1) {
            if (activity != null) {
                activity.showMessage("打开成功");
            }
            refreshFryStatus();
        } else if (tweezerStatus == 0) {
            if (activity != null) {
                activity.showMessage("关闭成功");
            }
            refreshFryStatus();
        }

    }

    /**
     * Sets fry_status to 1 or 0 and refreshes the text. For device code 258, refreshFryStatus
     * replaces it with the value read from NativeLibs.
     */
    public void setFrgStatus(boolean isStart) {
        if (isStart) {
            fry_status = 1;
        } else {
            fry_status = 0;
        }
        refreshFryStatus();
    }

    /**
     * For device code 258 the stored value is replaced by NativeLibs.libBBCmdGetAging. For other
     * codes the value set by the callback or by setFrgStatus is shown.
     */
    protected void refreshFryStatus() {
        if (WorkActivity20.userfulDevice == 258) {
            fry_status = NativeLibs.libBBCmdGetAging();
        } else if (WorkActivity20.userfulDevice == 260) {
        }
        Log.e(TAG, "fry_status:" + fry_status);
        if (fry_status == 1) {
            tv_fry_status.setText("已打开");
        } else if (fry_status == 0) {
            tv_fry_status.setText("已关闭");
        } else if (fry_status == -1) {
            tv_fry_status.setText("非煲机");
        }
    }

    /**
     * 切换底部栏
     */

    private void singleTapVisible() {
        // Toggles the overlay. While a recording is running (limitRecordTime above 0) it refuses
        // to hide. Hiding sets the countdown to -1, and showing restarts it at 20.
        if (activity==null)return;
        if (cb_lock!=null){
            if (cb_lock.getVisibility()==View.VISIBLE){
                if (activity.limitRecordTime>0){
                    //录像时不让消失
                    return;
                }
                setUiVisibleGone(false);
                activity.visible_gone_time=-1;
            } else {
                setUiVisibleGone(true);
                activity.visible_gone_time=20;
            }
        }
    }

    /**
     * 开/闭镊子
     */
    public void openAndCloseTweezer(int resId) {
        // Toggles the tweezer, but only when called with tv_tweezer's id. Status 2 means open, so
        // it sends close (2). Otherwise it sends open: for device code 258 with the activity's
        // currentSelectTwStatus, for 260 always with 1. The device result then goes to
        // tweezerStatusChange, which updates state only on success.
        if (activity == null) {
            return;
        }
        if (resId != R.id.tv_tweezer) {
            return;
        }
        if (activity.tweezerStatus == 2) {
            int tweezerStatus = -1;
            if (WorkActivity.userfulDevice == 258) {
                tweezerStatus = NativeLibs.libBBCmdSetTweezerStatus(2);
            } else if (WorkActivity.userfulDevice == 260) {
                if (bebirdTubeInterface != null){
                    bebirdTube = bebirdTubeInterface.getBebirdTube();
                }
                byte status0 = bebirdTube.TriggerTweezers((byte) 2);
                tweezerStatus = status0 == -1 ? -1 : 0;
            }
            // Passing 2 as the requested state makes tweezerStatusChange treat this as a close.
            tweezerStatusChange(tweezerStatus, 2, resId);
        } else {
            int tweezerStatus = -1;
            if (WorkActivity.userfulDevice == 258) {
                tweezerStatus = NativeLibs.libBBCmdSetTweezerStatus(activity.currentSelectTwStatus);
            } else if (WorkActivity.userfulDevice == 260) {
                if (bebirdTubeInterface != null){
                    bebirdTube = bebirdTubeInterface.getBebirdTube();
                }
                byte status0 = bebirdTube.TriggerTweezers((byte) 1);
                tweezerStatus = status0 == -1 ? -1 : 0;
            }

            // For example, with currentSelectTwStatus 1 and a successful open, tweezerStatusChange
            // sets tweezerStatus to 2, so the next click takes the close branch.
            tweezerStatusChange(tweezerStatus, activity.currentSelectTwStatus, resId);
        }
    }

    public void setActivity(WorkActivity activity) {
        // Has to be called before initFragment; a null activity makes most of this fragment do
        // nothing.
        this.activity = activity;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Each listener checks isPressed so that only touches act. Programmatic setChecked calls made
     * while restoring state fall through without sending commands or changing activity flags.
     */
    private void initMyClickListener() {

        //锁
        cb_lock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!cb_lock.isPressed()) {
                    //不是手动点击
                    return;
                }
                if (activity != null) {
                    // Any manual lock change stops the countdown (-1), stores the new lock state
                    // and rebuilds the visible controls.
                    activity.visible_gone_time = -1;
                }
                if (activity != null) {
                    activity.isLocked = isChecked;
                }
                setLockVisible();
            }
        });
        //左右耳调换
        cb_ear_exchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                //倒计时
                if (activity != null) {
                    // The countdown is restarted before the isPressed check, so even a click that
                    // is not a touch keeps the overlay up.
                    activity.visible_gone_time = 20;
                }
                if (!cb_ear_exchange.isPressed()) {
                    //不是手动点击
                    return;
                }
                if (activity != null) {
                    // Flips the ear side, mirrors the layout and reports the new side to the host
                    // through viewClickListener.
                    activity.isLeftEar = !activity.isLeftEar;
                    earListener(activity.isLeftEar);

                    if (WorkUiFragment.this.viewClickListener != null) {
                        WorkUiFragment.this.viewClickListener.initFragmentUiListener(R.id.cb_ear_exchange, activity.isLeftEar);
                    }
                }
            }
        });

        //吸头
        rg_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // Radio-group version of the iv_ear_spoon and iv_tweez click handling, used where the
            // text radios replace the image options.
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (activity != null) {
                    activity.visible_gone_time = 20;
                }
                switch (checkedId) {
                    case R.id.rb_type_ear_spoon:
                        if (activity != null) {
                            if (!rb_type_ear_spoon.isPressed()) {
                                //不是手动点击
                                return;
                            }
                            if (multiMode) {
                                //通知3
                                for (TweerSpoonSwitchListener tweerSpoonSwitchListener : tweerSpoonSwitchListeners) {
                                    tweerSpoonSwitchListener.tweerSpoonSwitch(false);
                                }

                                cl_tweezer.setVisibility(View.GONE);
                                if (activity.tweezerStatus == 2) {
                                    int tweezerStatus = -1;
                                    if (WorkActivity.userfulDevice == 258) {
                                        tweezerStatus = NativeLibs.libBBCmdSetTweezerStatus(2);
                                    } else if (WorkActivity.userfulDevice == 260) {
                                        if (bebirdTubeInterface != null){
                                            bebirdTube = bebirdTubeInterface.getBebirdTube();
                                        }
                                        byte status0 = bebirdTube.TriggerTweezers((byte) 2);
                                        tweezerStatus = status0 == -1 ? -1 : 0;
                                    }
                                    tweezerStatusChange(tweezerStatus, 2, -1);
                                }
                                tv_scen_direct.setVisibility(View.VISIBLE);
                            } else {
                                if (activity != null) {
                                    activity.isWideMode = true;
                                }
                                reFreshWideForcus();
                                if (tagScrollCallBack != null) {
                                    tagScrollCallBack.onFlingCallBack(activity.isWideMode);
                                }
                            }
                        }
                        break;
                    case R.id.rb_type_tweezer:
                        if (activity != null) {
                            if (!rb_type_tweezer.isPressed()) {
                                //不是手动点击
                                return;
                            }

                            if (multiMode) {
                                //通知3
                                for (TweerSpoonSwitchListener tweerSpoonSwitchListener : tweerSpoonSwitchListeners) {
                                    tweerSpoonSwitchListener.tweerSpoonSwitch(true);
                                }
                                cl_tweezer.setVisibility(View.VISIBLE);
                                tv_scen_direct.setVisibility(View.GONE);
                                // Goes through onViewClick to openAndCloseTweezer, so selecting
                                // tweezer opens a closed tweezer or closes an open one.
                                tv_tweezer.callOnClick();
                            } else {
                                if (activity != null) {
                                    activity.isWideMode = false;
                                }
                                reFreshWideForcus();
                                if (tagScrollCallBack != null) {
                                    tagScrollCallBack.onFlingCallBack(activity.isWideMode);
                                }
                            }

                        }
                        break;
                }
            }
        });


        tv_test_start.setOnClickListener(new View.OnClickListener() {
            // Every 3 seconds, while the persisted count is below maxClickTime, it presses the
            // tweezer toggle and bumps both the persisted and the session counts. Each click
            // starts a new subscription that lives until the activity is destroyed, so two clicks
            // give two presses per interval.
            @Override
            public void onClick(View v) {
                if (activity != null) {

                    Observable.interval(3, TimeUnit.SECONDS)
                            .compose(RxLifecycle.bindUntilEvent(activity.lifecycle(), ActivityEvent.DESTROY))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(new Action1<Long>() {
                                @Override
                                public void call(Long aLong) {

                                    if (HawkUtil.getTestClick() < maxClickTime) {
                                        if (tv_tweezer != null && tv_times_local != null) {
                                            tv_tweezer.callOnClick();
                                            HawkUtil.setTestClick();
                                            clickTime++;
                                            tv_times_local.setText(clickTime + "");
                                        }
                                    }
                                }
                            });
                }

            }
        });
        tv_get_local_times.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loads the persisted count into clickTime, so later test presses continue from
                // it.
                clickTime = HawkUtil.getTestClick();
                tv_times_local.setText(clickTime + "");
            }
        });

    }


    /**
     * Multi mode only. It selects index 1 of the two-label selector when currentSelectTwStatus is
     * 1; any other status leaves the selector as it is.
     */
    private void horizontalViewChange() {
        if (!multiMode) {
            return;
        }
        if (note3_selected_view == null) {
            return;
        }
        if (activity == null) {
            return;
        }
        if (activity.currentSelectTwStatus == 1) {
            note3_selected_view.setSelectPosition(1);
        }
    }

    /**
     * Applies a device result to the activity. A request of 2 is a close: result 0 copies
     * activity.currentSelectTwStatus into tweezerStatus and draws the closed button. Any other
     * request is an open: result 0 sets tweezerStatus to 2 and draws the open button. A non-zero
     * result, such as -1 from a failed command, changes nothing.
     */
    public void tweezerStatusChange(int openTweezerStatus, int currentSelectTwStatus, int resId) {
        if (activity == null) {
            return;
        }
        if (currentSelectTwStatus == 2) {
            if (openTweezerStatus == 0) {
                //关闭成功
                activity.tweezerStatus = activity.currentSelectTwStatus;
                closeTweezerBtn();
            }
        } else {
            if (openTweezerStatus == 0) {
                //打开成功
                activity.tweezerStatus = 2;
                openTweezerBtn(resId);
            }
        }
    }


    private void closeTweezerBtn() {
        // The closed icon goes on the left for the left ear in landscape, on the right for the
        // right ear, and on top in portrait. The closed label is set in every case.
        if (oritation == Configuration.ORIENTATION_LANDSCAPE) {
            if (activity != null) {
                if (activity.isLeftEar) {
                    tv_tweezer.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.work_tweezer_closed), null, null, null);
                } else {
                    tv_tweezer.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.work_tweezer_closed), null);
                }
            }
        } else {
            tv_tweezer.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.work_tweezer_closed), null, null);
        }
        tv_tweezer.setText(getResources().getString(R.string.work_tweezer_cloased));
    }

    private void openTweezerBtn(int resId) {
        // The open icon is drawn only when currentSelectTwStatus is 1; for any other value the
        // previous icon stays, but the label still switches to open.
        show_ll_note3(true, resId);
        if (oritation == Configuration.ORIENTATION_LANDSCAPE) {
            if (activity != null) {
                if (activity.isLeftEar) {
                    if (activity != null) {
                        if (activity.currentSelectTwStatus == 1) {
                            tv_tweezer.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.work_tweezer_open_big), null, null, null);
                        }
                    }
                } else {
                    if (activity != null) {
                        if (activity.currentSelectTwStatus == 1) {
                            tv_tweezer.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.work_tweezer_open_big), null);
                        }
                    }
                }
            }

        } else {
            if (activity != null) {
                if (activity.currentSelectTwStatus == 1) {
                    tv_tweezer.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.work_tweezer_open_big), null, null);
                }
            }
        }

        tv_tweezer.setText(getResources().getString(R.string.work_tweezer_open));
    }

    public void setRecordingStatus(boolean isRecording, String path) {
        // Resets the record button to its idle icon and label. The icon goes left or right by ear
        // side in landscape and on top in portrait.
        if (activity == null || cb_video_record == null) {
            return;
        }
        if (oritation == Configuration.ORIENTATION_LANDSCAPE) {
            if (activity.isLeftEar) {
                cb_video_record.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.work_video_record), null, null, null);
            } else {
                cb_video_record.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.work_video_record), null);
            }
        } else {
            cb_video_record.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.work_video_record), null, null);
        }
        cb_video_record.setText(getResources().getString(R.string.work_video_record));

    }

    public void setRecordTimer(SpannableStringBuilder timer) {
        // A null or empty timer restores the default record label; otherwise the formatted timer
        // text is shown.
        if (cb_video_record != null) {
            if (timer == null || TextUtils.isEmpty(timer.toString())) {
                cb_video_record.setText(getResources().getString(R.string.work_video_record));
            } else {
                cb_video_record.setText(timer);
            }
        }
    }

    /**
     * 耳朵切换
     *
     * @param _isLeft true 左耳
     */
    private void earListener(boolean _isLeft) {
        // Mirrors the landscape overlay for the ear side. On the left ear the title sits on the
        // left and the tab buttons on the right, with icons to the left of their text; the right
        // ear gets the reverse. In portrait only the title's top margin and the ear-exchange icon
        // and label change.
        if (oritation == Configuration.ORIENTATION_LANDSCAPE) {
            if (_isLeft) {
                FrameLayout.LayoutParams lp1 = (FrameLayout.LayoutParams) rl_top_title.getLayoutParams();
                lp1.gravity = Gravity.LEFT;

                RelativeLayout.LayoutParams rlp1 = (RelativeLayout.LayoutParams) rl_title.getLayoutParams();
                rlp1.removeRule(RelativeLayout.RIGHT_OF);
                // The status bar height is used as the title's start margin on the left-ear side.
                rlp1.setMargins(activity.getStatusBarHeight(), 0, StringUtil.dp2px(33), 0);

                // rg_type is hidden first and shown again only when the overlay is visible and the
                // device keeps the radios.
                rg_type.setVisibility(View.GONE);
                RelativeLayout.LayoutParams relativeLayoutParams2 = (RelativeLayout.LayoutParams) rg_type.getLayoutParams();
                relativeLayoutParams2.addRule(RelativeLayout.RIGHT_OF, R.id.rl_title);

                if (activity != null) {
                    if (cb_lock != null&&cb_lock.getVisibility()==View.VISIBLE&&device != 257 && device != 259) {
                        rg_type.setVisibility(View.VISIBLE);
                    }
                }
                FrameLayout.LayoutParams rlp5 = (FrameLayout.LayoutParams) rl_tab_button.getLayoutParams();
                rlp5.gravity = Gravity.RIGHT;

                //一直隐藏
                ll_note3.setVisibility(View.GONE);
                RelativeLayout.LayoutParams rp2 = (RelativeLayout.LayoutParams) ll_note3.getLayoutParams();
                rp2.removeRule(RelativeLayout.RIGHT_OF);


                RelativeLayout.LayoutParams rlp4 = (RelativeLayout.LayoutParams) ll_work_bottom.getLayoutParams();
                rlp4.addRule(RelativeLayout.RIGHT_OF, R.id.ll_note3);

                rlp4.setMargins(StringUtil.dp2px(0), 0, StringUtil.dp2px(0), 0);

                ll_work_bottom.setGravity(Gravity.RIGHT);
                // The tweezer button is redrawn from tweezerStatus, and the switch below then sets
                // its icon again from currentSelectTwStatus, so the later call decides the final
                // icon.
                if (activity != null && activity.tweezerStatus == 2) {
                    openTweezerBtn(-1);
                } else {
                    closeTweezerBtn();
                }

                tv_scen_direct.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.work_landscape), null, null, null);

                cb_ear_exchange.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.work_ear_left), null, null, null);
                cb_ear_exchange.setText(getResources().getString(R.string.work_ear_left));
                tv_take_photo.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.work_take_picture_ear_spoon), null, null, null);

                if (activity != null) {
                    switch (activity.currentSelectTwStatus) {
                        case 1:
                            tv_tweezer.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.work_tweezer_open_big), null, null, null);
                            break;
                        case 2:
                            tv_tweezer.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.work_tweezer_closed), null, null, null);
                            break;
                    }
                }
                cb_video_record.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.work_video_record), null, null, null);
                tv_to_photostem.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.work_photos), null, null, null);
            } else {
                FrameLayout.LayoutParams lp1 = (FrameLayout.LayoutParams) rl_top_title.getLayoutParams();
                lp1.gravity = Gravity.RIGHT;
                rg_type.setVisibility(View.GONE);
                RelativeLayout.LayoutParams relativeLayoutParams2 = (RelativeLayout.LayoutParams) rg_type.getLayoutParams();
                relativeLayoutParams2.removeRule(RelativeLayout.RIGHT_OF);
                if (activity != null) {
                    if (cb_lock != null&&cb_lock.getVisibility()==View.VISIBLE&&device != 257 && device != 259) {
                        rg_type.setVisibility(View.VISIBLE);
                    }
                }
                RelativeLayout.LayoutParams rlp1 = (RelativeLayout.LayoutParams) rl_title.getLayoutParams();
                rlp1.addRule(RelativeLayout.RIGHT_OF, R.id.rg_type);

                // On the right-ear side the status bar height becomes the title's end margin
                // instead of its start margin.
                rlp1.setMargins(StringUtil.dp2px(33), 0, AppApplication.getInstance().getStatusBarHeight(), 0);

                FrameLayout.LayoutParams rlp5 = (FrameLayout.LayoutParams) rl_tab_button.getLayoutParams();
                rlp5.gravity = Gravity.LEFT;

                //一直隐藏
                ll_note3.setVisibility(View.GONE);


                RelativeLayout.LayoutParams rlp4 = (RelativeLayout.LayoutParams) ll_work_bottom.getLayoutParams();
                rlp4.removeRule(RelativeLayout.RIGHT_OF);
                // The bottom bar's start margin is set to the status bar height on the right-ear
                // side, and it is aligned left.
                rlp4.setMargins(activity.getStatusBarHeight(), 0, StringUtil.dp2px(5), 0);


                ll_work_bottom.setGravity(Gravity.LEFT);
                RelativeLayout.LayoutParams rp2 = (RelativeLayout.LayoutParams) ll_note3.getLayoutParams();
                rp2.addRule(RelativeLayout.RIGHT_OF, R.id.ll_work_bottom);
                if (activity != null && activity.tweezerStatus == 2) {
                    openTweezerBtn(-1);
                } else {
                    closeTweezerBtn();
                }

                tv_scen_direct.setCompoundDrawablesWithIntrinsicBounds(null, null,getResources().getDrawable(R.drawable.work_landscape), null);

                cb_ear_exchange.setCompoundDrawablesWithIntrinsicBounds(null, null,activity.getResources().getDrawable(R.drawable.work_ear_right), null);
                cb_ear_exchange.setText(getResources().getString(R.string.work_ear_right));
                tv_take_photo.setCompoundDrawablesWithIntrinsicBounds(null, null,getResources().getDrawable(R.drawable.work_take_picture_ear_spoon), null);

                if (activity != null) {
                    switch (activity.currentSelectTwStatus) {
                        case 1:
                            tv_tweezer.setCompoundDrawablesWithIntrinsicBounds(null, null,getResources().getDrawable(R.drawable.work_tweezer_open_big), null);
                            break;
                        case 2:
                            tv_tweezer.setCompoundDrawablesWithIntrinsicBounds(null, null,getResources().getDrawable(R.drawable.work_tweezer_closed), null);
                            break;
                    }
                }
                cb_video_record.setCompoundDrawablesWithIntrinsicBounds(null, null,getResources().getDrawable(R.drawable.work_video_record), null);
                tv_to_photostem.setCompoundDrawablesWithIntrinsicBounds(null, null,getResources().getDrawable(R.drawable.work_photos), null);
                if (activity != null) {
                    cb_video_record.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.work_video_record), null);
                }
            }
        } else {

            //竖屏

            RelativeLayout.LayoutParams rlp1 = (RelativeLayout.LayoutParams) rl_title.getLayoutParams();
            // In portrait the status bar height pushes the title down instead of sideways.
            rlp1.setMargins(0, activity.getStatusBarHeight(), 0, 0);

            if (_isLeft) {
                cb_ear_exchange.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.work_ear_left), null, null);
                cb_ear_exchange.setText(getResources().getString(R.string.work_ear_left));
            } else {
                cb_ear_exchange.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.work_ear_right), null, null);
                cb_ear_exchange.setText(getResources().getString(R.string.work_ear_right));
            }
        }
    }

    /**
     * When locked, it hides every control except the lock checkbox and, in tweezer mode, the
     * tweezer toggle, then checks the lock. When unlocked, it restores the controls for the
     * current mode and clears the check. The rg_type radios return only for device code 258.
     */
    public void setLockVisible() {
        try {
            if (activity != null) {
                if (activity.isLocked) {
                    if (tv_scen_direct != null) {
                        tv_scen_direct.setVisibility(View.GONE);
                    }
                    if (cb_ear_exchange != null) {
                        cb_ear_exchange.setVisibility(View.GONE);
                    }
                    if (cl_take_photo != null) {
                        cl_take_photo.setVisibility(View.GONE);
                    }
                    if (cb_video_record != null) {
                        cb_video_record.setVisibility(View.GONE);
                    }
                    if (cb_video_record != null) {
                        cb_video_record.setVisibility(View.GONE);
                    }
                    if (tv_to_photostem != null) {
                        tv_to_photostem.setVisibility(View.GONE);
                    }
                    if (iv_back != null) {
                        iv_back.setVisibility(View.GONE);
                    }
                    if (rg_type != null) {
                        rg_type.setVisibility(View.GONE);
                    }
                    show_ll_note3(false, -1);
                    if (cl_tweezer != null && !activity.isTweezerMode) {
                        cl_tweezer.setVisibility(View.GONE);
                    }
                    if (cb_lock != null && !cb_lock.isChecked()) {
                        // A programmatic check does not pass the lock listener's isPressed test,
                        // so this does not write isLocked again.
                        cb_lock.setChecked(true);
                    }
                } else {
                    if (cb_ear_exchange != null) {
                        cb_ear_exchange.setVisibility(View.VISIBLE);
                    }
                    if (cl_take_photo != null) {
                        cl_take_photo.setVisibility(View.VISIBLE);
                    }

                    if (cb_video_record != null) {

                        cb_video_record.setVisibility(View.VISIBLE);
                    }
                    if (cb_video_record != null) {

                        cb_video_record.setVisibility(View.VISIBLE);
                    }
                    if (tv_to_photostem != null) {

                        tv_to_photostem.setVisibility(View.VISIBLE);
                    }
                    if (rg_type != null) {
                        // Both branches show the radios, so for code 258 they return whether or
                        // not the overlay is currently visible.
                        if (device == 258) {

                            if (cb_lock != null && cb_lock.getVisibility() == View.VISIBLE) {
                                rg_type.setVisibility(View.VISIBLE);
                            } else {
                                rg_type.setVisibility(View.VISIBLE);
                            }

                        }
                    }
                    if (activity != null) {
                        if (activity.isTweezerMode) {
                            if (cl_tweezer != null) {
                                cl_tweezer.setVisibility(View.VISIBLE);
                            }
                            show_ll_note3(true, -1);
                            if (tv_scen_direct != null) {
                                tv_scen_direct.setVisibility(View.GONE);
                            }
                        } else {
                            if (cl_tweezer != null) {
                                cl_tweezer.setVisibility(View.GONE);
                            }
                            show_ll_note3(false, -1);
                            if (tv_scen_direct != null) {
                                tv_scen_direct.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    if (tv_take_photo != null) {
                        tv_take_photo.setVisibility(View.VISIBLE);
                    }
                    if (iv_back != null) {
                        iv_back.setVisibility(View.VISIBLE);
                    }
                    if (cb_lock.isChecked()) {
                        cb_lock.setChecked(false);
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    public void setBebirdTubeInterface(BebirdTubeInterface bebirdTubeInterface) {
        // Has to be set before any device code 260 command, since each command reads its
        // BebirdTube from here.
        this.bebirdTubeInterface = bebirdTubeInterface;
    }

    private void show_ll_note3(boolean show_ll_note3, int resId) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void set_power_view(int rate) {
        // Forwards the battery level to the BatteryView; nothing happens before binding.
        if (power_view != null) {
            power_view.setPower(rate);
        }
    }

    public void set_remaining_power(String remaining_power) {
        if (tv_remaining_power != null) {
            tv_remaining_power.setText(remaining_power);
        }
    }

    /**
     * Shows or hides the charging icon; nothing happens before binding.
     */
    public void set_iv_charging_visible(boolean visible) {
        if (iv_charging != null) {
            if (visible) {
                iv_charging.setVisibility(View.VISIBLE);
            } else {
                iv_charging.setVisibility(View.GONE);
            }
        }
    }

    public void setViewClickListener(ViewClickListener viewClickListener) {
        this.viewClickListener = viewClickListener;
    }

    /**
     * Receives the new isWideMode when the wide or focus option changes outside multi mode, and is
     * also given to the scroll view.
     */
    TagScrollView.TagScrollCallBack tagScrollCallBack;

    public void setTagScrollViewCallBack(TagScrollView.TagScrollCallBack tagScrollCallBack) {
        // If the scroll view is already bound, the callback reaches it immediately; otherwise
        // initFragment passes it on once the views exist.
        this.tagScrollCallBack = tagScrollCallBack;
        if (tagScrollView != null) {
            tagScrollView.setTagScrollCallBack(tagScrollCallBack);
        }
    }

}
