/*
 * Binds SongBean rows into a song list and handles the two taps each row offers: the info area
 * starts playback and the add icon opens a collect or uncollect flow. A play tap leaves at most
 * one bean marked as playing, rebinds the list and posts a MUSIC_CHANGE_SONG event carrying the
 * whole list and the tapped index. An add tap fetches the song's detail through
 * MiguHomeHttpClientManager and highlights the row through collectingPosition while a dialog
 * offers to collect or uncollect; the add or delete endpoint is then called. When the adapter is
 * flagged as the collection screen, a successful delete removes the row, renumbers the rest and,
 * once the list is empty, calls DeleteSongInterface.
 */
package com.ralvator.john.hummingbird.adapter;

import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvator.john.hummingbird.R;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.constant.EventBusConst;
import com.ralvator.library.constant.EventCenter;
import com.ralvator.library.db.SongBean;
import com.ralvator.library.dialog.CommonDialog;
import com.ralvator.library.dialog.TipDialog;
import com.ralvator.library.dialog.TipNoTitleDialog;
import com.ralvator.sciencemirror.dialogs.CollectSongDialog;
import com.ralvator.sciencemirror.dots.SongEventBean;
import com.ralvator.sciencemirror.utils.RomWindowUtils;
import com.rich.homeplatformlibrary.bean.Result;
import com.rich.homeplatformlibrary.bean.SongDetailResult;
import com.rich.homeplatformlibrary.sdk.MiguHomeHttpClientManager;
import com.rich.homeplatformlibrary.sdk.ResultCallback;

