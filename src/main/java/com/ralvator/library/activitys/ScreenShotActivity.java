/*
 * Shows a short-lived screenshot preview, opened either with an image URI or with a Base64 string,
 * inside the dialog_screen_shot layout. initActivity reads whichever input the intent carries,
 * preferring a decoded Base64 bitmap over the URI, and starts a five-second timer through the
 * handler that finishes the screen. Tapping ll_top1 just closes it, while tapping ll_top passes
 * the Base64 data and BaseConfig.serviceOnLine to the routed web page and then closes. onDestroy
 * drops the pending timer message.
 */
package com.ralvator.library.activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.ralvator.library.R;
import com.ralvator.library.base.BaseConfig;
import com.ralvator.library.utils.AppManager;
import com.ralvator.library.utils.StringUtil;
import com.ralvator.library.views.RoundImageView;

import java.io.ByteArrayOutputStream;

public class ScreenShotActivity extends BaseActivity {

    private LinearLayout ll_top, ll_top1;
    private RoundImageView riv_pic;
    private Uri uri;
    private String bitmapData;
    /**
     * Any message delivered here finishes the activity; initActivity posts one with a 5000 ms
     * delay, which acts as the auto-dismiss timer.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            finish();
            return false;
        }
    });

    public static void open(BaseActivity activity, Uri uri) {
        // A null URI still opens the screen, which then has no image source to load.
        Intent intent = new Intent(activity, ScreenShotActivity.class);
        if (uri != null) {
            intent.setData(uri);
        }
        activity.startActivity(intent);
    }

    //携带base64
    public static void open(BaseActivity activity, String bitmapData) {
        Intent intent = new Intent(activity, ScreenShotActivity.class);
        // The string travels as the "bitmapData" extra, which initActivity reads back and which
        // the ll_top tap forwards.
        intent.putExtra("bitmapData", bitmapData);
        activity.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any failure while styling the status and navigation bars is swallowed, so the preview
        // opens with default bar styling.
        try {
            ImmersionBar.with(this)
                    .navigationBarColor(R.color.white)
                    .autoNavigationBarDarkModeEnable(true,0.0f)
                    .navigationBarDarkIcon(true)
                    .navigationBarColorTransform(R.color.black)
                    .statusBarDarkFont(true)
                    .navigationBarColor(R.color.white)
                    .init();
        } catch (Exception e) {

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_screen_shot;
    }

    @Override
    public void initActivity(Bundle mSavedInstanceState) {
        ll_top1 = findViewById(R.id.ll_top1);
        ll_top = findViewById(R.id.ll_top);
        riv_pic = findViewById(R.id.riv_pic);
        Intent intent = getIntent();
        if (intent != null) {
            // An absent or malformed Base64 extra makes decoding throw here; the exception is
            // logged and bitmap stays null, so the URI branch below is used instead.
            try {
                uri = intent.getData();
                bitmapData = intent.getStringExtra("bitmapData");
                bitmap = base64ToBitmap(bitmapData);
            } catch (Exception e) {
                Log.e("TAG", e.getMessage());
            }
        }

        // The Base64 bitmap wins when both inputs exist; with neither, riv_pic keeps whatever the
        // layout gives it.
        if (bitmap != null) {
            riv_pic.setImageBitmap(bitmap);
        } else if (uri != null) {
            // Glide loads the URI at a 100 by 74 dp target, converted to pixels by
            // StringUtil.dp2px.
            Glide.with(this).asBitmap().load(uri).apply(new RequestOptions().override(StringUtil.dp2px(100), StringUtil.dp2px(74))).into(riv_pic);
        }

        if (handler != null) {
            // Starts the auto-close countdown: after 5000 ms the handler callback calls finish().
            handler.sendMessageDelayed(new Message(), 5000);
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
                // Only previews opened with Base64 data react to this tap; URI-opened previews
                // ignore it and stay open until the timer or ll_top1.
                if (!TextUtils.isEmpty(bitmapData)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", BaseConfig.serviceOnLine);
                    bundle.putString("bitmapData", bitmapData);
                    // The route path and the "baseWebBundle" key must match what the destination
                    // page registers and reads.
                    ARouter.getInstance().build("/app/activity/baseWebAc").withBundle("baseWebBundle", bundle).navigation();
                    finish();
                }
            }
        });
    }

    /*
     * 将Base64编码的字符串转换成图片
     */
    public static Bitmap base64ToBitmap(String base64ImgData) {
        // NO_WRAP decoding; decodeByteArray returns null rather than throwing when the bytes are
        // not a supported image.
        byte[] decode = Base64.decode(base64ImgData, Base64.NO_WRAP);
        return BitmapFactory.decodeByteArray(decode, 0, decode.length);
    }

    /**
     * Compresses to JPEG at quality 60 and encodes with DEFAULT flags, so the result contains line
     * breaks; it returns null for a null bitmap or when any step throws.
     */
    public String bitmapToBase64(Bitmap bitmap) {

        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, baos);

                baos.flush();
                baos.close();

                // Reading after close still works because closing a ByteArrayOutputStream does not
                // discard its buffer.
                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (Exception e) {
        }finally {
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
    public void onGetBundle(Bundle bundle) {

    }

    /**
     * Set only in initActivity, and left null when the Base64 decode fails or yields no image.
     */
    private Bitmap bitmap = null;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Clears the pending delayed message so finish() is not called again after the
            // activity is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
    }


    @Override
    public void toScreenShotActivity(Uri uri) {
        // A new preview opens only when AppManager.containActivity returns false for this class,
        // so a screenshot taken while one is showing does not stack a second one.
        if (!AppManager.getInstance().containActivity(ScreenShotActivity.class)) {
            open(activity, uri);
        }
    }
}
