package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.camera.ex1.DetailVideoActivity;
import com.camera.ex1.ProcessVideoMainActivity;

import java.io.File;
import java.util.Date;

/**
 * {@link ProcessStepTaskBase} for processing video, with a passed step to indicate which step to execute
 * @see ProcessStepTaskBase
 */
public final class ProcessStepTask extends ProcessStepTaskBase {
    final ProcessVideoMainActivity activity;
    final Integer step;

    /**
     * Steps run in order 0, 1, 2, 3: each step passes the next number to runFfmpegCommand, and
     * step 3 cleans up and opens the result.
     */
    public ProcessStepTask(ProcessVideoMainActivity activity, Integer step) {
        this.activity = activity;
        this.step = step;
    }

    @Override
    public final void onStart() {
        ProcessVideoMainActivity.getClassName();
    }

    @Override
    public final void onPrepare() {
        // Only step 0 shows progress; when the countdown skips to step 2 it shows the dialog
        // itself.
        if (step.intValue() == 0) {
            activity.showProgress("Processing.... about lesser than 1 minute");
        }
    }

    @Override
    public final void runStep() {
        // Deletes each intermediate file whose path is set, plus the recording; the end.mp4 path
        // from step 2 is not deleted.
        if (step.intValue() == 3) {
            if (!TextUtils.isEmpty(ProcessVideoMainActivity.getProcessedPath(activity)))
                new File(ProcessVideoMainActivity.getProcessedPath(activity)).delete();
            if (!TextUtils.isEmpty(ProcessVideoMainActivity.getVideoPath(activity)))
                new File(ProcessVideoMainActivity.getVideoPath(activity)).delete();
            if (!TextUtils.isEmpty(ProcessVideoMainActivity.getOutputVideoPath(activity)))
                new File(ProcessVideoMainActivity.getOutputVideoPath(activity)).delete();
            if (!TextUtils.isEmpty(ProcessVideoMainActivity.getAudioSourcePath(activity)))
                new File(ProcessVideoMainActivity.getAudioSourcePath(activity)).delete();
            if (!TextUtils.isEmpty(ProcessVideoMainActivity.getMixedPath(activity)))
                new File(ProcessVideoMainActivity.getMixedPath(activity)).delete();
            if (!TextUtils.isEmpty(ProcessVideoMainActivity.getAudioPath(activity)))
                new File(ProcessVideoMainActivity.getAudioPath(activity)).delete();
            if (ProcessVideoMainActivity.getVideoFile(activity).exists()) {
                ProcessVideoMainActivity.getVideoFile(activity).delete();
            }
            // The dialog is dismissed before switching screens, and finish() removes this screen
            // from the back stack.
            activity.dismissProgress();
            Intent i = new Intent(activity.activity, DetailVideoActivity.class);
            // Carries the end.mp4 path set in step 2.
            i.putExtra("url_video", ProcessVideoMainActivity.getPendingPath(activity));
            activity.startActivity(i);
            activity.finish();
        }
        if (step.intValue() == 0) {
            // The muxed file sits beside the slowed clip, named e.g. "123widthaudio.ts" for time
            // 123.
            File file =new File(ProcessVideoMainActivity.getAudioSourcePath(activity));
            ProcessVideoMainActivity.setVideoPath(activity,
                    file.getParent() + "/" + new Date().getTime() + "widthaudio.ts");
            // With an empty output name, step 0 starts no command, so the chain stops here.
            if (!TextUtils.isEmpty(ProcessVideoMainActivity.getOutputName(activity))) {

                ProcessVideoMainActivity.copyAsset(activity,
                        ProcessVideoMainActivity.getOutputName(activity),
                        ProcessVideoMainActivity.getMixedPath(activity));

                // Takes video from the first input and audio from the second; -shortest ends at
                // the shorter one.
                ProcessVideoMainActivity.runFfmpegCommand(activity, new String[]{"-i",
                        ProcessVideoMainActivity.getAudioSourcePath(activity),
                        "-i", ProcessVideoMainActivity.getMixedPath(activity),
                        "-map", "0:v:0",
                        "-map", "1:a:0",
                        "-c", "copy",
                        "-b:v", "1097k",
                        "-vcodec", "mpeg4", "-r", "20", "-c:v", "libx264",
                        "-preset", "ultrafast", "-shortest",
                        ProcessVideoMainActivity.getVideoPath(activity)}, 1);
            }
        }
        if (step.intValue() == 1) {
            File file = new File(ProcessVideoMainActivity.getAudioSourcePath(activity));
            ProcessVideoMainActivity.setAudioPath(activity,
                    file.getParent() + "/" + new Date().getTime() + "concat.mp4");

            // Joins the clip at the output video path first and the muxed clip second, each with
            // video and audio.
            ProcessVideoMainActivity.runFfmpegCommand(activity, new String[]{
                    "-i", ProcessVideoMainActivity.getOutputVideoPath(activity),
                    "-i", ProcessVideoMainActivity.getVideoPath(activity),
                    "-filter_complex",
                    "[0:v] [0:a] [1:v] [1:a] concat=n=2:v=1:a=1 [v] [a]",
                    "-map", "[v]", "-map", "[a]",
                    "-b:v", "1097k",
                    "-vcodec", "mpeg4",
                    "-r", "20", "-c:v", "libx264",
                    "-preset", "ultrafast", ProcessVideoMainActivity.getAudioPath(activity)}, 2);
        }
        if (step.intValue() == 2) {
            File file = new File(ProcessVideoMainActivity.getAudioPath(activity));

            // The list names the same file twice, so the final video is that clip played two times
            // in a row.
            String concat = "file \'" + ProcessVideoMainActivity.getAudioPath(activity) + "\'\n"
                    + "file \'" + ProcessVideoMainActivity.getAudioPath(activity) + "\'";

            ProcessVideoMainActivity.getClassName();

            // Both names use the current millisecond, e.g. "123.text" and "123end.mp4" for time
            // 123.
            ProcessVideoMainActivity.setProcessedPath(activity,
                    ProcessVideoMainActivity.writeTextFile(file.getParentFile(),
                    new Date().getTime() + ".text", concat));
            ProcessVideoMainActivity.setPendingPath(activity, file.getParent() + "/" +
                    new Date().getTime() + "end.mp4");
            // -safe 0 lets the list hold absolute paths; -c copy joins without re-encoding.
            ProcessVideoMainActivity.runFfmpegCommand(activity, new String[]{
                    "-safe", "0", "-auto_convert", "1",
                    "-f", "concat", "-i",
                    ProcessVideoMainActivity.getProcessedPath(activity),
                    "-c", "copy", ProcessVideoMainActivity.getPendingPath(activity)}, 3);
        }
    }
}
