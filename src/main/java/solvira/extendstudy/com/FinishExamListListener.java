/*
 * Click handler that calls finish on the SelfExamList passed to its constructor.
 */
package solvira.extendstudy.com;

import android.view.View;

class FinishExamListListener implements View.OnClickListener{
	final SelfExamList owner;
	
	FinishExamListListener(SelfExamList exam){
		this.owner = exam;
	}
	public void onClick(View v) {
		this.owner.finish();
	}
}
