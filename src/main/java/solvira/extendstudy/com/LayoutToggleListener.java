/*
 * Switches the BannerItemFragment's web view between single-column and normal layout on each tap.
 * It then reloads the fragment's htmlContent as UTF-8 HTML with an empty base URL, the same call
 * refreshContent uses.
 */
package solvira.extendstudy.com;

import android.view.View;
import android.webkit.WebSettings;

class LayoutToggleListener implements android.view.View.OnClickListener {
	final BannerItemFragment outer;
	LayoutToggleListener(BannerItemFragment bann) {
		outer = bann;
	}

	public void onClick(View v) {
		if (outer.webView.getSettings().getLayoutAlgorithm().equals(WebSettings.LayoutAlgorithm.SINGLE_COLUMN)) {
			outer.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		} else {
			outer.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		}
		outer.webView.loadDataWithBaseURL("", outer.htmlContent, "text/html", "utf-8",
				null);
	}
}
