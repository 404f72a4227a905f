package p1;

/**
 * Writes a decoded resource out.
 */
public interface f_2 {
}
