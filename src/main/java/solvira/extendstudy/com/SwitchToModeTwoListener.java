/*
 * Click handler that calls showPage with 2 on its WordShowFragment; sibling listeners pass 0, 1
 * and 3.
 */
package solvira.extendstudy.com;

import android.view.View;

class SwitchToModeTwoListener implements View.OnClickListener {
	final WordShowFragment owner;
	
	SwitchToModeTwoListener(WordShowFragment fm){
		this.owner = fm;
	}
	@Override
	public void onClick(View v) {
		owner.showPage(2);
	}
}
