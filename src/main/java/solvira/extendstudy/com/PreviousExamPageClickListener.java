/*
 * Click handler that calls SelfExamList.showPage with -1, the counterpart of the next-page
 * listener's 1.
 */
package solvira.extendstudy.com;

import android.view.View;

class PreviousExamPageClickListener implements View.OnClickListener {
	final SelfExamList owner;
	
	PreviousExamPageClickListener(SelfExamList exam){
		this.owner = exam;
	}
	public void onClick(View v) {
		SelfExamList.showPage(this.owner, -1);
	}
}
