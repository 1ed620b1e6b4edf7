// Shrunk library name for Glide.with and its RequestManager, over the real Glide.
package unnamed;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class Gk {

    private final RequestManager requestManager;

    private Gk(RequestManager requestManager) {
        this.requestManager = requestManager;
    }

    public static Gk a(Activity activity) {
        return new Gk(Glide.with(activity));
    }

    public Ok<Drawable> a(Object model) {
        return new Ok<>(requestManager.load(model));
    }
}
