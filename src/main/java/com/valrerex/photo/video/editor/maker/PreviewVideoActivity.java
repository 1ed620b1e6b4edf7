/*
 * Preview screen for one video file. The path comes from the extra MyVideoActivity sets and is
 * shown as text and a thumbnail, then handed to a video view with its media controller. Four share
 * buttons name a target package and call shareFileToApp. That method sends the file to the first
 * matching installed activity or, when none matches, opens that package's store page. The general
 * share button uses a chooser instead, and a native ad loads into a placeholder when ads are
 * enabled.
 */
package com.valrerex.photo.video.editor.maker;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.valrerex.photo.video.editor.maker.videoplayer.UniversalMediaController;
import com.valrerex.photo.video.editor.maker.videoplayer.UniversalVideoView;

import java.io.File;
import java.util.List;

import unnamed.AdBannerView;
import unnamed.AdUnit;
import unnamed.AdUnitUtils;
import unnamed.AdsConfig;
import unnamed.BaseActivity;
import unnamed.ImageLoader;
import unnamed.MessageEvent;
import unnamed.NativeAdUtils;
import unnamed.PreviewImageClickListener;
import unnamed.PreviewNativeAdListener;

public class PreviewVideoActivity extends BaseActivity implements View.OnClickListener {

    public ImageView backButton;
    /**
     * Message prefix; callers append getPackageName to complete the store link.
     */
    public String shareText = "Video had been created: https://play.google.com/store/apps/details?id=";
    /**
     * Read from the intent in onCreate; every share case returns early while it is null.
     */
    public String videoPath;
    /**
     * Paused, resumed and destroyed with the activity, and each use is null-checked, so it may
     * stay unset.
     */
    public AdBannerView playerController;
    public NativeAd nativeAd;
    public RelativeLayout shimmerLayout;
    public ImageView playButton;

    public AdUnit interstitialAd;

    // Accessors used by the activity's ad listener classes.
    public static AdUnit setInterstitialAd(PreviewVideoActivity activity, AdUnit interstitialAd) {
        activity.interstitialAd = interstitialAd;
        return interstitialAd;
    }

    public static void hideShimmerOf(PreviewVideoActivity activity) {
        activity.hideShimmer();
    }

    public void shareFile(String filePath, String subject, String extraText) {
        try {
            File file = new File(filePath);
            // The extension is the text after the last dot, so clip.mp4 gives mp4. With no dot,
            // lastIndexOf returns -1 and the whole name is used. An unknown extension yields a
            // null MIME type.
            String fileExtension = file.getName().substring(file.getName().lastIndexOf(".") + 1);
            Intent sharingIntent = new Intent("android.intent.action.SEND");
            sharingIntent.setType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension));
            sharingIntent.putExtra("android.intent.extra.STREAM", Uri.fromFile(file));
            sharingIntent.putExtra("android.intent.extra.SUBJECT", subject);
            sharingIntent.putExtra("android.intent.extra.TEXT", extraText);
            // The chooser lets the user pick any app; any exception is caught and only printed.
            startActivity(Intent.createChooser(sharingIntent, "Share using"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void shareFileToApp(String filePath, String subject, String extraText, String whatPackage) {
        File file = new File(filePath);
        String fileExtension = file.getName().substring(file.getName().lastIndexOf(".") + 1);
        Intent sharingIntent = new Intent("android.intent.action.SEND");
        sharingIntent.setType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension));
        sharingIntent.putExtra("android.intent.extra.STREAM", Uri.fromFile(file));
        sharingIntent.putExtra("android.intent.extra.SUBJECT", subject);
        sharingIntent.putExtra("android.intent.extra.TEXT", extraText);

        PackageManager pm = getPackageManager();
        // Flags 0 lists every matching activity, not only default-category ones.
        List<ResolveInfo> mApps = pm.queryIntentActivities(sharingIntent, 0);

        boolean appInstalledOrNot = false;
        for (ResolveInfo resolveInfo : mApps) {
            // Matching is by package-name prefix and the first hit wins; the intent is then pinned
            // to that activity's component.
            if (resolveInfo.activityInfo.packageName.startsWith(whatPackage)) {
                sharingIntent.addCategory("android.intent.category.LAUNCHER");
                sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                sharingIntent.setComponent(new ComponentName(resolveInfo.activityInfo.applicationInfo.packageName, resolveInfo.activityInfo.name));
                appInstalledOrNot = true;
                break;
            }
        }
        if (appInstalledOrNot) {
            startActivity(sharingIntent);
        } else {
            // With no installed match, a market URI opens the store details page for the requested
            // package.
            Intent goToMarket = new Intent("android.intent.action.VIEW");
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            goToMarket.setData(Uri.parse("market://details?id=" + whatPackage));
            startActivity(goToMarket);
        }
    }

