// Stand-in for the Google Mobile Ads SDK (no ad server here).
package o2;

public class f_2 {
    public static class a_2 {
        public f_2 c() { return new f_2(); }
    }
}
