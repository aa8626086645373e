/*
 * Runs one numbered stage of the post-recording pipeline, chosen by the step value given at
 * construction. Stage 0 muxes the slowed clip with a copied audio asset, stage 1 joins the
 * reversed clip with that result, stage 2 writes a concat list and copies it into the final file,
 * and stage 3 deletes intermediates and opens DetailVideoActivity on the result. Stages 0 to 2
 * each start an ffmpeg command tagged with the next stage's number, and all stages read and write
 * path fields held by the activity.
 */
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
    /**
     * Must be non-null, since every check unboxes it; only values 0 to 3 match a branch, and any
     * other value does nothing.
     */
    final Integer step;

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
        // Only the entry step shows progress; when the chain enters at step 2 the countdown timer
        // has already shown it.
        if (step.intValue() == 0) {
            activity.showProgress("Processing.... about lesser than 1 minute");
        }
    }

    @Override
    public final void runStep() {
        if (step.intValue() == 3) {
            // Each intermediate is deleted only when its path was set; File.delete on a file that
            // was never produced just returns false, with no error.
            if (!TextUtils.isEmpty(ProcessVideoMainActivity.getConcatListPath(activity)))
                new File(ProcessVideoMainActivity.getConcatListPath(activity)).delete();
            if (!TextUtils.isEmpty(ProcessVideoMainActivity.getSlowWithAudioPath(activity)))
                new File(ProcessVideoMainActivity.getSlowWithAudioPath(activity)).delete();
            if (!TextUtils.isEmpty(ProcessVideoMainActivity.getReverseVideoPath(activity)))
                new File(ProcessVideoMainActivity.getReverseVideoPath(activity)).delete();
            if (!TextUtils.isEmpty(ProcessVideoMainActivity.getSlowVideoPath(activity)))
                new File(ProcessVideoMainActivity.getSlowVideoPath(activity)).delete();
            if (!TextUtils.isEmpty(ProcessVideoMainActivity.getAudioCopyPath(activity)))
                new File(ProcessVideoMainActivity.getAudioCopyPath(activity)).delete();
            if (!TextUtils.isEmpty(ProcessVideoMainActivity.getConcatPath(activity)))
                new File(ProcessVideoMainActivity.getConcatPath(activity)).delete();
            // The original recording is removed as well, leaving only the result file.
            if (ProcessVideoMainActivity.getVideoFile(activity).exists()) {
                ProcessVideoMainActivity.getVideoFile(activity).delete();
            }
            activity.dismissProgress();
            // The result path travels under the "url_video" extra, and finish() closes this screen
            // once the detail screen is started.
            Intent i = new Intent(activity.activity, DetailVideoActivity.class);
            i.putExtra("url_video", ProcessVideoMainActivity.getResultPath(activity));
            activity.startActivity(i);
            activity.finish();
        }
        if (step.intValue() == 0) {
            File file =new File(ProcessVideoMainActivity.getSlowVideoPath(activity));
            // Named from the timestamp plus "widthaudio.ts" in the folder of the slowed clip,
            // whose path the countdown must already have set.
            ProcessVideoMainActivity.setSlowWithAudioPath(activity,
                    file.getParent() + "/" + new Date().getTime() + "widthaudio.ts");
            // With an empty audio asset path, step 0 starts no command, so the chain stops here.
            if (!TextUtils.isEmpty(ProcessVideoMainActivity.getAudioAssetPath(activity))) {

                // The asset is copied to the audio copy path first because the ffmpeg command
                // below reads it from there as its second input.
                ProcessVideoMainActivity.copyAsset(activity,
                        ProcessVideoMainActivity.getAudioAssetPath(activity),
                        ProcessVideoMainActivity.getAudioCopyPath(activity));

                // Takes the first video stream of the slowed clip (0:v:0) and the first audio
                // stream of the copied file (1:a:0); -shortest ends the output when the shorter
                // input runs out.
                ProcessVideoMainActivity.runFfmpegCommand(activity, new String[]{"-i",
                        ProcessVideoMainActivity.getSlowVideoPath(activity),
                        "-i", ProcessVideoMainActivity.getAudioCopyPath(activity),
                        "-map", "0:v:0",
                        "-map", "1:a:0",
                        "-c", "copy",
                        "-b:v", "1097k",
                        "-vcodec", "mpeg4", "-r", "20", "-c:v", "libx264",
                        "-preset", "ultrafast", "-shortest",
                        ProcessVideoMainActivity.getSlowWithAudioPath(activity)}, 1);
            }
        }
        if (step.intValue() == 1) {
            File file = new File(ProcessVideoMainActivity.getSlowVideoPath(activity));
            // The concat output is placed beside the slowed clip and read back as step 2's input.
            ProcessVideoMainActivity.setConcatPath(activity,
                    file.getParent() + "/" + new Date().getTime() + "concat.mp4");

            // Joins the reversed clip first and the muxed clip second, each with video and audio.
            ProcessVideoMainActivity.runFfmpegCommand(activity, new String[]{
                    "-i", ProcessVideoMainActivity.getReverseVideoPath(activity),
                    "-i", ProcessVideoMainActivity.getSlowWithAudioPath(activity),
                    "-filter_complex",
                    "[0:v] [0:a] [1:v] [1:a] concat=n=2:v=1:a=1 [v] [a]",
                    "-map", "[v]", "-map", "[a]",
                    "-b:v", "1097k",
                    "-vcodec", "mpeg4",
                    "-r", "20", "-c:v", "libx264",
                    "-preset", "ultrafast", ProcessVideoMainActivity.getConcatPath(activity)}, 2);
        }
        if (step.intValue() == 2) {
            File file = new File(ProcessVideoMainActivity.getConcatPath(activity));

            // The list names the same concat file twice, so the final file holds that content two
            // times in a row.
            String concat = "file \'" + ProcessVideoMainActivity.getConcatPath(activity) + "\'\n"
                    + "file \'" + ProcessVideoMainActivity.getConcatPath(activity) + "\'";

            ProcessVideoMainActivity.getClassName();

            // The return value of writeTextFile is stored as the list path, so step 2's ffmpeg
            // input and step 3's cleanup both use whatever path it reports.
            ProcessVideoMainActivity.setConcatListPath(activity,
                    ProcessVideoMainActivity.writeTextFile(file.getParentFile(),
                    new Date().getTime() + ".text", concat));
            ProcessVideoMainActivity.setResultPath(activity, file.getParent() + "/" +
                    new Date().getTime() + "end.mp4");
            // "-safe 0" lets the concat demuxer accept the absolute paths in the list, and "-c
            // copy" joins without re-encoding; the result path is what step 3 hands to the detail
            // screen.
            ProcessVideoMainActivity.runFfmpegCommand(activity, new String[]{
                    "-safe", "0", "-auto_convert", "1",
                    "-f", "concat", "-i",
                    ProcessVideoMainActivity.getConcatListPath(activity),
                    "-c", "copy", ProcessVideoMainActivity.getResultPath(activity)}, 3);
        }
    }
}
