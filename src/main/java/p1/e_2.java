package p1;

import java.io.IOException;

import r1.l_2;

/**
 * Decodes a model into a resource of the given size.
 */
public interface e_2 {
    l_2 a(Object model, int width, int height) throws IOException;

    String getId();
}
