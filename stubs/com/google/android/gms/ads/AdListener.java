// Stand-in for the AdMob SDK (com.google.android.gms:play-services-ads), which no registry serves here: no ad is ever loaded.
package com.google.android.gms.ads;

public class AdListener {

    public AdListener() {
    }

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
