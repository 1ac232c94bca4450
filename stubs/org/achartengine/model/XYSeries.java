// Stand-in for achartengine (org.achartengine), which no registry serves here: a small working replacement written from this project's calls.
package org.achartengine.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A titled list of (x, y) values, kept in the order they were added. */
public class XYSeries implements Serializable {
    private final String mTitle;
    private final List<Double> mX = new ArrayList<Double>();
    private final List<Double> mY = new ArrayList<Double>();

    public XYSeries(String title) {
        mTitle = title;
    }

    public void add(double x, double y) {
        mX.add(x);
        mY.add(y);
    }

    public String getTitle() {
        return mTitle;
    }

    public int getItemCount() {
        return mX.size();
    }

    public double getX(int index) {
        return mX.get(index);
    }

    public double getY(int index) {
        return mY.get(index);
    }

    public double getMinX() {
        return bound(mX, true);
    }

    public double getMaxX() {
        return bound(mX, false);
    }

    public double getMinY() {
        return bound(mY, true);
    }

    public double getMaxY() {
        return bound(mY, false);
    }

    // An empty series gives Double.MAX_VALUE as min and -Double.MAX_VALUE as max.
    private static double bound(List<Double> values, boolean min) {
        double b = min ? Double.MAX_VALUE : -Double.MAX_VALUE;
        for (double v : values) {
            b = min ? Math.min(b, v) : Math.max(b, v);
        }
        return b;
    }
}
