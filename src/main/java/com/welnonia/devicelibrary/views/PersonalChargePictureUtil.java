/*
 * Renders a long picture and hands it to a Listener. The picture is a header built from an
 * inflated layout (the passed-in bitmap, the model label and today's date), followed by any listed
 * images stacked below it. Construction scales text and margin against a 375dp reference width,
 * inflates the layout, and measures and lays out the header offscreen so its size is known before
 * drawing. startDraw() starts a worker thread that fills localImagePathMap from imageUrlList and
 * calls draw(). draw() sizes one RGB_565 canvas, paints the header scaled to longPictureWidth,
 * loads and places each image, then reports through the Listener. The sizing helpers share
 * longPictureWidth, picMargin and maxSingleImageRatio, so the height draw() reserves and the
 * positions it draws at come from the same arithmetic.
 */
package com.welnonia.devicelibrary.views;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.welnonia.devicelibrary.R;
import com.welnonia.devicelibrary.utils.BoardUtils;
import com.welnonia.devicelibrary.utils.ImageUtil;
import com.welnonia.devicelibrary.utils.PhoneUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralvator.library.utils.StringUtil;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;

// 个人信息
public class PersonalChargePictureUtil extends LinearLayout {

    /**
     * Serves as the log tag and also as the name of the SharedPreferences file opened in init().
     */
    private String TAG = "PersonalChargePictureUtil";

    private Context context;
    private View rootView;
    private SharedPreferences sp;

    //设置长图的宽度
    private int longPictureWidth;
    //设置长图的图片的margin值
    private int picMargin;
    private ConstraintLayout cl_root;
    private ImageView iv_root;

    private Listener listener;
    /**
     * Shown in iv_root by initView(); the two XML constructors never assign it, so there it is
     * null.
     */
    private Bitmap rootBitmap;
    private String modelName;

    private TextView tvModelName;
    private TextView tvModelName2;

    /**
     * Maps each entry of imageUrlList to the path or URL handed to the loaders. downloadAllImage()
     * fills it with each entry mapped to itself, in list order.
     */
    private LinkedHashMap<String, String> localImagePathMap;
    private List<String> imageUrlList = new ArrayList<>();
    //图片最大的宽高比
    private int maxSingleImageRatio = 3;

    /**
     * 第一部分的宽高
     */
    private int widthTop = 0;
    /**
     * Measured size of llTopView, set at the end of initView(). draw() uses heightTop as the
     * header's slot in the canvas and as the base offset for the images. If measuring failed, both
     * stay 0 and getLinearLayoutBitmap() returns null, so no header is drawn.
     */
    private int heightTop = 0;
    private LinearLayout llTopView;
    private TextView tv_watermark_product;//产品说明
    private TextView tv_date;          //时间
    private TextView tv_date2;

    /**
     * 第二部分的文字信息
     */
    private final int TEXT_SIZE = 14;
    /**
     * Width in px from BoardUtils.getImageWidth(). When positive, it becomes the output width,
     * squares iv_root and makes header measurement wrap its content width.
     */
    private int widthCenterOrigin = 0;
    private final int LOGO_WIDTH = 71;
    private final int LOGO_HEIGHT = 21;
    /**
     * Kept when the board width is not wider than the 375dp reference. Scaling starts from
     * TEXT_SIZE (14), so a ratio just over 1 jumps the size from 12 to 14.
     */
    private int textSize = 12;
    private int logoWidth = 71;
    private int logoHeight = 21;
    private int widthContent = 0;
    /**
     * Added to heightTop and heightBottom for the canvas height in draw(); heightContent also
     * shifts where the first image starts.
     */
    private int heightContent = 0;
    /**
     * Margin in dp. initView() converts it to px when it applies it.
     */
    private int marginLeft=16;



    // 第三部分
    private int widthBottom = 0;
    private int heightBottom = 0;


