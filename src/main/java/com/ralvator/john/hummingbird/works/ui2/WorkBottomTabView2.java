/*
 * Bottom tab bar for the work screen that inflates its own layout and routes taps on the ear,
 * record, photo, tweezer and centre controls to externally supplied listeners. changeMode stores
 * the current mode in currentMode and shows or hides controls to match it. The same currentMode
 * decides what the centre button does, which views rotate with device orientation and how
 * recording state is drawn. The tweezer button sends an open or close command through NativeLibs
 * or a BebirdTube, chosen by WorkActivity20.userfulDevice. It only flips tweezerStatus and its
 * icon when that command reports success. Every click and long-press also posts a vibration event
 * on the default EventBus.
 */
package com.ralvator.john.hummingbird.works.ui2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornelio.libbb.BebirdTube;
import com.tornelio.libbb.NativeLibs;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.activity.WorkActivity20;
import com.ralvator.john.hummingbird.interfaces.BebirdTubeInterface;
import com.ralvator.john.hummingbird.works.controller.BaseVideoControl;
import com.ralvator.john.hummingbird.works.controller.BottomTabChangeControl;
import com.ralvator.john.hummingbird.works.controller.BottomTabClickListener;
import com.ralvator.john.hummingbird.works.controller.ModeChangeListenner;
import com.ralvator.john.hummingbird.works.controller.OrientationChangListener;
import com.ralvator.library.constant.EventBusConst;
import com.ralvator.library.constant.EventCenter;
import com.ralvator.library.utils.HawkUtil;

import org.greenrobot.eventbus.EventBus;

public class WorkBottomTabView2 extends WorkParentView implements BaseVideoControl, OrientationChangListener, View.OnClickListener, ModeChangeListenner, View.OnLongClickListener {
    private String TAG = WorkBottomTabView2.class.getSimpleName();

    private RelativeLayout rl_ear, rl_record, rl_tabke_photo2;
    private FrameLayout fl_center;
    private ImageView iv_take_photo, iv_tweezer, iv_record, iv_ear;
    private TextView tv_ear, tv_record_time_bottom, tv_photo2_bottom;
    private RelativeLayout rl_record_top;
    private FrameLayout fl_center_bg;
    private RelativeLayout rl_center;
    private LinearLayout ll_bottom_tab;

    private Context context;
    /**
     * Mode selector read by the click, rotation, recording and lock handlers: 0 shows the tweezer
     * button, 1 the take-photo icon, and 2 or 5 the setMODEACNE layout. It starts at 1, so before
     * any changeMode call a centre tap takes a photo.
     */
    private int currentMode = 1;

    /**
     * Each constructor keeps the context and calls init, so every way of creating the view yields
     * the same inflated, wired layout.
     */
    public WorkBottomTabView2( Context context ) {
        super( context );
        this.context = context;
        init();
    }

    public WorkBottomTabView2( Context context, AttributeSet attrs ) {
        super( context, attrs );
        this.context = context;
        init();
    }

    public WorkBottomTabView2( Context context, AttributeSet attrs, int defStyleAttr ) {
        super( context, attrs, defStyleAttr );
        this.context = context;
        init();
    }

    @Override
    public void orientationChangeListenner( int screenOrientation, int currentMode ) {

    }

    public void setRecordTime( String time, int status ) {
    }

    /**
     * Supplies the BebirdTube for device code 260; while it is null, tweezer commands for that
     * device fail with -1 and the tweezer state does not change.
     */
    private BebirdTubeInterface bebirdTubeInterface;

    public void setBebirdTubeInterface( BebirdTubeInterface bebirdTubeInterface ) {
        this.bebirdTubeInterface = bebirdTubeInterface;
    }

    /**
     * Inflation must come first because initView looks up the inflated children, and setEarAlph
     * needs rl_ear to be assigned already.
     */
    private void init() {
        LayoutInflater.from( getContext() ).inflate( R.layout.view_work_bottom_portrait_tab2, this, true );
        initView();
        setEarAlph();
    }

    /**
     * May stay null; every call through it is null-checked, so taps then only post the vibration
     * event.
     */
    BottomTabClickListener bottomTabClickListener;

    public void setBottomTabClickListener( BottomTabClickListener bottomTabClickListener ) {
        this.bottomTabClickListener = bottomTabClickListener;
    }

    BottomTabChangeControl bottomTabChangeControl;

    public void setBottomTabChangeControl( BottomTabChangeControl bottomTabChangeControl ) {
        this.bottomTabChangeControl = bottomTabChangeControl;
    }

