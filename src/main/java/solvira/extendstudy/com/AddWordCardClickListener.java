/*
 * Click handler that saves the word selected in ExtendWordShow as a card, using the selected
 * item's "wordid" value, and reports the outcome in a short toast.
 */
package solvira.extendstudy.com;

import android.view.View;

import app.core.dictionary.SpeechHelper;
import solvira.extendstudy04.free.com.R;

class AddWordCardClickListener implements View.OnClickListener {
    final ExtendWordShow activity;

    AddWordCardClickListener(ExtendWordShow ews) {
        activity = ews;
    }

    public void onClick(View view) {
        // The select-a-word message is the default, so a click with no selection still shows a
        // toast.
        String msg = activity.getString(R.string.SelectWord);
        if (activity.selectedItem != null)
            if (activity.dbHelper.saveWordCard(activity.selectedItem.get("wordid").toString()))
                msg = activity.getString(R.string.AddCardOK);
            else
                msg = activity.getString(R.string.AddCardNG);
        SpeechHelper.showShortToast(activity, msg);
    }
}
