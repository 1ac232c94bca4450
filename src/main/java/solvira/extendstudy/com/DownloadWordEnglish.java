/*
 * Fetches a word's English entry through a Cambridge fetcher into the word's English path. On
 * success it shows errorMessage rendered as HTML. The layout, word, path and fetcher are all set
 * before super.onCreate runs.
 */
package solvira.extendstudy.com;

import android.os.Bundle;
import android.text.Html;

import app.core.dictionary.WordSoundDownloadActivity;
import app.core.dictionary.SpeechHelper;
import app.dictionary.CambridgeFetcher;
import solvira.extendstudy04.free.com.R;

public class DownloadWordEnglish extends WordSoundDownloadActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.downloadwordsound);
		// The extra's key is itself a string resource, so the caller must use the same resource
		// value.
		targetWord = getIntent().getExtras().getString(getString(R.string.tarWord));
		targetPath = SpeechHelper.getWordEnglishPath(targetWord);
		resourceFetchers.put(resourceFetchers.size(), new CambridgeFetcher(this));
		super.onCreate(savedInstanceState);
		setTitle(getString(R.string.DownloadWordEnglish));
	}

  @Override
  public void showSuccess() {
	  super.showSuccess();
	  // Runs after the base success handling and replaces whatever text that step left in
	  // resultText.
	  resultText.setText(Html.fromHtml(errorMessage));
  }

}
