/*
 * Click listener that calls finish on its MistakeWordShow for every click on the view.
 */
package solvira.extendstudy.com;

import android.view.View;

class MistakeWordShowCloseListener implements View.OnClickListener {
	final MistakeWordShow that;
	
	MistakeWordShowCloseListener(MistakeWordShow that) {
		this.that=that;
	}
	
    @Override
    public void onClick(final View view) {
    	that.finish();
    }
}
