/*
 * Click handler that closes the save dialog in CreateVideoActivity and does nothing else.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.valrerex.photo.video.editor.maker.CreateVideoActivity;

public class SaveDialogCancelListener implements View.OnClickListener {

    private final Dialog dialog;

    public SaveDialogCancelListener(CreateVideoActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
