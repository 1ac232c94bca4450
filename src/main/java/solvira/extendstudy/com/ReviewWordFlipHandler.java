package solvira.extendstudy.com;

import android.os.Handler;
import android.os.Message;

/**
 * Alternates on each message between showing the word with a short delay and showing it with a
 * long delay.
 */
class ReviewWordFlipHandler extends Handler {
	final ReviewWordShow reviewWordShow;
	ReviewWordFlipHandler(ReviewWordShow rs){
		reviewWordShow = rs;
	}
	@Override
	public void handleMessage(Message msg) {
		// nextMode is used before it is flipped, so each call shows the state it found and sets
		// up the next one.
		reviewWordShow.showWord(reviewWordShow.nextMode);
		if (reviewWordShow.nextMode != 0) {
			reviewWordShow.nextMode = 0;
			reviewWordShow.delayMs= reviewWordShow.shortDelayMs;
		} else {
			reviewWordShow.nextMode = 1;
			reviewWordShow.delayMs=reviewWordShow.longDelayMs;
		}
	}
}
