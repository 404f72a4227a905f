// Stand-in for the Google Mobile Ads SDK (no ad server here).
package o2;

public abstract class j_2 {
    public void a() { }

    public void b() { }

    public void c(a_2 error) { }

    public void d() { }

    public void e() { }
}
