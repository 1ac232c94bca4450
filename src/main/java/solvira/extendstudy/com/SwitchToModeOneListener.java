/*
 * Click handler that calls showPage with 1 on its WordShowFragment; sibling listeners pass 0, 2
 * and 3.
 */
package solvira.extendstudy.com;

import android.view.View;

class SwitchToModeOneListener implements View.OnClickListener {
	final WordShowFragment owner;
	
	SwitchToModeOneListener(WordShowFragment fm){
		this.owner = fm;
	}
	@Override
	public void onClick(View v) {
		owner.showPage(1);
	}
}
