/*
 * Click handler that closes its WordPopupMenu; WordPopupMenu attaches it to the popup's whole
 * content view.
 */
package solvira.extendstudy.com;

import android.view.View;

class DismissMenuClickListener implements View.OnClickListener{
	final WordPopupMenu menu;
	
	DismissMenuClickListener(WordPopupMenu menu){
		this.menu = menu;
	}
	
	@Override
	public void onClick(View arg0) {
		this.menu.dismiss();
	}
}
