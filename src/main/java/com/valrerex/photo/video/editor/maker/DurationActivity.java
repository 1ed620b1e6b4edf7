/*
 * Shows a grid of fixed duration choices with a back button, and ties this screen's ad views and
 * message-bus subscription to the activity lifecycle. onCreate registers with the bus and fills
 * the grid, and onDestroy releases the ad views and then unregisters. onPause and onResume pause
 * and resume the banner controller, and a "DISABLE_ADS" message hides the ad container.
 */
package com.valrerex.photo.video.editor.maker;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.facebook.ads.AdView;

import unnamed.AdBannerView;
import unnamed.AdDisplayManager;
import unnamed.AdLoaderManager;
import unnamed.AdViewUtils;
import unnamed.BannerAdUtils;
import unnamed.BaseCompatActivity;
import unnamed.DurationAdapter;
import unnamed.DurationBackClickListener;
import unnamed.EventHandler;
import unnamed.MessageBus;
import unnamed.MessageEvent;

public class DurationActivity extends BaseCompatActivity {

    public ImageView backButton;
    public GridView durationGrid;
    public AdView adView;

    public AdBannerView adController;

    /**
     * These strings go unchanged to DurationAdapter, so their order here is their order in the
     * grid.
     */
    public static String[] DURATIONS = {"0.2", "0.5", "0.8", "1.0", "1.5", "2.0", "2.5", "3.0", "3.5", "4.0"};

    @Override
    public void onBackPressed() {
        // Back closes only this activity through finish().
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duration);

        // Paired with unregister in onDestroy, so events stop reaching this activity once it is
        // destroyed.
        MessageBus.getInstance().register(this);

        backButton = findViewById(R.id.imageBack);
        backButton.setOnClickListener(new DurationBackClickListener(this));

        durationGrid = findViewById(R.id.listDuration);
        DurationAdapter durationAdapter = new DurationAdapter(this, DURATIONS);
        durationGrid.setAdapter(durationAdapter);

    }

    @Override
    public void onDestroy() {
        // Both ad views are released before super.onDestroy() runs.
        BannerAdUtils.destroy(adView);
        AdViewUtils.destroy(adController);
        super.onDestroy();

        MessageBus.getInstance().unregister(this);
    }

    @EventHandler
    public void onMessageEvent(MessageEvent event) {
        // Only the exact text "DISABLE_ADS" hides the linearAds container; any other message is
        // ignored.
        if (event.message.equals("DISABLE_ADS")) {
            findViewById(R.id.linearAds).setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // On pause, the banner and both shared ad managers are paused, but onResume resumes only
        // the banner.
        AdViewUtils.pause(adController);

        AdLoaderManager.getInstance().onPause();
        AdDisplayManager.getInstance().onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        AdViewUtils.resume(adController);
    }
}
