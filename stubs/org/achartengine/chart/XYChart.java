// Stand-in for achartengine (org.achartengine), which no registry serves here: a small working replacement written from this project's calls.
package org.achartengine.chart;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

/**
 * Draws background, grid, axes, labels, titles and legend, maps every series into the chart area
 * and leaves the drawing of the series themselves to subclasses.
 */
public abstract class XYChart extends AbstractChart {
    private static final double NOT_SET = XYMultipleSeriesRenderer.NOT_SET;

    protected XYMultipleSeriesDataset mDataset;
    protected XYMultipleSeriesRenderer mRenderer;

    public XYChart(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        mDataset = dataset;
        mRenderer = renderer;
    }

    @Override
    public void draw(Canvas canvas, int x, int y, int width, int height, Paint paint) {
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
        if (mRenderer.isApplyBackgroundColor()) {
            paint.setColor(mRenderer.getBackgroundColor());
            canvas.drawRect(x, y, x + width, y + height, paint);
        }
        int count = Math.min(mDataset.getSeriesCount(), mRenderer.getSeriesRendererCount());
        boolean legend = mRenderer.isShowLegend() && count > 0;
        float legendHeight = legend ? mRenderer.getLegendTextSize() * 2 : 0;
        int[] m = mRenderer.getMargins();
        float left = x + m[1];
        float top = y + m[0];
        float right = x + width - m[3];
        float bottom = y + height - m[2] - legendHeight;
        if (right <= left || bottom <= top) {
            return;
        }

        // Axis ranges: the renderer's bounds where set, otherwise the data's.
        double dataMinX = Double.MAX_VALUE;
        double dataMaxX = -Double.MAX_VALUE;
        double dataMinY = Double.MAX_VALUE;
        double dataMaxY = -Double.MAX_VALUE;
        for (int i = 0; i < count; i++) {
            XYSeries s = mDataset.getSeriesAt(i);
            if (s.getItemCount() > 0) {
                dataMinX = Math.min(dataMinX, s.getMinX());
                dataMaxX = Math.max(dataMaxX, s.getMaxX());
                dataMinY = Math.min(dataMinY, s.getMinY());
                dataMaxY = Math.max(dataMaxY, s.getMaxY());
            }
        }
        if (dataMinX > dataMaxX) {
            dataMinX = dataMinY = 0;
            dataMaxX = dataMaxY = 1;
        }
        double minX = mRenderer.getXAxisMin() != NOT_SET ? mRenderer.getXAxisMin() : dataMinX;
        double maxX = mRenderer.getXAxisMax() != NOT_SET ? mRenderer.getXAxisMax() : dataMaxX;
        double minY = mRenderer.getYAxisMin();
        if (minY == NOT_SET) {
            minY = getDefaultMinimum() != NOT_SET ? Math.min(dataMinY, getDefaultMinimum()) : dataMinY;
        }
        double maxY = mRenderer.getYAxisMax() != NOT_SET ? mRenderer.getYAxisMax() : dataMaxY;
        // An empty or inverted range becomes one unit wide around its minimum.
        if (maxX <= minX) {
            minX -= 0.5;
            maxX = minX + 1;
        }
        if (maxY <= minY) {
            minY -= 0.5;
            maxY = minY + 1;
        }
        double xScale = (right - left) / (maxX - minX);
        double yScale = (bottom - top) / (maxY - minY);

        // Grid lines and labels at the same positions.
        float labelSize = mRenderer.getLabelsTextSize();
        paint.setTextSize(labelSize);
        for (double v : labelValues(minX, maxX, mRenderer.getXLabels())) {
            float sx = (float) (left + (v - minX) * xScale);
            if (mRenderer.isShowGrid()) {
                paint.setColor(mRenderer.getGridColor());
                canvas.drawLine(sx, top, sx, bottom, paint);
            }
            paint.setColor(mRenderer.getLabelsColor());
            paint.setTextAlign(Paint.Align.CENTER);
            drawText(canvas, getLabel(v), sx, bottom + labelSize + 4, paint, 0);
        }
        for (double v : labelValues(minY, maxY, mRenderer.getYLabels())) {
            float sy = (float) (bottom - (v - minY) * yScale);
            if (mRenderer.isShowGrid()) {
                paint.setColor(mRenderer.getGridColor());
                canvas.drawLine(left, sy, right, sy, paint);
            }
            paint.setColor(mRenderer.getLabelsColor());
            String label = getLabel(v);
            // Labels go left of the axis when the margin holds them, else just inside it.
            if (paint.measureText(label) + 6 <= m[1]) {
                paint.setTextAlign(Paint.Align.RIGHT);
                drawText(canvas, label, left - 4, sy + labelSize / 3, paint, 0);
            } else {
                paint.setTextAlign(Paint.Align.LEFT);
                drawText(canvas, label, left + 4, sy - 3, paint, 0);
            }
        }

        // Series: points as {x0, y0, x1, y1, ...} in screen coordinates.
        float zeroY = (float) (bottom - (0 - minY) * yScale);
        float yAxisValue = Math.max(top, Math.min(bottom, zeroY));
        float[][] allPoints = new float[count][];
        for (int i = 0; i < count; i++) {
            XYSeries series = mDataset.getSeriesAt(i);
            int n = series.getItemCount();
            if (n == 0) {
                continue;
            }
            float[] points = new float[n * 2];
            for (int k = 0; k < n; k++) {
                points[2 * k] = (float) (left + (series.getX(k) - minX) * xScale);
                points[2 * k + 1] = (float) (bottom - (series.getY(k) - minY) * yScale);
            }
            allPoints[i] = points;
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(0);
            drawSeries(canvas, paint, points, mRenderer.getSeriesRendererAt(i), yAxisValue, i);
        }
        if (mRenderer.isDisplayChartValues()) {
            for (int i = 0; i < count; i++) {
                if (allPoints[i] != null) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(mRenderer.getSeriesRendererAt(i).getColor());
                    paint.setTextSize(labelSize);
                    paint.setTextAlign(Paint.Align.CENTER);
                    drawChartValuesText(canvas, mDataset.getSeriesAt(i), paint, allPoints[i], i);
                }
            }
        }

