/*
 * Bottom dialog listing the device's audio titles from MediaStore, sorted by title. The
 * constructor fills the list once with a synchronous query, building each row as a JSON object
 * with the title and the file path. The adapter shows the title, and a tap passes the row to the
 * callback set with setMusicClickCallBack, then closes the dialog.
 */
package com.ralvator.sciencemirror.dialogs;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvator.library.dialog.CommonDialog;
import com.ralvator.sciencemirror.R;

/**
 * The songs on the phone; a tap hands the song ({"nameMarquee": title, "namePath": file}) to the callback.
 */
public class MusicDialog extends CommonDialog {

    public interface MusicClickCallBack {
        void onMusicSelect(JSONObject jsonObject);
    }

    private MusicClickCallBack musicClickCallBack;

    public MusicDialog(Context context) {
        this(context, R.style.dialog_theme_bottom2top);
    }

    public MusicDialog(Context context, int themeResId) {
        super(context, themeResId, R.layout.dialog_music, true);
        RecyclerView list = findViewByRootView(R.id.recyclerview);
        list.setLayoutManager(new LinearLayoutManager(context));
        BaseQuickAdapter<JSONObject, BaseViewHolder> adapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_music_local) {
            @Override
            protected void convert(BaseViewHolder helper, JSONObject item) {
                helper.setText(R.id.tv_song_name, item.getString("nameMarquee"));
            }
        };
        // The callback is read at tap time, so it may be set after construction; with none set, a
        // tap still dismisses the dialog.
        adapter.setOnItemClickListener((a, view, position) -> {
            if (musicClickCallBack != null) {
                musicClickCallBack.onMusicSelect((JSONObject) a.getData().get(position));
            }
            dismiss();
        });
        // Projection order matters: the loop reads column 0 as the title and column 1 as the path.
        // try-with-resources closes the cursor, and a null cursor skips the loop.
        try (Cursor c = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA}, null, null, MediaStore.Audio.Media.TITLE)) {
            while (c != null && c.moveToNext()) {
                adapter.getData().add(new JSONObject().fluentPut("nameMarquee", c.getString(0)).fluentPut("namePath", c.getString(1)));
            }
        } catch (RuntimeException e) {
            // no permission to read the phone's audio: the list stays empty
        }
        // The adapter is attached after filling, so every row shows from the start.
        list.setAdapter(adapter);
    }

    public void setMusicClickCallBack(MusicClickCallBack musicClickCallBack) {
        this.musicClickCallBack = musicClickCallBack;
    }

    /** The height the dialog's content takes on screen. */
    public int getHeight() {
        // Returns 0 when there is no window, and also before layout, while the decor view's height
        // is still 0.
        return getWindow() == null ? 0 : getWindow().getDecorView().getHeight();
    }
}
