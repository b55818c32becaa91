// Stand-in for the StartApp SDK's settings holder: c0.a.a is the one instance, and v a boolean
// setting the app turns on after the SDK init; it is only kept.
package j.f.b.a.c;

public final class c0 {
    public boolean v;

    public static final class a {
        public static final c0 a = new c0();
    }
}
