/*
 * Shows a help carousel that ignores taps outside it, with one page when the product type is "x0"
 * and three otherwise. A ViewPager tied to an indicator pages through entries rendered by
 * UseingHelpAdapter2. A page-change listener tracks currentItem and switches the button label
 * between next-step and okay. The button advances one page, and on the last page it passes this
 * dialog to TipDialogOnConfirm instead, leaving dismissal to the caller. The constructor runs
 * initView, initData and initListener in that order because each one uses fields set by the one
 * before.
 */
package com.ralvator.john.hummingbird.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.adapter.UseingHelpAdapter2;
import com.ralvator.library.dialog.CommonDialog;
import com.ralvator.library.utils.HawkUtil;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.ArrayList;
import java.util.List;

import com.welnonia.devicelibrary.utils.MyBoardUtils;

public class UseingHelpDialog extends CommonDialog {

    private UseingHelpAdapter2 adapter2;

    public ViewPager pager;
    public FixedIndicatorView guide_indicator;
    public TextView tv_next_page;
    public IndicatorViewPager indicatorViewPager;
    /**
     * Each empty entry stands for one page, so list.size() sets how far the button can advance.
     */
    List<JSONObject> list = new ArrayList<>();
    /**
     * Only onPageSelected updates this value. It starts at 0 to match the first page shown.
     */
    private int currentItem = 0;
    /**
     * This lets the anonymous listeners pass the dialog to onConfirm and reach its context.
     */
    CommonDialog commonDialog = this;
    private TipDialogOnConfirm tipDialogOnConfirm;


    public UseingHelpDialog(Context context, final TipDialogOnConfirm tipDialogOnConfirm) {
        super(context, R.style.dialog_theme_center_dispay, R.layout.activity_useing_help);
        this.tipDialogOnConfirm = tipDialogOnConfirm;
        setCanceledOnTouchOutside(false);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        try {
            pager = findViewByRootView(R.id.pager);
            guide_indicator = findViewByRootView(R.id.guide_indicator);
            tv_next_page = findViewByRootView(R.id.tv_next_page);
            tv_next_page.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With three pages, a tap on page 0 or 1 moves forward and a tap on page 2
                    // confirms. With one page, currentItem 0 equals size - 1, so the first tap
                    // confirms.
                    if (currentItem < list.size() - 1) {
                        indicatorViewPager.setCurrentItem(currentItem + 1, true);
                    } else if (currentItem == list.size() - 1) {
                        if (tipDialogOnConfirm!=null){
                            // The dialog is not dismissed here; the receiver gets it so it can
                            // close it.
                            tipDialogOnConfirm.onConfirm(commonDialog);
                        }
                    }
                }
            });

            findViewByRootView(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        } catch (Exception e) {

        }
    }

    private void initData(){
        // The product type comes from the stored current product id. It picks the page count and
        // is also handed to the adapter.
        String product = new MyBoardUtils().getProductType(HawkUtil.getCurrentProductId());

        if ("x0".equals(product)){
            for (int i = 0;i<1;i++){
                JSONObject data = new JSONObject();
                list.add(data);
            }
            if (tv_next_page!=null){
                // The single page is also the last, and the page-change listener is not attached
                // yet, so the okay label and hidden indicator are set here directly.
                tv_next_page.setText(commonDialog.getContext().getResources().getString(R.string.okay));
            }
            if (guide_indicator!=null){
                guide_indicator.setVisibility(View.INVISIBLE);
            }
        }else {
            for (int i = 0;i<3;i++){
                JSONObject data = new JSONObject();
                list.add(data);
            }
        }
        adapter2 = new UseingHelpAdapter2(getContext(), list,product);
        indicatorViewPager = new IndicatorViewPager(guide_indicator, pager);
        indicatorViewPager.setAdapter(adapter2);
    }

    private void initListener() {
        // This relies on pager from initView and adapter2 from initData.
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentItem = position;
                // For example, position 2 of 3 pages shows okay, while positions 0 and 1 show the
                // next-step label.
                if (position == adapter2.getCount() - 1) {
                    tv_next_page.setText(commonDialog.getContext().getResources()
                            .getString(R.string.okay));
                } else {
                    tv_next_page.setText(commonDialog.getContext().getResources()
                            .getString(R.string.guid_a2b2_next_step));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public interface TipDialogOnCancel{
        void onCancel(CommonDialog dialog);
    }

    /**
     * The final confirm hands over this dialog so the caller can decide when to dismiss it.
     */
    public interface TipDialogOnConfirm{
        void onConfirm(CommonDialog dialog);
    }

}
