/*
 * Records video with a camera view and loads an ffmpeg binary that later turns the recording into
 * a processed result. onCreate requests any missing runtime permissions, wires the buttons to
 * onClick and starts the camera. Tapping the recorder creates a timestamped MP4, starts video
 * capture and starts a ProcessCountdownTimer. onResume stops any ffmpeg command still running and
 * starts an FfmpegLoadTask for the device CPU. Intermediate file paths and the picked audio are
 * kept in fields that other classes read and write through the public static accessors.
 * runFfmpegCommand allows only one ffmpeg command at a time.
 */
package com.camera.ex1;

import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.SpeedPro.VideoRecordAudioEffect.CameraSlowMotionReverse.R;
import com.github.hiteshsondhi88.libffmpeg.ArmArchHelper;
import com.github.hiteshsondhi88.libffmpeg.CpuArch;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.Facing;
import com.otaliastudios.cameraview.Flash;
import com.otaliastudios.cameraview.Gesture;
import com.otaliastudios.cameraview.GestureAction;
import com.otaliastudios.cameraview.SessionType;
import com.otaliastudios.cameraview.VideoQuality;
import com.otaliastudios.cameraview.WhiteBalance;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import unnamed.AudioInfo;
import unnamed.AudioPickerDialog;
import unnamed.CameraCaptureRunnable;
import unnamed.FfmpegBinaryHelper;
import unnamed.FfmpegCommandTask;
import unnamed.FfmpegLoadTask;
import unnamed.FfmpegLogger;
import unnamed.FfmpegRunner;
import unnamed.FfmpegTaskUtils;
import unnamed.ProcessCountdownTimer;
import unnamed.ProcessResultListener;
import unnamed.ProcessStateListener;
import unnamed.ProcessStepTask;

