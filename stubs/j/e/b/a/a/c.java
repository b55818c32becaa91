// Stand-in for the Google Mobile Ads AdRequest, built with new c.a().a(). fill is the one switch of
// every Google ad stand-in: while false (the default) each load answers "no fill"; only a test sets it.
package j.e.b.a.a;

import android.os.Bundle;

public final class c {
    public static boolean fill;

    // The request's extras, as the rewarded video load takes them.
    public final Bundle a = new Bundle();

    private c() {
    }

    public static final class a {
        public c a() {
            return new c();
        }
    }
}
