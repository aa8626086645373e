/*
 * Helpers shared by the app's Robolectric tests. startLauncher builds the launcher activity that
 * the manifest names. waitUntil pumps the main looper while real background threads finish. probe
 * and meanVolume start the external ffprobe and ffmpeg tools on produced clips and parse their
 * text output, and duration is built on probe. Both tools are started by bare name, so they are
 * looked up on the PATH of the machine running the tests.
 */
package com.camera.ex1;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app the way a phone does, waits on its background work and reads clips with ffprobe.
 */
public final class AppRunner {

    /** The activity that the manifest's MAIN/LAUNCHER filter names, carried to resumed. */
    public static ActivityController<? extends Activity> startLauncher() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Resolves the MAIN/LAUNCHER activity through the package manager instead of naming a
        // class, so the tests follow whatever the manifest declares; the package manager returns
        // null when no such activity exists.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives create, start, postCreate, resume and visible, and passes the launch intent
        // as the activity's intent.
        return Robolectric.buildActivity(launcher, launch).setup();
    }

    /** Fails when a shown view of the given ids lies outside the activity's window or has no height. */
    public static void assertShownInsideWindow(Activity activity, int... ids) {
        View window = activity.getWindow().getDecorView();
        for (int id : ids) {
            View view = activity.findViewById(id);
            // Gets window coordinates, which the assertion compares against the decor view's size.
            int[] at = new int[2];
            view.getLocationInWindow(at);
            // Failure message, for example "camera at 0,120 size 1080x0", which names the resource
            // entry and its geometry.
            String where = view.getResources().getResourceEntryName(id) + " at " + at[0] + "," + at[1]
                    + " size " + view.getWidth() + "x" + view.getHeight();
            // && binds tighter than ||, so a view that is not shown passes with no bounds check. A
            // shown view needs a nonzero height and all four edges inside the decor view. In a
            // 1080 by 1920 window, a view at 0,1900 with height 40 fails because 1900 + 40 = 1940
            // exceeds 1920.
            assertTrue(where, !view.isShown() || view.getHeight() > 0 && at[0] >= 0 && at[1] >= 0
                    && at[0] + view.getWidth() <= window.getWidth() && at[1] + view.getHeight() <= window.getHeight());
        }
    }

    /** Runs the main looper until the condition holds, for at most two minutes. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        // Sets the deadline on the monotonic clock. The condition is checked before each pass, so
        // a condition that already holds returns at once.
        long end = System.nanoTime() + TimeUnit.MINUTES.toNanos(2);
        while (!condition.call()) {
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out");
            }
            // Runs work posted to the main thread, such as results that background tasks post
            // back, which would otherwise never run on Robolectric's paused looper.
            shadowOf(Looper.getMainLooper()).idle();
            // Gives real background threads time to progress between checks.
            Thread.sleep(50);
        }
    }

    /** Runs ffprobe on the clip and returns what it prints for the given -show_entries. */
    public static String probe(File clip, String entries) throws Exception {
        // nokey and noprint_wrappers make ffprobe print bare values, one per line, so a clip with
        // two streams gives "video\naudio".
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", entries,
                "-of", "default=noprint_wrappers=1:nokey=1", clip.getPath()).start();
        // Standard output is read to the end before waitFor, so a full pipe cannot stall the
        // process; trim drops the trailing newline. Standard error is not read.
        String out = new String(p.getInputStream().readAllBytes()).trim();
        p.waitFor();
        return out;
    }

    /** The mean volume in dB of the clip's audio over one second from the given time. */
    public static double meanVolume(File clip, double from) throws Exception {
        // -ss before -i seeks the input, -t 1 limits the analysis to one second, and -f null
        // discards the decoded output; -nostdin keeps ffmpeg from reading the test's standard
        // input.
        Process p = new ProcessBuilder("ffmpeg", "-nostdin", "-ss", String.valueOf(from), "-t", "1",
                "-i", clip.getPath(), "-af", "volumedetect", "-f", "null", "-").redirectErrorStream(true).start();
        // volumedetect reports on standard error, which redirectErrorStream merges into the stream
        // read here.
        String out = new String(p.getInputStream().readAllBytes());
        p.waitFor();
        // Captures the number in a line such as "mean_volume: -21.3 dB". When no such line exists,
        // the whole output becomes the failure message.
        Matcher mean = Pattern.compile("mean_volume: (\\S+) dB").matcher(out);
        assertTrue(out, mean.find());
        return Double.parseDouble(mean.group(1));
    }

    /** Seconds that the clip lasts. */
    public static double duration(File clip) throws Exception {
        // format=duration prints one value, such as "3.700000", which parses as 3.7.
        return Double.parseDouble(probe(clip, "format=duration"));
    }
}
