/*
 * Wraps a Glide request so callers can apply center-crop and then load the result into an
 * ImageView. defaultOptions replaces the stored request with the cropped one, so it has an effect
 * only if called before into.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;

public class ImageRequestBuilder {

    private RequestBuilder<Drawable> requestBuilder;

    public ImageRequestBuilder(RequestBuilder<Drawable> requestBuilder) {
        this.requestBuilder = requestBuilder;
    }

    public ImageRequestBuilder defaultOptions() {
        requestBuilder = requestBuilder.centerCrop();
        return this;
    }

    public void into(ImageView view) {
        requestBuilder.into(view);
    }
}
