// Stand-in for the camera library's CameraView, under the member names that the app calls. A
// camera is a device: there is no preview, only a black surface in its place, so gestures and
// picture settings change nothing, and CameraController writes a test clip as the capture.
package com.otaliastudios.cameraview;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class CameraView extends FrameLayout {
    /** The controller that runs the camera and its captures. */
    public final CameraController cameraController = new CameraController();
    /** Run when a capture has started. */
    public final List<Runnable> captureStartListeners = new ArrayList<>();
    /** Run when a capture has ended. */
    public final List<Runnable> captureEndListeners = new ArrayList<>();
    /** Runs posted work on the main thread. */
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    private Flash flash = Flash.OFF;
    private Facing facing = Facing.BACK;

    public CameraView(Context context, AttributeSet attrs) {
        // The attributes reach only FrameLayout; the library's view also reads its camera settings
        // from them.
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    /** Whether the camera is started. */
    public boolean isStarted() {
        return cameraController.started;
    }

    /** Starts the camera. */
    public void start() {
        cameraController.started = true;
    }

    public void mapGesture(Gesture gesture, GestureAction action) {
    }

    public void setSessionType(SessionType sessionType) {
    }

    public void setVideoQuality(VideoQuality videoQuality) {
    }

    public void setWhiteBalance(WhiteBalance whiteBalance) {
    }

    public Flash getFlash() {
        return flash;
    }

    public void setFlash(Flash flash) {
        this.flash = flash;
    }

    public Facing getFacing() {
        return facing;
    }

    /**
     * Only stored: unlike the library, no camera is switched.
     */
    public void setFacing(Facing facing) {
        this.facing = facing;
    }
}
