/*
 * Any tap only calls speakWord on the SelfExam given to the constructor.
 */
package solvira.extendstudy.com;

import android.view.View;

class ExamResetListener implements View.OnClickListener {
	private final SelfExam selfExam;

	ExamResetListener(SelfExam se) {
		selfExam = se;
	}

	public void onClick(View v) {
		selfExam.speakWord();
		return;
	}

}
