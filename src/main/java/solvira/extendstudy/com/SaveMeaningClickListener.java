package solvira.extendstudy.com;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

class SaveMeaningClickListener implements View.OnClickListener {
	final WordShowFragment owner;
	
	SaveMeaningClickListener(WordShowFragment fm) {
		this.owner = fm;
	}

	@Override
	public void onClick(View v) {
		// Ignore clicks while the fragment is paused.
		if(owner.paused){
			return;
		}
		Map<String, String> idNamePair = new HashMap<String, String>();
		// Holds one word; it is passed to both the save and the download.
		idNamePair.put(owner.wordId, owner.wordName);
		owner.database.saveMeaning(owner.recordId, idNamePair);
		DownloadWordMeaning.start(owner.activity, owner.wordName, idNamePair);
		// The map is cleared after the download starts, so it must not be reused.
		idNamePair.clear();
	}
}
