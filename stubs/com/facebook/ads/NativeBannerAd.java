// Stand-in for the Facebook Audience Network native banner ad: every load answers "no ad" at once.
package com.facebook.ads;

import android.content.Context;

public class NativeBannerAd extends NativeAd {

    public NativeBannerAd(Context context, String placementId) {
        super(context, placementId);
    }
}
