/*
 * Shows a full-screen chooser between taking a photo and recording, and returns the user's pick as
 * a "type" extra in the result. open puts the caller's current type ("record" or "photo") into the
 * start bundle. onGetBundle copies it into the type field, and initActivity uses that field to set
 * the two images. The current mode goes in the bottom slot and the other mode in the top slot.
 * Tapping the top bar or the side views closes the screen with no result intent.
 */
package com.ralvator.john.hummingbird.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvator.john.hummingbird.R;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.base.BaseConfig;

public class WorkCoverSelectTakePhoto extends BaseActivity {

    /**
     * Holds the mode read from the start bundle. If it is neither "record" nor "photo", both
     * images keep their layout drawables and taps on them do nothing.
     */
    public String type="";

    @BindView(R.id.iv_top)
    public  ImageView   iv_top;

    @BindView(R.id.iv_bottom)
    public  ImageView   iv_bottom;

    public static void open(BaseActivity baseActivity,String type){
        Bundle bundle = new Bundle();
        // The key "type" must match the one read back in onGetBundle.
        bundle.putString("type",type);
        baseActivity.startActivityForResult(bundle, WorkCoverSelectTakePhoto.class,257);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_work_cover_select_take_photo;
    }



    @Override
    public void onGetBundle(Bundle savedBundle) {
        // If the key is absent this is null. The later checks call equals on the literals, so null
        // simply matches neither branch.
        type = savedBundle.getString("type");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideStatusNavigationBar(activity);
        Window window = this.getWindow();
        window.setGravity(Gravity.LEFT);
        this.setFinishOnTouchOutside(true); //设置点击activity外部关闭activity
        DisplayMetrics dm = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // MATCH_PARENT in both directions makes the window span the whole display.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // With "record", the bottom image shows video as selected and the top offers photo. With
        // "photo", the roles are reversed.
        if ("record".equals(type)){
            iv_bottom.setImageDrawable(getResources().getDrawable(R.drawable.work_video_selected));
            iv_top.setImageDrawable(getResources().getDrawable(R.drawable.work_take_photo_acen));
        }else if ("photo".equals(type)){
            iv_bottom.setImageDrawable(getResources().getDrawable(R.drawable.work_take_photo_selected));
            iv_top.setImageDrawable(getResources().getDrawable(R.drawable.work_video2));
        }
    }

    @Override
    public void initListener() {

    }


    @OnClick({R.id.ll_top, R.id.iv_top, R.id.view_left, R.id.view_right, R.id.iv_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // These three ids close the screen without passing an intent to finishResult.
            case R.id.ll_top:
                finish();
                break;
            case R.id.view_left:
                finish();
                break;
            case R.id.view_right:
                finish();
                break;
            // The top image returns the opposite mode: "record" gives back "photo", and "photo"
            // gives back "record".
            case R.id.iv_top:
                if ("record".equals(type)){
                    Intent intent = new Intent();
                    intent.putExtra("type", "photo");
                    finishResult(intent,BaseConfig.WORK_COVER_SELECT_TAKE_PHOTO);
                }else if ("photo".equals(type)){
                    Intent intent = new Intent();
                    intent.putExtra("type", "record");
                    finishResult(intent,BaseConfig.WORK_COVER_SELECT_TAKE_PHOTO);
                }
                break;
            // The bottom image returns the current mode unchanged, confirming the existing choice.
            case R.id.iv_bottom:
                if ("record".equals(type)){
                    Intent intent = new Intent();
                    intent.putExtra("type", "record");
                    finishResult(intent,BaseConfig.WORK_COVER_SELECT_TAKE_PHOTO);
                }else if ("photo".equals(type)){
                    Intent intent = new Intent();
                    intent.putExtra("type", "photo");
                    finishResult(intent,BaseConfig.WORK_COVER_SELECT_TAKE_PHOTO);
                }
                break;
        }
    }
}
