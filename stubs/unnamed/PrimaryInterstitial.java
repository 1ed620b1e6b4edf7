// Stand-in for the first interstitial ad: never loaded, so show() runs the follow-up at once.
package unnamed;

import android.app.Activity;
import android.content.Context;

public class PrimaryInterstitial {

    private static final PrimaryInterstitial INSTANCE = new PrimaryInterstitial();

    public static PrimaryInterstitial getInstance() {
        return INSTANCE;
    }

    public void load(Context context) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show(Activity activity, Runnable then) {
        then.run();
    }

    public void pause() {
    }
}
