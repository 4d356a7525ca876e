/*
 * Binds WorkAdjustBean items into one row of an adjustment scale, each row showing an optional
 * title, a number and a marker image. The item whose typeValue equals currentValue gets the "on"
 * marker and a white number. Items 0 and 10 keep a grey number, and the rest hide theirs. In
 * portrait the title, number and image stack vertically, and the image width is width divided by
 * the item count. In landscape they line up horizontally, with the order set by isLeftEar. setEar,
 * setCurrentValue and setWidthHeight only store values, so they take effect when rows are next
 * bound.
 */
package com.ralvator.sciencemirror.adapters;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvator.library.bean.WorkAdjustBean;
import com.ralvator.library.utils.StringUtil;
import com.ralvator.sciencemirror.R;

public class DetailAdjustAdapter extends BaseQuickAdapter<WorkAdjustBean, BaseViewHolder> {

    /**
     * Shown only on the row whose typeValue is 5; every other row hides it.
     */
    private String title;

    /**
     * 旋转后，父容器的宽度
     */
    int width = 1080;
    /**
     * 旋转后，父容器的高度
     */
    int height = 1920;

    private Context context;

    /**
     * Sizes in dp, converted with StringUtil.dp2px. LL_IMAGE_BOTTOM is the image's bottom margin
     * in portrait and its right or left margin in landscape.
     */
    private final int LL_IMAGE_HEIGHT=22;
    private final int LL_IMAGE_BOTTOM=9;
    /**
     * 是否是左耳
     *
     * true : 左耳
     * false : 右耳
     */
    private boolean isLeftEar = false;

    /**
     * 当前调整的数值
     */
    private int currentValue=0;

    /**
     * Keeps the default 1080 x 1920 parent size until setWidthHeight.
     */
    public DetailAdjustAdapter(int layoutResId,Context context,String title) {
        super(layoutResId);
        this.context=context;
        this.title=title;
    }

    /**
     * Lets the caller supply the parent size at once instead of calling setWidthHeight later.
     */
    public DetailAdjustAdapter(int layoutResId,Context context,String title,int width,int height) {
        super(layoutResId);
        this.context=context;
        this.title=title;
        this.width=width;
        this.height=height;
    }




