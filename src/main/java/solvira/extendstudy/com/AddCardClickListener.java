/*
 * Click handler for MistakeWordShow that saves the current word as a card through dbHelper and
 * shows a toast saying whether saveWordCard succeeded.
 */
package solvira.extendstudy.com;

import android.view.View;

import app.core.dictionary.SpeechHelper;
import solvira.extendstudy04.free.com.R;

class AddCardClickListener implements View.OnClickListener {
    final MistakeWordShow activity;

    AddCardClickListener(MistakeWordShow mwz) {
        activity = mwz;
    }

    @Override
    public void onClick(View v) {
        // With no current word id the click does nothing, not even a toast.
        if (activity.currentWordId != null) {
            String msg;
            if (activity.dbHelper.saveWordCard(activity.currentWordId))
                msg = activity.getString(R.string.AddCardOK);
            else
                msg = activity.getString(R.string.AddCardNG);
            SpeechHelper.showShortToast(activity, msg);
        }
    }
}
