package solvira.extendstudy.com;

import android.view.View;

class RefreshButtonClickListener implements View.OnClickListener {
	final WordShowFragment owner;
	
	RefreshButtonClickListener(WordShowFragment fm) {
		this.owner = fm;
	}
	
	@Override
	public void onClick(View v) {
		// Speaks the owner fragment's word when the button is clicked.
		owner.speakWord();
	}
}
