package w1;

/**
 * Writes a stream out.
 */
public class o_2 implements p1.b_2 {
}
