package solvira.extendstudy.com;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {
	final WordShowFragment owner;
	
	RefreshHandler(WordShowFragment fm){
		this.owner = fm;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// Runs on the handler's thread, so speakWord can touch views.
		owner.speakWord();
	}
}
