/*
 * Robolectric tests of the slideshow flow: choosing photos, the frames they become, picking the
 * seconds per photo and building the first video. The photo tests drive ChoosePhotoActivity with
 * made-up picker results, including an unreadable file, a cancel and a frames path that is a file
 * rather than a folder. The editor tests check the video's size and length, and the error toast
 * when FFmpeg fails.
 */
package com.valrerex.photo.video.editor.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.GridView;

import com.valrerex.photo.video.editor.maker.choosephoto.ChoosePhotoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import unnamed.FileHelper;

@RunWith(RobolectricTestRunner.class)
public class SlideshowTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void chosenPhotosBecomeFramesInOrderThenTheDurationScreenOpens() throws Exception {
        ChoosePhotoActivity activity = Robolectric.buildActivity(ChoosePhotoActivity.class).setup().get();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals("image/*", picker.getType());
        String wide = FileHelper.getTempFolder() + "/wide.jpg";
        String tall = FileHelper.getTempFolder() + "/tall.jpg";
        TestMedia.writeJpeg(wide, 300, 200);
        TestMedia.writeJpeg(tall, 200, 400);
        File damaged = new File(FileHelper.getTempFolder(), "damaged.jpg");
        // An empty file, which BitmapFactory cannot decode.
        damaged.createNewFile();
        ClipData photos = ClipData.newRawUri("photos", Uri.fromFile(new File(wide)));
        // Picker order is wide, damaged, tall; the damaged photo sits between the two good ones.
        photos.addItem(new ClipData.Item(Uri.fromFile(damaged)));
        photos.addItem(new ClipData.Item(Uri.fromFile(new File(tall))));
        Intent result = new Intent();
        result.setClipData(photos);
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, result);
        // The damaged photo wrote no frame and the counter did not advance, so wide became .0.jpg
        // and tall became .1.jpg.
        assertEquals(300, BitmapFactory.decodeFile(FileHelper.getFramesFolder() + "/.0.jpg").getWidth());
        assertEquals(400, BitmapFactory.decodeFile(FileHelper.getFramesFolder() + "/.1.jpg").getHeight());
        assertEquals(DurationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancellingThePickerReturnsToTheMainScreen() {
        ChoosePhotoActivity activity = Robolectric.buildActivity(ChoosePhotoActivity.class).setup().get();
        // A cancelled picker with no data leaves the URI list empty.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        // Nothing is started, and the activity only finishes.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFramesFolderThatCannotBeListedDoesNotStopThePicker() throws Exception {
        File frames = new File(FileHelper.getFramesFolder());
        frames.delete();
        // A plain file at the frames path makes prepareFolder's listing return null and writing a
        // frame inside it fail.
        frames.createNewFile();
        ChoosePhotoActivity activity = Robolectric.buildActivity(ChoosePhotoActivity.class).setup().get();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(frames)));
        // The failed frame is logged and the activity still finishes normally.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSecondsCellOpensTheEditorAndTheBackArrowCloses() {
        DurationActivity activity = Robolectric.buildActivity(DurationActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.listDuration);
        // The seconds grid has ten cells.
        assertEquals(10, grid.getAdapter().getCount());
        grid.getAdapter().getView(3, null, grid).performClick();
        // Cell index 3 sends a duration of "1.0" to the editor.
        assertEquals("1.0", shadowOf(activity).getNextStartedActivity().getStringExtra("duration_val"));
        activity.findViewById(R.id.imageBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void threePhotosMakeASquareVideoOfThreeSecondsThatPlays() throws Exception {
        CreateVideoActivity activity = TestMedia.editor(3, false);
        // The progress dialog is showing while the video is built in the background.
        assertTrue(activity.progressDialog.isShowing());
        TestMedia.waitFor(() -> !activity.progressDialog.isShowing());
        // A duration of 3000 is set once the build ends.
        assertEquals(3000, activity.duration);
        assertEquals("720,720", TestMedia.probe(activity.videoPath, "stream=width,height"));
        // The built video lasts about 3 s, within 0.2 s.
        assertEquals(3.0, TestMedia.seconds(activity.videoPath, "v"), 0.2);
        assertTrue(activity.videoView.isPlaying());
    }

    @Test
    public void aFailedCommandClosesTheDialogAndSaysSo() throws Exception {
        FileHelper.prepareFolder(FileHelper.getFramesFolder());
        // An empty frame file that FFmpeg cannot read, so building the video fails.
        new File(FileHelper.getFramesFolder() + "/.0.jpg").createNewFile();
        Intent intent = new Intent().putExtra("duration_val", "1.0");
        CreateVideoActivity activity = Robolectric.buildActivity(CreateVideoActivity.class, intent).setup().get();
        TestMedia.waitFor(() -> !activity.progressDialog.isShowing());
        // On failure the dialog closes, a toast reports it and the duration stays 0.
        assertEquals("Video processing failed", ShadowToast.getTextOfLatestToast());
        assertEquals(0, activity.duration);
    }
}
