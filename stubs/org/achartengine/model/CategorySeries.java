// Stand-in for achartengine (org.achartengine), which no registry serves here: a small working replacement written from this project's calls.
package org.achartengine.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A titled list of values, one per category. */
public class CategorySeries implements Serializable {
    private final String mTitle;
    private final List<Double> mValues = new ArrayList<Double>();

    public CategorySeries(String title) {
        mTitle = title;
    }

    public void add(double value) {
        mValues.add(value);
    }

    /** The values as an XY series with x = 1, 2, ..., n. */
    public XYSeries toXYSeries() {
        XYSeries series = new XYSeries(mTitle);
        for (int i = 0; i < mValues.size(); i++) {
            series.add(i + 1, mValues.get(i));
        }
        return series;
    }
}
