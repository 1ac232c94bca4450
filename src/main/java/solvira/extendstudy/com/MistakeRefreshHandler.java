/*
 * Handler that calls showNextWord on MistakeWordShow for every message, ignoring the message's
 * contents.
 */
package solvira.extendstudy.com;

import android.os.Handler;
import android.os.Message;

class MistakeRefreshHandler extends Handler {
    final MistakeWordShow activity;

    MistakeRefreshHandler(MistakeWordShow mwz) {
        activity = mwz;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.showNextWord();
    }
}
