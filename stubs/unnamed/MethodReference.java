// Stand-in for the lifecycle library's reference to a handler method. Two references are the same
// handler when their callType and their method's name match, so an override and the method that
// it overrides are one.
package unnamed;

import java.lang.reflect.Method;

public final class MethodReference {
    public final int callType;
    public final Method method;

    public MethodReference(int callType, Method method) {
        this.callType = callType;
        this.method = method;
        method.setAccessible(true);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MethodReference)) {
            return false;
        }
        MethodReference that = (MethodReference) o;
        return callType == that.callType && method.getName().equals(that.method.getName());
    }

    @Override
    public int hashCode() {
        return 31 * callType + method.getName().hashCode();
    }
}
