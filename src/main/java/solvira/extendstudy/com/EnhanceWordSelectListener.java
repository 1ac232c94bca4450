/*
 * Click handler that calls moveCursor with 0 on the EnhanceWordShow passed to its constructor.
 */
package solvira.extendstudy.com;

import android.view.View;

class EnhanceWordSelectListener implements View.OnClickListener {
	final EnhanceWordShow owner;
	
	EnhanceWordSelectListener(EnhanceWordShow show){
		this.owner = show;
	}
	
	public void onClick(View v) {
		this.owner.moveCursor(0);
	}
}
