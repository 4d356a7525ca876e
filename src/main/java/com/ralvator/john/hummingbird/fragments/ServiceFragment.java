/*
 * Builds a service menu screen as a vertical list of rows. initData picks rows by region and
 * package flags and gives each one a JSON object holding a drawable id ("icon"), a label
 * ("itemName") and a "pos" code. A quick adapter renders these rows, and onItemClick dispatches
 * taps on that "pos" code: most rows open a web page, and "6" shows a confirm dialog that
 * registers or checks for a new version. The unread count in msgs comes from the bundle or from
 * refreshMsgNum and is read by the row renderer, so initFragment must create the adapter before
 * refreshMsgNum is called.
 */
package com.ralvator.john.hummingbird.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.activity.BaseWebActivity;
import com.ralvator.john.hummingbird.activity.CommonPowerActivity;
import com.ralvator.john.hummingbird.base.AppApplication;
import com.ralvator.john.hummingbird.impl2.LoginImpl2;
import com.ralvator.library.activitys.BaseFragment;
import com.ralvator.library.base.BaseConfig;
import com.ralvator.library.dialog.TipSecondDialog;
import com.ralvator.library.utils.DrawableUtils;
import com.ralvator.library.utils.HawkUtil;
import com.ralvator.library.utils.WifiUtil;

import java.util.ArrayList;
import java.util.List;

public class ServiceFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener{
    BaseQuickAdapter<JSONObject, BaseViewHolder> adapter;
    private String TAG  = ServiceFragment.class.getSimpleName();
    @BindView(R.id.recyclerview)
    public RecyclerView recyclerView;
    @BindView(R.id.tv_service_title)
    public TextView tv_service_title;

    /**
     * Unread count shown as a badge only on the "pos" "1" row; any value of zero or below hides
     * the badge.
     */
    private int msgs = 0;
    /**
     * Created on the first confirm of the "6" dialog and reused afterwards, so its callbacks are
     * attached only once.
     */
    LoginImpl2 loginImpl2 = null;



