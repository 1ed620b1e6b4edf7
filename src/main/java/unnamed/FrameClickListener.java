/*
 * Applies or removes a decorative frame picked from a thumbnail list in CreateVideoActivity.
 * Picking a frame writes its drawable as a PNG to borderImagePath, records that path and turns
 * frame mode on, then shows the frame over the preview. Position 0 turns frame mode off and hides
 * the frame.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.valrerex.photo.video.editor.maker.CreateVideoActivity;

import java.io.FileOutputStream;
import java.io.IOException;

public class FrameClickListener implements ThumbnailAdapter.OnItemClickListener {

    private final CreateVideoActivity activity;

    public FrameClickListener(CreateVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        if (position == 0) {
            CreateVideoActivity.setFrameMode(activity, false);
            activity.borderImage.setVisibility(View.GONE);
            return;
        }
        // frameIds must use the same positions as the thumbnails, including entry 0.
        int frameId = activity.frameIds[position];
        // If writing the file fails, the method returns before frame mode is turned on, so the
        // earlier frame state stays as it was.
        try (FileOutputStream output = new FileOutputStream(activity.borderImagePath)) {
            BitmapFactory.decodeResource(activity.getResources(), frameId).compress(Bitmap.CompressFormat.PNG, 100, output);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        CreateVideoActivity.setFrameCurrentPath(activity, activity.borderImagePath);
        CreateVideoActivity.setFrameMode(activity, true);
        activity.borderImage.setImageResource(frameId);
        activity.borderImage.setVisibility(View.VISIBLE);
    }
}
