/*
 * Base adapter for sectioned, paged lists shown in AmazingListView. Subclasses create rows, map
 * positions to sections, bind headers and load pages. getView wraps createView, asks for the next
 * page when the last row is shown and hasMore is set, and flags each section's first row. As
 * scroll listener it passes the first visible row to AmazingListView.updateHeader, which calls
 * getRowType.
 */
package solvira.lib.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

public abstract class SectionAdapter extends BaseAdapter implements SectionIndexer, AbsListView.OnScrollListener {
	/**
	 * Nothing in this class changes page or hasMore; while hasMore stays false, no further page is
	 * requested.
	 */
	int page = 1;
	boolean hasMore = false;

	// 0: no pinned header, 1: header pinned at the top, 2: last row of a section
	public int getRowType(int firstVisibleItem) {
		if(firstVisibleItem < 0 || getCount() == 0) {
			return 0;
		}
		int section = getSectionForPosition(firstVisibleItem);
		// -1 means there is no next section. Example: if the next section starts at 20, first
		// visible row 19 returns 2.
		int nextSectionPos = getPositionForSection(section + 1);
		if (nextSectionPos != -1
				&& firstVisibleItem == (nextSectionPos - 1)) {
			return 2;
		}
		return 1;
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		convertView = createView(position, convertView, parent);
		if (position == getCount() - 1 && hasMore) {
			loadNextPage(page + 1);
		}
		// A row is a header when it is the first position of its own section.
		boolean header = getPositionForSection(getSectionForPosition(position)) == position;
		bindSection(convertView, position, header);
		return convertView;
	}

	public abstract View createView(int position, View convertView, ViewGroup parent);

	@Override
	public abstract int getPositionForSection(int section);

	@Override
	public abstract int getSectionForPosition(int position);

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Scroll events from other list types are ignored.
		if(view instanceof AmazingListView) {
			((AmazingListView)view).updateHeader(firstVisibleItem);
		}
	}

	public abstract void setHeaderAlpha(View headerView, int firstVisibleItem, int alpha);

	void attachList(ScrollHeaderHost sectionList) {
	}

	protected abstract void bindSection(View view, int position, boolean header);

	protected abstract void loadNextPage(int page);
}
