/*
 * Passes messages to Android's Log at info or debug level. logMessage uses a fixed tag.
 */
package unnamed;

import android.util.Log;

public class LogHelper {

    public static void logInfo(String tag, String message) {
        Log.i(tag, message);
    }

    public static void logDebug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logMessage(String message) {
        Log.d("PhotoVideoMaker", message);
    }
}
