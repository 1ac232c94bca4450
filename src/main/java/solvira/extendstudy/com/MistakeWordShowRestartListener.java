/*
 * Click listener that calls showNextWord on its MistakeWordShow each time the view is clicked.
 */
package solvira.extendstudy.com;

import android.view.View;

class MistakeWordShowRestartListener implements View.OnClickListener {
	final MistakeWordShow that;
	
	MistakeWordShowRestartListener(MistakeWordShow that) {
		this.that=that;
	}
	
    @Override
    public void onClick(final View v) {
   		that.showNextWord();
    }
}
