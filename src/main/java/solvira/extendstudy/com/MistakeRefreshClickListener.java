/*
 * Click handler that forwards each click to speakWord; it holds no state beyond the activity
 * reference.
 */
package solvira.extendstudy.com;

import android.view.View;

/**
 * Speaks the mistake word shown.
 */
class MistakeRefreshClickListener implements View.OnClickListener {
    final MistakeWordShow activity;

    MistakeRefreshClickListener(MistakeWordShow mwz) {
        activity = mwz;
    }

    @Override
    public void onClick(View v) {
        activity.speakWord();
    }
}
