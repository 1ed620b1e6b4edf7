/*
 * VideoView that links itself to a UniversalMediaController and stops playback on release.
 */
package com.valrerex.photo.video.editor.maker.videoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class UniversalVideoView extends VideoView {

    public UniversalVideoView(Context context, AttributeSet attributes) {
        super(context, attributes);
    }

    /**
     * Stores this view in the controller for togglePlay to use and does not call the VideoView
     * method of the same name.
     */
    public void setMediaController(UniversalMediaController controller) {
        controller.videoView = this;
    }

    public void release() {
        stopPlayback();
    }
}
