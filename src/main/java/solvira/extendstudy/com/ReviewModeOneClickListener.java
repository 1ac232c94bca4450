/*
 * Click handler that asks ReviewWordShow to show the word with argument 1; the zero listener
 * passes 0.
 */
package solvira.extendstudy.com;

import android.view.View;

class ReviewModeOneClickListener implements View.OnClickListener {
    final ReviewWordShow activity;

    ReviewModeOneClickListener(ReviewWordShow rwz) {
        activity = rwz;
    }

    @Override
    public void onClick(View v) {
        activity.showWord(1);
    }
}
