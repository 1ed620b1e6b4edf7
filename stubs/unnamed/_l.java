// Shrunk library name for Glide's DiskCacheStrategy.
package unnamed;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class _l {

    public static final DiskCacheStrategy a = DiskCacheStrategy.ALL;
}
