/*
 * Same load pattern for native banner ads: builds the ad for the placement, starts loading it with
 * the listener and returns it before the load finishes.
 */
package unnamed;

import android.app.Activity;

import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;

public class NativeBannerAdUtils extends NativeAdUtils {

    public static NativeBannerAd load(Activity activity, NativeAdLayout container, String placementId,
                                      AdListener listener) {
        NativeBannerAd bannerAd = new NativeBannerAd(activity, placementId);
        bannerAd.loadAd(listener);
        return bannerAd;
    }
}
