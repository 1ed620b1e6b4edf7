/*
 * Robolectric tests of saving from the editor and of the preview screen. preview() opens
 * PreviewVideoActivity on a fixed path, given through the "extra.video.entity" extra; no file
 * exists there, and these tests check only paths, intents and player state. The save test uses a
 * real editor from TestMedia.editor and checks the written file and the media scan.
 */
package com.valrerex.photo.video.editor.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import unnamed.FileHelper;

@RunWith(RobolectricTestRunner.class)
public class SaveAndPreviewTest {

    /**
     * A path that is only passed around, never read.
     */
    private static final String VIDEO = "/videos/holiday.mp4";

    private static PreviewVideoActivity preview() {
        Intent intent = new Intent().putExtra("extra.video.entity", VIDEO);
        return Robolectric.buildActivity(PreviewVideoActivity.class, intent).setup().get();
    }

    @Test
    public void saveRefusesAnEmptyNameThenWritesTheNamedVideoAndOpensItsPreview() throws Exception {
        CreateVideoActivity activity = TestMedia.editor(2, true);
        activity.findViewById(R.id.imageDone).performClick();
        // Cancel on the name dialog must close it without saving.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        activity.findViewById(R.id.imageDone).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // OK with the name field left empty.
        dialog.findViewById(R.id.btnOk).performClick();
        assertEquals("Please enter a video name", ShadowToast.getTextOfLatestToast());
        // The empty name is refused and the dialog stays open for another try.
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.editTextName)).setText("holiday");
        dialog.findViewById(R.id.btnOk).performClick();
        // The save ends by starting the preview, so the test polls for that launch without
        // consuming it.
        TestMedia.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        String saved = FileHelper.getOutputFolder() + "/holiday.mp4";
        // The preview receives the path of the saved file.
        assertEquals(saved, shadowOf(activity).getNextStartedActivity().getStringExtra("extra.video.entity"));
        // The saved video keeps the editor's length of about 2 s.
        assertEquals(2.0, TestMedia.seconds(saved, "v"), 0.1);
        // The saved file is handed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved));
    }

    @Test
    public void backOnTheEditorAsksBeforeLeaving() throws Exception {
        CreateVideoActivity activity = TestMedia.editor(1, true);
        // Negative is pressed first and positive second; the check at the top of the second pass
        // confirms that Cancel did not finish the activity.
        for (int button : new int[] {DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            assertFalse(activity.isFinishing());
            activity.onBackPressed();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Are you sure you want to exit?", shadowOf(dialog).getMessage().toString());
            dialog.getButton(button).performClick();
            // Idling runs any work the button click posted before the next check.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void previewShowsThePathAndThePlayIconOrThePicturePlaysTheVideo() {
        PreviewVideoActivity activity = preview();
        // The path label shows the video path after "Saved to ".
        assertEquals("Saved to " + VIDEO, ((TextView) activity.findViewById(R.id.tvPath)).getText().toString());
        VideoView video = activity.findViewById(R.id.videoView);
        activity.findViewById(R.id.ivPlayPreView).performClick();
        // The play icon toggles playback: the first tap starts it and the second pauses it.
        assertTrue(video.isPlaying());
        activity.findViewById(R.id.ivPlayPreView).performClick();
        assertFalse(video.isPlaying());
        activity.findViewById(R.id.imageView).performClick();
        // Tapping the picture plays the video from the given path.
        assertTrue(video.isPlaying() && VIDEO.equals(shadowOf(video).getVideoPath()));
    }

    @Test
    public void shareSendsTheVideoToTheInstalledAppElseOpensItsStorePage() throws Exception {
        PreviewVideoActivity activity = preview();
        activity.findViewById(R.id.btnShareWhatsApp).performClick();
        // With the target app not installed, the button opens that app's store page instead.
        assertEquals("market://details?id=com.whatsapp", shadowOf(activity).getNextStartedActivity().getDataString());
        ComponentName whatsApp = new ComponentName("com.whatsapp", "com.whatsapp.ShareActivity");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(whatsApp);
        // Registering an activity that accepts video/mp4 sends lets the share intent resolve to
        // it.
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(whatsApp, new IntentFilter(Intent.ACTION_SEND, "video/mp4"));
        activity.findViewById(R.id.btnShareWhatsApp).performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp.ShareActivity", sent.getComponent().getClassName());
        // The video is attached as a file URI built from the path.
        assertEquals("file://" + VIDEO, sent.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        activity.findViewById(R.id.btnShareMore).performClick();
        // The more-share button opens the system chooser.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void homeReturnsToTheMainScreenAndBackCloses() {
        PreviewVideoActivity activity = preview();
        activity.findViewById(R.id.imageHome).performClick();
        // Home opens the main screen and closes the preview.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // A fresh preview, since the first one is already finishing.
        activity = preview();
        activity.findViewById(R.id.imageBack).performClick();
        assertTrue(activity.isFinishing());
    }
}
