/*
 * Completion callback for an FFmpeg run started by CreateVideoActivity. It routes a successful
 * result to the next step by request code. It always dismisses the progress dialog first, then on
 * a non-zero return code shows a toast and stops.
 */
package unnamed;

import android.widget.Toast;

import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.valrerex.photo.video.editor.maker.CreateVideoActivity;

public class CommandResultCallback implements ExecuteCallback {

    private final CreateVideoActivity activity;
    private final int reqIndex;

    public CommandResultCallback(CreateVideoActivity activity, int reqIndex) {
        this.activity = activity;
        this.reqIndex = reqIndex;
    }

    @Override
    public void apply(long executionId, int returnCode) {
        activity.dismissProgressDialog();
        // Zero means success. Any other return code ends here, and no follow-up step runs.
        if (returnCode != 0) {
            Toast.makeText(activity, "Video processing failed", Toast.LENGTH_SHORT).show();
            return;
        }
        // Request codes: 111 reads the rendered video's duration and plays it; 112 marks that
        // music was added and plays the music version; 110 marks the merge done and calls
        // generateVideo with the merge file; 113 opens the preview of the output. Any other code
        // does nothing.
        switch (reqIndex) {
            case 111:
                String videoPath = CreateVideoActivity.getVideoPath(activity);
                CreateVideoActivity.setDuration(activity, activity.getVideoDuration(videoPath));
                CreateVideoActivity.callPlayVideo(activity, videoPath);
                break;
            case 112:
                CreateVideoActivity.setHasMusic(activity, true);
                CreateVideoActivity.callPlayVideo(activity, CreateVideoActivity.getMusicVideoPath(activity));
                break;
            case 110:
                CreateVideoActivity.setMergeDone(activity, true);
                activity.generateVideo(CreateVideoActivity.getVideoPath(activity),
                        CreateVideoActivity.getMergeFilePath(activity));
                break;
            case 113:
                CreateVideoActivity.callLaunchPreview(activity, CreateVideoActivity.getOutputPath(activity));
                break;
            default:
        }
    }
}
