package com.ralvator.library.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;

public class BlurUtils {

    /**
     * Measuring with UNSPECIFIED and then laying out at the given size renders the view at
     * width×height whatever its parent is. Both must be > 0 for createBitmap.
     */
    public static Drawable blurView(View view, float radius, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return blurBitmap(view.getContext(), bitmap, radius);
    }

    public static Drawable blurBitmap(Context context, Bitmap bitmap, float radius) {
        // Capped at 25, the intrinsic blur's upper limit, with negatives raised to 0: 30 becomes
        // 25, and -3 becomes 0. At 0 no blur is applied and the caller's bitmap is wrapped as is.
        float r = Math.max(Math.min(radius, 25f), 0);
        if (r <= 0) {
            return new BitmapDrawable(context.getResources(), bitmap);
        }
        RenderScript renderScript = RenderScript.create(context);
        Allocation input = Allocation.createFromBitmap(renderScript, bitmap);
        Allocation output = Allocation.createTyped(renderScript, input.getType());
        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        script.setRadius(r);
        script.setInput(input);
        script.forEach(output);

        // The blurred pixels are copied into a new bitmap before the allocations are destroyed
        // below.
        Bitmap src = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        output.copyTo(src);
        input.destroy();
        output.destroy();
        script.destroy();
        renderScript.destroy();
        // The caller's bitmap is recycled here (or wrapped above when no blur is applied) and
        // must not be used after this call.
        bitmap.recycle();
        return new BitmapDrawable(context.getResources(), src);
    }
}
