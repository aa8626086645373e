// Stand-in for the lifecycle library's LifecycleOwner: the provider that is passed to handlers.
package unnamed;

public interface LifecycleOwner {
}
