/*
 * Loops playback: when the video ends, it hides the activity's media controller and restarts the
 * same MediaPlayer, so the video keeps replaying.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;

import com.camera.ex1.DetailVideoActivity;

/**
 * {@link android.media.MediaPlayer.OnCompletionListener} for playback completion listener
 */
public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    final DetailVideoActivity activity;

    public VideoCompletionListener(DetailVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        DetailVideoActivity.getMediaController(activity).setVisibility(View.GONE);
        // Calling start() after playback completes replays from the beginning.
        mediaPlayer.start();
    }
}
