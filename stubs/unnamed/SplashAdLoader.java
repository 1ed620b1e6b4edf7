// Stand-in for the splash interstitial loader: every load answers "no ad" at once.
package unnamed;

import android.app.Activity;

import com.facebook.ads.AdListener;

public class SplashAdLoader {

    private AdListener listener;

    public SplashAdLoader(Activity activity) {
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    public void load() {
        listener.onError("No fill");
    }
}
