/*
 * Shows work mode names as tappable text labels in a RecyclerView. The label whose index the
 * subclass returns from getCurrentPosition is white, and the others take the scroll tint. Tapping
 * a label smooth-scrolls the attached RecyclerView to that label. refreshAngle stores a rotation
 * angle and rebinds every row. At angle zero the labels are upright and wrap their content. At any
 * other angle they are rotated only when GenerateWorkData reports that the current language needs
 * it. The constructor copies the caller's list, so later changes to that list do not reach the
 * adapter.
 */
package com.ralvator.sciencemirror.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvator.library.bean.GenerateWorkData;
import com.ralvator.library.bean.WorkModeBean;
import com.ralvator.sciencemirror.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件说明:作品分类顶部适配器
 */

public abstract class WorkTopAdapter extends RecyclerView.Adapter<WorkTopAdapter.ViewHolder> {

    private String TAG = WorkTopAdapter.class.getSimpleName();

    /**
     * Filled once by addAll in the constructor. getDatas returns this same list, so edits made
     * through it change what is shown after the adapter is notified.
     */
    private List<WorkModeBean> datas = new ArrayList<>();

    private Context context;

    /**
     * Read from the language string resource at construction and passed, with angle, to
     * isNeedAddLineBread on every bind.
     */
    private String language = "";

    /**
     * Degrees passed to setRotation; zero selects the upright layout in onBindViewHolder.
     */
    private int angle = 0 ;

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView type_name;

        public ViewHolder(View itemView) {
            super(itemView);
            type_name = itemView.findViewById(R.id.type_name);
            // The listener is on the label, not the whole row, so taps on the row outside the
            // label do nothing.
            itemView.findViewById(R.id.type_name).setOnClickListener(this);
        }

        public void showText(int i) {
            type_name.setTextColor(context.getResources().getColor(R.color.white));
        }

        public void hideText(int i) {
            type_name.setTextColor(context.getResources().getColor(R.color.work_type_top_scroll_color));
        }

        @Override
        public void onClick(View v) {
            // parentRecycler is set in onAttachedToRecyclerView; getAdapterPosition gives the
            // row's current place in the data.
            parentRecycler.smoothScrollToPosition(getAdapterPosition());
        }
    }

    //用于刷新角度状态
    public void refreshAngle(int angle){
        this.angle = angle;
        // A full rebind is needed because the angle changes the rotation, width and padding of
        // every label, not of one row.
        notifyDataSetChanged();
    }

    private RecyclerView parentRecycler;

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        parentRecycler = recyclerView;
    }

    public WorkTopAdapter(List<WorkModeBean> datas, Context context) {
        this.datas.addAll(datas);
        language = context.getResources().getString(R.string.language);
        this.context = context;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_type_crude, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        try {
            if (holder == null) return;

            if (!(holder instanceof ViewHolder)) return;



            TextView textView = holder.type_name;
            textView.setText(datas.get(position).getModeName());

            // Read again on each bind, so after the current position changes the adapter must be
            // notified before the highlight moves.
            int index = getCurrentPosition();
            if(index == position){
                holder.showText(position);
            }else{
                holder.hideText(position);
            }

            if (angle == 0) {
                textView.setRotation(0);
                // Resets the label to upright, wrap-content width and 8dp padding, undoing any
                // rotated layout that a recycled holder kept from an earlier angle.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
                layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                textView.setLayoutParams(layoutParams);
                textView.setText(datas.get(position).getModeName());
                textView.setPadding(dp2px(8), dp2px(8), dp2px(8), dp2px(8));
            } else {
                // When this is false for a nonzero angle, nothing below runs, and the label keeps
                // the rotation, width and padding it already had.
                boolean isNeedAdd = GenerateWorkData.isNeedAddLineBread(language, angle);
                if (isNeedAdd) {
                    textView.setRotation(angle);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
                    // This width is in raw pixels and is not passed through dp2px.
                    layoutParams.width = 43;

                    textView.setLayoutParams(layoutParams);
                    textView.setText(datas.get(position).getModeName());
                    textView.setPadding(0, dp2px(4), 0, dp2px(4));

                }
            }
        } catch (Exception e) {
        }
    }

    public abstract int getCurrentPosition();


    @Override
    public int getItemCount() {
        return datas != null ? datas.size() : 0;
    }

    public List<WorkModeBean> getDatas() {
        return datas;
    }


    /**
     * Converts dp to pixels using the system display density and truncates the result: 8dp at
     * density 1.5 gives 12, and 4dp at density 2.625 gives 10.5, which truncates to 10.
     */
    private int dp2px(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density);
    }

}
