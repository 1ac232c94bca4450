/*
 * Dialog button handler that dismisses the dialog, deletes the file at the fragment's notePath,
 * and hides the fragment's psButton only when the delete succeeds.
 */
package solvira.extendstudy.com;

import android.content.DialogInterface;
import android.view.View;

import java.io.File;

class DeleteFileDialogListener implements DialogInterface.OnClickListener{
	final WordShowFragment owner;
	
	DeleteFileDialogListener(WordShowFragment fm){
		this.owner = fm;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		File file = new File(owner.notePath);
		if(file.delete()){
			owner.psButton.setVisibility(View.INVISIBLE);
		}
	}
}
