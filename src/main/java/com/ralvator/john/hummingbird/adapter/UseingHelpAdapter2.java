/*
 * Feeds an indicator ViewPager with usage-help pages, each showing a bold title, a text from
 * string resources and an animated GIF. The page count comes from the list's size, but which pages
 * get built depends only on type and position. The types "ot" and "note" each define positions 0
 * to 2, and any other type defines only position 0. Every tab reuses one inflated indicator layout
 * with no per-tab data, and getItemPosition forces all pages to be rebuilt whenever the adapter is
 * notified.
 */
package com.ralvator.john.hummingbird.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.PagerAdapter;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ralvator.john.hummingbird.R;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.List;

public class UseingHelpAdapter2 extends IndicatorViewPager.IndicatorViewPagerAdapter {
    /**
     * Only the list's size is used, as the page count; its JSON contents are not read.
     */
    private List<JSONObject> list;
    LayoutInflater inflater;
    private Context context;
    private String productId = "";
    /**
     * Selects the set of pages; the constructor always replaces this default.
     */
    private String type="1";

    public UseingHelpAdapter2(Context context, List<JSONObject> list,String type) {
        this.list = list;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.type = type;

    }



    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // The tab view is inflated once and then reused as given; nothing in it changes with
        // position.
        if (convertView == null) {
            //这个View，其实就是Tab一个文字的textview
            convertView = inflater.inflate(R.layout.view_indicator, container, false);
        }
        return convertView;
    }

    @Override
    public View getViewForPage(int position, View convertView, ViewGroup container) {
        // Each handled position inflates a fresh page and ignores the recycled view. For a
        // position with no matching case, the incoming convertView is returned as it was passed
        // in.
        try {
            if("ot".equals(type)){
                switch (position){
                    case 0:
                        convertView = inflater.inflate(R.layout.item_r1_second, container, false);


                        TextView tv_title = convertView.findViewById(R.id.tv_title);
                        tv_title.getPaint().setFakeBoldText(true);
                        AppCompatTextView tvContent = convertView.findViewById(R.id.tv_content);
                        tvContent.setText(context.getResources().getString(R.string.notification_rotate_ear_spoon));
                        ImageView iv_gift = convertView.findViewById(R.id.iv_gift);
                        // The drawable is set directly so the page shows the image at once;
                        // startGif then loads the same resource through Glide as an animation,
                        // which takes over when it is ready.
                        iv_gift.setImageDrawable(context.getResources().getDrawable(R.drawable.main_o_first));
                        startGif(convertView, R.id.iv_gift, R.drawable.main_o_first);



                        break;
                    case 1:
                        convertView = inflater.inflate(R.layout.item_r1_second, container, false);


                        tv_title = convertView.findViewById(R.id.tv_title);
                        tv_title.getPaint().setFakeBoldText(true);
                        tvContent = convertView.findViewById(R.id.tv_content);
                        tvContent.setText(context.getResources().getString(R.string.notification_check_ear_spoon));
                         iv_gift = convertView.findViewById(R.id.iv_gift);
                        iv_gift.setImageDrawable(context.getResources().getDrawable(R.drawable.main_o_second));
                        startGif(convertView, R.id.iv_gift, R.drawable.main_o_second);



                        break;
                    case 2:
                        convertView = inflater.inflate(R.layout.item_r1_second, container, false);


                        tv_title = convertView.findViewById(R.id.tv_title);
                        tv_title.getPaint().setFakeBoldText(true);
                        tvContent = convertView.findViewById(R.id.tv_content);
                        // The third page of "ot" and of "note" uses the same text and image as the
                        // single page of any other type.
                        tvContent.setText(context.getResources().getString(R.string.notification_no_big_force));
                         iv_gift = convertView.findViewById(R.id.iv_gift);
                        iv_gift.setImageDrawable(context.getResources().getDrawable(R.drawable.main_x0));
                        startGif(convertView, R.id.iv_gift, R.drawable.main_x0);



                        break;
                }
            }
            else   if("note".equals(type)){
                    switch (position){
                        case 0:
                            convertView = inflater.inflate(R.layout.item_r1_second, container, false);


                            TextView tv_title = convertView.findViewById(R.id.tv_title);
                            tv_title.getPaint().setFakeBoldText(true);
                            AppCompatTextView tvContent = convertView.findViewById(R.id.tv_content);
                            tvContent.setText(context.getResources().getString(R.string.notification_gum_cover));
                            ImageView iv_gift = convertView.findViewById(R.id.iv_gift);
                            iv_gift.setImageDrawable(context.getResources().getDrawable(R.drawable.main_n_s_first));
                            startGif(convertView, R.id.iv_gift, R.drawable.main_n_s_first);



                            break;
                        case 1:
                            convertView = inflater.inflate(R.layout.item_r1_second, container, false);


                             tv_title = convertView.findViewById(R.id.tv_title);
                            tv_title.getPaint().setFakeBoldText(true);
                             tvContent = convertView.findViewById(R.id.tv_content);
                            tvContent.setText(context.getResources().getString(R.string.notification_for_lie));
                            iv_gift = convertView.findViewById(R.id.iv_gift);
                            iv_gift.setImageDrawable(context.getResources().getDrawable(R.drawable.main_n_s_second));
                            startGif(convertView, R.id.iv_gift, R.drawable.main_n_s_second);



                            break;
                        case 2:
                            convertView = inflater.inflate(R.layout.item_r1_second, container, false);


                            tv_title = convertView.findViewById(R.id.tv_title);
                            tv_title.getPaint().setFakeBoldText(true);
                            tvContent = convertView.findViewById(R.id.tv_content);
                            tvContent.setText(context.getResources().getString(R.string.notification_no_big_force));
                            iv_gift = convertView.findViewById(R.id.iv_gift);
                            iv_gift.setImageDrawable(context.getResources().getDrawable(R.drawable.main_x0));
                            startGif(convertView, R.id.iv_gift, R.drawable.main_x0);



                            break;
                    }
                }else{

                // Any other type gets only position 0. If the list holds more items than that, the
                // later positions match no case and return convertView unchanged.
                switch (position){
                    case 0:
                        convertView = inflater.inflate(R.layout.item_r1_second, container, false);


                        TextView tv_title = convertView.findViewById(R.id.tv_title);
                        tv_title.getPaint().setFakeBoldText(true);
                        AppCompatTextView tvContent = convertView.findViewById(R.id.tv_content);
                        tvContent.setText(context.getResources().getString(R.string.notification_no_big_force));
                        ImageView iv_gift = convertView.findViewById(R.id.iv_gift);
                        iv_gift.setImageDrawable(context.getResources().getDrawable(R.drawable.main_x0));
                        startGif(convertView, R.id.iv_gift, R.drawable.main_x0);

                        break;

                }
            }
        }catch (Exception e){
            // Errors are swallowed, and whatever view was built up to that point is still
            // returned.
            ;
        }
        return convertView;
    }

    /**
     * Decodes the given resource as a GIF, caching the decoded resource on disk, and shows it in
     * the view with id imgView inside convertView.
     */
    private void startGif(View convertView, int imgView, int image) {
        ImageView iv_0 = convertView.findViewById(imgView);
        Glide.with(context).asGif().load(image).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(iv_0);
    }

    /**
     * Returning POSITION_NONE makes the pager treat every page as changed, so notifyDataSetChanged
     * rebuilds all pages instead of keeping the old views.
     */
    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }
}
