// Stand-in for the Google Mobile Ads AdSize; d is the 320x50 banner.
package j.e.b.a.a;

public final class d {
    public static final d d = new d(320, 50);

    public final int width;
    public final int height;

    public d(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
