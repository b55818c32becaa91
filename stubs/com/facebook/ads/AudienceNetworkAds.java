// Stand-in for the Facebook Audience Network SDK entry point. The SDK's own ad process never runs
// here. fill is the one switch of every Facebook ad stand-in: while false (the default) each load
// answers AdError.NO_FILL; only a test sets it.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    public static boolean fill;

    public static boolean isInAdsProcess(Context context) {
        return false;
    }

    /**
     * Does nothing here; the real call initializes the SDK.
     */
    public static void initialize(Context context) {
    }
}
