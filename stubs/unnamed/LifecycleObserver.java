// Stand-in for the lifecycle library's observer of state changes.
package unnamed;

import android.arch.lifecycle.Lifecycle;

public interface LifecycleObserver {
    void onStateChanged(LifecycleOwner provider, Lifecycle.Event event);
}
