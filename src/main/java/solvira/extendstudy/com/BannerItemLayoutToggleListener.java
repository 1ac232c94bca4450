/*
 * Switches the owner's web view between single-column and normal layout on each tap; any layout
 * other than single column becomes single column. It then reloads owner.content as UTF-8 HTML with
 * an empty base URL.
 */
package solvira.extendstudy.com;

import android.view.View;
import android.webkit.WebSettings;

class BannerItemLayoutToggleListener implements View.OnClickListener {
	final BannerItemWebView owner;
	BannerItemLayoutToggleListener(BannerItemWebView v) {
		owner = v;
	}

	public void onClick(View v) {
		if (owner.webView.getSettings().getLayoutAlgorithm().equals(WebSettings.LayoutAlgorithm.SINGLE_COLUMN)) {
			owner.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		} else {
			owner.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		}
		owner.webView.loadDataWithBaseURL("", owner.content, "text/html",
				"utf-8", null);
	}
}
