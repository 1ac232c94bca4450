// Stand-in for achartengine (org.achartengine), which no registry serves here: a small working replacement written from this project's calls.
package org.achartengine.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The series a chart draws, in drawing order. */
public class XYMultipleSeriesDataset implements Serializable {
    private final List<XYSeries> mSeries = new ArrayList<XYSeries>();

    public void addSeries(XYSeries series) {
        mSeries.add(series);
    }

    public int getSeriesCount() {
        return mSeries.size();
    }

    public XYSeries getSeriesAt(int index) {
        return mSeries.get(index);
    }
}
