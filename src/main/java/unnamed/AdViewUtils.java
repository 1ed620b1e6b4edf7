/*
 * Static pause and resume helpers for a banner view that do nothing when given null. Destroy is
 * inherited.
 */
package unnamed;

public class AdViewUtils extends AdUnitUtils {

    public static void pause(AdBannerView adView) {
        if (adView != null) {
            adView.pause();
        }
    }

    public static void resume(AdBannerView adView) {
        if (adView != null) {
            adView.resume();
        }
    }
}
