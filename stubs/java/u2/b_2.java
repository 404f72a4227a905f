// Stand-in for the Google Mobile Ads SDK (no ad server here).
package u2;

public interface b_2 {
}
