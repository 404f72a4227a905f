// Stand-in for the Google Mobile Ads SDK (no ad server here).
package u2;

public interface c_2 {
    void a(b_2 status);
}
