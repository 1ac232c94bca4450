/*
 * Click handler that calls finish on the BannerItemWebView it was given, ignoring which view was
 * clicked.
 */
package solvira.extendstudy.com;

import android.view.View;

class CloseWebViewListener implements View.OnClickListener {
	final BannerItemWebView owner;
	
	CloseWebViewListener(BannerItemWebView webview){
		this.owner  = webview;
	}
	
	@Override
	public void onClick(View v) {
		owner.finish();
	}
}
