package solvira.extendstudy.com;

import android.view.View;

/**
 * Refreshes the mistake word list.
 */
class MistakeRefreshClickListener implements View.OnClickListener {
    final MistakeWordShow activity;

    MistakeRefreshClickListener(MistakeWordShow mwz) {
        activity = mwz;
    }

    @Override
    public void onClick(View v) {
        activity.refreshWords();
    }
}
