/*
 * Starts the SelfExamChart activity from the main menu on each tap, using an explicit intent with
 * no extras.
 */
package solvira.extendstudy.com;

import android.content.Intent;
import android.view.View;

class OpenSelfExamChartListener implements View.OnClickListener  {
	final MainMenuActivity activity;
	OpenSelfExamChartListener(MainMenuActivity a) {
		activity=a;
	}
		@Override
		public void onClick(View v) {
			Intent myIntent = new Intent(activity, SelfExamChart.class);
			activity.startActivity(myIntent);
		}

}
