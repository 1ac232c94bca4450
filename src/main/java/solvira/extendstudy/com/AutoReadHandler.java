/*
 * Runs each time UnitWordListFragment's auto-read loop posts a message. It advances the adapter to
 * the next description row, scrolls the list there, and starts an AutoPlayRunnable on a new thread
 * when SpeechHelper.autoSpeech is set.
 */
package solvira.extendstudy.com;

import android.os.Handler;
import android.os.Message;

import app.core.dictionary.SpeechHelper;

class AutoReadHandler extends Handler {
    final UnitWordListFragment fragment;

    AutoReadHandler(UnitWordListFragment uwzfrg) {
        fragment = uwzfrg;
    }

    @Override
    public void handleMessage(Message msg) {
        fragment.selectedPosition = fragment.adapter.nextDescriptionIndex();
        // A result of -1 from nextDescriptionIndex ends auto-reading through stopAutoRead.
        fragment.autoReading = fragment.selectedPosition != -1;

        if (fragment.autoReading) {
            // Row selectedPosition-1 is put at the top over 100 ms, so the current row shows
            // second from the top.
            fragment.listView.smoothScrollToPositionFromTop(fragment.selectedPosition - 1, 0, 100);
            fragment.adapter.notifyDataSetChanged();
            if (SpeechHelper.autoSpeech) {
                new Thread(new AutoPlayRunnable(this)).start();
            }
        } else
            fragment.stopAutoRead();
    }
}