    /**
     * Both the method references and this route to onClick. rl_tabke_photo2 gets a long-press
     * handler as well, so a short tap takes a photo and a long press starts recording.
     */
    private void initView() {
        rl_ear = findViewById( R.id.rl_ear );
        rl_ear.setOnClickListener( this::onClick );
        rl_record = findViewById( R.id.rl_record );
        rl_record.setOnClickListener( this::onClick );
        rl_tabke_photo2 = findViewById( R.id.rl_tabke_photo2 );
        rl_tabke_photo2.setOnClickListener( this::onClick );
        iv_take_photo = findViewById( R.id.iv_take_photo );
        iv_tweezer = findViewById( R.id.iv_tweezer );
        iv_tweezer.setOnClickListener( this::onClick );
        tv_record_time_bottom = findViewById( R.id.tv_record_time_bottom );
        iv_record = findViewById( R.id.iv_record );
        iv_ear = findViewById( R.id.iv_ear );
        tv_ear = findViewById( R.id.tv_ear );
        rl_tabke_photo2.setOnLongClickListener( this );
        rl_record_top = findViewById( R.id.rl_record_top );
        fl_center = findViewById( R.id.fl_center );
        fl_center.setOnClickListener( this );
        fl_center_bg = findViewById( R.id.fl_center_bg );
        rl_center = findViewById( R.id.rl_center );
        ll_bottom_tab = findViewById( R.id.ll_bottom_tab );
        tv_photo2_bottom = findViewById( R.id.tv_photo2_bottom );
    }

    /**
     * Last angle applied by rotateView; it is kept in the form used after mapping 270 to -90.
     */
    int lastAngle = 0;

    /**
     * Maps 270 to -90 before comparing, so turning from 0 to 270 calls rotateView(view, -90, 0),
     * and a repeated reading of the same angle does nothing. Any exception is swallowed and
     * lastAngle keeps its old value.
     */
    @Override
    public void orientationAngleChange( int mOrientationAngle ) {

        if( mOrientationAngle == 270 ) {
            mOrientationAngle = -90;
        }
        try {
            if( mOrientationAngle != lastAngle ) {

                // In mode 2 the photo button rotates even while hidden, in mode 0 only when
                // visible, and in the other modes it does not rotate.
                if( currentMode == 2 ) {
                    if( rl_tabke_photo2 != null ) {
                        rotateView( rl_tabke_photo2, mOrientationAngle, lastAngle );
                    }
                } else if( currentMode == 0 ) {
                    if( rl_tabke_photo2 != null && rl_tabke_photo2.getVisibility() == VISIBLE ) {

                        rotateView( rl_tabke_photo2, mOrientationAngle, lastAngle );
                    }
                }

                if( fl_center != null ) {
                    rotateView( fl_center, mOrientationAngle, lastAngle );
                }
                if( rl_record_top != null && rl_record_top.getVisibility() == VISIBLE ) {

                    rotateView( rl_record_top, mOrientationAngle, lastAngle );
                }
                if( rl_ear != null && rl_ear.getVisibility() == VISIBLE ) {
                    rotateView( rl_ear, mOrientationAngle, lastAngle );
                }

                // Updated only after all rotations succeed, so the next call passes this angle as
                // the starting point.
                lastAngle = mOrientationAngle;
            }
        } catch( Exception e ) {

        }
    }

    /**
     * Stores the given mode before simulating a tap on rl_ear, so onClick forwards it to
     * bottomTabChangeControl and posts the vibration event just as a real tap would.
     */
    public void callEarBtn( int currentMode ) {
        this.currentMode = currentMode;
        if( rl_ear != null ) {
            rl_ear.callOnClick();
        }
    }


    /**
     * Dispatches on the view id; ids that match no branch still reach the vibration post at the
     * end.
     */
    @Override
    public void onClick( View v ) {
        if( v.getId() == R.id.rl_ear ) {
            if( bottomTabChangeControl != null ) {
                bottomTabChangeControl.earChangeListenner();
            }
        } else if( v.getId() == R.id.iv_take_photo || v.getId() == R.id.rl_tabke_photo2 ) {
            if( bottomTabClickListener != null ) {
                bottomTabClickListener.takePhoto();
            }
        } else if( v.getId() == R.id.rl_record ) {
            if( bottomTabClickListener != null ) {
                bottomTabClickListener.record();
            }
        } else if( v.getId() == R.id.iv_tweezer ) {
            twzeerChange();
        } else if( v.getId() == R.id.fl_center ) {
            if( currentMode == 1 ) {
                if( bottomTabClickListener != null ) {
                    bottomTabClickListener.takePhoto();
                }
            } else if( currentMode == 0 ) {
                twzeerChange();
            }
        }
        EventBus.getDefault().post( new EventCenter( EventBusConst.VIBRATOR_EVENT ) );

    }

