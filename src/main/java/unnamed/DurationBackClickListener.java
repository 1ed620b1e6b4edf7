/*
 * Click handler that runs DurationActivity's back handling, just as the system back key would.
 */
package unnamed;

import android.view.View;

import com.valrerex.photo.video.editor.maker.DurationActivity;

public class DurationBackClickListener implements View.OnClickListener {

    private final DurationActivity activity;

    public DurationBackClickListener(DurationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
