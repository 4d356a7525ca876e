/*
 * Composes and reshapes bitmaps for avatar-style images. combineBitmaps and combineBitmapsForChild
 * paint a black canvas, inset a shrunken copy of the first image by 1 dp, then stretch an overlay
 * across everything. combineBitmapsForChild first crops its input with cropBitmapToCicle and
 * rasterises its Drawable overlay through drawableToBitmap. dp2px supplies every inset. The static
 * bitmapCover is the one piece of shared state, and each combineBitmapsForChild call overwrites
 * it.
 */
package com.welnonia.devicelibrary.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;

public class BitmapCombinedUtils {
    /**
     * Holds the overlay raster made by the latest combineBitmapsForChild call; every call replaces
     * it.
     */
    private static Bitmap bitmapCover;
    private static String TAG= BitmapCombinedUtils.class.getSimpleName();

    /**
     * The output copies bmp1's size and config. bmp1 is shrunk by 2 dp and drawn inset 1 dp on
     * each side, leaving a black frame, and bmp2 is stretched over the whole canvas afterwards so
     * it sits on top.
     */
    public static Bitmap combineBitmaps(Bitmap bmp1,Bitmap bmp2){
        //bitmap类型设置成bmp1的类型
        int _w = bmp1.getWidth();
        int _h = bmp1.getHeight();
        Bitmap bitmap=Bitmap.createBitmap(_w, _h, bmp1.getConfig());

        Canvas canvas=new Canvas(bitmap);
        //先将背景颜色设置成黑色
        canvas.drawColor(Color.BLACK);
        //头像缩小一圈
        int bmp1W=bmp1.getWidth()-dp2px(2);
        int bmp1H=bmp1.getHeight()-dp2px(2);
        //头像偏移距离
        int dstBmpW=_w-dp2px(1);
        int dstBmpH=_h-dp2px(1);
        //将bmp1画到左上角
        Bitmap bmpBak = Bitmap.createScaledBitmap(bmp1,bmp1W,bmp1H,true);
        canvas.drawBitmap(bmpBak, new Rect(0,0,bmpBak.getWidth(),bmpBak.getHeight()), new Rect(dp2px(1),dp2px(1), dstBmpW, dstBmpH),null);
        //将bmp2铺满整个画布
        canvas.drawBitmap(bmp2,  new Rect(0,0,bmp2.getWidth(),bmp2.getHeight()),new Rect(0,0,
                _w,_h), null);
        return bitmap;
    }
    /**
     * The circle crop makes the input square ARGB_8888, forcing 480x480 when its width is under
     * 480. Its transparent corners become black here because the canvas is filled black first.
     */
    public static Bitmap combineBitmapsForChild(Bitmap bmp1, Drawable d){
        bmp1=BitmapCombinedUtils.cropBitmapToCicle(bmp1);
        //bitmap类型设置成bmp1的类型
        int _w = bmp1.getWidth();
        int _h = bmp1.getHeight();
        Bitmap bitmap=Bitmap.createBitmap(_w, _h, bmp1.getConfig());
        Canvas canvas=new Canvas(bitmap);
        //先将背景颜色设置成黑色
        canvas.drawColor(Color.BLACK);
        //头像缩小一圈
        int bmp1W=bmp1.getWidth()-dp2px(2);
        int bmp1H=bmp1.getHeight()-dp2px(2);
        //头像偏移距离
        int dstBmpW=_w-dp2px(1);
        int dstBmpH=_h-dp2px(1);
        //将bmp1画到左上角
        Bitmap bmpBak = Bitmap.createScaledBitmap(bmp1,bmp1W,bmp1H,true);
        canvas.drawBitmap(bmpBak, new Rect(0,0,bmpBak.getWidth(),bmpBak.getHeight()), new Rect(dp2px(1),dp2px(1), dstBmpW, dstBmpH),null);
        //将drawable转成的bitmap铺满整个画布
        bitmapCover = drawableToBitmap(d, _w, _h);
        if (bitmapCover!=null){
            int width=bitmapCover.getWidth();
            int height=bitmapCover.getHeight();
            canvas.drawBitmap(bitmapCover, new Rect(0,0,width,height),new Rect(0,0,_w,_h), null);

        }
        return bitmap;
    }
    /**
     * setBounds stretches the drawable to fill the new bitmap and leaves those bounds set on the
     * caller's Drawable afterwards.
     */
    public static Bitmap drawableToBitmap(Drawable drawable, int _w, int _h) {
        // 创建对应大小的bitmap
        Bitmap bitmap = Bitmap.createBitmap(_w, _h,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, _w, _h);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * dip转为PX
     */
    public static int dp2px(float dipValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dipValue * scale);
    }

