/*
 * Makes an existing video file visible to the media store through the media scanner and toasts its
 * path; the file itself is neither moved nor copied.
 */
package unnamed;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.widget.Toast;

/**
 * Saving keeps the video where it is and makes it known to the media store, so the gallery shows
 * it.
 */
public final class VideoSaver {

    public static void saveVideo(String path, Context context) {
        // Null MIME types let the scanner infer the type from the file, and with a null callback
        // no completion is awaited.
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path}, null, null);
        // The toast text includes the full path.
        Toast.makeText(context, "Video saved: " + path, Toast.LENGTH_SHORT).show();
    }
}
