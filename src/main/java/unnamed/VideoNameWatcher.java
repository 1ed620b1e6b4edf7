/*
 * Keeps CreateVideoActivity's extraText equal to the edit field's text after every change. The
 * before and during callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.valrerex.photo.video.editor.maker.CreateVideoActivity;

public class VideoNameWatcher implements TextWatcher {

    private final CreateVideoActivity activity;

    public VideoNameWatcher(CreateVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        // Copies the whole text each time, so an empty field sets extraText to an empty string.
        activity.extraText = text.toString();
    }
}
