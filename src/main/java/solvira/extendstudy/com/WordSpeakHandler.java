/*
 * Handler that speaks the word at index msg.what of the fragment's wordList through
 * SpeechHelper.speakWord. Senders must pass a valid row index as the message's what field.
 */
package solvira.extendstudy.com;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import app.core.dictionary.SpeechHelper;

class WordSpeakHandler extends Handler {
    final UnitWordListFragment fragment;

    WordSpeakHandler(UnitWordListFragment uwzfrg) {
        fragment = uwzfrg;
    }

    @Override
    public void handleMessage(Message msg) {
        Map map = (Map) fragment.wordList.get(msg.what);
        SpeechHelper.speakWord((String) map.get("wordname"));
    }
}
