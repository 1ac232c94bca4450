package solvira.extendstudy.com;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
	final WordShowFragment owner;
	
	RefreshClickListener(WordShowFragment fm) {
		this.owner = fm;
	}
	
	@Override
	public void onClick(View v) {
		// Refreshes the owner fragment when the view is clicked.
		owner.refresh();
	}
}
