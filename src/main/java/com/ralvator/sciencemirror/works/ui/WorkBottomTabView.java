/*
 * Hosts a bar of image buttons that inflates its layout in the (Context, int) constructor and
 * rearranges itself to the device orientation. changeBottomOritation makes the bar a horizontal
 * row at the bottom in portrait and a vertical column in landscape. changeOrInitView then sets the
 * ear image, the landscape gravity and the record-time labels, and normalises
 * exchange_screen_status. exchangeScreen toggles that status between the two sides of the current
 * orientation and reports it to the ScreenStatusChangeListenner. The host supplies a
 * BottomTabChangeControl for the ear state and the top scroll view status, and drives the view
 * through orientationChangeListenner, earChangeListenner and changMode, which picks the buttons
 * shown.
 */
package com.ralvator.sciencemirror.works.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvator.library.utils.StringUtil;
import com.ralvator.sciencemirror.R;
import com.ralvator.sciencemirror.dialogs.MusicDialog;
import com.ralvator.sciencemirror.works.controller.BaseVideoControl;
import com.ralvator.sciencemirror.works.controller.BottomTabChangeControl;
import com.ralvator.sciencemirror.works.controller.ModeChangeListenner;
import com.ralvator.sciencemirror.works.controller.ScreenStatusChangeListenner;

public class WorkBottomTabView extends FrameLayout implements View.OnClickListener, BaseVideoControl, ModeChangeListenner{

    private String TAG = WorkBottomTabView.class.getSimpleName();
    private final int TAB_TWEEZER_PERCENTAGE = 8;
    private final int TAB_NORMAL_PERCENTAGE = 5;
    private ImageView iv_ear;
    private ImageView iv_tweezer;
    private ImageView iv_to_photos;
    private ImageView iv_music;
    private RelativeLayout rl_bottom_tab;
    private LinearLayout rl_record;
    /**
     * Set only by the two-argument constructor; with any other constructor it stays -1.
     */
    public int originalOrientation = -1;
    /**
     * Supplies the ear state and the top scroll view status; it stays null until
     * setBottomTabChangeControl is called, and every use here checks for null first.
     */
    private BottomTabChangeControl bottomTabChangeControl;
    /**
     * Handed to each new MusicDialog on a music tap; it may still be null if no setter call has
     * stored one.
     */
    private MusicDialog.MusicClickCallBack musicClickCallBack;

    //底部选择框的方向
    public final static int EXCHANGE_SCREEN_DOWN = 1;
    /**
     * Portrait uses the DOWN and UP pair and landscape the RIGHT and LEFT pair; exchangeScreen
     * toggles within the pair of the current orientation.
     */
    public final static int EXCHANGE_SCREEN_UP = 2;
    public final static int EXCHANGE_SCREEN_LEFT = 3;
    public final static int EXCHANGE_SCREEN_RIGHT = 4;

    private Context context;
    private ImageView iv_exchange_screen;
    private ImageView iv_portrait_landscap;
    private ImageView iv_take_photo;
    private LinearLayout ll_to_photo;
    private TextView tv_record_time_top;
    private TextView tv_record_time_bottom;

    /**
     * Returns one of the four EXCHANGE_SCREEN_* values; a new instance starts at DOWN.
     */
    public int getExchange_screen_status() {
        return exchange_screen_status;
    }

    //tab 拉伸方向
    private int exchange_screen_status = EXCHANGE_SCREEN_DOWN;
    private LinearLayout ll_bottom_tab;

    /**
     * Only this constructor inflates the layout and binds the views; the other three leave every
     * view field null, so methods that touch the views need an instance built here.
     */
    public WorkBottomTabView(Context context, int mOrientation) {
        super(context);
        this.context=context;
        this.originalOrientation = mOrientation;

        init();
    }

    public WorkBottomTabView(Context context) {
        super(context);
        this.context=context;
    }

