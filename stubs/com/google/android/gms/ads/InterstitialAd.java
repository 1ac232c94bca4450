// Stand-in for the AdMob SDK (com.google.android.gms:play-services-ads), which no registry serves here: no ad is ever loaded.
package com.google.android.gms.ads;

import android.content.Context;

/** Never loads an ad: every load request is reported to the listener as "no fill". */
public class InterstitialAd {
    private static final int ERROR_CODE_NO_FILL = 3;

    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    public void loadAd(AdRequest request) {
        if (adListener != null) {
            adListener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
        }
    }

    /**
     * Always false, unlike the SDK after a load.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
