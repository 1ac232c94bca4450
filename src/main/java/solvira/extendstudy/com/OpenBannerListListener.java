/*
 * Starts BannerListFargmentActivity from the main menu on each tap, using an explicit intent with
 * no extras.
 */
package solvira.extendstudy.com;

import android.content.Intent;
import android.view.View;

class OpenBannerListListener implements View.OnClickListener  {
	final MainMenuActivity activity;
	OpenBannerListListener(MainMenuActivity a) {
		activity=a;
	}
		@Override
		public void onClick(View v) {
			Intent myIntent = new Intent(activity, BannerListFargmentActivity.class);
			activity.startActivity(myIntent);
		}

}
