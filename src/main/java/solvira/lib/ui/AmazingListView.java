/*
 * A ListView that draws a pinned section header above its rows and slides it up as a section ends.
 * setAdapter accepts only a SectionAdapter and registers it as the scroll listener, whose onScroll
 * calls updateHeader with the first visible row. onMeasure sizes the header view and onLayout
 * first parks it at the top and then repositions it. dispatchDraw paints it over the rows whenever
 * updateHeader last marked it visible.
 */
package solvira.lib.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

public class AmazingListView extends ListView implements ScrollHeaderHost {
	private SectionAdapter mAdapter;
	private View mHeaderView;
	/**
	 * Set by updateHeader and read by dispatchDraw to decide whether the header is painted.
	 */
	private boolean mHeaderVisible;
	/**
	 * Sizes taken from the header's measurement in onMeasure and reused for every header layout
	 * call.
	 */
	private int mHeaderWidth, mHeaderHeight;

	public AmazingListView(Context context) {
		super(context);
	}

	public AmazingListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AmazingListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 * Places the pinned header for the given first visible row, using the adapter's row type.
	 * Nothing happens until a header view and an adapter are set.
	 */
	public void updateHeader(int firstVisibleItem) {
		if(mHeaderView==null || mAdapter==null) {
			return;
		}
		// Alpha starts fully opaque and is lowered only while the header is being pushed off the
		// top.
		int headerY, alpha=255;
		switch(mAdapter.getRowType(firstVisibleItem)) {
		case 0: // no pinned header
			mHeaderVisible = false;
			return;
		case 1: // header pinned at the top
			mAdapter.setHeaderAlpha(mHeaderView, firstVisibleItem, alpha);
			headerY = 0;
			if(mHeaderView.getTop() != headerY) {
				mHeaderView.layout(0, headerY, mHeaderWidth, headerY + mHeaderHeight);
			}
			break;
		case 2: // last row of a section pushes the header up
			// update the position of the header
			View firstView = getChildAt(0);
			if (firstView == null)
				return;
			int bottom = firstView.getBottom();
			int headerHeight = mHeaderView.getHeight();
			if (bottom < headerHeight) {
				// Example: headerHeight 40 and first row bottom 10 give headerY -30 and alpha
				// (40-30)*255/40 = 63, so the header is partly hidden and faded.
				headerY = (bottom - headerHeight);
				alpha = ((headerHeight + headerY) * 255) / headerHeight;
			} else {
				headerY = 0;
			}
			mAdapter.setHeaderAlpha(mHeaderView, firstVisibleItem, alpha);
			if(mHeaderView.getTop() != headerY) {
				mHeaderView.layout(0, headerY, mHeaderWidth, headerY + mHeaderHeight);
			}
			break;
		default:
			return;
		}
		mHeaderVisible = true;
	}
	public void setHeaderView(View view) {
		mHeaderView = view;
		if(mHeaderView!=null) {
			// Fading edges are turned off once a header exists, so rows under the pinned header
			// are not faded.
			setFadingEdgeLength(0);
		}
		requestLayout();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (mHeaderVisible) {
			// Drawn after the rows so the header sits on top of them.
			drawChild(canvas, mHeaderView, getDrawingTime());
		}
	}

	@Override
	public SectionAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (mHeaderView != null) {
			// The header is reset to the top, then updateHeader shifts it if the first row ends a
			// section.
			mHeaderView.layout(0, 0, mHeaderWidth, mHeaderHeight);
			updateHeader(getFirstVisiblePosition());// refresh the header for the first visible row
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (mHeaderView != null) {
			measureChild(mHeaderView, widthMeasureSpec, heightMeasureSpec);
			mHeaderWidth = mHeaderView.getMeasuredWidth();
			mHeaderHeight = mHeaderView.getMeasuredHeight();
		}
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// A null adapter also fails this check, so it throws as well.
		if (!(adapter instanceof SectionAdapter)) {
			throw new IllegalArgumentException(AmazingListView.class
					.getSimpleName() + " must use adapter of type "
					+ SectionAdapter.class.getSimpleName());
		}
		if(mAdapter!=null) {
			setOnScrollListener(null);
		}
		mAdapter = (SectionAdapter) adapter;
		mAdapter.attachList(this);
		setOnScrollListener(mAdapter);

		// With a footer present during super.setAdapter, ListView wraps the adapter in a
		// HeaderViewListAdapter. The placeholder footer is removed at once, so no extra row
		// appears.
		View fakeView = new View(getContext());
		addFooterView(fakeView);
		super.setAdapter(adapter);
		removeFooterView(fakeView);
	}

}
