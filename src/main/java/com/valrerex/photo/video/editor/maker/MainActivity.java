/*
 * Home screen of the app: it wires five menu buttons, loads a native ad into a placeholder and
 * prepares an exit dialog that back shows. Menu taps either start an activity directly or, on API
 * 23 and later, first check storage permission. When that permission is missing the tap ends
 * there, and navigation resumes in onRequestPermissionsResult under request code 1 or 2. Share and
 * store intents are checked with canHandleIntent before launch, so an unresolvable intent shows a
 * toast. Static accessors expose fields and hideShimmer to the separate listener classes, which
 * hold a reference to this activity.
 */
package com.valrerex.photo.video.editor.maker;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.ads.NativeAd;
import com.valrerex.photo.video.editor.maker.choosephoto.ChoosePhotoActivity;
import com.valrerex.photo.video.editor.maker.system.MyApplication;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdUnit;
import unnamed.AdUnitUtils;
import unnamed.AdsConfig;
import unnamed.AppStartup;
import unnamed.BaseActivity;
import unnamed.BaseDialog;
import unnamed.ExitCancelClickListener;
import unnamed.ExitConfirmClickListener;
import unnamed.MainNativeAdListener;
import unnamed.MainStartupTask;
import unnamed.MessageEvent;
import unnamed.NativeAdUtils;
import unnamed.RateCancelClickListener;
import unnamed.RateConfirmClickListener;
import unnamed.SplashAdListener;
import unnamed.SplashAdLoader;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    public AdUnit bannerAd;
    public AdUnit adLoader;
    /**
     * nativeAd holds the handle returned by loadNativeAds; it and the interstitial handle are
     * released in onDestroy.
     */
    public NativeAd nativeAd;

    /**
     * Assigned only in loadNativeAds, so calling hideShimmer before that would throw a
     * NullPointerException.
     */
    public RelativeLayout shimmerLayout;

    /**
     * Built once in onCreate and reused for every back press.
     */
    public Dialog exitDialog;
    /**
     * Intent extra key: only a launch carrying true under it starts the interstitial flow in
     * onCreate, and an absent extra reads as false.
     */
    public static String EXTRA_IS_FROM_SPLASH = "IS_FROM_SPLASH";

    /**
     * Tracked so onDestroy can dismiss it if still on screen; listener classes read and replace it
     * through getDialog and setDialog.
     */
    public BaseDialog dialog;

    public AdUnit interstitialAd;

    // Accessors used by the activity's listener classes.
    public static BaseDialog getDialog(MainActivity activity) {
        return activity.dialog;
    }

    /**
     * Returns the value just stored so a caller can assign and use it in one expression.
     */
    public static BaseDialog setDialog(MainActivity activity, BaseDialog dialog) {
        activity.dialog = dialog;
        return dialog;
    }

    public static AdUnit setAdLoader(MainActivity activity, AdUnit adLoader) {
        activity.adLoader = adLoader;
        return adLoader;
    }

    public static void hideShimmerOf(MainActivity activity) {
        activity.hideShimmer();
    }

    public void createExitDialog() {
        exitDialog = new Dialog(this);
        // requestWindowFeature must run before setContentView, or the platform throws, hence this
        // order.
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.setContentView(R.layout.dialog_exit_app);
        // The width stretches to the screen and the height follows the layout content.
        exitDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        RelativeLayout layoutNativeAds = exitDialog.findViewById(R.id.layoutNativeAds);
        // The ad slot inside the exit dialog starts hidden.
        layoutNativeAds.setVisibility(View.GONE);

        // Confirm and cancel behaviour lives in listener classes that receive this activity.
        exitDialog.findViewById(R.id.btnConfirm).setOnClickListener(new ExitConfirmClickListener(this));
        exitDialog.findViewById(R.id.btnCancel).setOnClickListener(new ExitCancelClickListener(this));
    }

    public final void hideShimmer() {
        shimmerLayout.setVisibility(View.GONE);
    }

    public final void bindMainButtons() {
        findViewById(R.id.linearMakeVideo).setOnClickListener(this);
        findViewById(R.id.linearMyCreation).setOnClickListener(this);
        findViewById(R.id.linearMoreApps).setOnClickListener(this);
        findViewById(R.id.linearRateUs).setOnClickListener(this);
        findViewById(R.id.linearShareApp).setOnClickListener(this);
    }

    public final void showRateDialog() {
        // A fresh dialog is built on each tap and is not kept in a field, so the listeners are
        // handed the dialog and rating bar directly.
        Dialog dialog = new Dialog(this);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_rate);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        RelativeLayout btnCancel = dialog.findViewById(R.id.btnCancel);
        RelativeLayout btnOk = dialog.findViewById(R.id.btnOk);
        RatingBar ratingBar = dialog.findViewById(R.id.ratingBar);
        btnCancel.setOnClickListener(new RateCancelClickListener(this, dialog));
        btnOk.setOnClickListener(new RateConfirmClickListener(this, ratingBar, dialog));
        dialog.show();
    }

    public boolean canHandleIntent(Intent intent) {
        // Matches only activities that accept CATEGORY_DEFAULT, the same set startActivity uses
        // for implicit intents. A count of zero means startActivity would throw
        // ActivityNotFoundException.
        return getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }

    @Override
    public void onBackPressed() {
        // The first back press shows the exit dialog; the default back behaviour runs only when no
        // exit dialog exists or it is already showing.
        if (this.exitDialog != null && !this.exitDialog.isShowing()) {
            this.exitDialog.show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // Every case either assigns intent and breaks to the startActivity call below, or returns,
        // so intent is never null when that call is reached.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.linearMakeVideo:
                // Below API 23 storage permission is granted at install time, so no runtime check
                // is made.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    intent = new Intent(this, ChoosePhotoActivity.class);
                    break;
                } else if (checkWritePermission()) {
                    intent = new Intent(this, ChoosePhotoActivity.class);
                    break;
                } else {
                    return;
                }
            case R.id.linearMoreApps:
                intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Developer"));
                // A device with no handler for the link gets a toast rather than a crash.
                if (canHandleIntent(intent)) {
                    break;
                } else {
                    Toast.makeText(this, "There is no app availalbe for this task", Toast.LENGTH_SHORT).show();
                    return;
                }
            case R.id.linearMyCreation:
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    intent = new Intent(this, MyVideoActivity.class);
                    break;
                } else if (checkVideoPermission()) {
                    intent = new Intent(this, MyVideoActivity.class);
                    break;
                } else {
                    return;
                }
            case R.id.linearRateUs:
                showRateDialog();
                return;
            case R.id.linearShareApp:
                // A plain-text share carrying the app name and a store link built from this
                // package name.
                intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.TEXT", getString(R.string.app_name) + " With Music - Install from this link - https://play.google.com/store/apps/details?id=" + getPackageName());
                intent.setType("text/plain");
                if (canHandleIntent(intent)) {
                    break;
                } else {
                    Toast.makeText(this, "There is no app availalbe for this task", Toast.LENGTH_SHORT).show();
                    return;
                }
            default:
                return;
        }
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppStartup.init(this);
        // MainStartupTask runs on a new thread, concurrently with the rest of onCreate.
        new Thread(new MainStartupTask(this)).start();

        // The layout must be set before the view lookups below; the next statement also marks in
        // the application object that the home screen has opened.
        setContentView(R.layout.activity_main);

        ((MyApplication) getApplication()).mainOpened = true;

        bindMainButtons();
        createExitDialog();

        loadNativeAds();

        // Only a launch passing EXTRA_IS_FROM_SPLASH as true shows the interstitial; the preview
        // screen's home button starts this activity without the extra, so no interstitial follows.
        if (getIntent().getBooleanExtra(EXTRA_IS_FROM_SPLASH, false)) {
            showInterstitial();
        }
    }

    @Override
    public void onDestroy() {
        // Dismissing a dialog that is still showing before the activity goes avoids a
        // leaked-window error.
        if (this.dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        AdUnitUtils.destroy(this.bannerAd);
        NativeAdUtils.destroy(this.nativeAd);
        AdUnitUtils.destroy(interstitialAd);
        super.onDestroy();
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // On DISABLE_ADS the ad slot is hidden and loadNativeAds runs again, which re-reads
        // AdsConfig to set the shimmer and decide whether to load.
        if (event.message.equals("DISABLE_ADS")) {
            findViewById(R.id.layoutNativeAds).setVisibility(View.GONE);
            loadNativeAds();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // An empty permissions array means the request was interrupted and has no result,
                // so nothing happens.
                if (permissions.length <= 0) {
                    return;
                }
                // Only index 0 is checked because a single permission is requested; a grant starts
                // the screen the tap wanted.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivity(new Intent(this, ChoosePhotoActivity.class));
                    return;
                }
                Toast.makeText(this, "Permission not granted!", Toast.LENGTH_SHORT).show();
                return;
            // Code 2 comes from checkVideoPermission and leads to the saved-video list.
            case 2:
                if (permissions.length <= 0) {
                    return;
                }
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivity(new Intent(this, MyVideoActivity.class));
                    return;
                }
                Toast.makeText(this, "Permission not granted!", Toast.LENGTH_SHORT).show();
                return;
            default:
                return;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public final void loadNativeAds() {
        shimmerLayout = findViewById(R.id.shimmerLayout);
        // INVISIBLE keeps the placeholder's space while loading. With ads off it is removed and
        // the ad container's background is cleared, so no empty frame remains.
        if (AdsConfig.shouldShowAds()) {
            shimmerLayout.setVisibility(View.INVISIBLE);
        } else {
            shimmerLayout.setVisibility(View.GONE);
            findViewById(R.id.layoutAd).setBackground(null);
        }
        // With ads off nothing loads, so nativeAd stays as it was.
        if (!AdsConfig.shouldShowAds()) {
            return;
        }

        RelativeLayout layoutNativeAds = findViewById(R.id.layoutNativeAds);
        // The listener gets the container to fill it when the ad arrives; the returned handle is
        // kept for onDestroy.
        this.nativeAd = NativeAdUtils.load(this, layoutNativeAds, "", true, new MainNativeAdListener(this, layoutNativeAds));
    }

    public final boolean checkWritePermission() {
        int currentPermission = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
        List<String> listPermission = new ArrayList<>();
        if (currentPermission != PackageManager.PERMISSION_GRANTED) {
            listPermission.add("android.permission.WRITE_EXTERNAL_STORAGE");
        }
        // The list holds at most one entry, so empty means already granted and true returns at
        // once. Otherwise the request goes out with code 1 and false returns; the answer arrives
        // later in onRequestPermissionsResult.
        if (listPermission.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(this, listPermission.toArray(new String[listPermission.size()]), 1);
        return false;
    }

    public final boolean checkVideoPermission() {
        int currentPermission = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
        List<String> listPermission = new ArrayList<>();
        if (currentPermission != PackageManager.PERMISSION_GRANTED) {
            listPermission.add("android.permission.WRITE_EXTERNAL_STORAGE");
        }
        if (listPermission.isEmpty()) {
            return true;
        }
        // The same check as checkWritePermission, but request code 2 makes the callback open
        // MyVideoActivity instead.
        ActivityCompat.requestPermissions(this, listPermission.toArray(new String[listPermission.size()]), 2);
        return false;
    }

    public final void showInterstitial() {
        // A new loader is made per call; its listener receives this activity.
        SplashAdLoader interstitialAdHelper = new SplashAdLoader(this);
        interstitialAdHelper.setListener(new SplashAdListener(this));
        interstitialAdHelper.load();
    }
}
