// Stand-in for the video view library's NgocVideoView: android.widget.VideoView plus the members
// that the app calls.
package com.videoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

import unnamed.VideoViewCallback;

public class NgocVideoView extends VideoView {
    public NgocVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Drops the earlier setup by stopping playback; the callback calls nothing here. */
    public void reset(boolean dropCallback) {
        stopPlayback();
    }

    public void setVideoViewCallback(VideoViewCallback videoViewCallback) {
    }

    /** The view doesn't rotate here, so this changes nothing. */
    public void setAutoRotation(boolean autoRotation) {
    }
}
