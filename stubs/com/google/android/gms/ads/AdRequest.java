// Stand-in for the AdMob SDK (com.google.android.gms:play-services-ads), which no registry serves here: no ad is ever loaded.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
