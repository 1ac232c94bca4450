package solvira.extendstudy.com;

import android.view.View;

import solvira.extendstudy04.free.com.R;

/**
 * Toggles auto play. Starting resets nextMode to 0 and hides the down button, and stopping
 * shows it again without interrupting the thread.
 */
class ReviewWordShowAutoToggleListener implements View.OnClickListener {
	final ReviewWordShow that;
	
	ReviewWordShowAutoToggleListener(ReviewWordShow that) {
		this.that=that;
	}
	
    @Override
    public void onClick(final View view) {
        if (that.autoPlaying) {
        	that.autoPlaying=false;
        	that.autoButton.setText(that.getString(R.string.Auto));
        	that.downButton.setVisibility(View.VISIBLE);
        	that.thread=null;
        } else {
        	that.autoPlaying=true;
        	that.nextMode=0;
        	that.autoButton.setText(that.getString(R.string.Stop));
        	that.downButton.setVisibility(View.INVISIBLE);
        	that.thread=new Thread(that);
        	that.thread.start();
        }
    }
}
