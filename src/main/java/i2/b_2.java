package i2;

import p1.e_2;
import p1.f_2;

/**
 * Provides the cache decoder, source encoder, resource encoder and source decoder of one type.
 */
public interface b_2 {
    e_2 a();

    p1.b_2 b();

    f_2 i();

    e_2 j();
}
