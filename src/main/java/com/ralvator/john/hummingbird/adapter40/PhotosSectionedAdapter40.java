/*
 * Shows photo beans as a sectioned RecyclerView grid, with a header per titled group and a
 * checkbox selection mode. The flat beans list is the only store: each call to getGroupData splits
 * it into groups, and both section sizes and item binding go through that call. Selection state
 * lives on each bean as a flag, found by its position tag, and that tag is also the adapter
 * position passed to notifyItemChanged. Clicks, long clicks and range selection all flip these
 * flags, and getSelectedNum and getSelectedDatas read them back.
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
import com.ralvator.john.hummingbird.R;
import com.ralvator.library.adapters.HeaderViewHolder;
import com.ralvator.library.adapters.SimpleSectionedAdapter;
import com.ralvator.library.skins.SkinManager;
import com.ralvator.library.views.RoundImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The generic parameter is the photo cell holder; header holders come from the base
 * SimpleSectionedAdapter.
 */
public class PhotosSectionedAdapter40 extends SimpleSectionedAdapter<PhotosSectionedAdapter40.MyItemViewHolder> {
    private String TAG = "PhotosSectionedAdapter40";
    private Context context;
    public OnItemClickListener onItemClickListener;
    // 图片加载尺寸
    private int ITEM_WIDTH = 400;
    private CustomViewTarget<View, Bitmap> mTarget;
    /**
     * The constructor copies the caller's elements into this adapter-owned list, so later changes
     * to the caller's list do not reach the adapter.
     */
    List<PhotoStemBean40> beans = new ArrayList<>();
    /**
     * When true, checkboxes are shown and a tap on a photo toggles its selection.
     */
    private boolean isSelectAbleMode = false;
    /**
     * Updated only as a side effect of getSelectedNum, so getTotalNum is current only after that
     * call.
     */
    int totalNum = 0;

    public boolean getIsSelectAbleMode() {
        return isSelectAbleMode;
    }

    public List<PhotoStemBean40> getBeans() {
        return beans;
    }

    // 获取带标题的数据
    public List<PhotoStemBean40> getPhotoStemBeans() {
        // Keeps beans with a non-empty title, in list order.
        List<PhotoStemBean40> photoStemBeans = new ArrayList<>();
        for (int i = 0; i < beans.size(); i++) {
            if (!TextUtils.isEmpty(beans.get(i).getTitle())) {
                photoStemBeans.add(beans.get(i));
            }
        }
        return photoStemBeans;
    }

    // 获取实际照片数据
    public List<PhotoStemBean40> getPhotoStemRealData() {
        // Keeps only beans with a non-empty URL, which are the beans that can load an image.
        List<PhotoStemBean40> photoStemBeans = new ArrayList<>();
        for (int i = 0; i < beans.size(); i++) {
            if (!TextUtils.isEmpty(beans.get(i).getUrl())) {
                photoStemBeans.add(beans.get(i));
            }
        }
        return photoStemBeans;
    }

    // 获取分组数量（类型为 "3" 的数据）
    public int getGroupCount() {
        int count = 0;
        for (int i = 0; i < beans.size(); i++) {
            // A literal comparison, so a bean with a null type is not counted.
            if ("3".equals(beans.get(i).getType())) {
                count++;
            }
        }
        return count;
    }

    public PhotosSectionedAdapter40(Context context, List<PhotoStemBean40> _beans) {
        beans.addAll(_beans);
        this.context = context;
    }

    public void setSelectAbleMode(boolean selectAbleMode) {
        // Leaving select mode clears every flag, so no hidden selection is kept for the next time
        // the mode is entered. Entering the mode keeps the existing flags.
        isSelectAbleMode = selectAbleMode;
        if (!isSelectAbleMode) {
            for (PhotoStemBean40 photoStemBean : beans) {
                photoStemBean.setSelected(false);
            }
        }
        // A full refresh is needed because every cell's checkbox visibility changes.
        notifyDataSetChanged();
    }

    @Override
    protected int getSectionCount() {
        // The section count comes from type "3" beans, while section contents come from title runs
        // in getGroupData. An index past the groups built there gets an empty group, which means
        // zero items.
        return getGroupCount();
    }

    @Override
    protected int getItemCountForSection(int section) {
        return getGroupData(section).getList().size();
    }


