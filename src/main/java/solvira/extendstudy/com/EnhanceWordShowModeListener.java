/*
 * Click listener that calls moveCursor(2) on its EnhanceWordShow each time the view is clicked.
 */
package solvira.extendstudy.com;

import android.view.View;

class EnhanceWordShowModeListener implements View.OnClickListener {
	final EnhanceWordShow that;

	EnhanceWordShowModeListener(EnhanceWordShow that) {
		this.that=that;
	}
	
    @Override
    public void onClick(final View v) {
    	that.moveCursor(2);
    }
}
