/*
 * Runs the full path from recording to the result screen with the real ffmpeg binary. Before each
 * test, the launcher starts and the test waits for FfmpegRunner's load task to finish.
 * recordAndProcess then records 3.7 s, waits for processing to start DetailVideoActivity and
 * returns the finished clip. The tests check the result's length and loudness with and without a
 * picked track, and how the binary load and a pause and resume cycle handle a running command.
 */
package com.camera.ex1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;

import com.SpeedPro.VideoRecordAudioEffect.CameraSlowMotionReverse.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;

import unnamed.FfmpegBinaryHelper;
import unnamed.FfmpegCommandTask;
import unnamed.FfmpegRunner;

@RunWith(RobolectricTestRunner.class)
public class ProcessingTest {
    private ActivityController<? extends android.app.Activity> controller;
    private ProcessVideoMainActivity activity;
    private FfmpegRunner runner;

    @Before
    public void startAndLoadFfmpeg() throws Exception {
        controller = AppRunner.startLauncher();
        activity = (ProcessVideoMainActivity) controller.get();
        runner = FfmpegRunner.getInstance(activity);
        // Commands need the binary copied in first, so nothing runs until the load task has
        // finished.
        AppRunner.waitUntil(() -> runner.loadTask.getStatus() == AsyncTask.Status.FINISHED);
    }

    /** Records a clip, waits for the result screen to be started and returns its video. */
    private File recordAndProcess() throws Exception {
        activity.findViewById(R.id.llRecorder).performClick();
        // Advances the looper over the whole 3.7 s recording, after which processing runs on real
        // background threads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3700));
        Intent[] started = new Intent[1];
        // The permission request comes first, as an intent with no component.
        AppRunner.waitUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null
                && started[0].getComponent() != null);
        // Processing ends by starting the result screen with the output path and finishing this
        // screen.
        assertEquals(DetailVideoActivity.class.getName(), started[0].getComponent().getClassName());
        assertTrue(activity.isFinishing());
        File video = new File(started[0].getStringExtra("url_video"));
        assertTrue(video.getName().endsWith("end.mp4"));
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                activity.getPackageName());
        // The folder holds only the output, so neither the raw recording nor any intermediate file
        // is left in it.
        assertArrayEquals(new File[]{video}, folder.listFiles());
        return video;
    }

    @Test
    public void withoutAudioTheResultIsReversedThenQuarterSpeedTwice() throws Exception {
        File video = recordAndProcess();
        // The expected length is 3.7 s reversed plus 4 × 3.7 = 14.8 s at quarter speed, which
        // makes 18.5 s; the whole appears twice, so 37 s, within one second.
        assertEquals(2 * (3.7 + 4 * 3.7), AppRunner.duration(video), 1.0);
        assertEquals("video\naudio", AppRunner.probe(video, "stream=codec_type"));
        // With no track picked, loudness stays similar throughout: samples taken at 1 s and 6 s
        // agree within 3 dB.
        assertEquals(AppRunner.meanVolume(video, 1), AppRunner.meanVolume(video, 6), 3);
    }

    @Test
    public void withPickedAudioTheTrackIsMuxedIn() throws Exception {
        // Opens the picker, builds its rows, taps the first Moods track and confirms it.
        activity.findViewById(R.id.tvGetAudio).performClick();
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.lvListAudio);
        // List rows are not created without layout, so populateItems builds them from the adapter
        // before a row can be tapped.
        shadowOf(list).populateItems();
        list.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvOK).performClick();

        File video = recordAndProcess();
        // The reversed clip keeps the recording's tone; the slowed clip after it carries the quiet
        // track instead, cut to the track's length (-shortest), so the whole is far shorter.
        assertTrue(AppRunner.duration(video) < 2 * (3.7 + 3.7));
        assertTrue(AppRunner.meanVolume(video, 4) < AppRunner.meanVolume(video, 1) - 15);
    }

    @Test
    public void loadCopiesTheBinaryAndResumeKillsARunningCommand() throws Exception {
        // The path comes from FfmpegBinaryHelper for the runner's context, and the copy there must
        // be executable.
        File binary = new File(FfmpegBinaryHelper.getFfmpegPath(runner.context));
        assertTrue(binary.canExecute());
        // The copy must match the armeabi-v7a asset byte for byte.
        try (InputStream asset = activity.getAssets().open("armeabi-v7a/ffmpeg")) {
            assertArrayEquals(asset.readAllBytes(), Files.readAllBytes(binary.toPath()));
        }

        // -re reads the 60-second sine input in real time, so the command keeps running long
        // enough to be interrupted.
        String[] longCommand = {"-re", "-f", "lavfi", "-i", "sine", "-t", "60", "-f", "null", "-"};
        ProcessVideoMainActivity.runFfmpegCommand(activity, longCommand, 5);
        FfmpegCommandTask running = runner.commandTask;
        AppRunner.waitUntil(() -> running.process != null && running.process.isAlive());
        // A second request while one is running leaves the running task in place instead of
        // replacing it.
        ProcessVideoMainActivity.runFfmpegCommand(activity, longCommand, 5);
        assertSame(running, runner.commandTask);

        Object firstLoad = runner.loadTask;
        // Pause then resume must kill the running process, cancel its task and start a fresh load
        // task.
        controller.pause().resume();
        AppRunner.waitUntil(() -> !running.process.isAlive());
        assertTrue(running.isCancelled());
        assertNotSame(firstLoad, runner.loadTask);
    }
}
