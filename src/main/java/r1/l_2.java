package r1;

/**
 * A resource that gives back what it holds.
 */
public interface l_2 {
    Object get();
}
