/*
 * Shows the app information behind a download request in a WebView and turns the user's choice
 * into confirm or cancel calls on the SDK callback. The constructor reads the orientation once and
 * builds the layout and WebView, and show loads the URL. The WebViewClient then switches between
 * the loading bar, the page content and a reload button, using urlLoadError as shared state.
 * onStart sizes the window as a bottom sheet in portrait or a right-hand panel in landscape.
 * onStop destroys the WebView, and show builds a new one if the dialog is shown again.
 */
package com.renrotor.advert.download;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.renrotor.advert.PxUtils;
import com.renrotor.advert.R;
import com.renrotor.sdk.listener.UNADDownloadConfirmCallBack;

public class DownloadApkConfirmDialogWebView extends Dialog implements View.OnClickListener {
    private static final String TAG = "ConfirmDialogWebView";
    private Context context = null;
    private String url = null;
    private UNADDownloadConfirmCallBack callBack = null;
    /**
     * Read only in the constructor, so rotating while the dialog exists does not change its
     * background or window size.
     */
    private int orientation=0;
    private ImageView close =null;
    private Button reloadButton = null;
    private Button confirm =null;
    private ProgressBar loadingBar=null;
    private ViewGroup contentHolder = null;
    private WebView webView=null;

    /**
     * Cleared at the start of each load and set by a main-frame error. It keeps a later
     * onPageFinished from revealing content after a failure.
     */
    private boolean urlLoadError = false;
    private static final String RELOAD_TEXT = "重新加载";
    private static final String LOAD_ERROR_TEXT = "抱歉，应用信息获取失败";

    public DownloadApkConfirmDialogWebView(Context context, String url, UNADDownloadConfirmCallBack callBack){
        super(context, R.style.DownloadConfirmDialogFullScreen);
        this.context = context;
        this.callBack = callBack;
        this.url = url;
        orientation = context.getResources().getConfiguration().orientation;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A touch outside goes through cancel(), which reports onCancel to the callback.
        this.setCanceledOnTouchOutside(true);
        initView();
    }

    private void initView(){
        setContentView(R.layout.download_confirm_dialog);
        View rootView = findViewById(R.id.download_confirm_root);
        // Any other orientation value keeps the layout's default background.
        if(orientation == Configuration.ORIENTATION_PORTRAIT){
            rootView.setBackgroundResource(R.drawable.unad_download_confirm_background_portrait);
        }else if(orientation == Configuration.ORIENTATION_LANDSCAPE){
            rootView.setBackgroundResource(R.drawable.unad_download_confirm_background_landscape);
        }
        close = this.findViewById(R.id.download_confirm_close);
        close.setOnClickListener(this);
        reloadButton = this.findViewById(R.id.download_confirm_reload_button);
        reloadButton.setOnClickListener(this);
        confirm = this.findViewById(R.id.download_confirm_confirm);
        confirm.setOnClickListener(this);

        loadingBar = this.findViewById(R.id.download_confirm_progress_bar);
        contentHolder = this.findViewById(R.id.download_confirm_content);
        createWebView();
    }

    private void createWebView() {
        FrameLayout holder = this.findViewById(R.id.download_confirm_holder);
        webView = new WebView(context);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new Client());
        holder.addView(webView);

    }

    @Override
    public void show() {
        super.show();
        // onStop nulls the WebView, so showing the dialog again adds a fresh one to the holder.
        if(webView == null){
            createWebView();
        }
        try{
            // Exceptions from starting the load are swallowed, and the dialog stays visible in its
            // loading state.
            loadUrl(url);
        }catch (Exception e){

        }
    }

    private void loadUrl(String url){
        // A null or empty URL shows the failure text on a disabled reload button, since a retry
        // would load the same empty URL.
        if(TextUtils.isEmpty(url)){
            loadingBar.setVisibility(View.GONE);
            contentHolder.setVisibility(View.GONE);
            reloadButton.setVisibility(View.VISIBLE);
            reloadButton.setText(LOAD_ERROR_TEXT);
            reloadButton.setEnabled(false);
            return;
        }
        // Reset before every attempt, so a successful retry after a failure can show the content
        // again.
        urlLoadError = false;
        Log.d(TAG, "download confirm load url:"+url);
        webView.loadUrl(url);
    }

    @Override
    protected void onStart() {
        int screenHeight = PxUtils.getDeviceHeightInPixel(context);
        int screenWidth = PxUtils.getDeviceWidthInPixel(context);

        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        if(orientation == Configuration.ORIENTATION_PORTRAIT){
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // For example, a 2000 px tall screen gives a 1200 px high window pinned to the bottom
            // edge.
            layoutParams.height = (int)(screenHeight*0.6);
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.windowAnimations = R.style.DownloadConfirmDialogAnimationUp;
        }else if(orientation == Configuration.ORIENTATION_LANDSCAPE){
            // For example, a 2400 px wide screen gives a 1200 px wide panel that fills the height
            // on the right.
            layoutParams.width = (int)(screenWidth*0.5);
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.gravity = Gravity.RIGHT;
            layoutParams.windowAnimations = R.style.UNADDownloadConfirmDialogAnimationRight;
        }
        layoutParams.dimAmount = 0.5f;
        window.setAttributes(layoutParams);

        // 显示后清除窗口动画
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                try {
                    // Removing the animations once the enter animation has played means dismissal
                    // closes without the slide. onStart sets the animation again on each show.
                    getWindow().setWindowAnimations(0);
                } catch (Throwable ignore) {

                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // dismiss does not go through cancel(), so the close button reports onCancel exactly once.
        if(v == close){
            if(callBack!=null){
                callBack.onCancel();
            }
            this.dismiss();
        }else if(v == confirm){
            if(callBack!=null){
                callBack.onConfirm();
            }
            this.dismiss();
        }else if(v == reloadButton){
            // Retries with the URL given to the constructor.
            loadUrl(url);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(webView != null){
            webView.stopLoading();
            ((FrameLayout) this.findViewById(R.id.download_confirm_holder)).removeView(webView);
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void cancel() {
        // The back key and outside touches arrive here and are reported as onCancel.
        super.cancel();
        if(callBack!=null){
            callBack.onCancel();
        }

    }

    class Client extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // WebView still calls onPageFinished after a main-frame error, so this check keeps the
            // reload UI in place.
            if(!urlLoadError){
                loadingBar.setVisibility(View.GONE);
                reloadButton.setVisibility(View.GONE);
                contentHolder.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            Log.d(TAG, "doConfirmWithInfo onReceivedError:"+error+" "+request);
            // This callback fires for any failing resource on the page, not only the main
            // document; only a main document failure switches to the reload UI.
            if(!request.isForMainFrame()){
                return;
            }
            // Recorded before the UI switch so that the onPageFinished that follows leaves the
            // reload button showing.
            urlLoadError = true;
            loadingBar.setVisibility(View.GONE);
            contentHolder.setVisibility(View.GONE);
            reloadButton.setVisibility(View.VISIBLE);
            reloadButton.setText(RELOAD_TEXT);
            reloadButton.setEnabled(true);
        }
    }

}
