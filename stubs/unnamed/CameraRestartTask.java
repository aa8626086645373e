// Stand-in for a camera-library piece: posted on the camera's handler once a capture has ended, it
// tells the capture-end listeners and starts the camera again if it has stopped meanwhile.
package unnamed;

import com.otaliastudios.cameraview.CameraView;

public final class CameraRestartTask implements Runnable {
    final CameraView cameraView;

    public CameraRestartTask(CameraView cameraView) {
        this.cameraView = cameraView;
    }

    @Override
    public final void run() {
        for (Runnable listener : cameraView.captureEndListeners) {
            listener.run();
        }
        if (!cameraView.isStarted()) {
            cameraView.start();
        }
    }
}
