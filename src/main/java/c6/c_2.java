package c6;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Serializable;

public abstract class c_2 {

    /**
     * Returns the platform's default instance.
     */
    public static final c_2 getDefault() {
        return defaultRandom;
    }

    public abstract int nextInt();

    /**
     * Built before defaultRandom is assigned; its constructor never reads defaultRandom, so this
     * order has no effect.
     */
    public static final Default DEFAULT = new Default(null);

    private static final c_2 defaultRandom = v5.PlatformImplementations.IMPLEMENTATIONS.defaultPlatformRandom();

    /**
     * Delegates every call to the platform's default instance.
     */
    public static final class Default extends c_2 implements Serializable {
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
            return c_2.getDefault().nextInt();
        }

        private Default() {
        }
    }
}
