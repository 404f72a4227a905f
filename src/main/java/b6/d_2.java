package b6;

/**
 * Marks a constructor that stands for a default one.
 */
public final class d_2 {
}
