/*
 * Click handler that calls showPage with 3 on its WordShowFragment; sibling listeners pass 0, 1
 * and 2.
 */
package solvira.extendstudy.com;

import android.view.View;

class SwitchToModeThreeListener implements View.OnClickListener {
	final WordShowFragment owner;
	
	SwitchToModeThreeListener(WordShowFragment fm){
		this.owner = fm;
	}
	@Override
	public void onClick(View v) {
		owner.showPage(3);
	}
}
