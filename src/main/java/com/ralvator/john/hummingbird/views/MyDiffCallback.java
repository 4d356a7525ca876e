/*
 * DiffUtil callback that compares two lists of HealthKnowledgeBaseBean so a RecyclerView adapter
 * can apply minimal updates. Items are matched by id. Matched items count as unchanged only when
 * both title and cover image URL are equal, so edits to other fields are not reported as changes.
 */
package com.ralvator.john.hummingbird.views;

import androidx.recyclerview.widget.DiffUtil;

import com.ralvator.john.hummingbird.dtos.HealthKnowledgeBaseBean;

import java.util.List;

public class MyDiffCallback extends DiffUtil.Callback {
    private final List<HealthKnowledgeBaseBean> oldList;
    private final List<HealthKnowledgeBaseBean> newList;

    public MyDiffCallback(List<HealthKnowledgeBaseBean> oldList, List<HealthKnowledgeBaseBean> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        // A null list counts as empty, so the item comparisons below are only reached for lists
        // that have elements.
        return oldList == null ? 0 : oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList == null ? 0 : newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // 返回oldItemPosition位置的项是否和newItemPosition位置的项相同
        // 通常可以通过比较对象的唯一id来判断
        return oldList.get(oldItemPosition).getId() == newList.get(newItemPosition).getId();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        HealthKnowledgeBaseBean oldItem = oldList.get(oldItemPosition);
        HealthKnowledgeBaseBean newItem = newList.get(newItemPosition);
        boolean equals = false;
        //对比标题和封面图
        try {
            boolean titleEquals = oldItem.getTitle().equals(newItem.getTitle());
            boolean coverImageEquals = oldItem.getCoverImageUrl().equals(newItem.getCoverImageUrl());
            equals = titleEquals && coverImageEquals;
        } catch (Exception e) {

        }
        // 返回oldItemPosition位置的项是否和newItemPosition位置的项相同
        // 通常可以通过比较对象的各个属性来判断
        return equals;
    }


}
