/*
 * Draws an arc that keeps turning while spin is on, because each frame queues the next.
 */
package com.zalbezo.gp.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A spinning arc. */
public class ProgressWheel extends View {

    private final Paint paint = new Paint();
    private boolean spinning;
    private float angle;

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF2196F3);
        paint.setStrokeWidth(8);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void spin() {
        spinning = true;
        invalidate();
    }

    public void stopSpinning() {
        spinning = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each frame draws a 270° arc inset by 8 px, the stroke width, so the stroke stays inside
        // the view, then turns it 10°, wrapping 350 to 0. After stopSpinning, the already queued
        // frame draws nothing and queues no more.
        if (spinning) {
            canvas.drawArc(8, 8, getWidth() - 8, getHeight() - 8, angle, 270, false, paint);
            angle = (angle + 10) % 360;
            postInvalidateOnAnimation();
        }
    }
}
