// Stand-in for the start-up service's settings, which MyApplication hands to Initializer.
package unnamed;

public final class Config {
}