public class ProcessVideoMainActivity extends BaseActivity
        implements View.OnClickListener {

    /**
     * Fully qualified class name, returned by getClassName.
     */
    private static final String className = ProcessVideoMainActivity.class.getName();
    private final int modeVideo = 1;
    private final int modeAudio = 2;
    private final int noneValue = -1;
    private final int defaultQuality = 1;
    private final int maxQuality = 2;
    private ImageView switchCameraView;
    private ImageView flashView;
    private RelativeLayout recorderLayout;
    private TextView cancelView;
    private TextView getAudioView;
    private RadioButton recordNormalRadio;
    private RadioButton record1sRadio;
    private RadioButton record3sRadio;
    private RadioButton record2xRadio;
    private RadioButton record4xRadio;
    private CheckBox reflectCheckBox;
    /**
     * Set true when a recording starts and guards the recorder click against a second start.
     * Within this class it is cleared only through clearRecordingFlag.
     */
    private boolean isRecording = false;
    /**
     * Created anew for each recording so that onDestroy can cancel the one currently running.
     */
    private CountDownTimer recordTimer;
    private TextView timeView;
    private Handler uiHandler = new Handler();

    private int speedMode = 2;

    private CameraView cameraView;
    private AudioInfo selectedAudio;
    private TextView audioNameView;
    private MediaPlayer mediaPlayer;
    /**
     * Replaced on every onResume. runFfmpegCommand dereferences it without a null check, so
     * commands need a resume to have happened first.
     */
    private FfmpegRunner ffmpegRunner;
    /**
     * Paths of the intermediate and final files. This class never assigns them in its own methods;
     * they are set and read only through the static accessors below.
     */
    private String concatListPath;
    private String concatPath;
    private String slowWithAudioPath;
    private String audioCopyPath;
    private String slowVideoPath;
    private String reverseVideoPath;
    private String resultPath;
    private String audioAssetPath;
    /**
     * Points at the newest recording. Each recorder tap replaces it with a new file name, so
     * earlier recordings stay on disk but are no longer referenced here.
     */
    private File videoFile;
    private RelativeLayout adContainer;
    /**
     * Lets onResume skip restarting the camera on the resume right after onCreate, which already
     * started it.
     */
    private boolean firstResume = true;

    /**
     * Each click flips one of these and then applies the matching Facing or Flash value. They
     * follow only changes made through onClick, not the camera's state at startup.
     */
    private boolean frontCamera = false, flashOn = false;

    /**
     * Each static setter assigns the field of the given activity and returns the same value, so a
     * caller can use the assignment inside an expression.
     */
    public static AudioInfo setSelectedAudio(ProcessVideoMainActivity processVideoMainActivity,
                                             AudioInfo audioInfo) {
        processVideoMainActivity.selectedAudio = audioInfo;
        return audioInfo;
    }

    public static TextView getAudioButton(ProcessVideoMainActivity processVideoMainActivity) {
        return processVideoMainActivity.getAudioView;
    }

    public static String setAudioAssetPath(ProcessVideoMainActivity processVideoMainActivity,
                                       String string) {
        processVideoMainActivity.audioAssetPath = string;
        return string;
    }

    public static String getClassName() {
        return className;
    }

    public static String setReverseVideoPath(ProcessVideoMainActivity processVideoMainActivity,
                                            String string) {
        processVideoMainActivity.reverseVideoPath = string;
        return string;
    }

    public static File getVideoFile(ProcessVideoMainActivity processVideoMainActivity) {
        return processVideoMainActivity.videoFile;
    }

    public static String setAudioCopyPath(ProcessVideoMainActivity processVideoMainActivity,
                                      String string) {
        processVideoMainActivity.audioCopyPath = string;
        return string;
    }

    public static CameraView getCameraView(ProcessVideoMainActivity processVideoMainActivity) {
        return processVideoMainActivity.cameraView;
    }

    public static String setConcatPath(ProcessVideoMainActivity processVideoMainActivity,
                                      String string) {
        processVideoMainActivity.concatPath = string;
        return string;
    }

    public static String getAudioAssetPath(ProcessVideoMainActivity processVideoMainActivity) {
        return processVideoMainActivity.audioAssetPath;
    }

    public static String setSlowWithAudioPath(ProcessVideoMainActivity processVideoMainActivity,
                                      String string) {
        processVideoMainActivity.slowWithAudioPath = string;
        return string;
    }

    /**
     * Writes content as the whole of the file named name inside directory dir, creating the
     * directory first if needed, and returns the new path. FileWriter truncates an existing
     * file, so append() only adds to the writer's empty buffer. On IOException it returns an empty
     * string.
     */
    public static String writeTextFile(File dir, String name, String content) {
        try {
            // The result of mkdirs is ignored. If the directory cannot be made, the FileWriter
            // constructor throws IOException and the method returns an empty string.
            if (!dir.exists())
                dir.mkdirs();
            File textFile = new File(dir, name);
            FileWriter fileWriter = new FileWriter(textFile);
            fileWriter.append(content);
            fileWriter.flush();
            fileWriter.close();
            // Example: a dir of /x/app with name list.txt returns /x/app/list.txt after writing
            // the content.
            return textFile.getPath();
        } catch (IOException iOException) {
            iOException.printStackTrace();
            return "";
        }

    }

    public static String getSlowVideoPath(ProcessVideoMainActivity processVideoMainActivity) {
        return processVideoMainActivity.slowVideoPath;
    }

    /**
     * Starts an ffmpeg command asynchronously and passes the step number to the ProcessStepTask
     * that receives its outcome. If a command is still running, the progress display is dismissed
     * and nothing is started. An empty commandLine throws IllegalArgumentException, which is not
     * caught here and reaches the caller.
     */
    public static void runFfmpegCommand(ProcessVideoMainActivity processVideoMainActivity,
                                        String[] commandLine, Integer step) {
        try {
            FfmpegRunner ffmpegRunner =
                    processVideoMainActivity.ffmpegRunner;
            ProcessStepTask processStepTask =
                    new ProcessStepTask(processVideoMainActivity, step);
            // A command counts as running only when a previous task exists and its process has not
            // completed. A task whose process has finished does not block a new command.
            if (ffmpegRunner.commandTask != null
                    && !FfmpegTaskUtils.isProcessCompleted(ffmpegRunner.commandTask.process)) {
                throw new FFmpegCommandAlreadyRunningException("FFmpeg command is already running, you are only allowed to run single command at a time");
            }
            if (commandLine.length == 0) {
                throw new IllegalArgumentException("shell command cannot be empty");
            }
            // Prepend the ffmpeg binary path to the arguments
            String[] command = FfmpegRunner.concatenate(
                    new String[]{FfmpegBinaryHelper.getFfmpegPath(ffmpegRunner.context)}, commandLine);
            // Stored on the runner so that the running check above and the kill logic in onResume
            // can find this task.
            ffmpegRunner.commandTask = new FfmpegCommandTask(command, ffmpegRunner.timeout, processStepTask);
            ffmpegRunner.commandTask.execute();
        } catch (FFmpegCommandAlreadyRunningException fFmpegCommandAlreadyRunningException) {
            processVideoMainActivity.dismissProgress();
        }
    }

    /**
     * Copies until read returns -1 and writes only the n bytes that were actually read. Example: a
     * 2500-byte input is written as chunks of 1024, 1024 and 452. Neither stream is closed here.
     */
    private static void copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {
        byte[] byArray = new byte[1024];
        while (true) {
            int n;
            if ((n = inputStream.read(byArray)) == -1) {
                return;
            }
            outputStream.write(byArray, 0, n);
        }
    }

    /**
     * Static entry point to the private copyAssetFile for code that holds only an activity
     * reference.
     */
    public static boolean copyAsset(ProcessVideoMainActivity processVideoMainActivity,
                                    String assetName, String destPath) {
        return processVideoMainActivity.copyAssetFile(assetName, destPath);
    }

    /**
     * Copies asset assetName to path destPath, replacing any existing file there. Any IOException,
     * including a missing asset, gives false.
     */
    private boolean copyAssetFile(String assetName, String destPath) {
        File file = new File(destPath);
        AssetManager assetManager = this.getAssets();
        // The resources open in order, so a missing asset throws before destPath is touched. A
        // failure during the copy can leave a partly written file, because the output stream has
        // already truncated it. Both streams are closed on every path.
        try (InputStream inputStream = assetManager.open(assetName);
             OutputStream outputStream = new FileOutputStream(file)) {
            copyStream(inputStream, outputStream);
            outputStream.flush();
            return true;
        } catch (IOException iOException) {
            iOException.printStackTrace();
            return false;
        }
    }

    public static TextView getCancelView(ProcessVideoMainActivity processVideoMainActivity) {
        return processVideoMainActivity.cancelView;
    }

    public static String setSlowVideoPath(ProcessVideoMainActivity processVideoMainActivity,
                                            String string) {
        processVideoMainActivity.slowVideoPath = string;
        return string;
    }

    public static TextView getTimeView(ProcessVideoMainActivity processVideoMainActivity) {
        return processVideoMainActivity.timeView;
    }

    /**
     * Always returns false, the value it has just stored.
     */
    public static boolean clearRecordingFlag(ProcessVideoMainActivity processVideoMainActivity) {
        processVideoMainActivity.isRecording = false;
        return false;
    }

    public static RelativeLayout getRecorderLayout(ProcessVideoMainActivity processVideoMainActivity) {
        return processVideoMainActivity.recorderLayout;
    }

    public static ImageView getSwitchCameraView(ProcessVideoMainActivity processVideoMainActivity) {
        return processVideoMainActivity.switchCameraView;
    }

    public static String getConcatListPath(ProcessVideoMainActivity processVideoMainActivity) {
        return processVideoMainActivity.concatListPath;
    }

    public static String getSlowWithAudioPath(ProcessVideoMainActivity processVideoMainActivity) {
        return processVideoMainActivity.slowWithAudioPath;
    }

    public static String getReverseVideoPath(ProcessVideoMainActivity processVideoMainActivity) {
        return processVideoMainActivity.reverseVideoPath;
    }

    public static String getAudioCopyPath(ProcessVideoMainActivity processVideoMainActivity) {
        return processVideoMainActivity.audioCopyPath;
    }

    public static String getResultPath(ProcessVideoMainActivity processVideoMainActivity) {
        return processVideoMainActivity.resultPath;
    }

    public static String setConcatListPath(ProcessVideoMainActivity processVideoMainActivity,
                                          String string) {
        processVideoMainActivity.concatListPath = string;
        return string;
    }

    public static String getConcatPath(ProcessVideoMainActivity processVideoMainActivity) {
        return processVideoMainActivity.concatPath;
    }

    public static String setResultPath(ProcessVideoMainActivity processVideoMainActivity,
                                        String string) {
        processVideoMainActivity.resultPath = string;
        return string;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvGetAudio: {
                // Attaches a ProcessResultListener tied to this activity before the dialog is
                // shown, so the listener is in place when the user makes a choice.
                AudioPickerDialog audioPickerDialog = new AudioPickerDialog(this);
                audioPickerDialog.listener = new ProcessResultListener(this);
                audioPickerDialog.show();
                break;
            }
            case R.id.tvCancelGet: {
                // Clearing selectedAudio and audioAssetPath, which the countdown reads, means no
                // audio is picked until the dialog is used again.
                this.selectedAudio = null;
                this.audioAssetPath = null;
                this.cancelView.setVisibility(View.GONE);
                this.getAudioView.setText("Choose audio add to video");
                break;
            }
            case R.id.llRecorder: {
                // Ignores taps while a recording is in progress, which keeps a second capture and
                // timer from starting.
                if (this.isRecording)
                    break;
                this.recorderLayout.setVisibility(View.GONE);
                this.isRecording = true;
                // The camera switch stays disabled for the whole recording, so the facing cannot
                // change mid-capture.
                this.switchCameraView.setEnabled(false);
                File file;
                String file2;
                // The output goes to <public Pictures>/<package name>/record_<current millis>.mp4.
                // The directory is created on first use.
                file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                file2 = getPackageName();
                File file3 = new File(file, file2);
                if (!file3.exists()) {
                    file3.mkdirs();
                }
                file2 = file3.getPath();
                this.videoFile = new File(file2, "record_" + System.currentTimeMillis() + ".mp4");
                try {
                    // A failed createNewFile is only logged, and recording still goes ahead with
                    // the same path.
                    if (!this.videoFile.exists()) {
                        this.videoFile.createNewFile();
                    }
                } catch (IOException iOException) {
                    iOException.printStackTrace();
                }
                // Start recording into the file, falling back to the app's files dir
                File outputFile = this.videoFile;
                if (outputFile == null) {
                    outputFile = new File(cameraView.getContext().getFilesDir(), "video.mp4");
                }
                // The capture runnable is posted only when the controller accepts the file. The
                // countdown timer below starts in either case.
                if (cameraView.cameraController.startVideo(outputFile)) {
                    cameraView.uiHandler.post(new CameraCaptureRunnable(cameraView));
                }
                this.recordTimer = new ProcessCountdownTimer(this);
                this.recordTimer.start();
                break;
            }
            case R.id.ivWitchFlash: {
                this.flashOn = !flashOn;
                if (flashOn) {
                    flashView.setImageResource(R.mipmap.ic_flash_on);
                    // TORCH keeps the light on continuously, not only at a capture, until this
                    // toggle switches it OFF.
                    cameraView.setFlash(Flash.TORCH);
                } else {
                    flashView.setImageResource(R.mipmap.ic_flash_off);
                    cameraView.setFlash(Flash.OFF);
                }
                break;
            }
            case R.id.ivWitchCamera: {
                this.frontCamera = !frontCamera;
                if (frontCamera) {
                    cameraView.setFacing(Facing.FRONT);
                } else {
                    cameraView.setFacing(Facing.BACK);
                }
                break;
            }
        }

    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_main);
        this.adContainer = findViewById(R.id.adMobView);
        showBannerAd(adContainer);
        // Only permissions that are not yet granted are requested.
        // Request code 1 must match the check in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            String[] stringArray = new String[]{"android.permission.CAMERA",
                    "android.permission.RECORD_AUDIO",
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_EXTERNAL_STORAGE"};
            ArrayList<String> arrayList = new ArrayList<String>();
            for (String s : stringArray) {
                if (ActivityCompat.checkSelfPermission(this, s) == PackageManager.PERMISSION_GRANTED)
                    continue;
                arrayList.add(s);
            }
            // No request is made when every permission is already granted, so
            // onRequestPermissionsResult is not called in that case.
            if (!arrayList.isEmpty()) {
                ActivityCompat.requestPermissions(this,
                        arrayList.toArray(new String[arrayList.size()]),
                        1);
            }
        }
        this.cancelView = findViewById(R.id.tvCancelGet);
        this.getAudioView = findViewById(R.id.tvGetAudio);
        this.audioNameView = findViewById(R.id.tvNameAudio);
        this.getAudioView.setOnClickListener(this);
        this.reflectCheckBox = findViewById(R.id.cbRefect);
        this.switchCameraView = findViewById(R.id.ivWitchCamera);
        this.switchCameraView.setOnClickListener(this);
        this.recorderLayout = findViewById(R.id.llRecorder);
        this.flashView = findViewById(R.id.ivWitchFlash);
        this.flashView.setOnClickListener(this);
        this.timeView = findViewById(R.id.tvTime);
        this.record1sRadio = findViewById(R.id.btRecord1s);
        this.record3sRadio = findViewById(R.id.btRecord3s);
        this.record2xRadio = findViewById(R.id.btRecord2x);
        this.record4xRadio = findViewById(R.id.btRecord4x);
        this.recordNormalRadio = findViewById(R.id.btRecordNomal);
        // Sets the default selection of the speed and timing radio buttons.
        this.recordNormalRadio.setChecked(true);
        this.record1sRadio.setChecked(true);
        this.record4xRadio.setChecked(true);
        this.cameraView = findViewById(R.id.camera);
        cameraView.mapGesture(Gesture.PINCH, GestureAction.ZOOM); // Pinch to zoom!
        cameraView.mapGesture(Gesture.TAP, GestureAction.FOCUS_WITH_MARKER); // Tap to focus!
        cameraView.mapGesture(Gesture.LONG_TAP, GestureAction.CAPTURE); // Long tap to shoot!
        // Video session with quality capped at 720p.
        cameraView.setSessionType(SessionType.VIDEO);
        cameraView.setVideoQuality(VideoQuality.MAX_720P);
        cameraView.setWhiteBalance(WhiteBalance.AUTO);
        this.recorderLayout.setOnClickListener(this);
        this.cancelView.setOnClickListener(this);
        // Called last, after every view and listener has been set up. The first onResume relies on
        // this and does not start the camera again.
        cameraView.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so that it cannot fire after the activity is destroyed.
        if (recordTimer != null) {
            recordTimer.cancel();
        }
        try {
            if (cameraView != null) {
                // Drop the camera's listener lists and release its controller
                cameraView.captureStartListeners.clear();
                cameraView.captureEndListeners.clear();
                cameraView.cameraController.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // The player is released and set to null so that later code cannot use a released
            // instance.
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            // Only a started camera is stopped. onResume restarts it when isStarted reports false.
            if (cameraView != null && cameraView.isStarted()) {
                cameraView.cameraController.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[],
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // If request is cancelled, the result arrays are empty.
        if (requestCode == 1 && grantResults.length != 0) {
            boolean fail = false;
            // Rechecks each requested permission with checkSelfPermission instead of reading
            // grantResults. If any one is still denied, the activity finishes, because recording
            // needs all of them.
            for (int i = 0; i < permissions.length; ++i) {
                if (ActivityCompat.checkSelfPermission(this, permissions[i]) !=
                        PackageManager.PERMISSION_GRANTED) {
                    fail = true;
                    break;
                }
            }
            if (fail) {
                finish();
            }
        }
    }

    @Override
    protected void onResume() {
        String cpuArch = null;
        super.onResume();
        try {
            // The first resume follows onCreate, which has already called cameraView.start(). On
            // later resumes it is called again only when cameraView.isStarted() is false.
            if (firstResume) {
                firstResume = false;
            } else if (cameraView != null && !cameraView.isStarted()) {
                cameraView.start();
            }

            // Stop any ffmpeg command that is still running
            if (ffmpegRunner != null
                    && ffmpegRunner.commandTask != null
                    && !FfmpegTaskUtils.isProcessCompleted(ffmpegRunner.commandTask.process)) {
                if (!FfmpegTaskUtils.killTask(ffmpegRunner.loadTask)) {
                    FfmpegTaskUtils.killTask(ffmpegRunner.commandTask);
                }
            }
            // The runner is always dropped here and fetched again below, so each resume starts a
            // new load task.
            ffmpegRunner = null;

            // Load ffmpeg
            try {
                if (ffmpegRunner == null) {
                    ffmpegRunner = FfmpegRunner.getInstance(this);
                }
                ProcessStateListener processStateListener = new ProcessStateListener(this);
                FfmpegLogger.debug("Build.CPU_ABI : " + Build.CPU_ABI);
                CpuArch arch;
                // x86 and x86_64 both use the x86 binary. armeabi-v7a uses the ARMv7 binary only
                // if the JNI check confirms a v7 CPU. arm64-v8a also uses the ARMv7 binary.
                // Example: an ABI of arm64-v8a gives the cpuArch "armeabi-v7a". Any other ABI
                // gives NONE.
                if (!Build.CPU_ABI.equals("x86") && !Build.CPU_ABI.equals("x86_64")) {
                    if (Build.CPU_ABI.equals("armeabi-v7a")) {
                        if (ArmArchHelper.isARM_v7_CPU(new ArmArchHelper().cpuArchFromJNI())) {
                            arch = CpuArch.ARMv7;
                        } else {
                            arch = CpuArch.NONE;
                        }
                    } else if (Build.CPU_ABI.equals("arm64-v8a")) {
                        arch = CpuArch.ARMv7;
                    } else {
                        arch = CpuArch.NONE;
                    }
                } else {
                    arch = CpuArch.x86;
                }
                switch (arch) {
                    case x86:
                        FfmpegLogger.info("Loading FFmpeg for x86 CPU");
                        cpuArch = "x86";
                        break;
                    case ARMv7:
                        FfmpegLogger.info("Loading FFmpeg for armv7 CPU");
                        cpuArch = "armeabi-v7a";
                        break;
                    case NONE:
                        throw new FFmpegNotSupportedException("Device not supported");
                    default:
                        break;
                }
                // Also covers the default branch, which leaves cpuArch null.
                if (TextUtils.isEmpty(cpuArch)) {
                    throw new FFmpegNotSupportedException("Device not supported");
                }
                // Reached only when the device is supported. The ProcessStateListener gets the
                // load outcome for this activity.
                ffmpegRunner.loadTask = new FfmpegLoadTask(ffmpegRunner.context, cpuArch, processStateListener);
                ffmpegRunner.loadTask.execute();
            } catch (FFmpegNotSupportedException e) {
            } catch (Exception e) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
