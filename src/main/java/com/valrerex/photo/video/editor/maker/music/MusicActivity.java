/*
 * Lists the device's music tracks from the media store, sorted by title, and saves the tapped
 * track as the shared selection. onCreate fills musicList and a list of display rows in the same
 * cursor order, so one list position indexes both. onListItemClick copies the item at that
 * position into MusicStore, returns RESULT_OK to the caller and closes.
 */
package com.valrerex.photo.video.editor.maker.music;

import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import unnamed.MusicItem;
import unnamed.MusicStore;

public class MusicActivity extends ListActivity {

    /**
     * Has one entry for each row shown, in the same order as the adapter's rows.
     */
    public ArrayList<MusicItem> musicList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This column order sets the cursor indexes read below: 0 id, 1 title, 2 artist, 3
        // duration, 4 file path.
        String[] columns = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.DATA};
        ArrayList<String> rows = new ArrayList<>();
        // Only rows whose IS_MUSIC flag is non-zero are kept, and try-with-resources closes the
        // cursor. A null cursor, which the loop test allows, leaves both lists empty.
        try (Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns,
                MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.TITLE)) {
            while (cursor != null && cursor.moveToNext()) {
                musicList.add(new MusicItem(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4)));
                // Each row shows the title on one line and the artist on the next.
                rows.add(cursor.getString(1) + "\n" + cursor.getString(2));
            }
        }
        setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }

    @Override
    public void onListItemClick(ListView listView, View view, int position, long id) {
        MusicStore.getInstance().setSelectedMusic(musicList.get(position));
        setResult(RESULT_OK, new Intent());
        finish();
    }
}
