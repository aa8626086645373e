// Stand-in for the ffmpeg library's helper that knows where the runnable binary lives.
package unnamed;

import android.content.Context;

import java.io.File;

public final class FfmpegBinaryHelper {
    public static String getFfmpegPath(Context context) {
        return new File(context.getFilesDir(), "ffmpeg").getAbsolutePath();
    }
}
