/*
 * Passes a tap on the saved video list to MyVideoActivity, which opens the preview for the tapped
 * position.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valrerex.photo.video.editor.maker.MyVideoActivity;

public class VideoItemClickListener implements ItemClickSupport.OnItemClickListener {

    private final MyVideoActivity activity;

    public VideoItemClickListener(MyVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View view) {
        MyVideoActivity.openPreviewAt(activity, position);
    }
}
