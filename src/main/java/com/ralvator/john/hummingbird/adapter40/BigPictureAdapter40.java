/*
 * Pages full-size local images in a ViewPager, one DragPhotoView per file path. instantiateItem
 * inflates a view, loads the file, tags it with its path and records it in photoViews, and
 * destroyItem removes it again. photoViews therefore holds only the views currently attached. The
 * path tag is how getDragPhotoView finds the live view for a position, and setMinScale pushes its
 * value to every live view and to views created later. Exit gestures are forwarded to
 * bigPictureInterface, while the move callback is handed to each view when it is created.
 */
package com.ralvator.john.hummingbird.adapter40;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.ralvator.john.hummingbird.R;
import com.ralvator.library.views.DragPhotoView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BigPictureAdapter40 extends PagerAdapter {
    private String TAG = "BigPictureAdapter40";
    /**
     * The adapter's own copy of the paths; the constructor and refreshData copy elements into it
     * rather than keeping the caller's list.
     */
    List<String> mList = new ArrayList<>();
    private Context context;
    public BigPictureInterface bigPictureInterface;
    public DragPhotoView.MoveCallback moveCallback;
    /**
     * Views currently instantiated and not yet destroyed.
     */
    List<DragPhotoView> photoViews = new ArrayList<>();
    float minScale = 0.3F;

    public void setMoveCallback(DragPhotoView.MoveCallback moveCallback) {
        this.moveCallback = moveCallback;
    }

    public BigPictureAdapter40(Context context, List<String> list) {
        this.context = context;
        mList.addAll(list);
    }

    /**
     * Only replaces the data; the pager is not notified here.
     */
    public void refreshData(List<String> list) {
        mList.clear();
        mList.addAll(list);
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
        for (DragPhotoView dragPhotoView : photoViews) {
            dragPhotoView.setMinScale2(minScale);
        }
    }

    /**
     * Matches by path tag, so it returns null when the page at that position is not currently
     * instantiated; if two positions hold the same path, the first matching view is returned.
     */
    public DragPhotoView getDragPhotoView(int position) {
        String url = mList.get(position);
        DragPhotoView dragPhotoView = null;
        for (DragPhotoView dragPhotoView1 : photoViews) {
            Object url1 = dragPhotoView1.getTag();
            if (url.equals(url1)) {
                dragPhotoView = dragPhotoView1;
                break;
            }
        }
        return dragPhotoView;
    }

    /**
     * Out-of-range positions are ignored; the pager is not notified here either.
     */
    public void deleteByPosition(int position) {
        if (mList != null && position >= 0 && position < mList.size()) {
            mList.remove(position);
        }
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The page object returned by instantiateItem is the view itself, so identity comparison
        // is enough.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final View view = LayoutInflater.from(context).inflate(R.layout.item_viewpager, container, false);
        DragPhotoView photoView = (DragPhotoView) view;
        // Each entry is read as a local file path, not a URL.
        photoView.setImage(ImageSource.uri(Uri.fromFile(new File(mList.get(position)))));
        photoView.setTag(mList.get(position));
        Log.e(TAG, "View url：" + photoView.getTag());
        // Applies the current minScale so pages created after setMinScale still get it.
        photoView.setMinScale2(minScale);
        photoViews.add(photoView);
        photoView.setOnExitListener(new DragPhotoView.OnExitListener() {
            @Override
            public void onExit(DragPhotoView view, float x, float y, float w, float h) {
                if (bigPictureInterface != null) {
                    bigPictureInterface.onExit(view, x, y, w, h);
                }
            }
        });
        // Passes the callback held at this moment; a later setMoveCallback does not reach views
        // that already exist.
        photoView.setMoveCallback(moveCallback);


        container.addView(view);
        return view;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Keeps photoViews limited to attached pages, which getDragPhotoView and setMinScale rely
        // on.
        photoViews.remove(object);
    }

    public void setBigPictureInterface(BigPictureInterface bigPictureInterface) {
        this.bigPictureInterface = bigPictureInterface;

    }

    public interface BigPictureInterface {

        void onExit(DragPhotoView view, float x, float y, float w, float h);

        void onTap(DragPhotoView view);
    }
}
