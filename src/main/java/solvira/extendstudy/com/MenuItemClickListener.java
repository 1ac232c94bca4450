/*
 * Forwards a grid item click to the menu's context, which must implement
 * AdapterView.OnItemClickListener or the cast throws, then dismisses the popup.
 */
package solvira.extendstudy.com;

import android.view.View;
import android.widget.AdapterView;

class MenuItemClickListener implements AdapterView.OnItemClickListener{
	final WordPopupMenu menu;
	
	MenuItemClickListener(WordPopupMenu menu){
		this.menu = menu;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		((AdapterView.OnItemClickListener)this.menu.context).onItemClick(arg0, arg1, arg2, arg3);
		this.menu.dismiss();
	}
}
