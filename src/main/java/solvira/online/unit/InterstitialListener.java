/*
 * Mirrors in the activity's adLoaded flag whether the last interstitial load succeeded, so
 * onResume knows whether showAd has anything to show.
 */
package solvira.online.unit;

import com.google.android.gms.ads.AdListener;

class InterstitialListener extends AdListener {
    final UnitItemsActivity activity;

    InterstitialListener(UnitItemsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        activity.adLoaded = false;
    }

    @Override
    public void onAdLoaded() {
        activity.adLoaded = true;
    }
}
