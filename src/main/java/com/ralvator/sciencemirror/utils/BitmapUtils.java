/*
 * Bitmap helpers that crop an image to a centered square and mask it to a circle, flip a square
 * vertically inside a circle, render a text label into an overlay that can be rotated, rotate a
 * whole bitmap, and convert sp and dp to pixels. Both circular masks first draw a filled gray
 * round rectangle whose corner radius is half the side, which makes a full circle. They then draw
 * the image with SRC_IN so only pixels inside that circle survive. MARGIN, computed once through
 * dp2px, pads the overlay text.
 */
package com.ralvator.sciencemirror.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

public class BitmapUtils {

    private static String TAG = BitmapUtils.class.getSimpleName();

    /**
     * Ten dp in pixels, resolved from the system display density when the class loads; at density
     * 3 this is 30.
     */
    private static final int MARGIN = (int) BitmapUtils.dp2px(10);

    /**
     * Scales by disTance, crops the largest centered square and returns it masked to a circle.
     */
    public static Bitmap    centerCropBitmap(Bitmap bitmap, int angle, float disTance) {
        Bitmap newBitmap = bitmap;

        // Any factor other than 1 redraws into a new bitmap of truncated scaled size, so 640x480
        // at 0.5 becomes 320x240.
        if (disTance != 1.0f) {
            newBitmap = Bitmap.createBitmap((int)(bitmap.getWidth() * disTance), (int)(bitmap.getHeight() * disTance), bitmap.getConfig());
            Canvas scale= new Canvas(newBitmap);
            Matrix matrix = new Matrix();
            matrix.setScale(disTance, disTance);
            scale.drawBitmap(bitmap,matrix,null);
        }

        if (newBitmap == null) return null;

        int width = newBitmap.getWidth();
        int height = newBitmap.getHeight();
        Bitmap temp ;
        Bitmap output;
        int boarder;
        // The shorter side sets the square, and the crop is centered on the longer side; 320x240
        // keeps x from 40 to 280 over the full height.
        if (width >= height) {
            boarder = height;
            temp = Bitmap.createBitmap(newBitmap, (width - height) / 2, 0, height, height);
        } else {
            boarder = width;
            temp = Bitmap.createBitmap(newBitmap, 0, (height - width) / 2, width, width);
        }

        output = Bitmap.createBitmap(boarder, boarder, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect srcRect = new Rect(0, 0, boarder, boarder);
        final Rect dstRect = new Rect(0, 0, boarder, boarder);
        final RectF rectF = new RectF(dstRect);

        paint.setAntiAlias(true);

        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        // The rotation pivots on the square's centre and stays in force for the bitmap draw below,
        // so the image turns by angle degrees inside the circle.
        canvas.rotate(angle, boarder/2, boarder/2);
        canvas.drawRoundRect(rectF, boarder/2, boarder/2, paint);

        // SRC_IN keeps source pixels only where the mask was drawn, so the corners stay
        // transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        if (temp != null) {
            canvas.drawBitmap(temp, srcRect, dstRect, paint);
        }

        return output;
    }


