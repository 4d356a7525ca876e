/*
 * Shows photos grouped into titled sections in a RecyclerView and lets the user pick up to three
 * of them. Each section is one PhotosFigureBean, and its PhotoBean list supplies the rows. Binding
 * loads a thumbnail, draws the selection icon from the bean's selected and selected-by-other
 * flags, and wires two taps. Tapping the icon flips the bean's selected flag, keeps the running
 * count selectedNum in step and reports it through OnItemClickListener. Tapping the photo opens
 * BigSelectPicActivity on the stored .jpg files. Selection lives in the beans themselves, so the
 * count, the selected URL list and the row icons all read the same flags.
 */
package com.ralvator.figuredoctor.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonia.devicelibrary.base.AppStore;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralvator.figuredoctor.R;
import com.ralvator.figuredoctor.activies.BigSelectPicActivity;
import com.ralvator.figuredoctor.activies.UpLoadPicActivity;
import com.ralvator.figuredoctor.db.PhotoBean;
import com.ralvator.figuredoctor.db.PhotosFigureBean;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.adapters.HeaderViewHolder;
import com.ralvator.library.adapters.SimpleSectionedAdapter;
import com.ralvator.library.base.BaseConfig;
import com.ralvator.library.skins.SkinManager;
import com.ralvator.library.utils.ToastUtils;
import com.ralvator.library.views.RoundImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PhotosFigureDoctorAdapter30 extends SimpleSectionedAdapter<PhotosFigureDoctorAdapter30.MyItemViewHolder> {

    private String TAG = "PhotosFigureDoctorAdapter30";

    List<PhotosFigureBean> beans = new ArrayList<>();

    private int ITEM_WIDTH = 500;

    private boolean isSelectAbleMode = false;

    private BaseActivity context;

    /**
     * Picks which stored pick list getPicsForPage filters by and which not-selectable message is
     * shown. Only 1 and 2 are handled; any other value shows no message and filters nothing.
     */
    private int earType = 1;

    /**
     * Running count of selected photos across all sections, checked against the limit of three
     * before a new pick. refreshSelectNum keeps it in step instead of recounting on every tap.
     */
    int selectedNum = 0;

    /**
     * True when the current theme's styleType is 1; it chooses the selected icon and the row
     * background. Rows already bound keep their old look until they are bound again after
     * refreshSkin.
     */
    boolean isBaseStyle = true;

    public final String imageType = ".jpg";

    public final String videoType = ".mp4";

    public PhotosFigureDoctorAdapter30(BaseActivity context, int earType, List<PhotosFigureBean> list) {
        this.beans.addAll(list);
        // Counted from beans, so it must run after the addAll above.
        selectedNum = getSelectedNum();
        this.context = context;
        this.earType = earType;
        isBaseStyle = SkinManager.getInstance().currentTheme.get().styleType == 1;
    }

    public void refreshSkin(){
        isBaseStyle = SkinManager.getInstance().currentTheme.get().styleType == 1;
    }

    /**
     * 圖片所有数据
     */
    public List<PhotoBean> getPhotoBeans() {
        // Flattens the sections into a new list in section order; sections of 2 and 3 photos give
        // 5 entries. Adding to or removing from the result leaves the sections unchanged, but the
        // PhotoBean objects are shared with beans.
        List<PhotoBean> photoBeanList = new ArrayList<>();
        for (int i = 0; i < beans.size(); i++) {
            photoBeanList.addAll(beans.get(i).getList());
        }
        return photoBeanList;
    }

    @Override
    protected int getSectionCount() {
        return beans.size();
    }

    @Override
    protected int getItemCountForSection(int section) {
        return (beans.get(section).getList()).size();
    }

    @Override
    protected MyItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_select_photos_doctor_figure, parent, false);
        return new MyItemViewHolder(v);
    }

    @Override
    protected void onBindItemViewHolder(MyItemViewHolder holder, final int section, int position) {
        // A null bean returns early, so a recycled row keeps whatever it showed for its previous
        // bean.
        final PhotoBean item = (beans.get(section).getList()).get(position);
        if (item == null) {
            return;
        }
        try {
            Glide.with(holder.iv_photo).asBitmap().load(item.getUrl()).apply(new RequestOptions
                    ().override(UpLoadPicActivity.ITEM_WIDTH, UpLoadPicActivity.ITEM_WIDTH)).into(holder.iv_photo);
            try {
                // Selected wins over selected-by-other, and only a photo taken by the other pick
                // and not selected here is dimmed to 0.3 alpha. The other branches reset alpha to
                // 1.0 because the holder may be recycled from a dimmed row.
                if (item.getSelected()) {
                    if (isBaseStyle) {
                        holder.ivSelected.setImageDrawable(context.getDrawable(R.drawable.photo_selected));
                    } else {
                        holder.ivSelected.setImageDrawable(context.getDrawable(R.drawable.photo_selected_figure_ultrax));
                    }
                    holder.iv_photo.setAlpha(1.0f);
                } else if (item.getSelectKeyByOther()) {
                    holder.ivSelected.setImageDrawable(context.getDrawable(R.drawable.photo_cannot_select));
                    holder.iv_photo.setAlpha(0.3f);
                } else {
                    holder.ivSelected.setImageDrawable(context.getDrawable(R.drawable.photo_un_select));
                    holder.iv_photo.setAlpha(1.0f);
                }
            } catch (Exception e) {

            }

            if (isBaseStyle) {
                holder.ll_top.setBackgroundColor(ActivityCompat.getColor(context, R.color.white));
            } else {
                holder.ll_top.setBackgroundColor(ActivityCompat.getColor(context, R.color.black));
            }

            // The listener captures this item, so it is set again on every bind to follow the
            // row's current bean.
            holder.ivSelected.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.getSelectKeyByOther()) {
                        if (earType == 1) {
                            ToastUtils.showMessageBlackBg(context.getResources().getString(R.string.ear_canal_evaluation_not_selectable_right));
                        } else if (earType == 2) {
                            ToastUtils.showMessageBlackBg(context.getResources().getString(R.string.ear_canal_evaluation_not_selectable_left));
                        }
                    } else {
                        boolean isSelect = item.getSelected();
                        boolean nowSelect = !isSelect;
                        // Limit of three: with selectedNum at 3 a new pick is refused, but
                        // deselecting still goes through because isSelect is then true.
                        if (selectedNum >= 3 && !isSelect) {
                            ToastUtils.showMessageBlackBg(context.getResources().getString(R.string.figure_doctot_max_number));
                            return;
                        }
                        // The flag is set before refreshSelectNum runs. This matters when
                        // selectedNum is 0 and that method recounts all beans, because the recount
                        // then already includes this item.
                        item.setSelected(nowSelect);
                        if (isBaseStyle) {
                            holder.ivSelected.setImageDrawable(isSelect ?
                                    context.getResources().getDrawable(R.drawable.photo_un_select) :
                                    context.getResources().getDrawable(R.drawable.photo_selected));
                        } else {
                            holder.ivSelected.setImageDrawable(isSelect ?
                                    context.getResources().getDrawable(R.drawable.photo_un_select) :
                                    context.getResources().getDrawable(R.drawable.photo_selected_figure_ultrax));
                        }
                        refreshSelectNum(nowSelect);
                    }
                }
            });
            holder.iv_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.getSelectKeyByOther()) {
                        if (earType == 1) {
                            ToastUtils.showMessageBlackBg(context.getResources().getString(R.string.ear_canal_evaluation_not_selectable_right));
                        } else if (earType == 2) {
                            ToastUtils.showMessageBlackBg(context.getResources().getString(R.string.ear_canal_evaluation_not_selectable_left));
                        }
                    } else {
                        String curUrl = item.getUrl();
                        ArrayList<String> urls = getPicsForPage();
                        // Position of this photo in the pager list, matched ignoring case. If the
                        // URL is not among the files, for example because it was filtered out, the
                        // pager opens at 0. With urls [a, b, c] and this item b, it opens at 1.
                        int currentPosition = 0;
                        if (urls != null && urls.size() > 0) {
                            for (int i = 0; i < urls.size(); i++) {
                                String url = urls.get(i);
                                if (curUrl.equalsIgnoreCase(url)) {
                                    currentPosition = i;
                                    break;
                                }
                            }
                        }
                        BigSelectPicActivity.open(context, currentPosition, getSelectedList(), urls);
                    }
                }
            });
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * A count of 0 is rebuilt from every bean's flag instead of being adjusted: selecting the
     * first photo sets its flag, and the recount finds 1. Otherwise the count moves by one in the
     * given direction, and the listener then gets the new total.
     */
    private void refreshSelectNum(boolean isAdd) {
        if (selectedNum == 0) {
            List<PhotoBean> photoBeanList = getPhotoBeans();
            for (PhotoBean photo : photoBeanList) {
                if (photo.getSelected()) {
                    selectedNum++;
                }
            }
        } else {
            if (isAdd) {
                selectedNum = selectedNum + 1;
            } else {
                selectedNum = selectedNum - 1;
            }
        }
        if (null != onItemClickListener) {
            onItemClickListener.refreshUi(selectedNum);
        }
    }

    @Override
    protected String getSectionHeaderTitle(int section) {
        return beans.get(section).getTitle();
    }

    /**
     * Recounts from the flags on each call. The local variable shadows the cached field, which is
     * left untouched here.
     */
    public int getSelectedNum() {
        List<PhotoBean> photoBeanList = getPhotoBeans();
        int selectedNum = 0;
        if (photoBeanList != null && photoBeanList.size() > 0) {
            for (int i = 0; i < photoBeanList.size(); i++) {
                if (photoBeanList.get(i).getSelected()) selectedNum++;
            }
        }
        return selectedNum;
    }

    @Override
    protected void onBindSectionHeaderViewHolder(HeaderViewHolder holder, int section) {
        holder.render(getSectionHeaderTitle(section));
        final TextView header = holder.itemView.findViewById(getTitleTextID());
        // Reads the theme directly rather than isBaseStyle, so headers follow a theme change on
        // rebind even without refreshSkin.
        if (SkinManager.getInstance().currentTheme.get().styleType == 1) {
            header.setTextColor(ActivityCompat.getColor(header.getContext(), R.color.suppert_color));
        } else {
            header.setTextColor(ActivityCompat.getColor(header.getContext(), R.color.gray_f1_06));
        }
    }

    public class MyItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivSelected;
        private RoundImageView iv_photo;


        private View view_top;
        private LinearLayout ll_top;

        public MyItemViewHolder(View itemView) {
            super(itemView);
            ivSelected = itemView.findViewById(R.id.iv_select_photos);
            iv_photo = itemView.findViewById(R.id.iv_photo);
            ll_top = itemView.findViewById(R.id.ll_top);
        }
    }


    public OnItemClickListener onItemClickListener;

    /**
     * URLs of all selected photos in section order, handed to the full-screen view as the current
     * picks.
     */
    private ArrayList<String> getSelectedList() {
        ArrayList<String> list = new ArrayList<String>();
        List<PhotoBean> photoBeans = getPhotoBeans();
        for (PhotoBean photoBean : photoBeans) {
            if (photoBean.getSelected()) {
                list.add(photoBean.getUrl());
            }
        }
        return list;
    }

    private ArrayList<String> getPicsForPage() {
        // Pictures kept under the app's external files directory plus the configured photo folder,
        // requested with the .jpg suffix.
        String savePicPath = this.context.getExternalFilesDir(null).getAbsolutePath() + BaseConfig.PHOTO_PATH_NEW;
        ArrayList<String> picList = this.context.getFilePathList(savePicPath, imageType);
        if (picList != null && picList.size() > 0) {
            // earType 1 drops paths found in the stored right-ear list and 2 drops those in the
            // left-ear list, so the pager shows only paths not in that list.
            if (this.earType == 1) {
                List<String> rightSelectedPics = AppStore.getInstance().getFigureDoctorInfo().getSelectedPicsRightEar();
                if (rightSelectedPics != null) {
                    // Iterator.remove drops entries during the walk; removing from picList inside
                    // a for-each loop would throw ConcurrentModificationException.
                    for (Iterator<String> iterator = picList.iterator(); iterator.hasNext(); ) {
                        String s = iterator.next();
                        if (rightSelectedPics.contains(s)) {
                            iterator.remove();
                        }
                    }
                }
            } else if (this.earType == 2) {
                List<String> leftSelectedPics = AppStore.getInstance().getFigureDoctorInfo().getSelectedPicsLeftEar();
                if (leftSelectedPics != null) {
                    for (Iterator<String> iterator = picList.iterator(); iterator.hasNext(); ) {
                        String s = iterator.next();
                        if (leftSelectedPics.contains(s)) {
                            iterator.remove();
                        }
                    }
                }
            }
        }

        // Callers always get a list, empty when nothing was found, never null.
        if ((picList == null) || (picList.size() == 0)) {
            return new ArrayList<String>();
        } else {
            return picList;
        }
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Called from refreshSelectNum with the new total after each toggle that passed the limit
     * check. It is not called for refused picks or for taps on photos selected by the other pick.
     */
    public interface OnItemClickListener {
        void refreshUi(int selectedNum);
    }
}
