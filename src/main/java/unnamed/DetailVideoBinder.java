package unnamed;

import com.camera.ex1.DetailVideoActivity;

/**
 * {@link Callback} bound to a {@link DetailVideoActivity}
 */
public final class DetailVideoBinder implements Callback<Object> {
    /**
     * Only holds the activity; no Callback method is overridden here.
     */
    final DetailVideoActivity activity;

    public DetailVideoBinder(DetailVideoActivity activity) {
        this.activity = activity;
    }
}
