package solvira.extendstudy.com;

import android.os.Handler;
import android.os.Message;

/**
 * Every message, whatever its what or arg values, speaks the mistake word shown.
 */
class MistakeWordHandler extends Handler{
	final MistakeWordShow mistakeWordShow;
	MistakeWordHandler(MistakeWordShow ms){
		mistakeWordShow = ms;
	}
	
	@Override
	public void handleMessage(Message msg) {
		mistakeWordShow.speakWord();
	}
}
