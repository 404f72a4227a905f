package z1;

import p1.f_2;

/**
 * A resource encoder that writes nothing, shared through {@link #c()}.
 */
public class b_2 implements f_2 {
    private static final b_2 a = new b_2();

    public static b_2 c() {
        return a;
    }
}
