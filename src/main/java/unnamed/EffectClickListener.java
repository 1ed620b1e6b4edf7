/*
 * Turns a tapped effect thumbnail into an FFmpeg hue filter string for CreateVideoActivity.
 */
package unnamed;

import com.valrerex.photo.video.editor.maker.CreateVideoActivity;

public class EffectClickListener implements ThumbnailAdapter.OnItemClickListener {

    private final CreateVideoActivity activity;

    public EffectClickListener(CreateVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        // Position 0 clears the effect. Other positions shift the hue by 8 degrees per step, so
        // position 3 gives hue=h=24.
        CreateVideoActivity.setSelectedEffect(activity, position == 0 ? null : "hue=h=" + position * 8);
    }
}
