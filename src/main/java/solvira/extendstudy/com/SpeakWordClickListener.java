/*
 * Click handler for ExtendWordShow that opens the dictionary for the selected item's "wordname"
 * value, or shows the select-a-word toast when nothing is selected.
 */
package solvira.extendstudy.com;

import android.view.View;

import app.core.dictionary.SpeechHelper;
import solvira.extendstudy04.free.com.R;

class SpeakWordClickListener implements View.OnClickListener {
    final ExtendWordShow activity;

    SpeakWordClickListener(ExtendWordShow ews) {
        activity = ews;
    }

    public void onClick(View view) {
        if (activity.selectedItem == null) {
            SpeechHelper.showShortToast(activity, activity.getString(R.string.SelectWord));
            return;
        } else {
            // The selected item must hold a "wordname" entry, since its value is converted with
            // toString.
            SpeechHelper.openDictionary(activity, activity.selectedItem.get("wordname").toString());
            return;
        }
    }
}