import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SongsAdapter extends BaseQuickAdapter<SongBean, BaseViewHolder> {
    private BaseActivity activity;
    /**
     * Layout position of the row highlighted during the collect flow. The value -1 means no row,
     * because layout positions are never negative and so no row matches it.
     */
    private int collectingPosition = -1;
    private int playingPosition = -1;
    private int songListId = -1;
    SongEventBean songEventBean = null;
    /**
     * When true, a successful uncollect also removes the row from this list; it is set through
     * setIsCollectAc.
     */
    private boolean isCollectAc = false;
    public interface DeleteSongInterface {
        void delteSong();
    }



    /**
     * Points to this instance so the nested dialog and request callbacks can reach the adapter.
     */
    private SongsAdapter  songsAdapter;
    public SongsAdapter(BaseActivity activity, int songListId) {
        super(R.layout.item_music_song_list);
        this.activity = activity;
        this.songListId = songListId;


        this.songsAdapter = this;
    }

    TextView tv_empty_data = null;

    /**
     * Cleared when a detail request starts and set again when that request succeeds, fails or
     * finishes, so taps on the add icon are ignored while a request is running.
     */
    boolean clickCollectAble = true;

    @Override
    protected void convert(BaseViewHolder helper, SongBean item) {
        try {
            ImageView ivPlay = helper.getView(R.id.iv_music_play);
            helper.setText(R.id.tv_song_des, item.getContentName());
            helper.setText(R.id.tv_songer_name, item.getSingerName());
            // The %02d format pads the number to two digits: number 7 shows as "07." and 123 as
            // "123.".
            helper.setText(R.id.tv_number, String.format("%02d.",item.getNumber()));
            if (item.isPlaying()) {
                ivPlay.setVisibility(View.VISIBLE);
                TextView textView = helper.getView(R.id.tv_song_des);
                textView.setTextColor(Color.parseColor("#FC3767"));

            } else {
                ivPlay.setVisibility(View.GONE);
                TextView textView = helper.getView(R.id.tv_song_des);
                textView.setTextColor(Color.parseColor("#333333"));
                helper.getView(R.id.rl_top).setBackgroundColor(activity.getResources().getColor(R.color.white));
            }
            // This check runs after the playing branch and always sets rl_top, so the background
            // chosen here, light grey for the collecting row and white otherwise, is the one that
            // stays.
            if(collectingPosition==helper.getLayoutPosition()){
                helper.getView(R.id.rl_top).setBackgroundColor(Color.parseColor("#ffeeeeee"));
            }else {
                helper.getView(R.id.rl_top).setBackgroundColor(activity.getResources().getColor(R.color.white));
            }

            // The animated indicator is loaded only when the view doesn't already hold a GIF, so a
            // rebind of a recycled row starts no new Glide request; the visibility set above
            // decides whether it shows.
            if(!(ivPlay.getDrawable() instanceof GifDrawable)){
                Glide.with(helper.getView(R.id.iv_music_play).getContext()).asGif().load(R.drawable.music_playing)
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                        .into((ImageView) helper.getView(R.id.iv_music_play));
            }

            // A new listener is attached on every bind and captures this bind's helper and item,
            // so a recycled row acts on the song it currently shows.
            helper.getView(R.id.ll_song_info).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    long currentTime = Calendar.getInstance().getTimeInMillis();
                    // Every click inside the window also restarts it, so steady rapid tapping is
                    // ignored throughout. Example with the 1500 ms limit: clicks at 0 and 3600 are
                    // handled; clicks at 1000 and 2000 are dropped, because 2000 - 1000 = 1000 is
                    // below the limit.
                    if (currentTime - lastClickTime < LIMIT_TIME) {
                        //不响应点击
                        lastClickTime = currentTime;
                        return;
                    }
                    lastClickTime = currentTime;
                    // Without the floating-window permission, playback is deferred and starts only
                    // from onPermissionGranted once RomWindowUtils.applyPermission reports the
                    // grant.
                    if (!RomWindowUtils.checkFloatWindowPermission(activity)) {
                        new TipDialog(activity, "", activity.getResources().getString(R.string.permission_floating_window), activity.getResources().getString(R.string.productPhotoAlbum_cancel), new TipDialog.TipDialogOnCancel() {
                            @Override
                            public void onCancel(TipDialog tipDialog) {
                                if (tipDialog != null) {
                                    tipDialog.dismiss();
                                }
                            }
                        }, activity.getResources().getString(R.string.permission_open), new TipDialog.TipDialogOnConfirm() {
                            @Override
                            public void onConfirm(TipDialog tipDialog) {
                                RomWindowUtils.applyPermission(activity, new RomWindowUtils.OnSuspensionPermissionListener() {
                                    @Override
                                    public void onPermissionGranted() {
                                        clickListener(helper,item,ivPlay);
                                    }
                                });
                                if (tipDialog != null) {
                                    tipDialog.dismiss();
                                }
                            }
                        }).show();
                    }else {
                        clickListener(helper,item,ivPlay);
                    }

                }
            });


            helper.getView(R.id.iv_add).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(clickCollectAble){
                        getSongById(item.getContentId(),helper);
                    }
                }
            });



        } catch (Exception e) {
            // Any binding error is dropped, which can leave the row only partly bound.
            ;
        }


    }
    private long lastClickTime = 0;
    public final int LIMIT_TIME = 1500;
    /**
     * Clears every bean's playing flag first, so at most one is set afterward. Tapping the song
     * that is already playing leaves none playing; tapping another song marks that one.
     */
    private void clickListener(BaseViewHolder helper, SongBean item,View ivPlay ){
        try {
            if (item.isPlaying()) {
                for (SongBean songBean : getData()) {
                    songBean.setPlaying(false);
                }
                //当前正在播放
            } else {
                for (SongBean songBean : getData()) {
                    songBean.setPlaying(false);
                }
                item.setPlaying(true);
                ivPlay.setVisibility(View.VISIBLE);
            }
            notifyDataSetChanged();
            // The source tag depends only on the tapped song: "LINE" when it has no local MP3 URL,
            // "LOCAL" otherwise. The list passed in the event is the adapter's whole data.
            if(TextUtils.isEmpty(item.getLocalMp3Url())){
                songEventBean = new SongEventBean(getData(), "LINE");
            }else {
                songEventBean = new SongEventBean(getData(), "LOCAL");
            }

            // songEventBean was just assigned, so the event is posted every time, also when
            // playback was toggled off. Its index is the row's current layout position.
            if (songEventBean != null) {
                songEventBean.setIndex(helper.getLayoutPosition());
                EventBus.getDefault().post(new EventCenter<>(EventBusConst.MUSIC_CHANGE_SONG, songEventBean));
            }
        } catch (Exception e) {

        }
    }

    private void collectSongById(String contentId){
        // The request is sent without waiting for it, and its result is reported only through
        // activity.showMessage.
        MiguHomeHttpClientManager.collectContentAdd(contentId, 2,new ResultCallback<Result>() {
            @Override
            public void onStart() {
            }
            @Override
            public void onSuccess(Result result) {
                if(activity!=null){
                    activity.showMessage("已加载到收藏列表");
                }
            }

            @Override
            public void onFailed(String code, String message) {
                if(activity!=null){
                    activity.showMessage("收藏失败");
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void getSongById(String contentId, BaseViewHolder helper){
        // The position is read at tap time because the response arrives later, when the row may
        // have been rebound.
        final int tappedPosition = helper.getLayoutPosition();
        MiguHomeHttpClientManager.contentSongDetail(contentId,2,new ResultCallback<SongDetailResult>() {
            @Override
            public void onStart() {
                clickCollectAble = false;
            }


            @Override
            public void onSuccess(SongDetailResult result) {
                 // Only the code "000000" with non-null data leads to a dialog; any other response
                 // just re-enables the add icon.
                 if("000000".equals(result.getCode())){
                     if(result.getData()!=null){
                         // The highlight position is the one read when the icon was tapped, not
                         // when the response arrives.
                         collectingPosition = tappedPosition;
                         // A copy is kept because the dialog callbacks reset collectingPosition to
                         // -1 before refreshing the row.
                         int pos = collectingPosition;
                         notifyItemChanged(collectingPosition);
                         // A collectFlag of 0 offers to collect the song and a collectFlag of 1
                         // offers to uncollect it.
                         if( result.getData().getCollectFlag()==0){

                             CollectSongDialog collectSongDialog = new CollectSongDialog(activity, new CollectSongDialog.CollectSongCallback() {
                                 @Override
                                 public void collectSong(CommonDialog commonDialog) {
                                     // The add request is fired without waiting for it, and the
                                     // highlight is cleared at once.
                                     collectSongById(contentId);
                                     collectingPosition = -1;
                                     songsAdapter.notifyItemChanged(pos);
                                     if (commonDialog != null) {
                                         commonDialog.dismiss();
                                     }
                                 }

                                 @Override
                                 public void cancelCollectSong(CommonDialog commonDialog) {
                                     collectingPosition = -1;
                                     songsAdapter.notifyItemChanged(pos);
                                     if (commonDialog != null) {
                                         commonDialog.dismiss();
                                     }
                                 }
                             }, "收藏该音乐");
                             collectSongDialog.show();
                         }else if(result.getData().getCollectFlag()==1){
                             CollectSongDialog collectSongDialog = new CollectSongDialog(activity, new CollectSongDialog.CollectSongCallback() {
                                 @Override
                                 public void collectSong(CommonDialog commonDialog) {

                                     if (commonDialog != null) {
                                         commonDialog.dismiss();
                                     }

                                     // A second confirmation is shown here. The callback passed as
                                     // TipDialogOnCancel is the one that deletes; the
                                     // TipDialogOnConfirm callback and the cancel listener below
                                     // only clear the highlight.
                                     TipNoTitleDialog dialog = new TipNoTitleDialog(activity, "确认取消收藏该音乐吗?", "确认", new TipNoTitleDialog.TipDialogOnCancel() {
                                         @Override
                                         public void onCancel(TipNoTitleDialog tipDialog) {
                                             collectingPosition = -1;
                                             // Only the collection screen passes the row position;
                                             // other screens pass -1, so collectSongDelete leaves
                                             // the list untouched.
                                             if(isCollectAc){
                                                 collectSongDelete(contentId,pos);
                                             }else {
                                                 collectSongDelete(contentId,-1);
                                             }
                                             songsAdapter.notifyItemChanged(pos);

                                             if (tipDialog != null) {
                                                 tipDialog.dismiss();
                                             }
                                         }
                                     }, "否", new TipNoTitleDialog.TipDialogOnConfirm() {
                                         @Override
                                         public void onConfirm(TipNoTitleDialog tipDialog) {
                                             collectingPosition = -1;
                                             songsAdapter.notifyItemChanged(pos);
                                             if (tipDialog != null) {
                                                 tipDialog.dismiss();
                                             }
                                         }
                                     });
                                     dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                         @Override
                                         public void onCancel(DialogInterface dialog) {
                                             collectingPosition = -1;
                                             songsAdapter.notifyItemChanged(pos);
                                             if (dialog != null) {
                                                 dialog.dismiss();
                                             }
                                         }
                                     });
                                     dialog.show();


                                 }

                                 @Override
                                 public void cancelCollectSong(CommonDialog commonDialog) {
                                     collectingPosition = -1;
                                     songsAdapter.notifyItemChanged(pos);
                                     if (commonDialog != null) {
                                         commonDialog.dismiss();
                                     }
                                 }
                             }, "取消收藏");
                             collectSongDialog.show();

                         }
                     }

                 }
                  clickCollectAble = true;
            }

            @Override
            public void onFailed(String code, String message) {
                clickCollectAble = true;
            }

            @Override
            public void onFinish() {
                clickCollectAble = true;
            }

        });
    }


    private void collectSongDelete(String contentId,int removedPosition){
        // The delete request is also sent without waiting, and its outcome arrives in the
        // callbacks below.
        MiguHomeHttpClientManager.collectContentDelete(contentId, 2,new ResultCallback<Result>() {
            @Override
            public void onStart() {
            }
            @Override
            public void onSuccess(Result result) {
                    try {
                        // The list changes only when the adapter is on the collection screen and a
                        // real row position was passed.
                        if(isCollectAc&&removedPosition>=0){
                            List<SongBean> songBeanList  = songsAdapter.getData();
                            songBeanList.remove(removedPosition);
                            if(songBeanList!=null&&songBeanList.size()>0){
                                // The remaining songs are renumbered from 1. Example: removing
                                // index 1 from numbers 1, 2, 3 leaves 1, 3, which are rewritten to
                                // 1, 2.
                                for(int i = 0;i<songBeanList.size();i++){
                                    SongBean songBean = songBeanList.get(i);
                                    songBean.setNumber(i+1);
                                }
                            }else {
                                // An emptied list is reported to the host through
                                // DeleteSongInterface instead of being renumbered.
                                if(deleteSongInterface!=null){
                                    deleteSongInterface.delteSong();
                                }
                            }
                            songsAdapter.notifyDataSetChanged();
                        }
                        if(activity!=null){
                            activity.showMessage("已取消收藏");
                        }

                    }catch (Exception e){

                    }
            }

            @Override
            public void onFailed(String code, String message) {
                if(activity!=null){
                    activity.showMessage("取消收藏失败");
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    public  DeleteSongInterface deleteSongInterface ;
    public void setIsCollectAc(boolean is){
        isCollectAc = is;
    }
    public void setDeleteSongInterface(DeleteSongInterface deleteSongInterface){
        this.deleteSongInterface = deleteSongInterface;
    }
}
