// Stand-in for the Facebook Audience Network AdSize; BANNER_HEIGHT_50 is full width, 50 dp high.
package com.facebook.ads;

public final class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(-1, 50);

    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
