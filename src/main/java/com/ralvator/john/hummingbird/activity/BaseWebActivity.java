/*
 * Hosts a web page inside an AgentWeb container. onGetBundle picks the start URL and adds theme=1
 * when the skin's styleType is not 1, then initActivity builds the WebView with custom settings,
 * clients, layout and UI controller, loads that URL, and exposes an AndroidInterface to page
 * JavaScript under the name "android". File inputs from the page flow through onShowFileChooser
 * into toOpenCam, which takes a photo or picks images or a video, asking for permission where
 * needed; these paths hand the chosen URIs, or null on cancel or denial, to mFilePathCallback and
 * then clear it. The static ConnectInternetUtils.hasInternet is shared state: server checks write
 * it, and the reload, error, skin-switch and timeout paths read it. EventBus events trigger
 * reloads, theme switches and closing the page, and event codes 258 and 257 send payment data
 * stored by the bridge back to the page.
 */
package com.ralvator.john.hummingbird.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.fastjson.JSONObject;
import com.download.library.DownloadImpl;
import com.download.library.DownloadListenerAdapter;
import com.download.library.DownloadingListener;
import com.download.library.Extra;
import com.download.library.ResourceRequest;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultDownloadImpl;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.IWebLayout;
import com.just.agentweb.MiddlewareWebChromeBase;
import com.just.agentweb.MiddlewareWebClientBase;
import com.just.agentweb.PermissionInterceptor;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebListenerManager;
import com.just.agentweb.WebViewClient;
import com.ralvator.john.hummingbird.agentweb.SmartRefreshWebLayout;
import com.ralvator.john.hummingbird.agentweb.UIController;
import com.ralvator.john.hummingbird.agentweb.UserWebLayout;
import com.ralvator.john.hummingbird.broadcast.CheckInternetUtil;
import com.ralvator.john.hummingbird.broadcast.ConnectInternetUtils;
import com.ralvator.john.hummingbird.common.AndroidInterface;
import com.ralvator.john.hummingbird.common.MiddlewareChromeClient;
import com.ralvator.john.hummingbird.common.MiddlewareWebViewClient;
import com.ralvator.library.R;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.activitys.BaseCommonActivity;
import com.ralvator.library.base.BaseConfig;
import com.ralvator.library.constant.EventBusConst;
import com.ralvator.library.constant.EventCenter;
import com.ralvator.library.dialog.ActionSheetDialog;
import com.ralvator.library.dialog.TipDialog;
import com.ralvator.library.skins.SkinManager;
import com.ralvator.library.utils.AppManager;
import com.ralvator.library.utils.DeviceUtil;
import com.ralvator.library.utils.HawkUtil;
import com.ralvator.library.utils.InternetUtils;
import com.ralvator.library.utils.LogCook;
import com.ralvator.library.utils.PermissionUtil2;
import com.ralvator.library.utils.PermissionUtil4;
import com.ralvator.library.utils.ToastUtils;
import com.ralvator.sciencemirror.dialogs.WebSelectPhotoDialogFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

public class BaseWebActivity extends BaseCommonActivity {

  private String TAG = "BaseWebActivity";
  AndroidInterface androidInterface;

  UIController uiController;
  /**
   * Start URL, resolved in onGetBundle. switchSkin also rewrites it, and onPageFinished,
   * LOGIN_FAILED and FIGURE_DOCTOR_FIRST_AC test it. It is not the page currently shown, which
   * lastUrl tracks.
   */
  private String url = "";
  /**
   * Set together with postSaleId2 and payData2 by the bridge's NextPageUrlCallBack. Event codes
   * 258 and 257 read all three and clear the id they used.
   */
  private String orderId2 = "";
  private String postSaleId2 = "";
  private String payData2 = "";
  /**
   * URL of the last page that finished loading. reloadCallback and getUrl prefer it over url, so a
   * reload returns to where the user navigated.
   */
  private String lastUrl = "";
  /**
   * Filled from the "url2" Intent extra by the generated injector. In onGetBundle a non-empty
   * value replaces any bundle URL.
   */
  @Autowired
  String url2 = "";

  private SmartRefreshWebLayout mSmartRefreshWebLayout = null;
  private SmartRefreshLayout mSmartRefreshLayout = null;
  private UserWebLayout mUserWebLaout = null;
  protected AgentWeb mAgentWeb;
  private LinearLayout mLinearLayout;
  private MiddlewareWebClientBase mMiddleWareWebClient;
  private MiddlewareWebChromeBase mMiddleWareWebChrome;
  /**
   * Passed back unchanged to the page whenever the bridge calls getBitmapCallback.
   */
  private String bitmapData = "";

  private String uuid = "";
  private SmartRefreshLayout refreshLayout;
  private String title;
  /**
   * Reused by checkInternetWithoutMainAc, but reloadCallback and checkInternetForHarmony replace
   * it with fresh instances.
   */
  public CheckInternetUtil checkInternetUtil;

  public boolean isHarmonyOsSys = false;//是否是鸿蒙系统
  /**
   * Set to 1 when the server check succeeds and -1 when it fails; it stays 0 until the first
   * result arrives.
   */
  public int internetStatus = 0;//网络状态

  private static final int RESULT_CODE_ALBUM = 10000;
  /**
   * Kept so that switchNetWork can drop the previous request before making a new one, and
   * onDestroy can unregister the last one. Only the pre-Q branch sets it.
   */
  private ConnectivityManager.NetworkCallback mNetworkCallback;

  /**
   * Puts only "url" in the bundle, so onGetBundle reads uuid, bitmapData and title as absent.
   */
  public static void open(BaseActivity context, String url) {
    Bundle bundle = new Bundle();
    bundle.putString("url", url);
    context.startActivity(bundle, BaseWebActivity.class);
  }

  public static void open(BaseActivity context, String url, String uuid) {
    Bundle bundle = new Bundle();
    bundle.putString("url", url);
    bundle.putString("uuid", uuid);
    context.startActivity(bundle, BaseWebActivity.class);
  }

  /**
   * The title is added only when it is non-empty, and initActivity shows it only if it is present.
   */
  public static void openWithTitle(BaseActivity context, String url, String title) {
    Bundle bundle = new Bundle();
    bundle.putString("url", url);
    if (!TextUtils.isEmpty(title)) {
      bundle.putString("title", title);
    }
    context.startActivity(bundle, BaseWebActivity.class);
  }

