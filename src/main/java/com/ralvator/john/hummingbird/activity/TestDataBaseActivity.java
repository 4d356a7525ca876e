/*
 * Test screen for storing URLs with LitePal as PhotoStemBean rows. The text in et_url is saved as
 * type "1" or type "2". Rows of either type can be listed into tv_showData as "type:url" lines,
 * and rows whose url equals the text can be deleted. All of this runs from onViewClicked through
 * the click bindings, while initActivity and initListener do nothing.
 */
package com.ralvator.john.hummingbird.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.db.PhotoStemBean;
import com.ralvator.john.hummingbird.views.Circle;
import com.ralvator.library.activitys.BaseActivity;

import java.util.List;

import org.litepal.LitePal;

/**
 * 测试数据库图片存储
 */
public class TestDataBaseActivity extends BaseActivity {

    /**
     * Both listings write here, so each one replaces whatever the other last showed.
     */
    @BindView(R.id.tv_showData)
    public TextView tv_showData;
    @BindView(R.id.tv_addData)
    public TextView tv_addData;
    @BindView(R.id.tv_show)
    public TextView tv_show;
    @BindView(R.id.et_url)
    public EditText et_url;
    @BindView(R.id.tv_add_video)
    public TextView tv_add_video;
    @BindView(R.id.tv_show_video_data)
    public TextView tv_show_video_data;
    @BindView(R.id.tv_delete_picture)
    public TextView tv_delete_picture;
    @BindView(R.id.circle)
    public Circle circle;

    public static void open(BaseActivity context) {
        context.startActivity(null, TestDataBaseActivity.class);
    }


    @OnClick({R.id.tv_add_video, R.id.tv_show_video_data, R.id.tv_delete_picture, R.id.tv_addData, R.id.tv_show})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_addData:
                // Type "1" is the value the tv_show branch queries, which separates these rows
                // from the "2" rows added by tv_add_video.
                PhotoStemBean bean = new PhotoStemBean(et_url.getText().toString(), "1");
                bean.save();
                break;
            case R.id.tv_show:
                // The type is passed as a bound argument to the "type=?" clause, not joined into
                // the SQL text.
                List<PhotoStemBean> pictureInfos = LitePal.where("type=?","1").find(PhotoStemBean.class);
                StringBuilder builder = new StringBuilder();
                // A null result leaves the text unchanged, while an empty list sets it to "". For
                // example, rows with urls a and b give "1:a\n1:b\n".
                if (pictureInfos != null) {
                    for (int i = 0; i < pictureInfos.size(); i++) {
                        builder.append(pictureInfos.get(i).getType() + ":" + pictureInfos.get(i).getUrl() + "\n");
                    }
                    tv_showData.setText(builder.toString());
                }
                break;
            case R.id.tv_add_video:
                PhotoStemBean vodeo = new PhotoStemBean(et_url.getText().toString(), "2");
                vodeo.save();
                break;
            case R.id.tv_show_video_data:
                List<PhotoStemBean> videos = LitePal.where("type=?","2").find(PhotoStemBean.class);
                StringBuilder video = new StringBuilder();
                if (videos != null) {
                    for (int i = 0; i < videos.size(); i++) {
                        video.append(videos.get(i).getType() + ":" + videos.get(i).getUrl() + "\n");
                    }
                    tv_showData.setText(video.toString());
                }
                break;
            case R.id.tv_delete_picture:
                // Matches on url alone, so rows of both types with exactly this text are removed;
                // an empty field deletes the rows whose url is empty.
                LitePal.deleteAll(PhotoStemBean.class, "url=?", et_url.getText().toString());
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_test_database;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {


    }

    @Override
    public void initListener() {

    }

}
