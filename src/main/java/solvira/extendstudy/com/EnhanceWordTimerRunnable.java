package solvira.extendstudy.com;

import app.core.dictionary.SpeechHelper;

//notify the handler repeatedly off the UI thread
class EnhanceWordTimerRunnable implements Runnable{
	final EnhanceWordShow owner;
	
	EnhanceWordTimerRunnable(EnhanceWordShow show){
		this.owner = show;
	}

	public void run() {
		try {
			Thread.sleep(300);
			// Sends SpeechHelper.speechCount messages spaced 1.5 seconds apart after an initial
			// 300 ms; zero sends none.
			for(int i=0;i<SpeechHelper.speechCount;i++){
				owner.handler.sendEmptyMessage(0);
				Thread.sleep(1500);
			}
		} catch (InterruptedException e) {
			//ignore interruption
		}
	}
}
