/*
 * Click handler that closes the rating dialog and does nothing with the rating.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.valrerex.photo.video.editor.maker.MainActivity;

public class RateCancelClickListener implements View.OnClickListener {

    private final Dialog dialog;

    public RateCancelClickListener(MainActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
