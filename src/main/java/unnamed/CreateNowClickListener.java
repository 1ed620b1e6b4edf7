/*
 * Click handler on MyVideoActivity that opens the photo chooser screen with an intent that carries
 * no extras. MyVideoActivity is not finished, so it stays on the back stack.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.valrerex.photo.video.editor.maker.MyVideoActivity;
import com.valrerex.photo.video.editor.maker.choosephoto.ChoosePhotoActivity;

public class CreateNowClickListener implements View.OnClickListener {

    private final MyVideoActivity activity;

    public CreateNowClickListener(MyVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, ChoosePhotoActivity.class));
    }
}