    public WorkBottomTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }

    public WorkBottomTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
    }
    /**
     * Starts at 1, but button visibilities are not applied from it until changMode runs; before
     * that they come from the inflated layout.
     */
    int currentMode=1;
    private void init() {
        // attachToRoot true adds the inflated tree as this FrameLayout's child, which is what lets
        // the findViewById calls in initView find the views.
        LayoutInflater.from(getContext()).inflate(R.layout.view_work_bottom_portrait_tab, this, true);

        initView();

    }


    private void initView() {
        iv_ear = findViewById(R.id.iv_ear);
        iv_tweezer = findViewById(R.id.iv_tweezer);
        iv_to_photos = findViewById(R.id.iv_to_photos);
        rl_bottom_tab=findViewById(R.id.rl_bottom_tab);
        ll_bottom_tab = findViewById(R.id.ll_bottom_tab);
        iv_music = findViewById(R.id.iv_music);
        iv_music.setOnClickListener(this);
        iv_ear.setOnClickListener(this);
        iv_tweezer.setOnClickListener(this);
        iv_to_photos.setOnClickListener(this);
        rl_record = findViewById(R.id.rl_record);
        ll_to_photo = findViewById(R.id.ll_to_photo);
        tv_record_time_top = findViewById(R.id.tv_record_time_top);
        tv_record_time_bottom = findViewById(R.id.tv_record_time_bottom);
        iv_exchange_screen = findViewById(R.id.iv_exchange_screen);
        iv_portrait_landscap = findViewById(R.id.iv_portrait_landscap);
        iv_exchange_screen.setOnClickListener(this);
        iv_portrait_landscap.setOnClickListener(this);
        iv_take_photo = findViewById(R.id.iv_take_photo);
        // Order matters: changeBottomOritation sets the bar's axis and child sizes, and
        // changeOrInitView then sets the landscape gravity and the time labels on top of that.
        changeBottomOritation();
        changeOrInitView();
    }

    /**
     * (1<<30)-1 is the largest size the 30-bit size field of a MeasureSpec can hold, so AT_MOST
     * with it lets the view take any size it asks for. The spec itself is returned, not a measured
     * size; the result of measure() is read through getMeasuredWidth or getMeasuredHeight.
     */
    public int getMeasureSpec(boolean isW){
        int width = View.MeasureSpec.makeMeasureSpec((1<<30)-1, View.MeasureSpec.AT_MOST);
        int height = View.MeasureSpec.makeMeasureSpec((1<<30)-1, View.MeasureSpec.AT_MOST);
        this.measure(width, height);
        return isW?width:height;

    }


    @Override
    public void onClick(View v) {
        // The ear button only forwards to the control; the ear image is redrawn through
        // earChangeListenner, not here.
        if (v.getId() == R.id.iv_ear) {
            if (bottomTabChangeControl != null) {
                bottomTabChangeControl.earChangeListenner();
            }
        }
        else if(v.getId()==R.id.iv_exchange_screen){
            exchangeScreen();
        }else if(v.getId()==R.id.iv_portrait_landscap){

        }else if(v.getId()==R.id.iv_music){
            // A new dialog is built on every tap, and it gets whatever callback
            // setMusicClickCallBack last stored, possibly null.
            MusicDialog musicDialog=new MusicDialog(context);
            musicDialog.setMusicClickCallBack(musicClickCallBack);
            musicDialog.show();
        }
    }

    /**
     * Called by exchangeScreen with the new status; the field is public, so it can also be
     * assigned directly instead of through the setter.
     */
    public ScreenStatusChangeListenner screenStatusChangeListenner;
    private void exchangeScreen() {
        // Portrait: DOWN becomes UP, and UP or a leftover LEFT or RIGHT becomes DOWN. Landscape:
        // RIGHT becomes LEFT, and anything else becomes RIGHT. The icon changes together with the
        // status.
        if(this.getResources().getConfiguration().orientation== Configuration.ORIENTATION_PORTRAIT){
            if(exchange_screen_status!=EXCHANGE_SCREEN_DOWN){
                exchange_screen_status=EXCHANGE_SCREEN_DOWN;
                iv_exchange_screen.setImageDrawable(getResources().getDrawable(R.drawable.work_exchange_portrait_down2));
            }else if(exchange_screen_status!=EXCHANGE_SCREEN_UP){
                exchange_screen_status=EXCHANGE_SCREEN_UP;
                iv_exchange_screen.setImageDrawable(getResources().getDrawable(R.drawable.work_exchange_portrait_up2));
            }

        }else if(this.getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE){
            if(exchange_screen_status!=EXCHANGE_SCREEN_RIGHT){
                exchange_screen_status=EXCHANGE_SCREEN_RIGHT;
                iv_exchange_screen.setImageDrawable(getResources().getDrawable(R.drawable.work_exchange_landscap_right));
            }else if(exchange_screen_status!=EXCHANGE_SCREEN_LEFT){
                exchange_screen_status=EXCHANGE_SCREEN_LEFT;
                iv_exchange_screen.setImageDrawable(getResources().getDrawable(R.drawable.work_exchange_landscap_left));
            }
        }
        // Runs even when the orientation is neither portrait nor landscape, in which case the
        // listener gets the unchanged status.
        if (screenStatusChangeListenner!=null){
            screenStatusChangeListenner.screenStatusChange(exchange_screen_status);
        }

    }

    /**
     * Sets exchange_screen_status to the default side of the current orientation, RIGHT or DOWN,
     * unless it already holds that orientation's other side, LEFT or UP, and leaves the exchange
     * icon and the listener untouched. Without a control, hasChange is
     * false and the right-ear image is used.
     */
    private void changeOrInitView() {
        boolean hasChange = false;
        if (bottomTabChangeControl != null) {
            hasChange = bottomTabChangeControl.getEarStatus();
        }
        //ear:false 默认使用右边式的作为和左右耳无关的按钮图片
        if (hasChange) {
            iv_ear.setImageDrawable(getResources().getDrawable(R.drawable.work_ear_left2));
        } else {
            iv_ear.setImageDrawable(getResources().getDrawable(R.drawable.work_ear_right2));
        }

        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // LEFT survives a landscape refresh, and anything else becomes RIGHT; for example,
            // rotating from portrait with UP ends at RIGHT.
            if (exchange_screen_status!=EXCHANGE_SCREEN_LEFT) exchange_screen_status=EXCHANGE_SCREEN_RIGHT;
            if (hasChange) {
                // The tab content sits on the right in the left-ear state and on the left
                // otherwise; portrait gravity is set in changeBottomOritation instead.
                rl_bottom_tab.setGravity(Gravity.RIGHT);
            } else  {
                rl_bottom_tab.setGravity(Gravity.LEFT);
            }

            if (hasChange) {
                // In landscape both time labels are GONE and take no space; the top label gets a 3
                // dp right margin and the bottom label a 3 dp left margin.
                tv_record_time_top.setVisibility(View.GONE);
                ((LinearLayout.LayoutParams)tv_record_time_top.getLayoutParams()).setMargins(0,0,StringUtil.dp2px(3),0);
                tv_record_time_bottom.setVisibility(View.GONE);
                ((LinearLayout.LayoutParams)tv_record_time_bottom.getLayoutParams()).setMargins(StringUtil.dp2px(3),0,0,0);
            } else  {
                tv_record_time_top.setVisibility(View.GONE);
                ((LinearLayout.LayoutParams)tv_record_time_top.getLayoutParams()).setMargins(0,0,StringUtil.dp2px(3),0);
                tv_record_time_bottom.setVisibility(View.GONE);
                ((LinearLayout.LayoutParams)tv_record_time_bottom.getLayoutParams()).setMargins(StringUtil.dp2px(3),0,0,0);
            }
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // INVISIBLE, unlike the GONE used in landscape, keeps the labels' space in the
            // vertical record bar.
            tv_record_time_top.setVisibility(View.INVISIBLE);
            tv_record_time_bottom.setVisibility(View.INVISIBLE);
            // Mirrors the landscape rule: UP is kept, and anything else becomes DOWN.
            if (exchange_screen_status!=EXCHANGE_SCREEN_UP) exchange_screen_status=EXCHANGE_SCREEN_DOWN;
        }
    }

    @Override
    public void orientationChangeListenner(int orientationStatus) {
        // The orientationStatus argument is not read; each step picks its branch from the current
        // Configuration, so the result depends on the new configuration already being in place.
        changeBottomOritation();
        changeOrInitView();
        if (this.getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT){
            iv_portrait_landscap.setImageDrawable(getResources().getDrawable(R.drawable.work_portrait2));
        }else{
            iv_portrait_landscap.setImageDrawable(getResources().getDrawable(R.drawable.work_landscap2));
        }
    }

    @Override
    public void earChangeListenner(boolean ear) {
        // The ear argument is ignored; changeOrInitView reads the state again from
        // bottomTabChangeControl, so with no control set the right-ear image stays.
        changeOrInitView();
    }

    public void setBottomTabChangeControl(BottomTabChangeControl bottomTabChangeControl) {
        this.bottomTabChangeControl = bottomTabChangeControl;
    }

    @Override
    public void changMode(int currentMode) {
        Log.e(TAG,"currentMode:"+currentMode+"方向："+ this.getResources().getConfiguration().orientation);
        this.currentMode=currentMode;
        // Modes 0 and 2 show the ear and take-photo buttons, mode 1 the ear and tweezer buttons,
        // and mode 3 only the exchange and portrait/landscape buttons; any other value is stored
        // but changes no visibility. The music and to-photos buttons are not touched here.
        switch (currentMode){
            case 0:
                iv_exchange_screen.setVisibility(View.GONE);
                iv_portrait_landscap.setVisibility(View.GONE);
                iv_ear.setVisibility(View.VISIBLE);
                iv_tweezer.setVisibility(View.GONE);
                iv_take_photo.setVisibility(View.VISIBLE);
                break;
            case 1:
                iv_exchange_screen.setVisibility(View.GONE);
                iv_portrait_landscap.setVisibility(View.GONE);
                iv_ear.setVisibility(View.VISIBLE);
                iv_tweezer.setVisibility(View.VISIBLE);
                iv_take_photo.setVisibility(View.GONE);
                break;
            case 2:
                iv_exchange_screen.setVisibility(View.GONE);
                iv_portrait_landscap.setVisibility(View.GONE);
                iv_ear.setVisibility(View.VISIBLE);
                iv_tweezer.setVisibility(View.GONE);
                iv_take_photo.setVisibility(View.VISIBLE);
                break;
            case 3:
                iv_exchange_screen.setVisibility(View.VISIBLE);
                iv_portrait_landscap.setVisibility(View.VISIBLE);
                iv_ear.setVisibility(View.GONE);
                iv_tweezer.setVisibility(View.GONE);
                iv_take_photo.setVisibility(View.GONE);
                // Only mode 3 re-runs layout and status normalisation, which can also fire
                // exchangeScreen when the control's top scroll view status is 3.
                changeBottomOritation();
                changeOrInitView();

                break;
        }
    }


    private void changeBottomOritation() {
        // These casts require each view to be a direct child of a LinearLayout, and ll_bottom_tab
        // to be a child of a RelativeLayout, in the inflated layout; otherwise a
        // ClassCastException is thrown.
        LinearLayout.LayoutParams exchageParams = (LinearLayout.LayoutParams) iv_exchange_screen.getLayoutParams();
        LinearLayout.LayoutParams portraitParams = (LinearLayout.LayoutParams) iv_portrait_landscap.getLayoutParams();
        LinearLayout.LayoutParams earParams = (LinearLayout.LayoutParams) iv_ear.getLayoutParams();
        LinearLayout.LayoutParams musicParams = (LinearLayout.LayoutParams) iv_music.getLayoutParams();
        LinearLayout.LayoutParams takePhotoParams = (LinearLayout.LayoutParams) iv_take_photo.getLayoutParams();
        LinearLayout.LayoutParams tweezerParams = (LinearLayout.LayoutParams) iv_tweezer.getLayoutParams();
        LinearLayout.LayoutParams record_bar_Params = (LinearLayout.LayoutParams) rl_record.getLayoutParams();
        LinearLayout.LayoutParams to_photo_Params = (LinearLayout.LayoutParams) ll_to_photo.getLayoutParams();
        // Portrait gives a full-width horizontal row; a 0 width along the row's axis leaves each
        // child only the space its layout_weight gives it.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            rl_bottom_tab.setGravity(Gravity.BOTTOM);
            ll_bottom_tab.setOrientation(LinearLayout.HORIZONTAL);
            RelativeLayout.LayoutParams LayoutParams =  (RelativeLayout.LayoutParams)ll_bottom_tab.getLayoutParams();
            LayoutParams.width =      LinearLayout.LayoutParams.MATCH_PARENT ;
            LayoutParams.height =        LinearLayout.LayoutParams.WRAP_CONTENT;
            int paddingLR=StringUtil.dp2px(10);
            ll_bottom_tab.setPadding(paddingLR,0,paddingLR,0);
            exchageParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            exchageParams.width = 0;
            portraitParams.height =LinearLayout.LayoutParams.WRAP_CONTENT;
            portraitParams.width = 0;
            earParams.height =  LinearLayout.LayoutParams.WRAP_CONTENT;
            earParams.width =    0;
            musicParams.height =LinearLayout.LayoutParams.WRAP_CONTENT;
            musicParams.width = 0;
            takePhotoParams.height =LinearLayout.LayoutParams.WRAP_CONTENT;
            takePhotoParams.width = 0;
            tweezerParams.height =  LinearLayout.LayoutParams.WRAP_CONTENT;
            tweezerParams.width =   0;
            record_bar_Params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            record_bar_Params.width = 0;
            // The record bar's own axis is always crosswise to the tab bar: vertical inside the
            // portrait row, horizontal inside the landscape column.
            rl_record.setOrientation(LinearLayout.VERTICAL);
            to_photo_Params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            to_photo_Params.width = 0;

        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape swaps every value: a full-height vertical column, 0 height per child, and
            // 10 dp padding at top and bottom instead of the sides. rl_bottom_tab gravity is left
            // to changeOrInitView here.
            ll_bottom_tab.setOrientation(LinearLayout.VERTICAL);
            RelativeLayout.LayoutParams LayoutParams =  (RelativeLayout.LayoutParams)ll_bottom_tab.getLayoutParams();
            LayoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT ;
            LayoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
            int paddingTb=StringUtil.dp2px(10);
            ll_bottom_tab.setPadding(0,paddingTb,0,paddingTb);
            exchageParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            exchageParams.height = 0;
            portraitParams.width =LinearLayout.LayoutParams.WRAP_CONTENT;
            portraitParams.height = 0;
            earParams.width =  LinearLayout.LayoutParams.WRAP_CONTENT;
            earParams.height =   0;
            musicParams.width =LinearLayout.LayoutParams.WRAP_CONTENT ;
            musicParams.height = 0;
            takePhotoParams.width =LinearLayout.LayoutParams.WRAP_CONTENT;
            takePhotoParams.height = 0;
            tweezerParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            tweezerParams.height =   0;
            // The record bar alone fills the column's width, while the other children wrap their
            // content.
            record_bar_Params.width = LinearLayout.LayoutParams.MATCH_PARENT;
            record_bar_Params.height = 0;
            rl_record.setOrientation(LinearLayout.HORIZONTAL);
            to_photo_Params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            to_photo_Params.height = 0;
        }
        // This runs before changeOrInitView in both initView and orientationChangeListenner. For
        // example, in portrait with status DOWN, the listener first hears UP, and then
        // changeOrInitView keeps UP because it is a portrait side. At construction the
        // control is still null, so this branch cannot fire there.
        if (bottomTabChangeControl!=null&&bottomTabChangeControl.getTopScrollViewStatus()==3){
            exchangeScreen();
        }
    }

    public void setScreenStatusChangeListenner(ScreenStatusChangeListenner screenStatusChangeListenner) {
        this.screenStatusChangeListenner = screenStatusChangeListenner;
    }

    /**
     * Returns 0 until ll_bottom_tab has been laid out; in landscape it is the full height of the
     * column.
     */
    public int getTabHeight(){
        return ll_bottom_tab.getHeight();
    }

    /**
     * The value is read on each music tap, so a new callback only affects dialogs opened after
     * this call.
     */
    public void setMusicClickCallBack(MusicDialog.MusicClickCallBack musicClickCallBack) {
        this.musicClickCallBack = musicClickCallBack;
    }
}
