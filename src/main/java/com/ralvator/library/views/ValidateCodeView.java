/*
 * Countdown button for sending a verification code: start() disables the view and posts a message,
 * the Handler re-posts it about once a second writing prefix + seconds left + suffix, and once the
 * deadline passes onFinish restores the starting text and re-enables the view. start, cancel and
 * the Handler body all lock on the view, so the cancel flag and the deadline change together.
 * initSendView only checks the phone field and reports through the callback; the countdown begins
 * only when start() is called.
 */
package com.ralvator.library.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

import com.ralvator.library.R;
import com.ralvator.library.utils.StringUtil;

public class ValidateCodeView extends AppCompatTextView {

    private static final String TAG = ValidateCodeView.class.getSimpleName();
    /**
     * 自定义属性
     */
    private int mHandlerSendCode;
    /** 前缀字符 */
    private String mPreStr;

    /** 后缀字符 */
    private String mSuffixStr;

    /** 总共的毫秒数 */
    private long mMillisInFuture = 3 * 1000L;

    /**
     * Absolute deadline on the elapsedRealtime clock, set by start(); each tick derives the
     * seconds left from it rather than counting ticks, so late messages don't make the display
     * drift.
     */
    private long mStopTimeInFuture;

    OnSendCodeCallBack onSendCodeCallBack;

    /** 隔多久刷新一次，单位ms */
    private final long mCountdownInterval = 1000L;

    /** 默认显示的文本 */
    private String mSrcStr;

    /**
     * Set by cancel() and checked first in handleMessage, so a message already being dispatched
     * when removeMessages runs is dropped.
     */
    private boolean mCancelled = false;

    public ValidateCodeView(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public ValidateCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public ValidateCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ValidateCodeView, defStyleAttr, 0);

        /* 默认60秒 */
        int seconds = a.getInteger(R.styleable.ValidateCodeView_mTotalSeconds, 60);
        // One extra second so the first tick shows the full count: with 60 seconds the deadline is
        // 61000 ms away, the first tick sees about 60999 ms and shows 60999 / 1000 = 60, and the
        // last tick before onFinish shows 0.
        mMillisInFuture = seconds * 1000L + 1000L;

        mPreStr = a.getString(R.styleable.ValidateCodeView_mPreStr);
        mSuffixStr = a.getString(R.styleable.ValidateCodeView_mSuffixStr);
        if (mPreStr == null) mPreStr = "";
        if (mSuffixStr == null) mSuffixStr = "";
        /* 默认1 */
        mHandlerSendCode = a.getInteger(R.styleable.ValidateCodeView_mHandlerSendCode, 1);

        a.recycle();

        mSrcStr = getText().toString().trim();

        setClickable(true);
    }

    /**
     * 取消计时
     */
    public final synchronized void cancel() {
        mCancelled = true;
        // Only messages with this view's what code are removed; the view stays disabled and keeps
        // the last count shown until start() or onFinish runs.
        mHandler.removeMessages(mHandlerSendCode);
    }

    /**
     * 开始计时
     */
    public final synchronized void start() {
        setEnabled(false);
        mCancelled = false;
        if (mMillisInFuture <= 0) {
            onFinish();
            return;
        }
        mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture;
        mHandler.sendMessage(mHandler.obtainMessage(mHandlerSendCode));
    }

    /**
     * 计时结束回调
     */
    public void onFinish() {
        setEnabled(true);
        setText(mSrcStr);
    }

    /**
     * 回调
     */
    private Handler mHandler = new Handler() {
        // The no-argument Handler is bound to the Looper of the thread that constructs the view,
        // so ticks and setText run on that thread.
        @Override
        public void handleMessage(Message msg) {

            synchronized (ValidateCodeView.this) {
                if (mCancelled) {
                    return;
                }

                if (msg.what != mHandlerSendCode){
                    return;
                }

                final long millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime();

                if (millisLeft <= 0) {
                    onFinish();
                } else {
                    // Example: if setText took 1300 ms, delay is 1000 - 1300 = -300, the loop
                    // raises it to 700, and the next tick lands on the following interval.
                    long lastTickStart = SystemClock.elapsedRealtime();
                    setText(mPreStr + (millisLeft / 1000) + mSuffixStr);
                    // take into account the tick taking time to execute
                    long delay = lastTickStart + mCountdownInterval - SystemClock.elapsedRealtime();
                    // special case: the tick took more than interval to
                    // complete, skip to next interval
                    while (delay < 0) delay += mCountdownInterval;
                    /*
                     * interval = 1000。每隔 interval 毫秒调用一次
                     */
                    sendMessageDelayed(obtainMessage(mHandlerSendCode), delay);
                }
            }
        }
    };

    /**
     * Reports -1 to the callback when StringUtil.validatePhoneNumber rejects the trimmed phone
     * text, 1 when it accepts it. During a countdown the view is disabled, so clicks don't reach
     * this listener.
     */
    public void initSendView(EditText etPhone, OnSendCodeCallBack onSendCodeCallBack) {
        this.etPhone = etPhone;
        this.onSendCodeCallBack = onSendCodeCallBack;
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                String phone = etPhone.getText().toString().trim();
                if(!StringUtil.validatePhoneNumber(phone)){
                    if(onSendCodeCallBack != null){
                        onSendCodeCallBack.onSend(-1);
                    }
                    return;
                }
                if(onSendCodeCallBack != null){
                    onSendCodeCallBack.onSend(1);
                }
            }
        });
    }

    private EditText etPhone;


    public interface OnSendCodeCallBack {
        void onSend(int flag);
    }
}
