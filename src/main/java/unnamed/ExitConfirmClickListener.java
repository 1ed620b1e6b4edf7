/*
 * Click handler that closes MainActivity's exit dialog and then finishes MainActivity together
 * with the activities below it that share its affinity.
 */
package unnamed;

import android.view.View;

import com.valrerex.photo.video.editor.maker.MainActivity;

public class ExitConfirmClickListener implements View.OnClickListener {

    private final MainActivity activity;

    public ExitConfirmClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.exitDialog.dismiss();
        activity.finishAffinity();
    }
}