    /**
     * currentMode is set before anything can throw, so it changes even if a view lookup fails.
     * Modes outside 0, 1, 2 and 5 only update currentMode, and any exception is silently
     * swallowed.
     */
    @Override
    public void changeMode( int mode ) {
        try {
            currentMode = mode;
            // The LayoutParams object is fetched once and reused; later calls change that same
            // object and hand it back to setLayoutParams.
            if( ll_bottom_tab_params == null ) {
                ll_bottom_tab_params = (RelativeLayout.LayoutParams) ll_bottom_tab.getLayoutParams();
            }
            switch( mode ) {
                case 0:
                    rl_center.setVisibility( VISIBLE );
                    setVisibleWithClearAnimation( iv_take_photo, false );
                    setVisibleWithClearAnimation( iv_tweezer, true );
                    setVisibleWithClearAnimation( rl_record_top, false );
                    tv_record_time_bottom.setVisibility( VISIBLE );
                    tv_ear.setVisibility( VISIBLE );
                    setVisibleWithClearAnimation( rl_tabke_photo2, true );
                    // getDimension returns a float in pixels and the cast truncates it; modes 0
                    // and 1 use the standard bottom margin and height.
                    ll_bottom_tab_params.setMargins( 0, 0, 0, (int) getResources().getDimension( R.dimen.work_bottom_tab_margin_bottom ) );
                    ll_bottom_tab_params.height = (int) getResources().getDimension( R.dimen.work_bottom_tab_height );
                    ll_bottom_tab.setLayoutParams( ll_bottom_tab_params );
                    break;
                case 1:
                    rl_center.setVisibility( VISIBLE );
                    rl_tabke_photo2.setVisibility( GONE );
                    rl_record_top.setVisibility( VISIBLE );
                    tv_record_time_bottom.setVisibility( VISIBLE );
                    tv_ear.setVisibility( VISIBLE );
                    tv_photo2_bottom.setVisibility( VISIBLE );
                    setVisibleWithClearAnimation( iv_take_photo, true );
                    setVisibleWithClearAnimation( iv_tweezer, false );
                    setVisibleWithClearAnimation( rl_record_top, true );
                    setVisibleWithClearAnimation( rl_tabke_photo2, false );
                    // Leaving tweezer mode closes an open tweezer, which sends a close command to
                    // the device when it is open.
                    closeTweezer();
                    ll_bottom_tab_params.setMargins( 0, 0, 0, (int) getResources().getDimension( R.dimen.work_bottom_tab_margin_bottom ) );
                    ll_bottom_tab_params.height = (int) getResources().getDimension( R.dimen.work_bottom_tab_height );
                    ll_bottom_tab.setLayoutParams( ll_bottom_tab_params );
                    break;
                // Modes 2 and 5 share the setMODEACNE layout, close the tweezer and drop the
                // bottom margin to 0 with a separate tab height.
                case 2:
                case 5:
                    setMODEACNE();
                    closeTweezer();
                    ll_bottom_tab_params.setMargins( 0, 0, 0, 0 );
                    ll_bottom_tab_params.height = (int) getResources().getDimension( R.dimen.work_bottom_tab_height_acen );
                    ll_bottom_tab.setLayoutParams( ll_bottom_tab_params );
                    break;
            }
        } catch( Exception e ) {

        }
    }

    /**
     * Visibility set restored for mode 0 by setLockStatusVisible; it shows the photo button and
     * hides the top record control.
     */
    private void setModeTweezer() {
        rl_center.setVisibility( VISIBLE );
        rl_tabke_photo2.setVisibility( VISIBLE );
        rl_record_top.setVisibility( GONE );
        tv_ear.setVisibility( VISIBLE );
        tv_record_time_bottom.setVisibility( VISIBLE );
        tv_photo2_bottom.setVisibility( VISIBLE );
    }

    /**
     * Layout for modes 2 and 5: it hides the centre area and the ear, record-time and photo
     * labels, and shows the photo and record controls.
     */
    private void setMODEACNE() {
        rl_center.setVisibility( GONE );
        rl_tabke_photo2.setVisibility( VISIBLE );
        rl_record_top.setVisibility( VISIBLE );
        tv_ear.setVisibility( GONE );
        tv_record_time_bottom.setVisibility( GONE );
        tv_photo2_bottom.setVisibility( GONE );
    }

