package solvira.extendstudy.com;

import app.core.dictionary.SpeechHelper;

class ReviewWordTicker implements Runnable{

	final ReviewWordShow reviewWordShow;

	ReviewWordTicker(ReviewWordShow rs){
	 reviewWordShow = rs;
	}

	public void run() {
		try {
			Thread.sleep(300);
			// Sends one advance message every 1.5 seconds, as many times as
			// SpeechHelper.speechCount, after a 300 ms start delay.
			for (int i = 0; i < SpeechHelper.speechCount; i++) {
				reviewWordShow.updateHandler.sendEmptyMessage(0);
				Thread.sleep(1500);
			}
		} catch (InterruptedException e) {
		}
	}
}
