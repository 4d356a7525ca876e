/*
 * Renders placeholder cards for the health-knowledge list while real entries load. Nothing from
 * the bean is bound; each row only attaches the skin manager through data binding so the
 * placeholder follows the current theme.
 */
package com.ralvator.john.hummingbird.adapter40;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.databinding.ItemHealthKnowledgeBaseLoadingBinding;
import com.ralvator.john.hummingbird.dtos.HealthKnowledgeBaseBean;
import com.ralvator.library.skins.SkinManager;

public class HealthKnowledgeBaseLoadingAdapter extends BaseQuickAdapter<HealthKnowledgeBaseBean, BaseViewHolder> {
    public HealthKnowledgeBaseLoadingAdapter(Context mContext) {
        super(R.layout.item_health_knowledge_base_loading);
        this.mContext = mContext;
    }

    private String TAG = "HealthKnowledgeBaseLoadingAdapter";
    Context mContext;

    @Override
    public int getItemViewType(int position) {
        // Single view type equal to the layout id, so all placeholder rows recycle together.
        return R.layout.item_health_knowledge_base_loading;
    }

    @Override
    protected void convert(BaseViewHolder holder, HealthKnowledgeBaseBean value) {
        // Bound only when the root view carries the layout's generated data-binding tag.
        if ("layout/item_health_knowledge_base_loading_0".equals(holder.itemView.getTag())) {
            ItemHealthKnowledgeBaseLoadingBinding binding = ItemHealthKnowledgeBaseLoadingBinding.bind(holder.itemView);
            binding.setSkinManager(SkinManager.getInstance());
        }
    }
}
