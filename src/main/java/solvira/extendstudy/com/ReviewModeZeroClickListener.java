/*
 * Click handler that asks ReviewWordShow to show the word with argument 0, the counterpart of the
 * mode-one listener.
 */
package solvira.extendstudy.com;

import android.view.View;

class ReviewModeZeroClickListener implements View.OnClickListener {
    final ReviewWordShow activity;

    ReviewModeZeroClickListener(ReviewWordShow rwz) {
        activity = rwz;
    }

    @Override
    public void onClick(View v) {
        activity.showWord(0);
    }

}
