/*
 * Click listener that passes the current text of the EnhanceWordShow's wordNameView, with that
 * EnhanceWordShow, to SpeechHelper.openDictionary.
 */
package solvira.extendstudy.com;

import android.view.View;

import app.core.dictionary.SpeechHelper;

class EnhanceWordShowCopyListener implements View.OnClickListener {
	final EnhanceWordShow that;
	
	EnhanceWordShowCopyListener(EnhanceWordShow that) {
		this.that=that;
	}
	
    @Override
    public void onClick(final View v) {
		SpeechHelper.openDictionary(that,that.wordNameView.getText().toString());
    }
}