  /**
   * The page gets the picture (base64) through the JS bridge's getBitmapCallback.
   */
  public static void openWithBitmap(BaseActivity context, String url, String bitmapData) {
    Bundle bundle = new Bundle();
    bundle.putString("url", url);
    bundle.putString("bitmapData", bitmapData);
    context.startActivity(bundle, BaseWebActivity.class);
  }

  /**
   * Resolves url in order: the bundle's "url", then the nested "baseWebBundle" extra if that is
   * still empty, then url2 if it is non-empty. uuid and title come only from the direct bundle.
   * initActivity loads whatever url holds afterwards, so this must run first.
   */
  @Override
  public void onGetBundle(Bundle bundle) {
    if (null != bundle) {
      url = bundle.getString("url");
      uuid = bundle.getString("uuid");
      bitmapData = bundle.getString("bitmapData");
      title = bundle.getString("title");
    }

    if (TextUtils.isEmpty(url)) {
      Bundle bundle2 = getIntent().getBundleExtra("baseWebBundle");
      if (null != bundle2) {
        url = bundle2.getString("url");
        bitmapData = bundle2.getString("bitmapData");
      }
    }

    if (!TextUtils.isEmpty(url2)) {
      url = url2;
    }

    if (SkinManager.getInstance().currentTheme.get().styleType != 1){//说明开启暗色模式了
      if (!url.endsWith("theme=1")){
        if (url.contains("?")){
          url = url+"&theme=1";
        }else{
          url = url+"?theme=1";

        }
      }
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_base_web;
  }

  /**
   * Styles the status and navigation bars for the current skin. Any exception from the styling
   * chain is caught and ignored, so a styling failure does not stop creation.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    try{
      if (SkinManager.getInstance().currentTheme.get().styleType ==1){
        ImmersionBar .with(this)
                // 白天 设置导航栏颜色
                .navigationBarColor(com.ralvator.john.hummingbird.R.color.white)
                .autoNavigationBarDarkModeEnable(true, 0.0f)
                .navigationBarDarkIcon(true)
                // 夜间模式 (真机适配时 根据实际情况判断 是否需要设置这一行 )
                .navigationBarColorTransform(com.ralvator.john.hummingbird.R.color.black)
                // 5.0 以下 导航栏的字符图标会因为导航栏的颜色改变而改变 需要单独设置 状态栏图标颜色
                .statusBarDarkFont(true)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)  // 隐藏虚拟按键
                .init();
      }else{
        ImmersionBar .with(this)
                .transparentStatusBar()
                // 状态栏黑色
                .statusBarColor(com.ralvator.library.R.color.black)
                // 状态栏字体色 沉浸之后 状态栏 默认反色
                .statusBarDarkFont(false)
                // 白天 设置导航栏颜色
                .navigationBarColor(com.ralvator.john.hummingbird.R.color.btn_background2_ultrax)
                .autoNavigationBarDarkModeEnable(true, 0.0f)
                .navigationBarDarkIcon(false)
                // 夜间模式 (真机适配时 根据实际情况判断 是否需要设置这一行 )
                .navigationBarColorTransform(com.ralvator.john.hummingbird.R.color.white)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)  // 隐藏虚拟按键
                .init();
          }
    }catch (Exception e) {
    }


  }

  /**
   * Builds the container, starts loading url, then wires up the bridge, cache clearing and network
   * checks. switchNetWork runs before go(url). On Q and later the process is bound synchronously;
   * earlier versions bind only when requestNetwork's callback fires, which may come after loading
   * starts.
   */
  @Override
  public void initActivity(Bundle savedInstanceState) {
    long time1 = System.currentTimeMillis();
    mLinearLayout = findViewById(com.ralvator.library.R.id.container);
    switchNetWork();
    isHarmonyOsSys = DeviceUtil.isHarmonyOS();
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
    layoutParams.weight = 1;
    // getWebLayout and getUIController run while this chain builds. They are what assign
    // mUserWebLaout and uiController, which the null check below depends on.
    mAgentWeb = AgentWeb.with(this)
            .setAgentWebParent(mLinearLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
            .useDefaultIndicator(0, 0)
            .setAgentWebWebSettings(getSettings())
            .setWebViewClient(mWebViewClient)
            .setWebChromeClient(mWebChromeClient)
            .setWebLayout(getWebLayout())
            .setPermissionInterceptor(mPermissionInterceptor)
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
            .setAgentWebUIController(getUIController())
            .useMiddlewareWebChrome(getMiddlewareWebChrome())
            .useMiddlewareWebClient(getMiddlewareWebClient())
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
            .interceptUnkownUrl() //拦截找不到相关页面的Url
            .createAgentWeb()
            .ready()
            .go(url);
    // Uses the same rule as onGetBundle (styleType other than 1 means dark): the WebView
    // background becomes black and the top bar gets the dark colour.
    if (SkinManager.getInstance().currentTheme.get().styleType !=1){
      mAgentWeb.getWebCreator().getWebView().setBackgroundColor(ActivityCompat.getColor(getBaseContext(),R.color.black));
      findViewById(R.id.llTop).setBackgroundColor(ActivityCompat.getColor(getBaseContext(),R.color.btn_background2_ultrax));
    }else{
      findViewById(R.id.llTop).setBackgroundColor(ActivityCompat.getColor(getBaseContext(),R.color.white));
    }
    if (uiController != null && mUserWebLaout != null) {
      uiController.setUserWebLayout(mUserWebLaout);

      if (!TextUtils.isEmpty(title)) {
        mUserWebLaout.showTitle(title);
      }
    }
    long time2 = System.currentTimeMillis();
    Log.e(TAG, "init used time:" + (time2 - time1));

    androidInterface = new AndroidInterface(mAgentWeb, (BaseWebActivity) activity, mSmartRefreshLayout);
    androidInterface.setUuid(uuid);
    // The bridge hands over order, after-sale and pay data here. They are held until event codes
    // 258 and 257 consume them in onEventComing.
    androidInterface.setNextPageUrlCallBack(new AndroidInterface.NextPageUrlCallBack() {
      @Override
      public void nextPageUrlCall(String nextPageUrl, String orderId2, String postSaleId2, String payData2) {
        BaseWebActivity.this.postSaleId2 = postSaleId2;
        BaseWebActivity.this.orderId2 = orderId2;
        BaseWebActivity.this.payData2 = payData2;
      }
    });
    // bitmapData is read each time the page asks, not copied at registration.
    androidInterface.setGetBitmapInterface(new AndroidInterface.GetBitmapInterface() {
      @Override
      public String getBitmapCallback() {
        return bitmapData;
      }
    });

    // Page scripts reach the bridge as the global object "android".
    mAgentWeb.getJsInterfaceHolder().addJavaObject("android", androidInterface);
    //清除上一版本的web缓存
    String oldVersion = HawkUtil.getVersionWebOld();
    // The cache is cleared only when a new version is recorded and differs from the stored old
    // one, and the new value is then saved as old. Example: old "A", new "B" clears the cache and
    // stores "B"; on the next launch both are "B", so nothing is cleared.
    String newVersion = HawkUtil.getVersionWebNew();
    if (!TextUtils.isEmpty(newVersion)) {
      if (!newVersion.equals(oldVersion)) {
        toCleanWebCache();
        HawkUtil.setVersionWebOld(newVersion);
      }
    }

    // onPageFinished, the middleware main-frame error path, or the checkInternetForHarmony timeout
    // closes this dialog.
    showProgressDialog("");
    initScreenShotListener();
      checkInternet();
    checkInternetForHarmony();
    // Starts the keyboard-height padding listener on the web container.
    assistActivity(mLinearLayout);
  }

  /**
   * The two branches exclude each other. checkInternetWithoutMainAc does nothing while
   * MainActivityScience is open, and CHECK_INTERNET is posted only while it is open and
   * hasInternet is already false.
   */
  private void checkInternet() {
    checkInternetWithoutMainAc();
    if (AppManager.getInstance().containActivity(MainActivityScience.class) && !ConnectInternetUtils.hasInternet) {
      EventBus.getDefault().post(new EventCenter(EventBusConst.CHECK_INTERNET));//告诉科研主界面，没有内网了
    }
  }

  /**
   * On every layout pass, pads the view's bottom by the hidden height when that height is more
   * than 15% of the root height, so content stays above the keyboard. Example: root 2000, frame
   * bottom 1200 gives a difference of 800, more than 300, so the padding is 800. A frame bottom of
   * 1900 gives 100, so the padding returns to 0.
   */
  public void assistActivity(final View contentView) {
    contentView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
      Rect rect = new Rect();
      contentView.getWindowVisibleDisplayFrame(rect);
      int usableHeightNew = rect.bottom;
      int heightDifference = contentView.getRootView().getHeight() - usableHeightNew;
      if (heightDifference > (contentView.getRootView().getHeight() * 0.15)) {
        //键盘的高度大于铺满整个屏幕的 15% 认为键盘是处于弹开状态的。
        contentView.setPadding(0, 0, 0, heightDifference);
      } else {
        contentView.setPadding(0, 0, 0, 0);
      }
    });
  }

