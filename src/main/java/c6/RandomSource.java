/*
 * Defines the nextInt contract and holds one process-wide default, created once at class load by
 * asking PlatformImplementations for it. Callers reach it directly through getDefault, or through
 * the stateless DEFAULT, which forwards each call.
 */
package c6;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Serializable;

import v5.PlatformImplementations;

public abstract class RandomSource {

    /**
     * Returns the platform's default instance.
     */
    public static final RandomSource getDefault() {
        return defaultRandom;
    }

    public abstract int nextInt();

    /**
     * Built before defaultRandom is assigned; its constructor never reads defaultRandom, so this
     * order has no effect.
     */
    public static final Default DEFAULT = new Default(null);

    /**
     * With the shown PlatformImplementations this is a ThreadLocalRandomSource, so callers on
     * different threads draw from different Random objects.
     */
    private static final RandomSource defaultRandom = PlatformImplementations.IMPLEMENTATIONS.defaultPlatformRandom();

    /**
     * Delegates every call to the platform's default instance.
     */
    public static final class Default extends RandomSource implements Serializable {
        /**
         * The marker argument is ignored.
         */
        public Default(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Default holds no state; each call goes to the default instance.
         */
        @Override
        public int nextInt() {
            return RandomSource.getDefault().nextInt();
        }

        private Default() {
        }
    }
}
