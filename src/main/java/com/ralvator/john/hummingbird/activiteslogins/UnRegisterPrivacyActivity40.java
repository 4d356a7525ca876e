/*
 * Shows the account-cancellation notice as rich text. initActivity sets the layout, sizes the
 * status-bar spacer, starts getData, and paints the content card white for skin style 1 and black
 * otherwise. getData posts a fixed mark, the language string and paging values, stores the first
 * record's richText in the shared text field, and calls setTextContent. That method strips style
 * blocks and collapses whitespace. For any style other than 1 it also removes colour declarations
 * and wraps the HTML in a light font tag before Html.fromHtml renders it. A skin-switch event
 * repaints the card and re-renders from the stored text without a new request; DEVICEA_EXCHANGE
 * closes the screen.
 */
package com.ralvator.john.hummingbird.activiteslogins;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.api.AuthInfo2Api;
import com.ralvator.john.hummingbird.databinding.Activity40UnregisterPrivacyBinding;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.constant.EventBusConst;
import com.ralvator.library.constant.EventCenter;
import com.ralvator.library.http2.Httpbuild2;
import com.ralvator.library.http2.RequestCallBackStr3;
import com.ralvator.library.skins.SkinManager;
import com.ralvator.library.utils.DrawableUtils;
import com.ralvator.library.utils.NavigationBarUtils;
import com.ralvator.library.utils.ToastUtils;
import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.json.JSONException;

/**
 * File: UnRegisterPrivacyActivity40
 */

public class UnRegisterPrivacyActivity40 extends BaseActivity {
    private String TAG = "UnRegisterPrivacyActivity40";
    /**
     * Raw HTML from the last successful response. It is null until the response arrives, so a skin
     * switch before then renders nothing.
     */
    String text;
    private Activity40UnregisterPrivacyBinding binding;

