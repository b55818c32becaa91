// Stand-in for the StartApp SDK's AdEventListener: a(ad) received, b(ad) failed to receive.
package j.f.b.a.c.j;

import j.f.b.a.c.a;

public interface b {
    void a(a ad);

    void b(a ad);
}
