// Stand-in for a start-up service that MyApplication starts once per process: it keeps the
// application context and its settings.
package unnamed;

import android.content.Context;

public final class Initializer {
    public static Context context;
    public static Config config;

    public static void initialize(Context context, Config config) {
        Initializer.context = context.getApplicationContext();
        Initializer.config = config;
    }
}
