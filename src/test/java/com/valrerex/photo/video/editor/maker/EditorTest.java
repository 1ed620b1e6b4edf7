/*
 * Robolectric tests of the video editor's music and theme features. One test runs the music picker
 * screen against a MediaStore row, others drive CreateVideoActivity instances from
 * TestMedia.editor. Two helpers support them: addMusic makes a sine track with the ffmpeg tool and
 * feeds it through the add-music flow, and tap selects an item in one of the editor's lists. The
 * music tests check that the merged video and audio both last about 3 s whatever the track length.
 * The save tests wait for the asynchronous save and then inspect the written file.
 */
package com.valrerex.photo.video.editor.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrerex.photo.video.editor.maker.music.MusicActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import unnamed.FileHelper;
import unnamed.MusicItem;
import unnamed.MusicStore;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    /**
     * Opens a tab, then clicks the list item at the given adapter position.
     */
    private static void tap(CreateVideoActivity activity, int tab, RecyclerView list, int position) {
        activity.findViewById(tab).performClick();
        // Running the queued main-looper work lets the list lay out; until then
        // findViewHolderForAdapterPosition returns null and the click would throw.
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static void addMusic(CreateVideoActivity activity, int seconds) throws Exception {
        // The file name carries the length, so the 1 s and 5 s tracks get separate files.
        String track = FileHelper.getTempFolder() + "/../track" + seconds + ".mp3";
        // ffmpeg's lavfi sine source writes a tone lasting the given number of seconds.
        TestMedia.ffmpeg("ffmpeg", "-y", "-f", "lavfi", "-i", "sine=duration=" + seconds, track);
        activity.findViewById(R.id.rlAddMusic).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(MusicActivity.class.getName(), picker.getComponent().getClassName());
        // The chosen track is placed in MusicStore before the result is delivered, standing in for
        // a pick on the music screen; its duration text is the seconds followed by "000", e.g.
        // "5000" for 5.
        MusicStore.getInstance().setSelectedMusic(new MusicItem("7", "Song", "Artist", seconds + "000", track));
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent());
        // Merging runs in the background, so the test waits for the progress dialog to close
        // before checking the outcome.
        TestMedia.waitFor(() -> !activity.progressDialog.isShowing());
        assertEquals("Song", activity.songNameView.getText().toString());
        assertEquals(activity.musicVideoPath, shadowOf(activity.videoView).getVideoPath());
        // Both streams of the merged video must last about 3 s, within 0.1 s, whether the track
        // given was shorter or longer.
        assertEquals(3.0, TestMedia.seconds(activity.musicVideoPath, "v"), 0.1);
        assertEquals(3.0, TestMedia.seconds(activity.musicVideoPath, "a"), 0.1);
    }

    @Test
    public void musicScreenListsTheDeviceMusicAndReturnsTheTappedTrack() {
        ContentValues song = new ContentValues();
        song.put("title", "Song");
        song.put("_display_name", "song.mp3");
        song.put("is_music", 1);
        // Adds one MediaStore audio row marked as music, so the music screen has exactly this song
        // to list.
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, song);
        MusicActivity activity = Robolectric.buildActivity(MusicActivity.class).setup().get();
        ListView list = activity.getListView();
        // The list item's text starts with the title and a newline.
        assertTrue(list.getAdapter().getItem(0).toString().startsWith("Song\n"));
        // Clicking row 0 should store the song, set RESULT_OK and finish the screen.
        list.performItemClick(null, 0, 0);
        assertEquals("Song", MusicStore.getInstance().getSelectedMusic().getTitle());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aShortTrackIsLoopedToCoverTheVideo() throws Exception {
        CreateVideoActivity activity = TestMedia.editor(3, true);
        addMusic(activity, 1);
        // With the 1 s track, isMergeDone ends true.
        assertTrue(activity.isMergeDone);
    }

    @Test
    public void aLongTrackIsCutToTheVideoAndDeleteReturnsToTheSilentSlideshow() throws Exception {
        CreateVideoActivity activity = TestMedia.editor(3, true);
        addMusic(activity, 5);
        // With the 5 s track, isMergeDone ends false.
        assertFalse(activity.isMergeDone);
        activity.findViewById(R.id.btnDeleteMusic).performClick();
        assertFalse(activity.hasMusic);
        assertEquals("", activity.artistNameView.getText().toString());
        // Deleting the music clears the song fields and puts the silent video back in the player.
        assertEquals(activity.videoPath, shadowOf(activity.videoView).getVideoPath());
    }

    @Test
    public void aFrameIsDrawnIntoTheSavedVideoAndNoneTurnsItOff() throws Exception {
        CreateVideoActivity activity = TestMedia.editor(1, true);
        // Theme position 3 turns a frame on, which shows the border overlay.
        tap(activity, R.id.linearTheme, activity.themeRecycler, 3);
        assertEquals(View.VISIBLE, activity.borderImage.getVisibility());
        CreateVideoActivity.callSaveVideo(activity, "framed");
        // peekNextStartedActivity leaves the intent queued, so polling it does not consume the
        // preview launch that marks the end of the save.
        TestMedia.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The saved file, at the path SaveVideoTask stored in outputPath, must be 720x720.
        assertEquals("720,720", TestMedia.probe(activity.outputPath, "stream=width,height"));
        // Theme position 0 turns frame mode off and hides the overlay.
        tap(activity, R.id.linearTheme, activity.themeRecycler, 0);
        assertFalse(activity.isFrameMode);
        assertEquals(View.GONE, activity.borderImage.getVisibility());
    }

    @Test
    public void anEffectIsCarriedIntoTheSavedVideoAndNoneClearsIt() throws Exception {
        CreateVideoActivity activity = TestMedia.editor(1, true);
        // Effect position 2 selects an effect, so the save goes through FFmpeg instead of a plain
        // copy.
        tap(activity, R.id.linearEffect, activity.effectRecycler, 2);
        CreateVideoActivity.callSaveVideo(activity, "tinted");
        TestMedia.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        File saved = new File(FileHelper.getOutputFolder(), "tinted.mp4");
        // A plain copy would be byte-identical to the source, so differing bytes show the effect
        // filter was applied.
        assertFalse(Arrays.equals(Files.readAllBytes(saved.toPath()), Files.readAllBytes(new File(activity.videoPath).toPath())));
        tap(activity, R.id.linearEffect, activity.effectRecycler, 0);
        // Effect position 0 clears the selected effect.
        assertNull(activity.selectedEffect);
    }
}
