/*
 * Gives each thread its own lazily created, unseeded Random, so threads never share one generator.
 */
package c6;

import kotlin.jvm.internal.Intrinsics;

import java.util.Random;

/**
 * Hands out the {@link Random} held in its storage, one for each thread.
 */
public final class ThreadLocalRandomSource extends PlatformRandomSource {

    private final ThreadLocal<Random> implStorage = new ThreadLocal<Random>() {
        @Override
        protected Random initialValue() {
            return new Random();
        }
    };

    @Override
    public Random getImpl() {
        Random value = implStorage.get();
        // Throws if the stored value is null, which initialValue never produces.
        Intrinsics.checkNotNullExpressionValue(value, "implStorage.get()");
        return value;
    }
}
