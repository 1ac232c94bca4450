package solvira.extendstudy.com;

import android.view.View;

import solvira.extendstudy04.free.com.R;
import app.core.dictionary.SpeechHelper;

class AddCardClickListener2 implements View.OnClickListener {
	final WordShowFragment owner;
	
	AddCardClickListener2(WordShowFragment fm) {
		this.owner = fm;
	}

	@Override
	public void onClick(View v) {
		// Ignore clicks while the fragment is paused.
		if(this.owner.paused){
			return;
		}
		String message;
		// saveWordCard returns false on failure, and the user is told either way with a short toast.
		if(this.owner.db.saveWordCard(owner.wId)){
			message = this.owner.getString(R.string.AddCardOK);
		} else {
			message = this.owner.getString(R.string.AddCardNG);
		}
		SpeechHelper.showShortToast(this.owner.activity, message);
	}
}
