package c6;

import java.util.Random;

/**
 * Gives each thread its own {@link Random}.
 */
final class b_2$a extends ThreadLocal<Random> {
    @Override
    protected Random initialValue() {
        return new Random();
    }
}
