// Shrunk library name for Glide's RequestBuilder, over the real Glide.
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

public class Ok<T> {

    private RequestBuilder<Drawable> requestBuilder;

    public Ok(RequestBuilder<Drawable> requestBuilder) {
        this.requestBuilder = requestBuilder;
    }

    public Ok<T> a(RequestOptions options) {
        requestBuilder = requestBuilder.apply(options);
        return this;
    }

    public Ok<T> a(DrawableTransitionOptions transition) {
        requestBuilder = requestBuilder.transition(transition);
        return this;
    }

    public void a(ImageView view) {
        requestBuilder.into(view);
    }
}
