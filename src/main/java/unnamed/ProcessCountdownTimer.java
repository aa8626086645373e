/*
 * Counts down a short recording window and, when it ends, calls endVideo() on the camera
 * controller and starts the first ffmpeg command of the processing chain. It picks output paths
 * beside the recorded file, then either slows and reverses the clip for the audio-mixing steps or
 * builds the slowed-plus-reversed result in one command. After either branch, and even when no
 * recording exists, it clears the recording flag and re-enables the recorder and camera-switch
 * controls.
 */
package unnamed;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import com.camera.ex1.ProcessVideoMainActivity;
import com.otaliastudios.cameraview.CameraView;

import java.io.File;
import java.util.Date;

/**
 * {@link CountDownTimer} for the recording countdown; when it finishes, the recorded video is processed
 * @see CountDownTimer
 */
public final class ProcessCountdownTimer extends CountDownTimer {
    final ProcessVideoMainActivity activity;

    public ProcessCountdownTimer(ProcessVideoMainActivity activity) {
        // 3700 ms in total with a tick every 100 ms, so roughly 37 ticks before onFinish runs.
        super(3700, 100);
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        // The last tick does not land on exactly zero, so the label is reset here.
        ProcessVideoMainActivity.getTimeView(activity).setText("00:00");
        if (ProcessVideoMainActivity.getVideoFile(activity).exists()) {
            CameraView cameraView = ProcessVideoMainActivity.getCameraView(activity);
            // CameraRestartTask is posted to the camera's UI handler only when endVideo() returns
            // true.
            if (cameraView.cameraController.endVideo()) {
                cameraView.uiHandler.post(new CameraRestartTask(cameraView));
            }
            String absolutePath = ProcessVideoMainActivity.getVideoFile(activity).getAbsolutePath();
            File file = new File(absolutePath);
            // Each name is the current time in milliseconds plus a suffix, e.g. time 1700 gives
            // "17001.ts" and "17002.ts"; the differing suffixes keep the files apart even within
            // one millisecond.
            ProcessVideoMainActivity.setSlowVideoPath(activity,
                    file.getParent() + "/"
                            + new Date().getTime() + "1.ts");
            ProcessVideoMainActivity.setReverseVideoPath(activity,
                    file.getParent() + "/"
                            + new Date().getTime() + "2.ts");
            ProcessVideoMainActivity.setAudioCopyPath(activity,
                    file.getParent() + "/"
                            + new Date().getTime() + "audio.mp3");
            // A non-empty audio asset path starts the step chain at 0; otherwise one command builds
            // the result and the chain resumes at step 2.
            if (!TextUtils.isEmpty(ProcessVideoMainActivity.getAudioAssetPath(activity))) {

                // One ffmpeg invocation writes two files: the clip slowed four times via
                // setpts=4*PTS into the slow path, and the clip reversed into the reverse path.
                String[] str = new String[]{"-i", absolutePath, "-filter:v", "[0:v]setpts=4*PTS",
                        "-b:v", "1097k", "-vcodec",
                        "mpeg4", "-r", "20", "-c:v", "libx264", "-preset", "ultrafast", ProcessVideoMainActivity.getSlowVideoPath(activity),
                        "-i", absolutePath, "-filter:v", "[0:v]reverse",
                        "-b:v", "1097k", "-vcodec",
                        "mpeg4", "-r", "20", "-c:v", "libx264", "-preset", "ultrafast", ProcessVideoMainActivity.getReverseVideoPath(activity)
                };
                ProcessVideoMainActivity.runFfmpegCommand(activity, str, 0);
            } else {
                ProcessVideoMainActivity.setConcatPath(activity,
                        file.getParent() + "/" + new Date().getTime() + "concat.mp4");

                // Worked ratio: setpts=4*PTS stretches video to four times its length, and
                // atempo=0.5 applied twice gives 0.5 × 0.5 = 0.25 speed audio, so both streams
                // keep the same length; the reversed copy comes first in the concat.
                String[] strs=new String[] {"-i", absolutePath,
                        "-filter_complex",
                        "[0:v]setpts=4*PTS[v1] ;[0:a]atempo=0.5,atempo=0.5[a1];" +
                                "[0:v]setpts=PTS-STARTPTS,reverse[v4]; [0:a]asetpts=PTS-STARTPTS[a4]; " +
                                "[v4][a4][v1][a1]concat=n=2:v=1:a=1 [v] [a]",
                        "-map", "[v]",
                        "-map", "[a]",
                        "-vcodec", "mpeg4",
                        "-r", "20", "-b:v", "1097k",
                        "-c:v", "libx264", "-preset", "ultrafast", ProcessVideoMainActivity.getConcatPath(activity)
                };

                // Progress is shown here because ProcessStepTask shows it itself only when the
                // chain starts at step 0.
                activity.showProgress("Processing.... about lesser than 1 minute");
                ProcessVideoMainActivity.runFfmpegCommand(activity, strs, 2);
            }

        }
        // Runs whether or not the recorded file exists, so the controls come back once the
        // countdown ends.
        ProcessVideoMainActivity.clearRecordingFlag(activity);
        ProcessVideoMainActivity.getRecorderLayout(activity).setVisibility(View.VISIBLE);
        ProcessVideoMainActivity.getSwitchCameraView(activity).setEnabled(true);
    }

    @Override
    public final void onTick(long l) {
        StringBuilder stringBuilder = new StringBuilder();
        // Milliseconds left are divided by 100 and appended after the fixed "00:0" prefix, e.g.
        // 900 ms left gives 9, shown as "00:09".
        stringBuilder.append("00:0").append((int) (l / 100L));
        ProcessVideoMainActivity.getTimeView(activity).setText(stringBuilder.toString());
    }
}
