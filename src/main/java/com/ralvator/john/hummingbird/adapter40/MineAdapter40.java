/*
 * Binds rows of the Mine page tool list: icon, label, unread badge and bottom divider, styled for
 * the current skin and for old-man mode. Each bind sets colors from SkinManager's styleType and
 * the badge state from topNumber again, so a recycled row does not keep the previous item's look.
 * Any exception while binding is caught and logged, which leaves the row partly bound instead of
 * failing the whole list. The counter dataNum goes up on every bind and goes back to zero only
 * through clearDataNum.
 */
package com.ralvator.john.hummingbird.adapter40;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.app.ActivityCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.dtos.MineServiceDto;
import com.ralvator.library.skins.SkinManager;
import com.ralvator.library.utils.DrawableUtils;
import com.ralvator.library.utils.HawkUtil;
import com.ralvator.library.utils.StringUtil;

/**
 * 我的页面工具的显示
 */
public class MineAdapter40 extends BaseQuickAdapter<MineServiceDto, BaseViewHolder> {
    Context context;

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public MineAdapter40(Context context) {
        super(R.layout.item_mine_tool_40);
        this.context = context;
    }

    private boolean isLastLineVisible = false;

    public MineAdapter40(Context context, boolean isLastLineVisible) {
        super(R.layout.item_mine_tool_40);
        this.isLastLineVisible = isLastLineVisible;
        this.context = context;
    }

    private String TAG = "MineAdapter40";


    @Override
    protected void convert(BaseViewHolder holder, MineServiceDto item) {
        try {
            // Counts bind calls rather than distinct items, since recycled rows are bound again.
            dataNum++;
            LinearLayout llMineTop = holder.getView(R.id.llMineTop);
            View viewBottomLine = holder.getView(R.id.viewBottomLine);

            TextView tv_content = holder.getView(R.id.tv_content);
            ImageView iv_arrow_right = holder.getView(R.id.iv_arrow_right);
            // A styleType of 1 selects the first palette and arrow icon; any other value uses the
            // gray palette and the other arrow.
            if (SkinManager.getInstance().currentTheme.get().styleType == 1) {
                viewBottomLine.setBackgroundColor(Color.parseColor("#111C405D"));
                tv_content.setTextColor(ActivityCompat.getColor(tv_content.getContext(), R.color.title_color));
                iv_arrow_right.setImageDrawable(AppCompatResources.getDrawable(iv_arrow_right.getContext(), R.drawable.mine_right_arrow));
            } else {
                viewBottomLine.setBackgroundColor(ActivityCompat.getColor(tv_content.getContext(), R.color.gray_f1_01));
                tv_content.setTextColor(ActivityCompat.getColor(tv_content.getContext(), R.color.gray_f1));
                iv_arrow_right.setImageDrawable(AppCompatResources.getDrawable(iv_arrow_right.getContext(), R.drawable.arrow_gray_right_for_mine_ultrax));
            }


            ImageView ivPicLeft = holder.getView(R.id.iv_pic_left);
            ivPicLeft.setImageResource(item.getServiceImg());

            holder.setText(R.id.tv_content, item.getServiceContent());
            TextView tvUnReadNum2 = holder.getView(R.id.tvUnReadNum2);
            View viewRedTip = holder.getView(R.id.viewRedTip);

            // Enlarges the label and badge text and makes the left icon 28dp square by editing its
            // existing layout params, which must be LinearLayout.LayoutParams for the cast to
            // succeed.
            if(HawkUtil.getOldManMode40() > 1.f)
            {
                tv_content.setTextSize(18.f);
                tvUnReadNum2.setTextSize(11.f);

                LinearLayout.LayoutParams linearLayout = (LinearLayout.LayoutParams) ivPicLeft.getLayoutParams();
                linearLayout.height = StringUtil.dp2px(28);
                linearLayout.width = StringUtil.dp2px(28);
            }

            // A positive topNumber shows the count in a badge with corner radius 9, e.g. 3 shows
            // "3" and hides the dot. A value of -1 shows only a small dot with radius 3.5, and 0
            // or any other negative value hides both.
            if (item.getTopNumber() > 0) {
                tvUnReadNum2.setVisibility(View.VISIBLE);
                tvUnReadNum2.setText(String.valueOf(item.getTopNumber()));
                tvUnReadNum2.setBackground(DrawableUtils.getShapeDrawable(Color.parseColor("#FF5A00"),
                        Color.WHITE, 0f, 9f));
                viewRedTip.setVisibility(View.GONE);
            } else if(item.getTopNumber() == -1) {
                // INVISIBLE keeps the badge's space in the row, while the dot uses GONE and takes
                // no space when hidden.
                tvUnReadNum2.setVisibility(View.INVISIBLE);
                viewRedTip.setBackground(DrawableUtils.getShapeDrawable(Color.parseColor("#FF5A00"),
                        Color.WHITE, 0f, 3.5f));
                viewRedTip.setVisibility(View.VISIBLE);
            }else{
                tvUnReadNum2.setVisibility(View.INVISIBLE);
                viewRedTip.setVisibility(View.GONE);
            }


            int i = holder.getAdapterPosition();
            int size = getData().size();
            // The divider follows the item's own lastOne flag, not its position in the list.
            if (item.isLastOne()) {
                viewBottomLine.setVisibility(View.GONE);
            } else {
                viewBottomLine.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){
            Log.e(TAG, e.getMessage());
        }
    }

    int dataNum = 0;

    /**
     * Resets the bind counter.
     */
    public void clearDataNum() {
        dataNum = 0;
    }
}
