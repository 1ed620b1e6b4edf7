// Stand-in for an ad SDK's lifecycle helper: resume, destroy and pause hold nothing.
package unnamed;

import android.app.Activity;

public class AdLifecycleHelper {

    public void resume(Activity activity) {
    }

    public void destroy(Activity activity) {
    }

    public void pause(Activity activity) {
    }
}
