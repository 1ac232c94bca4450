/*
 * Click handler that starts SelfExamPen for a result with request code 1000, the same code both
 * SelfExam listeners use.
 */
package solvira.extendstudy.com;

import android.content.Intent;
import android.view.View;

class OpenPenExamListener implements View.OnClickListener {
	final MainMenuActivity owner;
	
	OpenPenExamListener(MainMenuActivity main){
		this.owner = main;
	}
	public void onClick(View v) {
		Intent i = new Intent(owner, SelfExamPen.class);
		owner.startActivityForResult(i, 1000);
	}
}
