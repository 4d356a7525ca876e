/*
 * Shows a list of names held in a private copy of the caller's items, with each row's name view
 * scrolling the attached RecyclerView to that row when tapped. refreshData replaces the items but
 * does not redraw, so the caller must notify the adapter for the new names to appear. showText and
 * hideText set a row's name to black or grey directly.
 */
package com.ralvator.sciencemirror.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvator.library.bean.WorkViewSmallBean;
import com.ralvator.sciencemirror.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类适配器
 */
public class TypeDetailAdapter extends RecyclerView.Adapter<TypeDetailAdapter.ViewHolder> {

    /**
     * The constructor and refreshData copy the caller's items into this list, so the caller's
     * later changes do not affect it.
     */
    private List<WorkViewSmallBean> datas = new ArrayList<>();
    /**
     * Set when the adapter is attached; onClick scrolls through it.
     */
    private RecyclerView parentRecycler;

    public TypeDetailAdapter(List<WorkViewSmallBean> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
    }

    /**
     * A null or empty argument leaves the adapter with no rows, but nothing is redrawn until the
     * caller notifies the adapter.
     */
    public void refreshData(List<WorkViewSmallBean> datas) {
        this.datas.clear();
        if (datas!=null&&datas.size()>0){
            this.datas.addAll(datas);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.parentRecycler = recyclerView;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_type_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TypeDetailAdapter.ViewHolder holder, int position) {
        // Only the name is bound here; nothing in this method sets text colour, so a recycled row
        // keeps whatever colour it was last given.
        holder.type_name.setText(datas.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return datas != null ? datas.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView type_name;
        private ImageView iv_type;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            type_name = itemView.findViewById(R.id.type_name);
            iv_type = itemView.findViewById(R.id.iv_type);
            // The listener is on the name view only, so taps elsewhere in the row do not scroll.
            itemView.findViewById(R.id.type_name).setOnClickListener(this);
        }

        public void showText(){
            type_name.setTextColor(Color.parseColor("#000000"));
        }

        public void hideText(){
            type_name.setTextColor(Color.parseColor("#999999"));
        }

        @Override
        public void onClick(View v) {
            // Scrolls the parent list so the tapped row comes into view.
            parentRecycler.smoothScrollToPosition(getAdapterPosition());

        }
    }
}
