package p1;

/**
 * Writes source data out.
 */
public interface b_2 {
}
