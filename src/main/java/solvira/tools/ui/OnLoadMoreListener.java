package solvira.tools.ui;

/**
 * Called by LoadingListView when its last row comes into view.
 */
public interface OnLoadMoreListener {
    /**
     * Called from onScroll on the UI thread, possibly several times in a row.
     */
    void onLoadMore();
}
