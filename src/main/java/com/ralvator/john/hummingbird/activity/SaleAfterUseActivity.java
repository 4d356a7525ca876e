/*
 * Shows a promotion image popup and reports both its display and a click on it to the server. The
 * launch extras choose the mode. With a non-empty url and type "1", the image comes from url and
 * the click target comes from the passed JSON. With an empty url and type "2", the image, status
 * and link come from the share-sale record read through HawkUtil, which can be refreshed by
 * SaleImple first. Each mode reports once on display with page type "1" and again on click with
 * page type "2", and the click report closes the popup when the request returns.
 */
package com.ralvator.john.hummingbird.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.api.AuthInfo2Api;
import com.ralvator.john.hummingbird.impl2.SaleImple;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.base.BaseConfig;
import com.ralvator.library.http2.Httpbuild2;
import com.ralvator.library.http2.RequestCallBackStr3;
import com.ralvator.library.utils.HawkUtil;
import com.ralvator.library.utils.StringUtil;
import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.math.BigDecimal;

import org.json.JSONException;

public class SaleAfterUseActivity extends BaseActivity {
    private String TAG = SaleAfterUseActivity.class.getSimpleName();

    @BindView(R.id.riv_pic)
    public
    ImageView riv_pic;

    /**
     * onGetBundle overwrites this default, so it becomes null when the bundle has no "type" entry,
     * and then neither mode runs.
     */
    private String type = "1";
    String url;
    /**
     * Set in initActivity from the share-sale id plus a mode suffix. It is sent as the name in
     * both reports and stays empty when no mode applies.
     */
    private String fileName = "";
    /**
     * Starts as an empty object, so type "1" lookups find no keys instead of a null reference when
     * dataStr is absent.
     */
    private JSONObject dataJson = new JSONObject();
    private boolean refresh = false;
    /**
     * The four values travel as bundle extras that onGetBundle reads back. dataStr is parsed as a
     * JSON object holding activityType and activityContent.
     */
    public static void open(BaseActivity activity, String url, String type, String dataStr, boolean refresh) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("type", type);
        bundle.putString("dataStr", dataStr);
        bundle.putBoolean("refresh", refresh);
        activity.startActivityNomal(bundle, SaleAfterUseActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Styling errors are swallowed so that a bar setup failure never stops the popup from
        // opening.
        try {
            ImmersionBar.with(this)
                    .navigationBarColor(R.color.white)
                    .autoNavigationBarDarkModeEnable(true, 0f)
                    .navigationBarDarkIcon(true)
                    .navigationBarColorTransform(R.color.black)
                    .statusBarDarkFont(true)
                    .navigationBarColor(R.color.white)
                    .init();
        } catch (Exception e) {

        }
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        if (bundle != null) {
            url = bundle.getString("url");
            type = bundle.getString("type");
            String dataStr = bundle.getString("dataStr");
            if (!TextUtils.isEmpty(dataStr)) {
                dataJson = com.alibaba.fastjson.JSONObject.parseObject(dataStr);
            }
            refresh = bundle.getBoolean("refresh", false);
        }
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        if (!TextUtils.isEmpty(url)) {
            Glide.with(activity).asBitmap()
                    .load(url)
                    .into(riv_pic);
            // The display report carries the activity type, plus the content only for type 2. For
            // example, activityType 2 with activityContent "A1" sends ("2", "1", name, "A1").
            if ("1".equals(type)) {
                if (dataJson != null) {
                    int activityType = 1;
                    String content = "";
                    if (dataJson != null) {
                        // A missing or non-numeric activityType keeps the default of 1.
                        try {
                            // getInteger yields a null Integer for a missing key, String.valueOf
                            // turns that into "null", and BigDecimal rejects it. That exception is
                            // what keeps the default.
                            BigDecimal bigDecimal = new BigDecimal(String.valueOf(dataJson.getInteger("activityType")));
                            activityType = bigDecimal.intValue();
                        } catch (Exception e) {

                        }
                        if (activityType == 2) {
                            content = dataJson.getString("activityContent");
                        }
                    }
                    fileName = getShareSaleId() + "-配置活动弹窗-android";
                    activityBuried(String.valueOf(activityType), "1", fileName, content, false);
                }
            }
        } else if ("2".equals(type)) {
            fileName = getShareSaleId() + "-分享活动弹窗-android";
            if (refresh) {
                // When refresh is set, SaleImple reloads the share-sale data and its callback runs
                // initView2 again to redraw from the updated record. The call just after this
                // block still shows the stored picture first.
                SaleImple saleInterface = new SaleImple(activity, new SaleImple.SaleImpleCallback() {
                    @Override
                    public void getSaleCallback() {
                        initView2();
                    }
                });
                saleInterface.getHasSale(false);
            }
            initView2();
            activityBuried("5", "1", fileName, getShareSaleId(), false);
        }
    }

    /**
     * Loads the stored picture at 300 by 380 dp, or closes the popup when the record has no
     * picture address.
     */
    private void initView2() {
        String url2 = getShareSalePicUrl();
        if (!TextUtils.isEmpty(url2)) {
            Glide.with(activity).asBitmap()
                    .apply(new RequestOptions().override(StringUtil.dp2px(300), StringUtil.dp2px(380)))
                    .load(url2)
                    .into(riv_pic);
        } else {
            finish();
        }
    }

