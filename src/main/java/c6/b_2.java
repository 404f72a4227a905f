package c6;

import kotlin.jvm.internal.Intrinsics;

import java.util.Random;

/**
 * Hands out the {@link Random} held in its storage, one for each thread.
 */
public final class b_2 extends c6.PlatformRandomSource {

    private final ThreadLocal<Random> implStorage = new ThreadLocal<Random>() {
        @Override
        protected Random initialValue() {
            return new Random();
        }
    };

    @Override
    public Random getImpl() {
        Object value = implStorage.get();
        // The stored value is cast to Random; any other type throws ClassCastException.
        Intrinsics.checkNotNullExpressionValue(value, "implStorage.get()");
        return (Random) value;
    }
}
