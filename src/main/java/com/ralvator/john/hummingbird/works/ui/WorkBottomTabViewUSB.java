/*
 * Provides the bottom control bar of the USB work screen as a FrameLayout that inflates its own
 * layout. The bar is a row in portrait and a column in landscape. Button clicks go out to a
 * BottomTabClickListener, or for the ear button to a BottomTabChangeControl. Orientation and ear
 * changes come back in through orientationChangeListenner and earChangeListenner. Those rebuild
 * the gravity, the margins and the record-time label. The main record button either records or
 * takes a photo, depending on the type last set by switchRecordPhotoPic. The bar also shows the
 * recording time and the latest photo thumbnail.
 */
package com.ralvator.john.hummingbird.works.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.activity.WorkForUsbActivity;
import com.ralvator.john.hummingbird.base.AppApplication;
import com.ralvator.john.hummingbird.works.controller.BaseVideoControl;
import com.ralvator.john.hummingbird.works.controller.BottomTabChangeControl;
import com.ralvator.john.hummingbird.works.controller.BottomTabClickListener;
import com.ralvator.john.hummingbird.works.controller.ModeChangeListenner;
import com.ralvator.john.hummingbird.works.controller.RecordTimeInterface;
import com.ralvator.john.hummingbird.works.controller.ScreenStatusChangeListenner;
import com.ralvator.library.utils.StringUtil;
import com.ralvator.sciencemirror.dialogs.MusicDialog;
import com.ralvator.sciencemirror.views.CircleImageView;

/**
 * Each of its three constructors stores the context and runs init, so the views are ready as soon
 * as the object is built.
 */
