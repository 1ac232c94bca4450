/*
 * On any message, dismisses the SelfExamUnitList's progress dialog, sets its loaderThread to null,
 * then calls showList before showChart.
 */
package solvira.extendstudy.com;

import android.os.Handler;
import android.os.Message;

class UnitListResultHandler extends Handler {
	final SelfExamUnitList owner;
	
	UnitListResultHandler(SelfExamUnitList list){
		this.owner = list;
	}
	public void handleMessage(Message msg) {
		this.owner.progressDialog.dismiss();
		this.owner.loaderThread = null;
		SelfExamUnitList.showList(this.owner);
		SelfExamUnitList.showChart(this.owner);
	}
}
