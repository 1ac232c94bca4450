package solvira.extendstudy.com;

import app.core.dictionary.SpeechHelper;

/**
 * Sends one refresh message every 1.5 seconds, SpeechHelper.speechCount times.
 */
class MistakeAutoRefreshRunnable implements Runnable {
    final MistakeWordShow activity;

    MistakeAutoRefreshRunnable(MistakeWordShow mistakewordshow) {
        activity = mistakewordshow;
    }

    public void run() {
        try {
            // Waits 300 ms before the first refresh.
            Thread.sleep(300L);
            // If speechCount is zero or less, no message is sent.
            for (int i = 0; i < SpeechHelper.speechCount; i++) {
                activity.updateHandler.sendEmptyMessage(0);
                Thread.sleep(1500L);
            }

        } catch (InterruptedException interruptedexception) {
        }
    }
}
