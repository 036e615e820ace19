/*
 * Draws a text range as white text on a dark grey box by replacing the span's normal rendering.
 * getSize reserves the text width plus 250 px. draw fills only the text width, so the extra 250 px
 * after the box stays empty: text measuring 100 px takes 350 px with a 100 px box.
 */
package com.map.baidu;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public class TagSpan extends ReplacementSpan {

    private static final float PADDING = 250;

    private RectF mRect = new RectF();

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int baseline, int bottom, Paint paint) {
        float measureText = measureText(paint, text, start, end);
        // The box is as wide as the text and as high as the line.
        mRect = new RectF(x, top, x + measureText, bottom);
        // The color change is left on the shared paint after drawing, so it ends up white.
        paint.setColor(0xFF333333);
        canvas.drawRect(mRect, paint);
        paint.setColor(0xFFFFFFFF);
        canvas.drawText(text, start, end, x, baseline, paint);
    }

    private float measureText(Paint paint, CharSequence text, int start, int end) {
        return paint.measureText(text, start, end);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        float measureText = measureText(paint, text, start, end);
        return Math.round(measureText + PADDING);
    }
}
