// Stand-in for the StartApp SDK's AdPreferences: s.b() gives the default preferences of a load.
package j.f.b.a.e;

public final class s {
    public static s b() {
        return new s();
    }
}
