// Stand-in for a tracking service that MyApplication starts once per process: it keeps the
// application context.
package unnamed;

import android.app.Application;
import android.content.Context;

public final class Tracker {
    public static Context context;

    public static void init(Application application) {
        Tracker.context = application.getApplicationContext();
    }
}
