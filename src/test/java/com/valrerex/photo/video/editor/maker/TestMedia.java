/*
 * Builds slideshow test fixtures and checks media output with the system ffmpeg tools. editor
 * writes JPEGs into the frames folder, registers a duration for the temporary slideshow video with
 * Robolectric's metadata retriever, then launches CreateVideoActivity and can wait for its
 * progress dialog to close through waitFor. ffmpeg runs a command and asserts it succeeded, and
 * probe and seconds build ffprobe queries on it.
 */
package com.valrerex.photo.video.editor.maker;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import unnamed.FileHelper;

public class TestMedia {

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 1200 times at 50 ms, about a minute, idling the main looper each pass so
        // posted callbacks can run.
        for (int i = 0; i < 1200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    public static void writeJpeg(String path, int width, int height) throws Exception {
        try (FileOutputStream output = new FileOutputStream(path)) {
            Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            photo.eraseColor(0xFFCC6633);
            photo.compress(Bitmap.CompressFormat.JPEG, 90, output);
        }
    }

    public static CreateVideoActivity editor(int photos, boolean waitForSlideshow) throws Exception {
        FileHelper.prepareFolder(FileHelper.getFramesFolder());
        for (int i = 0; i < photos; i++) {
            // Photo i is (640 - 200i) by (480 + 100i), so photo 0 is 640x480 and photo 1 is
            // 440x580.
            writeJpeg(FileHelper.getFramesFolder() + "/." + i + ".jpg", 640 - 200 * i, 480 + 100 * i);
        }
        Uri video = Uri.fromFile(new File(FileHelper.getTempFolder() + "/.slide_video_tmp.mp4"));
        // Key 9 is MediaMetadataRetriever.METADATA_KEY_DURATION, in milliseconds, so 3 photos give
        // "3000".
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(RuntimeEnvironment.getApplication(), video),
                9, photos + "000");
        Intent intent = new Intent().putExtra("duration_val", "1.0");
        CreateVideoActivity activity = Robolectric.buildActivity(CreateVideoActivity.class, intent).setup().get();
        if (waitForSlideshow) {
            waitFor(() -> !activity.progressDialog.isShowing());
        }
        return activity;
    }

    public static String ffmpeg(String... arguments) throws Exception {
        Process process = new ProcessBuilder(arguments).redirectErrorStream(true).start();
        // Stderr is merged in and read to the end before waitFor, and on a nonzero exit the output
        // becomes the assertion message.
        String output = new String(process.getInputStream().readAllBytes()).trim();
        assertTrue(output, process.waitFor() == 0);
        return output;
    }

    public static String probe(String path, String entries) throws Exception {
        // With csv=p=0, values print bare and comma-separated, so "stream=width,height" gives
        // "640,480".
        return ffmpeg("ffprobe", "-v", "error", "-show_entries", entries, "-of", "csv=p=0", path);
    }

    public static double seconds(String path, String stream) throws Exception {
        // stream is an ffprobe stream specifier such as "v:0", and the printed duration is parsed
        // as seconds.
        return Double.parseDouble(ffmpeg("ffprobe", "-v", "error", "-select_streams", stream, "-show_entries",
                "stream=duration", "-of", "csv=p=0", path));
    }
}
