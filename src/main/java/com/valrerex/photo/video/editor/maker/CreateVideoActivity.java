/*
 * Drives a slideshow editing screen. On creation it builds a silent video from numbered frame
 * images with FFmpeg, then lets the user add music, pick an effect or a frame overlay, and save
 * the result. Every FFmpeg job goes through executeCommand, which shows the shared progress dialog
 * and tags the job with a request index (111 slideshow, 110 audio concat, 112 audio merge, 113
 * frame overlay) that is passed to both callbacks. Intermediate results are kept in the fields
 * videoPath, mergeFilePath, musicVideoPath and outputPath. Listener and callback objects are built
 * with the activity itself, and static accessors let code outside the instance read or set these
 * fields.
 */
package com.valrerex.photo.video.editor.maker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.ads.AdView;
import com.valrerex.photo.video.editor.maker.music.MusicActivity;
import com.valrerex.photo.video.editor.maker.videoplayer.UniversalMediaController;
import com.valrerex.photo.video.editor.maker.videoplayer.UniversalVideoView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;

import unnamed.MusicStore;
import unnamed.BannerAdHelper;
import unnamed.AdLifecycleHelper;
import unnamed.AdViewHelper;
import unnamed.InterstitialAdHelper;
import unnamed.PrimaryInterstitial;
import unnamed.SecondaryInterstitial;
import unnamed.AppConfig;
import unnamed.BaseActivity;
import unnamed.VideoNameWatcher;
import unnamed.SaveDialogCancelListener;
import unnamed.SaveDialogOkListener;
import unnamed.SaveVideoTask;
import unnamed.ExitCancelListener;
import unnamed.ExitConfirmListener;
import unnamed.EffectClickListener;
import unnamed.FrameClickListener;
import unnamed.CommandProgressCallback;
import unnamed.FFmpegCommands;
import unnamed.CommandResultCallback;
import unnamed.FileCopier;
import unnamed.FileHelper;
import unnamed.DialogHelper;
import unnamed.LogHelper;
import unnamed.MessageEvent;
import unnamed.MediaHelper;
import unnamed.MusicItem;
import unnamed.ThumbnailAdapter;

/**
 * Implements View.OnClickListener so one onClick switch serves the back, done, music and tab views
 * registered with this activity.
 */