  /**
   * Binds the whole process to a network with internet capability and records the binding in
   * InternetUtils. Any exception is only logged, and the previous binding stays in place.
   */
  private void switchNetWork() {
    try {
      final ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
      if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
        Network[] allNetwork = connectivityManager.getAllNetworks();
        // Only the first network reporting NET_CAPABILITY_INTERNET is bound; later ones are
        // ignored because of the break.
        for (Network network : allNetwork) {
          NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
          if (networkCapabilities != null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            connectivityManager.bindProcessToNetwork(network);
            InternetUtils.setHaveBindToInternet(true);
            break;
          }
        }
      } else {
        // Asks for a cellular network with internet. Removing NOT_METERED allows metered networks
        // to match.
        NetworkRequest.Builder request = new NetworkRequest.Builder();
        request.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        request.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        request.removeCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED);
        // Unregisters the earlier callback so that repeated calls from skin switches and focus
        // changes do not pile up requests.
        if (mNetworkCallback != null) {
          connectivityManager.unregisterNetworkCallback(mNetworkCallback);
        }
        mNetworkCallback = new ConnectivityManager.NetworkCallback() {
          @Override
          public void onAvailable(final Network network) {
            connectivityManager.bindProcessToNetwork(network);
            InternetUtils.setHaveBindToInternet(true);
          }
        };
        connectivityManager.requestNetwork(request.build(), mNetworkCallback);
      }
    } catch (Exception e) {
      Log.e(TAG, e.getMessage());
    }
  }

  boolean initByFocus = false;
  /**
   * Last window focus state. SKIN_SWITCH applies the new theme at once only while this is true.
   */
  boolean isFocus = false;
  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    isFocus = hasFocus;
    // Applies a skin switch that was deferred while the window lacked focus. The flag is cleared
    // first, so the switch runs only once per request.
    if (hasFocus){
      if (needSwitchSkin){
        needSwitchSkin = false;
        switchNetWork();
      switchSkin();
      }
    }
    if (!initByFocus){
      initByFocus = true;
    }
  }

  /**
   * Runs only when MainActivityScience is not open. It creates checkInternetUtil lazily, and its
   * callback updates both internetStatus and the shared hasInternet.
   */
  private void checkInternetWithoutMainAc() {
    if (!AppManager.getInstance().containActivity(MainActivityScience.class)) {
      if (null == checkInternetUtil) {
        checkInternetUtil = new CheckInternetUtil(activity);
      }
      checkInternetUtil.checkServerStatus(new CheckInternetUtil.InternetCallback() {
        @Override
        public void internetAble(boolean isInternet) {
          Log.e(TAG, "是否有网：" + isInternet);
          if (isInternet) {
            internetStatus = 1;
            ConnectInternetUtils.hasInternet = true;
          } else {
            internetStatus = -1;
            ConnectInternetUtils.hasInternet = false;
          }
        }
      });
    }
  }

  private void toCleanWebCache() {
    // Does nothing if mAgentWeb has not been built yet.
    if (null != mAgentWeb) {
      mAgentWeb.clearWebCache();
    }
  }

  /**
   * Creates a new UserWebLayout and stores it in mUserWebLaout, replacing any earlier one. Its
   * reload callback loads lastUrl, or url if no page has finished yet, when hasInternet is true.
   * Otherwise it posts CHECK_INTERNET and runs a fresh server check: on success it loads the same
   * URL, on failure it shows the error toast.
   */
  protected IWebLayout getWebLayout() {
    mUserWebLaout = new UserWebLayout(activity, true);
    mUserWebLaout.setUserWebInterface(new UserWebLayout.UserWebInterface() {
      @Override
      public void reloadCallback() {
        if (null != mAgentWeb) {
          if (ConnectInternetUtils.hasInternet){
            mAgentWeb.getWebCreator().getWebView().loadUrl(!TextUtils.isEmpty(lastUrl) ? lastUrl : url);
          }else{
            EventBus.getDefault().post(new EventCenter(EventBusConst.CHECK_INTERNET));//告诉科研主界面，没有内网了
            checkInternetUtil = new CheckInternetUtil(activity);
            checkInternetUtil.checkServerStatus(new CheckInternetUtil.InternetCallback() {
              @Override
              public void internetAble(boolean isInternet) {
                if (isInternet) {
                  mAgentWeb.getWebCreator().getWebView().loadUrl(!TextUtils.isEmpty(lastUrl) ? lastUrl : url);
                }else{
                  ToastUtils.showMessageBlackBg(ActivityCompat.getString(getBaseContext(),R.string.internet_error_tip));
                }
              }
            });
          }
        }
      }
    });
    return mUserWebLaout;
  }

  /**
   * Keeps one UIController for the activity's lifetime but sets a new callback object on every
   * call; both callback methods have empty bodies.
   */
  protected UIController getUIController() {
    if (uiController == null) {
      uiController = new UIController(activity);

    }
    uiController.setUiControllerCallback(new UIController.UIControllerCallback() {
      @Override
      public void onMainFrameErrorCallback() {
      }

      @Override
      public void onShowMainFrameCallback() {
      }
    });
    return uiController;
  }


  /**
   * Returns settings that keep the default cache mode, enable JavaScript, DOM storage and file and
   * content access, set the minimum font sizes to 1 and the text zoom to 100, and send downloads
   * through DownloadImpl.
   */
  public IAgentWebSettings getSettings() {
    return new AbsAgentWebSettings() {
      private AgentWeb mAgentWeb;

      // Stores the AgentWeb reference. setDownloader dereferences it to get the permission
      // interceptor, so this binding must happen before setDownloader is called.
      @Override
      protected void bindAgentWebSupport(AgentWeb agentWeb) {
        this.mAgentWeb = agentWeb;
      }

      @Override
      public IAgentWebSettings toSetting(WebView webView) {
        IAgentWebSettings mAgentWebSettitng = super.toSetting(webView);
        mAgentWebSettitng.getWebSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        mAgentWebSettitng.getWebSettings().setAllowFileAccessFromFileURLs(true);
        mAgentWebSettitng.getWebSettings().setDomStorageEnabled(true);
        mAgentWebSettitng.getWebSettings().setAllowContentAccess(true);
        mAgentWebSettitng.getWebSettings().setAllowFileAccess(true);
        mAgentWebSettitng.getWebSettings().setJavaScriptEnabled(true);
        //设置字体默认缩放大小
        mAgentWebSettitng.getWebSettings().setMinimumFontSize(1);
        mAgentWebSettitng.getWebSettings().setMinimumLogicalFontSize(1);
        mAgentWebSettitng.getWebSettings().setTextZoom(100);
        return mAgentWebSettitng;
      }

      /**
       * 使用自定义的下载实现处理网页中的文件下载
       * @return DefaultDownloadImpl
       */
      @Override
      public WebListenerManager setDownloader(WebView webView, DownloadListener downloadListener) {
        return super.setDownloader(webView,
                new DefaultDownloadImpl(activity, webView, this.mAgentWeb.getPermissionInterceptor()) {

                  // Each download request uses quick progress, a visible indicator,
                  // autoOpenIgnoreMD5, 5 retries and a block max time of 100000.
                  @Override
                  protected ResourceRequest createResourceRequest(String url) {
                    DownloadImpl downloadImpl = DownloadImpl.getInstance(getBaseContext());
                    return downloadImpl.with(getApplicationContext())
                            .url(url)
                            .quickProgress()
                            .addHeader("", "")//添加请求头
                            .setEnableIndicator(true)
                            .autoOpenIgnoreMD5()
                            .setRetry(5)
                            .setBlockMaxTime(100000);
                  }

                  @Override
                  protected void taskEnqueue(ResourceRequest resourceRequest) {
                    // Every listener override only calls the adapter's default behaviour.
                    resourceRequest.enqueue(new DownloadListenerAdapter() {
                      @Override
                      public void onStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength, Extra extra) {
                        super.onStart(url, userAgent, contentDisposition, mimetype, contentLength, extra);
                      }

                      @Override
                      @DownloadingListener.MainThread
                      public void onProgress(String url, long loaded, long length, long usedTime) {
                        super.onProgress(url, loaded, length, usedTime);
                      }

                      @Override
                      public boolean onResult(Throwable throwable, Uri path, String url, Extra extra) {
                        return super.onResult(throwable, path, url, extra);
                      }
                    });
                  }
                });
      }
    };
  }


  @Override
  public void initListener() {
    super.initListener();
  }

  /**
   * Once initActivity has built the bridge, back handling goes to it. Before that, BASE_WEB_FINISH
   * is posted and the activity closes.
   */
  @Override
  public void onBackPressedMy() {
    if (androidInterface != null) {
      androidInterface.finishNativePage();
    } else {
      EventBus.getDefault().post(new EventCenter(EventBusConst.BASE_WEB_FINISH));
      BaseWebActivity.this.finish();
    }
  }

  /**
   * Main client given to AgentWeb. It treats error-like page titles as failures, records lastUrl
   * and closes the progress dialog when a page finishes.
   */
  private WebViewClient mWebViewClient = new WebViewClient() {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
      return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
      Log.e("Info", "BaseWebActivity onPageStarted");
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
      try {
        Log.e(TAG, "onPageFinished");
        // Tests the start URL field, not the url parameter of this method (the parameter shadows
        // it). PUSH_EVENT with 0 is posted whenever the start URL contains
        // BaseConfig.serviceOnLine, whatever page just finished.
        if (!TextUtils.isEmpty(BaseWebActivity.this.url)) {
          Log.e(TAG, "url" + BaseWebActivity.this.url);
          if (BaseWebActivity.this.url.contains(BaseConfig.serviceOnLine)) {
            EventBus.getDefault().post(new EventCenter(EventBusConst.PUSH_EVENT, 0));
          }
        }
        String titleNew = view.getTitle();
        //如果title包含404，或者Error，那就判断为加载失败，改为错误页面顶替
        if (titleNew != null && (titleNew.contains("404") || titleNew.contains("Error") || titleNew.contains("超时"))) {
          if (uiController != null) {
            uiController.onMainFrameError(view, 100, "load error", BaseWebActivity.this.url);
          }
        }
      } catch (Exception e) {
        Log.e(TAG, e.getMessage());
      }

      // Recorded even when the title marked the page as failed, so a later reload retries that
      // same URL.
      lastUrl = url;

      closeProgressDialog();
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError rerror) {
      // Only main-frame failures show the error view; errors for images or scripts are passed to
      // super only.
      if (request.isForMainFrame()) {
        LogCook.e("WebView", "加载失败：" + rerror.getDescription());
        if (uiController != null) {
          uiController.onMainFrameError(view, 100, "load error", BaseWebActivity.this.url);
        }
      }
      super.onReceivedError(view, request, rerror);
    }

    /**
     * @param webView     当前Web View
     * @param errorCode   错误代码
     * @param description 错误描述
     * @param failingUrl  发生错误的url。
     */
    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
      LogCook.e("WebView", "加载失败（兼容）：" + description);
      if (uiController != null) {
        uiController.onMainFrameError(webView, errorCode, description, failingUrl);
      }
    }
  };
  /**
   * True when the chooser mode is MODE_OPEN_MULTIPLE. toOpenCam uses it to pick the multi-item or
   * single-item picker for images.
   */
  boolean isMultipile = false;
  private WebChromeClient mWebChromeClient = new WebChromeClient() {
    ActionSheetDialog mImageSourceDialog = null;


    @Override
    public void onReceivedTitle(WebView view, String title) {
      super.onReceivedTitle(view, title);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
      Log.e(TAG, "进度：" + newProgress);
    }

    //下面三个方法是为老版本安卓提供的
    @Override
    public void openFileChooser(ValueCallback<Uri> valueCallback) {
      mValueCallback = valueCallback;
      Log.e(TAG, "openFileChooser valueCallback1");
    }

    public void openFileChooser(ValueCallback valueCallback, String acceptType) {
      mValueCallback = valueCallback;
      Log.e(TAG, "openFileChooser valueCallback2");
    }

    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
      mValueCallback = valueCallback;
      Log.e(TAG, "openFileChooser valueCallback3");
    }


    // Stores the page's callback, then answers it asynchronously through toOpenCam or the cancel
    // paths. Returning true tells WebView that the callback will be answered.
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
      mFilePathCallback = filePathCallback;
      String[] temp1 = fileChooserParams.getAcceptTypes();
      int mode = fileChooserParams.getMode();
      StringBuilder acceptType = new StringBuilder();
      // 设置允许选择的文件类型, 可以选择多个类型
      if (temp1.length > 0) {
        for (String string : temp1) {
          acceptType.append(string).append(";");
        }
      }
      String accept;
      if (acceptType.length() > 0) {
        accept = acceptType.toString();
        accept = accept.substring(0, accept.length() - 1);
      } else {
        accept = "*/*";//打开所有文件类型
      }
      isMultipile = mode == FileChooserParams.MODE_OPEN_MULTIPLE ? true : false;

      if (!TextUtils.isEmpty(accept) && accept != null && accept.contains("video")) {//选视频
        position = 2;
        toOpenCam(position);
      } else {
        WebSelectPhotoDialogFragment dialogFragment = WebSelectPhotoDialogFragment.newInstance();
        dialogFragment.setClickCallback(new WebSelectPhotoDialogFragment.ClickCallback() {
          @Override
          public void clickPosition(int position) {
            // A non-negative choice is saved in position so permission callbacks can resume it. A
            // negative choice answers the page with null.
            if (position >= 0) {
              BaseWebActivity.this.position = position;
              toOpenCam(BaseWebActivity.this.position);
            } else {
              if (mFilePathCallback != null) {
                mFilePathCallback.onReceiveValue(null);
                mFilePathCallback = null;
              }
            }
          }
        });
        dialogFragment.show(activity.getSupportFragmentManager(), "");
      }
      return true;
    }
  };
  private ValueCallback<Uri> mValueCallback;
  private ValueCallback<Uri[]> mFilePathCallback;
  /**
   * Returns false for every URL, permission set and action.
   */
  protected PermissionInterceptor mPermissionInterceptor = new PermissionInterceptor() {
    @Override
    public boolean intercept(String url, String[] permissions, String action) {

      return false;
    }
  };

  /**
   * Content URI of the file the camera writes into. takePictureLauncher reports it back to the
   * page.
   */
  private Uri takePictureUri;
  /**
   * The launchers are registered in field initializers because registerForActivityResult must be
   * called before the activity is started. On success the one-element array goes to the page; a
   * failed capture, a missing URI or a missing callback answers with null instead.
   */
  ActivityResultLauncher<Uri> takePictureLauncher =
          registerForActivityResult(new ActivityResultContracts.TakePicture(), b -> {
            if (b == false && takePictureUri != null) {
              cancelCallback();
            } else {
              Uri[] resultUris = new Uri[1];
              resultUris[0] = takePictureUri;
              if (null != mFilePathCallback && null != resultUris[0]) {
                mFilePathCallback.onReceiveValue(resultUris);
                mFilePathCallback = null;
              } else {
                cancelCallback();
              }
            }
          });

  /**
   * 处理 单张图片选择器回调
   */
  private void handleSinglePhoto(Uri uri) {
    if (uri == null) {
      cancelCallback();
      return;
    }
    Uri[] resultUris = new Uri[1];
    resultUris[0] = uri;
    if (null != mFilePathCallback) {
      mFilePathCallback.onReceiveValue(resultUris);
      mFilePathCallback = null;
    } else {
      cancelCallback();
    }
  }

  private ActivityResultLauncher<PickVisualMediaRequest> pickMediaSingle =
          registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> {
            handleSinglePhoto(uri);
          });
  public static final int RC_SIGN_IN = 10002;
  public static final int REQUEST_CODE_TAKE_PHOTO = 10004;
  private final ActivityResultLauncher<String> pickMediaSingle10 = registerForActivityResult(new ActivityResultContracts.GetContent(),
          uri -> {
            handleSinglePhoto(uri);
          });
  /**
   * Photo picker that returns at most 3 items.
   */
  private ActivityResultLauncher<PickVisualMediaRequest> pickMediaMultiple =
          registerForActivityResult(new ActivityResultContracts.PickMultipleVisualMedia(3), list -> {
            handleMultiplePhoto(list);
          });

  /**
   * 处理 多张图片选择器回调
   */
  private void handleMultiplePhoto(List<Uri> uris) {
    if (uris != null && uris.size() != 0) {
      Uri[] resultUris = new Uri[uris.size()];
      for (int i = 0; i < uris.size(); i++) {
        resultUris[i] = uris.get(i);
      }
      if (null != mFilePathCallback) {
        mFilePathCallback.onReceiveValue(resultUris);
        mFilePathCallback = null;
      } else {
        cancelCallback();
      }
    } else {
      cancelCallback();
    }
  }

  /**
   * Pre-R fallback for multiple selection. Unlike pickMediaMultiple, it has no 3-item cap.
   */
  private final ActivityResultLauncher<String> pickMediaMutiple10 = registerForActivityResult(new ActivityResultContracts.GetMultipleContents(),
          uris -> {
            handleMultiplePhoto(uris);
          });

  public static final int RESULT_CODE_PHOTO_SELECTOR = 10003;
  public static final int RESULT_CODE_PHOTO_VIDEO_SELECTOR = 10005; //这个是视频

  /**
   * Pending chooser action as toOpenCam reads it: 0 camera, 1 images, 2 video. Kept so that
   * permission results can resume the same action.
   */
  int position = 0;
  /**
   * Resumes the saved action on grant. On denial it opens the app settings page with
   * RC_READ_PHOTO_PERMISSIONS_PERM and answers the page with null.
   */
  private final ActivityResultLauncher<String> requestPermissionLauncher =
          registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
            if (isGranted) {
              // 特定权限已获取，执行操作
              toOpenCam(position);
            } else {
              //【拒绝】直接跳转系统设置页
              toSysteSettings(PermissionUtil4.RC_READ_PHOTO_PERMISSIONS_PERM);
              cancelCallback();
            }
          });


  /**
   * hasAllPermission becomes false for any denied result. isRequest becomes true when a denied
   * permission has no rationale to show, and only then does this open the app settings page. An
   * empty grantResults leaves hasAllPermission true, so RC_CAMERA_PERM resumes toOpenCam, which
   * checks the camera permission again itself.
   */
  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    boolean hasAllPermission = true;
    boolean isRequest = false;
    for (int i = 0; i < grantResults.length; i++) {
      if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
          Log.e(TAG, "Rationale:" + permissions[i]);
          isRequest = true;
        }
        hasAllPermission = false;
      }
    }
    if (requestCode == PermissionUtil4.RC_CAMERA_PERM) {
      if (hasAllPermission) {
        toOpenCam(position);
      } else {
        cancelCallback();
        if (isRequest) {
          toSysteSettings(requestCode);
        }
      }
    } else if (requestCode == PermissionUtil4.RC_AUDIO_PERMISSIONS_PERM) {
      if (!hasAllPermission) {
        cancelCallback();
        if (isRequest) {
          toSysteSettings(requestCode);
        }
      }
    }
  }

  /**
   * Runs the chooser action for position. Values other than 0, 1 and 2 match no case and do
   * nothing.
   */
  private void toOpenCam(int position) {
    switch (position) {
      case 0: {//拍照
        boolean hasPermission = PermissionUtil4.haveCameraPermission(activity);
        if (hasPermission) {//照相机权限已打开，直接开始
          try {
            // 使用当前的时间戳构建文件名
            String timeStamp = System.currentTimeMillis() + "";
            String imageFileName = "IMG_" + timeStamp + ".jpg";
            //拍照权限开启
            File outputDirectory = new File(activity.getExternalCacheDir().getAbsolutePath() + "/bebirdCamera");
            if (!outputDirectory.exists()) {
              outputDirectory.mkdirs(); // 创建目录
            }
            File localFile = new File(outputDirectory, imageFileName);
            // The authority must match a FileProvider declared as the package name plus
            // ".fileprovider", or getUriForFile throws. That exception, or a null external cache
            // directory, lands in the catch and answers the page with null.
            takePictureUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", localFile);
            // 启动相机捕获意图
            takePictureLauncher.launch(takePictureUri);
          } catch (Exception e) {
            LogCook.e(TAG, "调用镜头拍照:" + e.getMessage());
            cancelCallback();
          }
        } else {
          // Without camera permission, a dialog explains the need first. Cancel answers the page
          // with null; confirm asks for the permission through PermissionUtil4.
          String title = ContextCompat.getString(getBaseContext(), R.string.permission_camera_takephoto);
          String desc = ContextCompat.getString(getBaseContext(), R.string.auto_connect_permission_tip);
          new TipDialog(activity, desc, title, "", new TipDialog.TipDialogOnCancel() {
            @Override
            public void onCancel(TipDialog dialog) {
              if (null != dialog) {
                dialog.dismiss();
              }
              cancelCallback();

            }
          }, "", new TipDialog.TipDialogOnConfirm() {
            @Override
            public void onConfirm(TipDialog dialog) {
              if (null != dialog) {
                dialog.dismiss();
              }
              PermissionUtil4.requestCameraPermissionDirect(activity);

            }
          }).show();
        }
        break;
      }
      case 1: {//选附件
        // On R and later the system photo picker is used without checking storage permission.
        // Earlier versions check read permission first, and any result above 0 counts as granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
          if (isMultipile) {
            pickMediaMultiple.launch(new PickVisualMediaRequest.Builder()
                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                    .build());

          } else {
            pickMediaSingle.launch(new PickVisualMediaRequest.Builder()
                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                    .build());
          }
        } else {//安卓11以下
          boolean hasPermission = PermissionUtil4.haveReadPhotoPermission(activity) > 0;
          if (hasPermission) {
            if (isMultipile) {
              pickMediaMutiple10.launch("image/*");
            } else {
              pickMediaSingle10.launch("image/*");
            }
          } else {//未授权
            requestPhotoPermissions();
          }
        }
        break;
      }
      // Video selection is always single, whatever isMultipile says.
      case 2: {//选视频
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
          pickMediaSingle.launch(new PickVisualMediaRequest.Builder()
                  .setMediaType(ActivityResultContracts.PickVisualMedia.VideoOnly.INSTANCE)
                  .build());
        } else {
          boolean hasPermission = PermissionUtil4.haveReadPhotoPermission(activity) > 0;
          if (hasPermission) {//相册权限已打开，直接开始
            pickMediaSingle10.launch("video/*");
          } else {//未授权
            requestPhotoPermissions();
          }
        }
        break;
      }
    }
  }


  /**
   * 提示并请求相册读取权限
   */
  private void requestPhotoPermissions() {
    String message = ActivityCompat.getString(getBaseContext(), R.string.photo_message);

    String title = ContextCompat.getString(getBaseContext(), R.string.auto_connect_permission_tip);

    new TipDialog(activity, title, message, "", new TipDialog.TipDialogOnCancel() {
      @Override
      public void onCancel(TipDialog dialog) {
        if (null != dialog) {
          dialog.dismiss();
        }
        cancelCallback();

      }
    }, "", new TipDialog.TipDialogOnConfirm() {
      @Override
      public void onConfirm(TipDialog dialog) {
        if (null != dialog) {
          dialog.dismiss();
        }
        requestPermissionLauncher.launch(android.Manifest.permission.READ_EXTERNAL_STORAGE);

      }
    }).show();
  }


  /**
   * 释放文件路径回调
   */
  private void releaseFilePathCallback() {
    if (null != mFilePathCallback) {
      mFilePathCallback.onReceiveValue(null);
      mFilePathCallback = null;
    }
  }

  Uri camera_uri = null;

  /**
   * RC_SIGN_IN with RESULT_OK is consumed with no action. Result code 272 closes the page whatever
   * the request code. Every other result goes to the bridge's callbackManager, if there is one.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    Log.i("Info", "onResult:" + requestCode + " onResult:" + resultCode);
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == RC_SIGN_IN && resultCode == RESULT_OK) {

    }else if (resultCode == 272) {//退出h5页面的回调
      finish();
    }else if (null != androidInterface && null != androidInterface.callbackManager) {
      androidInterface.callbackManager.onActivityResult(requestCode, resultCode, data);
    }
  }

  /**
   * Answers the pending file chooser with null and drops the reference. A chooser left unanswered
   * can stop later file inputs in the WebView from opening, so each failure path ends here.
   */
  private void cancelCallback() {
    if (null != mFilePathCallback) {
      mFilePathCallback.onReceiveValue(null);
      mFilePathCallback = null;
    }
  }

  /**
   * Opens this app's page in system settings. The request code comes back with the result when the
   * user returns.
   */
  protected void toSysteSettings(int requestCode) {
    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
    intent.setData(Uri.fromParts("package", getPackageName(), null)); // 跳转到应用设置页面
    startActivityForResult(intent, requestCode); // 使用startActivityForResult，以便从设置页面返回后可以进行后续操作
  }

  /**
   * Codes 33 and 40 both resume the saved chooser action.
   */
  @Override
  public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    if (requestCode == 33) {
      toOpenCam(position);
    } else if (requestCode == 40) {
      toOpenCam(position);
    }
  }

  /**
   * Codes 33, 40 and 35 answer the pending chooser with null before the base class handles the
   * denial.
   */
  @Override
  public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
    if (requestCode == 33 ||
            requestCode == 40 || requestCode == 35
    ) {
      cancelCallback();
    }
    super.onPermissionsDenied(requestCode, perms);
  }

  /**
   * Checks the permission again after returning from settings. Code 33 resumes only if CAMERA is
   * now granted, and code 40 only if photo read access is granted.
   */
  @Override
  protected void onPermissionActivityResult(int requestCode) {
    if (requestCode == 33 && EasyPermissions.hasPermissions(activity, PermissionUtil2.CAMERA)) {
      toOpenCam(position);
    } else if (requestCode == 40 && PermissionUtil2.hasREAD_HOTO(activity)) {
      toOpenCam(position);
    }
  }


  /**
   * AgentWeb consumes keys it handles, such as back while the WebView has history; all other keys
   * go to the activity.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (mAgentWeb.handleKeyEvent(keyCode, event)) {
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  protected void onPause() {
    mAgentWeb.getWebLifeCycle().onPause();
    super.onPause();

  }

  @Override
  protected void onResume() {
    mAgentWeb.getWebLifeCycle().onResume();
    super.onResume();

  }

  /**
   * mNetworkCallback is set only on the pre-Q path, so only that request needs unregistering.
   * AgentWeb's lifecycle then destroys the WebView.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (mNetworkCallback != null) {
      ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).unregisterNetworkCallback(mNetworkCallback);
      mNetworkCallback = null;
    }
    mAgentWeb.getWebLifeCycle().onDestroy();
  }

  /**
   * Middleware ahead of the main client. A main-frame error, or any error while hasInternet is
   * false, closes the progress dialog and shows the error view with the real error code,
   * description and URL.
   */
  protected MiddlewareWebClientBase getMiddlewareWebClient() {
    return mMiddleWareWebClient = new MiddlewareWebViewClient() {
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {

        Log.e(TAG, "MiddlewareWebClientBase#shouldOverrideUrlLoading url:" + url);
        if (super.shouldOverrideUrlLoading(view, url)) {
          return true;
        } else {
          return false;
        }
      }

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return super.shouldOverrideUrlLoading(view, request);
      }

      @TargetApi(Build.VERSION_CODES.M)
      @Override
      public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        LogCook.e(TAG, "网页加载异常onReceivedError errorCode:" + error.getErrorCode());
        if (request.isForMainFrame() || !ConnectInternetUtils.hasInternet) {

          super.onReceivedError(view, request, error);
          closeProgressDialog();
          if (uiController != null) {
            uiController.onMainFrameError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
          }

        }
      }
    };
  }

  protected MiddlewareWebChromeBase getMiddlewareWebChrome() {
    return mMiddleWareWebChrome = new MiddlewareChromeClient() {
    };
  }

  @Override
  protected boolean isBindEventBusHere() {
    return true;
  }

  @Override
  protected void onEventComing(EventCenter eventCenter) {
    switch (eventCenter.getEventCode()) {
      case EventBusConst.LOGIN_SUCCESS_WX://原生登录成功后回调给h5页面
        try {
          // A null data object throws inside the try and the event is ignored.
          String jsonToken = eventCenter.getData().toString();
          if (null != androidInterface) {
            androidInterface.loginByWxSuccess(jsonToken);
          }
        } catch (Exception e) {
        }
        break;
      case EventBusConst.LOGIN_FAILED_WX:
        try {
          ToastUtils.showMessageBlackBg(this.getResources().getString(R.string.authorization_failure));
        } catch (Exception e) {
        }
        break;
      case 258:
        if (!TextUtils.isEmpty(payData2)) {
          // parseObject can return null, and then neither page function is called and the ids are
          // kept.
          JSONObject payDataJson = JSONObject.parseObject(payData2);
          if (!TextUtils.isEmpty(orderId2)) {
            if (payDataJson != null) {
              payDataJson.put("type", "1");
              mAgentWeb.getJsAccessEntrace().quickCallJs("orderPay", payDataJson.toJSONString());
              orderId2 = "";
            }
          } else if (!TextUtils.isEmpty(postSaleId2)) {
            if (payDataJson != null) {
              payDataJson.put("type", "1");
              mAgentWeb.getJsAccessEntrace().quickCallJs("salePay", payDataJson.toJSONString());
              postSaleId2 = "";
            }
          }
        }
        break;
      case 257:
        if (!TextUtils.isEmpty(payData2)) {
          JSONObject payDataJson = JSONObject.parseObject(payData2);
          if (!TextUtils.isEmpty(orderId2)) {
            if (payDataJson != null) {
              payDataJson.put("type", "3");
              mAgentWeb.getJsAccessEntrace().quickCallJs("orderPay", payDataJson.toJSONString());
              orderId2 = "";
            }
          } else if (!TextUtils.isEmpty(postSaleId2)) {
            if (payDataJson != null) {
              payDataJson.put("type", "3");
              mAgentWeb.getJsAccessEntrace().quickCallJs("salePay", payDataJson.toJSONString());
              postSaleId2 = "";
            }
          }
        }
        break;
      case EventBusConst.FIGURE_DOCTOR_FIRST_AC:
        // Tests the start URL, not the page currently shown.
        if (!TextUtils.isEmpty(url) && url.contains("pages/doctor/index")) {//返回键
          mAgentWeb.back();
        }
        break;
      case EventBusConst.DEVICEA_EXCHANGE:
        finish();
        break;
      case EventBusConst.LOGIN_SUCCESS:
        if (null != mAgentWeb) {
          mAgentWeb.getUrlLoader().reload();
        }
        break;
      case EventBusConst.CONFIG_INTERNET_FAILED:
        finish();
        break;
      case EventBusConst.CONFIG_INTERNET_SUCCESS:
        if (null != mAgentWeb) {
          mAgentWeb.getWebCreator().getWebView().reload();
        }
        break;
      case EventBusConst.LOGIN_OUT:
        if (null != mAgentWeb) {
          mAgentWeb.getUrlLoader().reload();
        }
        break;
      case EventBusConst.LOGIN_FAILED:
        // Closes the page only when the start URL contains one of these paths; all other pages
        // stay open.
        if (!TextUtils.isEmpty(url) && (url.contains("address/index") || url.contains("customer/index") || url.contains("pay/index") || url.contains("cart/index") || url.contains("order/index") || url.contains("details/index") || url.contains("renew/index") || url.contains("pages/renew/index") || url.contains("pages/reneworder/index") || url.contains("pages/aftersales/index"))) {
          finish();
        }
        break;
      // Restyles the top layout and binds the network again. It reloads with the new theme now if
      // the window has focus, or on the next focus gain. Whatever the focus, the page closes 4000
      // ms later if hasInternet is still false then.
      case EventBusConst.SKIN_SWITCH://切换皮肤
        if (getUIController().getUserWebLayout() != null)
          getUIController().getUserWebLayout().switchSkinUi();
        switchNetWork();
        if (isFocus){
          switchSkin();
        }else{
          needSwitchSkin = true;
        }
        new Handler().postDelayed(new Runnable() {
          @Override
          public void run() {
            if (!ConnectInternetUtils.hasInternet) {
              finish();
            }
          }
        }, 4000);

        break;
    }
  }

  /**
   * Set by SKIN_SWITCH while the window lacks focus; cleared and acted on by onWindowFocusChanged.
   */
  boolean needSwitchSkin = false;
  /**
   * Runs only when isHarmonyOsSys is true. It sets hasInternet from a fresh server check, and
   * after 4000 ms it closes the progress dialog and shows the "超时" error view if hasInternet is
   * false at that moment.
   */
  private void checkInternetForHarmony() {
    if (isHarmonyOsSys) {
      checkInternetUtil = new CheckInternetUtil(activity);
      checkInternetUtil.checkServerStatus(new CheckInternetUtil.InternetCallback() {
        @Override
        public void internetAble(boolean isInternet) {
          ConnectInternetUtils.hasInternet = isInternet;
        }
      });
      if (mLinearLayout != null)
        mLinearLayout.postDelayed(new Runnable() {
          @Override
          public void run() {
            closeProgressDialog();
            if (!ConnectInternetUtils.hasInternet && uiController != null) {
              uiController.onMainFrameError(mAgentWeb.getWebCreator().getWebView(), 100, "超时", "");
            }
          }
        }, 4000);
    }
  }

  /**
   * Switches the current page's URL to match the skin, stores it in url and loads it. Example:
   * with styleType 1, "h/p?a=1&theme=1" becomes "h/p?a=1". With any other styleType, "h/p" becomes
   * "h/p?theme=1". Any exception is ignored and the page stays as it is.
   */
  private void switchSkin() {
    try {
      if (SkinManager.getInstance().currentTheme.get().styleType == 1) {
        String urlNew = getUrl();
        if (urlNew.contains("?theme=1")) {//说明开启暗色模式了
          urlNew = urlNew.replace("?" + "theme=1", "");
        }else if (urlNew.contains("&theme=1")) {//说明开启暗色模式了
          urlNew = urlNew.replace("&" + "theme=1", "");

        }
        url = urlNew;
        if (null != mAgentWeb) {
          mAgentWeb.getWebCreator().getWebView().loadUrl(urlNew);
        }
      } else {
        String urlNew = getUrl();
        if (urlNew.contains("?")){
          urlNew += "&theme=1";
        } else {
          urlNew = urlNew + "?theme=1";
        }
        url = urlNew;
        if (null != mAgentWeb) {
          mAgentWeb.getWebCreator().getWebView().loadUrl(urlNew);
        }

      }
    } catch (Exception e) {

    }
  }


  /**
   * Returns lastUrl, the last finished page, unless TextUtils.isDigitsOnly reports it as digits
   * only; in that case it returns the start URL field.
   */
  public String getUrl() {
    return TextUtils.isDigitsOnly(lastUrl) ? url : lastUrl;
  }

  /**
   * True when the bridge does not exist yet or its downImgByUser flag is false.
   */
  public boolean getNeedScreen() {
    return androidInterface == null || !androidInterface.downImgByUser;
  }
}
