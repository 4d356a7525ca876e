/*
 * Drives drag-to-reorder for the song list. It chooses the allowed drag directions from the layout
 * manager and, while an item is dragged, moves entries in the SongsAdapter's backing list.
 * onSelectedChanged enlarges and highlights the held row and vibrates when a drag starts.
 * clearView undoes that styling, rebinds the whole adapter and records that a drag ended, which
 * callers read through getHasMoved. The swipe flags are always zero, so ItemTouchHelper never
 * swipes an item.
 */
package com.ralvator.john.hummingbird.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvator.john.hummingbird.R;
import com.ralvator.library.utils.StringUtil;

import java.util.Collections;

public class SongHelperCallback extends ItemTouchHelper.Callback {

    private Context context;
    private String TAG = SongHelperCallback.class.getSimpleName();
    int actionsTate = -1;
    private boolean hasMoved = false;
    public SongHelperCallback(Context context, SongsAdapter songsAdapter) {
        this.context = context;
        this.songsAdapter = songsAdapter;
    }
    private SongsAdapter songsAdapter;
    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        int dragFlags;
        // Grids may move in all four directions and lists only vertically; any other layout
        // manager gets no drag directions, so its items cannot be dragged.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        } else {
            dragFlags = 0;
        }
        // The second argument is the swipe flags, and zero turns swiping off.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {

        // Swaps one step at a time so every item between source and target shifts by one, which
        // gives a move rather than a two-item exchange. Example: dragging from 1 to 4 swaps (1,2),
        // (2,3), (3,4), so the dragged song ends at 4 and the former items 2..4 end at 1..3.
        if (viewHolder.getAdapterPosition() < target.getAdapterPosition()) {
            for (int i = viewHolder.getAdapterPosition(); i < target.getAdapterPosition(); i++) {
                Collections.swap(songsAdapter.getData(), i, i + 1);
            }
        } else {
            for (int i = viewHolder.getAdapterPosition(); i > target.getAdapterPosition(); i--) {
                Collections.swap(songsAdapter.getData(), i, i - 1);
            }

        }
        songsAdapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        // Returning true tells ItemTouchHelper the move was applied, so the drag continues from
        // the target position.
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

    }


    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        // Styling is applied only when a holder is picked up; the idle call, which passes a null
        // holder, is left to clearView to restore the row.
        if (viewHolder != null && actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            View llTop2 = viewHolder.itemView.findViewById(R.id.rl_top2);
            viewHolder.itemView.findViewById(R.id.rl_top).setBackground(context.getResources().getDrawable(R.drawable.music_selected_big_bg));
            viewHolder.itemView.findViewById(R.id.view_bottom_line).setVisibility(View.INVISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llTop2.getLayoutParams();
            // While held, the row grows to 90dp; clearView sets it back to 80dp.
            layoutParams.height = StringUtil.dp2px(90F);
            // 获取系统震动服务
            Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);//震动70毫秒
            vib.vibrate(70);
            actionsTate = actionState;
        }
        super.onSelectedChanged(viewHolder, actionState);

    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Reverses what onSelectedChanged applied: removes the highlight, returns rl_top2 to 80dp
        // and shows the bottom line again.
        View llTop2 = viewHolder.itemView.findViewById(R.id.rl_top2);
        viewHolder.itemView.findViewById(R.id.rl_top).setBackground(null);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llTop2.getLayoutParams();
        layoutParams.height = StringUtil.dp2px(80F);
        viewHolder.itemView.findViewById(R.id.view_bottom_line).setVisibility(View.VISIBLE);
        // Rebinds every row so the numbers and backgrounds drawn by SongsAdapter.convert are
        // redrawn after the reorder.
        songsAdapter.notifyDataSetChanged();
        // Becomes true at the end of any drag, and nothing in this class sets it back to false.
        hasMoved = true;

    }

    public boolean getHasMoved(){
        return hasMoved;
    }
}
