/*
 * Click handler that starts SelfExamList from the SelfExamChart with a plain intent, carrying no
 * extras and requesting no result.
 */
package solvira.extendstudy.com;

import android.content.Intent;
import android.view.View;

class OpenExamListListener implements View.OnClickListener {
	final SelfExamChart owner;
	
	OpenExamListListener(SelfExamChart chart){
		this.owner = chart;
	}
	
	public void onClick(View arg0) {
		Intent i = new Intent(owner, SelfExamList.class);
		owner.startActivity(i);
	}
}
