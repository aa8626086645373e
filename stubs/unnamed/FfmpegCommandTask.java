// Stand-in for the ffmpeg library's command task: runs one ffmpeg command as a process, discarding its
// output, and hands on to the handler's runStep once it has succeeded.
package unnamed;

import android.os.AsyncTask;

import java.util.concurrent.TimeUnit;

public final class FfmpegCommandTask extends AsyncTask<Void, Void, Boolean> {
    private final String[] command;
    private final long timeout;
    private final ProcessStepTaskBase handler;
    public volatile Process process;

    public FfmpegCommandTask(String[] command, long timeout, ProcessStepTaskBase handler) {
        this.command = command;
        this.timeout = timeout;
        this.handler = handler;
    }

    @Override
    protected void onPreExecute() {
        handler.onStart();
        handler.onPrepare();
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        try {
            // Its output goes nowhere, so a full pipe can't stall it.
            process = new ProcessBuilder(command).redirectErrorStream(true)
                    .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            process.getOutputStream().close();
            if (!process.waitFor(timeout, TimeUnit.MILLISECONDS)) {
                process.destroy();
                return false;
            }
            return process.exitValue() == 0;
        } catch (Exception e) {
            // Also a cancel, which interrupts the wait.
            FfmpegLogger.debug("ffmpeg command stopped: " + e);
            if (process != null) {
                process.destroy();
            }
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean succeeded) {
        if (succeeded) {
            handler.runStep();
        }
    }
}
