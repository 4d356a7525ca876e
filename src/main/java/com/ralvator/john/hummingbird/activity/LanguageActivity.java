/*
 * Shows a fixed, non-scrolling list of languages with a radio mark on the current one, and
 * switches the app language when another row is tapped. initData builds the rows and marks the one
 * whose short name equals the stored choice, and the adapter draws them. onItemClick moves the
 * mark, posts a change event, stores the short name and applies it to the activity. Back presses
 * and the back icon both leave the screen through finishResult, so the screen always ends by
 * returning a result.
 */
package com.ralvator.john.hummingbird.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvator.john.hummingbird.R;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.constant.EventBusConst;
import com.ralvator.library.constant.EventCenter;
import com.ralvator.library.utils.HawkUtil;
import com.ralvator.library.utils.LanguageUtil;

import java.util.ArrayList;
import java.util.List;

import model.LanguageBeanM;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 切换语言界面<br/>
 */
public class LanguageActivity extends BaseActivity
    implements
      BaseQuickAdapter.OnItemClickListener {


  /**
   * Starts this screen through the base activity's startForResult with no extras and request code
   * 262.
   */
  public static void open(BaseActivity mActivity) {
    mActivity.startForResult(null, 262, LanguageActivity.class);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    hideNavigationWhiteBackground(this);
  }

  /**
   * Replaces the default back handling with finishResult, the same exit the back icon uses.
   */
  @Override
  public void onBackPressed() {
    finishResult();
  }

  @Override
  public void initActivity(Bundle savedInstanceState) {
    // The cast requires view_top_status to sit in a LinearLayout. Setting its height to the status
    // bar height makes this spacer exactly as tall as the status bar.
    LinearLayout.LayoutParams params =
        (LinearLayout.LayoutParams) view_top_status.getLayoutParams();
    params.height = getStatusBarHeight();
    setTitleBar(true, getResources().getString(R.string.set_language), true, true);
    adapter = new BaseQuickAdapter<LanguageBeanM, BaseViewHolder>(R.layout.item_language) {

      @Override
      protected void convert(BaseViewHolder helper, LanguageBeanM item) {
        try {
          helper.setText(R.id.tv_language, item.getLanguageName());

          RadioButton rb_select = helper.getView(R.id.rb_select);
          rb_select.setChecked(item.isSelected());
        } catch (Exception e) {
        }
      }

    };
    // Vertical scrolling is switched off in the layout manager, so the list does not scroll by
    // itself.
    recyclerview.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false) {
      @Override
      public boolean canScrollVertically() {
        return false;
      }
    });
    // Rows go into the adapter's data list before the adapter is attached, so the first layout
    // already shows them and no notify call is needed.
    adapter.getData().addAll(initData());
    adapter.setOnItemClickListener(this);
    recyclerview.setAdapter(adapter);
    // A View keeps only one OnClickListener, so this replaces any listener set earlier on iv_back,
    // including the one from the binding class, if that one was set first.
    iv_back.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finishResult();
      }
    });

  }

  /**
   * Builds the rows in display order. Position 0 is the system-default entry with an empty short
   * name, followed by nine named languages.
   */
  private List<LanguageBeanM> initData() {
    List<LanguageBeanM> beanMList = new ArrayList<>();
    beanMList.add(new LanguageBeanM(getResources().getString(R.string.set_language_system_default),
        false, ""));
    beanMList.add(new LanguageBeanM(getResources().getString(R.string.set_language_zh),
        false, "zh-rcn"));
    beanMList.add(new LanguageBeanM(getResources().getString(R.string.set_language_english),
        false, "en"));
    beanMList.add(new LanguageBeanM(getResources().getString(R.string.set_language_franch),
        false, "fr"));
    beanMList.add(new LanguageBeanM(getResources().getString(R.string.set_language_jp),
        false, "ja-rjp"));
    beanMList.add(new LanguageBeanM(getResources().getString(R.string.set_language_ko),
        false, "ko"));
    beanMList.add(new LanguageBeanM(getResources().getString(R.string.set_language_hk),
        false, "zh-rHK"));
    beanMList.add(new LanguageBeanM(getResources().getString(R.string.set_language_tw),
        false, "zh-rtw"));
    beanMList.add(new LanguageBeanM(getResources().getString(R.string.set_language_de),
        false, "de-rde"));
    beanMList.add(new LanguageBeanM(getResources().getString(R.string.set_language_ru),
        false, "ru"));
    // When nothing is stored, the comparison uses the R.string.language resource instead.
    String currentSelectLanguage = HawkUtil.getCurrentSelectLanguage();
    if (TextUtils.isEmpty(currentSelectLanguage)) {
      currentSelectLanguage = getResources().getString(R.string.language);
    }
    // Matching uses String.equals, so it is exact and case-sensitive. A stored "zh-rHK" marks that
    // row, but "zh-rhk" would mark no row, and no radio button would be checked.
    for (LanguageBeanM model : beanMList) {
      if (model.getShortName().equals(currentSelectLanguage)) {
        model.setSelected(true);
      }
    }
    return beanMList;
  }

  BaseQuickAdapter<LanguageBeanM, BaseViewHolder> adapter;

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    List<LanguageBeanM> temp = new ArrayList<>();
    final List<LanguageBeanM> data = adapter.getData();
    if (data.get(position).isSelected()) return;
    final int size = data.size();
    for (int i = 0; i < size; i++) {
      if (i == position) {
        data.get(i).setSelected(true);
      } else {
        data.get(i).setSelected(false);
      }
    }
    // 261: language changed event
    EventBus.getDefault().post(new EventCenter<String>(EventBusConst.CHANGE_LLANGUAGE,
        data.get(position).getShortName()));
    // The listener's adapter parameter is a raw type, so the element is cast back to
    // LanguageBeanM. It is the same object as data.get(position).
    HawkUtil.setCurrentLanguage(((LanguageBeanM) adapter.getData().get(position)).getShortName());
    LanguageUtil.applyLanguage(activity, data.get(position).getShortName());
    adapter.notifyDataSetChanged();
  }



  @Override
  public int getLayoutId() {
    return R.layout.activity_language;
  }

  @Override
  public void initListener() {

  }

  /**
   * These fields are non-private so LanguageActivity_ViewBinding can assign them. They are null
   * before binding and after unbind.
   */
  @BindView(R.id.view_top_status)
  public View view_top_status;
  @BindView(R.id.recyclerview)
  public RecyclerView recyclerview;
  @BindView(R.id.iv_back)
  public ImageView iv_back;

  /**
   * The binding class wires this to iv_back clicks. The iv_back case takes no action of its own.
   */
  @OnClick({R.id.iv_back})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        break;
    }
  }
}
