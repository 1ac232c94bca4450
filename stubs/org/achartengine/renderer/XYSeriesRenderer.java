// Stand-in for achartengine (org.achartengine), which no registry serves here: a small working replacement written from this project's calls.
package org.achartengine.renderer;

import org.achartengine.chart.PointStyle;

/** How one line series is drawn: colour, line width and point marker. */
public class XYSeriesRenderer extends SimpleSeriesRenderer {
    private PointStyle mPointStyle = PointStyle.POINT;
    private float mLineWidth = 1;

    public void setPointStyle(PointStyle style) {
        mPointStyle = style;
    }

    public PointStyle getPointStyle() {
        return mPointStyle;
    }

    public void setLineWidth(float width) {
        mLineWidth = width;
    }

    public float getLineWidth() {
        return mLineWidth;
    }
}
