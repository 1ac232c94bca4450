// Stand-in for achartengine (org.achartengine), which no registry serves here: a small working replacement written from this project's calls.
package org.achartengine.chart;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/** Joins each series' points with straight lines and marks every point. */
public class LineChart extends XYChart {

    public LineChart(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        super(dataset, renderer);
    }

    @Override
    public void drawSeries(Canvas canvas, Paint paint, float[] points,
            SimpleSeriesRenderer seriesRenderer, float yAxisValue, int seriesIndex) {
        float lineWidth = 1;
        PointStyle style = null;
        if (seriesRenderer instanceof XYSeriesRenderer) {
            lineWidth = ((XYSeriesRenderer) seriesRenderer).getLineWidth();
            style = ((XYSeriesRenderer) seriesRenderer).getPointStyle();
        }
        paint.setColor(seriesRenderer.getColor());
        paint.setStrokeWidth(lineWidth);
        paint.setStyle(Paint.Style.STROKE);
        for (int i = 2; i < points.length; i += 2) {
            canvas.drawLine(points[i - 2], points[i - 1], points[i], points[i + 1], paint);
        }
        if (style == PointStyle.POINT) {
            paint.setStyle(Paint.Style.FILL);
            float radius = Math.max(1, mRenderer.getPointSize() / 2);
            for (int i = 0; i < points.length; i += 2) {
                canvas.drawCircle(points[i], points[i + 1], radius, paint);
            }
        }
        paint.setStrokeWidth(0);
    }

    @Override
    public int getLegendShapeWidth() {
        return 30;
    }

    @Override
    public void drawLegendShape(Canvas canvas, SimpleSeriesRenderer renderer, float x, float y,
            Paint paint) {
        paint.setStrokeWidth(renderer instanceof XYSeriesRenderer
                ? ((XYSeriesRenderer) renderer).getLineWidth() : 1);
        canvas.drawLine(x, y, x + getLegendShapeWidth(), y, paint);
        // This stub always draws a circle on the legend line, whatever the point style.
        // achartengine draws the point marker only for a series that renders points.
        canvas.drawCircle(x + getLegendShapeWidth() / 2f, y, Math.max(1, mRenderer.getPointSize() / 2), paint);
        paint.setStrokeWidth(0);
    }
}
