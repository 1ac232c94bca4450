package solvira.extendstudy.com;

import android.view.View;

/**
 * Refresh button; each click calls speakWord on the EnhanceWordShow.
 */
class EnhanceWordShowRefreshListener implements View.OnClickListener {
	final EnhanceWordShow that;
	
	EnhanceWordShowRefreshListener(EnhanceWordShow that) {
		this.that=that;
	}
	
    @Override
    public void onClick(final View v) {
    	EnhanceWordShow.speakWord(that);
    }
}
