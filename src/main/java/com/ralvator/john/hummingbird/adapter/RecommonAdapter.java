/*
 * Binds SongList playlists into rows that show a cover loaded through GlideUtil, the list name and
 * its tags joined into one line. The type passed at construction decides which spacer view each
 * row shows.
 */
package com.ralvator.john.hummingbird.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvator.john.hummingbird.R;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.utils.GlideUtil;
import com.ralvator.library.views.RoundImageView;
import com.rich.homeplatformlibrary.bean.SongList;

public class RecommonAdapter extends BaseQuickAdapter<SongList, BaseViewHolder> {


    private BaseActivity activity;
    private int type = 1;

    public RecommonAdapter(BaseActivity activity, int type) {
        super(R.layout.item_music_recommon);
        this.activity = activity;
        this.type = type;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final SongList item) {

        // Type 1 shows the bottom spacer and any other value shows the top one. Neither spacer is
        // hidden here, so the other keeps its layout default.
        if (type == 1) {
            helper.getView(R.id.view_space_bottom).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.view_space_top).setVisibility(View.VISIBLE);
        }
        RoundImageView iv_play = helper.getView(R.id.ri_song_pic);
        GlideUtil.loadPicture(item.getPic(), iv_play);
        helper.setText(R.id.tv_song_name, item.getSonglistName());
        //拼接标签
        StringBuilder customSB = new StringBuilder();
        // Tags are appended with no separator: ["Pop", "Rock"] shows "PopRock". A null tag list
        // leaves the owner text empty.
        if (item.getTag() != null) {

            for (String name : item.getTag()) {
                customSB.append(name);
            }
        }
        helper.setText(R.id.tv_song_owner, customSB.toString());
    }
}
