/*
 * Dialog button handler that does nothing except dismiss the dialog it was pressed in.
 */
package unnamed;

import android.content.DialogInterface;

import com.valrerex.photo.video.editor.maker.CreateVideoActivity;

public class ExitCancelListener implements DialogInterface.OnClickListener {

    public ExitCancelListener(CreateVideoActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