    /**
     * Rebuilds every group from the flat list on each call, so the result always reflects the
     * current beans. The cost is linear in the list size for every section and item lookup.
     */
    public PhotosExpandableBean40 getGroupData(int groupPosition) {
        List<PhotosExpandableBean40> groupList = new ArrayList<>();
        try {
            List<PhotoStemBean40> itemList = new ArrayList<>();
            String currentTitle = "";
            // Groups are runs of consecutive beans that share a title. The bean that opens a run
            // only supplies the title and is not placed in the run's list. For example, titles A,
            // A, A, B, B give group A with two items and group B with one item.
            for (int i = 0; i < beans.size(); i++) {
                PhotoStemBean40 bean = beans.get(i);
                if (TextUtils.isEmpty(currentTitle)) {
                    currentTitle = bean.getTitle();
                } else {
                    // A null title on any bean after the first throws here. The catch below turns
                    // that into an empty group.
                    if (bean.getTitle().equals(currentTitle)) {
                        // 添加当前组
                        itemList.add(bean);
                    } else {
                        // 截取上一组
                        if (itemList.size() > 0) {
                            groupList.add(new PhotosExpandableBean40(currentTitle, itemList));
                            itemList.clear();
                        }
                        currentTitle = bean.getTitle();
                    }
                }
            }

            // The last run is emitted after the loop, because no later title change closes it.
            groupList.add(new PhotosExpandableBean40(currentTitle, itemList));

            if (groupList.size() > groupPosition) {
                return groupList.get(groupPosition);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        // This fallback covers both an out-of-range index and a failed grouping. Callers never
        // receive null.
        return new PhotosExpandableBean40("", new ArrayList<>());
    }

    @Override
    protected MyItemViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing false for attachToRoot lets RecyclerView attach the view itself, while the
        // parent's layout params still apply.
        View view = inflater.inflate(R.layout.item_photos, viewGroup, false);
        return new MyItemViewHolder(view);
    }

    @Override
    protected void onBindItemViewHolder(MyItemViewHolder holder, final int section, final int position) {
        try {
            // The section and position are the library's indexes into the groups rebuilt by
            // getGroupData.
            final PhotoStemBean40 item = getGroupData(section).getList().get(position);
            if (item == null) {
                return;
            }

            try {
                //加载网络图片
                if (TextUtils.isEmpty(item.getUrl())) {
                    // This return leaves the whole method, so a bean without a URL also skips the
                    // theming and the click listeners set below.
                    return;
                }
                try {
                    if (!TextUtils.isEmpty(item.getUrl())) {
                        // Loading uses the ImageView's own context, so Glide ties the request to
                        // that view's lifecycle. The override decodes the bitmap at ITEM_WIDTH by
                        // ITEM_WIDTH instead of the full source size.
                        Glide.with(holder.iv_photo.getContext())
                                .asBitmap()
                                .load(item.getUrl())
                                .apply(new RequestOptions().override(ITEM_WIDTH, ITEM_WIDTH))
                                .into(holder.iv_photo);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "图片地址：" + e.getMessage());
                }


                // A styleType of 1 selects main_bg and the selector_work_photos checkbox drawable.
                // Any other value selects black and the ultrax selector.
                holder.ll_top.setBackgroundColor(ActivityCompat.getColor(holder.ll_top.getContext(), SkinManager.getInstance().currentTheme.get().styleType == 1 ? R.color.main_bg : R.color.black));
                Drawable btnDrawable = SkinManager.getInstance().currentTheme.get().styleType == 1 ? ActivityCompat.getDrawable(holder.ll_top.getContext(), R.drawable.selector_work_photos) : ActivityCompat.getDrawable(holder.ll_top.getContext(), R.drawable.selector_work_photos_ultrax);
                holder.checkBox.setCompoundDrawablesWithIntrinsicBounds(btnDrawable, null, null, null);

                if (isSelectAbleMode) {
                    holder.checkBox.setVisibility(View.VISIBLE);
                    // The checkbox is set from the bean on every bind, because holders are
                    // recycled between beans.
                    holder.checkBox.setChecked(item.isSelected());
                } else {
                    holder.checkBox.setVisibility(View.GONE);
                }

                if (item.isSelected()) {
                    // Dimming depends only on the flag, so a selected photo stays dimmed even when
                    // select mode is off.
                    holder.iv_photo.setAlpha(0.6f);
                } else {
                    holder.iv_photo.setAlpha(1f);
                }


            } catch (Exception e) {
                e.printStackTrace();
            }

            holder.iv_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isSelectAbleMode) {
                        // The bean is fetched again by its position tag, and the same tag is then
                        // passed as the adapter position to refresh.
                        PhotoStemBean40 bigItem = getItem(item.getPositionTag());
                        bigItem.setSelected(!item.isSelected());
                        notifyItemChanged(item.getPositionTag());
                    }
                    if (onItemClickListener != null) {
                        // The listener is called in both modes, after any selection toggle, with
                        // the group and child indexes captured at bind time.
                        onItemClickListener.onItemClick(section, position);
                    }
                }
            });

            holder.iv_photo.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Looks the bean up again at long-press time from the captured indexes,
                    // instead of using the bound item.
                    PhotoStemBean40 bean = getGroupData(section).getList().get(position);
                    PhotoStemBean40 bigItem = getItem(bean.getPositionTag());
                    if (bigItem != null) {
                        // A long press toggles selection even when select mode is off.
                        bigItem.setSelected(!bigItem.isSelected());
                        notifyItemChanged(bean.getPositionTag());
                    }
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemLongClick(section, position);
                    }
                    // Returning true consumes the long press, so the click listener does not also
                    // run when the finger lifts.
                    return true;
                }
            });
        } catch (Exception ex) {
            Log.e(TAG, "onBindItemViewHolder" + ex.getMessage());
        }
    }

    private void loadPic(final ImageView img, final PhotoStemBean40 stemBean) {
    }

    @Override
    protected String getSectionHeaderTitle(int section) {
        return getGroupData(section).getTitle();
    }

    @Override
    protected void onBindSectionHeaderViewHolder(HeaderViewHolder holder, int section) {
        holder.render(getSectionHeaderTitle(section));
        TextView tvHeader = holder.itemView.findViewById(getTitleTextID());
        // The header's text view is found by the base class's title ID and recolored for the
        // current styleType on every bind.
        tvHeader.setTextColor(ActivityCompat.getColor(tvHeader.getContext(), SkinManager.getInstance().currentTheme.get().styleType == 1 ? R.color.suppert_color : R.color.gray_f1_06));
    }

    public class MyItemViewHolder extends RecyclerView.ViewHolder {

        private RoundImageView iv_photo;
        private CheckBox checkBox;
        private LinearLayout ll_top;

        /**
         * Looks up the child views once per holder, so binding does not search the view tree
         * again.
         */
        public MyItemViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.cb_select_photos);
            iv_photo = itemView.findViewById(R.id.iv_photo);
            ll_top = itemView.findViewById(R.id.ll_top);
        }
    }

    public void setSelected(int position, boolean _selected) {
        // The position is an index into beans, not a position tag. The stored flag is flipped from
        // its current value.
        PhotoStemBean40 oldItem = beans.get(position);
        boolean isSelected = oldItem.isSelected();
        // 更改选中标记
        beans.get(position).setSelected(!isSelected);
        // 更新布局UI
        notifyItemChanged(position);
    }

    public void selectRangeChange(int startPosition, int endPosition, boolean _selected) {
        // The bounds are checked against the list size, but the helpers below treat each number in
        // the range as a position tag.
        if (startPosition < 0 || endPosition >= beans.size()) {
            return;
        }
        if (_selected) {
            // 选中
            dataSelect(startPosition, endPosition);
        } else {
            // 取消选中
            dataUnselect(startPosition, endPosition);
        }
    }

    // 获取照片总数量（在 getSelectedNum 中统计）
    public int getTotalNum() {
        return totalNum;
    }

    // 获取已选中的数量
    public int getSelectedNum() {
        // On an empty list this returns early and leaves totalNum at its previous value.
        if (beans.isEmpty()) {
            return 0;
        }
        totalNum = 0;
        int count = 0;
        for (PhotoStemBean40 bigBean : beans) {
            // Only type "1" and "2" beans count as photos; header and other types are skipped for
            // both totals.
            if (!("1".equals(bigBean.getType()) || "2".equals(bigBean.getType()))) {
                continue;
            }
            totalNum++;
            if (bigBean.isSelected()) {
                count++;
            }
        }
        return count;
    }

    // 获取已选中的数据
    public List<PhotoStemBean40> getSelectedDatas() {
        List<PhotoStemBean40> selectDatas = new ArrayList<>();
        if (beans.isEmpty()) {
            return selectDatas;
        }
        for (PhotoStemBean40 bigBean : beans) {
            // The same type "1" and "2" filter as getSelectedNum, so the size of this list equals
            // that count.
            if (!("1".equals(bigBean.getType()) || "2".equals(bigBean.getType()))) {
                continue;
            }
            if (bigBean.isSelected()) {
                selectDatas.add(bigBean);
            }
        }
        return selectDatas;
    }

    // 选中指定范围
    private void dataSelect(int startPosition, int endPosition) {
        // Both ends are inclusive. The loop stops at the first tag with no matching bean, leaving
        // later tags in the range unchanged.
        for (int i = startPosition; i <= endPosition; i++) {
            PhotoStemBean40 item = getItem(i);
            if (item == null) {
                return;
            }
            // Only beans whose flag changes are refreshed, so re-selecting an already selected
            // range triggers no redraws.
            if (!item.isSelected()) {
                item.setSelected(true);
                int flag = item.getPositionTag();
                Log.e(TAG, "dataSelect:" + i + ",flag:" + flag);
                // 刷新数据
                notifyItemChanged(flag);
            }
        }
    }

    // 取消选中指定范围
    private void dataUnselect(int startPosition, int endPosition) {
        // This mirrors dataSelect, including the early stop on a missing tag.
        for (int i = startPosition; i <= endPosition; i++) {
            PhotoStemBean40 item = getItem(i);
            if (item == null) {
                return;
            }
            if (item.isSelected()) {
                item.setSelected(false);
                // 刷新数据
                notifyItemChanged(item.getPositionTag());
            }
        }
    }


    public interface OnItemClickListener {
        void onItemClick(int groupIndex, int childIndex);

        void onItemLongClick(int groupIndex, int childIndex);
    }

    public void setOnItemClickListener(OnItemClickListener _onItemClickListener) {
        onItemClickListener = _onItemClickListener;
    }

    public PhotoStemBean40 getItem(int positionTag) {
        // A linear search that returns the first bean with a matching tag, or null if there is
        // none.
        for (int i = 0; i < beans.size(); i++) {
            if (beans.get(i).getPositionTag() == positionTag) {
                return beans.get(i);
            }
        }
        return null;
    }
}
