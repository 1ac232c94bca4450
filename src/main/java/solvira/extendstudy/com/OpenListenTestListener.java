/*
 * Starts SelfExam for a result with request code 1000, putting the ListenTestMode string under the
 * Mode key; OpenWordTestListener uses the same code and key with WordTestMode.
 */
package solvira.extendstudy.com;

import android.content.Intent;
import android.view.View;

import solvira.extendstudy04.free.com.R;

class OpenListenTestListener implements View.OnClickListener {
	final MainMenuActivity owner;
	
	OpenListenTestListener(MainMenuActivity main){
		this.owner = main;
	}
	
	public void onClick(View v) {
		Intent i = new Intent(owner, SelfExam.class);
		i.putExtra(owner.getString(R.string.Mode), owner.getString(R.string.ListenTestMode));
		owner.startActivityForResult(i, 1000);
	}
}