    public final void showVideo(String filePath) {
        ((TextView) findViewById(R.id.tvPath)).setText(getString(R.string.string_path, filePath));
        ImageView imvVideoPreview = (ImageView) findViewById(R.id.imageView);
        // The thumbnail is loaded from the file itself, and tapping it goes to
        // PreviewImageClickListener with the same path.
        ImageLoader.with(imvVideoPreview).load(new File(filePath)).defaultOptions().into(imvVideoPreview);
        imvVideoPreview.setOnClickListener(new PreviewImageClickListener(this, filePath));
        UniversalVideoView videoView = findViewById(R.id.videoView);
        videoView.setMediaController((UniversalMediaController) findViewById(R.id.media_controller));
        videoView.setVideoPath(filePath);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        String subject;
        String strShareContent;
        String whatPackage;
        // Four share cases set subject, message and target package, then break to the single
        // shareFileToApp call at the end. The general share and navigation cases return on their
        // own, and any share with a null videoPath does nothing.
        switch (view.getId()) {
            case R.id.btnShareFace:
                if (this.videoPath != null) {
                    subject = getString(R.string.app_name);
                    strShareContent = this.shareText + getPackageName();
                    whatPackage = "com.facebook.katana";
                    break;
                } else {
                    return;
                }
            case R.id.btnShareInsta:
                if (this.videoPath != null) {
                    subject = getString(R.string.app_name);
                    strShareContent = this.shareText + getPackageName();
                    whatPackage = "com.instagram.android";
                    break;
                } else {
                    return;
                }
            case R.id.btnShareMore:
                if (this.videoPath != null) {
                    shareFile(this.videoPath, getString(R.string.app_name), this.shareText + getPackageName());
                    return;
                }
                return;
            case R.id.btnShareWhatsApp:
                if (this.videoPath != null) {
                    subject = getString(R.string.app_name);
                    strShareContent = this.shareText + getPackageName();
                    whatPackage = "com.whatsapp";
                    break;
                } else {
                    return;
                }
            case R.id.btnShareYoutube:
                if (this.videoPath != null) {
                    subject = getString(R.string.app_name);
                    strShareContent = this.shareText + getPackageName();
                    whatPackage = "com.google.android.youtube";
                    break;
                } else {
                    return;
                }
            case R.id.imageBack:
                onBackPressed();
                return;
            case R.id.imageHome:
                Intent i = new Intent(this, MainActivity.class);
                // CLEAR_TOP removes the activities above an existing MainActivity in the task,
                // then this screen finishes. No splash extra is set, so no interstitial follows.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                PreviewVideoActivity.this.startActivity(i);
                finish();
                return;
            case R.id.ivPlayPreView:
                ((UniversalMediaController) findViewById(R.id.media_controller)).getmTurnButton().performClick();
                return;
            default:
                return;
        }
        shareFileToApp(this.videoPath, subject, strShareContent, whatPackage);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_preview_video);

        // Ads are set up before the video is shown; both need only the layout set above.
        loadNativeAds();

        Intent intent = getIntent();
        if (intent != null) {
            // videoPath gets the path MyVideoActivity passed under extra.video.entity.
            videoPath = intent.getStringExtra("extra.video.entity");
            showVideo(videoPath);
        }
        findViewById(R.id.btnShareFace).setOnClickListener(this);
        findViewById(R.id.btnShareInsta).setOnClickListener(this);
        findViewById(R.id.btnShareWhatsApp).setOnClickListener(this);
        findViewById(R.id.btnShareYoutube).setOnClickListener(this);
        findViewById(R.id.btnShareMore).setOnClickListener(this);
        backButton = findViewById(R.id.imageBack);
        backButton.setOnClickListener(this);
        playButton = findViewById(R.id.ivPlayPreView);
        playButton.setOnClickListener(this);
        findViewById(R.id.imageHome).setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        // The ad handles and controller are released before super.onDestroy.
        AdUnitUtils.destroy(this.interstitialAd);
        NativeAdUtils.destroy(this.nativeAd);
        if (this.playerController != null) {
            this.playerController.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // On DISABLE_ADS only the ad slot is hidden; unlike MainActivity, no reload runs.
        if (event.message.equals("DISABLE_ADS")) {
            findViewById(R.id.layoutNativeAds).setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        // Paused before super.onPause; onResume mirrors this after super.onResume.
        if (this.playerController != null) {
            this.playerController.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (this.playerController != null) {
            this.playerController.resume();
        }
    }

    public final void loadNativeAds() {
        shimmerLayout = findViewById(R.id.shimmerLayout);
        // With ads on, the placeholder stays INVISIBLE to hold space and the container shows
        // before loading. With ads off both are removed and nativeAd stays null.
        if (AdsConfig.shouldShowAds()) {
            shimmerLayout.setVisibility(View.INVISIBLE);
            findViewById(R.id.layoutAd).setVisibility(View.VISIBLE);

            RelativeLayout layoutNativeAds = findViewById(R.id.layoutNativeAds);
            this.nativeAd = NativeAdUtils.load(this, layoutNativeAds, "", false, new PreviewNativeAdListener(this, layoutNativeAds));
        } else {
            shimmerLayout.setVisibility(View.GONE);
            findViewById(R.id.layoutAd).setVisibility(View.GONE);
        }
    }

    public final void hideShimmer() {
        // Reached through hideShimmerOf from outside this activity, and needs loadNativeAds to
        // have assigned shimmerLayout first.
        shimmerLayout.setVisibility(View.GONE);
    }
}