    public static final int tweezerStatusMax = 1; //敞开
    public static final int tweezerStatusClose = 2; //收起
    /**
     * Starts closed; only twzeerChange changes it, and only after the device command succeeds.
     */
    public int tweezerStatus = tweezerStatusClose;
    RelativeLayout.LayoutParams ll_bottom_tab_params = null;

    /**
     * Fetched lazily from bebirdTubeInterface and cached; a null result is fetched again on the
     * next toggle.
     */
    BebirdTube bebirdTube = null;

    /**
     * Sends the opposite of tweezerStatus: 1 to open and 2 to close. Device code 258 uses the
     * NativeLibs result directly, 260 goes through the BebirdTube, and any other code sets iReturn
     * to -1. Only a result of 0 flips the state and swaps the icon.
     */
    public void twzeerChange() {
        //镊子操作
        int iReturn = 0;
        if( tweezerStatus == tweezerStatusClose ) {
            if( WorkActivity20.userfulDevice == 258 ) {
                iReturn = NativeLibs.libBBCmdSetTweezerStatus( 1 );
            } else if( WorkActivity20.userfulDevice == 260 ) {
                if( bebirdTubeInterface != null ) {
                    if( bebirdTube == null ) {
                        bebirdTube = bebirdTubeInterface.getBebirdTube();
                    }
                    if( bebirdTube != null ) {
                        // Only a return of -1 counts as failure; any other byte leaves iReturn at
                        // 0, so the toggle is treated as successful.
                        byte b = bebirdTube.TriggerTweezers( (byte) 1 );
                        if( b == -1 ) {
                            iReturn = b;
                        }
                    } else {
                        iReturn = -1;
                    }
                } else {
                    iReturn = -1;
                }
            } else {
                iReturn = -1;
            }
            if( iReturn == 0 ) {
                tweezerStatus = tweezerStatusMax;
                iv_tweezer.setImageDrawable( getResources().getDrawable( R.drawable.work_tweezer_opened2 ) );
            }
        } else if( tweezerStatus == tweezerStatusMax ) {
            if( WorkActivity20.userfulDevice == 258 ) {
                iReturn = NativeLibs.libBBCmdSetTweezerStatus( 2 );
            } else if( WorkActivity20.userfulDevice == 260 ) {
                if( bebirdTubeInterface != null ) {
                    if( bebirdTube == null ) {
                        bebirdTube = bebirdTubeInterface.getBebirdTube();
                    }
                    if( bebirdTube != null ) {
                        byte b = bebirdTube.TriggerTweezers( (byte) 2 );
                        if( b == -1 ) {
                            iReturn = b;
                        }
                    } else {
                        iReturn = -1;
                    }
                } else {
                    iReturn = -1;
                }
            } else {
                iReturn = -1;
            }
            if( iReturn == 0 ) {
                tweezerStatus = tweezerStatusClose;
                iv_tweezer.setImageDrawable( getResources().getDrawable( R.drawable.work_tweezer_closed2 ) );
            }
        }
    }

    /**
     * Sends a close command only while the tweezer is open; if the command fails, tweezerStatus
     * stays open.
     */
    public void closeTweezer() {
        if( tweezerStatus != tweezerStatusClose ) {
            twzeerChange();
        }
    }

    boolean isRecording = false;

    /**
     * Stores the flag, then adjusts the photo and record controls, the record icon and its label.
     * In modes 2 and 5 the photo button stays visible while recording; in other modes it is hidden
     * and the label shows the recording text.
     */
    public void setRecordTime( boolean isRecoding ) {
        isRecording = isRecoding;
        if( isRecoding ) {
            if( currentMode == 2 || currentMode == 5 ) {
                //Acne下
                setVisibleWithClearAnimation( rl_tabke_photo2, true );
            } else {
                setVisibleWithClearAnimation( rl_tabke_photo2, false );
                tv_record_time_bottom.setText( getResources().getString( R.string.work_video_recording ) );
            }
            rl_record_top.setVisibility( VISIBLE );
            iv_record.setImageDrawable( getResources().getDrawable( R.drawable.work_recording2 ) );
        } else {
            // On stop, mode 0 hides the top record control and shows the photo button, modes 2 and
            // 5 show both, and any other mode shows only the record control.
            if( currentMode == 0 ) {
                setVisibleWithClearAnimation( rl_record_top, false );
                setVisibleWithClearAnimation( rl_tabke_photo2, true );
            } else if( currentMode == 2 || currentMode == 5 ) {
                setVisibleWithClearAnimation( rl_tabke_photo2, true );
                setVisibleWithClearAnimation( rl_record_top, true );

            } else {
                setVisibleWithClearAnimation( rl_record_top, true );
                setVisibleWithClearAnimation( rl_tabke_photo2, false );
            }
            iv_record.setImageDrawable( getResources().getDrawable( R.drawable.work_video2 ) );
            tv_record_time_bottom.setText( getResources().getString( R.string.work_video_record ) );
        }
    }

