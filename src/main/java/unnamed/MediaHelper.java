/*
 * Asks the media scanner to index one file as MP4 video so that other apps can find it. No
 * completion callback is passed.
 */
package unnamed;

import android.content.Context;
import android.media.MediaScannerConnection;

public class MediaHelper {

    public static void addVideo(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[] {path}, new String[] {"video/mp4"}, null);
    }
}
