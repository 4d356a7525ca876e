/*
 * Shows the collect-song dialog with two labels. The message label triggers collectSong, and the
 * cancel label triggers cancelCollectSong. Each passes this dialog so that the callback can
 * dismiss it. Cancelling the dialog itself also reports cancelCollectSong. Because the cancel
 * label does not dismiss the dialog, the callback can receive that call from both paths.
 */
package com.ralvator.sciencemirror.dialogs;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.dialog.CommonDialog;
import com.ralvator.sciencemirror.R;

public class CollectSongDialog extends CommonDialog {

    public interface CollectSongCallback{

        void collectSong(CommonDialog dialog);

        void cancelCollectSong(CommonDialog dialog);
    }

    private BaseActivity activity;
    /**
     * Self reference for the anonymous listeners, where this is the listener rather than the
     * dialog.
     */
    private CommonDialog commonDialog = this;

    public CollectSongDialog(BaseActivity activity, CollectSongCallback collectSongCallback,String message) {
        super(activity, R.style.dialog_theme_bottom2top, R.layout.dialog_collect_song, true);

        TextView textView = (TextView) findViewByRootView(R.id.tv_collect_song);
        if(textView!=null){
            // The message label is also the collect action, so when the view is missing neither
            // the text nor the collect click is set.
            textView.setText(message);
            findViewByRootView(R.id.tv_collect_song).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(collectSongCallback!=null){
                        collectSongCallback.collectSong(commonDialog);
                    }
                }
            });
        }

        try{
            findViewByRootView(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(collectSongCallback!=null){
                        collectSongCallback.cancelCollectSong(commonDialog);
                    }
                }
            });
        }catch (Exception e){

        }

        // Android calls this on cancel, for example from the back key, but not on a plain
        // dismiss().
        this.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if(collectSongCallback!=null){
                    collectSongCallback.cancelCollectSong(commonDialog);
                }

            }
        });
    }
}
