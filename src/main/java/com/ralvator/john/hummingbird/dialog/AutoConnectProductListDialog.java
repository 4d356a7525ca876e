/*
 * Shows a bottom dialog for connecting to discovered device Wi-Fi networks. It takes one of two
 * forms: a swipeable pager of candidates with a connect button, or, when dataType is 1, a
 * single-device connecting view. The caller fills it with refreshData or refreshDataForOne before
 * show, and show may start a connection by itself after one second; the connection work happens
 * outside through AutoConnectClickInterface. The caller then reports progress through
 * connectStateChange, which drives the status text, pager lock and spinners, and ends the dialog
 * with setDialogDismiss or setDialogDismissForOutTime. Every dismissal cancels the spinners and
 * reports isConnectFinish and the last connectStatus back through onAutoConnectClose.
 */
package com.ralvator.john.hummingbird.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.welnonia.devicelibrary.utils.MyBoardUtils;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.adapter.AutoConnectProdutsAdapter;
import com.ralvator.john.hummingbird.autoconnect.WifiBean;
import com.ralvator.john.hummingbird.databinding.DialogAutoConnectProductListBinding;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.dialog.CommonDialog;
import com.ralvator.library.dialog.TipOkayDialog;
import com.ralvator.library.skins.SkinManager;
import com.ralvator.library.utils.HawkUtil;
import com.ralvator.library.views.NoScrollViewPager;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.Iterator;
import java.util.List;

public class AutoConnectProductListDialog extends CommonDialog implements View.OnClickListener {
    private String TAG = "AutoConnectProductListDialog";
    private BaseActivity activity;
    public RelativeLayout rlContent;
    private TextView tvDeviceName;
    private TextView tvTitleNum;
    public RelativeLayout rl_top_all;
    private TextView tvConnect;
    private ImageView ivDiscoveryQuest;
    private ImageView ivCloseDialog;
    private ImageView ivCloseDialogFor1;
    /**
     * Self-reference so the anonymous Runnable and listener bodies can hand this dialog to the
     * callback.
     */
    private AutoConnectProductListDialog commonDialog;
    private DialogAutoConnectProductListBinding binding;
    public NoScrollViewPager pager;
    private AutoConnectProdutsAdapter pagerAdapter;
    /**
     * onPageSelected keeps this in step with the pager, and both refreshData and the connect
     * button read the bean at currentPosition - 1, so page 0 is position 1.
     */
    private int currentPosition = 1;// 开始1
    private ImageView ivLoading;
    private TextView tvConnectStatus;
    private boolean isConnecting = false;
    public AutoConnectClickInterface autoConnectClickInterface;
    private WifiBean currentWifiBean = null;
    /**
     * Set only by refreshDataForOne; once non-null it sends show down the single-device path and
     * makes connectStateChange return without touching the list UI.
     */
    private WifiBean wifiBeanForOneConnect = null;
    private LinearLayout llConnectOne;
    private ImageView ivConnecting;
    private TextView tvConnectingDeviceName;
    public FixedIndicatorView guide_indicator;
    public IndicatorViewPager indicatorViewPager;
    /**
     * Loaded on the first refreshData call and kept, so later refreshes skip the load.
     */
    private List<JSONObject> localProducts = null;
    /**
     * Second spinner, started for status 3 on the same ivLoading view and held apart from
     * rotationAnim so each can be cancelled on its own.
     */
    ObjectAnimator rotationAnimForChangeWifi = null;
    ObjectAnimator rotationAnim = null;// connecting spinner: ivLoading in the list, ivConnecting for one device
    int connectStatus = 0;// -2主动取消连接，-1超时取消连接，0初始化，1连接中，2连接第二步，3切换至2.4G
    private int dataType;//1显示单个设备连接界面，其他显示设备列表
    /**
     * Read once by the dismiss listener and then cleared, so a later dismissal reports false
     * unless the flag is set again.
     */
    private boolean isConnectFinish = false;// 是否连接结束，关闭对话框时回传

