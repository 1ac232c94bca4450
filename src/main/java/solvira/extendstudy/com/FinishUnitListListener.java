/*
 * Click handler that calls finish on the SelfExamUnitList passed to its constructor.
 */
package solvira.extendstudy.com;

import android.view.View;

class FinishUnitListListener implements View.OnClickListener{
	final SelfExamUnitList owner;

	FinishUnitListListener(SelfExamUnitList list){
		this.owner = list;
	}
	
	public void onClick(View arg0) {
		this.owner.finish();
	}
}
