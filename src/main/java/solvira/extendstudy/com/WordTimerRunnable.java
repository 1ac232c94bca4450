package solvira.extendstudy.com;

import app.core.dictionary.SpeechHelper;

//notify the handler repeatedly off the UI thread
class WordTimerRunnable implements Runnable {
	final WordShowFragment owner;
		
	WordTimerRunnable(WordShowFragment fm){
		this.owner = fm;
	}
		@Override
	public void run() {
			try {
				// Short delay before the first message, then one message every 1.5 seconds.
				Thread.sleep(300);
				// Repeats SpeechHelper.speechCount times; zero or a negative value sends
				// nothing.
				for(int i=0;i<SpeechHelper.speechCount;i++){
					owner.handler.sendEmptyMessage(0);
					Thread.sleep(1500);
				}
			} catch (InterruptedException e) {
				//ignore interruption
			}
		}
	}
