/*
 * Empty marker type, implemented by AmazingListView and taken by SectionAdapter.attachList.
 */
package solvira.lib.ui;

public interface ScrollHeaderHost {

}
