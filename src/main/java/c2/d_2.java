package c2;

import java.io.InputStream;

import p1.e_2;
import p1.f_2;

import r1.l_2;

import w1.o_2;

public class d_2 implements i2.b_2 {

    private final e_2 m;
    private final p1.b_2 n;

    /**
     * One stateless instance shared by every d_2.
     */
    private static final b_2 o = new b_2();

    /**
     * Both members are fixed at construction, so a() and b() always return the same instances.
     */
    public d_2() {
        m = new a_2();
        n = new o_2();
    }

    @Override
    public e_2 a() {
        return m;
    }

    @Override
    public p1.b_2 b() {
        return n;
    }

    @Override
    public f_2 i() {
        return z1.b_2.c();
    }

    @Override
    public e_2 j() {
        return o;
    }

    /**
     * Decodes nothing: any InputStream passed in ends in the Error below.
     */
    private static class b_2 implements e_2 {
        @Override
        public l_2 a(Object model,
                                                                                              int width, int height) {
            return b((InputStream)model, width, height);
        }
        public l_2 b(InputStream stream,
                                                                                              int width, int height) {
            // Every stream input fails here with an Error, whatever the stream holds.
            throw new Error("You cannot decode a File from an InputStream by default, " +
                    "try either #diskCacheStratey(DiskCacheStrategy.SOURCE) to avoid this call " +
                    "or #decoder(ResourceDecoder) to replace this Decoder");
        }

        @Override
        public String getId() {
            return "";
        }
    }
}
