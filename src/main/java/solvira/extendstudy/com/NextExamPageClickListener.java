/*
 * Click handler that calls SelfExamList.showPage with 1; the previous-page listener passes -1.
 */
package solvira.extendstudy.com;

import android.view.View;

class NextExamPageClickListener implements View.OnClickListener{
	final SelfExamList owner;
	NextExamPageClickListener(SelfExamList exam){
		this.owner = exam;
	}
	
	public void onClick(View v) {
		SelfExamList.showPage(this.owner, 1);
	}
}
