/*
 * Fetches a word's syllable data through a Merriam-Webster fetcher into the syllable path. After
 * the base success handling it shows errorMessage rendered as HTML.
 */
package solvira.extendstudy.com;

import android.os.Bundle;
import android.text.Html;

import app.core.dictionary.WordSoundDownloadActivity;
import app.core.dictionary.SpeechHelper;
import app.dictionary.MerriamWebsterFetcher;
import solvira.extendstudy04.free.com.R;

public class DownloadWordSyllable extends WordSoundDownloadActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.downloadwordsound);
		targetWord = getIntent().getExtras().getString(getString(R.string.tarWord));
		targetPath = SpeechHelper.getSyllablePath(targetWord);
		// This is the only fetcher, stored under the key equal to the map size before insertion.
		resourceFetchers.put(resourceFetchers.size(), new MerriamWebsterFetcher(this));
		super.onCreate(savedInstanceState);
		setTitle(getString(R.string.DownloadSyllable));
	}
 
  @Override
  public void showSuccess() {
	  super.showSuccess();
	  resultText.setText(Html.fromHtml(errorMessage));
  }

}
