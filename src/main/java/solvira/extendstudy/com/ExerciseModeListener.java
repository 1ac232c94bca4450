/*
 * Any tap switches the WordShowFragment to page 3 through showPage, with no other checks.
 */
package solvira.extendstudy.com;

import android.view.View;

class ExerciseModeListener implements View.OnClickListener {
	final WordShowFragment outer;
	ExerciseModeListener(WordShowFragment w) {
		outer=w;
	}
	@Override
	public void onClick(View v) {
		outer.showPage(3);
	}
}
