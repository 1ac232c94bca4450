/*
 * Click handler that starts ReviewWordShow from the MainMenuActivity with a plain intent, carrying
 * no extras and requesting no result.
 */
package solvira.extendstudy.com;

import android.content.Intent;
import android.view.View;

class OpenReviewWordListener implements View.OnClickListener{
	final MainMenuActivity owner;
	
	OpenReviewWordListener(MainMenuActivity main){
		this.owner = main;
	}

	public void onClick(View v) {
		Intent i = new Intent(owner, ReviewWordShow.class);
		owner.startActivity(i);
	}
}
