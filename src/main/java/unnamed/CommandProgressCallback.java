/*
 * Shows FFmpeg progress in the editor's progress dialog as the number of whole seconds processed
 * so far.
 */
package unnamed;

import android.app.ProgressDialog;

import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;
import com.valrerex.photo.video.editor.maker.CreateVideoActivity;
import com.valrerex.photo.video.editor.maker.R;

public class CommandProgressCallback implements StatisticsCallback {

    private final CreateVideoActivity activity;
    public CommandProgressCallback(CreateVideoActivity activity, int reqIndex) {
        this.activity = activity;
    }

    @Override
    public void apply(Statistics statistics) {
        // Statistics callbacks can arrive off the main thread, so the dialog update is posted to
        // the UI thread; the division is integer, so a time of 2500 shows as 2 s.
        activity.runOnUiThread(() -> ((ProgressDialog) activity.progressDialog).setMessage(
                activity.getString(R.string.generating_video) + " " + statistics.getTime() / 1000 + " s"));
    }
}
