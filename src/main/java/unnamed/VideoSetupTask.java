package unnamed;

import android.net.Uri;

import com.camera.ex1.DetailVideoActivity;

/**
 * {@link Runnable} for preparing the video view with the given video path
 * @see Runnable
 */
public final class VideoSetupTask implements Runnable {
    final DetailVideoActivity activity;
    final String path;

    public VideoSetupTask(DetailVideoActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    /**
     * Points the activity's video view at the path, turns off its auto-rotation, then gives it
     * focus; nothing here starts playback.
     */
    @Override
    public final void run() {
        DetailVideoActivity.getTag();
        DetailVideoActivity.getVideoView(activity).setVideoURI(Uri.parse(path));
        DetailVideoActivity.getVideoView(activity).setAutoRotation(false);
        DetailVideoActivity.getVideoView(activity).requestFocus();
    }

}
