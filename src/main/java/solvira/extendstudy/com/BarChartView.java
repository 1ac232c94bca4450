package solvira.extendstudy.com;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.HashMap;
import java.util.Map;

import org.achartengine.chart.BarChart;
import org.achartengine.chart.XYChart;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

/**
 * Bar chart that draws per-series value labels in their own text size and colour, and lays out
 * bars side by side or stacked.
 */
public class BarChartView extends XYChart {

    protected BarChart.Type barType = BarChart.Type.DEFAULT;
    private Map labelTextStyles = new HashMap();

    /**
     * Builds a new bar chart instance.
     *
     * @param dataset    the multiple series dataset
     * @param renderer   the multiple series renderer
     * @param type       the bar chart type
     */
    public BarChartView(XYMultipleSeriesDataset dataset,
            XYMultipleSeriesRenderer renderer, BarChart.Type type) {
        super(dataset, renderer);
        barType = type;
    }

    /**
     * Styles are keyed by the series index as a string; a second call for the same index replaces
     * the first.
     */
    public void setValueTextStyle(int seriesId, int textColor, float textSize) {
        Map attribs = new HashMap();
        attribs.put("textSize", Float.valueOf(textSize));
        attribs.put("textColor", Integer.valueOf(textColor));
        labelTextStyles.put(String.valueOf(seriesId), attribs);
    }

    /**
     * Draws the value text.
     *
     * @param canvas the canvas
     * @param series the XY series to be painted
     * @param paint  the paint
     * @param points the array of points to be used for drawing the text
     * @param seriesIndex the series index
     */
    @Override
    protected void drawChartValuesText(Canvas canvas, XYSeries series, Paint paint,
            float[] points, int seriesIndex) {

        Map attribs = (Map) labelTextStyles.get(String.valueOf(seriesIndex));
        // Series without a style keep whatever size and colour the paint already has.
        if (attribs != null) {
            paint.setTextSize(((Float) attribs.get("textSize")).floatValue());
            paint.setColor(((Integer) attribs.get("textColor")).intValue());
        }
        int seriesNr = mDataset.getSeriesCount();
        float halfDiffX = getHalfDiffX(points, points.length, seriesNr);
        // points holds x,y pairs, so point i/2 matches series value i/2.
        for (int i = 0; i < points.length; i += 2) {
            float x = points[i];
            if (barType == BarChart.Type.DEFAULT) {
                // In side-by-side mode the label moves to its own series' bar; for example with 2
                // series, index 0 shifts by -0.5·halfDiffX and index 1 by +1.5·halfDiffX.
                x = seriesIndex * 2 * halfDiffX - (seriesNr - 1.5f) * halfDiffX + x;
            }
            // The label sits 3.5 pixels above the top of the bar.
            drawText(canvas, getLabel(series.getY(i / 2)), x, points[i + 1] - 3.5f, paint, 0);
        }
    }

    @Override
    public void drawLegendShape(Canvas canvas, SimpleSeriesRenderer renderer, float x, float y,
            Paint paint) {
        canvas.drawRect(x, y - 6, x + 12, y + 6, paint);
    }

    /**
     * Draws a bar series.
     *
     * @param canvas the canvas
     * @param paint the paint
     * @param points the array of points to be used for drawing the bar
     * chart
     * @param seriesRenderer the series renderer
     * @param yAxisValue the minimum value of the y axis
     * @param seriesIndex the series index
     */
    @Override
    public void drawSeries(Canvas canvas, Paint paint, float[] points,
            SimpleSeriesRenderer seriesRenderer, float yAxisValue, int seriesIndex) {
        int seriesNr = mDataset.getSeriesCount();
        int length = points.length;
        paint.setColor(seriesRenderer.getColor());
        paint.setStyle(Paint.Style.FILL);
        float halfDiffX = getHalfDiffX(points, length, seriesNr);
        for (int i = 0; i < length; i += 2) {
            float x = points[i];
            float y = points[i + 1];
            float xStart = 0;
            float xEnd = 0;
            // Stacked bars share one slot centred on x; otherwise each series takes its own
            // 2·halfDiffX-wide slice of the group, ordered by series index.
            if (barType == BarChart.Type.STACKED) {
                xStart = x - halfDiffX;
                xEnd = x + halfDiffX;
            } else {
                xStart = x - seriesNr * halfDiffX + seriesIndex * 2 * halfDiffX;
                xEnd = xStart + 2 * halfDiffX;
            }
            // Each bar runs from its value down to the y-axis baseline.
            canvas.drawRect(xStart, y, xEnd, yAxisValue, paint);
        }
    }

    @Override
    public double getDefaultMinimum() {
        return 0;
    }

    /**
     * Half the bar width: span of the x points divided by (length - 2), half the distance between
     * points, then split across series when not stacked, then shrunk by bar spacing. Example: x
     * from 0 to 300 with 4 points (length 8), 2 series, spacing 0.5 gives 300/6=50, 25, then 16.7.
     */
    protected float getHalfDiffX(float[] points, int length, int seriesNr) {
        float width = points[length-2] - points[0];
        float halfDiffX = width/(length - 2);
        // A zero span, such as a single point, falls back to 10 so bars still have width.
        if (width==0) {
            halfDiffX = 10;
        }
        if (barType != BarChart.Type.STACKED) {
            halfDiffX = halfDiffX/seriesNr;
        }
        return (float) (halfDiffX / (mRenderer.getBarSpacing() + 1.0));
    }
    
    @Override
    public int getLegendShapeWidth() {
        return 12;
    }
}
