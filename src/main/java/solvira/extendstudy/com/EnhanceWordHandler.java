/*
 * Handler that ignores each message's content and, for every message, calls
 * EnhanceWordShow.speakWord with the show it was built with.
 */
package solvira.extendstudy.com;

import android.os.Handler;
import android.os.Message;

class EnhanceWordHandler extends Handler {
	final EnhanceWordShow owner;
	
	EnhanceWordHandler(EnhanceWordShow show){
		this.owner = show;
	}
	
	@Override
	public void handleMessage(Message msg) {
		EnhanceWordShow.speakWord(this.owner);
	}
}
