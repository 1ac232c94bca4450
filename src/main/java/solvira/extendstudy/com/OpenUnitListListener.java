/*
 * Click handler that starts SelfExamUnitList from the SelfExamChart with a plain intent, carrying
 * no extras and requesting no result.
 */
package solvira.extendstudy.com;

import android.content.Intent;
import android.view.View;

class OpenUnitListListener implements View.OnClickListener {
	final SelfExamChart owner;
	
	OpenUnitListListener(SelfExamChart chart){
		this.owner = chart;
	}
	
	public void onClick(View arg0) {
		Intent i = new Intent(this.owner, SelfExamUnitList.class);
		owner.startActivity(i);
	}
}