    @Override
    protected void onGetBundle(Bundle bundle) {
        // Bundle.getInt returns 0 when "num" is absent, which leaves the badge hidden.
        msgs = bundle.getInt("num");
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_service;
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        // Failures while styling the title or sizing the status-bar spacer are swallowed, so the
        // list below is still set up. The cast assumes the spacer sits in a LinearLayout.
        try {
            tv_service_title.getPaint().setFakeBoldText(true);
            View topView = findViewById(R.id.view_top_status);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topView.getLayoutParams();
            // The params object is edited in place, so the spacer's height becomes the status bar
            // height.
            layoutParams.height = getStatusBarHeight();
        } catch (Exception e){}

        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL,false));

        adapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_after_sale) {
            @Override
            protected void convert(BaseViewHolder helper, JSONObject item) {
                try {
                    // "icon" holds the drawable resource id that initData stored as an int.
                    helper.setImageDrawable(R.id.iv_left, getResources().getDrawable(item.getIntValue("icon")));
                    TextView tvContent = helper.getView(R.id.tv_content);
                    if(tvContent != null){
                        tvContent.getPaint().setFakeBoldText(true);
                        tvContent.setText(item.getString("itemName"));
                    }
                    // Every other branch sets the badge to GONE because row views are recycled and
                    // could otherwise keep a badge from an earlier bind.
                    if("1".equals(item.getString("pos"))) {
                        if (msgs > 0) {
                            helper.getView(R.id.tv_msg_num).setVisibility(View.VISIBLE);
                            // For example, msgs 120 shows "99+" and msgs 5 shows "5".
                            if ( msgs > 99) {
                                helper.setText( R.id.tv_msg_num, "99+");
                            } else {
                                helper.setText( R.id.tv_msg_num, String.valueOf(msgs));
                            }
                            helper.getView(R.id.tv_msg_num).setBackground(DrawableUtils.getShapeDrawable(getResources().getColor(R.color.red_4e), Color.WHITE, 0, 9));
                        }else {
                            helper.getView(R.id.tv_msg_num).setVisibility(View.GONE);
                        }
                    } else {
                        helper.getView(R.id.tv_msg_num).setVisibility(View.GONE);
                    }

                    // Only the last row hides its divider. With 6 rows, position 5 hides it, and
                    // both branches are needed because views are reused.
                    if(helper.getLayoutPosition() == getData().size() - 1){
                        helper.getView(R.id.view_bottom_line).setVisibility(View.GONE);
                    } else {
                        helper.getView(R.id.view_bottom_line).setVisibility(View.VISIBLE);
                    }

                } catch (Exception e){}

            }
        };
        adapter.setOnItemClickListener(this);

        // The rows are filled before the adapter is attached, so the first layout already shows
        // the full list.
        adapter.getData().addAll(initData());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Every row built by initData sets "pos", which is a code rather than the row's index in
        // the list.
        JSONObject itemObj = (JSONObject) adapter.getData().get(position);
        String pos = itemObj.getString("pos");
        switch (pos){
            case "0":
                // Codes "0" to "3" pass the device uuid, "4" passes an empty string, and "5", "7"
                // and "8" pass no extra argument.
                BaseWebActivity.open(activity, BaseConfig.shop_mall, CommonPowerActivity.deviceUuId);
                break;
            case "1":
                BaseWebActivity.open(activity, BaseConfig.serviceOnLine, CommonPowerActivity.deviceUuId);
                break;
            case "2":
                BaseWebActivity.open(activity, BaseConfig.common_questions,CommonPowerActivity.deviceUuId);
                break;
            case "3":
                BaseWebActivity.open(activity, BaseConfig.estimate, CommonPowerActivity.deviceUuId);
                break;
            case "4":
                BaseWebActivity.open(activity, BaseConfig.after_sale_service, "");
                break;
            case "5":
                BaseWebActivity.open(activity, BaseConfig.feed_back);
                break;
            case "6":
                // clickCall runs only when the user confirms the dialog.
                TipSecondDialog tipSecondDialog = new TipSecondDialog(activity, getResources().getString(R.string.update_for_k10_content),
                        getResources().getString(R.string.update_for_k10),
                        new TipSecondDialog.ClickCallback() {
                            @Override
                            public void clickCall() {
                                if (loginImpl2 == null) {
                                    loginImpl2 = new LoginImpl2(activity, false);
                                    loginImpl2.setLoginCallback(new LoginImpl2.LoginCallback() {
                                        @Override
                                        public void loginSuccess() {

                                        }

                                        @Override
                                        public void loginFailed() {
                                            // A failed login sends the user to the login/register
                                            // page.
                                            BaseWebActivity.open(activity, BaseConfig.login_register);
                                        }
                                    });

                                    loginImpl2.setNewVersionListener(new LoginImpl2.NewVersionListener() {
                                        @Override
                                        public void checkNewVersion(boolean disMiss, String filePath) {

                                        }

                                        @Override
                                        public void checkFailed() {
                                            // 无法检查新版本时, 打开官网
                                            try {
                                                // Any exception from startActivity, such as no app
                                                // handling VIEW, is swallowed.
                                                Intent intent = new Intent();
                                                intent.setAction("android.intent.action.VIEW");
                                                Uri content_url = Uri.parse("http://official.example/#/app/en");
                                                intent.setData(content_url);
                                                startActivity(intent);
                                            } catch (Exception e){}
                                        }
                                    });
                                }
                                // 未登录时先按 MAC 注册, 否则直接检查新版本
                                if (TextUtils.isEmpty(HawkUtil.getToken2())) {
                                    // The same loginImpl2 and its callbacks serve repeated taps,
                                    // and only the stored token decides which call is made.
                                    loginImpl2.registerByMac("1111", WifiUtil.getMac(activity));
                                } else {
                                    loginImpl2.getNewVersion("bebird.android", true, true);
                                }
                            }
                        });
                tipSecondDialog.show();
                break;
            case "7":
                BaseWebActivity.open(activity,BaseConfig.shop_for_amerrica);
                break;
            case "8" :
                BaseWebActivity.open(activity, BaseConfig.notifications);
                break;
        }
    }

    /**
     * Rebinds every row so the "1" badge picks up the new count. It depends on initFragment having
     * created the adapter.
     */
    public void refreshMsgNum( int unReadNun) {
        msgs = unReadNun;
        adapter.notifyDataSetChanged();

    }

    /**
     * Row order is fixed by the order of the checks below. In China with the inland package, the
     * codes are 0, 1, 2, 3, 4, 8. Outside China, for a non-inland package and a member not
     * matching the country check, they are 2, 3, 6, 8.
     */
    private List<JSONObject> initData(){
        List<JSONObject> list = new ArrayList<>();

        if(AppApplication.getInstance().getIsInChina()){
            //服务商城
            JSONObject json0 = new JSONObject();
            json0.put("icon", R.drawable.menu_shop);
            json0.put("itemName",getResources().getString(R.string.tab_service_mall));
            json0.put("pos","0");
            list.add(json0);
        } else {
            // 只有 美国 地区在线订购
            if("en".equals(getResources().getString(R.string.language)) && "美国".equals(HawkUtil.getMember_country())){
                //在线订购
                JSONObject json0 = new JSONObject();
                json0.put("icon", R.drawable.menu_shop);
                json0.put("itemName", "Accessories purchase");
                json0.put("pos","7");
                list.add(json0);
            }
        }

        // 在线客服
        if(AppApplication.getInstance().getIsInChina()){
            JSONObject json1 = new JSONObject();
            json1.put("icon", R.drawable.after_online_service);
            json1.put("itemName", getResources().getString(R.string.service_online));
            json1.put("pos","1");
            list.add(json1);
        }

        // 常见问题
        JSONObject json2 = new JSONObject();
        json2.put("icon", R.drawable.home_questions);
        json2.put("itemName", getResources().getString(R.string.home_questions));
        json2.put("pos","2");
        list.add(json2);

        // 经验估算
        JSONObject json3 = new JSONObject();
        json3.put("icon", R.drawable.experience_estimate);
        json3.put("itemName", getResources().getString(R.string.experience_estimate));
        json3.put("pos","3");
        list.add(json3);

        // 售后服务
        if (AppApplication.getInstance().getIsInChina()) {
            JSONObject json4 = new JSONObject();
            json4.put("icon", R.drawable.after_sale_online_service);
            json4.put("itemName",getResources().getString(R.string.tab_service_after_sall));
            json4.put("pos","4");
            list.add(json4);
        }

        // Depends only on the package flag, not on the in-China flag, so it can appear together
        // with the China rows.
        if(!AppApplication.getInstance().getIsInlandPackage()){
            // k10 售后支持
            JSONObject json6 = new JSONObject();
            json6.put("icon", R.drawable.after_sale_k10);
            json6.put("itemName", getResources().getString(R.string.service_k10));
            json6.put("pos", "6");
            list.add(json6);
        }

        // Always added last, so this is the row whose divider is hidden.
        JSONObject json7 = new JSONObject();
        json7.put("icon", R.drawable.after_sale_notifications);
        json7.put("itemName", getResources().getString(R.string.notification_type_title));
        json7.put("pos", "8");
        list.add(json7);

        return list;
    }
}
