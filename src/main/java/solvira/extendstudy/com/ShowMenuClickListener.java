/*
 * Builds a WordPopupMenu that gets bannerLoader.getCount() as its item count, and drops it down
 * below the clicked view.
 */
package solvira.extendstudy.com;

import android.view.View;

class ShowMenuClickListener implements View.OnClickListener {
	final MainMenuActivity owner;
	ShowMenuClickListener(MainMenuActivity mainact){
		this.owner = mainact;
	}
	@Override
	public void onClick(View arg0) {
		new WordPopupMenu(this.owner, this.owner.bannerLoader.getCount()).show(arg0);
	}
}
