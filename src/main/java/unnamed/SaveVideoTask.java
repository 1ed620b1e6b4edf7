/*
 * Saves the editor's current video as <name>.mp4 in the output folder. The source is the
 * music-merged video when music was added, else the silent one. With an effect selected, FFmpeg
 * filters the source into the output asynchronously and completion goes to a
 * CommandResultCallback. Without one, the file is copied and the preview opened on the UI thread.
 */
package unnamed;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.valrerex.photo.video.editor.maker.CreateVideoActivity;

public class SaveVideoTask implements Runnable {

    private final CreateVideoActivity activity;
    private final String name;

    public SaveVideoTask(CreateVideoActivity activity, String name) {
        this.activity = activity;
        this.name = name;
    }

    @Override
    public void run() {
        String input = CreateVideoActivity.isMusicAdded(activity)
                ? CreateVideoActivity.getMusicVideoPath(activity) : CreateVideoActivity.getVideoPath(activity);
        String output = FileHelper.getOutputFolder() + "/" + name + ".mp4";
        String effect = CreateVideoActivity.getSelectedEffect(activity);
        if (effect != null) {
            // Stored on the activity before the asynchronous command starts, since this method
            // returns at once and the output path is not given to the callback directly.
            activity.outputPath = output;
            // -y overwrites an earlier video of the same name; the filter applies only to video,
            // while -c:a copy passes the audio through unencoded.
            FFmpeg.executeAsync(new String[] {"-y", "-i", input, "-vf", effect, "-c:a", "copy", output},
                    new CommandResultCallback(activity, 113));
            return;
        }
        FileCopier.copy(input, output);
        // Dialog and activity calls must run on the main thread, and run() may be on a background
        // thread.
        activity.runOnUiThread(() -> {
            activity.dismissProgressDialog();
            CreateVideoActivity.callLaunchPreview(activity, output);
        });
    }
}
