// Stand-in for the ffmpeg library's logger.
package unnamed;

import android.util.Log;

public final class FfmpegLogger {
    private static final String TAG = "FFmpeg";

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }
}
