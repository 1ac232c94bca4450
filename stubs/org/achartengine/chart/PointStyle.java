// Stand-in for achartengine (org.achartengine), which no registry serves here: a small working replacement written from this project's calls.
package org.achartengine.chart;

/** How a line chart marks each point. */
public enum PointStyle { POINT }
