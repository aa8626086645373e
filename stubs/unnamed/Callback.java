// Stand-in for the social SDK's callback; the app overrides none of it.
package unnamed;

public interface Callback<T> {
}
