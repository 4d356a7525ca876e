/*
 * Shows the privacy policy screen: a title bar, a spacer sized to the status bar, and policy text
 * read from a string resource through ArrayToJsonUtils. open starts it from another BaseActivity,
 * and the text view is filled through its view binding before initActivity reads it.
 */
package com.ralvator.john.hummingbird.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvator.john.hummingbird.R;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.utils.StringUtil;

import com.ralvator.sciencemirror.utils.ArrayToJsonUtils;

public class PrivacyPolicy extends BaseActivity {


    public static void open(BaseActivity activity) {
        activity.startActivity(null, PrivacyPolicy.class);
    }

    @BindView(R.id.tv_policy_content)
    TextView tv_policy_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideNavigationWhiteBackground(activity);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // 设置title
        setTitleBar(true, getResources().getString(R.string.menu_privce), true, true);
        // A missing spacer view or a parent that is not a LinearLayout raises an exception that is
        // swallowed, so the spacer keeps its layout height.
        try{
            LinearLayout.LayoutParams params=(LinearLayout.LayoutParams) findViewById(R.id.view_top_status).getLayoutParams();
            params.height=getStatusBarHeight();
        }catch (Exception e){

        }
        setTitleBold();
        String result = ArrayToJsonUtils.getString(this, R.string.product_policy);
        // An empty result leaves the text view showing whatever the layout set.
        if (!StringUtil.isEmpty(result)) {
            tv_policy_content.setText(result);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_privacy_policy;
    }

    @Override
    public void initListener() {

    }


}
