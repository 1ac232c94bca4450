/*
 * Click handler that stores the opposite of AdCounter.isCheckEnabled under MeaningDownloadCheck,
 * refreshes the DownloadWordMeaning status text, then replaces it with a note naming targetWord.
 */
package solvira.extendstudy.com;

import android.view.View;

import app.core.dictionary.LocalPrefs;
import app.support.common.AdCounter;
import common.util.SqlStringBuilder;

class MeaningCheckClickListener implements View.OnClickListener{
	final DownloadWordMeaning meaning;
	MeaningCheckClickListener(DownloadWordMeaning meaning){
		this.meaning = meaning;
	}
	@Override
	public void onClick(View arg0) {
		boolean meaningFlag = !AdCounter.isCheckEnabled(meaning);
		// LocalPrefs commits synchronously, so updateStatusText reads the new value.
		new LocalPrefs(this.meaning).putBoolean("MeaningDownloadCheck", meaningFlag);
		this.meaning.updateStatusText();
		// This overwrites what updateStatusText just set, so the user sees a note that the change
		// applies on their next entry.
		this.meaning.statusText.setText(SqlStringBuilder.builder("變更為 [").append(this.meaning.targetWord).append("] 將於下次進入時生效").toString());
	}
}
