/*
 * Click handler that runs MyVideoActivity's back handling, just as the system back key would.
 */
package unnamed;

import android.view.View;

import com.valrerex.photo.video.editor.maker.MyVideoActivity;

public class MyVideoBackClickListener implements View.OnClickListener {

    private final MyVideoActivity activity;

    public MyVideoBackClickListener(MyVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
