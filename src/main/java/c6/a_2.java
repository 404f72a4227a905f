package c6;

import java.util.Random;

/**
 * Takes its ints from the {@link Random} that {@link #c()} gives.
 */
public abstract class a_2 extends c_2 {
    public abstract Random c();

    @Override
    public int b() {
        return c().nextInt();
    }
}
