// Stand-in for the ffmpeg library's command handler: told when a command begins, and runStep once
// it has succeeded.
package unnamed;

public abstract class ProcessStepTaskBase {
    public abstract void onStart();

    public abstract void onPrepare();

    public abstract void runStep();
}
