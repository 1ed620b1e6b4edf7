/*
 * List adapter for the duration choices in DurationActivity. Each cell shows a value followed by "
 * s". Tapping a cell opens CreateVideoActivity and passes the raw string, without the suffix, in
 * the duration_val extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrerex.photo.video.editor.maker.CreateVideoActivity;
import com.valrerex.photo.video.editor.maker.DurationActivity;

public class DurationAdapter extends BaseAdapter {

    private final DurationActivity activity;
    private final String[] durations;

    public DurationAdapter(DurationActivity activity, String[] durations) {
        this.activity = activity;
        this.durations = durations;
    }

    @Override
    public int getCount() {
        return durations.length;
    }

    @Override
    public Object getItem(int position) {
        return durations[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled cell when one is given. The cast expects every recycled view to be a
        // TextView made by this method.
        TextView cell = convertView == null ? new TextView(activity) : (TextView) convertView;
        cell.setText(durations[position] + " s");
        // The listener is set again on every bind, so a reused cell launches with the value for
        // its current position. For example, position 2 of {"2","3","5"} sends "5".
        cell.setOnClickListener(view -> activity.startActivity(new Intent(activity, CreateVideoActivity.class)
                .putExtra("duration_val", durations[position])));
        return cell;
    }
}
