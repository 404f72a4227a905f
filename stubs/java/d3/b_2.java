// Stand-in for the Google Mobile Ads SDK (no ad server here).
package d3;

public class b_2 {
    public static class a_2 {
        public b_2 a() { return new b_2(); }
    }
}
