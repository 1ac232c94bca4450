/*
 * On a tap, shows page 2 of the fragment unless the fragment is paused or its first meaning is
 * empty.
 */
package solvira.extendstudy.com;

import android.view.View;

class ExerciseStartListener implements View.OnClickListener {
	final WordShowFragment outer;

	ExerciseStartListener(WordShowFragment w) {
		outer = w;
	}

	@Override
	public void onClick(View v) {
		if (outer.paused) {
			return;
		}
		if (outer.meanings[0].length() > 0) {
			outer.showPage(2);
		}
	}
}
