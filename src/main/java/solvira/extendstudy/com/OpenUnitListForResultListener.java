/*
 * Click handler that starts UnitList for a result with request code 2000, unless
 * SpeechHelper.showDbErrorIfFailed returns true, in which case nothing opens.
 */
package solvira.extendstudy.com;

import android.content.Intent;
import android.view.View;

import app.core.dictionary.SpeechHelper;

class OpenUnitListForResultListener implements View.OnClickListener {
	final MainMenuActivity owner;
	
	OpenUnitListForResultListener(MainMenuActivity main){
		this.owner = main;
	}

	@Override
	public void onClick(View arg0) {
		if(SpeechHelper.showDbErrorIfFailed(owner)){
			return;
		}
		Intent i = new Intent(owner, UnitList.class);
		owner.startActivityForResult(i, 2000);
	}
}
