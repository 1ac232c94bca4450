package solvira.extendstudy.com;

import android.os.Bundle;

import app.core.dictionary.WordSoundDownloadActivity;
import app.core.dictionary.SpeechHelper;
import app.dictionary.SoundDownloadTask;
import app.dictionary.SoundLoadTask;
import app.dictionary.SoundSaveTask;
import solvira.extendstudy04.free.com.R;

/**
 * Downloads, loads and saves the word's sound, in the order of the keys 0, 1, 2.
 */
public class DownloadWordSound extends WordSoundDownloadActivity {

  @Override
public void onCreate(Bundle savedInstanceState) {
	// Everything is set before super.onCreate, which uses targetWord, targetPath and the fetchers.
	setContentView(R.layout.downloadwordsound);
	targetWord = (String) getIntent().getExtras().getString(getString(R.string.tarWord));
	targetPath = SpeechHelper.getSpeechPath(targetWord);
	resourceFetchers.put(resourceFetchers.size(), new SoundDownloadTask(this));
	resourceFetchers.put(resourceFetchers.size(), new SoundLoadTask(this));
	resourceFetchers.put(resourceFetchers.size(), new SoundSaveTask(this));
	super.onCreate(savedInstanceState);
	setTitle(getString(R.string.DownloadWebSound));
}

}
