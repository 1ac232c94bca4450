/*
 * Fetches a picture for a word into its image path and, on success, shows the saved file inline in
 * the result text. Unlike the other download screens, showSuccess does not call the base version.
 * It advances to the next resource itself and marks success only when the file exists on disk.
 */
package solvira.extendstudy.com;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import java.io.File;

import app.core.dictionary.WordSoundDownloadActivity;
import app.core.dictionary.SpeechHelper;
import app.dictionary.SinaDictionaryFetcher;
import app.dictionary.TheFreeDictionaryFetcher;
import app.dictionary.YourDictionaryFetcher;
import solvira.extendstudy04.free.com.R;

/**
 * Downloads an image for the word from TheFreeDictionary, YourDictionary, then Sina; fetchers run
 * in the order of their keys.
 */
public class DownloadWordImage extends WordSoundDownloadActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.downloadwordsound);
		targetWord = getIntent().getExtras().getString(getString(R.string.tarWord));
		targetPath = SpeechHelper.getWordImagePath(targetWord);
		// Keys come from the map size at each insertion, giving 0, 1 and 2 in this order.
		resourceFetchers.put(resourceFetchers.size(), new TheFreeDictionaryFetcher(this));
		resourceFetchers.put(resourceFetchers.size(), new YourDictionaryFetcher(this));
		resourceFetchers.put(resourceFetchers.size(), new SinaDictionaryFetcher(this));
		super.onCreate(savedInstanceState);
		setTitle(getString(R.string.DownloadWordImage));
	}

  @Override
  public void showSuccess() { 
	  // advanceResource runs first, whether or not the image file exists.
	  advanceResource();
	  final String imageFilePath = targetPath;
	  // With no file at targetPath, resultText and downloadSucceeded are left unchanged.
	  if (new File(imageFilePath).exists()) {
		  Drawable d = Drawable.createFromPath(imageFilePath);
		  d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		  ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
		  // The span covers only index 0, the space, so the image is drawn in its place and the
		  // newline follows it.
		  SpannableString spannable = new SpannableString(" \n");
		  spannable.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
	      resultText.setText(spannable);
	      downloadSucceeded = true;
	  }
  }

 
}
