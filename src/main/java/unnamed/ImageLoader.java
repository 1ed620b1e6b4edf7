/*
 * Thin wrapper over Glide. with ties a request manager to a view's lifecycle, and load starts a
 * request for a file and returns it as an ImageRequestBuilder.
 */
package unnamed;

import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.io.File;

public class ImageLoader {

    private final RequestManager requestManager;

    private ImageLoader(RequestManager requestManager) {
        this.requestManager = requestManager;
    }

    public static ImageLoader with(View view) {
        return new ImageLoader(Glide.with(view));
    }

    public ImageRequestBuilder load(File file) {
        return new ImageRequestBuilder(requestManager.load(file));
    }
}
