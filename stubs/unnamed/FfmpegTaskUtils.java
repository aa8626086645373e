// Stand-in for the ffmpeg library's task helpers.
package unnamed;

import android.os.AsyncTask;

public final class FfmpegTaskUtils {
    /** True when there is no process, or it has exited. */
    public static boolean isProcessCompleted(Process process) {
        return process == null || !process.isAlive();
    }

    /** Cancels a task that is still running; says whether it did. */
    public static boolean killTask(AsyncTask task) {
        if (task == null || task.isCancelled() || task.getStatus() == AsyncTask.Status.FINISHED) {
            return false;
        }
        return task.cancel(true);
    }
}
