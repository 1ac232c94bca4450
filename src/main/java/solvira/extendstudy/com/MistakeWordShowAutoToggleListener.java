package solvira.extendstudy.com;

import android.view.View;

import solvira.extendstudy04.free.com.R;

/**
 * Toggles auto play. Stopping clears autoPlaying and interrupts the thread, which then ends, and
 * each start launches a new thread.
 */
class MistakeWordShowAutoToggleListener implements View.OnClickListener {
	final MistakeWordShow that;
	
	MistakeWordShowAutoToggleListener(MistakeWordShow that) {
		this.that=that;
	}
	
    @Override
    public void onClick(final View view) {
        if (that.autoPlaying) {
        	that.autoPlaying=false;
        	that.autoButton.setText(that.getString(R.string.Auto));
        	that.downButton.setVisibility(View.VISIBLE);
        	that.thread.interrupt();
        	that.thread=null;
        } else {
        	that.autoPlaying=true;
        	that.autoButton.setText(that.getString(R.string.Stop));
        	that.thread=new Thread(that);
        	that.thread.start();
        }
    }
}
