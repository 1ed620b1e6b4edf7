/*
 * Click handler for the save dialog's OK button. It cleans the name in activity.extraText, refuses
 * an empty one, and otherwise closes the dialog and starts the save under that name.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.valrerex.photo.video.editor.maker.CreateVideoActivity;

public class SaveDialogOkListener implements View.OnClickListener {

    private final CreateVideoActivity activity;
    private final Dialog dialog;

    public SaveDialogOkListener(CreateVideoActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Trimming and swapping '/' for '_' keep the name one path segment inside
        // "<output>/<name>.mp4": " a/b " becomes "a_b".
        String name = activity.extraText.trim().replace('/', '_');
        if (name.isEmpty()) {
            Toast.makeText(activity, "Please enter a video name", Toast.LENGTH_SHORT).show();
            // Returning before dismiss keeps the dialog open so the user can type a name.
            return;
        }
        dialog.dismiss();
        CreateVideoActivity.callSaveVideo(activity, name);
    }
}
