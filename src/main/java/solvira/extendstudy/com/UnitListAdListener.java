/*
 * Records on UnitList whether the last banner ad request loaded, setting showAdOnResume true on
 * success and false on failure.
 */
package solvira.extendstudy.com;

import com.google.android.gms.ads.AdListener;

class UnitListAdListener extends AdListener {
	final UnitList unitList;

	UnitListAdListener(UnitList unitList) {
		this.unitList = unitList;
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		unitList.showAdOnResume = false;
	}

	@Override
	public void onAdLoaded() {
		unitList.showAdOnResume = true;
	}
}
