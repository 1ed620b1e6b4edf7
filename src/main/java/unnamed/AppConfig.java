/*
 * Static settings: a concat list file name, and a video view height that init sets to the screen
 * width in pixels. The height is zero until init runs.
 */
package unnamed;

import android.app.Activity;

public class AppConfig {

    public static int videoViewHeight;
    public static String concatListName = "concat_list.txt";

    public static void init(Activity activity) {
        videoViewHeight = activity.getResources().getDisplayMetrics().widthPixels;
    }
}