    public AutoConnectProductListDialog(BaseActivity activity, int dataType, AutoConnectClickInterface clickCallback) {
        super(activity, R.style.dialog_theme_bottom2top, R.layout.dialog_auto_connect_product_list);
        this.activity = activity;
        this.commonDialog = this;
        autoConnectClickInterface = clickCallback;
        this.dataType = dataType;
        // init runs inside the constructor, so every view field is bound before refreshData,
        // connectStateChange or show can be called.
        init(activity);
    }

    private void init(BaseActivity activity) {
        binding = DataBindingUtil.inflate(
                LayoutInflater.from(activity),
                R.layout.dialog_auto_connect_product_list, null, false);
        binding.setSkinManager(SkinManager.getInstance());
        if (activity instanceof LifecycleOwner) {
            binding.setLifecycleOwner(activity);
        }
        // mRootView is assigned before initView runs, because initView resolves every view through
        // findViewByRootView.
        mRootView = binding.getRoot();
        setContentView(binding.getRoot());
        getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // Touch outside stays disabled until connectStateChange reaches its idle branch.
        setCanceledOnTouchOutside(false);
        initView();
    }

    @Override
    public void show() {
        super.show();
        // 准备好了就开始连接首次连接第一个
        try {
            if (wifiBeanForOneConnect != null) {
                // A no-argument Handler binds to the calling thread's looper, so show has to run
                // on a looper thread such as the main thread; the connect call then runs there
                // after 1000 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (autoConnectClickInterface != null) {
                            autoConnectClickInterface.onAutoConnectClick(commonDialog, wifiBeanForOneConnect);
                            // The spinner starts only after the callback has been handed the bean,
                            // and only on this single-device path.
                            changeConnectStateFor1();
                        }
                    }// 1秒后开始连接
                }, 1000);
            } else {
                // With exactly one candidate the dialog connects without a tap; with two or more
                // it waits for the connect button. Any exception here is swallowed, so show still
                // completes.
                if (pagerAdapter.getList().size() == 1) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (autoConnectClickInterface != null) {
                                autoConnectClickInterface.onAutoConnectClick(commonDialog, pagerAdapter.getList().get(0));
                            }
                        }// 1秒后开始连接
                    }, 1000);
                }
            }
        } catch (Exception e) {
        }
    }

    private void initView() {
        rlContent = findViewByRootView(R.id.rlContent);
// 标题设置,包含名称和连接还是忽略
        tvDeviceName = findViewByRootView(R.id.tvDeviceName);//当前设备名称
        tvTitleNum = findViewByRootView(R.id.tvTitleNum);// 当前连接数量
        rl_top_all = findViewByRootView(R.id.rl_top_all);// 标题
        tvConnect = findViewByRootView(R.id.tvConnect);// 连接按钮
        tvConnect.setOnClickListener(this::onClick);
        ivDiscoveryQuest = findViewByRootView(R.id.ivDiscoveryQuest);// 发现问号
        ivCloseDialog = findViewByRootView(R.id.ivCloseDialog);// 关闭
        ivDiscoveryQuest.setOnClickListener(this::onClick);
        ivCloseDialog.setOnClickListener(this::onClick);
        ivLoading = findViewByRootView(R.id.ivLoading);// 正在连接
        tvConnectStatus = findViewByRootView(R.id.tvConnectStatus);// 连接文字显示"正在连接中..."
        setScrollView(rl_top_all);

// 设备切换滑动部分
        pager = findViewByRootView(R.id.pager);
        guide_indicator = findViewByRootView(R.id.guide_indicator);
        // Binds the dot indicator and the pager to one adapter, so both follow the same list.
        indicatorViewPager = new IndicatorViewPager(guide_indicator, pager);
        pagerAdapter = new AutoConnectProdutsAdapter(activity.getBaseContext());
        indicatorViewPager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                try {
                    currentWifiBean = pagerAdapter.getList().get(position);
                    String deviceName = currentWifiBean.getSsid();
                    tvDeviceName.setText(deviceName);
                    // position is 0-based; for example, swiping to the third of five pages gives
                    // position 2, currentPosition 3 and a title of (3/5).
                    currentPosition = position + 1;
                    tvTitleNum.setText(String.format("(%d/%d)", currentPosition, pagerAdapter.getList().size()));
                } catch (Exception e) {
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

// 对话框消失的回调
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
                // Runs on every dismissal, not only outside touches: the close buttons,
                // setDialogDismiss, the timeout path and a back-press cancel all end here.
                Log.e(TAG, "点击外部消失了");
                if (rotationAnimForChangeWifi != null) {
                    rotationAnimForChangeWifi.cancel();
                }
                if (rotationAnim != null) {
                    rotationAnim.cancel();
                }
                if (autoConnectClickInterface != null) {
                    // The dialog argument is always null here, and isConnectFinish is cleared only
                    // when a callback exists.
                    autoConnectClickInterface.onAutoConnectClose(null, isConnectFinish, connectStatus);
                    isConnectFinish = false;
                }
            }
        });


