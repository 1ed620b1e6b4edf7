/*
 * Ad load listener for MyVideoActivity. On error it stops the loading shimmer and sets the
 * layoutAd view to GONE, so no empty ad area is left.
 */
package unnamed;

import android.view.View;

import com.facebook.ads.AdListener;
import com.valrerex.photo.video.editor.maker.MyVideoActivity;
import com.valrerex.photo.video.editor.maker.R;

public class MyVideoBannerListener implements AdListener {

    private final MyVideoActivity activity;

    public MyVideoBannerListener(MyVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String errorMessage) {
        MyVideoActivity.hideShimmerOf(activity);
        activity.findViewById(R.id.layoutAd).setVisibility(View.GONE);
    }
}
