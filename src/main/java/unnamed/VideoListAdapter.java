/*
 * RecyclerView adapter that shows one row per saved video: a square thumbnail loaded by Glide,
 * followed by the file name. Rows are built in code, so binding finds the image and the text by
 * child index.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity activity;
    private final ArrayList<VideoItem> videos;

    public VideoListAdapter(Activity activity, ArrayList<VideoItem> videos) {
        this.activity = activity;
        this.videos = videos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Row height and thumbnail side of 96 dp converted to pixels, so a density of 2.0 gives
        // 192.
        int size = (int) (96 * activity.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(activity);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        // The child order matters: index 0 is the image and index 1 is the name, which is how
        // onBindViewHolder reads them.
        row.addView(new ImageView(activity), size, size);
        row.addView(new TextView(activity));
        // ViewHolder is abstract, which is why an empty anonymous subclass is used here.
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        File video = new File(videos.get(position).getPath());
        LinearLayout row = (LinearLayout) holder.itemView;
        ImageView thumbnail = (ImageView) row.getChildAt(0);
        ((TextView) row.getChildAt(1)).setText(video.getName());
        // Glide draws a frame from the video file as the thumbnail and center-crops it to fill the
        // square.
        ImageLoader.with(thumbnail).load(video).defaultOptions().into(thumbnail);
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }
}
