/*
 * Shows a rights page: immersive bars, a title, a non-swipeable ViewPager2 backed by
 * YaDangRightAdapter, and a top llEarDoctor section shown only for Chinese. During setup, getData
 * binds the process to an internet-capable network and then calls upLoad. upLoad posts the stored
 * product record when it is not yet marked as sent, and refreshes the stored record on success.
 * Tapping the entry routes by login state and healthAssiment. onDestroy unregisters any network
 * callback, and a device-exchange event finishes the screen.
 */
package com.ralvator.john.hummingbird.activity40;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.ralvator.figuredoctor.activies.FigureMainActivity;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.activiteslogins.LoginByLocalPhoneActivity40;
import com.ralvator.john.hummingbird.activity.BaseWebActivity;
import com.ralvator.john.hummingbird.adapter40.YaDangRightAdapter;
import com.ralvator.john.hummingbird.api.AuthInfo2Api;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.base.BaseConfig;
import com.ralvator.library.constant.EventBusConst;
import com.ralvator.library.constant.EventCenter;
import com.ralvator.library.db.YaDangDb;
import com.ralvator.library.http2.Httpbuild2;
import com.ralvator.library.http2.RequestCallBackStr3;
import com.ralvator.library.launguages.utils.LanguageConstants;
import com.ralvator.library.utils.DrawableUtils;
import com.ralvator.library.utils.HawkUtil;
import com.ralvator.library.utils.InternetUtils;
import com.ralvator.library.utils.PreLoginUtil;
import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.json.JSONException;

public class YaDangRightsActivity40 extends BaseActivity implements View.OnClickListener {

   private String TAG = "YaDangRightsActivity40";
   private JSONArray arrayDatas = null;
   private ViewPager2 viewPager2;
   private YaDangRightAdapter adapter;
   private LinearLayout llEarDoctor;
   private String remainTimes = "0";
   private JSONObject jsonObject = null;
   private TextView tvEarDoctorRemainTimes, tvMoreRightsTitle;
   private LinearLayout llTopEarDoctor;
   /**
    * Stays 0 unless the caller passes a value. A positive value sends the entry tap to the
    * selectExperiencer web page instead of FigureMainActivity.
    */
   private int healthAssiment = 0;
   /**
    * Set only on the pre-29 path so that onDestroy can unregister it; on API 29 and above it stays
    * null.
    */
   private ConnectivityManager.NetworkCallback networkCallback;


   public static void open(BaseActivity activity, int healthAssiment) {
      Bundle bundle = new Bundle();
      bundle.putInt("healthAssiment", healthAssiment);
      activity.startActivityForResult(bundle, YaDangRightsActivity40.class, BaseConfig.YADANG_RIGHTS_ACTIVITY_CODE);
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Any exception from the bar setup is ignored, so the activity still opens with its default
      // bars.
      try {
         ImmersionBar.with(this)
               .transparentStatusBar().statusBarDarkFont(false)
               .navigationBarColor(R.color.btn_background2_ultrax)
               .autoNavigationBarDarkModeEnable(true, 0f)
               .navigationBarDarkIcon(true)
               .navigationBarColorTransform(R.color.white)
               .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
               .init();
      } catch (Exception e) {
      }
   }

   @Override
   public void onGetBundle(Bundle bundle) {
      if (bundle == null) {
         return;
      }
      healthAssiment = bundle.getInt("healthAssiment", 0);
   }

   public int getLayoutId() {
      return R.layout.activity_yadang_rights;
   }

   @Override
   public void initActivity(Bundle savedInstanceState) {
      try {
         // Sizes the top spacer view to the status bar height. The cast requires LinearLayout
         // params, and on any failure the spacer keeps its layout height.
         LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) findViewById(R.id.view_top_status).getLayoutParams();
         layoutParams.height = getStatusBarHeight();
      } catch (Exception e) {
      }
      setTitleBar(true, ActivityCompat.getString(getBaseContext(), R.string.mine_my_right_yadang), true, false);
      llEarDoctor = findViewById(R.id.llEarDoctor);
      tvEarDoctorRemainTimes = findViewById(R.id.tvEarDoctorRemainTimes);
      tvMoreRightsTitle = findViewById(R.id.tvMoreRightsTitle);
      llEarDoctor.setOnClickListener(this);
      llTopEarDoctor = findViewById(R.id.llTopEarDoctor);
      // Hidden at first; refreshUi2 later shows it for the Chinese language resource.
      llTopEarDoctor.setVisibility(View.GONE);

      TextView tvFreePrice = findViewById(R.id.tvFreePrice);
      // ORs in the strike-through flag, so the paint flags the view already had are kept.
      tvFreePrice.setPaintFlags(tvFreePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

      TextView tvModelName = findViewById(R.id.tvModelName);

      Drawable d1 = DrawableUtils.getShapeDrawable(Color.parseColor("#663900"), 8, 8);
      tvModelName.setBackground(d1);

      // getData, and therefore upLoad, starts before refreshUi2 builds the pager and decides
      // whether the top section is visible.
      getData();
      refreshUi2();


   }

