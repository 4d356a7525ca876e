/*
 * Shows one picture full screen from the url passed to open, titled as left or right by the ear
 * type stored in AppStore, and lets the user confirm it. The url arrives through onGetBundle and
 * is loaded with Glide in initActivity. Confirming posts FIGURE_DOCTOR_ADD_ONE_PIC with the url
 * and closes. The back button, the back key and a DEVICEA_EXCHANGE event only close the screen.
 */
package com.ralvator.figuredoctor.activies;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.welnonia.devicelibrary.base.AppStore;
import com.bumptech.glide.Glide;
import com.ralvator.figuredoctor.R;
import com.ralvator.figuredoctor.databinding.ActivityBigSinglePicBinding;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.constant.EventBusConst;
import com.ralvator.library.constant.EventCenter;
import com.ralvator.library.skins.SkinManager;
import com.ralvator.library.utils.HawkUtil;
import com.ralvator.library.utils.NavigationBarUtils;

import org.greenrobot.eventbus.EventBus;

public class BigSinglePicActivity extends BaseActivity implements View.OnClickListener {
    ActivityBigSinglePicBinding binding;

    String url;
    boolean initByFocus = false;


    /**
     * The string is stored under "url", read back by onGetBundle and used as the Glide load
     * source.
     */
    public static void open(BaseActivity activity, String stringBitmap) {
        Bundle bundle = new Bundle();
        bundle.putString("url", stringBitmap);
        activity.startActivity(bundle, BigSinglePicActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NavigationBarUtils.manageNavigation(activity);
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        if (bundle != null) {
            // Stays null if the bundle has no "url" entry.
            url = bundle.getString("url");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_big_single_pic;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_big_single_pic);
        binding.setLifecycleOwner(this);
        binding.setSkinManager(SkinManager.getInstance());
        ((RelativeLayout.LayoutParams) binding.rlTop.getLayoutParams()).setMargins(0, getStatusBarHeight(), 0, 0);
        binding.ivBack.setOnClickListener(this);

        // Ear type 1 shows the left-photo title and 2 the right-photo title; any other value
        // leaves tvPage as the layout sets it.
        if (AppStore.getInstance().getFigureDoctorInfo().getEarType() == 1) {
            binding.tvPage.setText(getResources().getString(R.string.ear_canal_evaluation_left_photo));

        } else if (AppStore.getInstance().getFigureDoctorInfo().getEarType() == 2) {
            binding.tvPage.setText(getResources().getString(R.string.ear_canal_evaluation_right_photo));
        }
        binding.tvUpload.setOnClickListener(this);
        if (HawkUtil.getOldManMode() > 1f) {
            binding.ivBack.setImageDrawable(getDrawable(R.drawable.iv_back_white_old));
        }
        // Glide.with(view) ties the request to the view's lifecycle; asBitmap decodes the source
        // as a single still bitmap.
        Glide.with(binding.ivBigPicture).asBitmap().load(url).into(binding.ivBigPicture);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!initByFocus) {
            initByFocus = true;
        }

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.tvUpload) {
            // Receivers get the same url this screen displayed.
            EventBus.getDefault().post(new EventCenter(EventBusConst.FIGURE_DOCTOR_ADD_ONE_PIC, url));
            finish();
        }
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        try {
            // Any exception while handling an event is swallowed, so a failed check leaves the
            // screen open.
            if (eventCenter.getEventCode() == EventBusConst.DEVICEA_EXCHANGE) {
                finish();
            }
        } catch (Exception ex) {

        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }


    @Override
    public void onBackPressedMy() {
        finish();
    }
}
