// Stand-in for the AdMob SDK (com.google.android.gms:play-services-ads), which no registry serves here: no ad is ever loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** An empty view in place of the banner ad view. */
public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public void destroy() {
    }
}
