/*
 * Starts loading the primary interstitial ad and then the secondary one for the given activity.
 */
package unnamed;

import android.app.Activity;

public class AppStartup {

    public static void init(Activity activity) {
        PrimaryInterstitial.getInstance().load(activity);
        SecondaryInterstitial.getInstance().load(activity);
    }
}
