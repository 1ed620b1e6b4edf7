/*
 * Destroys an ad library banner view and skips the call when the view is null.
 */
package unnamed;

import com.facebook.ads.AdView;

public class BannerAdUtils {

    public static void destroy(AdView adView) {
        if (adView != null) {
            adView.destroy();
        }
    }
}
