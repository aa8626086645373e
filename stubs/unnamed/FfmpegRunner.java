// Stand-in for the ffmpeg library's runner: one per process, holding the load and command tasks.
package unnamed;

import android.content.Context;

import java.util.Arrays;

public final class FfmpegRunner {
    private static FfmpegRunner instance;

    public final Context context;
    public FfmpegLoadTask loadTask;
    public FfmpegCommandTask commandTask;
    /** Milliseconds that a command may run; no limit unless set. */
    public long timeout = Long.MAX_VALUE;

    private FfmpegRunner(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized FfmpegRunner getInstance(Context context) {
        if (instance == null) {
            instance = new FfmpegRunner(context);
        }
        return instance;
    }

    public static String[] concatenate(String[] first, String[] second) {
        String[] joined = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, joined, first.length, second.length);
        return joined;
    }
}