    /**
     * Both callbacks run on the worker thread started by downloadAllImage(), not on the main
     * thread.
     */
    public interface Listener {
        void onSuccess(Bitmap bitmap);

        void onFail();
    }

    /**
     * rootBitmap and modelName must be assigned before init(), because initView() reads both.
     */
    public PersonalChargePictureUtil(Context context, Bitmap rootBitmap, String modelName) {
        super(context);

        this.rootBitmap = rootBitmap;
        this.modelName = modelName;
        init(context);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public PersonalChargePictureUtil(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Model name used for the label when the view is inflated from XML.
        this.modelName = "X3";
        init(context);
    }

    public PersonalChargePictureUtil(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.modelName = "X3";
        init(context);
    }

    private void init(Context context) {
        this.context = context;

        //自适应 以后的页面 widthCenterOrigin 宽度单位为px
        widthCenterOrigin = BoardUtils.getImageWidth();
        // Example: a board width of 1500px against a 1000px reference gives ratio 1.5, so the logo
        // becomes 106×31, the text 21 and the margin 24, each rounded down. A ratio of 1 or less
        // keeps the defaults. A zero reference throws on divide, and the catch leaves the defaults
        // too.
        try {
            BigDecimal widthSource = new BigDecimal(widthCenterOrigin);
            //参数标照的宽度是375
            BigDecimal widthTarget = new BigDecimal(StringUtil.dp2px(375));
            // Scale 3 with ROUND_DOWN truncates the ratio to three decimals, so 1.4999 becomes
            // 1.499.
            float ratioWidth = widthSource.divide(widthTarget, 3, BigDecimal.ROUND_DOWN).floatValue();

            if (ratioWidth > 1) {

                //logo的大小
                logoWidth = new BigDecimal(LOGO_WIDTH).multiply(new BigDecimal(ratioWidth)).setScale(0, BigDecimal.ROUND_DOWN).intValue();
                logoHeight = new BigDecimal(LOGO_HEIGHT).multiply(new BigDecimal(ratioWidth)).setScale(0, BigDecimal.ROUND_DOWN).intValue();
                //字体的大小
                textSize = new BigDecimal(TEXT_SIZE).multiply(new BigDecimal(ratioWidth)).setScale(0, BigDecimal.ROUND_DOWN).intValue();
                //底部的margin值
                marginLeft = new BigDecimal(16).multiply(new BigDecimal(ratioWidth)).setScale(0, BigDecimal.ROUND_DOWN).intValue();

            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }

        sp = context.getApplicationContext().getSharedPreferences(TAG, Context.MODE_PRIVATE);
        // The output width falls back to the screen width unless the board width is positive.
        longPictureWidth = PhoneUtil.getPhoneWid(context);
        if (widthCenterOrigin > 0) {
            longPictureWidth = widthCenterOrigin;
        }
        // With no inset, images span the whole output width.
        picMargin = 0;


        // Passing this as parent with attachToRoot false builds the XML root's layout params for
        // this LinearLayout before addView() attaches it.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_screen_code_shot40, this, false);
        addView(rootView);
        initView();
    }

    /**
     * Measuring llTopView comes last, so the header size reflects the final text sizes, date and
     * model label.
     */
    private void initView() {
        llTopView = rootView.findViewById(R.id.llTopView);
        iv_root = rootView.findViewById(R.id.iv_root);
        cl_root = rootView.findViewById(R.id.cl_root);
        tvModelName = rootView.findViewById(R.id.tvModelName);
        tvModelName2 = rootView.findViewById(R.id.tvModelName2);
        tv_date2 = rootView.findViewById(R.id.tv_date2);

        iv_root.setImageBitmap(rootBitmap);
        tv_date = rootView.findViewById(R.id.tv_date);
        // Forces iv_root to a square of widthCenterOrigin px per side.
        if (widthCenterOrigin > 0) {
            //通过约束布局的方式调整 image

            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.constrainWidth(R.id.iv_root, widthCenterOrigin);
            constraintSet.constrainHeight(R.id.iv_root, widthCenterOrigin);
            constraintSet.applyTo(cl_root);
        }

        try {
            tv_date.setTextSize(textSize);
            tvModelName.setTextSize(textSize);
            tvModelName2.setTextSize(textSize);
            tv_date2.setTextSize(textSize);

            LinearLayout contentLayout = rootView.findViewById(R.id.ll_content_bottom);
            // The cast assumes ll_content_bottom sits in a LinearLayout. Any other parent throws
            // here; the catch logs it and leaves the margin unchanged.
            LinearLayout.LayoutParams params = (LayoutParams) contentLayout.getLayoutParams();
            params.leftMargin =dp2px(marginLeft);

        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        try {
            //设置日期
            SimpleDateFormat sdf   = new SimpleDateFormat( "yyyy.MM.dd");
            String currentTime = sdf.format(new Date());
            tv_date.setText(currentTime);



            //设置产品全称
            if (BoardUtils.getIsUltraXYaDang(modelName)) {
                modelName = "Ultra X";
            }
            if (tvModelName != null) {
                tvModelName.setText("Bebird " + modelName);
            }

            // The view is not attached to a window, so it must be measured and laid out by hand
            // before its size can be read or it can be drawn to a canvas.
            layoutView(llTopView);

            widthTop = llTopView.getMeasuredWidth();
            heightTop = llTopView.getMeasuredHeight();
            Log.e(TAG, "widthTop: " + widthTop + " heightTop: " + heightTop);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }

    }

    /**
     * Width is wrap-content (AT_MOST with an effectively unbounded size) when widthCenterOrigin is
     * positive, otherwise exactly the screen width. Height always wraps its content. The final
     * layout() at the measured size is what draw() later renders.
     */
    private void layoutView(View view) {
        int width = PhoneUtil.getPhoneWid(context);
        Log.e(TAG, "width:" + width);
        view.layout(0, 0, width, PhoneUtil.getPhoneHei(context));
        // 计算出控件的实际高度和宽度
        int widthMeasureSpec = widthCenterOrigin > 0 ? MeasureSpec.makeMeasureSpec((1 << 29) - 1, MeasureSpec.AT_MOST) : MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int heightMeasureSpec = MeasureSpec.makeMeasureSpec((1 << 29) - 1, MeasureSpec.AT_MOST);
        view.measure(widthMeasureSpec, heightMeasureSpec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());


    }


    /**
     * Returns at once, and the result arrives through the Listener. If no listener is set by the
     * time draw() finishes, the bitmap is dropped.
     */
    public void startDraw() {
        downloadAllImage();
    }

    /**
     * 在子线程中记录需要生成图片里的图片路径，然后绘制。
     */
    private void downloadAllImage() {

        // Runs off the main thread because getSingleBitmap() blocks on Glide's get() for each
        // image.
        new Thread(new Runnable() {
            @Override
            public void run() {

                for (int i = 0; i < imageUrlList.size(); i++) {
                    localImagePathMap.put(imageUrlList.get(i), imageUrlList.get(i));
                }

                draw();
            }
        }).start();

    }

    /**
     * Renders the laid-out layout into a bitmap exactly longPictureWidth wide, scaling the canvas
     * so the whole view fits. Example: measured 720×300 with longPictureWidth 1080 gives ratio 1.5
     * and a 1080×450 bitmap. Returns null for a non-positive size or on OutOfMemoryError.
     */
    private Bitmap getLinearLayoutBitmap(LinearLayout linearLayout, int widthOrigin, int heightOrigin) {
        float ratio = (float) longPictureWidth / (float) widthOrigin;
        int heightTarget = (int) ((float) heightOrigin * ratio);
        if (longPictureWidth <= 0 || heightTarget <= 0) {
            return null;
        }

        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(longPictureWidth, heightTarget, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            canvas.scale(ratio, ratio);
            linearLayout.draw(canvas);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            bitmap = null;
        }

        return bitmap;
    }

    /**
     * 获取加载的图片 制定宽度时对应的高度
     */
    private int getAllImageHeight() {
        // Sums each listed image's display height plus a 6dp gap per image, using the same sizing
        // as getSingleBitmap(), so the canvas fits what is drawn.
        int imageHeight = 0;
        for (int i = 0; i < imageUrlList.size(); i++) {

            int[] showWidthHeight = ImageUtil.getWidthHeight(localImagePathMap.get(imageUrlList.get(i)));
            int w = showWidthHeight[0];
            int h = showWidthHeight[1];
            // Scales each image to the inner width and keeps its aspect with integer math.
            // Example: a 1000×2000 source at width 1080 gives 2160.
            showWidthHeight[0] = longPictureWidth - picMargin * 2;
            showWidthHeight[1] = showWidthHeight[0] * h / w;

            //图片的宽高比 进行比较
            float f = h / w;
            if (f > maxSingleImageRatio) {
                showWidthHeight[1] = maxSingleImageRatio * showWidthHeight[0];
                Log.d(TAG, "getAllImageHeight w h > maxSingleImageRatio = " + Arrays.toString(showWidthHeight));
            }

            imageHeight += showWidthHeight[1];
        }
        imageHeight += (PhoneUtil.dp2px(context, 6) * imageUrlList.size());
        Log.d(TAG, "---getAllImageHeight = " + imageHeight);
        return imageHeight;
    }

    /**
     * Loads the image center-cropped to the width and clamped height used by the height sums,
     * blocking until Glide finishes. Any caught failure is printed and yields null, which draw()
     * skips.
     */
    private Bitmap getSingleBitmap(String urlOrPath) {
        int[] showWidthHeight = ImageUtil.getWidthHeight(urlOrPath);
        int w = showWidthHeight[0];
        int h = showWidthHeight[1];
        showWidthHeight[0] = longPictureWidth - picMargin * 2;
        showWidthHeight[1] = showWidthHeight[0] * h / w;


        Bitmap bitmap = null;
        try {

            //图片的宽高比 进行比较
            float f = h / w;
            if (f > maxSingleImageRatio) {
                showWidthHeight[1] = maxSingleImageRatio * showWidthHeight[0];
                Log.d(TAG, "getSingleBitmap w h > maxSingleImageRatio = " + Arrays.toString(showWidthHeight));
            }

            bitmap = Glide.with(context).asBitmap().load(urlOrPath).apply(new RequestOptions().centerCrop()).into(showWidthHeight[0], showWidthHeight[1]).get();
            Log.d(TAG, "getSingleBitmap glide bitmap w h = " + bitmap.getWidth() + " , " + bitmap.getHeight());
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * Builds a same-size RGB_565 bitmap by painting a black rounded rectangle of radius roundPx
     * and drawing the source over it with SRC_IN. A null input returns null, and an exception
     * returns the input unchanged.
     */
    private Bitmap getRoundedCornerBitmap(Bitmap bitmap, float roundPx) {
        if (bitmap == null) {
            return null;
        }
        Bitmap bmpReturn = null;
        try {
            bmpReturn = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bmpReturn);
            final int color = 0xff000000;
            final Paint paint = new Paint();
            final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            final RectF rectF = new RectF(new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()));

            paint.setAntiAlias(true);
            paint.setDither(true);
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(color);
            canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), rect, paint);

            Log.d(TAG, "getRoundedCornerBitmap w h = " + bmpReturn.getWidth() + " × " + bmpReturn.getHeight());
        } catch (Exception e) {
            e.printStackTrace();
            bmpReturn = bitmap;
        }
        return bmpReturn;
    }

    /**
     * 获取加载的图片 制定宽度时对应的高度
     */
    private int getAllTopHeightWithIndex(int index, int heightPre) {
        // A negative index means no image precedes the current one, so the base offset is returned
        // as is.
        if (index < 0) {
            Log.d(TAG, "---getAllTopHeightWithIndex = " + heightPre);
            return heightPre;
        }

        // Adds the display heights of images 0..index and a 6dp gap after each to heightPre.
        // Example at density 3: base 500 and an image 0 of height 800 put image 1 at 500 + 800 +
        // 18 = 1318.
        int imageHeight = 0;
        for (int i = 0; i < index + 1; i++) {

            int[] showWidthHeight = ImageUtil.getWidthHeight(localImagePathMap.get(imageUrlList.get(i)));
            int w = showWidthHeight[0];
            int h = showWidthHeight[1];
            showWidthHeight[0] = longPictureWidth - picMargin * 2;
            showWidthHeight[1] = showWidthHeight[0] * h / w;

            //图片的宽高比 进行比较
            float f = h / w;
            if (f > maxSingleImageRatio) {
                showWidthHeight[1] = maxSingleImageRatio * showWidthHeight[0];
                Log.d(TAG, "getAllImageHeight w h > maxSingleImageRatio = " + Arrays.toString(showWidthHeight));
            }

            imageHeight += showWidthHeight[1];
        }
        imageHeight += (PhoneUtil.dp2px(context, 6) * (index + 1));
        Log.d(TAG, "---getAllTopHeightWithIndex = " + (heightPre + imageHeight));
        return heightPre + imageHeight;
    }

    private void draw() {
        //预留  16 dp 的高度
        int allHeight = heightTop + heightContent + heightBottom;
        if (imageUrlList != null & imageUrlList.size() > 0) {
            allHeight += getAllImageHeight();
            allHeight += PhoneUtil.dp2px(context, 16);
        }
        Bitmap bitmap;
        try {
            bitmap = Bitmap.createBitmap(longPictureWidth, allHeight, Bitmap.Config.RGB_565);
        } catch (Exception e) {
            e.printStackTrace();
            bitmap = Bitmap.createBitmap(longPictureWidth, allHeight, Bitmap.Config.RGB_565);
        }

        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFilterBitmap(true);

        //画第一部分图
        Bitmap bitmapTitle = getLinearLayoutBitmap(llTopView, widthTop, heightTop);
        if (bitmapTitle != null) {
            canvas.drawBitmap(bitmapTitle, 0, 0, paint);
        }

        //画第二部分图
        canvas.save();
        canvas.translate(PhoneUtil.dp2px(context, 20), heightTop);
        canvas.restore();

        //画中间图片
        if (imageUrlList != null && imageUrlList.size() > 0) {
            final int roundDp = 5;
            final int cutRoundPx = PhoneUtil.dp2px(context, roundDp);
            // Each image is loaded, rounded and drawn at picMargin; one that failed to load leaves
            // its reserved slot white.
            for (int i = 0; i < imageUrlList.size(); i++) {
                final Bitmap bitmapSingle = getSingleBitmap(localImagePathMap.get(imageUrlList.get(i)));
                Bitmap bitmapRound = getRoundedCornerBitmap(bitmapSingle, cutRoundPx);
                int topHeightWithImage;
                if (i == 0) {
                    // The first image starts 13dp below the header and content. Each later one
                    // adds the heights and gaps of all earlier images via
                    // getAllTopHeightWithIndex(i - 1, ...).
                    topHeightWithImage = heightTop + heightContent + PhoneUtil.dp2px(context, 13);
                } else {
                    topHeightWithImage = getAllTopHeightWithIndex(i - 1, heightTop + heightContent + PhoneUtil.dp2px(context, 13));
                }
                if (bitmapRound != null) {
                    canvas.drawBitmap(bitmapRound, picMargin, topHeightWithImage, paint);
                }
            }


        }

        // onFail is called only when onSuccess itself throws; an exception earlier in draw() ends
        // the worker thread without either callback.
        try {
            if (listener != null) {
                listener.onSuccess(bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onFail();
            }
        }
    }


    //dp值转像素
    public int dp2px(float dp) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * scale);
    }
}
