/*
 * Starts the launcher with only the camera permission granted, lets posted work run and prints the
 * view tree to standard output. It then checks the activity class, the contexts stored by
 * Initializer and Tracker, the banner, the running camera preview, where the main controls sit and
 * which permissions are still requested. printViews walks the tree depth first, indenting two
 * spaces per level.
 */
package com.camera.ex1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.SpeedPro.VideoRecordAudioEffect.CameraSlowMotionReverse.R;
import com.otaliastudios.cameraview.CameraView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import unnamed.Initializer;
import unnamed.Tracker;

/**
 * Starts the app as a phone does and prints the views on its screen (the README's start command).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startShowsTheMainScreen() throws Exception {
        // Only CAMERA is granted, which is why the request checked at the end lists the other
        // three permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity activity = AppRunner.startLauncher().get();
        // Runs the work the activity posted during start before anything is printed or asserted.
        shadowOf(Looper.getMainLooper()).idle();
        printViews(activity.getWindow().getDecorView(), "");

        assertTrue(activity instanceof ProcessVideoMainActivity);
        // Both static contexts must hold the application itself, not the activity.
        assertEquals(RuntimeEnvironment.getApplication(), Initializer.context);
        assertEquals(RuntimeEnvironment.getApplication(), Tracker.context);
        RelativeLayout banner = activity.findViewById(R.id.adMobView);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The banner container must hold exactly one child after start.
        assertEquals(1, banner.getChildCount());
        // The preview must already be running once start and the idle have finished.
        assertTrue(((CameraView) activity.findViewById(R.id.camera)).isStarted());
        AppRunner.assertShownInsideWindow(activity, R.id.adMobView, R.id.camera, R.id.ivWitchFlash, R.id.tvTime,
                R.id.ivWitchCamera, R.id.tvNameAudio, R.id.tvGetAudio, R.id.tvCancelGet, R.id.btRecordNomal,
                R.id.btRecord1s, R.id.btRecord3s, R.id.btRecord2x, R.id.btRecord4x, R.id.cbRefect, R.id.llRecorder);
        // Order matters: the last request must name these three permissions in exactly this order.
        assertEquals(Arrays.asList(Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),
                Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
    }

    private static void printViews(View view, String indent) {
        // Ids of 0 and View.NO_ID (-1) are skipped, since they have no resource entry name to look
        // up.
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        // A text view adds its text in quotes, for example TextView tvGetAudio "Choose audio add
        // to video".
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Any view that is not VISIBLE, whether INVISIBLE or GONE, is marked " (hidden)".
        String shown = view.getVisibility() == View.VISIBLE ? "" : " (hidden)";
        System.out.println(indent + view.getClass().getSimpleName() + " " + id + text + shown);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Each child is printed right after its parent, indented two more spaces.
                printViews(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
