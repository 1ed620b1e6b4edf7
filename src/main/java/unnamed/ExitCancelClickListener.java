/*
 * Click handler that closes MainActivity's exit dialog and leaves the app running.
 */
package unnamed;

import android.view.View;

import com.valrerex.photo.video.editor.maker.MainActivity;

public class ExitCancelClickListener implements View.OnClickListener {

    private final MainActivity activity;

    public ExitCancelClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.exitDialog.dismiss();
    }
}
