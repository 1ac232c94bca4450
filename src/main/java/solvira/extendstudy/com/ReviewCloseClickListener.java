/*
 * Click handler that closes the ReviewWordShow activity by calling its finish method.
 */
package solvira.extendstudy.com;

import android.view.View;

class ReviewCloseClickListener implements View.OnClickListener {
    final ReviewWordShow activity;

    ReviewCloseClickListener(ReviewWordShow rwz) {
        activity = rwz;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