   private void getData() {
      try {
         ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
         // On API 29 and above, the first network that reports internet capability gets the whole
         // process bound to it, and break stops the search there. If no network qualifies, nothing
         // is bound.
         if (Build.VERSION.SDK_INT >= 29) {
            for (Network network : connectivityManager.getAllNetworks()) {
               NetworkCapabilities cap = connectivityManager.getNetworkCapabilities(network);
               if (cap != null && cap.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                  connectivityManager.bindProcessToNetwork(network);
                  InternetUtils.setHaveBindToInternet(true);
                  break;
               }
            }
         } else {
            // Below API 29, asks for a cellular network with internet access. Removing NOT_METERED
            // lets metered cellular networks match. Binding happens in onAvailable, which may fire
            // after upLoad has already sent its request.
            connectivityManager.requestNetwork(new NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).removeCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED).build(),
                  networkCallback = new ConnectivityManager.NetworkCallback() {
                     @Override
                     public void onAvailable(Network network) {
                        connectivityManager.bindProcessToNetwork(network);
                        InternetUtils.setHaveBindToInternet(true);
                     }
                  });
         }
      } catch (Exception e) {
         // Failures here are only logged; upLoad still runs whatever the binding result.
         Log.e(TAG, e.getMessage());
      }
      upLoad();
   }

   private void refreshUi2() {
      adapter = new YaDangRightAdapter(this);
      viewPager2 = findViewById(R.id.viewPager2);
      viewPager2.setAdapter(adapter);


      // Swiping is disabled, so pages can change only from code.
      viewPager2.setUserInputEnabled(false);

      // The language check reads the string resource, so it follows the resource set the app
      // actually loaded, not the system locale.
      if (LanguageConstants.isChinaLanguage(ActivityCompat.getString(getBaseContext(), R.string.language))) {
         llTopEarDoctor.setVisibility(View.VISIBLE);
      } else {
         llTopEarDoctor.setVisibility(View.GONE);
      }
   }


   @Override
   public void onClick(View view) {
      if (view.getId() == R.id.llEarDoctor) {
         // 耳诊
         if (HawkUtil.getLoginMacOrNone()) {
            PreLoginUtil.getCanLoginByOneBtn(activity.getBaseContext(), new PreLoginUtil.PreLoginInterface() {
               @Override
               public void preLoginResult(boolean canOneLogin) {
                  if (canOneLogin) {
                     LoginByLocalPhoneActivity40.open(activity);
                  } else {
                     BaseWebActivity.open(activity, BaseConfig.login_register);
                  }
               }
            });
         } else {
            // Otherwise, healthAssiment decides the target: above 0 opens the selectExperiencer
            // web page; 0 or below opens FigureMainActivity with true.
            if (healthAssiment > 0) {
               BaseWebActivity.open(activity, BaseConfig.selectExperiencer);
            } else {
               FigureMainActivity.open(activity, true);
            }
         }

      }

   }

   @Override
   public void onBackPressedMy() {
      finish();
   }

   @Override
   protected void onDestroy() {
      // Only the pre-29 path sets this. An unregister exception is ignored, and the field is
      // cleared before super.onDestroy runs.
      if (networkCallback != null) {
         try {
            ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).unregisterNetworkCallback(networkCallback);
         } catch (Exception e) {
         }
         networkCallback = null;
      }
      super.onDestroy();
   }

   @Override
   protected boolean isBindEventBusHere() {
      return true;
   }

   @Override
   protected void onEventComing(EventCenter eventCenter) {
      if (eventCenter.getEventCode() == EventBusConst.DEVICEA_EXCHANGE) {
         finish();
      }
   }

   @Override
   public void initListener() {

   }

   private void upLoad() {
      // Holds at most one record, the single stored product.
      JSONArray arrays = new JSONArray();
      try {
         YaDangDb yaDangDb = HawkUtil.getYaDangProducts50();
         // The record is added only while the stored product is not yet marked as sent to the
         // service.
         if (!yaDangDb.isHaveSendService()) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("imId", HawkUtil.getIMID());
            jsonObject.put("uuid", yaDangDb.getUuid());
            jsonObject.put("productName", yaDangDb.getProductName());
            jsonObject.put("startTime", yaDangDb.getStartTime());
            arrays.add(jsonObject);
         }
         // An empty array skips the request entirely. If reading the stored product throws,
         // though, the catch swallows it and the request below is sent with whatever the array
         // holds.
         if (arrays.size() == 0) {
            return;
         }
      } catch (Exception e) {
      }
      // The request is tied to the activity lifecycle until DESTROY, turned into a Flowable with
      // BUFFER backpressure, and subscribed on the io scheduler.
      Httpbuild2.httpBuild.createApi(AuthInfo2Api.class).postYaDangeList(arrays)
            .compose(activity.bindUntilEvent(ActivityEvent.DESTROY)).toFlowable(BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.io()).subscribe(new RequestCallBackStr3<JSONObject>() {
         @Override
         public void tokenError() {

         }

         @Override
         public void success(JSONObject jsonObject, String cmd, String messageText) throws JSONException {
            // On success, the stored product is refreshed through HawkUtil. tokenError does
            // nothing, and fail only logs the message.
            HawkUtil.refreshYaDangProduct50();
         }

         @Override
         public void fail(String code, String messageText, JSONObject jsonObject) {
            Log.e(TAG, messageText);
         }
      });
   }
}
