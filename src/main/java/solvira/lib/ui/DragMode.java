/*
 * Touch states for DragListView: idle, row reordering drag, or horizontal swipe.
 */
package solvira.lib.ui;

enum DragMode {
    NONE,
    Move,
    lrMove,
}