public class WorkBottomTabViewUSB extends FrameLayout  implements View.OnClickListener,BaseVideoControl
        , ModeChangeListenner,RecordTimeInterface {

    private Context context;
    private RelativeLayout rl_bottom_tab;
    private ImageView iv_music;
    private ImageView iv_ear;
    private ImageView iv_to_photos;
    private RelativeLayout rl_record;
    private ImageView iv_take_photo;
    private ImageView iv_record;
    private LinearLayout ll_bottom_tab;
    private LinearLayout ll_to_photo;
    private CircleImageView circle_imageview;
    private TextView tv_record_time_bottom;

    public ScreenStatusChangeListenner screenStatusChangeListenner;

    private MusicDialog.MusicClickCallBack musicClickCallBack;

    public static final String TYPE_PHOTO = "photo";
    public static final String TYPE_RECORD = "record";
    /**
     * Chooses what a tap on iv_record does. Only switchRecordPhotoPic changes it, and only to
     * TYPE_RECORD or TYPE_PHOTO, so it always holds one of those two values.
     */
    private String record_btn_type = TYPE_RECORD;

    /**
     * Of these states, the shown code only assigns EXCHANGE_SCREEN_DOWN (portrait) and
     * EXCHANGE_SCREEN_RIGHT (landscape).
     */
    public static final int EXCHANGE_SCREEN_DOWN = 1;
    public static final int EXCHANGE_SCREEN_UP = 2;
    public static final int EXCHANGE_SCREEN_LEFT = 3;
    public static final int EXCHANGE_SCREEN_RIGHT = 4;


    private BottomTabChangeControl bottomTabChangeControl;
    /**
     * Both listeners start as null, and onClick checks them before use, so taps do nothing until a
     * listener is set.
     */
    private BottomTabClickListener bottomTabClickListener;
    /**
     * 屏幕在的方向默认为-1
     */
    public int originalOrientation =-1;

    private String TAG = WorkBottomTabViewUSB.class.getSimpleName();


    /**
     * 旋转屏幕状态
     * 1 下 默认
     * 2 上
     * 3 左
     * 4 右
     */
    private int exchange_screen_status = 1;

    /**
     * Picks which side the bar hugs in landscape. When a BottomTabChangeControl is set,
     * changeOrInitView reloads this value from it.
     */
    private boolean isLeftEar;

    /**
     * 是否切换过录像或拍照类型
     */
    private boolean hasSwitchRecordType = false;

    public void setBottomTabClickListener(BottomTabClickListener bottomTabClickListener) {
        this.bottomTabClickListener = bottomTabClickListener;
    }

    public WorkBottomTabViewUSB(Context context) {
        super(context);
        this.context=context;
        init();
    }

    public WorkBottomTabViewUSB(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        init();
    }

    public WorkBottomTabViewUSB(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        init();
    }

    public int getExchange_screen_status() {
        return exchange_screen_status;
    }

    /**
     * The inflate must run before initView, because initView finds every child by id inside the
     * layout that was just inflated.
     */
    private void init(){
        originalOrientation = getResources().getConfiguration().orientation;
        LayoutInflater.from(getContext()).inflate(R.layout.view_work_bottom_usb,this,true);
        initView();
    }

    private void initView(){
        iv_ear = findViewById(R.id.iv_ear);
        iv_to_photos = findViewById(R.id.iv_to_photos);
        iv_to_photos.setOnClickListener(this);
        rl_bottom_tab = findViewById(R.id.rl_bottom_tab);
        ll_bottom_tab = findViewById(R.id.ll_bottom_tab);

        iv_music = findViewById(R.id.iv_music);
        iv_music.setOnClickListener(this);
        iv_ear.setOnClickListener(this);

        rl_record = findViewById(R.id.rl_record);
        ll_to_photo = findViewById(R.id.ll_to_photo);
        tv_record_time_bottom = findViewById(R.id.tv_record_time_bottom);
        iv_take_photo = findViewById(R.id.iv_take_photo);
        iv_take_photo.setOnClickListener(this);
        iv_record = findViewById(R.id.iv_record);
        iv_record.setOnClickListener(this);
        circle_imageview = findViewById(R.id.circle_imageview);

        // Runs only after every child has been found, because it reads and changes their layout
        // params.
        changeBottomOritation();
        //第一次进来时是横屏还是竖屏
        if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE){
            // Landscape at startup counts as the RIGHT state. The gravity and margins below repeat
            // the landscape logic of changeOrInitView, with a different margin choice for each
            // angle.
            exchange_screen_status = EXCHANGE_SCREEN_RIGHT;
            FrameLayout.LayoutParams layoutParams2= (FrameLayout.LayoutParams) rl_bottom_tab.getLayoutParams();
            if (isLeftEar){
                rl_bottom_tab.setGravity(Gravity.RIGHT);
                // With lastAngle 0, the status bar height is used as a margin on the side the bar
                // is pulled toward. Any other angle clears both margins.
                if (WorkForUsbActivity.lastAngle==0){
                    layoutParams2.leftMargin=0;
                    layoutParams2.rightMargin= AppApplication.getInstance().getStatusBarHeight();
                }else{
                    layoutParams2.leftMargin=0;
                    layoutParams2.rightMargin=0;
                }

            }else {
                rl_bottom_tab.setGravity(Gravity.LEFT);
                if (WorkForUsbActivity.lastAngle==0){
                    layoutParams2.leftMargin=AppApplication.getInstance().getStatusBarHeight();
                    layoutParams2.rightMargin=0;
                }else{
                    layoutParams2.leftMargin=0;
                    layoutParams2.rightMargin=0;
                }

            }
        }
    }

    @Override
    public void onClick(View v) {
        // All taps are sent on by view id. The listener decides what to do with them.
        if (v.getId() == R.id.iv_ear){//左右视口切换
            if (bottomTabChangeControl!=null){
                bottomTabChangeControl.earChangeListenner();
            }
        }else if (v.getId() == R.id.iv_take_photo){//拍摄图片按钮
            if (bottomTabClickListener!=null){
                bottomTabClickListener.takePhoto();
            }
        }else if (v.getId() == R.id.iv_to_photos){//进入相册
            if (bottomTabClickListener!=null){
                bottomTabClickListener.toProductPhotos();
            }
        }else if (v.getId() == R.id.iv_record){//拍摄或者录像
            if (bottomTabClickListener!=null){
                // With TYPE_PHOTO, this button acts the same as iv_take_photo.
                if(TYPE_RECORD.equals(record_btn_type)){
                    bottomTabClickListener.record();
                }else if(TYPE_PHOTO.equals(record_btn_type)){
                    bottomTabClickListener.takePhoto();
                }
            }
        }else if (v.getId() == R.id.iv_music){//打开音乐播放dialog
            if (bottomTabClickListener!=null){
                bottomTabClickListener.openMusic();
            }
        }
    }


    /**
     * 设置底部录像时间显示
     */
    private void setRecordTimeVisible(){
        // isRecording is set only through setRecordTimeVG. INVISIBLE keeps the label's space in
        // the layout, unlike GONE.
        if (isRecording){
            tv_record_time_bottom.setVisibility(VISIBLE);
        }else{
            tv_record_time_bottom.setVisibility(INVISIBLE);
        }

    }

    /**
     * Recomputes the ear icon, exchange_screen_status, gravity and margins from the current
     * configuration and WorkForUsbActivity.lastAngle. Example in landscape with the right ear: at
     * angle 0 the gravity is LEFT and leftMargin equals the status bar height; at angle 180 both
     * margins are 0. With the left ear at angle 180, the gravity is RIGHT and rightMargin equals
     * the status bar height.
     */
    private void changeOrInitView(){
        if (bottomTabChangeControl!=null){
            isLeftEar=bottomTabChangeControl.getEarStatus();
        }
        FrameLayout.LayoutParams layoutParams2= (FrameLayout.LayoutParams) rl_bottom_tab.getLayoutParams();

        if (isLeftEar){
            iv_ear.setImageDrawable(getResources().getDrawable(R.drawable.work_ear_left2));
        }else{
            iv_ear.setImageDrawable(getResources().getDrawable(R.drawable.work_ear_right2));
        }
        if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE){
            exchange_screen_status = EXCHANGE_SCREEN_RIGHT;
            if (isLeftEar){
                rl_bottom_tab.setGravity(Gravity.RIGHT);
                if (WorkForUsbActivity.lastAngle==0){
                    layoutParams2.leftMargin=0;
                    layoutParams2.rightMargin=0;
                }else if (WorkForUsbActivity.lastAngle==180){
                    layoutParams2.leftMargin=0;
                    layoutParams2.rightMargin=AppApplication.getInstance().getStatusBarHeight();
                }else{
                    layoutParams2.leftMargin=0;
                    layoutParams2.rightMargin=0;
                }

            }else {
                rl_bottom_tab.setGravity(Gravity.LEFT);
                if (WorkForUsbActivity.lastAngle==0){
                    layoutParams2.leftMargin=AppApplication.getInstance().getStatusBarHeight();
                    layoutParams2.rightMargin=0;
                }else if (WorkForUsbActivity.lastAngle==180){
                    layoutParams2.leftMargin=0;
                    layoutParams2.rightMargin=0;
                } else{
                    layoutParams2.leftMargin=0;
                    layoutParams2.rightMargin=0;
                }
            }
        }else if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT){
            // Portrait clears both side margins. The BOTTOM gravity for portrait is set later in
            // changeBottomOritation.
            exchange_screen_status = EXCHANGE_SCREEN_DOWN;
            layoutParams2.leftMargin=0;
            layoutParams2.rightMargin=0;
        }
        // Reapplied here because layout changes must not lose the recording label's state.
        setRecordTimeVisible();
    }

    int current_angle=-1;
    /**
     * Saves the angle, then runs changeOrInitView (side, margins and icon) before
     * changeBottomOritation (axis and child sizes). In landscape only the first sets the gravity.
     * In portrait the second sets it to BOTTOM.
     */
    @Override
    public void orientationChangeListenner(int orientation,int current_angle) {
        this.current_angle = current_angle;
        changeOrInitView();
        changeBottomOritation();
    }

    @Override
    public void earChangeListenner(boolean isLeftEar) {
        this.isLeftEar=isLeftEar;
        changeOrInitView();

    }

    /**
     * 设置底部控制接口
     * @param bottomTabChangeControl
     */
    public void setBottomTabChangeControl(BottomTabChangeControl bottomTabChangeControl) {
        this.bottomTabChangeControl = bottomTabChangeControl;
    }

    /**
     * Marks that the type was switched from outside, then applies it the same way as
     * switchRecordPhotoPic.
     */
    public void switchRecordPhotoPicByBaseView(String type){
        hasSwitchRecordType = true;
        switchRecordPhotoPic(type);
    }
    /**
     * 切换拍照或者录像状态
     * @param type
     */
    public void switchRecordPhotoPic(String type){
        // Any other string keeps both the current type and the current icon.
        if (TYPE_RECORD.equals(type)){
            record_btn_type = TYPE_RECORD;
            iv_record.setImageDrawable(getResources().getDrawable(R.drawable.work_video2));
        }else if(TYPE_PHOTO.equals(type)){
            record_btn_type = TYPE_PHOTO;
            iv_record.setImageDrawable(getResources().getDrawable(R.drawable.work_take_photo_acen));
        }
    }



    /**
     * resetBottomHeight tests only for tweezerStatusClose. Every other value, tweezerStatusMax
     * included, takes the other branch.
     */
    public static final int tweezerStatusMax = 1;
    public static final int tweezerStatusClose = 2;


    boolean isRecording = false;
    /**
     * Closed uses the acen icon, weight 5 and no bound adjustment. Any other status uses
     * work_take_photo2, weight 8 and adjustViewBounds. The params are set again so the new weight
     * is applied.
     */
    private void resetBottomHeight(int status){
        if (status == tweezerStatusClose){

            //镊子处于关闭状态下时
            iv_take_photo.setImageDrawable(getResources().getDrawable(R.drawable.work_take_photo_acen));
            iv_take_photo.setAdjustViewBounds(false);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_take_photo.getLayoutParams();
            layoutParams.weight = 5;
            iv_take_photo.setLayoutParams(layoutParams);
        }else {
            iv_take_photo.setImageDrawable(getResources().getDrawable(R.drawable.work_take_photo2));
            iv_take_photo.setAdjustViewBounds(true);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_take_photo.getLayoutParams();
            layoutParams.weight = 8;
            iv_take_photo.setLayoutParams(layoutParams);
        }
    }

    public int tweezerStatus = tweezerStatusClose;
    private final int TAB_TWEEZER_PERCENTAGE = 8;
    private final int TAB_NORMAL_PERCENTAGE = 5;
    /**
     * Turns the bar into a row or a column. Each child's size along the main axis is set to 0, so
     * the LinearLayout weights share out that axis. The cross axis is set to wrap, or to match for
     * rl_record. For example, in portrait the row matches the parent width and is
     * work_bottom_tab_height tall. In landscape that dimension becomes the column width and the
     * height matches the parent.
     */
    private void changeBottomOritation(){
        //底部的5个功能性的加载Layout 布局
        LinearLayout.LayoutParams iv_ear_layoutParams = (LinearLayout.LayoutParams) iv_ear.getLayoutParams();
        LinearLayout.LayoutParams iv_music_layoutParams = (LinearLayout.LayoutParams) iv_music.getLayoutParams();
        LinearLayout.LayoutParams iv_take_photo_layoutParams = (LinearLayout.LayoutParams) iv_take_photo.getLayoutParams();
        LinearLayout.LayoutParams rl_record_layoutParams = (LinearLayout.LayoutParams) rl_record.getLayoutParams();
        LinearLayout.LayoutParams ll_to_photo_layoutParams = (LinearLayout.LayoutParams) ll_to_photo.getLayoutParams();

        if(getResources().getConfiguration().orientation== Configuration.ORIENTATION_PORTRAIT){
            //竖屏 横向
            rl_bottom_tab.setGravity(Gravity.BOTTOM);
            ll_bottom_tab.setOrientation(LinearLayout.HORIZONTAL);
            RelativeLayout.LayoutParams bottom_params = (RelativeLayout.LayoutParams) ll_bottom_tab.getLayoutParams();
            bottom_params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            bottom_params.height = (int) getResources().getDimension(R.dimen.work_bottom_tab_height);
            // The padding goes on the two ends of the main axis. Landscape below moves it to top
            // and bottom.
            ll_bottom_tab.setPadding(StringUtil.dp2px(10),0,StringUtil.dp2px(10),0);
            iv_ear_layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            iv_ear_layoutParams.width = 0;
            iv_music_layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            iv_music_layoutParams.width = 0;
            iv_take_photo_layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            iv_take_photo_layoutParams.width = 0;
            rl_record_layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            rl_record_layoutParams.width = 0;
            ll_to_photo_layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            ll_to_photo_layoutParams.width = 0;
        }else if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE){
            //横屏 竖向
            ll_bottom_tab.setOrientation(LinearLayout.VERTICAL);
            RelativeLayout.LayoutParams bottom_params = (RelativeLayout.LayoutParams) ll_bottom_tab.getLayoutParams();
            // The same dimension that sets the portrait height is used as the landscape width, so
            // the bar keeps its thickness when it turns.
            bottom_params.width = (int) getResources().getDimension(R.dimen.work_bottom_tab_height);
            bottom_params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            ll_bottom_tab.setPadding(0,StringUtil.dp2px(10),0,StringUtil.dp2px(10));
            iv_ear_layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            iv_ear_layoutParams.height = 0;
            iv_music_layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            iv_music_layoutParams.height = 0;
            iv_take_photo_layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            iv_take_photo_layoutParams.height = 0;
            rl_record_layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            rl_record_layoutParams.height = 0;
            ll_to_photo_layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            ll_to_photo_layoutParams.height = 0;

        }

    }


    public void setScreenStatusChangeListenner(ScreenStatusChangeListenner screenStatusChangeListenner) {
        this.screenStatusChangeListenner = screenStatusChangeListenner;
    }

    /**
     * 获取下侧tab的高度
     * @return
     */
    public int getTabHeight(){
        // Returns the measured height, which is 0 until the bar has been laid out.
        return ll_bottom_tab.getHeight();
    }

    public void setMusicClickCallBack(MusicDialog.MusicClickCallBack musicClickCallBack) {
        this.musicClickCallBack = musicClickCallBack;
    }

    @Override
    public void changeMode(int onModeType) {

    }

    @Override
    public void setRecordTime(SpannableStringBuilder recordTime, int sensorLightStatus) {
        tv_record_time_bottom.setText(recordTime);
    }

    /**
     * 设置录像底部时间显示
     * @param isRecording
     */
    public void setRecordTimeVG(boolean isRecording){
        // Stores the flag first, since setRecordTimeVisible reads the field.
        this.isRecording = isRecording;
        setRecordTimeVisible();
    }


    /**
     * 设置拍摄图片角标
     * @param bitmap
     */
    public void setTakePhotoBitmap(Bitmap bitmap) {
        // Any exception, such as a cast failure if circle_imageview does not sit in a FrameLayout,
        // is caught and ignored.
        try {
            if (iv_to_photos==null||circle_imageview==null){
                return;
            }
            // The thumbnail is a square as wide as the gallery button minus 2 dp. For example, a
            // 40 px button gives a thumbnail slightly under 40 px on each side, depending on
            // density.
            int width = (iv_to_photos.getWidth()-StringUtil.dp2px(2));
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) circle_imageview.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = width;
            // Centered, so the thumbnail sits inside the gallery button's frame.
            layoutParams.gravity = Gravity.CENTER;
            circle_imageview.setImageBitmap(bitmap);
        }catch (Exception e){

        }
    }
}
