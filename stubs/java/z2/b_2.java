// Stand-in for the Google Mobile Ads SDK (no ad server here).
package z2;

import o2.k_2;

public abstract class b_2 {
    public void a(k_2 error) { }

    public void b(Object ad) {
        b((a_2) ad);
    }

    public void b(a_2 ad) { }
}
