// Stand-in for the Google Mobile Ads AdListener. onAdLeftApplication() is never sent by these
// stand-ins. Each callback does nothing unless overridden.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    // 3 is "no fill".
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
