/*
 * One shared factory. Each defaultPlatformRandom call builds a new thread-local source, and
 * RandomSource keeps the one it gets.
 */
package v5;

/**
 * Makes the default random source, reached through {@link #IMPLEMENTATIONS}.
 */
public class PlatformImplementations {
    public static final PlatformImplementations IMPLEMENTATIONS = new PlatformImplementations();

    public c6.RandomSource defaultPlatformRandom() {
        return new c6.ThreadLocalRandomSource();
    }
}
