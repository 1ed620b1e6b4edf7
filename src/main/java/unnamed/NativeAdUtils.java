/*
 * Creates a native ad for a placement and starts loading it, with results reported to the
 * listener. destroy skips null. load returns the ad at once, before loading finishes, so callers
 * keep it in order to destroy it later.
 */
package unnamed;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;

public class NativeAdUtils {

    public static NativeAd load(Activity activity, RelativeLayout container, String placementId, boolean large,
                                AdListener listener) {
        NativeAd nativeAd = new NativeAd(activity, placementId);
        nativeAd.loadAd(listener);
        return nativeAd;
    }

    public static void destroy(NativeAd nativeAd) {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }
}
