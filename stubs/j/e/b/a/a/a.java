// Stand-in for the Google Mobile Ads AdListener: a() closed, a(int) failed to load (3 is "no fill"),
// d() loaded, e() opened; c() is never sent by these stand-ins. Each callback does nothing unless
// overridden.
package j.e.b.a.a;

public abstract class a {

    public void a() {
    }

    public void a(int errorCode) {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }
}