// 单个设备连接界面
        ivConnecting = findViewByRootView(R.id.ivConnecting);
        ivCloseDialogFor1 = findViewByRootView(R.id.ivCloseDialogFor1);
        tvConnectingDeviceName = findViewByRootView(R.id.tvConnectingDeviceName);
        llConnectOne = findViewByRootView(R.id.llConnectOne);
        ivCloseDialogFor1.setOnClickListener(this);
        // dataType picks which layout is visible; nothing else changes these visibilities, so the
        // other layout stays GONE for the dialog's lifetime.
        if (dataType == 1) {
            rlContent.setVisibility(View.GONE);
            llConnectOne.setVisibility(View.VISIBLE);
        } else {
            rlContent.setVisibility(View.VISIBLE);
            llConnectOne.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvConnect) {
            // Connects to the bean on the visible page; this sits outside any try, so an empty
            // adapter list makes get(currentPosition - 1) throw.
            if (autoConnectClickInterface != null)
                autoConnectClickInterface.onAutoConnectClick(commonDialog, pagerAdapter.getList().get(currentPosition - 1));
        } else if (v.getId() == R.id.ivCloseDialog) {
            // Closing during status 1 records -2, so onAutoConnectClose reports a user cancel
            // rather than an in-progress state; every other status passes through unchanged.
            if (connectStatus == 1) {
                connectStatus = -2;
            }
            dismiss();
        } else if (v.getId() == R.id.ivCloseDialogFor1) {
            if (autoConnectClickInterface != null) {
                String ssid = "";
                if (wifiBeanForOneConnect != null) {
                    ssid = wifiBeanForOneConnect.getSsid();
                }
                // Sends the SSID, or an empty string when no single-device bean was set. The
                // dismiss that follows also fires onAutoConnectClose, so both callbacks arrive, in
                // this order.
                autoConnectClickInterface.onAutoConnectInterromper(ssid);
            }
            dismiss();
        } else if (v.getId() == R.id.ivDiscoveryQuest) {
            String content = ActivityCompat.getString(getContext(), R.string.auto_connect_discovery_my_deivce_conent);
            // A one-button help dialog whose only action closes itself.
            TipOkayDialog dialog = new TipOkayDialog(v.getContext(), ActivityCompat.getString(getContext(), R.string.auto_connect_discovery_my_deivce_title),
                    content, ActivityCompat.getString(getContext(), R.string.btn_known), new TipOkayDialog.ClickCallback() {
                @Override
                public void clickCall(CommonDialog dialog) {
                    if (dialog != null)
                        dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * 对话框对外方法
     *
     * @param list
     */
    public void refreshData(List<WifiBean> list) {
        try {
            if (localProducts == null) {
                localProducts = MyBoardUtils.initData(false);
            }
            String lastConnectedDevice = HawkUtil.getLastConnectedDevice();// 最后一次连接
            WifiBean wifiBeanFinal = null;
            // Each bean gets a product image: the model parsed from its SSID picks the product
            // drawable, and an SSID with no match gets the unknown-device image. If several SSIDs
            // equal the last connected device, the last one wins.
            for (WifiBean wifiBean : list) {
                String deviceName = wifiBean.getSsid();
                if (deviceName.equals(lastConnectedDevice)) {
                    wifiBeanFinal = wifiBean;
                }
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("deviceName", deviceName);
                JSONObject productByName = getProductByName(deviceName);
                if (productByName != null) {
                    wifiBean.setDrawable(productByName.getIntValue(MyBoardUtils.DEVICE_KEY_P));
                } else {
                    wifiBean.setDrawable(com.welnonia.devicelibrary.R.mipmap.device_p_unknown);
                }
            }

            // Moving the last connected device to index 0 edits the caller's list in place and
            // makes it the page at position 1.
            if (wifiBeanFinal != null) {
// 保存至集合的第一个
                list.remove(wifiBeanFinal);
                list.add(0, wifiBeanFinal);
            }
            pagerAdapter.refreshDatas(list);
            // currentPosition is kept across refreshes. If it exceeds the new size, the title is
            // still written, the get below throws, and the catch leaves the previous device name.
            tvTitleNum.setText(String.format("(%d/%d)", currentPosition, pagerAdapter.getList().size()));
            tvDeviceName.setText(list.get(currentPosition - 1).getSsid());
        } catch (Exception e) {
        }
    }

    /**
     * 刷新数据，首次连接
     */
    public void refreshDataForOne(WifiBean wifiBean) {
        wifiBeanForOneConnect = wifiBean;
    }

    private JSONObject getProductByName(String deviceName) {

        try {
            if (TextUtils.isEmpty(deviceName)) {
                return null;
            }
            // The model is the text between the first and last hyphen; for an SSID like ABC-X1-42,
            // firstIndex is 3, endIndex is 6 and the lookup key is X1.
            int firstIndex = deviceName.indexOf("-");// 第一个参数
            int endIndex = deviceName.lastIndexOf("-");// 第最后一个参数
            // Returns null for no hyphen or a lone hyphen at index 0. A single hyphen elsewhere
            // makes firstIndex equal endIndex, so substring starts past its end and throws, and
            // the catch also yields null. Adjacent hyphens, as in A--B, give an empty model and
            // null.
            if (firstIndex < 0 || endIndex <= 0) {
                return null;
            }
            String productName = deviceName.substring(firstIndex + 1, endIndex);
            if (TextUtils.isEmpty(productName)) {
                return null;
            }
            return MyBoardUtils.getProductByModelForAutoConn(productName);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 状态更新，用于改变UI
     *
     * @param currentStatus
     */
    public void connectStateChange(int currentStatus) {
        try {
            // In single-device mode status updates are ignored entirely, including the assignment
            // to connectStatus.
            if (wifiBeanForOneConnect != null) {
                return;
            }
            connectStatus = currentStatus;
            // 1 hides the connect button and starts the looping spinner on ivLoading. The spinner
            // is kept in rotationAnim, so repeated updates restart it and idle or dismissal stops it.
            if (currentStatus == 1) {
                if (tvConnect != null) {
                    tvConnect.setVisibility(View.GONE);
                }
                if (tvConnectStatus != null) {
                    tvConnectStatus.setText(ActivityCompat.getString(getContext(), R.string.auto_connect_connecting_step1));
                }
                if (pager != null) {
                    pager.setNoScroll(true);
                }

                // 旋转动画
                ivLoading.setPivotX(ivLoading.getWidth() / 2f);
                ivLoading.setPivotY(ivLoading.getHeight() / 2f);
                if (rotationAnim == null) {
                    rotationAnim = ObjectAnimator.ofFloat(ivLoading, "rotation", 0f, 360f);
                    rotationAnim.setDuration(1000);//动画旋转一周的时间为1秒
                    rotationAnim.setRepeatCount(ValueAnimator.INFINITE);//无限循环
                    rotationAnim.setInterpolator(new LinearInterpolator());
                    //ValueAnimator.RESTART:正序重放
                    //ValueAnimator.REVERSE：倒序回放（在与RepeatCount结合使用时生效）
                    rotationAnim.setRepeatMode(ValueAnimator.RESTART);
                }
                rotationAnim.start();
            } else if (currentStatus == 2) {
                if (tvConnectStatus != null) {
                    tvConnectStatus.setText(ActivityCompat.getString(getContext(), R.string.auto_connect_connecting_step2));
                }
            } else if (currentStatus == 3) {
                // Status 3 also hides the close icon, so neither that icon nor an outside touch
                // can end the dialog while the network switches.
                if (tvConnect != null) {
                    tvConnect.setVisibility(View.GONE);
                }
                if (ivCloseDialog != null) {
                    ivCloseDialog.setVisibility(View.INVISIBLE);//不可见，但是占用位置
                }
                if (tvConnectStatus != null) {
                    tvConnectStatus.setText(ActivityCompat.getString(getContext(), R.string.auto_connect_changing_to_24G));
                }
                if (pager != null) {
                    pager.setNoScroll(true);
                }

                // 旋转动画
                if (rotationAnimForChangeWifi == null) {
                    rotationAnimForChangeWifi = ObjectAnimator.ofFloat(ivLoading, "rotation", 0f, 360f);
                    rotationAnimForChangeWifi.setDuration(1000);//动画旋转一周的时间为1秒
                    rotationAnimForChangeWifi.setRepeatCount(ValueAnimator.INFINITE);//无限循环
                    rotationAnimForChangeWifi.setInterpolator(new LinearInterpolator());
                    //ValueAnimator.RESTART:正序重放
                    //ValueAnimator.REVERSE：倒序回放（在与RepeatCount结合使用时生效）
                    rotationAnimForChangeWifi.setRepeatMode(ValueAnimator.RESTART);
                }
                rotationAnimForChangeWifi.start();
                setCanceledOnTouchOutside(false);
            } else {
                // Any other value, including 0, -1 and -2, returns the dialog to idle: both
                // spinners stop, outside touches may cancel, and the button, close icon and paging
                // come back.
                if (rotationAnimForChangeWifi != null && rotationAnimForChangeWifi.isRunning()) {
                    rotationAnimForChangeWifi.cancel();
                }
                if (rotationAnim != null) {
                    rotationAnim.cancel();
                }
                setCanceledOnTouchOutside(true);
                if (tvConnect != null) {
                    tvConnect.setVisibility(View.VISIBLE);
                }
                if (ivCloseDialog != null) {
                    ivCloseDialog.setVisibility(View.VISIBLE);
                }
                if (pager != null) {
                    pager.setNoScroll(false);
                }
            }

        } catch (Exception e) {
            Log.e(TAG, "更改对话框状态:" + e.getMessage());
        }
    }

    /**
     * Builds a fresh animator on ivConnecting on each call and stores it in rotationAnim, which
     * the dismiss listener cancels; it does nothing unless refreshDataForOne set a bean.
     */
    public void changeConnectStateFor1() {
        if (wifiBeanForOneConnect == null) {
            return;
        }
        tvConnectingDeviceName.setText(wifiBeanForOneConnect.getSsid());
        // 旋转动画
        rotationAnim = ObjectAnimator.ofFloat(ivConnecting, "rotation", 0f, 360f);
        rotationAnim.setDuration(1000);//动画旋转一周的时间为1秒
        rotationAnim.setRepeatCount(ValueAnimator.INFINITE);//无限循环
        rotationAnim.setInterpolator(new LinearInterpolator());//ValueAnimator.RESTART:正序重放
        //ValueAnimator.REVERSE：倒序回放（在与RepeatCount结合使用时生效）
        rotationAnim.setRepeatMode(ValueAnimator.RESTART);
        rotationAnim.start();
    }

    /**
     * onAutoConnectClick starts a connection for a bean, onAutoConnectClose fires on every
     * dismissal with the final flag and status, and onAutoConnectInterromper fires only from the
     * single-device close icon.
     */
    public interface AutoConnectClickInterface {
        void onAutoConnectClick(CommonDialog commonDialog, WifiBean wifiBean);

        void onAutoConnectClose(CommonDialog commonDialog, boolean isConnectFinish, int connectStatus);

        void onAutoConnectInterromper(String deviceName);
    }

    public void setDialogDismiss(boolean isConnectFinish) {
        // Lets the caller end the dialog and choose the isConnectFinish value that the dismiss
        // listener reports.
        this.isConnectFinish = isConnectFinish;
        dismiss();
    }

    /**
     * 超时的回调方法
     */
    public void setDialogDismissForOutTime() {
        // A timeout always reports finished, and a pending status 1 becomes -1, so the close
        // callback can tell a timeout from a user cancel (-2).
        this.isConnectFinish = true;
        if (connectStatus == 1) {
            connectStatus = -1;
        }
        dismiss();
    }

    public static float dp2px(float dp) {
        // Uses the system display density with no rounding; for example, 10 dp at density 2.75
        // gives 27.5 px.
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return dp * scale;
    }

}
