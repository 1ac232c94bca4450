// Stand-in for achartengine (org.achartengine), which no registry serves here: a small working replacement written from this project's calls.
package org.achartengine.renderer;

import android.graphics.Color;

import java.io.Serializable;

/** How one series is drawn: its colour. */
public class SimpleSeriesRenderer implements Serializable {
    private int mColor = Color.BLUE;

    public void setColor(int color) {
        mColor = color;
    }

    public int getColor() {
        return mColor;
    }
}
