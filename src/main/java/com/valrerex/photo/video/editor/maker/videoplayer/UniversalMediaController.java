/*
 * Overlay with one play button that toggles playback of the video view linked to it.
 * UniversalVideoView.setMediaController sets videoView, and that must happen before the first tap
 * or togglePlay has no view to use.
 */
package com.valrerex.photo.video.editor.maker.videoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

public class UniversalMediaController extends FrameLayout {

    public UniversalVideoView videoView;
    public ImageButton turnButton;

    public UniversalMediaController(Context context, AttributeSet attributes) {
        super(context, attributes);
        turnButton = new ImageButton(context);
        turnButton.setImageResource(android.R.drawable.ic_media_play);
        turnButton.setOnClickListener(view -> togglePlay());
        addView(turnButton);
    }

    public View getmTurnButton() {
        return turnButton;
    }

    /**
     * Pauses when the video is playing and starts it otherwise. The button's icon stays the same
     * in both cases.
     */
    public void togglePlay() {
        if (videoView.isPlaying()) {
            videoView.pause();
        } else {
            videoView.start();
        }
    }
}
