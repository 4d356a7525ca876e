package com.ralvator.library.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtil {
    public static final String TAG = "GlideUtil";
    private static Context mContext;
    private static RequestManager mRequestManager;

    /**
     * Must run before loadPicture, which does nothing until then. The context stays in a static
     * field for the life of the process.
     */
    public static void init(Context context) {
        mContext = context;
        mRequestManager = Glide.with(mContext);
    }

    public static boolean isInit() {
        if (mContext == null || mRequestManager==null) return false;
        return true;
    }

    public static void loadPicture(Object url, ImageView imageView){
        loadPicture(url, imageView, -1);
    }

    public static void loadPicture(Object url, ImageView imageView, int errorDrawableId){
        if (!isInit()) return;
        if (imageView == null) return;
        if (url == null)return;
        // Any id other than -1 is shown in place of url when url fails to load.
        if (errorDrawableId != -1){
            Glide.with(mContext).asBitmap().load(url).error(errorDrawableId).into(imageView);
        }else{
            Glide.with(mContext).asBitmap().load(url).into(imageView);
        }
    }

    public static void loadGiftDrawable(Context context, int id, ImageView view){
            Glide.with(context)
                    .asGif()
                    .load(id)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(view);
    }

    /**
     * Needs init first. May be called from any thread: the memory cache is cleared on the main
     * thread and the disk cache on a new thread, as Glide requires.
     */
    public static void clear(){
        new Handler(Looper.getMainLooper()).post(() -> Glide.get(mContext).clearMemory());
        new Thread(() -> Glide.get(mContext).clearDiskCache()).start();
    }

}
