// Stand-in for the video view library's NgocVideoView: android.widget.VideoView plus the members
// that the app calls.
package com.videoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

import unnamed.VideoViewCallback;

public class NgocVideoView extends VideoView {
    private VideoViewCallback videoViewCallback;
    private boolean autoRotation = true;

    public NgocVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Drops the earlier setup: stops playback and, when asked, forgets the callback too. */
    public void reset(boolean dropCallback) {
        stopPlayback();
        if (dropCallback) {
            videoViewCallback = null;
        }
    }

    public void setVideoViewCallback(VideoViewCallback videoViewCallback) {
        this.videoViewCallback = videoViewCallback;
    }

    public void setAutoRotation(boolean autoRotation) {
        this.autoRotation = autoRotation;
    }
}
