/*
 * On any message, dismisses the SelfExamChart's progress dialog, sets its loaderThread to null,
 * then calls showChart.
 */
package solvira.extendstudy.com;

import android.os.Handler;
import android.os.Message;

class ExamChartHandler extends Handler {
	final SelfExamChart owner;
	
	ExamChartHandler(SelfExamChart chart){
		this.owner = chart;
	}
	public void handleMessage(Message msg) {
		owner.progressDialog.dismiss();
		owner.loaderThread = null;
		SelfExamChart.showChart(owner);
	}
}
