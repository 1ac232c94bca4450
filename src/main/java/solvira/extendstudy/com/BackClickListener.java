/*
 * Passes a tap on to the fragment's activity as a back press.
 */
package solvira.extendstudy.com;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final BannerItemFragment outer;
	BackClickListener(BannerItemFragment bann) {
		outer = bann;
	}
	public void onClick(View v) {
		outer.activity.onBackPressed();
	}
}
