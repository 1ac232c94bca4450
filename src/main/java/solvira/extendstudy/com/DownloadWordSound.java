/*
 * Downloads the spoken sound of a word to its speech path, trying three audio fetchers in turn.
 * The base class's success handling is kept unchanged. The layout, word, path and fetchers are set
 * before super.onCreate runs.
 */
package solvira.extendstudy.com;

import android.os.Bundle;

import app.core.dictionary.WordSoundDownloadActivity;
import app.core.dictionary.SpeechHelper;
import app.dictionary.MacmillanAudioFetcher;
import app.dictionary.OxfordAudioFetcher;
import app.dictionary.ReferenceAudioFetcher;
import solvira.extendstudy04.free.com.R;

/**
 * Downloads the word's sound from Macmillan, Oxford, then Reference, in the order of the keys 0, 1, 2.
 */
public class DownloadWordSound extends WordSoundDownloadActivity {

  @Override
public void onCreate(Bundle savedInstanceState) {
	setContentView(R.layout.downloadwordsound);
	// The extra's key is a string resource, so the caller must build the intent with that same
	// value.
	targetWord = getIntent().getExtras().getString(getString(R.string.tarWord));
	targetPath = SpeechHelper.getSpeechPath(targetWord);
	resourceFetchers.put(resourceFetchers.size(), new MacmillanAudioFetcher(this));
	resourceFetchers.put(resourceFetchers.size(), new OxfordAudioFetcher(this));
	resourceFetchers.put(resourceFetchers.size(), new ReferenceAudioFetcher(this));
	super.onCreate(savedInstanceState);
	setTitle(getString(R.string.DownloadWebSound));
}

}
