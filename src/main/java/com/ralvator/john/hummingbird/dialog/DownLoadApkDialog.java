/*
 * Shows an app-update prompt and can download the new package while displaying its progress. The
 * constructor binds the views, then creates a DownLoadApkUtil whose callbacks update progressInt,
 * the bar and the percent text, and then fills in the release notes. The commit button either
 * starts the download and swaps the prompt panel for the progress panel, or, when the language
 * check is false, calls goToGoolePlay on the listener. Skipping, cancelling or a back-cancel stops
 * any running download; a finished download reports its local path and this dialog to the listener
 * set through setDownLoadCompleteInterface.
 */
package com.ralvator.john.hummingbird.dialog;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.databinding.ActivityCheckVersionBinding;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.appupdate.DownLoadApkUtil;
import com.ralvator.library.dialog.CommonDialog;
import com.ralvator.library.launguages.utils.LanguageConstants;
import com.ralvator.library.skins.SkinManager;

public class DownLoadApkDialog extends CommonDialog
    implements View.OnClickListener {

  private String TAG = "DownLoadApkDialog";
  private ActivityCheckVersionBinding binding;

  private DownLoadApkUtil downLoadApkUtil = null;

  private TextView tv_version_title,
      versionchecklib_version_dialog_commit,
      tv_version_content,
      tv_percent,
      tv_not_update,tv_cancel_down_apk;

  /**
   * Tracks the last progress reported by the util: it is set to 100 on success and -1 on failure,
   * and it starts at 0 even though the bar first shows 1.
   */
  public int progressInt = 0;

  private BaseActivity activity;

  private LinearLayout ll_progress, ll_new_version_tip;

  private String dnlUrl3rd;
  private ContentLoadingProgressBar pb;

  private  String localApkUrl = "";
  /**
   * The same object as this, kept so the anonymous util can pass the dialog to downloadComplete.
   */
  private CommonDialog dialog;


  /**
   * Fixed at 1, so initData only fills in the release notes; the value 2 would start downloading
   * as soon as the dialog is built.
   */
  private  int type = 1;


  /**
   * Optional; every use checks it for null.
   */
  public DownLoadCompleteInterface downLoadCompleteInterface;

  public interface DownLoadCompleteInterface {
    void downloadComplete(String localUrl, CommonDialog dialog);

    void donotDownApk();

    void goToGoolePlay();
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.versionchecklib_version_dialog_commit) {
      if (LanguageConstants.isChinaLanguage(getContext().getString(R.string.language))){
        // downLoadApkUtil is assigned in the constructor, before the dialog can receive clicks.
        downLoadApkUtil.downLoadApk(activity, dnlUrl3rd);
        startDownUi();
      }else {
        if (downLoadCompleteInterface != null) {
          downLoadCompleteInterface.goToGoolePlay();
        }
      }
    } else if (v.getId() == R.id.tv_not_update) {
      // Reports the skip to the listener before closing.
      if (downLoadCompleteInterface != null) downLoadCompleteInterface.donotDownApk();
      this.dismiss();
    }else if (v.getId() == R.id.tv_cancel_down_apk) {
      // Stops any download in progress before reporting and closing.
      if (downLoadApkUtil!=null){
        downLoadApkUtil.cancelLoad();
      }
      if (downLoadCompleteInterface != null) downLoadCompleteInterface.donotDownApk();
      this.dismiss();
    }
  }

  private void startDownUi() {
    ll_progress.setVisibility(View.VISIBLE);
    ll_new_version_tip.setVisibility(View.GONE);
  }

  public DownLoadApkDialog(
          BaseActivity activity, String dnlUrl3rd, String dnlContent) {
    super(activity, R.style.dialog_theme_center_dispay, R.layout.activity_check_version);
    binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.activity_check_version, null, false);
    binding.setSkinManager(SkinManager.getInstance());
    if (activity instanceof LifecycleOwner) {
      binding.setLifecycleOwner( (LifecycleOwner)activity);
    }
    mRootView = binding.getRoot();
    setContentView(binding.getRoot());
    // Touching outside cannot close the dialog, but back still cancels it and reaches the
    // OnCancelListener below.
    setCanceledOnTouchOutside(false);


    dialog = this;
  // A back-press cancel also stops the download; the null check covers a cancel that comes before
  // the util exists.
  this.setOnCancelListener(new DialogInterface.OnCancelListener() {
    @Override
    public void onCancel(DialogInterface dialog) {
        if (downLoadApkUtil!=null){
          downLoadApkUtil.cancelLoad();
        }
    }
  });
    this.activity = activity;
    this.dnlUrl3rd = dnlUrl3rd;
    // Must run before the util and initData, since both use pb, tv_percent and the panel views
    // that it looks up.
    this.initView();

    downLoadApkUtil =
        new DownLoadApkUtil() {

          @Override
          public void downloadSuccess(String localUrl) {
            // Sets the bar to 100 whatever progress was last reported, then hands the path and
            // this dialog to the listener, which decides whether to dismiss.
            localApkUrl = localUrl;
            Log.e(TAG, "下载地址：" + localApkUrl);
            progressInt = 100;
            updateProgress(progressInt);
            if (downLoadCompleteInterface != null)
              downLoadCompleteInterface.downloadComplete(localApkUrl, dialog);
          }

          @Override
          public void downloadFailed() {
            // Only the field changes; the bar and the text keep their last values.
            progressInt = -1;
            Log.e(TAG, "下载失败");
          }

          @Override
          public void progress(int progressInt) {
            Log.e(TAG, "进度：" + progressInt);
            // Qualified so the dialog's field is written and not the parameter of the same name.
            DownLoadApkDialog.this.progressInt = progressInt;
            // Shows the progress panel even when progress arrives without startDownUi having run.
            if (ll_progress.getVisibility() != View.VISIBLE) ll_progress.setVisibility(View.VISIBLE);
            updateProgress(progressInt);
          }
        };
    this.initData(dnlContent);



    // Any theme styleType other than 1 swaps in the ultrax progress drawable.
    if (SkinManager.getInstance().currentTheme.get().styleType != 1) {
      binding.pb.setProgressDrawable(ActivityCompat.getDrawable(getContext(),R.drawable.progressbar_horizontal_ultrax));
    }
  }

  private void initView() {
    tv_version_title = (TextView) this.findViewByRootView(R.id.tv_version_title);
    versionchecklib_version_dialog_commit =
        (TextView) this.findViewByRootView(R.id.versionchecklib_version_dialog_commit);

    tv_version_content = (TextView) this.findViewByRootView(R.id.tv_version_content);
    tv_percent = (TextView) this.findViewByRootView(R.id.tv_percent);
    ll_progress = (LinearLayout) this.findViewByRootView(R.id.ll_progress);
    tv_not_update = (TextView) this.findViewByRootView(R.id.tv_not_update);
    tv_not_update.setOnClickListener(this::onClick);

    pb = (ContentLoadingProgressBar) this.findViewByRootView(R.id.pb);
    versionchecklib_version_dialog_commit.setOnClickListener(this::onClick);

    ll_new_version_tip = (LinearLayout) this.findViewByRootView(R.id.ll_new_version_tip);
    tv_cancel_down_apk = (TextView) this.findViewByRootView(R.id.tv_cancel_down_apk);
    tv_cancel_down_apk.setOnClickListener(this::onClick);


    // Starts the bar and the text at 1, which shows "下载中 1%...".
    updateProgress(1);
  }

  /**
   * 更新进度
   */
  private void updateProgress(int progress) {
    // For example, progress 42 shows "下载中 42%..."; the %% in the format gives a literal percent
    // sign.
    pb.setProgress(progress);
    tv_percent.setText(String.format("下载中 %s%%...", String.valueOf(progress)));
  }

  private void initData(String dnlContent) {
    // With type 2 the download starts at once and the prompt panel is skipped.
    if (type == 1) {
      if (TextUtils.isEmpty(dnlContent)) {
        tv_version_content.setVisibility(View.GONE);
      } else tv_version_content.setText(dnlContent);
    } else if (type == 2) {
      startDownUi();
      downLoadApkUtil.downLoadApk(activity, dnlUrl3rd);
    }
  }

  public void setDownLoadCompleteInterface(DownLoadCompleteInterface downLoadCompleteInterface) {
    this.downLoadCompleteInterface = downLoadCompleteInterface;
  }
}
