// Stand-in for achartengine (org.achartengine), which no registry serves here: a small working replacement written from this project's calls.
package org.achartengine.renderer;

import android.graphics.Color;

/**
 * Look of an XY chart: titles, axis ranges, label counts, grid colour, point size, bar spacing and
 * value texts. An axis bound left unset is NOT_SET and the chart takes it from the data.
 */
public class XYMultipleSeriesRenderer extends DefaultRenderer {
    public static final double NOT_SET = Double.MAX_VALUE;

    private float mAxisTitleTextSize = 12;
    private float mChartTitleTextSize = 15;
    private float mPointSize = 3;
    private String mChartTitle = "";
    private int mGridColor = Color.argb(75, 200, 200, 200);
    private String mXTitle = "";
    private String mYTitle = "";
    private double mXAxisMin = NOT_SET;
    private double mXAxisMax = NOT_SET;
    private double mYAxisMin = NOT_SET;
    private double mYAxisMax = NOT_SET;
    private int mXLabels = 5;
    private int mYLabels = 5;
    private double mBarSpacing = 0;
    private boolean mDisplayChartValues = false;

    public void setAxisTitleTextSize(float size) {
        mAxisTitleTextSize = size;
    }

    public float getAxisTitleTextSize() {
        return mAxisTitleTextSize;
    }

    public void setChartTitleTextSize(float size) {
        mChartTitleTextSize = size;
    }

    public float getChartTitleTextSize() {
        return mChartTitleTextSize;
    }

    public void setPointSize(float size) {
        mPointSize = size;
    }

    public float getPointSize() {
        return mPointSize;
    }

    public void setChartTitle(String title) {
        mChartTitle = title;
    }

    public String getChartTitle() {
        return mChartTitle;
    }

    public void setGridColor(int color) {
        mGridColor = color;
    }

    public int getGridColor() {
        return mGridColor;
    }

    public void setXTitle(String title) {
        mXTitle = title;
    }

    public String getXTitle() {
        return mXTitle;
    }

    public void setYTitle(String title) {
        mYTitle = title;
    }

    public String getYTitle() {
        return mYTitle;
    }

    public void setXAxisMin(double min) {
        mXAxisMin = min;
    }

    public double getXAxisMin() {
        return mXAxisMin;
    }

    public void setXAxisMax(double max) {
        mXAxisMax = max;
    }

    public double getXAxisMax() {
        return mXAxisMax;
    }

    public void setYAxisMin(double min) {
        mYAxisMin = min;
    }

    public double getYAxisMin() {
        return mYAxisMin;
    }

    public void setYAxisMax(double max) {
        mYAxisMax = max;
    }

    public double getYAxisMax() {
        return mYAxisMax;
    }

    /** About how many labels (and grid lines) the x axis gets. */
    public void setXLabels(int count) {
        mXLabels = count;
    }

    public int getXLabels() {
        return mXLabels;
    }

    public void setYLabels(int count) {
        mYLabels = count;
    }

    public int getYLabels() {
        return mYLabels;
    }

    public void setBarSpacing(double spacing) {
        mBarSpacing = spacing;
    }

    public double getBarSpacing() {
        return mBarSpacing;
    }

    public void setDisplayChartValues(boolean display) {
        mDisplayChartValues = display;
    }

    public boolean isDisplayChartValues() {
        return mDisplayChartValues;
    }
}
