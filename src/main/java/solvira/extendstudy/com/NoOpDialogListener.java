/*
 * Dialog button handler that does nothing on click; its constructor also ignores its
 * MainMenuActivity argument.
 */
package solvira.extendstudy.com;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener{
	NoOpDialogListener(MainMenuActivity app){
		//do nothing
	}

	public void onClick(DialogInterface dialog, int which) {
		//do nothing
	}
}
