/*
 * Starts SelfExam for a result with request code 1000, putting the WordTestMode string under the
 * Mode key, as OpenListenTestListener does with ListenTestMode.
 */
package solvira.extendstudy.com;

import android.content.Intent;
import android.view.View;

import solvira.extendstudy04.free.com.R;

class OpenWordTestListener implements View.OnClickListener {
	final MainMenuActivity owner;
	
	OpenWordTestListener(MainMenuActivity main){
		this.owner = main;
	}
	
	public void onClick(View v) {
		Intent i = new Intent(owner, SelfExam.class);
		i.putExtra(owner.getString(R.string.Mode), owner.getString(R.string.WordTestMode));
		owner.startActivityForResult(i, 1000);
	}
}
