/*
 * Draws a rectangle framed by a border strokeWidth pixels wide by painting the border colour over
 * the whole bounds and then the fill colour over an inset area; changing the colours or the width
 * redraws it.
 */
package app.core.dictionary;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A box filled with one colour and framed with another.
 */
public class BorderDrawable extends Drawable {
    private int fillColor;
    private int borderColor;
    private int strokeWidth = 4;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BorderDrawable() {
        this(Color.BLACK, Color.GRAY);
    }

    public BorderDrawable(int fillColor, int borderColor) {
        this.fillColor = fillColor;
        this.borderColor = borderColor;
    }

    public void setColors(int fillColor, int borderColor) {
        this.fillColor = fillColor;
        this.borderColor = borderColor;
        invalidateSelf();
    }

    public void setStrokeWidth(int width) {
        strokeWidth = width;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect r = getBounds();
        paint.setStyle(Paint.Style.FILL);
        // The frame is not stroked: the whole box gets the border colour first, and the fill then
        // covers all but a strokeWidth edge, e.g. bounds 0,0,100,50 with width 4 leave an inner
        // fill of 4,4,96,46.
        paint.setColor(borderColor);
        canvas.drawRect(r, paint);
        paint.setColor(fillColor);
        canvas.drawRect(r.left + strokeWidth, r.top + strokeWidth, r.right - strokeWidth, r.bottom - strokeWidth, paint);
    }

    @Override
    public boolean getPadding(Rect padding) {
        // Content padding is twice the frame width on each side, so with width 4 children sit 8
        // pixels in, 4 pixels past the frame.
        padding.set(strokeWidth * 2, strokeWidth * 2, strokeWidth * 2, strokeWidth * 2);
        return true;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }
}
