/*
 * Adds four download entries to an options menu and, when one is chosen, starts the matching
 * download activity for a given word. Item ids 100, 101, 102 and 104 link each menu entry to its
 * activity class, so both methods must keep the same ids.
 */
package solvira.extendstudy.com;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;

import app.core.dictionary.BaseActivity;
import solvira.extendstudy04.free.com.R;

public class DownloadMenuHandler {
	private Activity activity=null;
	public BaseActivity downloader = new BaseActivity();

	DownloadMenuHandler(Activity activity) {
		this.activity=activity;
	}
	
	public void addDownloadItems(Menu menu) {
		downloader.addMenuItem(activity,menu,100, R.string.DownLoadSound);
		downloader.addMenuItem(activity,menu,101, R.string.DownloadSyllable);
		downloader.addMenuItem(activity,menu,102, R.string.DownloadWordImage);
		downloader.addMenuItem(activity,menu,104, R.string.DownloadWordEnglish);
	}
	
	/**
	 * Returns true for the four download ids and false for any other item, so the caller can pass
	 * that item on to other handlers.
	 */
	public boolean handleMenuSelection (MenuItem item,String wordname) {
		switch (item.getItemId()) {
		case 100:
			downloader.startActivityWithExtra(activity,100, wordname,
					DownloadWordSound.class);
			return true;
		case 101:
			downloader.startActivityWithExtra(activity,101, wordname,
					DownloadWordSyllable.class);
			return true;
		case 102:
			downloader.startActivityWithExtra(activity,102, wordname,
					DownloadWordImage.class);
			return true;
		case 104:
			downloader.startActivityWithExtra(activity,104, wordname,
					DownloadWordEnglish.class);
			return true;
		}
		return false;
	}
}
