/*
 * Ad load listener for MainActivity that stops the loading shimmer when the ad fails to load,
 * leaving the ad container as it is.
 */
package unnamed;

import com.facebook.ads.AdListener;
import com.valrerex.photo.video.editor.maker.MainActivity;

public class SplashAdListener implements AdListener {

    private final MainActivity activity;

    public SplashAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String errorMessage) {
        MainActivity.hideShimmerOf(activity);
    }
}
