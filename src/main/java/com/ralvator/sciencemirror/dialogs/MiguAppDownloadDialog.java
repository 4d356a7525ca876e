package com.ralvator.sciencemirror.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvator.library.dialog.CommonDialog;
import com.ralvator.sciencemirror.R;

/**
 * 下载咪咕音乐APP
 */
public class MiguAppDownloadDialog extends CommonDialog {

    private ImageView iv_close;
    private TextView tv_i_know;
    /**
     * Self reference so the anonymous listener passes the dialog rather than itself.
     */
    private CommonDialog commonDialog = this;

    public MiguAppDownloadDialog(Context context, DownMiguAppCallback downMiguAppCallback) {
        super(context, R.style.dialog_theme_center_dispay,R.layout.dialog_migu_download);
        this.iv_close = (ImageView) findViewByRootView(R.id.iv_close);
        this.tv_i_know = (TextView) findViewByRootView(R.id.tv_i_know);

        if(iv_close!=null){
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        if(tv_i_know!=null){
            tv_i_know.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback may be null, in which case the label does nothing.
                    if(downMiguAppCallback!=null){
                        downMiguAppCallback.toDownApp(commonDialog);
                    }
                }
            });
        }
    }

    public interface DownMiguAppCallback{

        void toDownApp(CommonDialog dialog);
    }
}
