/*
 * One of four WordShowFragment listeners that each call showPage with a fixed number; the others
 * pass 1, 2 and 3.
 */
package solvira.extendstudy.com;

import android.view.View;

class SwitchToModeZeroListener implements View.OnClickListener {
	final WordShowFragment owner;
	
	SwitchToModeZeroListener(WordShowFragment fm){
		this.owner = fm;
	}
	@Override
	public void onClick(View v) {
		// Switches the fragment to page 0.
		owner.showPage(0);
	}
}
