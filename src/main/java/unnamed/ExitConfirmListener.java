/*
 * Dialog button handler that finishes CreateVideoActivity, which returns the user to the screen
 * below it.
 */
package unnamed;

import android.content.DialogInterface;

import com.valrerex.photo.video.editor.maker.CreateVideoActivity;

public class ExitConfirmListener implements DialogInterface.OnClickListener {

    private final CreateVideoActivity activity;

    public ExitConfirmListener(CreateVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
