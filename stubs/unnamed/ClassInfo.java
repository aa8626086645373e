// Stand-in for the lifecycle library's per-class handler table.
package unnamed;

import android.arch.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ClassInfo {
    public final Map<MethodReference, Lifecycle.Event> handlerToEvent;
    public final Map<Lifecycle.Event, List<MethodReference>> eventToHandlers = new HashMap<>();

    public ClassInfo(Map<MethodReference, Lifecycle.Event> handlerToEvent) {
        this.handlerToEvent = handlerToEvent;
        for (Map.Entry<MethodReference, Lifecycle.Event> entry : handlerToEvent.entrySet()) {
            eventToHandlers.computeIfAbsent(entry.getValue(), event -> new ArrayList<>()).add(entry.getKey());
        }
    }
}
