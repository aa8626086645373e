// Stand-in for the ffmpeg library's load handler: told when loading the binary starts and stops.
package unnamed;

public abstract class ProcessStateCallback {
    public abstract void onStart();

    public abstract void onStop();
}
