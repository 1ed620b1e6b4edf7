/*
 * Ad load listener for PreviewVideoActivity's native ad. On error it stops the shimmer placeholder
 * and sets the given container to GONE, so the layout closes up around it.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.AdListener;
import com.valrerex.photo.video.editor.maker.PreviewVideoActivity;

public class PreviewNativeAdListener implements AdListener {

    private final PreviewVideoActivity activity;
    private final RelativeLayout adContainer;

    public PreviewNativeAdListener(PreviewVideoActivity activity, RelativeLayout adContainer) {
        this.activity = activity;
        this.adContainer = adContainer;
    }

    @Override
    public void onError(String errorMessage) {
        PreviewVideoActivity.hideShimmerOf(activity);
        adContainer.setVisibility(View.GONE);
    }
}
