/*
 * Robolectric tests of the home screen's buttons, permission prompts, rating dialog and exit
 * dialog. A fresh MainActivity is built for each test, and nextScreen reads the class of the next
 * activity it started. The launch test walks the launcher activity's views and prints every
 * visible text, which also serves as a readable dump of the first screen.
 */
package com.valrerex.photo.video.editor.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.valrerex.photo.video.editor.maker.choosephoto.ChoosePhotoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Permission name used both to grant and to answer requests.
     */
    private static final String STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";

    /**
     * JUnit makes a new instance per test method, so each test gets its own activity.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    private String nextScreen() {
        // getNextStartedActivity removes the intent it returns, so each call looks at the next
        // launch.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void launch() throws Exception {
        // The launcher intent is resolved from the manifest, not named, so the test follows
        // whatever activity the app declares as its entry.
        Intent launcher = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        Class<? extends Activity> type = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity launched = Robolectric.buildActivity(type, launcher).setup().get();
        StringBuilder screen = new StringBuilder();
        describe(launched.getWindow().getDecorView(), screen);
        System.out.println(screen);
        // The first visible text on the launcher screen must be the Make Video label.
        assertTrue(screen.toString().startsWith("[Make Video]"));
    }

    private static void describe(View view, StringBuilder screen) {
        // Only texts of shown views are written, in depth-first order, as "[text]" plus a newline.
        if (view instanceof TextView && view.isShown()) {
            screen.append("[").append(((TextView) view).getText()).append("]\n");
        }
        // The instanceof test in the loop condition makes a plain view have zero children to
        // visit.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            describe(((ViewGroup) view).getChildAt(i), screen);
        }
    }

    @Test
    public void makeVideoOpensThePhotoPickerWhenStorageIsGranted() {
        // With the permission already granted, the click goes straight to the photo picker.
        shadowOf(activity.getApplication()).grantPermissions(STORAGE);
        activity.findViewById(R.id.linearMakeVideo).performClick();
        assertEquals(ChoosePhotoActivity.class.getName(), nextScreen());
    }

    @Test
    public void makeVideoAsksForStorageAndARefusalSaysSo() {
        activity.findViewById(R.id.linearMakeVideo).performClick();
        // Make Video requests storage with request code 1.
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        // -1 is PackageManager.PERMISSION_DENIED.
        activity.onRequestPermissionsResult(1, new String[] {STORAGE}, new int[] {-1});
        assertEquals("Permission not granted!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myCreationOpensTheListOnceStorageIsGranted() {
        activity.findViewById(R.id.linearMyCreation).performClick();
        // My Creation requests storage with request code 2.
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
        // 0 is PackageManager.PERMISSION_GRANTED, so the answer continues to the list of videos.
        activity.onRequestPermissionsResult(2, new String[] {STORAGE}, new int[] {0});
        assertEquals(MyVideoActivity.class.getName(), nextScreen());
    }

    @Test
    public void moreAppsAndShareAppGoOutOnlyWhenAnAppCanTakeThem() {
        activity.findViewById(R.id.linearMoreApps).performClick();
        // No app is registered for More Apps, so only a toast appears.
        assertEquals("There is no app availalbe for this task", ShadowToast.getTextOfLatestToast());
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain");
        // Registering a handler for plain-text sends lets the share intent resolve and be started.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(share, new ResolveInfo());
        activity.findViewById(R.id.linearShareApp).performClick();
        // The shared text ends with the app's package name.
        assertTrue(shadowOf(activity).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT).endsWith(activity.getPackageName()));
    }

    @Test
    public void rateUsOpensTheStorePageForFourStarsAndThanksForFewer() {
        Uri storePage = Uri.parse("market://details?id=" + activity.getPackageName());
        // A handler for the store URI lets the rating flow open the store page.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, storePage), new ResolveInfo());
        // Rates with 4 stars and then 3, so each branch of the OK button runs once.
        for (int stars = 4; stars >= 3; stars--) {
            activity.findViewById(R.id.linearRateUs).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(stars);
            dialog.findViewById(R.id.btnOk).performClick();
        }
        // Only the 4-star pass opened a screen, with the store page as its data.
        assertEquals(storePage, shadowOf(activity).getNextStartedActivity().getData());
        // The 3-star pass started nothing and only thanked the user.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Thank you for your rating!", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.linearRateUs).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).performClick();
        // Cancel closes the rating dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void backAsksBeforeLeavingTheApp() {
        // Back opens the exit dialog instead of finishing.
        activity.onBackPressed();
        activity.exitDialog.findViewById(R.id.btnCancel).performClick();
        // Cancel must both close the dialog and leave the activity running.
        assertFalse(activity.exitDialog.isShowing() || activity.isFinishing());
        activity.onBackPressed();
        activity.exitDialog.findViewById(R.id.btnConfirm).performClick();
        assertTrue(activity.isFinishing());
    }
}
