// Stand-in for the StartApp SDK's Ad, as its load callbacks hand it back.
package j.f.b.a.c;

public class a {
}