public class CreateVideoActivity extends BaseActivity
    implements View.OnClickListener {
  public static final String TAG = CreateVideoActivity.class.getSimpleName();

  /**
   * Path of the silent slideshow in the temp folder, set by createSlideshow and used as the base
   * input for audio merging, frame encoding and playback after music is removed.
   */
  public String videoPath = null;
  /**
   * True once a track has been applied through updateMusicInfo, false again after the delete
   * button; saveVideo uses it to choose musicVideoPath over videoPath.
   */
  public boolean hasMusic = false;
  /**
   * Size value passed to both slideshow FFmpeg command builders.
   */
  public int videoSize = 720;
  /**
   * When true, saveVideo runs the frame overlay command instead of SaveVideoTask.
   */
  public boolean isFrameMode = false;
  /**
   * Overlay image handed to the frame command in encodeFrame; empty until something calls
   * setFrameCurrentPath.
   */
  public String frameCurrentPath = "";
  public String selectedEffect;
  public ViewFlipper viewFlipper;
  /**
   * Concatenated audio file written to the output folder by mergeSoundFiles, with the picked
   * track's extension.
   */
  public String mergeFilePath = null;
  /**
   * Length of the slideshow, set from outside through setDuration and compared against the picked
   * track's duration in onActivityResult.
   */
  public long duration = 0;
  public boolean isMergeDone = false;
  /**
   * Temp file holding the slideshow merged with audio; the delete-music button removes the same
   * fixed path.
   */
  public String musicVideoPath = null;
  public String extraText = "";
  public RecyclerView themeRecycler;
  public ImageView borderImage;
  public String borderImagePath;
  public int[] themeIds;
  public View[] tabViews;
  public int[] frameIds;
  public RecyclerView effectRecycler;
  public LinearLayout musicChangeButton;
  public LinearLayout deleteMusicButton;
  public TextView songNameView;
  public TextView artistNameView;
  public ImageView albumArtView;
  public String outputPath;
  public UniversalVideoView videoView;
  /**
   * Playback position captured in onPause, only when the video was playing.
   */
  public int savedPosition;
  public Dialog progressDialog;
  public ImageView imageBack;
  public ImageView imageDone;
  public AdLifecycleHelper adHelper;
  public AdView adView;
  public InterstitialAdHelper interstitialHelper;

  /**
   * Static pass-throughs taking the activity as their first argument: each setter stores the value
   * and returns it unchanged, each getter returns the field, and the call helpers forward to the
   * instance method.
   */
  public static long setDuration(CreateVideoActivity activity, long value) {
    activity.duration = value;
    return value;
  }

  public static String getOutputPath(CreateVideoActivity activity) {
    return activity.outputPath;
  }

  public static void callLaunchPreview(CreateVideoActivity activity, String path) {
    activity.launchPreview(path);
  }

  public static boolean setMergeDone(CreateVideoActivity activity, boolean value) {
    activity.isMergeDone = value;
    return value;
  }

  public static String getSelectedEffect(CreateVideoActivity activity) {
    return activity.selectedEffect;
  }

  public static void callSaveVideo(CreateVideoActivity activity, String outputName) {
    activity.saveVideo(outputName);
  }

  public static boolean setFrameMode(CreateVideoActivity activity, boolean value) {
    activity.isFrameMode = value;
    return value;
  }

  public static String getVideoPath(CreateVideoActivity activity) {
    return activity.videoPath;
  }

  public static String setSelectedEffect(CreateVideoActivity activity, String value) {
    activity.selectedEffect = value;
    return value;
  }

  public static boolean setHasMusic(CreateVideoActivity activity, boolean value) {
    activity.hasMusic = value;
    return value;
  }

  public static String getMergeFilePath(CreateVideoActivity activity) {
    return activity.mergeFilePath;
  }

  public static String setFrameCurrentPath(CreateVideoActivity activity, String value) {
    activity.frameCurrentPath = value;
    return value;
  }

  public static String getMusicVideoPath(CreateVideoActivity activity) {
    return activity.musicVideoPath;
  }

  public static void callPlayVideo(CreateVideoActivity activity, String path) {
    activity.playVideo(path);
  }

  public static boolean isMusicAdded(CreateVideoActivity activity) {
    return activity.hasMusic;
  }

  public static String getTag() {
    return TAG;
  }

  /**
   * Must run before any FFmpeg command, because startProcessing shows progressDialog, which is
   * created here.
   */
  public void initViews() {
    progressDialog =
        DialogHelper.createProgressDialog(CreateVideoActivity.this, getResources().getString(R.string.generating_video));
    themeRecycler = (RecyclerView) findViewById(R.id.recyclerViewTheme);
    effectRecycler = (RecyclerView) findViewById(R.id.recyclerViewEffect);
    borderImage = (ImageView) findViewById(R.id.iv_video_border);
    imageBack = (ImageView) findViewById(R.id.imageBack);
    imageDone = (ImageView) findViewById(R.id.imageDone);
    RelativeLayout videoLayout = (RelativeLayout) findViewById(R.id.rlVideoView);
    // Applies the height stored in AppConfig, which onCreate initialises before this method runs.
    videoLayout.getLayoutParams().height = AppConfig.videoViewHeight;
    videoView = (UniversalVideoView) findViewById(R.id.videoView);
    videoView.setMediaController((UniversalMediaController) findViewById(R.id.media_controller));
    viewFlipper = (ViewFlipper) findViewById(R.id.view_flipper_editor);
    // Starts on the first tab with flipper child 1; onClick pairs tab 0, 1 and 2 with children 1,
    // 2 and 3, so child 0 is never picked by this code.
    selectTab(0);
    viewFlipper.setDisplayedChild(1);
    imageBack.setOnClickListener(this);
    imageDone.setOnClickListener(this);
    // Border image path inside the border folder; stored here and not read by any other method
    // shown.
    borderImagePath = FileHelper.getBorderFolder() + "/.imageborder.jpg";
  }

  /**
   * Despite the names, the 45 theme drawables (index 0 is icon_none) go into effectRecycler with
   * an EffectClickListener, not into themeRecycler.
   */
  public final void initThemeList() {
    themeIds = new int[] {
            R.drawable.icon_none,
            R.drawable.effect_theme1,
            R.drawable.effect_theme2,
            R.drawable.effect_theme3,
            R.drawable.effect_theme4,
            R.drawable.effect_theme5,
            R.drawable.effect_theme6,
            R.drawable.effect_theme7,
            R.drawable.effect_theme8,
            R.drawable.effect_theme9,
            R.drawable.effect_theme10,
            R.drawable.effect_theme11,
            R.drawable.effect_theme12,
            R.drawable.effect_theme13,
            R.drawable.effect_theme14,
            R.drawable.effect_theme15,
            R.drawable.effect_theme16,
            R.drawable.effect_theme17,
            R.drawable.effect_theme18,
            R.drawable.effect_theme19,
            R.drawable.effect_theme20,
            R.drawable.effect_theme21,
            R.drawable.effect_theme22,
            R.drawable.effect_theme23,
            R.drawable.effect_theme24,
            R.drawable.effect_theme25,
            R.drawable.effect_theme26,
            R.drawable.effect_theme27,
            R.drawable.effect_theme28,
            R.drawable.effect_theme29,
            R.drawable.effect_theme30,
            R.drawable.effect_theme31,
            R.drawable.effect_theme32,
            R.drawable.effect_theme33,
            R.drawable.effect_theme34,
            R.drawable.effect_theme35,
            R.drawable.effect_theme36,
            R.drawable.effect_theme37,
            R.drawable.effect_theme38,
            R.drawable.effect_theme39,
            R.drawable.effect_theme40,
            R.drawable.effect_theme41,
            R.drawable.effect_theme42,
            R.drawable.effect_theme43,
            R.drawable.effect_theme44
    };
    LinearLayoutManager horizontalLayoutManager =
        new LinearLayoutManager(CreateVideoActivity.this);
    horizontalLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    // The two colours passed to ThumbnailAdapter come from resources; the same pair is used for
    // the frame list.
    int color = CreateVideoActivity.this.getResources().getColor(R.color.bottomstripup);
    int defaultColor =
        CreateVideoActivity.this.getResources().getColor(R.color.colorPrimaryDark);
    ThumbnailAdapter themeAdapter =
        new ThumbnailAdapter(CreateVideoActivity.this, themeIds, new EffectClickListener(this), color, defaultColor,
            false, true);
    effectRecycler.setLayoutManager(horizontalLayoutManager);
    effectRecycler.setAdapter(themeAdapter);
    effectRecycler.setItemAnimator(new DefaultItemAnimator());
  }

  public final void initMusicViews() {
    findViewById(R.id.rlAddMusic).setOnClickListener(this);
    musicChangeButton = (LinearLayout) findViewById(R.id.btnMusicChange);
    deleteMusicButton = (LinearLayout) findViewById(R.id.btnDeleteMusic);
    deleteMusicButton.setOnClickListener(this);
    if (!hasMusic) {
      deleteMusicButton.setVisibility(View.GONE);
    }
    musicChangeButton.setOnClickListener(this);
    songNameView = (TextView) findViewById(R.id.txt_playesongname);
    artistNameView = (TextView) findViewById(R.id.txt_songartistname);
    albumArtView = (ImageView) findViewById(R.id.img_bottom_slideone);
  }

  /**
   * Fills themeRecycler with 31 frame drawables, index 0 being icon_none, and a
   * FrameClickListener; effectRecycler is filled by initThemeList instead.
   */
  public final void initFrameList() {
    frameIds = new int[] {
            R.drawable.icon_none,
            R.drawable.theme_frame01,
            R.drawable.theme_frame02,
            R.drawable.theme_frame03,
            R.drawable.theme_frame04,
            R.drawable.theme_frame05,
            R.drawable.theme_frame06,
            R.drawable.theme_frame07,
            R.drawable.theme_frame08,
            R.drawable.theme_frame09,
            R.drawable.theme_frame10,
            R.drawable.theme_frame11,
            R.drawable.theme_frame12,
            R.drawable.theme_frame13,
            R.drawable.theme_frame14,
            R.drawable.theme_frame15,
            R.drawable.theme_frame16,
            R.drawable.theme_frame17,
            R.drawable.theme_frame18,
            R.drawable.theme_frame19,
            R.drawable.theme_frame20,
            R.drawable.theme_frame21,
            R.drawable.theme_frame22,
            R.drawable.theme_frame23,
            R.drawable.theme_frame24,
            R.drawable.theme_frame25,
            R.drawable.theme_frame26,
            R.drawable.theme_frame27,
            R.drawable.theme_frame28,
            R.drawable.theme_frame29,
            R.drawable.theme_frame30
    };
    LinearLayoutManager horizontalLayoutManager =
        new LinearLayoutManager(CreateVideoActivity.this);
    horizontalLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    int color = CreateVideoActivity.this.getResources().getColor(R.color.bottomstripup);
    int defaultColor =
        CreateVideoActivity.this.getResources().getColor(R.color.colorPrimaryDark);
    ThumbnailAdapter frameAdapter =
        new ThumbnailAdapter(CreateVideoActivity.this, frameIds, new FrameClickListener(this), color,
            defaultColor, false, true);
    themeRecycler.setLayoutManager(horizontalLayoutManager);
    themeRecycler.setAdapter(frameAdapter);
    themeRecycler.setItemAnimator(new DefaultItemAnimator());
  }

  // Builds the base slideshow video from the prepared frame images.
  public final void createSlideshow() {
    // Prepares the temp folder before any command writes the slideshow into it.
    FileHelper.prepareFolder(FileHelper.getTempFolder());
    File[] frames = new File(FileHelper.getFramesFolder()).listFiles();
    // A missing or unreadable frames folder gives a null array and is counted as zero frames.
    final int size = frames == null ? 0 : frames.length;
    LogHelper.logInfo(TAG, "Size input frame: " + size);
    // Duration comes from the launching intent as a string and is parsed to a float.
    final float videoDuration =
        Float.valueOf(getIntent().getStringExtra("duration_val"));
    videoPath = FileHelper.getTempFolder() + "/.slide_video_tmp.mp4";
    // Exactly one frame uses the single image command on .0.jpg. Zero or several frames use the
    // numbered pattern .%d.jpg, so with frames .0.jpg to .4.jpg the sequence command reads five
    // images.
    if (size == 1) {
      executeCommand(
          FFmpegCommands.fromSingleImage(FileHelper.getFramesFolder() + "/.0.jpg", videoPath, videoDuration,
              videoSize), 111);
      return;
    }
    executeCommand(
        FFmpegCommands.fromImageSequence(videoDuration, FileHelper.getFramesFolder() + "/.%d.jpg", videoPath, videoSize),
        111);
  }

  /**
   * The dialog cannot be cancelled by touching outside or by back, so only the OK or cancel
   * listener closes it; both receive the dialog so they can dismiss it.
   */
  public void showSaveDialog() {
    final Dialog dialog = new Dialog(this);
    dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    dialog.setCancelable(false);
    dialog.setContentView(R.layout.custom_dialog_save);
    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    RelativeLayout cancelButton = (RelativeLayout) dialog.findViewById(R.id.btnCancel);
    RelativeLayout okButton = (RelativeLayout) dialog.findViewById(R.id.btnOk);
    final EditText editText = (EditText) dialog.findViewById(R.id.editTextName);
    editText.addTextChangedListener(new VideoNameWatcher(this));
    cancelButton.setOnClickListener(new SaveDialogCancelListener(this, dialog));
    okButton.setOnClickListener(new SaveDialogOkListener(this, dialog));
    dialog.show();
  }

  /**
   * Muxes a video with an audio file into the fixed temp path musicVideoPath as request 112; a
   * later call overwrites the previous output.
   */
  public void generateVideo(String inputVideo, String inputMusic) {
    musicVideoPath = FileHelper.getTempFolder() + "/.audio_video_tmp.mp4";
    executeCommand(FFmpegCommands.mergeAudio(inputVideo, inputMusic, musicVideoPath), 112);
  }

  /**
   * Does nothing when musicName is null or empty. Otherwise it rewrites the concat list in the
   * temp folder with one line per entry of soundFiles, in list order, and starts request 110 to
   * join them.
   */
  public final void mergeSoundFiles(ArrayList<String> soundFiles, String musicName) {
    if (musicName != null) {
      if (!TextUtils.isEmpty(musicName)) {
        // Resets the list file first so lines from an earlier pick do not build up.
        FileHelper.resetFile(FileHelper.getTempFolder() + "/" + AppConfig.concatListName);
        PrintWriter file = null;

        // One "file '<path>'" line per audio part, for the concat command.
        try {
          file = new PrintWriter(FileHelper.getTempFolder() + "/" + AppConfig.concatListName);

          for (int i = 0; i < soundFiles.size(); ++i) {
            file.write("file '" + soundFiles.get(i) + "'");
            file.println();
          }

          file.flush();
        } catch (FileNotFoundException e) {
          e.printStackTrace();
        } finally {
          if (file != null) {
            file.close();
          }
        }

        // The merged file keeps the picked track's extension, so a track named song.mp3 produces
        // .mergefile.mp3 in the output folder.
        this.mergeFilePath = FileHelper.getOutputFolder() + "/.mergefile." + FileHelper.getExtension(musicName);
        this.executeCommand(FFmpegCommands
                .concat(FileHelper.getTempFolder() + "/" + AppConfig.concatListName, this.mergeFilePath), 110);
        return;
      }
    }
  }

  /**
   * Null clears the title, artist and album art only; it leaves the buttons and hasMusic alone, so
   * the delete branch of onClick changes those itself.
   */
  public void updateMusicInfo(MusicItem music) {
    if (music != null) {
      // Album art is loaded from the media store by track id, with icon_music shown until the load
      // completes or when there is no art.
      RequestBuilder<Drawable> albumArtRequest = Glide.with(this)
              .load("content://media/external/audio/media/" + music.getId() + "/albumart")
              .apply(new RequestOptions()
                      .placeholder(R.drawable.icon_music)
                      .diskCacheStrategy(DiskCacheStrategy.ALL));
      albumArtRequest.transition(DrawableTransitionOptions.withCrossFade());
      albumArtRequest.into(albumArtView);
      songNameView.setText(music.getTitle());
      artistNameView.setText(music.getArtist());
      // With a track applied, the delete button shows and the change button hides; onClick
      // reverses this on delete.
      deleteMusicButton.setVisibility(View.VISIBLE);
      musicChangeButton.setVisibility(View.GONE);
      hasMusic = true;
    } else {
      songNameView.setText("");
      artistNameView.setText("");
      Glide.with(this)
              .load(R.drawable.icon_none_music)
              .into(albumArtView);
    }
  }

  /**
   * mobile-ffmpeg keeps a single global statistics callback, so each call replaces the progress
   * callback with one for this request index. The progress dialog is shown before the asynchronous
   * run starts, and the same index goes to the result callback.
   */
  public final void executeCommand(String[] command, int reqIndex) {
    Config.enableStatisticsCallback(new CommandProgressCallback(this, reqIndex));
    startProcessing();
    FFmpeg.executeAsync(command, new CommandResultCallback(this, reqIndex));
  }

  /**
   * The output goes straight to the output folder as name.mp4, and outputPath is kept for later
   * reads through getOutputPath.
   */
  public void encodeFrame(String inputVideo, String outputName) {
    outputPath = FileHelper.getOutputFolder() + "/" + outputName + ".mp4";
    LogHelper.logDebug(TAG, "frameCurrentPath create = " + frameCurrentPath);
    executeCommand(FFmpegCommands
            .addFrame(inputVideo, frameCurrentPath, outputPath), 113);
  }

  /**
   * Builds the three tab views on first use, clears every selection, then selects the one at
   * index. A negative index leaves all tabs unselected, and an index of 3 or more is out of the
   * array's range.
   */
  public final void selectTab(int index) {
    if (tabViews == null) {
      tabViews = new View[3];
      tabViews[0] = findViewById(R.id.linearTheme);
      tabViews[1] = findViewById(R.id.linearMusic);
      tabViews[2] = findViewById(R.id.linearEffect);
    }
    for (View tab : tabViews) {
      tab.setSelected(false);
    }
    if (index >= 0) {
      tabViews[index].setSelected(true);
    }
  }

  /**
   * In frame mode the overlay is drawn over the music version if music was added, otherwise over
   * the silent slideshow. Other saves show the progress dialog and run SaveVideoTask through
   * runTask.
   */
  public final void saveVideo(String outputName) {
    if (isFrameMode) {
      encodeFrame(hasMusic ? musicVideoPath : videoPath, outputName);
      return;
    }
    startProcessing();
    runTask(new SaveVideoTask(this, outputName));
  }

  /**
   * Returns the container's duration metadata in milliseconds, read with MediaMetadataRetriever on
   * a file URI, and releases the retriever afterwards.
   */
  public long getVideoDuration(String videoPath) {
    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    retriever.setDataSource(this, Uri.fromFile(new File(videoPath)));
    long duration = Long.parseLong(retriever
            .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
    try {
      retriever.release();
    } catch (IOException e) {
      e.printStackTrace();
    }
    return duration;
  }

  /**
   * Registers the saved file through MediaHelper, then shows the primary interstitial if it is
   * loaded, otherwise the secondary one; both receive the same callback that opens the preview.
   */
  public final void launchPreview(final String videoPath) {
    MediaHelper.addVideo(this, videoPath);
    if (PrimaryInterstitial.getInstance().isLoaded()) {
      PrimaryInterstitial.getInstance().show(this, () -> CreateVideoActivity.this.startPreviewActivity(videoPath));
      return;
    }
    SecondaryInterstitial.getInstance().show(this, () -> CreateVideoActivity.this.startPreviewActivity(videoPath));
    return;
  }

  public final void playVideo(String videoPath) {
    videoView.setVideoPath(videoPath);
    videoView.start();
  }

  /**
   * The preview screen gets the file path under the extra key extra.video.entity.
   */
  public final void startPreviewActivity(String videoPath) {
    Intent previewIntent = new Intent(this, PreviewVideoActivity.class);
    previewIntent.putExtra("extra.video.entity", videoPath);
    startActivity(previewIntent);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent result) {
    LogHelper.logMessage("onActivityResult");
    if (result != null && resultCode == RESULT_OK) {
      // Request code 3 matches openMusicPicker; the picked track is read from the MusicStore
      // singleton, not from the result intent.
      if (requestCode == 3) {
        MusicItem music = MusicStore.getInstance().getSelectedMusic();
        if (music != null) {
          updateMusicInfo(music);
          // The track duration is stored as a string and compared in the same units as the
          // duration field.
          long musicDuration = Long.parseLong(music.getDuration());
          if (musicDuration < duration) {
            // Repeat the track until it covers the whole video.
            int loopTimes =
                (int) (duration / musicDuration);
            ArrayList<String> soundFiles = new ArrayList<>();
            for (int i = 0; i <= loopTimes; ++i) {
              String filePath = "";
              if (music.type == MusicItem.TYPE_LOCAL) {
                filePath = music.getPath();
              } else {
                // Tracks that are not local are copied to a path under the external storage root
                // and that copy is used; the loop repeats the same copy on every iteration.
                filePath = Environment.getExternalStorageDirectory() + "/" + music.getPath();
                FileCopier.copy(music.getPath(), filePath);
              }

              soundFiles.add(filePath);
            }

            mergeSoundFiles(soundFiles, music.getFileName());
          } else if (music.type == MusicItem.TYPE_LOCAL) {
            generateVideo(videoPath, music.getPath());
          } else {
            String outputPath = Environment.getExternalStorageDirectory() + "/" + music
                    .getPath();
            FileCopier.copy(music.getPath(), outputPath);
            generateVideo(videoPath, outputPath);
          }
        }
      }
    }

    // The superclass handler runs for every request code and result, including the ones handled
    // above.
    super.onActivityResult(requestCode, resultCode, result);
  }

  @Override
  public void onBackPressed() {
    // Back always asks for confirmation; what Yes and No do is left to ExitConfirmListener and
    // ExitCancelListener.
    AlertDialog.Builder dialog = new AlertDialog.Builder(this);
    dialog.setMessage("Are you sure you want to exit?");
    dialog.setCancelable(false);
    dialog.setPositiveButton("Yes",
            new ExitConfirmListener(this));
    dialog.setNegativeButton("No",
            new ExitCancelListener(this));
    dialog.show();
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btnDeleteMusic:
        // Removing music deletes the temp audio-video file, clears the track display and points
        // the player back at the silent slideshow. The file is only set, not started.
        deleteMusicButton.setVisibility(View.GONE);
        musicChangeButton.setVisibility(View.VISIBLE);
        File tmpAudio = new File(FileHelper.getTempFolder() + "/.audio_video_tmp.mp4");
        if (tmpAudio.exists()) {
          tmpAudio.delete();
        }
        updateMusicInfo(null);
        videoView.setVideoPath(videoPath);
        hasMusic = false;
        return;
      case R.id.btnMusicChange:
      // Both the change button and the add-music area open the same picker.
      case R.id.rlAddMusic:
        openMusicPicker();
        return;
      case R.id.imageBack:
        onBackPressed();
        return;
      case R.id.imageDone:
        showSaveDialog();
        return;
      case R.id.linearEffect:
        selectTab(2);
        viewFlipper.setDisplayedChild(3);
        return;
      case R.id.linearMusic:
        selectTab(1);
        viewFlipper.setDisplayedChild(2);
        return;
      case R.id.linearTheme:
        selectTab(0);
        viewFlipper.setDisplayedChild(1);
        return;
      default:
    }
    return;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // AppConfig is initialised before the superclass setup and before initViews reads its values.
    AppConfig.init(this);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_video_maker_main);
    // Order matters: initViews finds the recyclers and builds the progress dialog, which the list
    // setups and the first FFmpeg command in createSlideshow rely on.
    initViews();
    initFrameList();
    initThemeList();
    initMusicViews();
    createSlideshow();
  }

  @Override
  public void onDestroy() {
    BannerAdHelper.destroy(adView);
    AdViewHelper.destroy(interstitialHelper);
    // Dismissing the progress dialog before the activity goes away keeps its window from being
    // leaked.
    dismissProgressDialog();
    // The video view and ad helper are null-checked because they may not have been set up.
    if (videoView != null) {
      videoView.release();
    }
    if (adHelper != null) {
      adHelper.destroy(this);
    }
    super.onDestroy();
  }

  @Override
  public void onMessageEvent(MessageEvent event) {
    super.onMessageEvent(event);
    // A DISABLE_ADS message hides the ad container; any other message only reaches the superclass
    // handler.
    if (event.message.equals("DISABLE_ADS")) {
      findViewById(R.id.linearAds).setVisibility(View.GONE);
    }
  }

  @Override
  public void onPause() {
    AdViewHelper.pause(interstitialHelper);
    if (adHelper != null) {
      adHelper.pause(this);
    }
    super.onPause();
    // Saves the position before pausing, and only if the video was playing, so a paused video
    // keeps its earlier savedPosition.
    if (videoView != null) {
      if (videoView.isPlaying()) {
        savedPosition = videoView.getCurrentPosition();
        videoView.pause();
      }
    }
    SecondaryInterstitial.getInstance().pause();
    PrimaryInterstitial.getInstance().pause();
  }

  @Override
  public void onResume() {
    AdViewHelper.resume(interstitialHelper);
    if (adHelper != null) {
      adHelper.resume(this);
    }
    super.onResume();
  }

  public final void dismissProgressDialog() {
    if (progressDialog != null) {
      if (progressDialog.isShowing()) {
        progressDialog.dismiss();
      }
    }
  }

  /**
   * Assumes initViews has already created progressDialog.
   */
  public void startProcessing() {
    progressDialog.show();
  }

  public final void openMusicPicker() {
    Intent pickerIntent = new Intent(this, MusicActivity.class);
    // Uses request code 3, which onActivityResult checks for.
    startActivityForResult(pickerIntent, 3);
  }
}
