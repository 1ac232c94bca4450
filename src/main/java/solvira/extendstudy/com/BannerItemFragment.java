/*
 * Shows one feed item as a caption with its category and its HTML body in a WebView. The item map
 * comes from setItem, from the "paramKey" argument read in onStart, or is rebuilt in onCreateView
 * from string entries that onSaveInstanceState wrote under the same keys. refreshContent fills the
 * views and runs from setItem and onResume. onCreateView must have set captionView and webView
 * before it can do anything. The caption and back listeners read webView, htmlContent and activity
 * directly from this fragment.
 */
package solvira.extendstudy.com;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import app.support.common.AdCounter;
import app.core.dictionary.SpeechHelper;
import solvira.extendstudy04.free.com.R;

public class BannerItemFragment extends BaseAdFragment {
	private String category;
	WebView webView;
	String htmlContent;
	private TextView captionView;
	private Map item = null;

	@SuppressWarnings("unchecked")
	private void refreshContent() {
		// setItem may run before the views exist or with no item; then the views are left
		// untouched, and onResume shows the item once they exist.
		if (item == null || captionView == null) {
			return;
		}
		category = (String) item.get("category");
		// The item must hold a String under "category". In single-pane mode each colon becomes a
		// line break, so "a:b" shows on two lines; frame mode keeps it on one line.
		if (frameMode) {
			captionView.setText(category);
		} else {
			captionView.setText(category.replace(":", "\n"));
		}

		htmlContent = (String) item.get("content:encoded");
		// Cuts the HTML at the first feedflare div, dropping it and everything after it. A match
		// at 120 keeps characters 0 to 119; an index of 0 or -1 leaves the content whole.
		int endIndex = htmlContent.indexOf("<div class=\"feedflare\">");
		if (endIndex > 0) {
			htmlContent = htmlContent.substring(0, endIndex);
		}
		// The content is loaded with an empty base URL and no history URL. LayoutToggleListener
		// reloads htmlContent the same way after changing the layout.
		webView.loadDataWithBaseURL("", htmlContent, "text/html", "utf-8",
				null);
	}

	public void setItem(Map m) {
		item = m;
		refreshContent();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// After a restore, rebuilds the item only from bundle entries that read back as strings,
		// matching what onSaveInstanceState stores.
		if (savedInstanceState != null) {
			item = new HashMap();
			for (String key : savedInstanceState.keySet()) {
				if (savedInstanceState.getString(key) != null) {
					item.put(key, savedInstanceState.getString(key));
				}
			}
		}
		View v = null;
		// In frame mode the view has zero base width and takes its share of the row by weight.
		// Otherwise the plain list frame is used.
		if (frameMode) {
			v = inflater.inflate(R.layout.table_listframe, container,
					false);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					0, LinearLayout.LayoutParams.MATCH_PARENT, weight);
			v.setLayoutParams(params);
		} else {
			v = inflater.inflate(R.layout.listframe, container, false);
		}
		// The item layout is added inside ListFrameLayout, so the caption, web view and back
		// button below are found by searching the whole inflated tree.
		ViewGroup viewGroup = (ViewGroup) v
				.findViewById(R.id.ListFrameLayout);
		viewGroup.addView(inflater.inflate(R.layout.banner_item_view, container,
				false));

		captionView = (TextView) v.findViewById(R.id.itemCaption);
		webView = (WebView) v.findViewById(R.id.webpage);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setSupportZoom(true);
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webView.getSettings().setJavaScriptEnabled(false);
		captionView.setOnClickListener(new LayoutToggleListener(this));
		Button btnBack = (Button) v.findViewById(R.id.btnBack);

		SpeechHelper.tintButtonGreen(btnBack);
		btnBack.setOnClickListener(new BackClickListener(this));

		return v;
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshContent();
		AdCounter.count(activity);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (item == null) {
			return;
		}
		// Every key and value is cast to String, so the map must hold only string keys and values.
		// A key the bundle already holds is overwritten.
		for (Object key : item.keySet()) {
			outState.putString((String) key, (String) item.get(key));
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Arguments are read only when no item came from setItem or a restore, so those take
		// priority. onResume runs after onStart and then displays whichever item was set.
		if (item == null) {
			Bundle bundle = getArguments();
			if (bundle != null) {
				item = (Map) bundle.getSerializable("paramKey");
			}
		}
	}
}
