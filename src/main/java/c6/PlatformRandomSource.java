/*
 * Bridges RandomSource to java.util.Random: subclasses supply the Random, and every nextInt call
 * asks getImpl again.
 */
package c6;

import java.util.Random;

/**
 * Takes its ints from the {@link Random} that {@link #getImpl()} gives.
 */
public abstract class PlatformRandomSource extends RandomSource {
    public abstract Random getImpl();

    @Override
    public int nextInt() {
        return getImpl().nextInt();
    }
}
