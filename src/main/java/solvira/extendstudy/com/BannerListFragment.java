/*
 * Lists saved feed items from a BannerStore in pages and lets the user delete one with a long
 * press. onResume reads the first page of up to 30 rows once and binds a SimpleAdapter that maps
 * title, pubDate and category to row views. LoadMoreListener and WordItemClickListener receive
 * this fragment and can reach items, offset and loading. onActivityCreated finds the list in the
 * activity's view tree, so the view from onCreateView must already be attached by then. The
 * context menu offers one delete entry, menu id 0.
 */
package solvira.extendstudy.com;

import android.app.Activity;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import app.core.dictionary.BannerStore;
import app.core.dictionary.DatabaseAccess;
import app.core.dictionary.SpeechHelper;
import solvira.extendstudy04.free.com.R;
import solvira.tools.ui.LoadingListView;

public class BannerListFragment extends BaseAdFragment {

	/**
	 * Number of rows read so far; it is the start index of the next page and drops by one on each
	 * delete. For example, after 30 rows load and one is deleted, offset is 29, matching the rows
	 * still listed.
	 */
	int offset = 0;
	SimpleAdapter adapter = null;
	ArrayList items = new ArrayList();
	LoadingListView listView;
	boolean loading = false;
	WordMapCallback listener ;

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		switch (item.getItemId()) {
		case 0:
			// The long-pressed position indexes items, which backs the adapter. The row is deleted
			// from the table by its _id first, and removed from the list only if nothing threw,
			// because any exception skips the remaining steps.
			HashMap m = (HashMap) items.get(info.position);
			try {
				DatabaseAccess bs = new BannerStore(activity);
				String id = (String) m.get("_id");
				bs.getDatabase().delete("bannerlist", "_id=?",
						new String[] { id });
				bs.close();
				items.remove(info.position);
				offset--;
				adapter.notifyDataSetChanged();
			} catch (Exception e) {
			}
			break;
		}

		return true;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The adapter is built only once. Later resumes rebind the same adapter and items, so
		// pages already loaded and any deletions stay in place.
		if (adapter == null) {
			BannerStore bs = new BannerStore(activity);
			items = bs.getBannerList(offset, 30);
			bs.close();
			offset += items.size();

			adapter = new SimpleAdapter(activity, items,
					R.layout.banner_list_row,
					new String[] { "title", "pubDate", "category" },
					new int[] { R.id.title, R.id.pub_date, R.id.category });
		}
		listView.setAdapter(adapter);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The list is looked up through the activity rather than through this fragment's own view.
		listView = (LoadingListView) activity.findViewById(R.id.bannerlist);
		listView.setLoadingText(getString(R.string.Loading));
		listView.setOnLoadMoreListener(new LoadMoreListener(BannerListFragment.this));
		listView.setOnItemClickListener(new WordItemClickListener(
				BannerListFragment.this));
		registerForContextMenu(listView);
		SpeechHelper.adBanner.show(activity, adView, contentLayout);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
		try {
			// A host activity that is not a WordMapCallback leaves listener null.
			listener = (WordMapCallback) activity;
		} catch (ClassCastException e) {
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		offset=0;
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		// Group 0, item id 0, order 0; the id 0 is the case that onContextItemSelected handles.
		menu.add(0, 0, 0, getString(R.string.Delete));
		super.onCreateContextMenu(menu, v, menuInfo);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		super.onCreateView(inflater, container, savedInstanceState);

		View view = null;

		if (frameMode) {
			view = inflater
					.inflate(R.layout.table_listframe, container, false);
			// In frame mode the list gets a fixed 320-pixel width with zero weight, and its button
			// bar is hidden. In single mode the back button gets a FinishClickListener instead.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					320, LinearLayout.LayoutParams.MATCH_PARENT, 0);
			view.setLayoutParams(params);
		} else {
			view = inflater.inflate(R.layout.listframe, container, false);
		}

		((ViewGroup) view.findViewById(R.id.ListFrameLayout)).addView(inflater
				.inflate(R.layout.banner_list, container, false));

		if (frameMode) {
			((RelativeLayout) view.findViewById(R.id.btnBar))
					.setVisibility(View.GONE);
		} else {
			Button btnBack = (Button) view.findViewById(R.id.btnBack);
			SpeechHelper.tintButtonGreen(btnBack);
			btnBack.setOnClickListener(new FinishClickListener(
					BannerListFragment.this));
		}

		// The ad frame is handed to attachLayout here; onActivityCreated later shows the banner ad
		// using adView and contentLayout.
		attachLayout((ViewGroup) view.findViewById(R.id.adFrame));

		return view;
	}

}
