/*
 * Click handler that, unless the fragment is paused, starts DownloadWordMeaning for the fragment's
 * word with a map of its id to its name, then clears that map.
 */
package solvira.extendstudy.com;

import android.view.View;

import java.util.HashMap;

class SaveMeaningClickListener implements View.OnClickListener {
	final WordShowFragment owner;
	
	SaveMeaningClickListener(WordShowFragment fm) {
		this.owner = fm;
	}

	@Override
	public void onClick(View v) {
		if(owner.paused){
			return;
		}
		HashMap<String, String> idNamePair = new HashMap<String, String>();
		// Holds one word; it is passed to the download.
		idNamePair.put(owner.wId, owner.wordNameText);
		DownloadWordMeaning.start(owner.activity, owner.wordNameText, idNamePair);
		idNamePair.clear();
	}
}
