/*
 * Binds SongBean items into cells that show a cover image, the song name and a playing overlay
 * when the item's playing flag is set. Tapping a cover first checks the floating-window
 * permission. When the permission is missing, a dialog offers to request it, and playback goes
 * ahead only when the grant callback fires. playListener keeps at most one song flagged as playing
 * and posts MUSIC_CHANGE_SONG with the whole list and the tapped position.
 */
package com.ralvator.john.hummingbird.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.activity.MainActivityScience;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.constant.EventBusConst;
import com.ralvator.library.constant.EventCenter;
import com.ralvator.library.db.SongBean;
import com.ralvator.library.dialog.TipDialog;
import com.ralvator.sciencemirror.dots.SongEventBean;
import com.ralvator.sciencemirror.utils.RomWindowUtils;

import org.greenrobot.eventbus.EventBus;

public class MySongsAdapter extends BaseQuickAdapter<SongBean, BaseViewHolder> {


    BaseActivity activity;
    /**
     * Falls back to 500 px when no screen width is known yet; with a width of 1080 the constructor
     * sets 1080 / 3 = 360.
     */
    private int ITEM_WIDTH = 500;

    public MySongsAdapter(BaseActivity activity) {
        super(R.layout.item_music_mysongs);
        this.activity = activity;
        if (MainActivityScience.widthSc > 0)
            ITEM_WIDTH = MainActivityScience.widthSc / 3;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final SongBean item) {
        ImageView iv_play = helper.getView(R.id.iv_music_play);
        ImageView iv_half_bg = helper.getView(R.id.iv_half_bg);
        // The cover bitmap is decoded at an ITEM_WIDTH square, so memory matches the cell size
        // rather than the source image.
        RequestBuilder<Bitmap> requestBuilder = Glide.with(activity).asBitmap();
        requestBuilder.apply(new RequestOptions().override(ITEM_WIDTH, ITEM_WIDTH)).load(item.getPicUrlNet()).into((ImageView) helper.getView(R.id.ri_song_pic));


        helper.setText(R.id.tv_song_name, item.getContentName());
        // Visibility is reset on every bind, so a recycled holder never keeps a stale playing
        // overlay.
        if (item.isPlaying()) {
            iv_play.setVisibility(View.VISIBLE);
            iv_half_bg.setVisibility(View.VISIBLE);
        } else {
            iv_play.setVisibility(View.GONE);
            iv_half_bg.setVisibility(View.GONE);
        }

        // The GIF is loaded only when the view does not already hold a GifDrawable, so a recycled
        // view reuses it; it loads even while the view is GONE.
        if (!(iv_play.getDrawable() instanceof GifDrawable)) {
            Glide.with(activity).asGif().load(R.drawable.music_playing).into((ImageView) helper.getView(R.id.iv_music_play));
        }
        helper.getView(R.id.fl_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //无悬浮窗权限
                if (!RomWindowUtils.checkFloatWindowPermission(activity)) {
                    // Cancel only dismisses the dialog. Confirm dismisses it and asks
                    // RomWindowUtils for the permission, and play runs only from
                    // onPermissionGranted.
                    TipDialog tipDialog = new TipDialog(activity, "", activity.getResources().getString(R.string.permission_floating_window), activity.getResources().getString(R.string.productPhotoAlbum_cancel), new TipDialog.TipDialogOnCancel() {
                        @Override
                        public void onCancel(TipDialog tipDialog) {
                            if (tipDialog != null) {
                                tipDialog.dismiss();
                            }
                        }
                    }, activity.getResources().getString(R.string.permission_open), new TipDialog.TipDialogOnConfirm() {
                        @Override
                        public void onConfirm(TipDialog tipDialog) {
                            if (tipDialog != null) {
                                tipDialog.dismiss();
                            }
                            RomWindowUtils.applyPermission(activity, new RomWindowUtils.OnSuspensionPermissionListener() {
                                @Override
                                public void onPermissionGranted() {

                                    playListener(helper, item);
                                }
                            });

                        }
                    });
                    tipDialog.show();
                } else {
                    playListener(helper, item);
                }
            }
        });
    }

    /**
     * Tapping the playing item clears every flag, and tapping any other item clears all flags and
     * then sets this one. For example, with A playing, tapping B gives A false and B true; tapping
     * B again leaves none playing.
     */
    private void playListener(BaseViewHolder helper, SongBean item) {
        if (item.isPlaying()) {
            for (SongBean songBean : getData()) {
                songBean.setPlaying(false);
            }
        } else {
            for (SongBean songBean : getData()) {
                songBean.setPlaying(false);
            }
            item.setPlaying(true);
        }

        // A full refresh is needed because the cell that lost its playing state can be anywhere in
        // the list.
        notifyDataSetChanged();
        // The event is posted in both branches, so subscribers read the flags in the list to tell
        // a stop from a play. The index is the holder's layout position at the time of the tap.
        SongEventBean songEventBean = new SongEventBean(getData(), "LINE");
        songEventBean.setIndex(helper.getLayoutPosition());
        EventBus.getDefault().post(new EventCenter<>(EventBusConst.MUSIC_CHANGE_SONG, songEventBean));
    }
}
