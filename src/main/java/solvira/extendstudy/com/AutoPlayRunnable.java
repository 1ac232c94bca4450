package solvira.extendstudy.com;

import app.core.dictionary.SpeechHelper;

/**
 * Sends selectedPosition to wordSpeakHandler SpeechHelper.speechCount times, 1.5 seconds apart.
 * An interrupt skips the remaining repeats.
 */
class AutoPlayRunnable implements Runnable {
	final AutoReadHandler that;
	
	AutoPlayRunnable(AutoReadHandler that) {
		this.that=that;
	}
	
	@Override
	public void run() {
        try {
            for (int i=0;i<SpeechHelper.speechCount;i++) {
        		that.fragment.wordSpeakHandler
        			.sendEmptyMessage(that.fragment.selectedPosition);
                Thread.sleep(1500);
            }
		} catch (InterruptedException e1) {
		}
	}
}
