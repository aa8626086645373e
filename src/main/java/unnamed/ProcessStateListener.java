package unnamed;

import com.camera.ex1.ProcessVideoMainActivity;

/**
 * {@link ProcessStateCallback} for {@link ProcessVideoMainActivity}; both hooks only query the activity's class name
 * @see ProcessStateCallback
 */
public final class ProcessStateListener extends ProcessStateCallback {

    /**
     * The activity is stored, but neither hook reads it.
     */
    final ProcessVideoMainActivity activity;

    public ProcessStateListener(ProcessVideoMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        ProcessVideoMainActivity.getClassName();
    }

    @Override
    public final void onStop() {
        ProcessVideoMainActivity.getClassName();
    }
}