    @Override
    protected void convert(BaseViewHolder helper, WorkAdjustBean item) {
        TextView tv_title=helper.getView(R.id.tv_title);
        TextView tv_number=helper.getView(R.id.tv_number);
        ImageView iv_adjust_type=helper.getView(R.id.iv_adjust_type);
        LinearLayout ll_image=helper.getView(R.id.ll_image);
        // INVISIBLE rather than GONE keeps the title's space, so the number and image sit at the
        // same offset in every row.
        if (item.getTypeValue()==5){
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        }else {
            tv_title.setVisibility(View.INVISIBLE);
        }
        //判断是当前正在调整的点
        if (item.getTypeValue()==currentValue){
            //显示数值
            tv_number.setVisibility(View.VISIBLE);
            //设置调整的数值
            tv_number.setText(""+item.getTypeValue());


            tv_number.setTextColor(context.getResources().getColor(R.color.white));
            iv_adjust_type.setImageDrawable(context.getResources().getDrawable(R.drawable.work_adjust_on));
        }else if (item.getTypeValue()==0||item.getTypeValue()==10){
            tv_number.setVisibility(View.VISIBLE);
            //设置调整的数值
            tv_number.setText(""+item.getTypeValue());

            tv_number.setTextColor(Color.parseColor("#4c4e5e"));
            iv_adjust_type.setImageDrawable(context.getResources().getDrawable(R.drawable.work_adjust_off));
        }else {
            // INVISIBLE keeps the number's space so rows stay aligned even without a label.
            tv_number.setVisibility(View.INVISIBLE);
            iv_adjust_type.setImageDrawable(context.getResources().getDrawable(R.drawable.work_adjust_off));
        }

        // These casts require the three views to sit directly in a RelativeLayout in the item
        // layout; another parent type would throw ClassCastException.
        RelativeLayout.LayoutParams llTypeTextParmas = (RelativeLayout.LayoutParams) tv_title.getLayoutParams();

        RelativeLayout.LayoutParams llTypeNumberParams = (RelativeLayout.LayoutParams) tv_number.getLayoutParams();

        RelativeLayout.LayoutParams llImageParams = (RelativeLayout.LayoutParams) ll_image.getLayoutParams();

        //竖屏
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            // The size check avoids dividing by zero when width is 0 or the list is empty.
            // Example: width 1080 with 12 items gives each image and title 90 px.
            if (width>0&&getData().size()>0) {
                //图片最大宽度
                int imgMaxWidth = width / getData().size();
                //图片宽度
                llImageParams.width =imgMaxWidth;
                //图片高度
                llImageParams.height =  StringUtil.dp2px(LL_IMAGE_HEIGHT);
                //文字部分的宽度
                llTypeTextParmas.width = imgMaxWidth;
                Log.e(TAG, "width: "+llImageParams.width );
            }
            // Recycled rows keep the rules set by their last bind, possibly in the other
            // orientation, so the old rules are removed before new ones are added.
            clearRules(llTypeTextParmas, llTypeNumberParams, llImageParams);
            llTypeTextParmas.addRule(RelativeLayout.CENTER_HORIZONTAL);
            llTypeNumberParams.addRule(RelativeLayout.BELOW, R.id.tv_title);
            llTypeNumberParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            llImageParams.addRule(RelativeLayout.BELOW, R.id.tv_number);
            llImageParams.setMargins(0,0,0, StringUtil.dp2px(LL_IMAGE_BOTTOM));

        }else if (context.getResources().getConfiguration().orientation== Configuration.ORIENTATION_LANDSCAPE){
            //横屏
            if (width>0&&getData().size()>0) {
                //图片最大高度
                int imgMaxHeight = width / getData().size();
                //图片高度
                llImageParams.height =imgMaxHeight;
                //图片宽度
                llImageParams.width =  StringUtil.dp2px(22);
                // In landscape the per-item share of width becomes the image height, while the
                // image width is a fixed 22 dp.
                Log.e(TAG, "width: "+llImageParams.width );
            }
            //判断是左耳还是右耳
            if (isLeftEar){
                // Left ear order is title, then number, then image from left to right, with the
                // margin on the image's right side.
                clearRules(llTypeTextParmas, llTypeNumberParams, llImageParams);
                llTypeTextParmas.addRule(RelativeLayout.CENTER_VERTICAL);
                llTypeNumberParams.addRule(RelativeLayout.RIGHT_OF, R.id.tv_title);
                llTypeNumberParams.addRule(RelativeLayout.CENTER_VERTICAL);
                llImageParams.addRule(RelativeLayout.RIGHT_OF, R.id.tv_number);
                llImageParams.setMargins(0, 0, StringUtil.dp2px(LL_IMAGE_BOTTOM), 0);
            }else {
                // Right ear mirrors it: the image has no position rule and stays at the left, the
                // number goes right of the image and the title right of the number, with the
                // margin on the image's left side.
                clearRules(llTypeTextParmas, llTypeNumberParams, llImageParams);
                llTypeTextParmas.addRule(RelativeLayout.CENTER_VERTICAL);
                llTypeTextParmas.addRule(RelativeLayout.RIGHT_OF, R.id.tv_number);
                llTypeNumberParams.addRule(RelativeLayout.RIGHT_OF, R.id.ll_image);
                llTypeNumberParams.addRule(RelativeLayout.CENTER_VERTICAL);
                llImageParams.setMargins( StringUtil.dp2px(LL_IMAGE_BOTTOM),0,0, 0);
            }
        }

    }
    /**
     * Only read in the landscape branch; portrait layout ignores it.
     */
    public void setEar(boolean isLeftEar){
        this.isLeftEar=isLeftEar;
    }

    /**
     * A row is highlighted when its typeValue equals this value; with the default 0, the 0 item
     * starts highlighted.
     */
    public void setCurrentValue(int value){
        this.currentValue=value;
    }
    public void setWidthHeight(int width,int height){
        this.width=width;
        this.height=height;
    }

    /**
     * Removes every rule convert can add in either orientation, so the next addRule calls start
     * from a known state.
     */
    private void clearRules(RelativeLayout.LayoutParams typeParams, RelativeLayout.LayoutParams viewParams, RelativeLayout.LayoutParams llLineParams) {
        typeParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
        typeParams.removeRule(RelativeLayout.CENTER_VERTICAL);
        typeParams.removeRule(RelativeLayout.RIGHT_OF);

        viewParams.removeRule(RelativeLayout.CENTER_VERTICAL);
        viewParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
        viewParams.removeRule(RelativeLayout.RIGHT_OF);
        viewParams.removeRule(RelativeLayout.LEFT_OF);
        viewParams.removeRule(RelativeLayout.BELOW);
        viewParams.removeRule(RelativeLayout.RIGHT_OF);
        viewParams.removeRule(RelativeLayout.LEFT_OF);

        llLineParams.removeRule(RelativeLayout.BELOW);
        llLineParams.removeRule(RelativeLayout.RIGHT_OF);
    }
}
