/*
 * Adds item click handling to a RecyclerView by setting a click listener on each child view as it
 * is attached. A click goes to the listener set through setOnItemClickListener, along with the
 * child's adapter position. Clicks made before a listener is set are dropped.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemClickSupport {

    private OnItemClickListener listener;

    /**
     * The attach listener holds a reference to this object, so the RecyclerView keeps it alive
     * after addTo returns.
     */
    private ItemClickSupport(RecyclerView recyclerView) {
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(child -> {
                    if (listener != null) {
                        // getChildAdapterPosition can return RecyclerView.NO_POSITION while the
                        // adapter is changing, and that value is passed on to the listener as it
                        // is.
                        listener.onItemClicked(recyclerView, recyclerView.getChildAdapterPosition(child), child);
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    public static ItemClickSupport addTo(RecyclerView recyclerView) {
        return new ItemClickSupport(recyclerView);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View view);
    }
}
