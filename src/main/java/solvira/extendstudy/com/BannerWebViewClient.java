/*
 * Makes each URL the page navigates to load again in the same WebView, and returns true to mark
 * the navigation as handled.
 */
package solvira.extendstudy.com;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class BannerWebViewClient extends WebViewClient{
	BannerWebViewClient(BannerItemWebView webview, BannerItemLayoutToggleListener layouts) {
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
