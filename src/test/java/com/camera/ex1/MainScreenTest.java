/*
 * Drives the recording screen reached through the launcher: the answer to the permission request,
 * the flash and camera-facing toggles, and a timed recording that the camera library writes to a
 * folder under Pictures. start builds a fresh activity for each test and keeps its CameraView for
 * the checks; it grants no permissions itself.
 */
package com.camera.ex1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.SpeedPro.VideoRecordAudioEffect.CameraSlowMotionReverse.R;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.Facing;
import com.otaliastudios.cameraview.Flash;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * The four permissions in the order passed to onRequestPermissionsResult, used below with
     * request code 1.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    private ProcessVideoMainActivity activity;
    private CameraView camera;

    @Before
    public void start() throws Exception {
        activity = (ProcessVideoMainActivity) AppRunner.startLauncher().get();
        camera = activity.findViewById(R.id.camera);
    }

    @Test
    public void permissionAnswerFinishesOnlyWhileOneIsDenied() {
        // An empty results array, which Android delivers when a request is interrupted, leaves the
        // screen open even though nothing has been granted yet.
        activity.onRequestPermissionsResult(1, PERMISSIONS, new int[0]);
        assertFalse(activity.isFinishing());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        // A result of 0 is PERMISSION_GRANTED for each of the four, and with every permission
        // actually held the screen stays open.
        activity.onRequestPermissionsResult(1, PERMISSIONS, new int[]{0, 0, 0, 0});
        assertFalse(activity.isFinishing());

        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        // The results array is the same all-granted one as before, yet the screen finishes. The
        // decision therefore follows the permissions actually held, and losing RECORD_AUDIO alone
        // is enough.
        activity.onRequestPermissionsResult(1, PERMISSIONS, new int[]{0, 0, 0, 0});
        assertTrue(activity.isFinishing());
    }

    @Test
    public void flashToggleSetsTorchAndIcon() {
        ImageView flash = activity.findViewById(R.id.ivWitchFlash);
        // Starting from OFF, each tap flips between TORCH and OFF and swaps the icon to match.
        flash.performClick();
        assertEquals(Flash.TORCH, camera.getFlash());
        assertEquals(R.mipmap.ic_flash_on, shadowOf(flash.getDrawable()).getCreatedFromResId());
        flash.performClick();
        assertEquals(Flash.OFF, camera.getFlash());
        assertEquals(R.mipmap.ic_flash_off, shadowOf(flash.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void switchCameraTogglesFacing() {
        View switchCamera = activity.findViewById(R.id.ivWitchCamera);
        // Facing starts at BACK, so the first tap gives FRONT and the second brings it back.
        switchCamera.performClick();
        assertEquals(Facing.FRONT, camera.getFacing());
        switchCamera.performClick();
        assertEquals(Facing.BACK, camera.getFacing());
    }

    @Test
    public void recordCountsDownAndWritesTheClip() throws Exception {
        // Recordings go to a folder named after the package, inside the public Pictures directory.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                activity.getPackageName());
        View recorder = activity.findViewById(R.id.llRecorder);
        TextView time = activity.findViewById(R.id.tvTime);
        // The file exists as soon as recording starts, named record_ followed by digits.
        recorder.performClick();
        File[] recordings = folder.listFiles();
        assertEquals(1, recordings.length);
        File recording = recordings[0];
        assertTrue(recording.getName().matches("record_\\d+\\.mp4"));
        // While recording, the record control is hidden and camera switching is disabled.
        assertEquals(View.GONE, recorder.getVisibility());
        assertFalse(activity.findViewById(R.id.ivWitchCamera).isEnabled());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // The countdown text is updated from the main looper, so advancing it by one second
        // changes the text.
        assertEquals("00:027", time.getText().toString());
        // A second tap during recording neither adds a file nor stops the recording, which still
        // runs its full length.
        recorder.performClick();
        assertEquals(1, folder.listFiles().length);

        // 1000 + 2700 = 3700 ms of looper time ends the recording by itself, which brings the
        // controls back and resets the text to 00:00.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2700));
        assertEquals("00:00", time.getText().toString());
        assertEquals(View.VISIBLE, recorder.getVisibility());
        assertTrue(activity.findViewById(R.id.ivWitchCamera).isEnabled());
        // The written clip lasts 3.7 s within 0.2 s and, as ffprobe reports, holds one video and
        // one audio stream.
        assertEquals(3.7, AppRunner.duration(recording), 0.2);
        assertEquals("video\naudio", AppRunner.probe(recording, "stream=codec_type"));
    }
}
