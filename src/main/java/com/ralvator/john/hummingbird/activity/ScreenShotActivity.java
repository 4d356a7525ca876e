/*
 * Shows a small popup with a thumbnail of a screenshot passed as the launch intent's data URI, and
 * closes it by itself after a delay. Tapping one area dismisses it. Tapping the other reloads the
 * image, encodes it as Base64 JPEG text and opens the online service web page with it.
 * toScreenShotActivity is the base-class entry point, and it opens the popup only when none is
 * showing and the network is available.
 */
package com.ralvator.john.hummingbird.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.immersionbar.ImmersionBar;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.broadcast.ConnectInternetUtils;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.base.BaseConfig;
import com.ralvator.library.utils.AppManager;
import com.ralvator.library.utils.StringUtil;
import com.ralvator.library.views.RoundImageView;

import java.io.ByteArrayOutputStream;

import utils.Base64;

public class ScreenShotActivity extends BaseActivity {

    private LinearLayout ll_top1, ll_top;
    private RoundImageView riv_pic;
    private Uri uri;
    /**
     * Any message that reaches this handler closes the activity. initActivity posts the only one,
     * and onDestroy removes any still pending.
     */
    private Handler handler = new Handler( new Handler.Callback(){

        @Override
        public boolean handleMessage(Message msg) {
            finish();
            return false;
        }
    } );

    /**
     * The URI goes in as intent data rather than an extra, and is left unset when null, in which
     * case initActivity skips the thumbnail.
     */
    public static void open(BaseActivity activity, Uri uri) {
        Intent intent = new Intent(activity, ScreenShotActivity.class);
        if (uri != null) {
            intent.setData(uri);
        }
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            ImmersionBar.with(this)
                    .navigationBarColor(R.color.white)
                    .autoNavigationBarDarkModeEnable(true, 0f)
                    .navigationBarDarkIcon(true)
                    .navigationBarColorTransform(R.color.black)
                    .statusBarDarkFont(true)
                    .navigationBarColor(R.color.white)
                    .init();
        } catch (Exception e) {

        }
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ll_top1 = findViewById(R.id.ll_top1);
        ll_top = findViewById(R.id.ll_top);
        riv_pic = findViewById(R.id.riv_pic);
        Intent intent = getIntent();
        if (intent != null) {
            uri = intent.getData();
        }
        if (uri != null) {
            Glide.with(this).asBitmap()
                    .load(uri)
                    .apply(new RequestOptions().override(StringUtil.dp2px(100), StringUtil.dp2px(74)))
                    .into(riv_pic);
        }
        // close automatically after 5 seconds
        if (handler != null) {
            // The message is empty, because only its arrival matters to the callback.
            handler.sendMessageDelayed(new Message(), 5 * 1000);
        }
    }

    @Override
    public void initListener() {
        ll_top1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ll_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loads the image again without the 100 by 74 dp override, so the encoded copy is
                // not cut to thumbnail size.
                Glide.with(activity).asBitmap()
                        .load(uri)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                if (resource != null) {
                                    String base64 = bitmapToBase64(resource);
                                    // The popup closes only when encoding succeeds. A null result
                                    // or an empty string leaves it open.
                                    if (!TextUtils.isEmpty(base64)) {
                                        BaseWebActivity.openWithBitmap(activity, BaseConfig.serviceOnLine, base64);
                                        finish();
                                    }
                                }
                            }
                        });
            }
        });
    }

    /**
     * Compresses the bitmap to JPEG at quality 60 in memory and returns the Base64 text. It
     * returns null when the bitmap is null or compression throws.
     */
    public String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                //quality是一个到100的整型的质量值，表示最好压缩的趋势（0意味着尺寸小，但压缩厉害：100意味着最好，压缩小）
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, baos);
                baos.flush();
                // Closing a ByteArrayOutputStream leaves its buffer intact, so toByteArray still
                // returns the written bytes, and the second close in finally has no effect.
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, 0);

            }
        } catch (Exception e) {

        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (Exception e) {

            }
        }
        return result;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Clearing pending messages stops the delayed close from running after the activity is
            // destroyed.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onGetBundle(Bundle bundle) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_screen_shot;
    }

    @Override
    public void toScreenShotActivity(Uri uri) {
        // Stops a second popup from stacking on the first when a new screenshot arrives while one
        // is already shown.
        if (AppManager.getInstance().containActivity(ScreenShotActivity.class)) {
            return;
        }
        if (ConnectInternetUtils.getHasInternet()) {
            open(activity, uri);
        }
    }
}
