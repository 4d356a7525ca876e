/*
 * Shows an advert page whose title, label and image depend on a mode passed in at launch. open
 * puts the mode into a bundle, onGetBundle reads it into currentMode, and initActivity then sizes
 * a spacer to the status bar height and fills the views. Modes 0, 2 and 4 each choose a title
 * string and a drawable; any other value leaves the title empty and keeps the default drawable.
 */
package com.ralvator.john.hummingbird.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvator.john.hummingbird.R;
import com.ralvator.library.activitys.BaseActivity;

public class WorkAdvertForginActivity extends BaseActivity {
    @BindView(R.id.tv_mode)
    public TextView tv_mode;
    @BindView(R.id.iv_advert_left)
    public ImageView iv_advert_left;
    @BindView(R.id.view_top_status)
    public View view_top_status;

    /**
     * Stays -1 unless a bundle supplies a mode; -1 matches none of the branches in initActivity.
     */
    private int currentMode = -1;
    int drawableId = R.drawable.work_advert_note3_forgin;

    public static void open(BaseActivity activity, int mode) {
        Bundle bundle = new Bundle();
        bundle.putInt("mode", mode);
        activity.startActivity(bundle, WorkAdvertForginActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_advert_forgin;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideNavigationWhiteBackground(activity);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onGetBundle(Bundle bundle) {
        if (bundle != null) {
            currentMode = bundle.getInt("mode", -1);
        }
    }

    @Override
    public void initActivity(Bundle bundle) {
        // The cast needs the spacer's parent to be a LinearLayout; giving it the status bar height
        // pushes the content below the status bar.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)view_top_status.getLayoutParams();
        layoutParams.height = getStatusBarHeight();

        String titlePre = getResources().getString(R.string.advert_title_use);
        String title = "";

        if (currentMode == 0) {
            title = getResources().getString(R.string.work_type_tweezer);
            drawableId = R.drawable.work_advert_note3_forgin;
        } else if (currentMode == 2) {
            title = getResources().getString(R.string.work_type_acen);
            drawableId = R.drawable.work_advert_t15_forgin;
        } else if (currentMode == 4) {
            title = getResources().getString(R.string.work_type_oral);
            drawableId = R.drawable.work_advert_e3w3;
        }

        // The title bar shows the "use" prefix string directly followed by the mode name, for
        // example the prefix followed by the tweezer string for mode 0, or the prefix alone for an
        // unknown mode.
        setTitleBar(true, titlePre + title, true, true);
        tv_mode.setText(title);
        iv_advert_left.setImageDrawable(getResources().getDrawable(drawableId));
    }
}
