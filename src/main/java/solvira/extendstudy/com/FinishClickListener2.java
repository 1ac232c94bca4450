/*
 * Click handler that finishes the MainMenuActivity it was given, ignoring which view was clicked.
 */
package solvira.extendstudy.com;

import android.view.View;

class FinishClickListener2 implements View.OnClickListener {
	final MainMenuActivity main;
	
	FinishClickListener2(MainMenuActivity mainact){
		this.main = mainact;
	}

	@Override
	public void onClick(View v) {
		this.main.finish();
	}
}
