/*
 * Process-wide switch for showing ads. It starts on, and shouldShowAds returns its current value.
 */
package unnamed;

public class AdsConfig {

    public static boolean adsEnabled = true;

    public static boolean shouldShowAds() {
        return adsEnabled;
    }
}
