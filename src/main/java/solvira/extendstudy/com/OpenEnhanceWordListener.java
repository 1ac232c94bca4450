/*
 * Click handler that starts EnhanceWordShow from the MainMenuActivity with a plain intent,
 * carrying no extras and requesting no result.
 */
package solvira.extendstudy.com;

import android.content.Intent;
import android.view.View;

class OpenEnhanceWordListener implements View.OnClickListener{
	final MainMenuActivity owner;
	
	OpenEnhanceWordListener(MainMenuActivity main){
		this.owner = main;
	}
	public void onClick(View v) {
		Intent i = new Intent(owner, EnhanceWordShow.class);
		owner.startActivity(i);
	}
}
