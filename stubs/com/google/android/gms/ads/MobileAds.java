// Stand-in for the AdMob SDK (com.google.android.gms:play-services-ads), which no registry serves here: no ad is ever loaded.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context, String appId) {
    }
}
