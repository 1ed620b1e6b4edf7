/*
 * Builds a progress dialog with the given message that the back key cannot cancel. The caller must
 * show it and dismiss it.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;

public class DialogHelper {

    public static ProgressDialog createProgressDialog(Activity activity, String message) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        return dialog;
    }
}
