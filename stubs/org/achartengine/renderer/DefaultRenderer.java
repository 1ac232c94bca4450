// Stand-in for achartengine (org.achartengine), which no registry serves here: a small working replacement written from this project's calls.
package org.achartengine.renderer;

import android.graphics.Color;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** Chart-wide look: series renderers, colours, text sizes, margins, grid and legend switches. */
public class DefaultRenderer implements Serializable {
    private final List<SimpleSeriesRenderer> mRenderers = new ArrayList<SimpleSeriesRenderer>();
    private float mLabelsTextSize = 10;
    private float mLegendTextSize = 12;
    private int[] mMargins = {20, 30, 10, 20};
    private boolean mShowGrid = false;
    private int mBackgroundColor = Color.BLACK;
    private boolean mApplyBackgroundColor = false;
    private boolean mShowLegend = true;
    private int mAxesColor = Color.LTGRAY;
    private int mLabelsColor = Color.LTGRAY;

    public void addSeriesRenderer(SimpleSeriesRenderer renderer) {
        mRenderers.add(renderer);
    }

    public int getSeriesRendererCount() {
        return mRenderers.size();
    }

    public SimpleSeriesRenderer getSeriesRendererAt(int index) {
        return mRenderers.get(index);
    }

    public void setLabelsTextSize(float size) {
        mLabelsTextSize = size;
    }

    public float getLabelsTextSize() {
        return mLabelsTextSize;
    }

    public void setLegendTextSize(float size) {
        mLegendTextSize = size;
    }

    public float getLegendTextSize() {
        return mLegendTextSize;
    }

    /** Margins in pixels as {top, left, bottom, right}. */
    public void setMargins(int[] margins) {
        mMargins = margins;
    }

    public int[] getMargins() {
        return mMargins;
    }

    public void setShowGrid(boolean showGrid) {
        mShowGrid = showGrid;
    }

    public boolean isShowGrid() {
        return mShowGrid;
    }

    public void setBackgroundColor(int color) {
        mBackgroundColor = color;
    }

    public int getBackgroundColor() {
        return mBackgroundColor;
    }

    public void setApplyBackgroundColor(boolean apply) {
        mApplyBackgroundColor = apply;
    }

    public boolean isApplyBackgroundColor() {
        return mApplyBackgroundColor;
    }

    public void setShowLegend(boolean showLegend) {
        mShowLegend = showLegend;
    }

    public boolean isShowLegend() {
        return mShowLegend;
    }

    public void setAxesColor(int color) {
        mAxesColor = color;
    }

    public int getAxesColor() {
        return mAxesColor;
    }

    public void setLabelsColor(int color) {
        mLabelsColor = color;
    }

    public int getLabelsColor() {
        return mLabelsColor;
    }
}
