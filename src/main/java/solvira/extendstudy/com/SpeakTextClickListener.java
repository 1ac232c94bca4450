/*
 * Click handler that takes the text currently shown in ReviewWordShow's word name view and opens
 * the dictionary for it through SpeechHelper.openDictionary.
 */
package solvira.extendstudy.com;

import android.view.View;

import app.core.dictionary.SpeechHelper;

class SpeakTextClickListener implements View.OnClickListener {
    final ReviewWordShow activity;

    SpeakTextClickListener(ReviewWordShow rwz) {
        activity = rwz;
    }

    @Override
    public void onClick(View view) {
        SpeechHelper.openDictionary(activity, activity.wordNameView.getText().toString());
    }

}
