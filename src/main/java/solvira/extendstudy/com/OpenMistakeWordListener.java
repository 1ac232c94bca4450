/*
 * Starts the MistakeWordShow activity from the main menu on each tap, using an explicit intent
 * with no extras.
 */
package solvira.extendstudy.com;

import android.content.Intent;
import android.view.View;

class OpenMistakeWordListener implements View.OnClickListener  {
	final MainMenuActivity activity;
	OpenMistakeWordListener(MainMenuActivity a) {
		activity=a;
	}
		@Override
		public void onClick(View v) {
			Intent myIntent = new Intent(activity, MistakeWordShow.class);
			activity.startActivity(myIntent);
		}

}
