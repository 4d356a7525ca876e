/*
 * Full-screen pager for choosing pictures from a list and sending the choice back, with new picks
 * capped at three. open packs the start page, the already-picked urls and the full list into a
 * bundle, and onGetBundle copies them into selectedUrl and listShow before initActivity builds the
 * adapter over listShow. refreshPages recomputes the header count, the tick icon for the page at
 * currentItem and whether upload is enabled. It runs at start, after each page change, each tick
 * toggle and each skin switch. Tapping upload posts the selection on the EventBus and finishes
 * with a result.
 */
package com.ralvator.figuredoctor.activies;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.ralvator.figuredoctor.R;
import com.ralvator.figuredoctor.adapter.BigSelectPicAdapter;
import com.ralvator.figuredoctor.databinding.ActivityBigSelectPicBinding;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.constant.EventBusConst;
import com.ralvator.library.constant.EventCenter;
import com.ralvator.library.skins.SkinManager;
import com.ralvator.library.utils.HawkUtil;
import com.ralvator.library.utils.NavigationBarUtils;
import com.ralvator.library.utils.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class BigSelectPicActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = "BigSelectPicActivity";
    /**
     * url
     */
    private String KEY_URL = "url";
    /**
     * key is select
     */
    private String KEY_SELECT = "selectKey";
    ActivityBigSelectPicBinding binding;
    /**
     * Index of the visible page in listShow; the tick toggle and refreshPages both read the url at
     * this index, so it must stay a valid index.
     */
    int currentItem = 0;
    String currentUrl = "";
    String title;
    /**
     * Picked urls in pick order, seeded from the bundle and changed only by the tick toggle;
     * contains and remove compare strings by value.
     */
    ArrayList<String> selectedUrl = new ArrayList<>();
    /**
     * Full list the pager shows, handed to the adapter.
     */
    ArrayList<String> listShow = new ArrayList<>();


    /**
     * The bundle keys here must match the ones onGetBundle reads; the activity is started with
     * request code 1.
     */
    public static void open(BaseActivity baseActivity, int currentItem, ArrayList<String> selectedUrls, ArrayList<String> listShow) {
        Bundle bundle = new Bundle();
        bundle.putInt("currentItem", currentItem);
        bundle.putStringArrayList("urls", selectedUrls);
        bundle.putStringArrayList("listShow", listShow);
        baseActivity.startActivityForResult(bundle, BigSelectPicActivity.class, 1);
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        if (bundle != null) {
            ArrayList<String> urls = bundle.getStringArrayList("urls");
            if (urls != null) {
                // A missing or null "urls" entry simply leaves the selection empty.
                selectedUrl.addAll(urls);
            }
            currentItem = bundle.getInt("currentItem", 0);
            // open always sets this key, but unlike urls it has no null check, so the bundle must
            // carry a non-null list.
            listShow.addAll(bundle.getStringArrayList("listShow"));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NavigationBarUtils.manageNavigation(activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_big_select_pic;
    }

    private BigSelectPicAdapter adapter;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // rlTop gets a top margin equal to the status bar height, so the top bar sits below the
        // status bar.
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_big_select_pic);
        binding.setLifecycleOwner(this);
        binding.setSkinManager(SkinManager.getInstance());
        ((RelativeLayout.LayoutParams) binding.rlTop.getLayoutParams()).setMargins(0, getStatusBarHeight(), 0, 0);
        // Format string that receives the selection size in refreshPages, so it must be loaded
        // before the first refreshPages call.
        title = getResources().getString(R.string.figure_doctor_select_pics);
        adapter = new BigSelectPicAdapter(activity, listShow);
        // Must follow adapter creation, because refreshPages looks up the url at currentItem
        // through adapter.getData().
        refreshPages();

        binding.pager.setAdapter(adapter);
        binding.pager.setCurrentItem(currentItem);
        binding.ivBack.setOnClickListener(this);
        binding.tvUpload.setOnClickListener(this);
        binding.ivSelectedMark.setOnClickListener(this);
        try {
            // When HawkUtil.getOldManMode() is above 1f, a different back icon is used; any
            // exception is ignored and keeps the layout's icon.
            if (HawkUtil.getOldManMode() > 1f) {
                binding.ivBack.setImageDrawable(getDrawable(R.drawable.iv_back_white_old));
            }
        } catch (Exception e) {

        }
    }

    private void refreshPages() {
        // styleType 1 selects the base tick drawable; any other style selects the alternate one.
        boolean isBaseStyle = SkinManager.getInstance().currentTheme.get().styleType == 1;
        int size = selectedUrl.size();
        // For example, after two picks the format string is filled with 2.
        binding.tvPage.setText(String.format(title, size));
        //是否选中，显式不同勾选图
        boolean isSelected = selectedUrl.contains(adapter.getData().get(currentItem));
        int drawable_id = R.drawable.photo_selected;
        if (!isBaseStyle) {
            drawable_id = R.drawable.photo_selected_figure_ultrax;
        }
        binding.ivSelectedMark.setImageDrawable(isSelected ? getDrawable(drawable_id) : getDrawable(R.drawable.photo_un_select));
        // Upload stays disabled while nothing is picked.
        binding.tvUpload.setEnabled(selectedUrl.size() > 0);
    }

    @Override
    public void initListener() {

        binding.pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps currentItem in step with the pager so the tick shown and the tick toggled
                // belong to the visible page.
                currentItem = position;
                refreshPages();
                Log.e(TAG, "onPageSelected:" + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        if (eventCenter.getEventCode() == EventBusConst.SKIN_SWITCH) {
            // Re-run so the tick drawable matches the newly active style.
            refreshPages();
        } else if (eventCenter.getEventCode() == EventBusConst.DEVICEA_EXCHANGE) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.tvUpload) {
            // Second guard besides the disabled button: an empty selection posts nothing and does
            // not finish.
            if (selectedUrl.size() == 0) {
                return;
            }
            // Two events go out in order: FIGURE_DOCTOR_ADD_ONE_PIC with an empty string, then
            // FIGURE_DOCTOR_ADD_PIC carrying the selectedUrl list instance itself.
            EventBus.getDefault().post(new EventCenter(EventBusConst.FIGURE_DOCTOR_ADD_ONE_PIC, ""));
            EventBus.getDefault().post(new EventCenter(EventBusConst.FIGURE_DOCTOR_ADD_PIC, selectedUrl));
            finishResult();

        } else if (v.getId() == R.id.ivSelectedMark) {
            String url = adapter.getData().get(currentItem);
            // Example: with three urls picked, tapping the tick on a fourth shows the limit toast
            // and changes nothing, while tapping one of the three still removes it.
            if (selectedUrl.size() >= 3 && !selectedUrl.contains(url)) {
                ToastUtils.showMessageWhiteBg(getResources().getString(R.string.figure_doctot_max_number));
                return;
            }
            if (selectedUrl.contains(url)) {
                selectedUrl.remove(url);
            } else {
                selectedUrl.add(url);
            }
            // Posted for both adding and removing, with the toggled url as payload.
            EventBus.getDefault().post(new EventCenter(EventBusConst.FIGURE_DOCTOR_SELECT_ONE_PIC, url));
            refreshPages();
        }
    }

    @Override
    public void onBackPressedMy() {
        finish();
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

}