    /**
     * Uses the input width as the square side and samples only a width-by-width region from the
     * input's top-left corner.
     */
    public static Bitmap convertBitmap(Bitmap newBitmap) {

        int width = newBitmap.getWidth();
        int height = newBitmap.getHeight();



        int boarder = width;
        Bitmap output = Bitmap.createBitmap(boarder, boarder, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect srcRect = new Rect(0, 0, boarder, boarder);
        final Rect dstRect = new Rect(0, 0, boarder, boarder);
        final RectF rectF = new RectF(dstRect);

        paint.setAntiAlias(true);

        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        // Translating down by the side and then scaling y by -1 mirrors the canvas top to bottom,
        // so the mask and image come out upside down.
        canvas.translate(0, boarder);
        canvas.scale(1, -1);

        canvas.drawRoundRect(rectF, boarder/2, boarder/2, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    
        canvas.drawBitmap(newBitmap, srcRect, dstRect, paint);

        return output;
    }


    /**
     * Measures the text at textSize sp and paints it over a background rectangle padded by MARGIN.
     * For a nonzero orientation it draws rotated on a square canvas and then crops the result.
     */
    public static Bitmap makeFpsOverlay(Context context,  String fpsDetail,final int textSize,
                                        final int disPlayOrientation, int backgroundColor,int textColor) {

        Paint fpsTextPaint = new Paint();

        fpsTextPaint.setAntiAlias(true);

        Rect bounds = new Rect();
        fpsTextPaint.setTextSize(sp2px(textSize,context));
        fpsTextPaint.getTextBounds(fpsDetail, 0, fpsDetail.length(), bounds);

        Bitmap fpsBitmap;

        if (disPlayOrientation == 0) {
            fpsBitmap = Bitmap.createBitmap(bounds.width() + MARGIN, bounds.height() + MARGIN,
                    Bitmap.Config.ARGB_8888);
        } else {
            // A rotated label needs room for its length vertically, so the canvas starts as a
            // width-by-width square before cropping.
            fpsBitmap = Bitmap.createBitmap(bounds.width() + MARGIN, bounds.width() + MARGIN,
                    Bitmap.Config.ARGB_8888);
        }

        Canvas fpsCanvas = new Canvas(fpsBitmap);

        if (disPlayOrientation != 0) {
            // Shifting right by the padded text height before rotating brings text turned 90
            // degrees back into view, across x from 0 to that height.
            fpsCanvas.translate(bounds.height() + MARGIN, 0);
            fpsCanvas.rotate(disPlayOrientation);
        }

        fpsTextPaint.setColor(backgroundColor);
        fpsCanvas.drawRect(0, 0, bounds.width() + MARGIN, bounds.height() + MARGIN, fpsTextPaint);

        fpsTextPaint.setColor(textColor);

        // The x offset cancels the glyphs' left bearing, and the baseline sits at the text height
        // less 3 px plus half the margin.
        fpsCanvas
                .drawText(fpsDetail, -bounds.left + MARGIN / 2, (bounds.bottom - bounds.top) - 3 + MARGIN / 2, fpsTextPaint);

        if (disPlayOrientation != 0) {
            // Crops the square to the rotated box: height plus MARGIN wide, width plus MARGIN
            // tall, copied one to one from the top-left.
            Bitmap temp = Bitmap.createBitmap(bounds.height() + MARGIN, bounds.width() + MARGIN,
                    Bitmap.Config.ARGB_8888);
            Canvas canvas2 = new Canvas(temp);
            Path path = new Path();
            path.addRect(0, 0, bounds.height() + MARGIN, bounds.width() + MARGIN, Path.Direction.CCW);
            canvas2.clipPath(path);
            canvas2.drawBitmap(fpsBitmap, new Rect(0, 0, bounds.height() + MARGIN, bounds.width() + MARGIN),
                    new Rect(0, 0, bounds.height() + MARGIN, bounds.width() + MARGIN), null);
            fpsBitmap = temp;
        }

        return fpsBitmap;
    }


    //旋转图片
    public static  Bitmap adjustPhotoRotation(Bitmap bm,final int orientationDegree)
    {

        // A null input returns null rather than throwing.
        if(null==bm){
            return null;
        }

        int width1 = bm.getWidth();
        int height1 = bm.getHeight();
        Log.e(TAG,"width1:"+width1+" height1:"+height1);

        Matrix m = new Matrix();
        // Rotates about the centre; createBitmap sizes the result to the rotated bounds with
        // filtering on, so 90 degrees turns 640x480 into 480x640.
        m.setRotate(orientationDegree, (float) bm.getWidth() / 2, (float) bm.getHeight() / 2);
        try
        {
            Bitmap bm1 = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m, true);

            int width = bm1.getWidth();
            int height = bm1.getHeight();
            Log.e(TAG,"width:"+width+" height:"+height);
            return bm1;

        }
        catch (OutOfMemoryError ex)
        {
            // Running out of memory is only logged, and the method then falls through to return
            // null.
            Log.e(TAG,ex.getMessage());
        }
        return null;

    }

    /**
     * sp to px
     */
    public static int sp2px(float pxValue, Context context) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 12 at scaled density 2.75 gives
        // 33.5 and then 33.
        return (int) (pxValue * fontScale + 0.5f);
    }

    /**
     * dp to px
     */
    public static float dp2px(float pxValue) {
        // Reads the system-wide density instead of a Context, which lets MARGIN use it in a static
        // initializer; there is no rounding, so 10 at 2.75 gives 27.5.
        final float ratio = Resources.getSystem().getDisplayMetrics().density;
        return pxValue * ratio;
    }

}