    /**
     * Updates the ear label first, then the icon for the current mode.
     */
    @Override
    public void earChangeListenner( boolean isLeftEar ) {
        if( isLeftEar ) {
            if( tv_ear != null ) {
                tv_ear.setText( getResources().getString( R.string.work_ear_left ) );
            }
        } else {
            if( tv_ear != null ) {
                tv_ear.setText( getResources().getString( R.string.work_ear_right ) );
            }
        }
        setEarImage( isLeftEar, currentMode );
    }


    /**
     * Only mode 2 uses the "_mode" drawables; mode 5 and every other mode use the plain left or
     * right icons. Each branch checks iv_ear for null.
     */
    public void setEarImage( boolean isLeftEar, int currentMode ) {
        if( currentMode == 2 ) {
            if( isLeftEar ) {
                if( iv_ear != null ) {
                    iv_ear.setImageDrawable( getResources().getDrawable( R.drawable.work_ear_left2_mode ) );
                }
            } else {
                if( iv_ear != null ) {
                    iv_ear.setImageDrawable( getResources().getDrawable( R.drawable.work_ear_right2_mode ) );
                }
            }
        } else {
            if( isLeftEar ) {
                if( iv_ear != null ) {
                    iv_ear.setImageDrawable( getResources().getDrawable( R.drawable.work_ear_left2 ) );
                }
            } else {
                if( iv_ear != null ) {
                    iv_ear.setImageDrawable( getResources().getDrawable( R.drawable.work_ear_right2 ) );
                }
            }
        }
    }

    /**
     * Reads the persisted sensor-lock flag through HawkUtil and dims the ear button to 30% opacity
     * when it is locked. The flag is read only when this method is called, which init does once.
     */
    public void setEarAlph() {
        if( HawkUtil.getSensorLocked() ) {
            rl_ear.setAlpha( 0.3f );
        } else {
            rl_ear.setAlpha( 1f );
        }
    }

    /**
     * Only the photo button registers a long-press handler here; a long press on it starts
     * recording through the listener.
     */
    @Override
    public boolean onLongClick( View v ) {
        if( v.getId() == R.id.rl_tabke_photo2 ) {
            if( bottomTabClickListener != null ) {
                bottomTabClickListener.record();
            }
        }
        EventBus.getDefault().post( new EventCenter( EventBusConst.VIBRATOR_EVENT ) );

        // Returning true consumes the long press, so Android does not also deliver a click, and
        // the photo is not taken.
        return true;
    }

    /**
     * Shows or hides the ear, record and photo controls together; when showing, it then reapplies
     * the layout for currentMode. In the final branch the photo button is hidden again right after
     * being shown.
     */
    public void setLockStatusVisible( boolean isShow ) {
        setVisibleWithClearAnimation( rl_ear, isShow );
        setVisibleWithClearAnimation( rl_record_top, isShow );
        setVisibleWithClearAnimation( rl_tabke_photo2, isShow );
        if( isShow ) {

            if( currentMode == 2 || currentMode == 5 ) {
                //Acne
                setMODEACNE();
            } else if( currentMode == 0 ) {
                setModeTweezer();
            } else {
                setVisibleWithClearAnimation( rl_center, true );
                setVisibleWithClearAnimation( rl_tabke_photo2, false );
                tv_record_time_bottom.setVisibility( VISIBLE );
                tv_photo2_bottom.setVisibility( VISIBLE );
            }
        } else {
            // When hiding, mode 0 keeps the centre area visible, since it holds the tweezer
            // button; other modes use setVisibleInvisibleWithClearAnimation on it.
            if( currentMode == 0 ) {
                setVisibleWithClearAnimation( rl_center, true );
            } else {
                setVisibleInvisibleWithClearAnimation( rl_center, false );
            }
        }

    }

    public ImageView getIv_tweezer() {
        return iv_tweezer;
    }
}
