// Stand-in for the Google Mobile Ads SDK (no ad server here).
package o2;

public abstract class c_2 {
    public void d() { }

    public void e(k_2 error) { }

    public void g() { }

    public void i() { }

    public void o() { }

    public void F() { }
}
