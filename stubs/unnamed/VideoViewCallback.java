// Stand-in for the video view library's callback; the app overrides none of it.
package unnamed;

public interface VideoViewCallback {
}
