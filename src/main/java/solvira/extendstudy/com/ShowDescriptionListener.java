/*
 * On a tap, unless the fragment is paused, fills the description box with HTML rendered from
 * readWordEnglish when the file at englishDescPath exists. Otherwise it uses the second meaning.
 */
package solvira.extendstudy.com;

import android.text.Html;
import android.view.View;
import android.widget.EditText;

import java.io.File;

import app.core.dictionary.SpeechHelper;

class ShowDescriptionListener implements View.OnClickListener {
	private final WordShowFragment outer;

	ShowDescriptionListener(WordShowFragment w) {
		outer = w;
	}

	@Override
	public void onClick(View v) {
		if (outer.paused) {
			return;
		}
		File file = new File(outer.englishDescPath);
		if (file.exists()) {
			outer.descEdit.setText(Html.fromHtml(
					SpeechHelper.readWordEnglish(outer.wordNameText)));
		} else {
   			outer.descEdit.setText(outer.meanings[1]);
		}
	}
}
