package solvira.extendstudy.com;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
	final WordShowFragment owner;
	
	RefreshClickListener(WordShowFragment fm) {
		this.owner = fm;
	}
	
	@Override
	public void onClick(View v) {
		// Speaks the owner fragment's word when the view is clicked.
		owner.speakWord();
	}
}
