// Stand-in for the Facebook Audience Network native ad: every load answers "no ad" at once.
package com.facebook.ads;

import android.content.Context;

public class NativeAd {

    public NativeAd(Context context, String placementId) {
    }

    public void loadAd(AdListener listener) {
        listener.onError("No fill");
    }

    public void destroy() {
    }
}
