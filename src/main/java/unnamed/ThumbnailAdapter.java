/*
 * Shows a list of drawable thumbnails with at most one highlighted by background colour. Binding
 * colours each item by comparing its position with selectedPosition. A click stores the clicked
 * position, rebinds every item so the old highlight clears, and then tells the listener.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public class ThumbnailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final int[] drawableIds;
    private final OnItemClickListener listener;
    private final int selectedColor;
    private final int defaultColor;
    /**
     * -1 means no item is selected; selectFirst starts it at 0 instead.
     */
    private int selectedPosition;

    public ThumbnailAdapter(Context context, int[] drawableIds, OnItemClickListener listener, int selectedColor,
                            int defaultColor, boolean reserved, boolean selectFirst) {
        this.context = context;
        this.drawableIds = drawableIds;
        this.listener = listener;
        this.selectedColor = selectedColor;
        this.defaultColor = defaultColor;
        this.selectedPosition = selectFirst ? 0 : -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 64 dp in pixels: at density 2.0 the thumbnail is 128 px square with 16 px padding on
        // each side.
        int size = (int) (64 * context.getResources().getDisplayMetrics().density);
        ImageView thumbnail = new ImageView(context);
        thumbnail.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        thumbnail.setPadding(size / 8, size / 8, size / 8, size / 8);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the ImageView.
        return new RecyclerView.ViewHolder(thumbnail) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageView thumbnail = (ImageView) holder.itemView;
        thumbnail.setImageResource(drawableIds[position]);
        thumbnail.setBackgroundColor(position == selectedPosition ? selectedColor : defaultColor);
        thumbnail.setOnClickListener(view -> {
            // The position is read at click time rather than captured at bind time, because the
            // holder may since have been rebound to another item.
            selectedPosition = holder.getAdapterPosition();
            // A full refresh rebinds every visible item, which clears the previous highlight as
            // well as drawing the new one.
            notifyDataSetChanged();
            listener.onItemClick(selectedPosition);
        });
    }

    @Override
    public int getItemCount() {
        return drawableIds.length;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
