/*
 * Lists the .mp4 files in the output folder, newest first, and hands the list to the activity's
 * handler as message 0. The work runs on whichever thread calls run, and the handler delivers the
 * list on its own thread.
 */
package unnamed;

import com.valrerex.photo.video.editor.maker.MyVideoActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class LoadVideosTask implements Runnable {

    private final MyVideoActivity activity;

    public LoadVideosTask(MyVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        File[] files = new File(FileHelper.getOutputFolder()).listFiles((folder, name) -> name.endsWith(".mp4"));
        // listFiles gives null when the folder cannot be listed; an empty array still sends a
        // message, so the activity always gets a list.
        if (files == null) {
            files = new File[0];
        }
        // Second is compared to first, so larger (newer) modification times sort first.
        Arrays.sort(files, (first, second) -> Long.compare(second.lastModified(), first.lastModified()));
        ArrayList<VideoItem> videos = new ArrayList<>();
        for (File file : files) {
            videos.add(new VideoItem(file.getPath()));
        }
        activity.handler.obtainMessage(0, videos).sendToTarget();
    }
}
