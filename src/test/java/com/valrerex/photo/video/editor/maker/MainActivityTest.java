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
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.valrerex.photo.video.editor.maker.choosephoto.ChoosePhotoActivity;

import com.valrerex.photo.video.editor.maker.system.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.MessageBus;
import unnamed.MessageEvent;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launch() throws Exception {
        MyApplication application = (MyApplication) RuntimeEnvironment.getApplication();
        Intent launcher = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        Class<? extends Activity> type = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, launcher).setup().get();
        StringBuilder screen = new StringBuilder();
        describe(activity.getWindow().getDecorView(), screen);
        System.out.println(screen);
        assertTrue(application.mainOpened);
        assertEquals(View.GONE, activity.findViewById(R.id.shimmerLayout).getVisibility());
    }

    private static final String STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";

    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String nextScreen(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void makeVideoOpensThePhotoPickerWhenStorageIsGranted() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        MainActivity activity = start();
        activity.findViewById(R.id.linearMakeVideo).performClick();
        assertEquals(ChoosePhotoActivity.class.getName(), nextScreen(activity));
    }

    @Test
    public void makeVideoAsksForStorageAndARefusalSaysSo() {
        MainActivity activity = start();
        activity.findViewById(R.id.linearMakeVideo).performClick();
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        activity.onRequestPermissionsResult(1, new String[] {STORAGE}, new int[] {-1});
        assertEquals("Permission not granted!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myCreationOpensTheListOnceStorageIsGranted() {
        MainActivity activity = start();
        activity.findViewById(R.id.linearMyCreation).performClick();
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
        activity.onRequestPermissionsResult(2, new String[] {STORAGE}, new int[] {0});
        assertEquals(MyVideoActivity.class.getName(), nextScreen(activity));
    }

    @Test
    public void moreAppsAndShareAppGoOutOnlyWhenAnAppCanTakeThem() {
        MainActivity activity = start();
        activity.findViewById(R.id.linearMoreApps).performClick();
        assertEquals("There is no app availalbe for this task", ShadowToast.getTextOfLatestToast());
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("text/plain"), new ResolveInfo());
        activity.findViewById(R.id.linearShareApp).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + activity.getPackageName()));
    }

    @Test
    public void rateUsOpensTheStorePageForFourStarsAndThanksForFewer() {
        MainActivity activity = start();
        Uri storePage = Uri.parse("market://details?id=" + activity.getPackageName());
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, storePage), new ResolveInfo());
        for (int stars = 4; stars >= 3; stars--) {
            activity.findViewById(R.id.linearRateUs).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(stars);
            dialog.findViewById(R.id.btnOk).performClick();
            assertFalse(dialog.isShowing());
        }
        assertEquals(storePage, shadowOf(activity).getNextStartedActivity().getData());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Thank you for your rating!", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.linearRateUs).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void backAsksBeforeLeavingTheApp() {
        MainActivity activity = start();
        activity.onBackPressed();
        activity.exitDialog.findViewById(R.id.btnCancel).performClick();
        assertFalse(activity.exitDialog.isShowing() || activity.isFinishing());
        activity.onBackPressed();
        activity.exitDialog.findViewById(R.id.btnConfirm).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void disableAdsReachesTheOpenScreens() {
        MainActivity main = start();
        DurationActivity duration = Robolectric.buildActivity(DurationActivity.class).setup().get();
        main.findViewById(R.id.layoutNativeAds).setVisibility(View.VISIBLE);
        MessageBus.getInstance().post(new MessageEvent("DISABLE_ADS"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, main.findViewById(R.id.layoutNativeAds).getVisibility());
        assertEquals(View.GONE, duration.findViewById(R.id.linearAds).getVisibility());
    }

    @Test
    public void fromTheSplashTheMissingInterstitialBlocksNothing() {
        Intent intent = new Intent().putExtra(MainActivity.EXTRA_IS_FROM_SPLASH, true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(activity.isFinishing());
    }

    private static void describe(View view, StringBuilder screen) {
        if (view instanceof TextView && view.isShown()) {
            screen.append("[").append(((TextView) view).getText()).append("]\n");
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            describe(((ViewGroup) view).getChildAt(i), screen);
        }
    }
}
