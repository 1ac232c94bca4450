/*
 * Click listener that calls finish on the EnhanceWordShow it was built with, for every click.
 */
package solvira.extendstudy.com;

import android.view.View;

class EnhanceWordShowCloseListener implements View.OnClickListener {
	final EnhanceWordShow that;
	
	EnhanceWordShowCloseListener(EnhanceWordShow that) {
		this.that=that;
	}
	
    @Override
    public void onClick(final View v) {
   		that.finish();
    }
}
