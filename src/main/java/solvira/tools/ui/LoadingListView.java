package solvira.tools.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView that asks its listener for more rows when the last row shows, until setAllLoaded(true),
 * with a footer row holding the loading text meanwhile.
 */
public class LoadingListView extends ListView implements AbsListView.OnScrollListener {
    private OnLoadMoreListener onLoadMoreListener;
    private boolean allLoaded = false;
    private TextView footer;

    public LoadingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footer = new TextView(context);
        footer.setPadding(16, 16, 16, 16);
        // The footer is not selectable and carries no data object.
        addFooterView(footer, null, false);
        // The view listens to its own scrolling, so setting another scroll listener would stop the
        // load-more calls.
        setOnScrollListener(this);
    }

    public void setLoadingText(String text) {
        footer.setText(text);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    /**
     * Once all rows are loaded the footer goes and no more rows are asked for.
     */
    public void setAllLoaded(boolean value) {
        allLoaded = value;
        // Passing false after true clears the flag but does not add the footer back.
        if (allLoaded) {
            removeFooterView(footer);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The footer counts as a row, so the last row shows when the visible rows reach the total.
        if (!allLoaded && onLoadMoreListener != null && visibleItemCount > 0
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            // onScroll repeats while the end stays visible, so this can fire several times before
            // rows arrive, and the listener has to ignore the repeats.
            onLoadMoreListener.onLoadMore();
        }
    }
}
