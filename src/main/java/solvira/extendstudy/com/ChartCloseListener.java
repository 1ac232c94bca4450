/*
 * Closes the chart screen on any tap by calling finish on the SelfExamChart it was given.
 */
package solvira.extendstudy.com;

import android.view.View;

class ChartCloseListener implements View.OnClickListener {
	private final SelfExamChart selfExamChart;

	ChartCloseListener(SelfExamChart se) {
		selfExamChart = se;
	}

	@Override
	public void onClick(View v) {
		selfExamChart.finish();
	}
}
