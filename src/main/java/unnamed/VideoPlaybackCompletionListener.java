package unnamed;

import android.media.MediaPlayer;
import android.view.View;

import com.camera.ex1.DetailVideoActivity;

/**
 * {@link MediaPlayer.OnCompletionListener} for playback completion, hiding the MediaController and starting playback from head
 * @see MediaPlayer.OnCompletionListener#onCompletion(MediaPlayer)
 */
public final class VideoPlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final DetailVideoActivity activity;

    public VideoPlaybackCompletionListener(DetailVideoActivity activity) {
        this.activity = activity;
    }

    /**
     * Same steps as VideoCompletionListener: start() after completion replays from the start, so
     * playback loops with the controller hidden.
     */
    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        DetailVideoActivity.getMediaController(activity).setVisibility(View.GONE);
        mediaPlayer.start();
    }
}
