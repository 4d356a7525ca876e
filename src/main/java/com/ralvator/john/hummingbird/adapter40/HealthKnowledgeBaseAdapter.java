/*
 * Binds health-knowledge entries into cards with a title, a play icon for videos, and a cover
 * image loaded with Glide from the picture server. The constructor reads two settings once. The
 * old-man mode scale from Hawk enlarges titles when it is above 1.0, and the screen width from
 * MainActivityScience sizes animated GIF covers to half of the usable width. Tapping a card opens
 * the entry's web page in BaseWebActivity, choosing the article or video route by the entry type.
 * A nested Glide transformation can draw a bitmap centered inside rounded corners.
 */
package com.ralvator.john.hummingbird.adapter40;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.activity.BaseWebActivity;
import com.ralvator.john.hummingbird.activity.MainActivityScience;
import com.ralvator.john.hummingbird.databinding.ItemHealthKnowledgeBaseBinding;
import com.ralvator.john.hummingbird.dtos.HealthKnowledgeBaseBean;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.http2.Httpbuild2;
import com.ralvator.library.skins.SkinManager;
import com.ralvator.library.utils.HawkUtil;
import com.ralvator.library.utils.StringUtil;

import java.security.MessageDigest;

public class HealthKnowledgeBaseAdapter extends BaseQuickAdapter<HealthKnowledgeBaseBean, BaseViewHolder> {
    public HealthKnowledgeBaseAdapter(Context mContext) {
        super(R.layout.item_health_knowledge_base);
        this.mContext = mContext;

        // Read only at construction, so a mode change after the adapter is built is not reflected.
        if (HawkUtil.getOldManMode40() > 1.0f) {
            isOldStyle = true;
        }

        if (MainActivityScience.widthSc > 0) {
            // Subtracts 44dp and halves the rest; e.g. widthSc 1080 with dp2px(44) = 132 gives
            // (1080 - 132) / 2 = 474 px.
            itemWidth = (MainActivityScience.widthSc - StringUtil.dp2px(44)) / 2;
        }
    }

    private String TAG = "HealthKnowledgeBaseAdapter";
    Context mContext;
    boolean isOldStyle = false;
    /**
     * Pixel fallback kept when the screen width is not yet known (widthSc of 0 or below).
     */
    int itemWidth = 300;

    @Override
    public int getItemViewType(int position) {
        // Every row shares a single view type, the layout id.
        return R.layout.item_health_knowledge_base;
    }

    @Override
    protected void convert(BaseViewHolder holder, HealthKnowledgeBaseBean value) {
        // Data binding is attached only when the root carries the layout's generated binding tag;
        // the skin manager then drives the themed values in the layout.
        if ("layout/item_health_knowledge_base_0".equals(holder.itemView.getTag())) {
            ItemHealthKnowledgeBaseBinding binding = ItemHealthKnowledgeBaseBinding.bind(holder.itemView);
            binding.setSkinManager(SkinManager.getInstance());
        }

        holder.setText(R.id.tvTitle, value.getTitle());
        if (isOldStyle) {
            ((TextView) holder.getView(R.id.tvTitle)).setTextSize(17.f);
        }
        // Type 1 marks a video entry, so the play icon shows only for it.
        holder.setVisible(R.id.ivPlay, value.getType() == 1);
        ImageView ivIcon = holder.getView(R.id.ivImg);
        // Only GIF covers get a size override; override with one value decodes them to an
        // itemWidth square, while other covers use Glide's default sizing.
        if (value.getCoverImageUrl().endsWith(".gif")) {
            Glide.with(mContext).asGif().load(Httpbuild2.getPictureUrl() + "/" + value.getCoverImageUrl())
                    .apply(new RequestOptions().override(itemWidth)).into(ivIcon);
        } else {
            Glide.with(mContext).load(Httpbuild2.getPictureUrl() + "/" + value.getCoverImageUrl())
                    .into(ivIcon);
        }
        // Rebuilt on every bind so a recycled view opens the current item; type 0 takes the
        // article route and any other type the video route. mContext must be a BaseActivity or the
        // cast fails on click.
        holder.itemView.setOnClickListener(v -> {
            if (value.getType() == 0) {
                String webUrl = Httpbuild2.getWebBaseUrl() + "#/pages/knowledge/details?id=" + value.getId();
                Log.e("LHF", webUrl);
                BaseWebActivity.open((BaseActivity) mContext, webUrl);
            } else {
                String webUrl = Httpbuild2.getWebBaseUrl() + "#/pages/knowledge/detailsVideo?id=" + value.getId();
                Log.e("LHF", webUrl);
                BaseWebActivity.open((BaseActivity) mContext, webUrl);
            }

        });
    }

    /**
     * Center-crops, then rounds the corners with a 16dp radius, in that order.
     */
    Transformation<Bitmap> transformation = new MultiTransformation<Bitmap>(
            new CenterCrop(),
            new RoundedCorners(StringUtil.dp2px(16))
    );

    /**
     * Draws the source bitmap centered in the requested output size and clipped to a rounded
     * rectangle of the given radius.
     */
    class CenterRoundedCorners extends BitmapTransformation {
        private final int radius;

        public CenterRoundedCorners(int radius) {
            this.radius = radius;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform,
                                   int outWidth, int outHeight) {
            Bitmap result = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888);
            result.setHasAlpha(true);

            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

            // 1. 计算图片偏移量（使图片居中）
            float dx = (outWidth - toTransform.getWidth()) / 2f;
            // E.g. output 200x200 and source 300x100 give dx = -50 and dy = 50, so the source is
            // shifted left 50 and down 50 to center it.
            float dy = (outHeight - toTransform.getHeight()) / 2f;

            // 2. 将画布坐标系平移到图片中心
            canvas.translate(dx, dy);

            // 3. 在居中后的坐标系中绘制圆角矩形
            RectF rect = new RectF(
                    -dx,  // left = 0
                    -dy,  // top = 0
                    outWidth - dx,
                    outHeight - dy
            );
            // After the translate, the rect (-dx, -dy, outWidth - dx, outHeight - dy) covers
            // exactly the output bitmap. The shader paints the source centered, so a larger source
            // is cropped at its edges and a smaller one has its edge pixels stretched by CLAMP.
            canvas.drawRoundRect(rect, radius, radius, paint);

            return result;
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
            // The radius is part of the cache key, so results with different radii are cached
            // separately.
            messageDigest.update(("center_rounded_" + radius).getBytes());
        }
    }
}
