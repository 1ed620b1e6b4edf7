/*
 * Lists saved videos in a single-column RecyclerView, with a native banner ad below.
 * LoadVideosTask gathers the videos on a new background thread. The static accessors let that task
 * and the listener classes store the list, call setupList and open a preview, since those classes
 * hold only a reference to this activity. Until setupList runs, the list has no adapter and the
 * back button has no listener.
 */
package com.valrerex.photo.video.editor.maker;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;

import java.util.ArrayList;

import unnamed.AdBannerView;
import unnamed.AdViewUtils;
import unnamed.AdsConfig;
import unnamed.BaseActivity;
import unnamed.CreateNowClickListener;
import unnamed.ItemClickSupport;
import unnamed.ListItemAnimator;
import unnamed.LoadVideosTask;
import unnamed.LogUtils;
import unnamed.MessageEvent;
import unnamed.MyVideoBackClickListener;
import unnamed.MyVideoBannerListener;
import unnamed.MyVideoHandler;
import unnamed.NativeBannerAdUtils;
import unnamed.VideoItem;
import unnamed.VideoItemClickListener;
import unnamed.VideoListAdapter;

public class MyVideoActivity extends BaseActivity {

    public static final String TAG = "MyVideoActivity";

    public ImageView backButton;
    public RecyclerView recyclerView;
    /**
     * Null until the background load stores it; setupList treats null the same as an empty list.
     */
    public ArrayList<VideoItem> videoList;
    public RelativeLayout shimmerLayout;

    public NativeBannerAd bannerAd;
    /**
     * Paused and resumed with the activity and released in onDestroy.
     */
    public AdBannerView adLoader;

    // Accessors used by the activity's listener classes and background task.
    public static AdBannerView setAdLoader(MyVideoActivity activity, AdBannerView adLoader) {
        activity.adLoader = adLoader;
        return adLoader;
    }

    public static ArrayList setVideoList(MyVideoActivity activity, ArrayList videoList) {
        activity.videoList = videoList;
        return videoList;
    }

    public static void setupListOf(MyVideoActivity activity) {
        activity.setupList();
    }

    public static void openPreviewAt(MyVideoActivity activity, int position) {
        activity.openPreview(position);
    }

    public static void hideShimmerOf(MyVideoActivity activity) {
        activity.hideShimmer();
    }

    public static ArrayList getVideoList(MyVideoActivity activity) {
        return activity.videoList;
    }

    public static String getLogTag() {
        return TAG;
    }

    /**
     * Created with this activity at construction, before onCreate runs.
     */
    public Handler handler = new MyVideoHandler(this);

    public final void setupList() {
        // The create-now prompt shows only when there are no videos, while its click listener is
        // set either way.
        if (videoList != null && videoList.size() > 0) {
            findViewById(R.id.layoutCreateNow).setVisibility(View.GONE);
        } else {
            findViewById(R.id.layoutCreateNow).setVisibility(View.VISIBLE);
        }
        findViewById(R.id.layoutCreateNow).setOnClickListener(new CreateNowClickListener(this));
        VideoListAdapter videoListAdapter = new VideoListAdapter(this, this.videoList);
        // A span count of 1 gives one item per row.
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        this.recyclerView.setItemAnimator(new ListItemAnimator());
        this.recyclerView.setAdapter(videoListAdapter);
        // Row taps go to VideoItemClickListener, which can reach openPreview through
        // openPreviewAt.
        ItemClickSupport.addTo(this.recyclerView).setOnItemClickListener(new VideoItemClickListener(this));
        backButton = findViewById(R.id.ivBack);
        backButton.setOnClickListener(new MyVideoBackClickListener(this));
    }

    public void showEmptyState() {
        // Another empty view that also hides the list itself, whereas setupList only toggles the
        // prompt.
        findViewById(R.id.layoutCreateNow).setVisibility(View.VISIBLE);
        this.recyclerView.setVisibility(View.GONE);
    }

    public final void openPreview(int i) {
        // Position i must be a valid index into videoList; the path goes under the key
        // PreviewVideoActivity reads as its video path.
        LogUtils.log(TAG, "path = " + videoList.get(i).getPath());
        Intent intent = new Intent(this, PreviewVideoActivity.class);
        intent.putExtra("extra.video.entity", this.videoList.get(i).getPath());
        intent.putExtra("IS_MY_VIDEO", true);
        startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_video);
        recyclerView = findViewById(R.id.recycler_view);
        // recyclerView is assigned before the load starts, so setupList can use it whenever the
        // task finishes; the ad loads alongside.
        loadVideosInBackground();
        loadBannerAd();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Here super.onDestroy runs before the ad objects are released.
        NativeBannerAdUtils.destroy(this.bannerAd);
        AdViewUtils.destroy(adLoader);
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        event.message.equals("DISABLE_ADS");
    }

    @Override
    public void onPause() {
        super.onPause();
        AdViewUtils.pause(this.adLoader);
    }

    @Override
    public void onResume() {
        super.onResume();
        AdViewUtils.resume(this.adLoader);

    }

    @Override
    public boolean handleSupportNavigateUp() {
        // Up navigation behaves like back, and true marks it handled.
        onBackPressed();
        return true;
    }

    public final void loadBannerAd() {
        shimmerLayout = findViewById(R.id.shimmerLayout);
        // With ads off both the ad area and its placeholder are removed and bannerAd stays null;
        // with ads on the placeholder stays INVISIBLE to hold its space.
        if (AdsConfig.shouldShowAds()) {
            findViewById(R.id.layoutAd).setVisibility(View.VISIBLE);
            shimmerLayout.setVisibility(View.INVISIBLE);
        } else {
            findViewById(R.id.layoutAd).setVisibility(View.GONE);
            shimmerLayout.setVisibility(View.GONE);
        }

        if (!AdsConfig.shouldShowAds()) {
            return;
        }

        findViewById(R.id.native_banner_ad_container).setVisibility(View.VISIBLE);

        // The container is cast to the ad library's NativeAdLayout, so the layout must declare
        // that view type there.
        this.bannerAd = NativeBannerAdUtils.load(this, (NativeAdLayout) findViewById(R.id.native_banner_ad_container), "", new MyVideoBannerListener(this));
    }

    public final void loadVideosInBackground() {
        // Each call starts a new thread, so repeated calls would load concurrently.
        new Thread(new LoadVideosTask(this)).start();
    }

    public final void hideShimmer(){
        shimmerLayout.setVisibility(View.GONE);
    }

}
