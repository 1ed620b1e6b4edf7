/*
 * Ad load listener for MainActivity's native ad. On error it stops the loading shimmer and sets
 * the given container to GONE, so the container no longer takes up layout space.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.AdListener;
import com.valrerex.photo.video.editor.maker.MainActivity;

public class MainNativeAdListener implements AdListener {

    private final MainActivity activity;
    private final RelativeLayout adContainer;

    public MainNativeAdListener(MainActivity activity, RelativeLayout adContainer) {
        this.activity = activity;
        this.adContainer = adContainer;
    }

    @Override
    public void onError(String errorMessage) {
        MainActivity.hideShimmerOf(activity);
        adContainer.setVisibility(View.GONE);
    }
}
