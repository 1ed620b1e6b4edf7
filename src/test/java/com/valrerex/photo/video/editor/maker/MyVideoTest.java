/*
 * Robolectric tests of the saved-videos screen. open() builds MyVideoActivity and waits until its
 * list has been loaded in the background. The tests cover ordering and filtering of the listing,
 * tapping an entry, the empty state and an output path that is a file rather than a folder.
 */
package com.valrerex.photo.video.editor.maker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.valrerex.photo.video.editor.maker.choosephoto.ChoosePhotoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import unnamed.FileHelper;

@RunWith(RobolectricTestRunner.class)
public class MyVideoTest {

    private static MyVideoActivity open() throws Exception {
        MyVideoActivity activity = Robolectric.buildActivity(MyVideoActivity.class).setup().get();
        // The list is filled asynchronously, so the test waits until videoList is set.
        TestMedia.waitFor(() -> activity.videoList != null);
        return activity;
    }

    @Test
    public void savedVideosAreListedNewestFirstAndATapOpensThatPreview() throws Exception {
        File older = new File(FileHelper.getOutputFolder(), "older.mp4");
        older.createNewFile();
        // An old timestamp, so newer.mp4, created just after, sorts first.
        older.setLastModified(1000000000000L);
        new File(FileHelper.getOutputFolder(), "newer.mp4").createNewFile();
        // Not an .mp4, so the listing filter leaves it out and only two items remain.
        new File(FileHelper.getOutputFolder(), ".mergefile.mp3").createNewFile();
        MyVideoActivity activity = open();
        assertEquals(2, activity.recyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.layoutCreateNow).getVisibility());
        // Running queued main-looper work lays out the rows so getChildAt finds them.
        shadowOf(Looper.getMainLooper()).idle();
        // Child 1 is the second row, which with newest-first order is older.mp4.
        activity.recyclerView.getChildAt(1).performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(older.getPath(), preview.getStringExtra("extra.video.entity"));
    }

    @Test
    public void withNoVideoCreateNowOpensThePhotoPicker() throws Exception {
        MyVideoActivity activity = open();
        View createNow = activity.findViewById(R.id.layoutCreateNow);
        // With no videos the Create Now layout is shown.
        assertEquals(View.VISIBLE, createNow.getVisibility());
        createNow.performClick();
        assertEquals(ChoosePhotoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anOutputFolderThatCannotBeListedShowsCreateNow() throws Exception {
        File folder = new File(FileHelper.getOutputFolder());
        // Replacing the folder with a plain file makes listFiles return null, which the loader
        // turns into an empty list.
        folder.delete();
        folder.createNewFile();
        assertEquals(View.VISIBLE, open().findViewById(R.id.layoutCreateNow).getVisibility());
    }
}
