/*
 * Click handler that writes the NoteEdit screen's text into the note file of its word, replacing
 * any earlier content, then marks the screen edited and shows a success toast.
 */
package solvira.extendstudy.com;

import android.view.View;

import java.io.FileWriter;
import java.io.IOException;

import app.core.dictionary.SpeechHelper;
import solvira.extendstudy04.free.com.R;

class NoteSaveListener implements View.OnClickListener {
	final NoteEdit noteEdit;

	NoteSaveListener(NoteEdit noteEdit) {
		this.noteEdit = noteEdit;
	}

	@Override
	public void onClick(View v) {
		try {
			// If the word has no note path, nothing is written and no toast is shown.
			String path = SpeechHelper.getWordNotePath(noteEdit.wordText);
			if (path == null)
				return;
			FileWriter fw = new FileWriter(path, false);
			try {
				fw.write(noteEdit.resultView.getText().toString());
				fw.flush();
			} finally {
				fw.close();
			}
			noteEdit.edited = true;
			 
			SpeechHelper.showShortToast(noteEdit, noteEdit.getString(R.string.SaveOK));
		} catch (IOException e) {
			e.printStackTrace();
			SpeechHelper.showShortToast(noteEdit, noteEdit.getString(R.string.SaveFail));
		}
	}
}
