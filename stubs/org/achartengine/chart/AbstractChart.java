// Stand-in for achartengine (org.achartengine), which no registry serves here: a small working replacement written from this project's calls.
package org.achartengine.chart;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.io.Serializable;

import org.achartengine.renderer.SimpleSeriesRenderer;

/** A chart that draws itself into a rectangle of a canvas. */
public abstract class AbstractChart implements Serializable {

    public abstract void draw(Canvas canvas, int x, int y, int width, int height, Paint paint);

    /** Width in pixels of the shape drawn before each legend entry. */
    public abstract int getLegendShapeWidth();

    /** Draws the legend shape of one series; x is its left edge, y its vertical centre. */
    public abstract void drawLegendShape(Canvas canvas, SimpleSeriesRenderer renderer, float x,
            float y, Paint paint);
}
