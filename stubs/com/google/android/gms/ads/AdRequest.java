// Stand-in for the Google Mobile Ads AdRequest, built with new AdRequest.Builder().build(). fill is the
// one switch of every Google ad stand-in: while false (the default) each load answers "no fill"; only
// a test sets it.
package com.google.android.gms.ads;

public final class AdRequest {
    public static boolean fill;

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
