package c6;

import b6.d_2;

import java.io.Serializable;

public abstract class c_2 {

    /**
     * Returns the platform's default instance.
     */
    public static final c_2 a() {
        return n;
    }

    public abstract int b();

    /**
     * Built before n is assigned; its constructor never reads n, so this order has no effect.
     */
    public static final c_2.a_2 m = new c_2.a_2(null);

    private static final c_2 n = v5.b_2.a.b();

    /**
     * Delegates every call to the platform's default instance.
     */
    public static final class a_2 extends c_2 implements Serializable {
        /**
         * The marker argument is ignored.
         */
        public a_2(d_2 defaultConstructorMarker) {
            this();
        }

        /**
         * a_2 holds no state; each call goes to the default instance.
         */
        @Override
        public int b() {
            return c_2.a().b();
        }

        private a_2() {
        }
    }
}
