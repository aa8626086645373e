// Stand-in for a camera-library piece: posted on the camera's handler once a capture has started,
// it tells the camera's capture-start listeners.
package unnamed;

import com.otaliastudios.cameraview.CameraView;

public final class CameraCaptureRunnable implements Runnable {
    final CameraView cameraView;

    public CameraCaptureRunnable(CameraView cameraView) {
        this.cameraView = cameraView;
    }

    @Override
    public final void run() {
        for (Runnable listener : cameraView.captureStartListeners) {
            listener.run();
        }
    }
}
