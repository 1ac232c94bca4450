/*
 * On a tap, saves the owner's item (its date, category, title and content) into a BannerStore,
 * then shows a success toast and hides the save button. Any exception shows a failure toast
 * instead and leaves the button as it was. The store is closed whether the save succeeds or fails.
 */
package solvira.extendstudy.com;

import android.view.View;

import app.core.dictionary.BannerStore;
import app.core.dictionary.SpeechHelper;
import solvira.extendstudy04.free.com.R;

class SaveBannerListener implements View.OnClickListener{

	final BannerItemWebView owner;
	SaveBannerListener(BannerItemWebView bannerItemWebView) {
		owner = bannerItemWebView;
	}
	@Override
	public void onClick(View v) {
		BannerStore bs = new BannerStore(owner);
		try {
			bs.initHelper();
			bs.addBanner(owner.pubDate, owner.category, owner.title,
					owner.content);
			SpeechHelper.showShortToast(owner, owner.getString(R.string.SaveOK));
			owner.saveButton.setVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
			SpeechHelper.showShortToast(owner, owner.getString(R.string.SaveFail));
		} finally {
			bs.close();
		}
	}
}
