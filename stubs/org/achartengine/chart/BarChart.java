// Stand-in for achartengine (org.achartengine), which no registry serves here: a small working replacement written from this project's calls.
package org.achartengine.chart;

/** Holds the bar layout type; the project draws bars with its own XYChart subclass. */
public class BarChart {

    public enum Type { DEFAULT, STACKED }
}
