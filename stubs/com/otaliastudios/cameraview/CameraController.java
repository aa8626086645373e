// Stand-in for the camera library's controller, under the member names that the app calls. When a
// capture ends it writes a clip as long as the capture lasted on the main thread's clock: a test
// pattern and a tone, made by the machine's ffmpeg.
package com.otaliastudios.cameraview;

import android.os.SystemClock;

import java.io.File;
import java.util.Locale;

public class CameraController {
    boolean started;
    private File captureFile;
    private long captureStart;

    /** Starts a video capture into the file; false when the camera is off or already capturing. */
    public boolean startVideo(File file) {
        if (!started || captureFile != null) {
            return false;
        }
        captureFile = file;
        captureStart = SystemClock.uptimeMillis();
        return true;
    }

    /** Ends the capture and writes its clip; false when none was running. */
    public boolean endVideo() {
        if (captureFile == null) {
            return false;
        }
        String seconds = String.format(Locale.US, "%.3f", (SystemClock.uptimeMillis() - captureStart) / 1000.0);
        try {
            new ProcessBuilder("ffmpeg", "-y", "-nostdin", "-v", "error",
                    "-f", "lavfi", "-i", "testsrc=size=320x240:rate=20:duration=" + seconds,
                    "-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds,
                    "-c:v", "libx264", "-preset", "ultrafast", "-pix_fmt", "yuv420p", "-c:a", "aac",
                    captureFile.getAbsolutePath())
                    .redirectErrorStream(true)
                    .redirectOutput(ProcessBuilder.Redirect.DISCARD)
                    .start().waitFor();
        } catch (Exception e) {
            e.printStackTrace();
        }
        captureFile = null;
        return true;
    }

    /** Stops the camera. */
    public void stop() {
        started = false;
    }

    /** Releases the camera, dropping a capture that is still running. */
    public void destroy() {
        started = false;
        captureFile = null;
    }
}
