package solvira.extendstudy.com;

import android.view.View;

/**
 * Refresh button; each click calls speakWord on the MistakeWordShow.
 */
class MistakeWordShowRefreshListener implements View.OnClickListener {
	final MistakeWordShow that;

	MistakeWordShowRefreshListener(MistakeWordShow that) {
		this.that=that;
	}
	
    @Override
    public void onClick(final View view) {
    	that.speakWord();
    }
}
