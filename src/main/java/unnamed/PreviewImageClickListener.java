/*
 * Click handler on PreviewVideoActivity that plays the given video file in the screen's videoView.
 * Setting the path on each click reopens the file. The view with id videoView must be a
 * UniversalVideoView, or the assignment throws ClassCastException.
 */
package unnamed;

import android.view.View;

import com.valrerex.photo.video.editor.maker.PreviewVideoActivity;
import com.valrerex.photo.video.editor.maker.R;
import com.valrerex.photo.video.editor.maker.videoplayer.UniversalVideoView;

public class PreviewImageClickListener implements View.OnClickListener {

    private final PreviewVideoActivity activity;
    private final String path;

    public PreviewImageClickListener(PreviewVideoActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onClick(View view) {
        UniversalVideoView videoView = activity.findViewById(R.id.videoView);
        videoView.setVideoPath(path);
        videoView.start();
    }
}
