package solvira.extendstudy.com;

import android.view.View;

/**
 * Refresh button; each click calls speakWord on the ReviewWordShow.
 */
class ReviewWordShowRefreshListener implements View.OnClickListener {
	final ReviewWordShow that;
	
	ReviewWordShowRefreshListener(ReviewWordShow that) {
		this.that=that;
	}
	
    @Override
    public void onClick(final View v) {
		that.speakWord();
    }
}
