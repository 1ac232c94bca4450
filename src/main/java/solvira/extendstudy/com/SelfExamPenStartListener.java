/*
 * Click handler that calls SelfExamPen.speakWord with the SelfExamPen it was built with.
 */
package solvira.extendstudy.com;

import android.view.View;

class SelfExamPenStartListener implements View.OnClickListener {
	final SelfExamPen owner;
	
	SelfExamPenStartListener(SelfExamPen pen){
		this.owner = pen;
	}
	
	@Override
	public void onClick(View v) {
		// Speaks the word on click.
		SelfExamPen.speakWord(owner);
	}
}
