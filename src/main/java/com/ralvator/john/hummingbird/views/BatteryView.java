/*
 * Draws a white rounded outline, a cap on the right and a fill bar whose width follows power.
 * setPower clamps the value and asks for a redraw.
 */
package com.ralvator.john.hummingbird.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A battery icon filled to the device's power in percent; 20 % or less is drawn red.
 */
public class BatteryView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int power = 100;

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPower(int power) {
        // Clamped to 0–100, so 130 becomes 100 and -5 becomes 0.
        this.power = Math.max(0, Math.min(100, power));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The outline stroke grows with the height but is never under 2px. The cap takes the right
        // tenth of the width.
        float stroke = Math.max(2f, getHeight() / 10f);
        float capWidth = getWidth() / 10f;
        float bodyRight = getWidth() - capWidth;
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        // An inset of half the stroke keeps the outline's outer edge inside the view.
        rect.set(stroke / 2, stroke / 2, bodyRight - stroke / 2, getHeight() - stroke / 2);
        canvas.drawRoundRect(rect, stroke, stroke, paint);
        paint.setStyle(Paint.Style.FILL);
        rect.set(bodyRight, getHeight() / 3f, getWidth(), getHeight() * 2 / 3f);
        canvas.drawRect(rect, paint);
        paint.setColor(power <= 20 ? Color.RED : Color.WHITE);
        float inner = stroke * 1.5f;
        // Worked example: width 100 and height 40 give stroke 4, inner 6 and bodyRight 90, so at
        // 50 the fill runs from 6 to 6 + 78 × 0.5 = 45.
        float fillRight = inner + (bodyRight - 2 * inner) * power / 100f;
        rect.set(inner, inner, fillRight, getHeight() - inner);
        canvas.drawRect(rect, paint);
    }
}
