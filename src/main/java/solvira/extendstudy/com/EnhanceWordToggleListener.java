/*
 * Click handler that asks its EnhanceWordShow to show the current word, whatever view was clicked.
 */
package solvira.extendstudy.com;

import android.view.View;

class EnhanceWordToggleListener implements View.OnClickListener {
	final EnhanceWordShow owner;
	
	EnhanceWordToggleListener(EnhanceWordShow show){
		this.owner = show;
	}
	
	public void onClick(View v) {
		this.owner.showCurrentWord();
	}
}
