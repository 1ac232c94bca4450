/*
 * Every tap goes to ReviewWordShow.toggleAutoPlaying, which alone decides the new playing state.
 */
package solvira.extendstudy.com;

import android.view.View;

class ReviewWordClickListener implements View.OnClickListener {
	final ReviewWordShow reviewWordShow;
	ReviewWordClickListener(ReviewWordShow rs){
		reviewWordShow = rs;
	}
	public void onClick(View v) {
		reviewWordShow.toggleAutoPlaying();
	}
}
