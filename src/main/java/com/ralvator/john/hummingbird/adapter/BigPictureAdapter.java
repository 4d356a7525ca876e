/*
 * Shows full-size pictures from a list of PhotoStemBean in a ViewPager, with one inflated page per
 * bean. instantiateItem picks the decoding route from the platform and the bean. On Harmony, Glide
 * is always used. From Android Q on, a bean with a Uri is decoded directly through a file
 * descriptor. Otherwise the bean's url goes through loadPic, which prefers the Uri when one is
 * set. The list passed to the constructor is held by reference, so deleteByPosition also removes
 * items from the caller's list.
 */
package com.ralvator.john.hummingbird.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.db.PhotoStemBean;
import com.ralvator.library.utils.SystemUtil;

import java.io.File;
import java.util.List;

public class BigPictureAdapter extends PagerAdapter {

    private String TAG = BigPictureAdapter.class.getSimpleName();
    private List<PhotoStemBean> list;

    private Context context;
    /**
     * When true, each page is inflated and added to the container, but no image is loaded into it.
     */
    private boolean isLoad = false;

    public BigPictureAdapter(Context context, List<PhotoStemBean> list, boolean isLoad) {
        this.context = context;
        this.list = list;
        this.isLoad = isLoad;
    }

    public String getCurrentPosition(int poistion) {
        // Returns the url of the bean at that index. It throws for an out-of-range index and
        // returns an empty string only when the list is null.
        return list != null ? list.get(poistion).getUrl() : "";
    }

    @Override
    public int getCount() {
        // A null list produces a pager with zero pages.
        return list != null ? list.size() : 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key, so an identity check is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // obj stays null until inflation succeeds. If a later step throws, the catch still returns
        // the inflated view, but that view may never have been added to the container.
        Object obj = null;
        Bitmap bitmap = null;
        View view = null;
        try {
            view = LayoutInflater.from(context).inflate(R.layout.item_big_select_pict, container, false);
            obj = view;
            PhotoStemBean bean = list.get(position);
            ImageView ziv_big_picture = view.findViewById(R.id.iv_big_picture);
            if (!isLoad) {
                // On Harmony every image goes through Glide, whatever the SDK level.
                if (SystemUtil.isHarmony(context))
                    loadPic(ziv_big_picture, bean);
                else {
                    // From Q on, a Uri is decoded on the calling thread through a read-only
                    // descriptor, with no sampling options.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        if (null != bean.getUri()) {
                            ParcelFileDescriptor parcelFileDescriptor = null;
                            try {
                                parcelFileDescriptor = context.getContentResolver().openFileDescriptor(bean.getUri(), "r");
                                if (parcelFileDescriptor != null) {
                                    bitmap = BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                // The descriptor is closed whether decoding succeeded or not, and
                                // a failure to close is only printed.
                                if (parcelFileDescriptor != null) {
                                    try {
                                        parcelFileDescriptor.close();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // If opening or decoding failed, bitmap is still null and the image
                            // view is cleared.
                            ziv_big_picture.setImageBitmap(bitmap);
                        } else if (!TextUtils.isEmpty(bean.getUrl())) {
                            loadPic(ziv_big_picture, bean);
                        }
                    } else if (!TextUtils.isEmpty(bean.getUrl())) {
                        // Before Q the url is treated as a file path. A missing file returns null,
                        // and the page is never added to the container.
                        File tmpFile = new File(bean.getUrl());
                        if (!tmpFile.exists())
                            return null;
                        loadPic(ziv_big_picture, bean);
                    }
                }
            }
            container.addView(view);
        } catch (Exception e) {
            obj = view;
        }

        return obj;
    }

    /**
     * Loads the Uri when the bean has one and falls back to the url otherwise. The target only
     * copies a ready bitmap into the view, so a failed or cleared load leaves the current image in
     * place.
     */
    private void loadPic(ImageView ziv_big_picture, PhotoStemBean bean) {
        try {
            if (null != bean.getUri())
                Glide.with(context)
                        .asBitmap()
                        .load(bean.getUri())
                        .into(new CustomViewTarget<View, Bitmap>(ziv_big_picture) {
                            @Override
                            public void onLoadFailed(@androidx.annotation.Nullable Drawable errorDrawable) {
                            }

                            @Override
                            protected void onResourceCleared(@androidx.annotation.Nullable Drawable placeholder) {
                            }

                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @androidx.annotation.Nullable Transition<? super Bitmap> transition) {
                                ziv_big_picture.setImageBitmap(resource);
                            }
                        });
            else if (!TextUtils.isEmpty(bean.getUrl()))
                Glide.with(context)
                        .asBitmap()
                        .load(bean.getUrl())
                        .into(new CustomViewTarget<View, Bitmap>(ziv_big_picture) {
                            @Override
                            public void onLoadFailed(@androidx.annotation.Nullable Drawable errorDrawable) {
                            }

                            @Override
                            protected void onResourceCleared(@androidx.annotation.Nullable Drawable placeholder) {
                            }

                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @androidx.annotation.Nullable Transition<? super Bitmap> transition) {
                                ziv_big_picture.setImageBitmap(resource);
                            }
                        });
        } catch (Exception e) {
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast matches instantiateItem, which returns the page view as the key object.
        container.removeView((View) object);
    }

    public void deleteByPosition(int position) {
        // This only removes the item from the list; the pager is not notified here. A null list or
        // an out-of-range index is ignored.
        if (null != list && position >= 0 && position < list.size())
            list.remove(position);
    }
}
