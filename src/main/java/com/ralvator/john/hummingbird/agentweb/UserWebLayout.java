/*
 * Builds the page frame used with AgentWeb. It holds a CustomWebView, a floating back button, an
 * optional title bar, and an error overlay with a retry button. The constructor inflates and wires
 * the views and applies the current skin; getLayout returns the top container and getWebView
 * returns the web view. Error visibility is driven from outside through setErrorVisible. Tapping
 * the retry text either calls the optional UserWebInterface or reloads the web view directly, and
 * both back buttons finish the host activity.
 */
package com.ralvator.john.hummingbird.agentweb;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.just.agentweb.IWebLayout;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.base.AppApplication;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.skins.SkinManager;
import com.ralvator.library.views.CustomWebView;

public class UserWebLayout implements IWebLayout, View.OnClickListener {


    private BaseActivity activity = null;

    private CustomWebView mWebView;
    private View mView = null;
    private ImageView iv_back;
    private RelativeLayout rl_error;

    private UserWebInterface userWebInterface;
    private TextView tv_error;
    /**
     * ll_title is looked up only in showTitle, while ll_top is the container that getLayout hands
     * out.
     */
    private LinearLayout ll_title, ll_top;
    private ImageView iv_back_title;
    private View view_top_status;


    /**
     * isCurr decides whether the floating back button is visible or GONE.
     */
    public UserWebLayout(BaseActivity activity, boolean isCurr) {
        this.activity = activity;

        initView(isCurr);

    }

    private void initView(boolean isCurr) {
        mView = activity.getLayoutInflater().inflate(R.layout.view_web_layout, null);
        ll_top = mView.findViewById(R.id.ll_top);
        mWebView = mView.findViewById(R.id.webView);
        tv_error = mView.findViewById(R.id.tv_error);
        // Failures while setting up the back button are swallowed so that initialization
        // continues. One example is a ClassCastException when its params are not RelativeLayout
        // params.
        try {
            iv_back = mView.findViewById(R.id.iv_back);
            iv_back.setVisibility(isCurr ? View.VISIBLE : View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_back.getLayoutParams();
            // A top margin equal to the status bar height keeps the button below the status bar.
            // The params are changed in place before the view is attached, so the first layout
            // pass applies them.
            layoutParams.setMargins(0, activity.getStatusBarHeight(), 0, 0);
        } catch (Exception e) {

        }


        rl_error = mView.findViewById(R.id.rl_error);

        // Both listeners route to onClick, which tells the two views apart by view id.
        iv_back.setOnClickListener(this::onClick);
        tv_error.setOnClickListener(this::onClick);

        switchSkinUi();

    }

    /**
     * The current theme is read again on every call, so this method can be run again after the
     * theme changes. Any styleType other than 1 gets the dark set: a black background, light gray
     * text and the alternate back icon and retry background.
     */
    public void switchSkinUi() {

        if (SkinManager.getInstance().currentTheme.get().styleType == 1) {
            // 明亮皮肤
            rl_error.setBackgroundColor(activity.getColor(R.color.white));
            ((TextView) mView.findViewById(R.id.tv_net_error_tip)).setTextColor(activity.getColor(R.color.suppert_color));
            iv_back.setImageDrawable(ActivityCompat.getDrawable(activity.getBaseContext(), R.drawable.iv_back_left));
            tv_error.setTextColor(activity.getColor(R.color.btn_background2));
            tv_error.setBackground(ActivityCompat.getDrawable(activity.getBaseContext(), R.drawable.shape_10_282a2f_r24));
        } else {
            rl_error.setBackgroundColor(activity.getColor(R.color.black));
            ((TextView) mView.findViewById(R.id.tv_net_error_tip)).setTextColor(activity.getColor(R.color.gray_f1_06));
            iv_back.setImageDrawable(ActivityCompat.getDrawable(activity.getBaseContext(), R.drawable.iv_back_left_ultrax));
            tv_error.setTextColor(activity.getColor(R.color.gray_f1));
            tv_error.setBackground(ActivityCompat.getDrawable(activity.getBaseContext(), R.drawable.shape_black_al20_24));
        }

    }


    /**
     * Returns ll_top rather than the inflated root mView.
     */
    @Override
    public ViewGroup getLayout() {
        return ll_top;
    }

    @Override
    public WebView getWebView() {
        return mWebView;
    }

    /**
     * Retry delegates to userWebInterface when one is set; otherwise the web view reloads its
     * current page.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.iv_back) {
            activity.finish();
        } else if (id == R.id.tv_error) {
            if (userWebInterface != null) {
                userWebInterface.reloadCallback();
            } else {
                if (mWebView != null) {
                    mWebView.reload();
                }
            }
        }
    }

    public void setUserWebInterface(UserWebInterface userWebInterface) {
        this.userWebInterface = userWebInterface;
    }

    /**
     * Hiding uses GONE, so the overlay takes no space in the layout.
     */
    public void setErrorVisible(boolean isVisible) {
        if (rl_error != null) {
            rl_error.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Shows the title bar, sizes its status spacer to the status bar height reported by
     * AppApplication, sets the title text, and wires the title back button to finish the activity.
     * Views are looked up again on every call and any that are missing are skipped. An exception
     * is swallowed, which can leave the bar partly set up.
     */
    public void showTitle(String title) {
        try {
            if (mView != null) {
                ll_title = mView.findViewById(R.id.ll_title);
                if (ll_title != null) {
                    ll_title.setVisibility(View.VISIBLE);

                    View view = mView.findViewById(R.id.view_top_status);
                    if (view != null) {
                        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                        // The height is changed on the existing params without calling
                        // requestLayout, so the next layout pass picks it up.
                        linearParams.height = AppApplication.getInstance().getStatusBarHeight();
                    }

                    iv_back_title = mView.findViewById(R.id.iv_back_title);
                    TextView textView = mView.findViewById(R.id.tv_title);
                    if (textView != null) {
                        textView.setText(title);
                    }

                    if (iv_back_title != null) {
                        iv_back_title.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (activity != null) {
                                    activity.finish();
                                }

                            }
                        });
                    }

                }
            }
        } catch (Exception e) {

        }

    }

    /**
     * Lets the owner replace the default web view reload that runs on retry.
     */
    public interface UserWebInterface {
        void reloadCallback();
    }
}
