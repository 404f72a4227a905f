package b6;

/**
 * Null checks that name the checked expression.
 */
public class f_2 {
    public static void d(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }
}
