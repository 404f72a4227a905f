// Stand-in for the Google Mobile Ads SDK (no ad server here).
package o2;

public class k_2 extends a_2 {
    public k_2(int code, String message, String domain) {
        super(code, message, domain);
    }
}
