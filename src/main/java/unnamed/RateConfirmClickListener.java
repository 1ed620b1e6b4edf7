/*
 * Handles the rating dialog's submit button. It closes the dialog, thanks users who rate below
 * four and sends ratings of four or more to this app's store details page.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RatingBar;
import android.widget.Toast;

import com.valrerex.photo.video.editor.maker.MainActivity;

public class RateConfirmClickListener implements View.OnClickListener {

    private final MainActivity activity;
    private final RatingBar ratingBar;
    private final Dialog dialog;

    public RateConfirmClickListener(MainActivity activity, RatingBar ratingBar, Dialog dialog) {
        this.activity = activity;
        this.ratingBar = ratingBar;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // The rating is a float, so 3.5 shows the thanks toast and stops, while 4.0 goes on to the
        // store.
        if (ratingBar.getRating() < 4) {
            Toast.makeText(activity, "Thank you for your rating!", Toast.LENGTH_SHORT).show();
            return;
        }
        // The store page is found by this app's own package name.
        Intent storePage = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        // The store page opens only when some app can handle the intent. Otherwise nothing more
        // happens.
        if (activity.canHandleIntent(storePage)) {
            activity.startActivity(storePage);
        }
    }
}
