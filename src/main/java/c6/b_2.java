package c6;

import b6.f_2;

import java.util.Random;

/**
 * Hands out the {@link Random} held in its storage.
 */
public final class b_2 extends c6.a_2 {

    private final b_2$a o = new b_2$a();

    @Override
    public Random c() {
        Object value = o.get();
        // The stored value is cast to Random; any other type throws ClassCastException.
        f_2.d(value, "implStorage.get()");
        return (Random) value;
    }
}
