package c2;

import java.io.File;

import r1.l_2;

/**
 * A resource holding a {@link File}.
 */
public class b_2 implements l_2 {
    private final File a;

    public b_2(File file) {
        a = file;
    }

    @Override
    public Object get() {
        return a;
    }
}
