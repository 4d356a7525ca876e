/*
 * Feeds a sectioned RecyclerView of video thumbnails from one flat list of beans. Titles mark
 * where each section starts, and positionTag values serve as adapter positions for selection
 * refreshes. The section count comes from the number of type "3" beans, while getGroupData rescans
 * the whole list on every call to rebuild title runs, so binding, headers and long presses all
 * derive groups from the current list. Selection lives in the beans themselves: taps in selectable
 * mode, long presses, range calls and setSelected flip a bean's flag and notify the adapter, and
 * only type "1" and "2" beans are tallied as selectable media. Theme styleType 1 picks one set of
 * colors and drawables, and any other value picks the alternate set.
 */
package com.ralvator.john.hummingbird.adapter40;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ralvator.john.hummingbird.R;
import com.ralvator.library.adapters.HeaderViewHolder;
import com.ralvator.library.adapters.SimpleSectionedAdapter;
import com.ralvator.library.skins.SkinManager;
import com.ralvator.library.views.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class VideoSectionedAdapter40 extends SimpleSectionedAdapter<VideoSectionedAdapter40.MyItemViewHolder> {
    private String TAG = "VideoSectionedAdapter40";
    private Context context;
    /**
     * Edge length in pixels, used for both width and height of the bitmap requested in loadPic.
     */
    private int ITEM_WIDTH = 500;
    public OnItemClickListener onItemClickListener;
    /**
     * When true, item checkboxes are shown and a tap toggles selection; switching it off clears
     * every bean's selected flag.
     */
    private boolean isSelectAbleMode = false;
    /**
     * Adapter-owned list filled by the constructor with the caller's elements, so later adds or
     * removals on the caller's list do not reach it, though the bean objects themselves are
     * shared.
     */
    List<PhotoStemBean40> beans = new ArrayList<PhotoStemBean40>();
    /**
     * Count of type "1" and "2" beans, refreshed only as a side effect of getSelectedNum.
     */
    int totalNum = 0;
    public VideoSectionedAdapter40(Context context, List<PhotoStemBean40> beans) {
        this.beans.addAll(beans);
        this.context = context;
    }

    public boolean getIsSelectAbleMode() {
        return isSelectAbleMode;
    }
    /**
     * Returns the internal list itself, so a caller that changes it changes what the adapter
     * shows.
     */
    public List<PhotoStemBean40> getBeans(){
        return this.beans;
    }
    /**
     * Keeps beans with a non-empty title, in list order.
     */
    public List<PhotoStemBean40> getPhotoStemBeans(){
        List<PhotoStemBean40> beans = new ArrayList<>();
        for(int i = 0;i < this.beans.size(); i++){
            if(!TextUtils.isEmpty(this.beans.get(i).getTitle())){
                beans.add(this.beans.get(i));
            }
        }
        return beans;
    }
    /**
     * Keeps beans with a non-empty url, in list order.
     */
    public List<PhotoStemBean40> getPhotoStemRealData(){
        List<PhotoStemBean40> beans = new ArrayList<>();
        for(PhotoStemBean40 photoStemBean40 : this.beans){
            if(!TextUtils.isEmpty(photoStemBean40.getUrl())){
                beans.add(photoStemBean40);
            }
        }
        return beans;
    }


    /**
     * Counts type "3" beans; this is the section count, computed separately from how getGroupData
     * splits runs by title.
     */
    public int getGroupCount() {
        int flag = 0;
        for (int i = 0; i < beans.size(); i++) {
            if ("3".equals(beans.get(i).getType())) {
                flag = flag + 1;
            }
        }
        return flag;
    }

    public void setSelectAbleMode(boolean selectAbleMode) {
        isSelectAbleMode = selectAbleMode;
        // Leaving the mode unselects everything, and the full refresh hides or shows the checkbox
        // on every bound item.
        if (!selectAbleMode) {
            for (PhotoStemBean40 bean : beans) {
                bean.setSelected(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    protected int getSectionCount() {
        return getGroupCount();
    }

    @Override
    protected int getItemCountForSection(int i) {
        // Rebuilds all groups just to read one section's size, so each call is linear in the list
        // length.
        return getGroupData(i).getList().size();
    }

    /**
     * Walks the list once, collecting consecutive beans whose title equals the current run title;
     * the bean that starts a run only sets the title and is never added as a child. A run is
     * emitted when a different title appears and it has children, and a childless run is dropped.
     * Example: titles A,A,A,B,B collect indexes 1 and 2 under A, emit A at index 3, then finish
     * with B collecting index 4. An out-of-range position, or an exception such as a null title,
     * yields an empty, untitled group.
     */
    public PhotosExpandableBean40 getGroupData(int groupPosition) {
        List<PhotosExpandableBean40> photoList = new ArrayList<>();
        try {
            List<PhotoStemBean40> photoListChild = new ArrayList<>();
            String str = "";
            for (int i = 0; i < beans.size(); i++) {
                PhotoStemBean40 entity = beans.get(i);
                if (TextUtils.isEmpty(str)) {
                    str = entity.getTitle();
                } else if (entity.getTitle().equals(str)) {
                    photoListChild.add(entity);
                } else if (photoListChild.size() > 0) {
                    photoList.add(new PhotosExpandableBean40(str, photoListChild));
                    photoListChild.clear();
                    str = entity.getTitle();
                } else {
                    str = entity.getTitle();
                }
            }
            // The last run is appended even with no children, so a trailing title-only bean still
            // produces a group.
            photoList.add(new PhotosExpandableBean40(str, photoListChild));
            if (photoList.size() > groupPosition) {
                return photoList.get(groupPosition);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return new PhotosExpandableBean40("",new ArrayList<>());
    }

    @Override
    protected MyItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_video, parent, false);
        return new MyItemViewHolder(v);
    }

    @Override
    protected void onBindItemViewHolder(MyItemViewHolder holder, int section, int position) {
        final PhotoStemBean40 item;
        try {
            // Section and position are resolved through a fresh grouping; a bad index throws, and
            // the catch below skips binding.
            item = getGroupData(section).getList().get(position);
            if (item == null) {
                return;
            }
            // Theme styleType 1 gets the main background color, any other style black.
            holder.ll_top.setBackgroundColor(ActivityCompat.getColor(SkinManager.getInstance().currentTheme.get().styleType == 1 ? holder.ll_top.getContext() : holder.ll_top.getContext(), SkinManager.getInstance().currentTheme.get().styleType == 1 ? R.color.main_bg : R.color.black));

        } catch (Exception e) {
            Log.e(TAG, "onBindItemViewHolder" + e.getMessage());
            return;
        }
        // Any failure from here on is swallowed, leaving the holder only partly bound.
        try {
            Glide.with(context).load(item.getUrl()).into(holder.iv_round_image);
            Drawable drawable = SkinManager.getInstance().currentTheme.get().styleType == 1 ? ActivityCompat.getDrawable(holder.ll_top.getContext(),R.drawable.selector_work_photos) : ActivityCompat.getDrawable(holder.ll_top.getContext(),R.drawable.selector_work_photos_ultrax);
            holder.checkBox.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            Drawable playDrawable = SkinManager.getInstance().currentTheme.get().styleType == 1 ? ActivityCompat.getDrawable(holder.ll_top.getContext(),R.drawable.photo_play_btn) : ActivityCompat.getDrawable(holder.ll_top.getContext(),R.drawable.photo_play_btn_ultrax);
            holder.iv_video_play.setImageDrawable(playDrawable);
            if (isSelectAbleMode) {
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.checkBox.setChecked(item.isSelected());
            } else {
                holder.checkBox.setVisibility(View.GONE);
            }

            // Selected items are dimmed to 60% opacity even outside selectable mode, since a long
            // press can select items there too.
            if (item.isSelected()) {
                holder.iv_round_image.setAlpha(0.6f);
            } else {
                holder.iv_round_image.setAlpha(1f);
            }
            // Listeners are reattached on every bind so the captured item, section and position
            // match the current data when a holder is recycled.
            holder.iv_round_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clicklistener(item, section, position);
                }
            });
            holder.iv_round_image.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    longClickListener(section, position);
                    // Returning true consumes the long press, so the click listener does not also
                    // fire for it.
                    return true;
                }
            });
        } catch (Exception ignore) {
        }

    }

    /**
     * Looks up the bean by the tapped bean's positionTag, stores the negation of the tapped bean's
     * flag and refreshes that tag as an adapter position; outside selectable mode only the
     * listener is notified.
     */
    private void clicklistener(PhotoStemBean40 selectPhoto, int section, int position) {
        if (isSelectAbleMode) {
            int flag = selectPhoto.getPositionTag();
            getItem(flag).setSelected(!selectPhoto.isSelected());
            notifyItemChanged(flag);
        }
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(section, position);
        }
    }


    /**
     * Toggles selection whether or not selectable mode is on, after re-resolving the bean from
     * section and position, then reports the long press.
     */
    private void longClickListener(int section, int position) {
        PhotoStemBean40 selectPhoto = getGroupData(section).getList().get(position);
        PhotoStemBean40 photoItem = getItem(selectPhoto.getPositionTag());
        if (photoItem != null) {
            photoItem.setSelected(!photoItem.isSelected());
            notifyItemChanged(selectPhoto.getPositionTag());
        }
        if (onItemClickListener != null) {
            onItemClickListener.onItemLongClick(section, position);
        }
    }

    @Override
    protected String getSectionHeaderTitle(int section) {
        return getGroupData(section).getTitle();
    }

    @Override
    protected void onBindSectionHeaderViewHolder(HeaderViewHolder holder, int section) {
        holder.render(getSectionHeaderTitle(section));
        TextView holderTV = holder.itemView.findViewById(getTitleTextID());
        // Header text uses the suppert_color color in theme style 1 and gray_f1 otherwise.
        holderTV.setTextColor(ActivityCompat.getColor(SkinManager.getInstance().currentTheme.get().styleType == 1 ? holderTV.getContext() : holderTV.getContext(), SkinManager.getInstance().currentTheme.get().styleType == 1 ? R.color.suppert_color : R.color.gray_f1));
    }

    /**
     * Indexes directly into the list and notifies at that same index, unlike the tag-based methods
     * below.
     */
    public void setSelected(int position, boolean selected) {
        boolean isSelected = beans.get(position).isSelected();
        beans.get(position).setSelected(selected);

        notifyItemChanged(position);
    }

    /**
     * 选中状态改变
     *
     * @param start      开始位置索引
     */
    public void selectRangeChange(int start, int end, boolean isSelected) {
        // start and end are inclusive positionTags checked against the list size, so end must be
        // below it; a start after end changes nothing. Example: 2 to 4 with true selects the beans
        // tagged 2, 3 and 4.
        if (start < 0 || end >= beans.size()) {
            return;
        }
        if (isSelected) {
            dataSelect(start, end);
        } else {
            dataUnselect(start, end);
        }
    }

    public int getTotalNum(){
        return totalNum;
    }
    /**
     * Recounts on each call: totalNum becomes the number of type "1" or "2" beans and the return
     * value how many of those are selected. Example: types 3,1,2,1 with the last two selected give
     * totalNum 3 and return 2. An empty list returns 0 and leaves totalNum at its previous value.
     */
    public int getSelectedNum() {
        if (beans.isEmpty()) {
            return 0;
        }
        int selectedIndex = 0;
        totalNum = 0;
        for (PhotoStemBean40 data : beans) {
            if ("1".equals(data.getType()) || "2".equals(data.getType())) {
                totalNum += 1;
            } else {
                continue;
            }
            if (data.isSelected()) {
                selectedIndex += 1;
            }
        }
        return selectedIndex;
    }


    /**
     * 设置区间选中
     */
    private void dataSelect(int start, int end) {
        // Stops at the first tag with no matching bean, so tags after a gap are not processed;
        // only beans whose flag actually changes are refreshed.
        for (int i = start; i <= end; i++) {
            PhotoStemBean40 data = getItem(i);
            if (data != null) {
                if (!data.isSelected()) {
                    data.setSelected(true);
                    int flag = data.getPositionTag();
                    Log.e(TAG, "dataSelect:" + i + ",flag:" + data.getPositionTag());
                    notifyItemChanged(flag);
                }

            } else {
                return;
            }
        }
    }

    /**
     * 区间取消选中
     */
    private void dataUnselect(int start, int end) {
        // Follows the same gap rule as dataSelect, refreshing only beans that were selected.
        for (int i = start; i <= end; i++) {
            PhotoStemBean40 data = getItem(i);
            if (data != null) {
                if (data.isSelected()) {
                    data.setSelected(false);
                    notifyItemChanged(data.getPositionTag());
                }
            } else {
                return;
            }
        }
    }

    /**
     * Linear search returning the first bean whose positionTag equals pos, or null when none does.
     */
    public PhotoStemBean40 getItem(int pos) {
        for (int i = 0; i < beans.size(); i++) {
            if (beans.get(i).getPositionTag() == pos) {
                return beans.get(i);
            }
        }
        return null;
    }

    /**
     * 获取选中数据
     *
     * @return 选中数据
     */
    public List<PhotoStemBean40> getSelectedDatas() {
        // Only type "1" and "2" beans are candidates; the result keeps list order and is a new
        // list on each call.
        List<PhotoStemBean40> selectedDatas = new ArrayList<>();
        if (beans.isEmpty()) {
            return selectedDatas;
        }
        for (PhotoStemBean40 data : beans) {
            if ("1".equals(data.getType()) || "2".equals(data.getType())) {
            } else {
                continue;
            }
            if (data.isSelected()) {
                selectedDatas.add(data);
            }
        }
        return selectedDatas;
    }


    /**
     * Holds the views of one item_video row, looked up once when the holder is created.
     */
    public class MyItemViewHolder extends RecyclerView.ViewHolder {
        private CheckBox checkBox;
        private RoundImageView iv_round_image;
        private LinearLayout ll_top;
        private View view_top;
        private ImageView iv_video_play;

        /**
         * Default constructor.
         *
         * @param itemView The {@link View} being hosted in this ViewHolder
         */
        public MyItemViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.cb_select_video);
            iv_round_image = itemView.findViewById(R.id.iv_round_image);
            ll_top = itemView.findViewById(R.id.ll_top);
            iv_video_play = itemView.findViewById(R.id.iv_video_play);
        }
    }


    /**
     * section is the section index and position the index within that section's children, as built
     * by getGroupData.
     */
    public interface OnItemClickListener {
        void onItemClick(int section, int position);

        void onItemLongClick(int section, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }


    /**
     * Requests a bitmap resized to ITEM_WIDTH on both sides and sets it on the view when ready; an
     * empty url skips loading and a failed load leaves the view unchanged.
     */
    private void loadPic(final ImageView ziv_big_picture, PhotoStemBean40 item) {
        try {
            if (!TextUtils.isEmpty(item.getUrl())) {
                Glide.with(context).asBitmap().load(item.getUrl()).apply(new RequestOptions().override(ITEM_WIDTH, ITEM_WIDTH)).into(new CustomViewTarget<View, Bitmap>(ziv_big_picture) {

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                    }

                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        if (ziv_big_picture != null) {
                            ziv_big_picture.setImageBitmap(bitmap);
                        }
                    }

                    @Override
                    protected void onResourceCleared(Drawable placeholder) {

                    }

                });
            }
        } catch (Exception e) {
            Log.e(TAG, "图片地址：" + e.getMessage());
        }
    }
}