        // Axes on top of the series.
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
        paint.setColor(mRenderer.getAxesColor());
        canvas.drawLine(left, bottom, right, bottom, paint);
        canvas.drawLine(left, top, left, bottom, paint);

        // Titles.
        paint.setColor(mRenderer.getLabelsColor());
        paint.setTextAlign(Paint.Align.CENTER);
        if (!isEmpty(mRenderer.getChartTitle())) {
            paint.setTextSize(mRenderer.getChartTitleTextSize());
            drawText(canvas, mRenderer.getChartTitle(), x + width / 2f,
                    y + mRenderer.getChartTitleTextSize(), paint, 0);
        }
        float axisTitleSize = mRenderer.getAxisTitleTextSize();
        paint.setTextSize(axisTitleSize);
        if (!isEmpty(mRenderer.getXTitle())) {
            drawText(canvas, mRenderer.getXTitle(), (left + right) / 2,
                    bottom + labelSize + axisTitleSize + 8, paint, 0);
        }
        if (!isEmpty(mRenderer.getYTitle())) {
            drawText(canvas, mRenderer.getYTitle(), x + axisTitleSize, (top + bottom) / 2, paint, -90);
        }

        // Legend along the bottom edge: shape, then the series title.
        if (legend) {
            float textSize = mRenderer.getLegendTextSize();
            float cy = y + height - legendHeight / 2;
            float lx = left;
            paint.setTextSize(textSize);
            paint.setTextAlign(Paint.Align.LEFT);
            for (int i = 0; i < count; i++) {
                SimpleSeriesRenderer r = mRenderer.getSeriesRendererAt(i);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(r.getColor());
                drawLegendShape(canvas, r, lx, cy, paint);
                lx += getLegendShapeWidth() + 5;
                String title = mDataset.getSeriesAt(i).getTitle();
                title = title == null ? "" : title;
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(mRenderer.getLabelsColor());
                drawText(canvas, title, lx, cy + textSize / 3, paint, 0);
                lx += paint.measureText(title) + 15;
            }
        }
    }

    /**
     * Draws one series. points holds {x0, y0, x1, y1, ...} in screen pixels; yAxisValue is the
     * screen y of value 0, kept inside the chart area.
     */
    public abstract void drawSeries(Canvas canvas, Paint paint, float[] points,
            SimpleSeriesRenderer seriesRenderer, float yAxisValue, int seriesIndex);

    /** Draws each value 3.5 pixels above its point. */
    protected void drawChartValuesText(Canvas canvas, XYSeries series, Paint paint,
            float[] points, int seriesIndex) {
        for (int i = 0; i < points.length; i += 2) {
            drawText(canvas, getLabel(series.getY(i / 2)), points[i], points[i + 1] - 3.5f, paint, 0);
        }
    }

    /** Draws text with its baseline at (x, y), turned by extraAngle degrees around that point. */
    protected void drawText(Canvas canvas, String text, float x, float y, Paint paint,
            float extraAngle) {
        if (extraAngle != 0) {
            canvas.save();
            canvas.rotate(extraAngle, x, y);
            canvas.drawText(text, x, y, paint);
            canvas.restore();
        } else {
            canvas.drawText(text, x, y, paint);
        }
    }

    /** "66" for 66.0, otherwise the value rounded to at most two decimals, e.g. "66.67". */
    protected String getLabel(double value) {
        // Rounds to two decimals, unlike achartengine, which prints the full double, e.g.
        // 66.66666666666667.
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return String.valueOf(value);
        }
        String s = BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP)
                .stripTrailingZeros().toPlainString();
        return s.equals("-0") ? "0" : s;
    }

    /**
     * The y value the axis must reach down to when no y minimum is set, or
     * XYMultipleSeriesRenderer.NOT_SET (Double.MAX_VALUE) for none, so the data minimum is used.
     */
    public double getDefaultMinimum() {
        return NOT_SET;
    }

    // Multiples of a round step (1, 2 or 5 times a power of ten) giving about count labels.
    private static List<Double> labelValues(double min, double max, int count) {
        List<Double> values = new ArrayList<Double>();
        if (count <= 0) {
            return values;
        }
        double raw = (max - min) / count;
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double f = raw / magnitude;
        double step = (f <= 1 ? 1 : f <= 2 ? 2 : f <= 5 ? 5 : 10) * magnitude;
        double k = Math.ceil(min / step - 1e-9);
        for (int i = 0; i < 1000; i++, k++) {
            double v = k * step;
            if (v > max + step * 1e-9) {
                break;
            }
            values.add(v);
        }
        return values;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
