/*
 * On any message, dismisses the SelfExamList's progress dialog and clears its loaderThread, then
 * calls showPage with 0; the next and previous listeners pass 1 and -1.
 */
package solvira.extendstudy.com;

import android.os.Handler;
import android.os.Message;

class ExamListResultHandler extends Handler {
	final SelfExamList owner;
	
	ExamListResultHandler(SelfExamList exam){
		this.owner = exam;
	}
	public void handleMessage(Message msg) {
		this.owner.progressDialog.dismiss();
		this.owner.loaderThread = null;
		SelfExamList.showPage(this.owner, 0);
	}
}
