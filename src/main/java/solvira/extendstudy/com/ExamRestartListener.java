/*
 * On every tap, calls speakWord on the stored SelfExam and does nothing else.
 */
package solvira.extendstudy.com;

import android.view.View;

class ExamRestartListener implements View.OnClickListener {
	private final SelfExam selfExam;

	ExamRestartListener(SelfExam se) {
		selfExam = se;
	}

	public void onClick(View v) {
		selfExam.speakWord();
		return;
	}

}
