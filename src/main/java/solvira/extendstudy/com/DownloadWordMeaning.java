/*
 * Looks up word meanings in a batch through a single YahooBatchLookup fetcher, fed with the item
 * map that start passes in. The header shows a status message picked by the check setting rather
 * than a word. Taps on the header go to MeaningCheckClickListener.
 */
package solvira.extendstudy.com;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import java.util.HashMap;

import app.core.dictionary.WordSoundDownloadActivity;
import app.dictionary.YahooBatchLookup;
import app.support.common.AdCounter;
import solvira.extendstudy04.free.com.R;

public class DownloadWordMeaning extends WordSoundDownloadActivity {

    /**
     * Opens this screen for a result with request code 106, which the caller's onActivityResult
     * receives. The check setting is read here and passed on as the "wordtw" extra.
     */
    public static void start(Activity context, String targetWord, HashMap items) 
    { 
    	Intent intent = new Intent(context, DownloadWordMeaning.class); 
    	intent.putExtra("_id",items); 
    	intent.putExtra("wordname",targetWord); 
    	intent.putExtra("wordtw", AdCounter.isCheckEnabled(context)); 
    	context.startActivityForResult(intent,106); 
    }
	 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.downloadwordsound);
		Bundle extras = getIntent().getExtras();
		HashMap  items = (HashMap)extras.getSerializable("_id");
		// targetWord is set to a status message before super.onCreate runs; the header shows this
		// text later.
		updateStatusText();
		// useCache must be read before the fetcher is built, since the constructor receives its
		// value.
		useCache = extras.getBoolean("wordtw");
		resourceFetchers.put(resourceFetchers.size(), new YahooBatchLookup(this,items,useCache));
		super.onCreate(savedInstanceState);
		setTitle(getString(R.string.DownloadWordMeaning));
		TextView header = (TextView)findViewById(R.id.tarWord);
		header.setText(targetWord);
		header.setOnClickListener(new MeaningCheckClickListener(this)); 
	}

  @Override
  public void showSuccess() {
	  super.showSuccess();
	  // Shows errorMessage as plain text, unlike the HTML rendering on the English and syllable
	  // screens.
	  resultText.setText(errorMessage);
  }
  
  private  boolean useCache = false;
  
  public void updateStatusText() {
	  if (AdCounter.isCheckEnabled(this))
		 targetWord = getString(R.string.DownloadedCheck);
	  else
		 targetWord = getString(R.string.DownloadedNoCheck);
  }

}
