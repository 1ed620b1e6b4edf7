// Shrunk library name for Glide's RequestOptions, over the real Glide.
package unnamed;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class wp extends RequestOptions {

    public wp a(int drawableId) {
        placeholder(drawableId).error(drawableId);
        return this;
    }

    public wp a(DiskCacheStrategy strategy) {
        diskCacheStrategy(strategy);
        return this;
    }
}
