package v5;

/**
 * Makes the default random source, reached through {@link #a}.
 */
public class b_2 {
    public static final b_2 a = new b_2();

    public c6.c_2 b() {
        return new c6.b_2();
    }
}
