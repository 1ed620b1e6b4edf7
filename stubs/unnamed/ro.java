// Shrunk library name for Glide's DrawableTransitionOptions.
package unnamed;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public class ro {

    public static DrawableTransitionOptions e() {
        return DrawableTransitionOptions.withCrossFade();
    }
}
