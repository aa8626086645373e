/*
 * Checks how ReflectiveGenericLifecycleObserver sends lifecycle events to methods that carry
 * OnLifecycleEvent, on a target and its superclasses. The nested classes supply the targets: valid
 * handlers that record calls in a shared list, a handler that throws, and four malformed shapes.
 * Each test either calls onStateChanged directly and compares the list, or expects the constructor
 * to reject a target.
 */
package android.arch.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ReflectiveGenericLifecycleObserverTest {
    /**
     * Shared by every Handlers instance and never reset between tests, so any test that reads it
     * clears it first.
     */
    static final List<String> calls = new ArrayList<>();

    static class Handlers {
        /**
         * ON_START handler that takes only the owner and records "start <owner>".
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        void started(LifecycleOwner owner) {
            calls.add("start " + owner);
        }

        /**
         * ON_ANY handler that takes both the owner and the event, the one shape where a second
         * parameter is allowed; it records "any <owner> <event>".
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
        void any(LifecycleOwner owner, Lifecycle.Event event) {
            calls.add("any " + owner + " " + event);
        }
    }

    /**
     * Adds an ON_STOP handler that throws and inherits both handlers above, so ON_START still
     * reaches them through the superclass.
     */
    static class MoreHandlers extends Handlers {
        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        void stopped() {
            throw new IllegalStateException("stop failed");
        }
    }

    /**
     * Rejected because the first parameter must be a LifecycleOwner, not a String.
     */
    static class WrongOwner {
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        void started(String owner) {
        }
    }

    /**
     * Rejected because an event parameter is allowed only on an ON_ANY handler.
     */
    static class EventNotOnAny {
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        void started(LifecycleOwner owner, Lifecycle.Event event) {
        }
    }

    /**
     * Rejected because no handler may take more than two parameters.
     */
    static class ThreeParams {
        @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
        void any(LifecycleOwner owner, Lifecycle.Event event, Object extra) {
        }
    }

    /**
     * Rejected because it overrides started but binds it to ON_STOP, while the superclass binds
     * the same method to ON_START.
     */
    static class OverrideWithOtherEvent extends Handlers {
        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        @Override
        void started(LifecycleOwner owner) {
        }
    }

    /**
     * toString returns "owner", so the recorded entries read "start owner" and "any owner
     * ON_START".
     */
    private final LifecycleOwner owner = new LifecycleOwner() {
        @Override
        public Lifecycle getLifecycle() {
            return null;
        }

        @Override
        public String toString() {
            return "owner";
        }
    };

    @Test
    public void callsTheEventsHandlersThenOnAny() {
        calls.clear();
        // ON_START runs the specific handler before the ON_ANY handler, which gives exactly two
        // entries in that order.
        new ReflectiveGenericLifecycleObserver(new MoreHandlers()).onStateChanged(owner, Lifecycle.Event.ON_START);
        assertEquals(Arrays.asList("start owner", "any owner ON_START"), calls);
    }

    @Test
    public void handlersOwnExceptionIsTheCause() {
        ReflectiveGenericLifecycleObserver observer = new ReflectiveGenericLifecycleObserver(new MoreHandlers());
        // The handler's IllegalStateException must be the direct cause of the RuntimeException
        // that onStateChanged throws, with no further wrapping.
        RuntimeException thrown = assertThrows(RuntimeException.class,
                () -> observer.onStateChanged(owner, Lifecycle.Event.ON_STOP));
        assertSame(IllegalStateException.class, thrown.getCause().getClass());
    }

    @Test
    public void badHandlersAreRejected() {
        // Each malformed target must fail in the constructor, before any event is sent.
        for (Object target : new Object[]{new WrongOwner(), new EventNotOnAny(), new ThreeParams(),
                new OverrideWithOtherEvent()}) {
            assertThrows(IllegalArgumentException.class, () -> new ReflectiveGenericLifecycleObserver(target));
        }
    }
}
