/*
 * Lists video series from JSON objects. Each row shows a cover image sized to the screen width by
 * 250 dp, a bold "videoTitle" and a caption built from a string resource and "equipmentModel".
 * Tapping a row opens ProductVideoListActivity with that row's "id" and "equipmentModel".
 * Exceptions in both the click and the bind paths are caught and logged.
 */
package com.ralvator.john.hummingbird.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.activityvideos.ProductVideoListActivity;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.utils.StringUtil;
import com.ralvator.library.views.RoundImageView;

public class ProductVideoAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {


    BaseActivity activity;
    private int ITEM_WIDTH = 1000;
    private String TAG = ProductVideoAdapter.class.getSimpleName();

    public ProductVideoAdapter(BaseActivity activity) {
        super(R.layout.item_video_search);
        this.activity = activity;
        // The default width is always replaced by the screen width known when the adapter is
        // created; later changes to widthSc are not picked up.
        ITEM_WIDTH = BaseActivity.widthSc;

        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // The row is read from the adapter's current data at click time, by the
                    // clicked position.
                    JSONObject jsonObject = (JSONObject) adapter.getData().get(position);
                    if (jsonObject != null) {
                        String id = String.valueOf(jsonObject.getInteger("id"));
                        String equipmentModel = jsonObject.getString("equipmentModel");
                        if (!TextUtils.isEmpty(id)) {
                            // Nothing opens when the adapter was created with a null activity.
                            if (null != activity) ProductVideoListActivity.open(activity, id, equipmentModel);
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "onItemClick failed", e);
                }


            }
        });
    }

    @Override
    protected void convert(final BaseViewHolder helper, final JSONObject data) {
        Log.e(TAG, "diyige ");
        try {
            // All binding below runs only when this image view exists, so the title and caption
            // are skipped without it.
            RoundImageView roundImageView = helper.getView(R.id.roundImageView);
            if (roundImageView != null) {
                String picUrl = data.getString("videoPicture");
                // Without a picture URL no load starts, and the view is cleared.
                if (!TextUtils.isEmpty(picUrl)) {
                    // The height is 250 dp converted to pixels, so the decoded size follows screen
                    // density.
                    Glide.with(activity).asBitmap().apply(new RequestOptions().override(ITEM_WIDTH, StringUtil.dp2px(250))).load(picUrl).into(roundImageView);
                } else {
                    // Clearing cancels any load still pending from a recycled row, so an older
                    // image can't land here later.
                    Glide.with(activity).clear(roundImageView);
                    roundImageView.setImageDrawable(null);
                }
                TextView textView = helper.getView(R.id.tv_type_series);

                if (textView != null) {
                    // Fake bold is set on every bind because recycled views can come from any row.
                    textView.getPaint().setFakeBoldText(true);
                    String name = data.getString("videoTitle");
                    textView.setText(name);
                }
                // The resource is a format string that takes "equipmentModel" as its argument, and
                // the result fills tv_to_video.
                String msg = activity.getResources().getString(R.string.video_about_series);
                if (!TextUtils.isEmpty(msg)) {
                    String typename = data.getString("equipmentModel");
                    msg = String.format(msg, typename);
                    helper.setText(R.id.tv_to_video, msg);
                }
            }
        }
        catch (Exception e){ Log.e(TAG, "convert failed", e); }

    }
}
