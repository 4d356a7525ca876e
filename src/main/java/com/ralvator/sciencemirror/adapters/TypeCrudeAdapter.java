/*
 * Shows a list of category names, drawing the one at currentPosition in white and the others in
 * the scroll colour. Tapping a name smoothly scrolls the attached RecyclerView to that row, but
 * does not change currentPosition. setCurrentPosition only stores the index, while refreshData
 * replaces the items and redraws. Item margins depend on orientation: 5 dp top and bottom in
 * portrait and 8 dp in landscape, with 2 dp on the sides in both.
 */
package com.ralvator.sciencemirror.adapters;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvator.library.bean.WorkViewBigBean;
import com.ralvator.library.utils.StringUtil;
import com.ralvator.sciencemirror.R;

import java.util.ArrayList;
import java.util.List;

public class TypeCrudeAdapter extends RecyclerView.Adapter<TypeCrudeAdapter.ViewHolder> {

    /**
     * A private copy: the constructor and refreshData copy the caller's items, so later changes to
     * the caller's list show only after refreshData.
     */
    private List<WorkViewBigBean> datas = new ArrayList<>();
    /**
     * Filled in when the adapter is attached; the row click handler relies on it.
     */
    private RecyclerView parentRecycler;

    private int currentPosition = 0;

    private Context context;

    public TypeCrudeAdapter(List<WorkViewBigBean> datas,Context context) {
        this.datas.clear();
        this.datas.addAll(datas);
        this.context=context;
    }
    /**
     * Does not redraw; rows show the new highlight only when they are next bound.
     */
    public void setCurrentPosition(int position){
        this.currentPosition=position;
    }

    public void refreshData(List<WorkViewBigBean> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
        // Redraws every row, which also applies any currentPosition set beforehand.
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.parentRecycler = recyclerView;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_type_crude_new, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TypeCrudeAdapter.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            holder.textView.setText(datas.get(position).getName());

            // The cast requires the name view to sit directly in a LinearLayout in
            // item_type_crude_new.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.textView.getLayoutParams();
            if (context.getResources().getConfiguration().orientation== Configuration.ORIENTATION_PORTRAIT){
                //竖屏
                int space= StringUtil.dp2px(5);
                int space_partent= StringUtil.dp2px(2);
                layoutParams.setMargins(space_partent,space,space_partent,space);
            }else {
                //横屏
                int space= StringUtil.dp2px(8);
                int space_partent= StringUtil.dp2px(2);
                layoutParams.setMargins(space_partent,space,space_partent,space);
            }

            // Example: with currentPosition 2, only row 2 is white and every other row uses the
            // scroll colour.
            if (position==currentPosition){
                holder.textView.setTextColor(context.getResources().getColor(R.color.white));
            }else {
                holder.textView.setTextColor(context.getResources().getColor(R.color.work_type_top_scroll_color));
            }
        }
    }

    @Override
    public int getItemCount() {
        return datas != null ? datas.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView textView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.type_name);
            itemView.findViewById(R.id.type_name).setOnClickListener(this);
        }

        /**
         * Uses the same colours as the bind highlight, so a row can be restyled directly without
         * rebinding.
         */
        public void showText(){
            textView.setTextColor(context.getResources().getColor(R.color.white));
        }

        public void hideText(){
            textView.setTextColor(context.getResources().getColor(R.color.work_type_top_scroll_color));
        }

        @Override
        public void onClick(View v) {
            // Only the clicked name view has this listener, and it scrolls without updating
            // currentPosition.
            parentRecycler.smoothScrollToPosition(getAdapterPosition());

        }
    }
}