    /**
     * Maps the stored status to a bundled image: "0" and "1" show sale_share1 and "2" shows
     * sale_share2. Any other value, including the "" returned for missing data, closes the popup.
     */
    private void initView() {
        String status = getShareSaleStatus();
        if ("0".equals(status)) {
            riv_pic.setImageDrawable(getResources().getDrawable(R.drawable.sale_share1));
        } else if ("1".equals(status)) {
            riv_pic.setImageDrawable(getResources().getDrawable(R.drawable.sale_share1));
        } else if ("2".equals(status)) {
            riv_pic.setImageDrawable(getResources().getDrawable(R.drawable.sale_share2));
        } else {
            finish();
        }
    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.riv_pic, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finishNomal();
                break;
            case R.id.riv_pic:
                if ("1".equals(type)) {
                    if (dataJson == null) {
                        return;
                    }
                    int activityType = 1;
                    try {
                        BigDecimal bigDecimal = new BigDecimal(String.valueOf(dataJson.getInteger("activityType")));
                        activityType = bigDecimal.intValue();
                    } catch (Exception e) {

                    }
                    // Navigation needs non-empty content. Type 2 appends the content to
                    // BaseConfig.shop_goods, and type 3 opens the content as a full address. Other
                    // types open nothing but are still reported.
                    String content = dataJson.getString("activityContent");
                    if (!TextUtils.isEmpty(content)) {
                        if (activityType == 2) {
                            BaseWebActivity.open(activity, BaseConfig.shop_goods + content);
                        } else if (activityType == 3) {
                            BaseWebActivity.open(activity, content);
                        }
                    }
                    if (activityType == 2) {
                        content = dataJson.getString("activityContent");
                    } else {
                        content = "";
                    }
                    // With finishAc true, the popup closes only after the report request returns,
                    // not at once.
                    activityBuried(String.valueOf(activityType), "2", fileName, content, true);
                } else if ("2".equals(type)) {
                    String status = getShareSaleStatus();
                    String url2 = getJumpUrl();
                    // Statuses "0" and "1" open the prefixed jump link and "2" opens the gift
                    // selection page. Any other status opens nothing but still reports and closes.
                    if ("0".equals(status)) {
                        BaseWebActivity.open(activity, url2);
                    } else if ("1".equals(status)) {
                        BaseWebActivity.open(activity, url2);
                    } else if ("2".equals(status)) {
                        BaseWebActivity.open(activity, BaseConfig.selectGift);
                    }
                    activityBuried("5", "2", fileName, getShareSaleId(), true);
                }
                break;
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    /**
     * Sends one tracking report, subscribed on the IO scheduler and delivered on the main thread.
     * It is tied to the DESTROY event, so callbacks stop once the activity is destroyed. When
     * finishAc is set, both success and failure close the activity, but a token error leaves it
     * open.
     */
    private void activityBuried(String actType, String pageType, String name, String content, final boolean finishAc) {
        Httpbuild2.httpBuild.createApi(AuthInfo2Api.class)
                .activityBuried(actType, pageType, name, content)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .toFlowable(BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestCallBackStr3<JSONObject>() {

                    @Override
                    public void success(JSONObject result, String bizCode, String msg) throws JSONException {
                        if (finishAc) {
                            finishNomal();
                        }
                    }

                    @Override
                    public void fail(String bizCode, String msg, JSONObject response) {
                        if (finishAc) {
                            finishNomal();
                        }
                    }

                    @Override
                    public void tokenError() {

                    }
                });
    }

    /**
     * Reads activityStatus from the stored record as a decimal and normalizes it, so "2.0" and
     * "2.00" both become "2" and match the string comparisons. Missing data or text that is not a
     * number gives "".
     */
    private String getShareSaleStatus() {
        try {
            JSONObject orderJson = HawkUtil.getShareSale();
            if (orderJson != null && orderJson.size() > 0) {
                String status = orderJson.getString("activityStatus");
                if (!TextUtils.isEmpty(status)) {
                    BigDecimal bigDecimal = new BigDecimal(status);
                    status = bigDecimal.stripTrailingZeros().toPlainString();
                    return status;
                }
            }
        } catch (Exception e) {

        }
        return "";
    }

    private String getShareSalePicUrl() {
        String url = "";
        try {
            JSONObject orderJson = HawkUtil.getShareSale();
            if (orderJson != null && orderJson.size() > 0) {
                url = orderJson.getString("activityPicture");
                return url;
            }
        } catch (Exception e) {

        }
        return url;
    }

    /**
     * Adds BaseConfig.shareSaleJump in front of the stored path. It returns "" only when there is
     * no stored record or reading it throws.
     */
    private String getJumpUrl() {
        String url = "";
        try {
            JSONObject orderJson = HawkUtil.getShareSale();
            if (orderJson != null && orderJson.size() > 0) {
                url = orderJson.getString("activityJumpUrl");
                return BaseConfig.shareSaleJump + url;
            }
        } catch (Exception e) {

        }
        return url;
    }

    /**
     * Normalizes activityId the same way as the status. For example, "1000.0" becomes "1000";
     * toPlainString avoids the exponent form "1E+3" that stripTrailingZeros alone would give.
     */
    private String getShareSaleId() {
        try {
            JSONObject orderJson = HawkUtil.getShareSale();
            if (orderJson != null && orderJson.size() > 0) {
                String activityId = orderJson.getString("activityId");
                if (!TextUtils.isEmpty(activityId)) {
                    BigDecimal bigDecimal = new BigDecimal(activityId);
                    activityId = bigDecimal.stripTrailingZeros().toPlainString();
                    return activityId;
                }
            }
        } catch (Exception e) {

        }
        return "";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sale_after_use;
    }
}
