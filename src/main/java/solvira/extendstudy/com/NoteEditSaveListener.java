/*
 * Click listener that ends NoteEdit, reporting RESULT_OK when its edited flag is true and
 * RESULT_CANCELED otherwise.
 */
package solvira.extendstudy.com;

import android.app.Activity;
import android.view.View;

class NoteEditSaveListener implements View.OnClickListener {
	final NoteEdit that;
	
	NoteEditSaveListener(NoteEdit that) {
		this.that=that;
	}
	
    @Override
    public void onClick(final View view) {
	    that.setResult(that.edited?Activity.RESULT_OK:Activity.RESULT_CANCELED);
	    that.finish();
    }
}
