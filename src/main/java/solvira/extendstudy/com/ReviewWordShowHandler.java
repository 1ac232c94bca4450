package solvira.extendstudy.com;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

/**
 * Calls speakWord on the looper thread this handler was created on, for any message sent.
 */
@SuppressLint("HandlerLeak")
class ReviewWordShowHandler extends Handler {
	final ReviewWordShow that;
	ReviewWordShowHandler(ReviewWordShow that) {
		this.that=that;
	}
	
	@Override
	public void handleMessage(final Message msg) {
		that.speakWord();
	}
}
