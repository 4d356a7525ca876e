/*
 * Lists privacy-related entries in a vertical RecyclerView and opens a matching screen when one is
 * tapped. initData builds one JSONObject per entry, with a display name under itemName and a
 * routing key under pos. The adapter draws the name in bold and hides the divider on the last row.
 * onItemClick switches on pos to navigate through ARouter. The pos 0 and pos 3 entries are added
 * only when the language string resource equals zh-rcn, so other locales show two rows.
 */
package com.ralvator.sciencemirror.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.base.BaseConfig;
import com.ralvator.sciencemirror.R;

import java.util.ArrayList;
import java.util.List;

public class PrivacySetActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    private RecyclerView recyclerView;
    /**
     * Its data list is read back both in convert, for the last-row check, and in onItemClick.
     */
    private BaseQuickAdapter<JSONObject, BaseViewHolder> adapter;

    public static void open(BaseActivity activity) {
        activity.startActivity(null, PrivacySetActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideNavigationWhiteBackground(activity);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Title bar and spacer setup fail silently, for example when view_top_status is missing or
        // its parent is not a LinearLayout, and the list is still built.
        try {
            setTitleBar(true, getResources().getString(R.string.privacy_set_title), true, false);
            View view_top_status = findViewById(R.id.view_top_status);
            LinearLayout.LayoutParams layoutParamsStatus = (LinearLayout.LayoutParams) view_top_status.getLayoutParams();
            // Gives the spacer the status bar height so the content starts below the status bar.
            layoutParamsStatus.height = getStatusBarHeight();
        } catch (Exception e) {
        }

        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        adapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_privacy) {
            @Override
            protected void convert(BaseViewHolder helper, JSONObject item) {
                try {
                    TextView tv_content = helper.getView(R.id.tv_content);
                    if (tv_content != null) {
                        tv_content.getPaint().setFakeBoldText(true);
                        tv_content.setText(item.getString("itemName"));
                    }
                    // Compared with the data size, so with four rows only position 3 hides its
                    // divider; with two rows only position 1 does.
                    if (helper.getLayoutPosition() == PrivacySetActivity.this.adapter.getData().size() - 1) {
                        View view_bottom_line = helper.getView(R.id.view_bottom_line);
                        view_bottom_line.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                }
            }
        };
        // The activity itself receives row taps.
        adapter.setOnItemClickListener(this);
        // Rows are added to the adapter's list before setAdapter, so the first bind already sees
        // them without a change notification.
        adapter.getData().addAll(initData());

        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            // The target is chosen by pos rather than by position, because rows 0 and 3 are absent
            // outside zh-rcn. For example, in another locale position 0 holds pos 1.
            JSONObject jsonObject = (JSONObject) adapter.getData().get(position);
            String pos = jsonObject.getString("pos");
            // A pos with no case does nothing. A null pos throws in the string switch, and the
            // catch below swallows it, so the tap has no effect.
            switch (pos) {
                case "0": {
                    //隐私协议
                    ARouter.getInstance().build("/app/activity/baseWebAc").withString("url2", BaseConfig.user_agreement).navigation();
                }
                break;
                // Same web screen as pos 0, loaded with the policy address.
                case "1": {
                    ARouter.getInstance().build("/app/activity/baseWebAc").withString("url2", BaseConfig.policy).navigation();
                }
                break;
                case "2": {
                    // Opens a separate permission screen with no url extra.
                    ARouter.getInstance().build("/app/activity/privacyRightAc").navigation();
                }
                break;
                case "3": {
                    ARouter.getInstance().build("/app/activity/baseWebAc").withString("url2", BaseConfig.third_common_list).navigation();
                }
                break;
            }

        } catch (Exception e) {
        }
    }

    /**
     * Entries are added in pos order, so the list reads 0, 1, 2, 3 in zh-rcn and 1, 2 elsewhere.
     */
    private List<JSONObject> initData() {
        List<JSONObject> treeNodes = new ArrayList<>();
        // The language value comes from string resources, so it follows the locale qualifiers
        // Android picks for the device.
        if (getResources().getString(R.string.language).equals("zh-rcn")) {
            JSONObject jsonObject_html0 = new JSONObject();
            jsonObject_html0.put("itemName", getResources().getString(R.string.privacy_agreement));//隐私保护指引
            jsonObject_html0.put("pos", "0");
            treeNodes.add(jsonObject_html0);
        }

        JSONObject jsonObject_html1 = new JSONObject();
        jsonObject_html1.put("itemName", getResources().getString(R.string.menu_privce));//policy
        jsonObject_html1.put("pos", "1");
        treeNodes.add(jsonObject_html1);

        JSONObject jsonObject_html = new JSONObject();
        jsonObject_html.put("itemName", getResources().getString(R.string.privacy_authority_set));//权限设置
        jsonObject_html.put("pos", "2");
        treeNodes.add(jsonObject_html);

        if (getResources().getString(R.string.language).equals("zh-rcn")) {
            JSONObject jsonObject_html3 = new JSONObject();
            jsonObject_html3.put("itemName", getResources().getString(R.string.privacy_third_common));//三方共享清单
            jsonObject_html3.put("pos", "3");
            treeNodes.add(jsonObject_html3);
        }

        return treeNodes;
    }
}