    /**
     * 按原bitmap中心裁剪圆形图片
     *
     * @param bitmap 原图bitmap
     * @return 裁剪后的圆形bitmap
     */
    public static Bitmap cropBitmapToCicle(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // Only width is tested, and the image becomes 480x480 whatever its height, so a 320x640
        // input is squashed square and the crop below then keeps all of it.
        if (bitmap.getWidth()<480){
            bitmap=Bitmap.createScaledBitmap(bitmap,480,480,true);
        }

        int wh = 0;
        int h = bitmap.getHeight();
        int w = bitmap.getWidth();
        Bitmap newBitmap = null;
        // Takes the centred square of side min(w, h): a 640x480 bitmap gives x offset 80 and a 480
        // px square.
        if (w >= h) {
            newBitmap = Bitmap.createBitmap(bitmap, (w - h) / 2, 0, h, h);
            wh = h;
        } else {
            newBitmap = Bitmap.createBitmap(bitmap, 0, (h - w) / 2, w, w);
            wh = w;
        }
        Bitmap output = Bitmap.createBitmap(wh, wh, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        // CLEAR wipes to transparent, so everything outside the circular clip stays transparent.
        canvas.drawColor(Color.BLACK, PorterDuff.Mode.CLEAR);

        Path path = new Path();
        // wh / 2 is integer division before widening, so an odd side such as 481 gives radius
        // 240.0.
        float circle = wh / 2;
        path.addCircle(circle, circle, circle, Path.Direction.CCW);
        // Newer platforms reject REPLACE and restrict clip ops to intersect and difference, so
        // from O the one-argument intersecting form is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            canvas.clipPath(path);
        } else {
            canvas.clipPath(path, Region.Op.REPLACE);
        }

        Rect src = new Rect(0, 0, wh, wh);
        Rect dst = new Rect(0, 0, wh, wh);

        // A drawing failure is only logged; the cleared, transparent output is still returned.
        try {
            if (newBitmap != null) {
                canvas.drawBitmap(newBitmap, src, dst, null);
            }
        }catch (Exception e){
            Log.e(TAG,e.getMessage());
        }
        return output;
    }

    /**
     * Draws an opaque anti-aliased circle, then SRC_IN keeps bitmap pixels only where that circle
     * is. The source is centre-cropped without upscaling, e.g. 300x200 gives a 200 px side with
     * left offset 50.
     */
    public static Bitmap getCircularBitmap(Bitmap bitmap) {
        int width = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap output = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        paint.setAntiAlias(true);

        // 圆形
        canvas.drawOval(new RectF(0, 0, width, width), paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        int left = (bitmap.getWidth() - width) / 2;
        int top = (bitmap.getHeight() - width) / 2;

        canvas.drawBitmap(bitmap, new Rect(left, top, left + width, top + width), new Rect(0, 0, width, width), paint);

        return output;
    }


    /**
     * Like cropBitmapToCicle, but cropPixel is removed from each dimension before centring, half
     * per side: a 600x600 input with cropPixel 40 takes the 560 px square starting at (20, 20).
     * The result is then optionally mirrored and rotated about its centre.
     */
    public static Bitmap cropBitmap(Bitmap bitmap , Float degrees, Boolean mirror,int cropPixel) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        if (bitmap.getWidth()<480){
            bitmap=Bitmap.createScaledBitmap(bitmap,480,480,true);
        }
        int wh = 0;
        int h = bitmap.getHeight()-cropPixel;
        int w = bitmap.getWidth()-cropPixel;
        Bitmap newBitmap = null;
        if (w >= h) {
            newBitmap = Bitmap.createBitmap(bitmap, (w - h) / 2+cropPixel/2, cropPixel/2, h, h);
            wh = h;
        } else {
            newBitmap = Bitmap.createBitmap(bitmap,  cropPixel/2,(h - w) / 2+cropPixel/2, w, w);
            wh = w;
        }
        Bitmap output = Bitmap.createBitmap(wh, wh, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        canvas.drawColor(Color.BLACK, PorterDuff.Mode.CLEAR);


        Path path = new Path();
        float circle = wh / 2;
        path.addCircle(circle, circle, circle, Path.Direction.CCW);
        // The clip is set before the mirror and rotation, so the circle stays fixed in output
        // coordinates.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            canvas.clipPath(path);
        } else {
            canvas.clipPath(path, Region.Op.REPLACE);
        }

        Rect src = new Rect(0, 0, wh, wh);
        Rect dst = new Rect(0, 0, wh, wh);
        if (mirror){
            // Flips horizontally about the vertical line x = circle. Because rotate is
            // concatenated after this, points are rotated first and mirrored second, so with
            // mirror on the visible turn runs opposite to degrees.
            canvas.scale(-1,1,circle,0);
        }
        try {
            canvas.rotate(degrees, circle, circle);
            if (newBitmap != null) {
                canvas.drawBitmap(newBitmap, src, dst, null);
            }
        }catch (Exception e){
            Log.e(TAG,e.getMessage());
        }

        return output;
    }


}
