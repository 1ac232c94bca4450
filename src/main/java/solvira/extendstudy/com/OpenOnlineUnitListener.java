/*
 * Each tap passes the main menu activity to OnlineUnitActivity.launch instead of building an
 * intent here.
 */
package solvira.extendstudy.com;

import android.view.View;

import solvira.online.unit.OnlineUnitActivity;

class OpenOnlineUnitListener implements View.OnClickListener  {
	final MainMenuActivity activity;
	OpenOnlineUnitListener(MainMenuActivity a) {
		activity=a;
	}
		@Override
		public void onClick(View v) {
			OnlineUnitActivity.launch(activity);
		}
}
