package solvira.extendstudy.com;

import android.view.View;

class SwitchToModeZeroListener implements View.OnClickListener {
	final WordShowFragment owner;
	
	SwitchToModeZeroListener(WordShowFragment fm){
		this.owner = fm;
	}
	@Override
	public void onClick(View v) {
		// Sets the mode directly rather than calling showPage.
		owner.setMode(0);
	}
}