    public static void open(BaseActivity activity){
        activity.startActivity(null, UnRegisterPrivacyActivity40.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity40_unregister_privacy;
    }

    @Override
    protected boolean isBindEventBusHere(){
        return true;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        binding.setSkinManager(SkinManager.getInstance());
        setTitleBar(true, ActivityCompat.getString(getBaseContext(), R.string.set_unregister_protocol), true, false);

        LinearLayout.LayoutParams topViewParams = (LinearLayout.LayoutParams) findViewById(com.ralvator.sciencemirror.R.id.view_top_status).getLayoutParams();
        topViewParams.height = getStatusBarHeight();

        // 获取HTML数据
        getData();

        // getData only starts the request, so this card painting always runs before any text
        // arrives.
        if (SkinManager.getInstance().currentTheme.get().styleType == 1) {
            Drawable drawable = DrawableUtils.getShapeDrawable(ActivityCompat.getColor(getBaseContext(), R.color.white), 10, 10);
            findViewById(R.id.llContent).setBackground(drawable);
        }else {
            Drawable drawable = DrawableUtils.getShapeDrawable(ActivityCompat.getColor(getBaseContext(), R.color.black), 10, 10);
            findViewById(R.id.llContent).setBackground(drawable);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NavigationBarUtils.manageNavigation(activity);
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        // Repeats the card painting from initActivity, then re-renders the cached text so its
        // colour handling matches the new style.
        if (eventCenter.getEventCode() == EventBusConst.SKIN_SWITCH){
            if (SkinManager.getInstance().currentTheme.get().styleType == 1) {
                Drawable drawable = DrawableUtils.getShapeDrawable(ActivityCompat.getColor(getBaseContext(), R.color.white), 10, 10);
                findViewById(R.id.llContent).setBackground(drawable);
            }else {
                Drawable drawable = DrawableUtils.getShapeDrawable(ActivityCompat.getColor(getBaseContext(), R.color.black), 10, 10);
                findViewById(R.id.llContent).setBackground(drawable);
            }
            setTextContent();
        }else if (eventCenter.getEventCode() == EventBusConst.DEVICEA_EXCHANGE){
            finish();
        }
    }

    @Override
    public void initListener() {

    }

    private void getData() {
        JSONObject object = new JSONObject();
        // The language comes from a string resource, so the notice follows the app's locale. The
        // request asks for page 1 of up to 10 records, but only the first record is shown.
        object.put("mark", "bebird-cancellation-notice3");
        object.put("lang", getResources().getString(R.string.language));
        object.put("limit", 10);
        object.put("page", 1);
        Httpbuild2.httpBuild.createApi(AuthInfo2Api.class).getUnRegisterPrivacy(object)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .toFlowable(BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestCallBackStr3<JSONObject>() {
                    @Override
                    public void success(JSONObject data, String code, String msg) throws JSONException {
                        try {
                            // Only the first record's richText is shown. An empty records array
                            // throws here, and the exception is logged and an error toast is
                            // shown.
                            if (data != null && data.containsKey("records")) {
                                JSONArray array = data.getJSONArray("records");
                                if (array != null) {
                                    JSONObject object = array.getJSONObject(0);
                                    if (object != null && object.containsKey("richText")) {
                                        text = object.getString("richText");
                                        Log.e(TAG, "网页内容：" + text);
                                        setTextContent();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            Log.e(TAG, "parse error", e);
                            // The same error toast is used for parse failures and for request
                            // failures.
                            ToastUtils.showMessageBlackBg(ActivityCompat.getString(getBaseContext(), R.string.internet_error_tip));
                        }
                    }

                    @Override
                    public void fail(String s, String s1, JSONObject data) {
                        Log.e(TAG, s1);
                        // The request failed, so text keeps its previous value and the view is
                        // left as it was.
                        ToastUtils.showMessageBlackBg(ActivityCompat.getString(getBaseContext(), R.string.internet_error_tip));
                    }

                    @Override
                    public void tokenError() {

                    }
                });
    }

    /**
     * Null or empty text returns without touching the view. Any exception while cleaning or
     * parsing is swallowed, and the view keeps its previous content.
     */
    private void setTextContent() {
        try {
            if (!TextUtils.isEmpty(text)) {
                // 清理HTML中的无效CSS
                String correctedHtmlString = cleanInvalidCss(text);

                // 非浅色主题时去除颜色并使用浅色字体
                if (SkinManager.getInstance().currentTheme.get().styleType != 1) {
                    // This replaces the first result and starts again from the raw text. It
                    // repeats the same style and whitespace cleanup itself, so nothing from
                    // cleanInvalidCss is lost.
                    correctedHtmlString = cleanInvalidCssWhite(text);
                }

                // 使用Html.fromHtml将HTML文本转换为Spanned对象
                Spanned spanned;
                // FROM_HTML_MODE_LEGACY on N and later parses the same way as the single-argument
                // call used below N.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    spanned = Html.fromHtml(correctedHtmlString, Html.FROM_HTML_MODE_LEGACY);
                } else {
                    spanned = Html.fromHtml(correctedHtmlString);
                }

                // 将Spanned对象设置到TextView中
                if (spanned != null) {
                    binding.tvUnRegisterContent.setText(spanned);
                    if (SkinManager.getInstance().currentTheme.get().styleType != 1) {
                        // Sets the base colour for text with no colour span. For style 1 the
                        // layout's colour is kept.
                        binding.tvUnRegisterContent.setTextColor(ActivityCompat.getColor(getBaseContext(), R.color.gray_f1));
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Steps in order: drop each style block (non-greedy, so one block at a time), drop loose "*
     * {…}" and "img {…}" rules, collapse whitespace runs to one space, then turn each &nbsp; into
     * a space. For example, "<style>p{}</style><p>a&nbsp;&nbsp;b</p>" becomes "<p>a  b</p>". The
     * double space survives because &nbsp; is replaced after the collapse.
     */
    private String cleanInvalidCss(String htmlContent) {
        if (TextUtils.isEmpty(htmlContent)) return "";

        // 移除<style>标签内的内容
        htmlContent = htmlContent.replaceAll("<style[^>]*?>[\\s\\S]*?<\\/style>", "");

        // 移除直接包含在元素内的不规范CSS属性
        htmlContent = htmlContent.replaceAll("\\*\\s*\\{[^}]*\\}|img\\s*\\{[^}]*\\}", "");

        // 压缩多余的空白字符
        htmlContent = htmlContent.replaceAll("\\s+", " ");
        htmlContent = htmlContent.replaceAll("&nbsp;", " ");
        return htmlContent;
    }

    /**
     * Same cleanup as cleanInvalidCss, plus case-insensitive removal of inline colour declarations
     * and colour attributes. For example, <span style="color: red; font-size:12px"> becomes <span
     * style=" font-size:12px">, and <font color="#000"> becomes <font >.
     */
    private String cleanInvalidCssWhite(String htmlContent) {
        if (TextUtils.isEmpty(htmlContent)) return "";

        // 移除<style>标签内的内容
        htmlContent = htmlContent.replaceAll("<style[^>]*?>[\\s\\S]*?<\\/style>", "");

        // 移除直接包含在元素内的不规范CSS属性
        htmlContent = htmlContent.replaceAll("\\*\\s*\\{[^}]*\\}|img\\s*\\{[^}]*\\}", "");

        // 移除内联样式中的color属性
        // 这里使用正则表达式来匹配 'color' 属性，并确保它不会误删其他属性
        htmlContent = htmlContent.replaceAll("(?i)color\\s*:\\s*[^;\"']+[;]?", "");
        htmlContent = htmlContent.replaceAll("(?i)color\\s*=\\s*['\"][^'\"]+['\"]", "");

        // 压缩多余的空白字符
        htmlContent = htmlContent.replaceAll("\\s+", " ");
        htmlContent = htmlContent.replaceAll("&nbsp;", " ");

        // The outer font tag gives a light colour to every part of the text that no longer carries
        // its own colour.
        htmlContent = "<font color='#F1F1F1'>" + htmlContent + "</font>";
        return htmlContent;
    }

    @Override
    public void onBackPressedMy() {
        finish();
    }
}
