// Stand-in for an ad SDK's lifecycle helper (shrunk name): resume (a), destroy (b) and pause (c) hold nothing.
package unnamed;

import android.app.Activity;

public class nw {

    public void a(Activity activity) {
    }

    public void b(Activity activity) {
    }

    public void c(Activity activity) {
    }
}
